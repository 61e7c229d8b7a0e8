/*
 * Counts app launches in the "apprater" SharedPreferences file and shows a SweetAlert rating
 * dialog once both the launch threshold and the elapsed-day threshold are met. app_launched
 * updates the counters through one editor and hands that same editor to showRateDialog. The Rate
 * and No-thanks buttons set dontshowagain and commit it through that editor, which stops all later
 * counting and prompting.
 */
package com.ralnevan.acto.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AppRater {


    /**
     * Package id appended to the market: details URI that the Rate button opens.
     */
    private final static String APP_PNAME = "com.ralnevan.acto";
    private final static String APP_TITLE = "ACTO App";

    /**
     * Minimum whole days since the first recorded launch; 2 days is 2 * 86,400,000 = 172,800,000
     * ms, which still fits in the int arithmetic of the check.
     */
    private final static int DAYS_UNTIL_PROMPT = 2;//Defaults
    private final static int LAUNCHES_UNTIL_PROMPT = 2;//Defaults

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch was recorded yet, so the current time becomes the
        // baseline and is saved through the same editor.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // Remind me later leaves the preferences as they are, so every later launch past
                // both thresholds prompts again.
                showRateDialog(mContext, editor);
            }
        }
        // apply runs after the dialog is built but before any button is pressed, so it saves the
        // new count and first-launch time; the button handlers later commit dontshowagain through
        // the same editor.
        editor.apply();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Rate " + APP_TITLE);
        sweetAlertDialog.setContentText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        sweetAlertDialog.setCancelText("No, thanks");
        sweetAlertDialog.setCancelClickListener(dialog -> {
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            dialog.dismiss();
        });
        sweetAlertDialog.setNeutralText("Remind me later");
        sweetAlertDialog.setNeutralClickListener(dialog -> {
            dialog.dismiss();
        });
        sweetAlertDialog.setConfirmText("Rate");
        sweetAlertDialog.setConfirmClickListener(sDialog -> {
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            sDialog.dismiss();
            // Opens the store listing by a market: URI. Nothing opens if no installed app handles
            // that scheme.
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
            } catch (ActivityNotFoundException ignored) {
            }
        });
        sweetAlertDialog.show();
    }

}
