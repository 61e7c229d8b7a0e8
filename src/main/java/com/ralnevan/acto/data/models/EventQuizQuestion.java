/*
 * Quiz question model. Gson fills the fields carrying @SerializedName from JSON, including the
 * answer list and the template resource. The remaining fields hold the user's in-app answers and
 * the result. Those fields start as an empty list, an empty map, -1 and false, so they are usable
 * before any answer is recorded. No logic here links them to one another, so callers decide which
 * ones a question uses.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventQuizQuestion {

    @SerializedName("id")
    private int id;

    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;

    @SerializedName("quiz_id")
    private int quizID;

    @SerializedName("text")
    private String text;

    @SerializedName("sequence_number")
    private int sequenceNumber;

    /**
     * randomize_answers and is_choose_all arrive as ints rather than booleans, and their getters
     * return the raw number.
     */
    @SerializedName("randomize_answers")
    private int randomizeAnswers;

    @SerializedName("is_choose_all")
    private int is_chooseAll;

    @SerializedName("actionContentTemplate")
    private CollectionResource actionContentTemplate;

    @SerializedName("answers")
    private ArrayList<EventQuizQuestionAnswer> eventQuizQuestionAnswers;

    /**
     * Starts empty so callers can add chosen answers without a null check.
     */
    ArrayList<Integer> selectedAnswersList = new ArrayList<>();
    /**
     * Map of chosen answers keyed by an Integer; callers set both the keys and the list contents,
     * not this class.
     */
    Map<Integer, ArrayList<Integer>> selectedAnswers = new HashMap<>();

    /**
     * Starts at -1 until setSelectedAnswer is called.
     */
    int selectedAnswer = -1;
    /**
     * Stays false until setCorrect is called; nothing in this class computes it.
     */
    boolean isCorrect = false;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuizID() {
        return quizID;
    }

    public void setQuizID(int quizID) {
        this.quizID = quizID;
    }

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public void setActionContentTemplateID(int actionContentTemplateID) {
        this.actionContentTemplateID = actionContentTemplateID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getRandomizeAnswers() {
        return randomizeAnswers;
    }

    public void setRandomizeAnswers(int randomizeAnswers) {
        this.randomizeAnswers = randomizeAnswers;
    }

    public int getIs_chooseAll() {
        return is_chooseAll;
    }

    public void setIs_chooseAll(int is_chooseAll) {
        this.is_chooseAll = is_chooseAll;
    }

    public ArrayList<EventQuizQuestionAnswer> getEventQuizQuestionAnswers() {
        return eventQuizQuestionAnswers;
    }

    public void setEventQuizQuestionAnswers(ArrayList<EventQuizQuestionAnswer> eventQuizQuestionAnswers) {
        this.eventQuizQuestionAnswers = eventQuizQuestionAnswers;
    }

    public CollectionResource getActionContentTemplate() {
        return actionContentTemplate;
    }

    public void setActionContentTemplate(CollectionResource actionContentTemplate) {
        this.actionContentTemplate = actionContentTemplate;
    }

    /**
     * Returns the live list rather than a copy, so callers that add to it change this question's
     * state directly.
     */
    public ArrayList<Integer> getSelectedAnswersList() {
        return selectedAnswersList;
    }

    public void setSelectedAnswersList(ArrayList<Integer> selectedAnswersList) {
        this.selectedAnswersList = selectedAnswersList;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it stick to this question.
     */
    public Map<Integer, ArrayList<Integer>> getSelectedAnswers() {
        return selectedAnswers;
    }

    public void setSelectedAnswers(Map<Integer, ArrayList<Integer>> selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }

    public int getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

}
