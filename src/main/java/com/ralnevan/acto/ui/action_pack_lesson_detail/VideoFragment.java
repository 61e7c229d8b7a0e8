/*
 * Plays a video link in a WebView through WebViewHelper and reports viewing time to the backend.
 * Three factories fill the argument bundle from a bare URL, an ActionContent or a
 * CollectionResource. onCreateView reads those arguments, builds actt and calls initUI, which
 * either loads the URL or leaves the screen when it is null. onResume registers the full-screen
 * rotation sensor, resumes the WebView and records start times. onPause undoes those steps, then
 * posts the stored action total unless back was pressed, and posts the inherited timeSpent to the
 * endpoint that userStatusId picks.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.DetailVideoFragmentBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.web.WebViewHelper;

import java.util.Calendar;

public class VideoFragment extends BaseDeepFragment {
    private String mName;
    private DetailVideoFragmentBinding binding;
    private String mUrl;
    public int userStatusId;
    private int contentID, actionContentTempID;
    /**
     * Built in onCreateView from userStatusId and contentID; onResume gives it a start time only
     * once.
     */
    private TimeTrackingSimpleContent actt;
    private int userDownloadId;
    private int isShareable, isDownloadable, scenarioId;
    private int notificationId;
    /**
     * Starts true and becomes false only on a back-key release, so a following onPause skips the
     * shared-preference action total.
     */
    private boolean paused = true;
    public int userActionStatusID = 0;

    /**
     * Only Url is set, so every int argument reads 0. A pause with nonzero timeSpent then takes
     * the userStatusId 0 branch, with contentID 0.
     */
    public static VideoFragment getInstance(String mUrl) {
        Bundle argument = new Bundle();
        argument.putString("Url", mUrl);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(argument);
        return videoFragment;
    }

    public static VideoFragment getInstance(ActionContent actionContent) {
        Bundle argument = new Bundle();
        argument.putInt("user_status_id", actionContent.getUserStatusId());
        argument.putInt("userActionPackDownloadID", actionContent.getUserDownloadId());
        argument.putInt("actionContentId", actionContent.getContentID());
        argument.putInt("action_content_template_id", actionContent.getActionContentTemplateID());
        argument.putString("Url", actionContent.getContentUrl());
        argument.putString("localFilePath", actionContent.getLocalFilePath());
        argument.putString("Name", actionContent.getContentFileName());
        argument.putInt("isShareable", actionContent.getIsShareable());
        argument.putInt("isDownloadable", actionContent.getIsDownloadable());
        argument.putInt("scenario_id", actionContent.getScenarioId());
        argument.putInt("notification_id", actionContent.getNotificationID());

        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(argument);
        return videoFragment;
    }

    /**
     * The content URL is stored under both Url and localFilePath. The resource ID goes under
     * action_content_template_id, which onPause sends for userStatusId -2.
     */
    public static VideoFragment getInstance(CollectionResource collectionResource) {
        Bundle argument = new Bundle();
        argument.putInt("user_status_id", collectionResource.getUserStatusId());
        argument.putInt("userActionPackDownloadID", collectionResource.getUserDownloadId());
        argument.putInt("actionContentId", collectionResource.getContentId());
        argument.putInt("action_content_template_id", collectionResource.getID());
        argument.putString("Url", collectionResource.getContentUrl());
        argument.putString("localFilePath", collectionResource.getContentUrl());
        argument.putString("Name", collectionResource.getContentFileName());
        argument.putInt("isShareable", collectionResource.getIsSharable());
        argument.putInt("isDownloadable", collectionResource.getIsDownloadable());
        argument.putInt("scenario_id", collectionResource.getScenarioId());
        argument.putInt("notification_id", collectionResource.getNotificationCommentId());

        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(argument);
        return videoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailVideoFragmentBinding.inflate(inflater, container, false);
        hideActionBar();
        mUrl = requireArguments().getString("Url");
        mName = requireArguments().getString("Name");
        userStatusId = requireArguments().getInt("user_status_id");
        contentID = requireArguments().getInt("actionContentId");
        actionContentTempID = requireArguments().getInt("action_content_template_id");
        userDownloadId = requireArguments().getInt("userActionPackDownloadID");
        isShareable = requireArguments().getInt("isShareable");
        isDownloadable = requireArguments().getInt("isDownloadable");
        scenarioId = requireArguments().getInt("scenario_id");
        notificationId = requireArguments().getInt("notification_id");

        // Created before initUI and onResume, so onResume finds it non-null.
        actt = new TimeTrackingSimpleContent(userStatusId, contentID);
        initUI();
        return binding.getRoot();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    protected void initUI() {
        if (mUrl != null) {
            WebViewHelper.loadFromUrl(this, binding.dvfVideoView, null, mUrl);
        } else {
            // With no URL there is nothing to load, so a new progress dialog from SweetAlert is
            // dismissed and the top back-stack entry is popped.
            SweetAlert.createSweetProgress(getContext()).dismiss();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the release in onPause, so the sensor is active only while this screen is
        // resumed.
        FullScreenRotationSensor.register(requireActivity());
        binding.dvfVideoView.onResume();
        if (actt != null) {
            // The inherited startTime is reset on every resume, unlike actt.startTime, which keeps
            // the first resume's time.
            startTime = Calendar.getInstance();
            if (actt.startTime == null) {
                actt.startTime = Calendar.getInstance();
            }
        }
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener( (v, keyCode, event) -> {
            // Consumes only the key-up of back, so one press triggers one back navigation.
            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
            {
                paused = false;
                requireActivity().onBackPressed();
                return true;
            }
            else
                return false;
        } );
    }

    @Override
    public void onPause() {
        super.onPause();
        FullScreenRotationSensor.release();
        // Pauses the WebView, matching the onResume call on dvfVideoView.
        binding.dvfVideoView.onPause();
        if (paused) {
            // Posts the action total stored in default shared preferences under the stored
            // user_status_id, then removes the key so it is not sent twice.
            int time_spent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            int acttId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
            TimeTrackingSimpleContent actt2 = new TimeTrackingSimpleContent(acttId);
            actt2.setTimeSpent(time_spent);
            actt2.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(actt2).enqueue(new SimpleCallbackObject());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.remove("action_total_time_spent");
            editor.apply();
        }
        if (timeSpent != 0) {
            if (userStatusId == 0) {
                // This local shadows the actt field, so the posted record has only
                // userActionStatusID, contentID and timeSpent, not the field's start time.
                TimeTrackingSimpleContent actt = new TimeTrackingSimpleContent(userActionStatusID, contentID);
                actt.timeSpent = timeSpent;
                BackendManager.getInstance().postTimeSpent(actt).enqueue(new SimpleCallbackObject());
                BackendManager.getInstance().postActionTimeSpent(actt).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -1) {
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -2) {
                // The collection branch sends the template ID, which the CollectionResource
                // factory took from the resource's ID.
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTempID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -3) {
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -4) {
                BackendManager.getInstance().postScenarioFilesTimeTracking(UserManagement.getUserID(requireActivity()), notificationId, scenarioId, contentID, timeSpent).enqueue(new SimpleCallbackObject());
            }
            // Reset after posting, so a second pause without new time posts nothing.
            timeSpent = 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        // Drops the view binding once the view is gone.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public String getToolbarTitle() {
        // Always returns an empty title; mName is not used for it.
        return "";
    }
}
