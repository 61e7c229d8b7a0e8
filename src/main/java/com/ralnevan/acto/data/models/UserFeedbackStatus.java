/*
 * Holds one feedback-answer record. It has no logic, and its getters and setters accept any value.
 * Gson matches fields by the annotated keys, so only a change to a key string alters what is read
 * or written. A key missing from the JSON leaves its int field at 0 and its String field null, and
 * 0 looks the same as a real id of 0.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user's answer to one feedback question. Gson reads it from the feedback-status endpoint; each
 * key equals the column UserFeedbackStatus_Helper maps it to in the UserFeedbackStatus table.
 */
public class UserFeedbackStatus {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userID;

    @SerializedName("action_pack_id")
    private int actionPackID;

    /**
     * versionNo is a plain int with no range check; 0 can mean the key was absent.
     */
    @SerializedName("version_no")
    private int versionNo;

    @SerializedName("feedback_id")
    private int feedbackID;

    @SerializedName("user_action_pack_download_id")
    private int userActionPackDownloadID;

    /**
     * answer is free text kept as sent, so a numeric or yes/no answer still arrives as a String;
     * it is null when the key is missing.
     */
    @SerializedName("answer")
    private String answer;

    /**
     * comments may be null or empty; nothing here tells those two cases apart.
     */
    @SerializedName("comments")
    private String comments;

    @SerializedName("time_spent")
    private int timeSpent;

    /**
     * active is an int rather than a boolean, so whatever number the server sends is kept; nothing
     * here limits it to 0 or 1.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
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

    public int getFeedbackID() {
        return feedbackID;
    }

    public void setFeedbackID(int feedbackID) {
        this.feedbackID = feedbackID;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setUserActionPackDownloadID(int userActionPackDownloadID) {
        this.userActionPackDownloadID = userActionPackDownloadID;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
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
}

