/*
 * Time-tracking record that hands the time spent to TimeTrackingBase and adds a content id,
 * carried in JSON as "content_id".
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class TimeTrackingSimpleContent extends TimeTrackingBase {

    public TimeTrackingSimpleContent(int time_spent, int simple_content_id) {
        super(time_spent); // call the super class constructor
        this.contentID = simple_content_id;
    }

    /**
     * Leaves contentID at its default of 0.
     */
    public TimeTrackingSimpleContent(int time_spent) {
        super(time_spent);
    }

    @SerializedName("content_id")
    public int contentID;

}
