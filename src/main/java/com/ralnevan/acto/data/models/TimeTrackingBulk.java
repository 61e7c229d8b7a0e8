/*
 * Extends the time record with the type of content being tracked, sent as content_type_id. The
 * constructor stores the content type and then checks it against GlobalConstants content values
 * before setting startTime again.
 */
package com.ralnevan.acto.data.models;

import com.ralnevan.acto.constants.GlobalConstants;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class TimeTrackingBulk extends TimeTrackingBase{
    @SerializedName("content_type_id")
    public int contentTypeId;

    public TimeTrackingBulk(int userActionStatusId, int contentTypeId) {
        super(userActionStatusId);

        this.contentTypeId = contentTypeId;

        if(contentTypeId!=GlobalConstants.CONTENT_IMAGE || contentTypeId!=GlobalConstants.CONTENT_CHECKLIST) {
            startTime = Calendar.getInstance();
        }

    }

    /**
     * These overrides act on the same inherited fields as the base accessors and behave the same
     * way.
     */
    @Override
    public int getUserActionStatusId() {
        return userActionStatusId;
    }

    @Override
    public void setUserActionStatusId(int userActionStatusId) {
        this.userActionStatusId = userActionStatusId;
    }

    @Override
    public int getTimeSpent() {
        return timeSpent;
    }

    @Override
    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public int getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    @Override
    public Calendar getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }
}
