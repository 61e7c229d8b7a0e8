/*
 * Survey model that Gson reads from JSON and that Android components hand around as a Parcelable.
 * The parcel carries only surveyID, domainID and surveyName, in that order. The question list and
 * the selectedAnswers map are not written, so after unparcelling the questions are null and
 * selectedAnswers is a fresh empty map.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventSurvey implements Parcelable {

    @SerializedName("domain_id")
    private int domainID;

    @SerializedName("id")
    private int surveyID;

    @SerializedName("name")
    private String surveyName;

    @SerializedName("surveyQuestions")
    private ArrayList<EventSurveyQuestion> eventSurveyQuestions;

    private Map<Integer, ArrayList<Integer>> selectedAnswers = new HashMap<>();


    /**
     * The read order must mirror writeToParcel: surveyID, then domainID, then surveyName.
     */
    protected EventSurvey(Parcel in) {

        surveyID = in.readInt();
        domainID= in.readInt();
        surveyName = in.readString();

    }

    public static final Creator<EventSurvey> CREATOR = new Creator<EventSurvey>() {
        @Override
        public EventSurvey createFromParcel(Parcel in) {
            return new EventSurvey(in);
        }

        @Override
        public EventSurvey[] newArray(int size) {
            return new EventSurvey[size];
        }
    };

    public int getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(int surveyID) {
        this.surveyID = surveyID;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public ArrayList<EventSurveyQuestion> getEventSurveyQuestions() {
        return eventSurveyQuestions;
    }

    public void setEventSurveyQuestions(ArrayList<EventSurveyQuestion> eventSurveyQuestions) {
        this.eventSurveyQuestions = eventSurveyQuestions;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(surveyID);
        dest.writeInt(domainID);
        dest.writeString(surveyName);
    }


    /**
     * Returns the live map rather than a copy, so writes through it change this survey's state.
     */
    public Map<Integer, ArrayList<Integer>> getSelectedAnswers() {
        return selectedAnswers;
    }

    public void setSelectedAnswers(Map<Integer, ArrayList<Integer>> selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }
}
