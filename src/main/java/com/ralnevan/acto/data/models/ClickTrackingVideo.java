/*
 * Click-tracking report for a single content item, sent as content_id. The constructor sets only
 * the base ids, so contentID stays 0 until assigned.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class ClickTrackingVideo extends ClickTrackingBase {
    @SerializedName("content_id")
    public int contentID;
    public ClickTrackingVideo(int userActionStatusId, int userID, int userActionPackDownloadID) {
        super(userActionStatusId, userID, userActionPackDownloadID);
    }

}
