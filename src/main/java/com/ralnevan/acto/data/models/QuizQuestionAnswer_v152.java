package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One answer the user picked in a quiz, as sent with the quiz result: the question, the answer's
 * text and whether it is correct ("1" or "0", as QuizQuestionAnswer_v15 keeps it).
 */
public class QuizQuestionAnswer_v152 {

    @SerializedName("question_id")
    private int question_id;

    @SerializedName("answer_text")
    private String answer_text;

    @SerializedName("is_correct")
    public String is_correct;

    public QuizQuestionAnswer_v152(int question_id, String answer_text, String is_correct) {
        this.question_id = question_id;
        this.answer_text = answer_text;
        this.is_correct = is_correct;
    }
}
