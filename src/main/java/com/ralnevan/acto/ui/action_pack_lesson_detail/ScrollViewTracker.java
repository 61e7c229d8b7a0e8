/*
 * Measures how long each registered view stays visible inside a NestedScrollView and posts each
 * visible stretch to the backend. Callers register views with addTimeTracking, then call
 * startScrollMonitor. That stamps views already on screen and installs a scroll listener that
 * starts a timer when a view comes into sight and posts when it leaves. postAllTimes flushes every
 * view still timing, and releaseTracking drops the views and the list. All of this shares
 * acttList, where each entry carries its own shown flag and start time.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.TimeTrackingBulk_WithView;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;

import java.util.ArrayList;
import java.util.Calendar;

public class ScrollViewTracker {
    /**
     * Each entry pairs a view with its content id, content type, start time and shown flag.
     * releaseTracking sets the list to null, so addTimeTracking must be called before that.
     */
    private ArrayList<TimeTrackingBulk_WithView> acttList = new ArrayList<>();
    private int forUserActionStatusID;
    /**
     * This status id is stamped on every entry added later.
     */
    public ScrollViewTracker(int userActionStatusID){
        this.forUserActionStatusID = userActionStatusID;
    }

    /**
     * After this, postAllTimes and initTimeTracking return at once, and the next scroll event
     * replaces the list with an empty one.
     */
    public void releaseTracking(){
        for(TimeTrackingBulk_WithView actt: acttList){
            actt.setmView(null);
            actt.setStartTime(null);
        }
        this.acttList = null;
    }

    /**
     * Uses -1 as the content type id. The start time is cleared so timing begins only once the
     * view is seen.
     */
    public void addTimeTracking(View view, int contentID){
        acttList.add(new TimeTrackingBulk_WithView(forUserActionStatusID, contentID, view,-1));
        acttList.get(acttList.size()-1).setStartTime(null);
    }

    public void addTimeTracking(View view, int contentID, int contentTypeId){
        acttList.add(new TimeTrackingBulk_WithView(forUserActionStatusID, contentID, view,contentTypeId));
        acttList.get(acttList.size()-1).setStartTime(null);
    }

    /**
     * Calling initTimeTracking first starts timers for views visible before any scroll happens.
     */
    public void startScrollMonitor(NestedScrollView nestedScrollView) {
            initTimeTracking(nestedScrollView);
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Rect actRect = new Rect();
                    // The hit rect is only a scratch object here; getLocalVisibleRect overwrites
                    // it, and only the boolean it returns is used.
                    v.getHitRect(actRect);

                    // Once the list has been released, this event is ignored and scrolling carries
                    // on with an empty list.
                    if (acttList == null) {
                        acttList = new ArrayList<>();
                        return;
                    } else {
                        //loop through all the tracked views to check if there is an item shown on screen.
                        for (TimeTrackingBulk_WithView actt : acttList) {
                            //if item shown on screen
                            if (actt.getmView().getLocalVisibleRect(actRect)) {
                                //if start time didnt get set
                                if (!actt.isShown()) {
                                    //reset start time
                                    actt.setStartTime(Calendar.getInstance());
                                    //set flag to indicate the content was shown
                                    actt.setShown(true);
                                }
                            } else {
                                //Post time spent
                                if (actt.isShown()) {
                                    // Only a view that was shown is posted, so a view that stays
                                    // off screen sends nothing. Posting clears shown, so the timer
                                    // restarts if the view comes back.
                                    postTimeSpent(actt);
                                }
                            }
                        }
                    }
                }
            });

    }
    /**
     * The time is whole seconds with integer division: a 4.9 s view posts 4, and a 0.8 s view
     * posts nothing. Checklist content goes to the simple endpoint with the track id, and every
     * other type posts the whole entry in bulk. Shown and time are always cleared, even when
     * nothing was sent.
     */
    public void postTimeSpent(TimeTrackingBulk_WithView actt){
        Calendar endTime = Calendar.getInstance();
        //get difference of the two dates in seconds
        if (actt.getStartTime() != null && endTime != null) {
            // Clearing the start time means a second call with no new showing computes nothing and
            // posts nothing.
            actt.setTimeSpent((int) ((endTime.getTimeInMillis() - actt.getStartTime().getTimeInMillis()) / 1000));
            actt.setStartTime(null);
        }
        /* if  computed time spent isnt zero */
        if (actt.getTimeSpent() != 0) {
            if(actt.getContentTypeId() == GlobalConstants.CONTENT_CHECKLIST){
                TimeTrackingSimpleContent simpleContent = new TimeTrackingSimpleContent(actt.userActionStatusId, actt.trackID);
                simpleContent.setTimeSpent(actt.getTimeSpent());
                BackendManager.getInstance().postTimeSpent(simpleContent).enqueue(new SimpleCallbackObject());
            }else {
                BackendManager.getInstance().postBulkTimeSpent(actt).enqueue(new SimpleCallbackObject());
            }
        }
        actt.setShown(false);
        actt.setTimeSpent(0);
    }


    /**
     * Only starts timers and never posts. Null entries and entries without a view are skipped.
     */
    public void initTimeTracking(NestedScrollView nestedScrollView) {
        Rect actRect = new Rect();
        nestedScrollView.getHitRect(actRect);
        if (acttList == null) {
            return;
        } else {
            //loop through all the tracked views to check if there is an item shown on screen.
            for (TimeTrackingBulk_WithView actt : acttList) {
                if(actt == null || actt.getmView()==null)
                    continue;
                //if item shown on screen
                if (actt.getmView().getLocalVisibleRect(actRect)) {
                    //if start time didnt get set
                    if (!actt.isShown()) {
                        //reset start time
                        actt.setStartTime(Calendar.getInstance());
                        //set flag to indicate the content was shown
                        actt.setShown(true);
                    }
                }
            }
        }
    }
    /**
     * Entries that were never shown have no start time and zero time, so they post nothing.
     */
    public void postAllTimes(){
        if(acttList==null)
            return;
        for(TimeTrackingBulk_WithView timeTrackingBulkWithView: acttList){
            postTimeSpent(timeTrackingBulkWithView);
        }
    }
}
