/*
 * Records time spent on a user action status, sent as user_action_status_id and time_spent. The
 * constructor sets startTime to the current moment, and timeSpent stays 0 until it is set.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class TimeTrackingBase {

    @SerializedName("user_action_status_id")
    public int userActionStatusId;

    @SerializedName("time_spent")
    public int timeSpent;

    /**
     * Marked not to be serialized; this takes effect only when the Gson instance is built to honor
     * Expose annotations.
     */
    @Expose(serialize = false)
    public Calendar startTime;

    public TimeTrackingBase(int userActionStatusId) {
        this.userActionStatusId = userActionStatusId;

        startTime = Calendar.getInstance();
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public int getUserActionStatusId() {
        return userActionStatusId;
    }

    public void setUserActionStatusId(int userActionStatusId) {
        this.userActionStatusId = userActionStatusId;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }
}
