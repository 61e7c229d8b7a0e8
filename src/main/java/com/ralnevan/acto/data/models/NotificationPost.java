/*
 * Request body for posting a comment on a notification; only notificationID has a renamed JSON
 * key, so Gson writes the other fields under their own field names.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class NotificationPost {
    @SerializedName("notification_id")
    int notificationID;
    /**
     * Starts as an empty string rather than null, so the key still appears in Gson output when no
     * video is set.
     */
    String vimeo_id = "";
    String comment;
    /**
     * Stays 0 when the no-argument or two-argument constructor is used and setTo_ids is never
     * called.
     */
    int to_ids;

    public NotificationPost(){

    }

    public NotificationPost(int notificationID, String comment){
        this.notificationID = notificationID;
        this.comment = comment;
    }

    public NotificationPost(int notificationID, String comment, int to_ids) {
        this.notificationID = notificationID;
        this.comment = comment;
        this.to_ids = to_ids;
    }

    public int getTo_ids() {
        return to_ids;
    }

    public void setTo_ids(int to_ids) {
        this.to_ids = to_ids;
    }

    public String getVimeo_id() {
        return vimeo_id;
    }

    public void setVimeo_id(String vimeo_id) {
        this.vimeo_id = vimeo_id;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
