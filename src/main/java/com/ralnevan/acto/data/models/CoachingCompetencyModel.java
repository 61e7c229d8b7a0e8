package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A competency model: the questions (fields) a reviewer answers about a coaching video. Gson
 * reads it nested in a CoachingScenario or a CoachingCompetency; Parcelable, since both travel in
 * fragment arguments.
 */
public class CoachingCompetencyModel implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * The creator's user id as text; the review screen parses it to look the user up.
     */
    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("competencyModelFields")
    private ArrayList<CoachingCompetencyModelField> coachingCompetencyModelFields = new ArrayList<>();

    public CoachingCompetencyModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CoachingCompetencyModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        createdBy = in.readString();
        createDate = in.readString();
        coachingCompetencyModelFields = in.createTypedArrayList(CoachingCompetencyModelField.CREATOR);
    }

    public static final Creator<CoachingCompetencyModel> CREATOR = new Creator<CoachingCompetencyModel>() {
        @Override
        public CoachingCompetencyModel createFromParcel(Parcel in) {
            return new CoachingCompetencyModel(in);
        }

        @Override
        public CoachingCompetencyModel[] newArray(int size) {
            return new CoachingCompetencyModel[size];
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
        dest.writeString(description);
        dest.writeString(createdBy);
        dest.writeString(createDate);
        dest.writeTypedList(coachingCompetencyModelFields);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ArrayList<CoachingCompetencyModelField> getCoachingCompetencyModelFields() {
        return coachingCompetencyModelFields;
    }
}
