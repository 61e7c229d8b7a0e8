/*
 * Feedback question as Gson reads it from snake_case keys, with a plain getter and setter for
 * every field. It passes to a screen through a Parcel. The Parcel constructor reads the thirteen
 * fields in exactly the order writeToParcel writes them, so the two lists must change together.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One feedback question of an action. Gson reads it from "actionFeedbacks" of an Action and from
 * the feedbacks endpoint; Feedback_Helper maps it to the ActionFeedback table. Parcelable, because
 * FeedbackDialogFragment receives it in its arguments. answerList is a simple JSON map of the
 * choices.
 */
public class Feedback implements Parcelable {

    @SerializedName("feedback_id")
    private int feedbackID;

    @SerializedName("action_pack_id")
    private int actionPackID;

    @SerializedName("version_no")
    private int versionNo;

    @SerializedName("milestone_id")
    private int milestoneID;

    @SerializedName("action_id")
    private int actionID;

    @SerializedName("sequence_no")
    private int sequenceNo;

    @SerializedName("feedback_name")
    private String feedbackName;

    @SerializedName("question")
    private String question;

    /**
     * Kept as raw text. Nothing here parses it, and it passes through the Parcel unchanged.
     */
    @SerializedName("answer_list")
    private String answerList;

    /**
     * An int flag rather than a boolean, stored as the number the JSON sends.
     */
    @SerializedName("is_required")
    private int isRequired;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    /**
     * The column is NOT NULL; a JSON without the key keeps 1.
     */
    @SerializedName("active")
    private int active = 1;

    /**
     * Needed for the active default. Once the Parcel constructor is declared, Java generates no
     * no-argument constructor. Without one, Gson would allocate the object without running field
     * initializers, and active would be left at 0.
     */
    public Feedback() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Feedback(Parcel in) {
        // Six ints come first, then feedbackName, question and answerList as strings, then
        // isRequired, the two dates and active.
        feedbackID = in.readInt();
        actionPackID = in.readInt();
        versionNo = in.readInt();
        milestoneID = in.readInt();
        actionID = in.readInt();
        sequenceNo = in.readInt();
        feedbackName = in.readString();
        question = in.readString();
        answerList = in.readString();
        isRequired = in.readInt();
        createDate = in.readString();
        updateDate = in.readString();
        // The initializer has already set 1 here, but the parcelled value replaces it, so a 0
        // written out comes back as 0.
        active = in.readInt();
    }

    /**
     * Android looks this field up by name when it reads a Feedback back from a Parcel.
     */
    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only ints and strings are written and there are no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout. A field added in one method must be added at
        // the same position in the other, or every later read gets the wrong value.
        dest.writeInt(feedbackID);
        dest.writeInt(actionPackID);
        dest.writeInt(versionNo);
        dest.writeInt(milestoneID);
        dest.writeInt(actionID);
        dest.writeInt(sequenceNo);
        dest.writeString(feedbackName);
        dest.writeString(question);
        dest.writeString(answerList);
        dest.writeInt(isRequired);
        dest.writeString(createDate);
        dest.writeString(updateDate);
        dest.writeInt(active);
    }

    public int getFeedbackID() {
        return feedbackID;
    }

    public void setFeedbackID(int feedbackID) {
        this.feedbackID = feedbackID;
    }

    public int getActionPackID() {
        return actionPackID;
    }

    public void setActionPackID(int actionPackID) {
        this.actionPackID = actionPackID;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public int getMilestoneID() {
        return milestoneID;
    }

    public void setMilestoneID(int milestoneID) {
        this.milestoneID = milestoneID;
    }

    public int getActionID() {
        return actionID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public void setFeedbackName(String feedbackName) {
        this.feedbackName = feedbackName;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerList() {
        return answerList;
    }

    /**
     * Accepts any text; nothing checks that it is valid JSON.
     */
    public void setAnswerList(String answerList) {
        this.answerList = answerList;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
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

    public int getActive() {
        return active;
    }

    /**
     * Takes any int; nothing limits it to 0 or 1.
     */
    public void setActive(int active) {
        this.active = active;
    }
}
