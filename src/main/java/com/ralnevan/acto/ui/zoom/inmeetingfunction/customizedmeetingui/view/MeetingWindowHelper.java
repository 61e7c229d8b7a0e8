package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view;

import android.app.Activity;

/**
 * The floating window of a running meeting, shown only with the customized meeting UI, which the
 * app never turns on: there is no window to show, hide or ask an overlay permission for.
 */
public class MeetingWindowHelper {

    private static MeetingWindowHelper instance;

    public static synchronized MeetingWindowHelper getInstance() {
        if (instance == null) {
            instance = new MeetingWindowHelper();
        }
        return instance;
    }

    public void showMeetingWindow(Activity activity) {
    }

    public void hiddenMeetingWindow(boolean destroy) {
    }

    public void onActivityResult(int requestCode, Activity activity) {
    }
}
