/*
 * Models one competency response record that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. For deserialization, each field is bound to its JSON key.
 * For parceling, writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The nested list of
 * field responses travels through writeList and readArrayList, and the nested competency model
 * travels through writeParcelable and readParcelable.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoachingCompetency implements Parcelable{

    @SerializedName("id")
    private int id;

    @SerializedName("notification_comment_id")
    private int notificationCommentId;

    @SerializedName("competency_model_id")
    private int competencyModelId;

    @SerializedName("is_approved")
    private int isApproved;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("updated_by")
    private String updatedBy;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("competencyModel")
    private CoachingCompetencyModel coachingCompetencyModel;

    @SerializedName("competencyModelFieldResponses")
    private ArrayList<CoachingCompetencyModelFieldResponses> competencyModelFieldResponses;

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CoachingCompetency> CREATOR = new Creator<CoachingCompetency>() {
        @Override
        public CoachingCompetency createFromParcel(Parcel in) {
            return new CoachingCompetency(in);
        }

        @Override
        public CoachingCompetency[] newArray(int size) {
            return new CoachingCompetency[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNotificationCommentId() {
        return notificationCommentId;
    }

    public void setNotificationCommentId(int notificationCommentId) {
        this.notificationCommentId = notificationCommentId;
    }

    public int getCompetencyModelId() {
        return competencyModelId;
    }

    public void setCompetencyModelId(int competencyModelId) {
        this.competencyModelId = competencyModelId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public CoachingCompetencyModel getCoachingCompetencyModel() {
        return coachingCompetencyModel;
    }

    public int getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(int isApproved) {
        this.isApproved = isApproved;
    }

    public void setCoachingCompetencyModel(CoachingCompetencyModel coachingCompetencyModel) {
        this.coachingCompetencyModel = coachingCompetencyModel;
    }

    public ArrayList<CoachingCompetencyModelFieldResponses> getCompetencyModelFieldResponses() {
        return competencyModelFieldResponses;
    }

    public void setCompetencyModelFieldResponses(ArrayList<CoachingCompetencyModelFieldResponses> competencyModelFieldResponses) {
        this.competencyModelFieldResponses = competencyModelFieldResponses;
    }

    /**
     * Reads must follow the order and types used in writeToParcel exactly: four ints, four
     * strings, the list, then the model. Reading a string where an int was written, or skipping a
     * value, shifts every later read and corrupts the object. When adding a field, insert it at
     * the same position in both methods.
     */
    protected CoachingCompetency(Parcel in) {
        id = in.readInt();
        notificationCommentId = in.readInt();
        competencyModelId = in.readInt();
        isApproved = in.readInt();
        createdBy = in.readString();
        updatedBy = in.readString();
        createDate = in.readString();
        updateDate = in.readString();
        // The element type's class loader is passed so the Serializable list elements can be
        // resolved when read back. readArrayList returns a raw ArrayList, so element types are not
        // checked at this point, and a null list written by writeList comes back as null.
        competencyModelFieldResponses = in.readArrayList(CoachingCompetencyModelFieldResponses.class.getClassLoader());
        // The model travels through writeParcelable, so CoachingCompetencyModel must be Parcelable
        // for this to compile. A null model written there reads back as null.
        coachingCompetencyModel = in.readParcelable(CoachingCompetencyModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(notificationCommentId);
        dest.writeInt(competencyModelId);
        dest.writeInt(isApproved);
        dest.writeString(createdBy);
        dest.writeString(updatedBy);
        dest.writeString(createDate);
        dest.writeString(updateDate);
        // The list goes in through writeList, so each element is written as a value; the
        // Serializable field-response objects are serialized whole.
        dest.writeList(competencyModelFieldResponses);
        dest.writeParcelable(coachingCompetencyModel, flags);
    }


}
