/*
 * Survey question model. Gson fills the annotated fields from JSON, including the question type
 * id, the template resource and the option list. The remaining fields hold the user's response,
 * namely a selection map, short and long text answers and a numeric rating, plus an eventID that
 * callers set. No logic here ties the answer fields to the question type, so callers pick which
 * field to read and write for each question.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventSurveyQuestion {

    @SerializedName("id")
    private int surveyQuestionID;

    @SerializedName("survey_id")
    private int surveyID;

    @SerializedName("survey_question_type_id")
    private int surveyQuestionTypeID;

    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;

    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * going through the getter.
     */
    @SerializedName("actionContentTemplate")
    CollectionResource actionContentTemplate;

    @SerializedName("text")
    private String text;

    @SerializedName("sequence_number")
    private int sequenceNumber;

    @SerializedName("surveyQuestionOptions")
    private ArrayList<EventSurveyQuestionOption> questionOptions;

    /**
     * Starts as an empty map so a question with no selections still returns a non-null map.
     */
    private Map<Integer, ArrayList<Integer>> selectedAnswers = new HashMap<>();

    /**
     * Both text answers stay null until their setters are called.
     */
    private String shortQuestionAnswer;

    private String longQuestionAnswer;

    /**
     * questionRating defaults to 0.0 and eventID to 0 until set, so a stored 0 rating looks the
     * same as one that was never set.
     */
    private float questionRating;
    private int eventID;


    public int getSurveyQuestionID() {
        return surveyQuestionID;
    }

    public void setSurveyQuestionID(int surveyQuestionID) {
        this.surveyQuestionID = surveyQuestionID;
    }

    public int getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(int surveyID) {
        this.surveyID = surveyID;
    }

    public int getSurveyQuestionTypeID() {
        return surveyQuestionTypeID;
    }

    public void setSurveyQuestionTypeID(int surveyQuestionTypeID) {
        this.surveyQuestionTypeID = surveyQuestionTypeID;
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

    public ArrayList<EventSurveyQuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(ArrayList<EventSurveyQuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public CollectionResource getActionContentTemplate() {
        return actionContentTemplate;
    }

    public void setActionContentTemplate(CollectionResource actionContentTemplate) {
        this.actionContentTemplate = actionContentTemplate;
    }


    /**
     * Returns the live map rather than a copy.
     */
    public Map<Integer, ArrayList<Integer>> getSelectedAnswers() {
        return selectedAnswers;
    }

    public void setSelectedAnswers(Map<Integer, ArrayList<Integer>> selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }

    public String getShortQuestionAnswer() {
        return shortQuestionAnswer;
    }

    public void setShortQuestionAnswer(String shortQuestionAnswer) {
        this.shortQuestionAnswer = shortQuestionAnswer;
    }

    public String getLongQuestionAnswer() {
        return longQuestionAnswer;
    }

    public void setLongQuestionAnswer(String longQuestionAnswer) {
        this.longQuestionAnswer = longQuestionAnswer;
    }

    public float getQuestionRating() {
        return questionRating;
    }

    public void setQuestionRating(float questionRating) {
        this.questionRating = questionRating;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }
}
