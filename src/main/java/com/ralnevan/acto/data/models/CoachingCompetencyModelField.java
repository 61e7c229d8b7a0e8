/*
 * Holds one question of a competency model as Gson reads it, together with the reviewer's answer
 * while it is being given. Only the five JSON-mapped fields cross a Parcel. The four transient
 * answer fields are skipped by Gson and never parceled, so a copy rebuilt from a Parcel starts
 * with rating 0, a null text answer, selectedOption -1 and an empty option set. Which answer field
 * applies depends on competencyQuestionTypeId.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * One question of a competency model. competencyQuestionTypeId: 1 star rating, 2 single choice,
 * 3 multiple choice, 4 free text. The result fields hold the reviewer's answer while the review
 * screen is open; they are not part of the JSON.
 */
public class CoachingCompetencyModelField implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    @SerializedName("description")
    private String description;

    @SerializedName("competency_question_type_id")
    private int competencyQuestionTypeId;

    /**
     * Starts empty, so a question whose JSON omits the key, such as a free-text one, yields an
     * empty list rather than null.
     */
    @SerializedName("competencyModelFieldOptions")
    private ArrayList<CoachingCompetencyModelFieldOption> competencyModelFieldOptions = new ArrayList<>();

    /**
     * 0 means not rated yet.
     */
    private transient int resultRating;

    /**
     * Stays null until a free-text answer is set, and it is lost when the object is parceled.
     */
    private transient String resultFieldAnswer;

    /**
     * -1 means no option chosen (0 is a valid option id).
     */
    private transient int selectedOption = -1;

    /**
     * Holds the option ids picked for a multiple-choice question; a HashSet ignores duplicates, so
     * picking the same id twice counts once.
     */
    private transient Set<Integer> selectedOptions = new HashSet<>();

    public CoachingCompetencyModelField() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CoachingCompetencyModelField(Parcel in) {
        id = in.readInt();
        text = in.readString();
        description = in.readString();
        competencyQuestionTypeId = in.readInt();
        // createTypedArrayList gives back null if writeTypedList was given a null list, so the
        // empty-list default does not survive a null.
        competencyModelFieldOptions = in.createTypedArrayList(CoachingCompetencyModelFieldOption.CREATOR);
    }

    public static final Creator<CoachingCompetencyModelField> CREATOR = new Creator<CoachingCompetencyModelField>() {
        @Override
        public CoachingCompetencyModelField createFromParcel(Parcel in) {
            return new CoachingCompetencyModelField(in);
        }

        @Override
        public CoachingCompetencyModelField[] newArray(int size) {
            return new CoachingCompetencyModelField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write in exactly the order the Parcel constructor reads; the transient answer
        // fields are not written.
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeString(description);
        dest.writeInt(competencyQuestionTypeId);
        dest.writeTypedList(competencyModelFieldOptions);
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public int getCompetencyQuestionTypeId() {
        return competencyQuestionTypeId;
    }

    public ArrayList<CoachingCompetencyModelFieldOption> getCompetencyModelFieldOptions() {
        return competencyModelFieldOptions;
    }

    public int getResultRating() {
        return resultRating;
    }

    public void setResultRating(int resultRating) {
        this.resultRating = resultRating;
    }

    public String getResultFieldAnswer() {
        return resultFieldAnswer;
    }

    public void setResultFieldAnswer(String resultFieldAnswer) {
        this.resultFieldAnswer = resultFieldAnswer;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    /**
     * Returns the live set, so adding an id through it changes this field's answer without calling
     * the setter.
     */
    public Set<Integer> getSelectedOptions() {
        return selectedOptions;
    }

    /**
     * Replaces the whole set; the previous set is no longer this field's answer.
     */
    public void setSelectedOptions(Set<Integer> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }
}
