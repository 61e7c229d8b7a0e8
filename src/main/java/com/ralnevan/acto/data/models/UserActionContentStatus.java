/*
 * Holds one status record for a user and a piece of action content, tying together user, action
 * pack, version, content, pack download and status ids with the time spent and click count. Gson
 * fills it from JSON, and UserActionContentStatus_Helper copies it to and from the
 * UserActionContentStatus SQLite table.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class UserActionContentStatus {

    /**
     * The JSON key is "user_action_content_status_id", but the helper stores this value in a
     * column named "id".
     */
    @SerializedName("user_action_content_status_id")
    private int id;
    @SerializedName("user_id")
    private int userID;
    @SerializedName("action_pack_id")
    private int actionPackID;
    @SerializedName("version_no")
    private int versionNo;
    @SerializedName("action_content_id")
    private int actionContentID;
    @SerializedName("user_action_pack_download_id")
    private int userActionPackDownloadID;
    /**
     * The helper looks a record up by this value and returns only the first matching row.
     */
    @SerializedName("user_action_status_id")
    private int userActionStatusID;
    /**
     * Units are not set here; the value is copied unchanged between JSON and database.
     */
    @SerializedName("time_spent")
    private int timeSpent;
    /**
     * Stored as given; nothing here increments it.
     */
    @SerializedName("click_count")
    private int clickCount;
    /**
     * Kept as the raw string from JSON or the database; nothing here parses it.
     */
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

    public int getActionContentID() {
        return actionContentID;
    }

    public void setActionContentID(int actionContentID) {
        this.actionContentID = actionContentID;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setUserActionPackDownloadID(int userActionPackDownloadID) {
        this.userActionPackDownloadID = userActionPackDownloadID;
    }

    public int getUserActionStatusID() {
        return userActionStatusID;
    }

    public void setUserActionStatusID(int userActionStatusID) {
        this.userActionStatusID = userActionStatusID;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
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
