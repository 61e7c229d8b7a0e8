/*
 * Gson model that maps a survey option's "id" key to optionID and "text" to text, with getters
 * only.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One option of an event survey question.
 */
public class EventSurveyQuestionOption {

    @SerializedName("id")
    private int optionID;

    @SerializedName("text")
    private String text;

    public int getOptionID() {
        return optionID;
    }

    public String getText() {
        return text;
    }
}
