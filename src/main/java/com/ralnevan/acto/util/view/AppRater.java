/*
 * Counts app launches in a private preferences file and asks the user to rate the app once enough
 * launches or days have passed. initializeInstance is meant to run on each launch: it creates the
 * shared instance, records the package name and title, raises the launch count and stores the
 * first-launch time. showDialogIfNeeded reads those values later and opens the dialog from
 * showRateDialog. That dialog's Rate and No buttons both set a flag that stops future prompts.
 * Rate then opens the store app, falling back to the store web page.
 */
package com.ralnevan.acto.util.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ralnevan.acto.R;

public class AppRater {
        private final static String APP_RATER = "apprater";
        private final static String DONT_SHOW = "dontshowagain";
        private final static String LAUNCH_COUNT = "launch_count";
        private final static String FIRST_LAUNCH = "date_firstlaunch";
        private static String mAppPackageName = "com.ralnevan.acto";
        private static String mAppTitle = "ACTO App";
        public static AppRater instance;

        /**
         * Minimum days from the first recorded launch. It is multiplied out to milliseconds in
         * showDialogIfNeeded.
         */
        private int daysUntilPrompt = 3;
        private int launchesUntilPrompt = 3;

        public static AppRater initializeInstance(Context context, int appTitle) {

            // The instance, package name and title are set before the opt-out check. getInstance
            // therefore returns a usable object even when this method returns null.
            instance = new AppRater();
            AppRater.mAppPackageName = context.getPackageName();
            AppRater.mAppTitle = context.getString(appTitle);

            final SharedPreferences prefs = context
                    .getSharedPreferences(APP_RATER, Context.MODE_PRIVATE);
            // After the user has chosen No or Rate, this returns null and launches are no longer
            // counted.
            if (prefs.getBoolean(DONT_SHOW, false)) {
                return null;
            }

            // Increment launch counter
            final SharedPreferences.Editor editor = prefs.edit();
            long launch_count = prefs.getLong(LAUNCH_COUNT, 0) + 1;
            editor.putLong(LAUNCH_COUNT, launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
            // 0 means no first-launch time is stored yet. The first call stores the current epoch
            // milliseconds, and later calls keep that value.
            if (date_firstLaunch == 0L) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong(FIRST_LAUNCH, date_firstLaunch);
            }
            // apply writes the count and date together, without blocking the caller.
            editor.apply();
            return instance;
        }

    /*
    * getInstance() method to facilitate fluent calls
    */
    public static AppRater getInstance() {
        return instance;
    }

    /*
        * Call this method where you want to show the rate dialog to check if it should be shown or not.
        */
        public void showDialogIfNeeded(final Context context) {
            final SharedPreferences prefs = context
                    .getSharedPreferences(APP_RATER, Context.MODE_PRIVATE);
            //read the first launch date.
            Long date_firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
            // A stored opt-out from either dialog button ends all prompting.
            if (prefs.getBoolean(DONT_SHOW, false)) {
                return;
            }
            // Check launch count and date of first launch
            long launch_count = prefs.getLong(LAUNCH_COUNT, 0);
            // With the defaults of 3 and 3, the third launch triggers the prompt. With only 2
            // launches, it triggers once 3 * 86,400,000 = 259,200,000 ms have passed since the
            // first launch. A count of 0 means initializeInstance never ran; the stored date would
            // then be 0 and pass the time test, so the count check blocks it.
            if (launch_count > 0
                    && (launch_count >= launchesUntilPrompt
                    || System.currentTimeMillis() >= date_firstLaunch
                    + (daysUntilPrompt * 24L * 60 * 60 * 1000))) {
                showRateDialog(context, prefs.edit());
            }
        }

        /**
         * editor may be null. The buttons then dismiss without saving the opt-out.
         */
        public AppRater showRateDialog(final Context context, final SharedPreferences.Editor editor) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.dialog_text, mAppTitle));
            builder.setTitle(context.getResources().getString(R.string.rate) + " " + mAppTitle);
            // Remind saves nothing, so the next showDialogIfNeeded check can prompt again.
            builder.setNeutralButton(context.getResources().getString(R.string.remind), (dialog, which) -> dialog.dismiss());
            builder.setNegativeButton(context.getResources().getString(R.string.no), (dialog, which) -> {
                if (editor != null) {
                    editor.putBoolean(DONT_SHOW, true);
                    // commit writes synchronously, so the flag is stored before the store page
                    // opens.
                    editor.commit();
                }
                dialog.dismiss();
            });
            // Rating sets the "don't show" flag, so the prompt does not appear again on later
            // checks.
            builder.setPositiveButton(context.getResources().getString(R.string.rate), (dialog, which) -> {
                if (editor != null) {
                    editor.putBoolean(DONT_SHOW, true);
                    editor.commit();
                }
                launchMarket(context);
                dialog.dismiss();
            });
            builder.create().show();
            return this;
        }
        //launch the play store app.
        public void launchMarket(Context context) {
            // The market: scheme opens an installed store app. If nothing handles it,
            // startActivity throws ActivityNotFoundException and the https page opens instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ mAppPackageName));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ mAppPackageName));
                context.startActivity(intent);
            }
        }

        /**
    	 * Set the minimum days after installation until dialog is shown.
    	 */
        public AppRater setMinDays(int days) {
            this.daysUntilPrompt = days;
            return this;
        }

        /**
         * Set the minimum application launches until dialog is shown.
         */
        public AppRater setMinLaunches(int launches) {
            this.launchesUntilPrompt = launches;
            return this;
        }

        //Set the App Title
        public AppRater setAppTitle(String appTitle) {
            // Overwrites the static title set by initializeInstance, which showRateDialog uses.
            mAppTitle = appTitle;
            return this;
        }
}
