/*
 * Pairs a time-frame label with an action count, mapped by Gson to the time_frame and actions
 * keys, and set through the constructor or the setters.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class ActivityData {
    @SerializedName("time_frame")
    String time_frame;
    @SerializedName("actions")
    int actions;

    public ActivityData(String time_frame, int actions){
        this.time_frame = time_frame;
        this.actions = actions;
    }
    public String getTime_frame() {
        return time_frame;
    }

    public void setTime_frame(String time_frame) {
        this.time_frame = time_frame;
    }

    public int getActions() {
        return actions;
    }

    public void setActions(int actions) {
        this.actions = actions;
    }
}
