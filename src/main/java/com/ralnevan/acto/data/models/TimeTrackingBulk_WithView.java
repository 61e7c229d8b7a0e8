/*
 * Ties a bulk time record to the view it measures, along with a shown flag and a trackID taken
 * from the trackNo argument.
 */
package com.ralnevan.acto.data.models;

import android.view.View;

import com.google.gson.annotations.Expose;

public class TimeTrackingBulk_WithView extends TimeTrackingBulk{
    /**
     * Expose-excluded in both directions, so a Gson instance that honors Expose skips the view and
     * the flag.
     */
    @Expose(deserialize = false, serialize = false)
    public View mView;
    @Expose(deserialize = false, serialize = false)
    public boolean shown;

    public int trackID;

    public TimeTrackingBulk_WithView(int userActionStatusId, int contentTypeId, View contentView, int trackNo) {
        super(userActionStatusId, contentTypeId);

        this.mView=contentView;
        this.trackID = trackNo;

    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
