package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the event quiz submission: the grade (percent) the user reached.
 */
public class EventQuizQuestionPassingGrade {

    @SerializedName("grade")
    private int grade;

    public int getGrade() {
        return grade;
    }
}
