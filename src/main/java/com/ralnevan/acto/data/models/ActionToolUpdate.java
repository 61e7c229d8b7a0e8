/*
 * Holds a report on work done in an action tool: a user action status id, time spent and a form
 * content string, mapped by Gson's @SerializedName to snake_case keys, plus a start time taken
 * when the object is built.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class ActionToolUpdate {

    @SerializedName("user_action_status_id")
    private int userActionStatusId;

    @SerializedName("action_tool_time_spent")
    private int timeSpent;

    @SerializedName("action_tool_form_status")
    private String content;

    @Expose(serialize = false)
    private Calendar startTime;

    /**
     * Sets startTime to the current moment in the default time zone and locale, so elapsed time
     * can be measured from construction. timeSpent starts at 0 and content at null.
     */
    public ActionToolUpdate(int userActionStatusId) {
        this.userActionStatusId = userActionStatusId;
        startTime = Calendar.getInstance();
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }
}
