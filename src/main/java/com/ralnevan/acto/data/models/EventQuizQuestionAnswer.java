package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One answer option of an event quiz question; isCorrect is 1 for a correct option.
 */
public class EventQuizQuestionAnswer {

    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    @SerializedName("is_correct")
    private int isCorrect;

    @SerializedName("explanation")
    private String explanation;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public String getExplanation() {
        return explanation;
    }
}
