package com.ralnevan.acto.util.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells whether the app is the one the user sees, so that a dialog is only shown then.
 */
public class ForegroundCheckTask {

    /** True while a process of this app runs with foreground importance; false for a null activity. */
    public static boolean isAppinForeground(Activity activity) {
        if (activity == null) return false;
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(activity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
