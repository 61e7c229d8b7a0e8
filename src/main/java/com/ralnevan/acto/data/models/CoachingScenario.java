package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A coaching scenario: the task text shown to the coachee and the competency model reviewers rate
 * the answer with. Gson reads it from the scenarios endpoint and from a notification's stored
 * scenario JSON; Parcelable, because the preview and review screens receive it in their
 * arguments. toString gives the name, which the compose screen's spinner shows.
 */
public class CoachingScenario implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("text")
    private String text;

    @SerializedName("description")
    private String description;

    /**
     * 1 shows the optional message field when composing a request with this scenario.
     */
    @SerializedName("allow_additional_message")
    private int allowAdditionalMessage;

    @SerializedName("competency_model_id")
    private int competencyModelID;

    /**
     * Null when the scenario has no competency model (no review then).
     */
    @SerializedName("competencyModel")
    private CoachingCompetencyModel coachingCompetencyModel;

    public CoachingScenario() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CoachingScenario(Parcel in) {
        id = in.readInt();
        name = in.readString();
        text = in.readString();
        description = in.readString();
        allowAdditionalMessage = in.readInt();
        competencyModelID = in.readInt();
        coachingCompetencyModel = in.readParcelable(CoachingCompetencyModel.class.getClassLoader());
    }

    public static final Creator<CoachingScenario> CREATOR = new Creator<CoachingScenario>() {
        @Override
        public CoachingScenario createFromParcel(Parcel in) {
            return new CoachingScenario(in);
        }

        @Override
        public CoachingScenario[] newArray(int size) {
            return new CoachingScenario[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(description);
        dest.writeInt(allowAdditionalMessage);
        dest.writeInt(competencyModelID);
        dest.writeParcelable(coachingCompetencyModel, flags);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public int getAllowAdditionalMessage() {
        return allowAdditionalMessage;
    }

    public int getCompetencyModelID() {
        return competencyModelID;
    }

    public CoachingCompetencyModel getCoachingCompetencyModel() {
        return coachingCompetencyModel;
    }

    @Override
    public String toString() {
        return name;
    }
}
