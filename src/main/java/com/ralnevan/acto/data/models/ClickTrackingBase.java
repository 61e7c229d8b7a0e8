/*
 * Carries the three ids that identify a click-tracking report: user action status, user and action
 * pack download. Gson serializes them under snake_case keys. ClickTrackingList and
 * ClickTrackingVideo extend it with the clicked content.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class ClickTrackingBase {
    @SerializedName("user_action_status_id")
    public int userActionStatusId;
    @SerializedName("user_id")
    public int userID;
    @SerializedName("user_action_pack_download_id")
    public int userActionPackDownloadID;

    /**
     * Leaves all three ids at 0 until they are assigned through the fields or setters.
     */
    public ClickTrackingBase() {

    }
    public ClickTrackingBase(int userActionStatusId, int userID, int userActionPackDownloadID) {
        this.userActionStatusId = userActionStatusId;
        this.userID = userID;
        this.userActionPackDownloadID = userActionPackDownloadID;
    }

    public int getUserActionStatusId() {
        return userActionStatusId;
    }

    public void setUserActionStatusId(int userActionStatusId) {
        this.userActionStatusId = userActionStatusId;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setUserActionPackDownloadID(int userActionPackDownloadID) {
        this.userActionPackDownloadID = userActionPackDownloadID;
    }
}
