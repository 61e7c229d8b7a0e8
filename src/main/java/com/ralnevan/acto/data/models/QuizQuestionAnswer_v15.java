/*
 * One answer choice as Gson parses it from a QuizQuestion's answers JSON: the answer text, whether
 * it is correct, and an explanation, each kept as a string.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class QuizQuestionAnswer_v15 {

    @SerializedName("answer_text")
            private String answer_text;
    /**
     * Kept as the raw JSON string, so callers decide which values mark a correct choice.
     */
    @SerializedName("correct_answer")
            private String correct_answer;
    @SerializedName("correct_answer_explanation")
            private String correct_answer_explanation;

    public String getAnswer_text() {
        return answer_text;
    }

    public void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public String getCorrect_answer_explanation() {
        return correct_answer_explanation;
    }

    public void setCorrect_answer_explanation(String correct_answer_explanation) {
        this.correct_answer_explanation = correct_answer_explanation;
    }
}
