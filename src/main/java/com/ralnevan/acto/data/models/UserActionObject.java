/*
 * Carries one user action's status, pack download id, time spent and user data id as Gson maps
 * them from JSON, with plain accessors and no logic.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class UserActionObject {

    //region Fields

    @SerializedName("action_id")
    int actionID;
    @SerializedName("status_type_id")
    int statusTypeID;
    @SerializedName("user_action_pack_download_id")
    int UserDownloadID;
    /**
     * timeSpent and timeSpentSeconds come from separate JSON keys; neither is derived from the
     * other here.
     */
    @SerializedName("time_spent")
    int timeSpent;
    @SerializedName("time_spent_seconds")
    int timeSpentSeconds;
    /**
     * Defaults to 0 when the JSON omits it.
     */
    @SerializedName("user_data_id")
    int userDataID;


    //endregion

    //region Getters and Setters


    public int getActionID() {
        return actionID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public int getStatusTypeID() {
        return statusTypeID;
    }

    public void setStatusTypeID(int statusTypeID) {
        this.statusTypeID = statusTypeID;
    }

    public int getUserDownloadID() { return UserDownloadID; }

    public void setUserDownloadID(int userDownloadID) { this.UserDownloadID = userDownloadID; }

    public int getTimeSpent() { return timeSpent; }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public int getTimeSpentSeconds() { return timeSpentSeconds; }

    public void setTimeSpentSeconds(int timeSpentseconds) {
        this.timeSpentSeconds = timeSpentseconds;
    }

    public int getUserDataID() { return userDataID; }

    public void setUserDataID(int userDataID) { this.userDataID = userDataID; }




    //endregion

}
