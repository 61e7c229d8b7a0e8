/*
 * Quiz model that Gson fills from JSON and that Android components pass around as a Parcelable.
 * Only id, domainID, name and passingGrade go through the parcel, written and read in that same
 * order. The question list is not parcelled, so a quiz rebuilt from a Parcel has a null question
 * list.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventQuiz implements Parcelable {

    @SerializedName("domain_id")
    private int domainID;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("passing_grade")
    private int passingGrade;

    @SerializedName("questions")
    private ArrayList<EventQuizQuestion> questionJsonArray;


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other scrambles the values.
     */
    protected EventQuiz(Parcel in) {
        id = in.readInt();
        domainID = in.readInt();
        name = in.readString();
        passingGrade = in.readInt();
    }

    /**
     * Parcelable requires this field to rebuild single quizzes and arrays of them.
     */
    public static final Creator<EventQuiz> CREATOR = new Creator<EventQuiz>() {
        @Override
        public EventQuiz createFromParcel(Parcel in) {
            return new EventQuiz(in);
        }

        @Override
        public EventQuiz[] newArray(int size) {
            return new EventQuiz[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPassingGrade() {
        return passingGrade;
    }

    public void setPassingGrade(int passingGrade) {
        this.passingGrade = passingGrade;
    }

    public ArrayList<EventQuizQuestion> getQuestionJsonArray() {
        return questionJsonArray;
    }

    public void setQuestionJsonArray(ArrayList<EventQuizQuestion> questionJsonArray) {
        this.questionJsonArray = questionJsonArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor, and any field added to the parcel has to
     * be added on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(domainID);
        dest.writeString(name);
        dest.writeInt(passingGrade);
    }
}
