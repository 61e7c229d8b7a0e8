/*
 * Holds one option's id and label as Gson reads them from competencyModelFieldOptions, and is
 * parceled inside its question through writeTypedList and createTypedArrayList.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a single- or multiple-choice competency question. Parcelable, as part of its
 * field.
 */
public class CoachingCompetencyModelFieldOption implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    public CoachingCompetencyModelFieldOption() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CoachingCompetencyModelFieldOption(Parcel in) {
        id = in.readInt();
        text = in.readString();
    }

    public static final Creator<CoachingCompetencyModelFieldOption> CREATOR = new Creator<CoachingCompetencyModelFieldOption>() {
        @Override
        public CoachingCompetencyModelFieldOption createFromParcel(Parcel in) {
            // Rebuilds one option when its question's list is read back with createTypedArrayList.
            return new CoachingCompetencyModelFieldOption(in);
        }

        @Override
        public CoachingCompetencyModelFieldOption[] newArray(int size) {
            return new CoachingCompetencyModelFieldOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, id then text, must match the Parcel constructor; a new field has to be added
        // on both sides at the same position.
        dest.writeInt(id);
        dest.writeString(text);
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
