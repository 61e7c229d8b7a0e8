/*
 * Holds one user-action status record. It has no logic and no checks, so any value is stored as
 * given, including negative or zero ids. Gson fills each field by the key in its annotation, not
 * by the Java name: renaming a field is harmless, but editing a key string changes which JSON
 * value it matches. When a key is missing from the JSON, its int field stays 0 and its String
 * field stays null.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user's status on one action. Gson reads it from the user-action-statuses endpoints; each key
 * equals the column UserActionStatus_Helper maps it to in the UserActionStatus table.
 */
public class UserActionStatus {

    @SerializedName("id")
    private int id;

    @SerializedName("action_id")
    private int actionID;

    @SerializedName("active")
    private int active;

    /**
     * Dates and times are kept as the server's text; nothing here parses them or checks their
     * format.
     */
    @SerializedName("create_date")
    private String createDate;

    @SerializedName("status_type_id")
    private int statusTypeID;

    /**
     * This is an int, not an Integer, so a JSON null or a missing key both read as 0 and cannot be
     * told apart from a real value of 0.
     */
    @SerializedName("user_action_pack_download_id")
    private int userActionPackDownloadID;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("completion_time")
    private String completionTime;

    /**
     * actionToolFormStatus is free text and is kept unchanged; nothing here limits it to a fixed
     * set of values.
     */
    @SerializedName("action_tool_form_status")
    private String actionToolFormStatus;

    @SerializedName("user_id")
    private int userID;

    @SerializedName("start_time")
    private String startTime;

    /**
     * timeSpent is a plain int count; this class fixes no unit for it and puts no bound on it.
     */
    @SerializedName("time_spent")
    private int timeSpent;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActionID() {
        return actionID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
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

    public int getStatusTypeID() {
        return statusTypeID;
    }

    public void setStatusTypeID(int statusTypeID) {
        this.statusTypeID = statusTypeID;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setUserActionPackDownloadID(int userActionPackDownloadID) {
        this.userActionPackDownloadID = userActionPackDownloadID;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getActionToolFormStatus() {
        return actionToolFormStatus;
    }

    public void setActionToolFormStatus(String actionToolFormStatus) {
        this.actionToolFormStatus = actionToolFormStatus;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }
}

