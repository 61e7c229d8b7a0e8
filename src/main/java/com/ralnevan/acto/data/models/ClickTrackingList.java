/*
 * Click-tracking report whose tracked_clicks array lists content ids. The constructor sets only
 * the base ids, so the array stays null until assigned.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class ClickTrackingList extends ClickTrackingBase {

    @SerializedName("tracked_clicks")
    public int[] clickedContentID;
    public ClickTrackingList(int userActionStatusId, int userID, int userActionPackDownloadID) {
        super(userActionStatusId, userID, userActionPackDownloadID);
    }
}
