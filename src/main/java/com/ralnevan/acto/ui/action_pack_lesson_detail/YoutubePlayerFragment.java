/*
 * Shows a single YouTube video full screen and reports how long it was watched when the fragment
 * pauses. The getInstance factories copy fields from an ActionContent or a CollectionResource into
 * the argument bundle, and onCreateView reads them back into fields. onCreateView also starts the
 * player and loads the video once the player is ready. onResume records start times and catches
 * the back key. onPause posts the watched time to the backend endpoint chosen by the sign of
 * userStatusId. onDestroyView releases the player before dropping the binding.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FragmentYoutubePlayerBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import java.util.Calendar;

public class YoutubePlayerFragment extends BaseDeepFragment {

    private FragmentYoutubePlayerBinding binding;
    private String mUrl;
    private String mName;
    private int userDownloadId;
    private int contentID;
    private int actionContentTempID;

    private int isDownloadable;
    private int isShareable;
    private int scenarioId;
    private int notificationId;
    /**
     * Starts true and is set false only by the back-key handler in onResume. onPause reads it to
     * decide whether to post and clear the stored action total.
     */
    private boolean paused = true;

    /**
     * Every value goes into the argument bundle rather than into fields, so onCreateView can
     * rebuild the fragment's state from requireArguments().
     */
    public static YoutubePlayerFragment getInstance(ActionContent model) {
        Bundle bundle = new Bundle();

        bundle.putInt("user_status_id", model.getUserStatusId());
        bundle.putInt("userActionPackDownloadID", model.getUserDownloadId());
        bundle.putInt("actionContentId", model.getContentID());
        bundle.putInt("action_content_template_id", model.getActionContentTemplateID());
        bundle.putString("Url", model.getContentUrl());
        bundle.putString("localFilePath", model.getLocalFilePath());
        bundle.putString("Name", model.getContentFileName());
        bundle.putInt("isShareable", model.getIsShareable());
        bundle.putInt("isDownloadable", model.getIsDownloadable());
        bundle.putInt("scenario_id", model.getScenarioId());
        bundle.putInt("notification_id", model.getNotificationID());

        YoutubePlayerFragment fragment = new YoutubePlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Differs from the ActionContent factory in three ways: the content URL also fills
     * "localFilePath", getID() becomes the template id, and the notification comment id becomes
     * "notification_id". The -2 branch in onPause posts that template id.
     */
    public static YoutubePlayerFragment getInstance(CollectionResource model) {
        Bundle bundle = new Bundle();

        bundle.putInt("user_status_id", model.getUserStatusId());
        bundle.putInt("userActionPackDownloadID", model.getUserDownloadId());
        bundle.putInt("actionContentId", model.getContentId());
        bundle.putInt("action_content_template_id", model.getID());
        bundle.putString("Url", model.getContentUrl());
        bundle.putString("localFilePath", model.getContentUrl());
        bundle.putString("Name", model.getContentFileName());
        bundle.putInt("isShareable", model.getIsSharable());
        bundle.putInt("isDownloadable", model.getIsDownloadable());
        bundle.putInt("scenario_id", model.getScenarioId());
        bundle.putInt("notification_id", model.getNotificationCommentId());

        YoutubePlayerFragment fragment = new YoutubePlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public int userStatusId;

    /**
     * Static, so one instance is shared by every YoutubePlayerFragment. A newer onCreateView
     * replaces the one an older instance made.
     */
    public static TimeTrackingSimpleContent actt;


    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYoutubePlayerBinding.inflate(inflater, container, false);
        hideActionBar();

        // "localFilePath" is written by both factories but never read here; playback uses only
        // "Url".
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

        actt = new TimeTrackingSimpleContent(userStatusId, contentID);

        // The player view is registered as a lifecycle observer so that it follows this fragment's
        // lifecycle. onDestroyView unregisters it before releasing it.
        binding.youtubePlayerView.enterFullScreen();

        getLifecycle().addObserver(binding.youtubePlayerView);

        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The library treats the first argument as a video id and the second as the start
                // time in seconds, so playback begins at 0. With a null "Url", the ready player
                // stays empty.
                if (mUrl != null)
                    youTubePlayer.loadVideo(mUrl, 0);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // startTime, an inherited field, is reset on every resume. actt.startTime is set only when
        // it is still null, so it keeps the time of the first resume since actt was created.
        if (actt != null) {
            startTime = Calendar.getInstance();
            if (actt.startTime == null) {
                actt.startTime = Calendar.getInstance();
            }
        }

        // The root view must be focusable and hold focus to receive key events. Without this, the
        // back-key listener below would never fire.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            // Matching only ACTION_UP makes one press trigger once. Returning true consumes the
            // event, so the back press is handled only through onBackPressed here.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                paused = false;
                requireActivity().onBackPressed();
                return true;
            }
            return false;
        });


    }

    /**
     * Public and 0 by default. It is the status id posted in the userStatusId == 0 branch of
     * onPause.
     */
    public int userActionStatusID = 0;

    @Override
    public void onPause() {
        super.onPause();

        if (paused) {/// not left through the back key
            //// action time tracking call
            int totalTimeSpent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            // This local exists only inside the if block. The branch chain below reads the field
            // loaded from the arguments, not this preference value.
            int userStatusId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);

            TimeTrackingSimpleContent timeTrackingSimpleContent = new TimeTrackingSimpleContent(userStatusId);
            timeTrackingSimpleContent.setTimeSpent(totalTimeSpent);
            timeTrackingSimpleContent.setStartTime(null);

            BackendManager.getInstance().postActionTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            // The key is removed after the post is queued, so the next read of
            // "action_total_time_spent" returns the default 0 until something stores it again.
            editor.remove("action_total_time_spent");
            editor.apply();
        }

       /// Time Tracking
        if (timeSpent != 0) {
            // timeSpent is inherited and is reset to 0 after one post, so a pause with nothing new
            // posts nothing. A status of 0 posts to both the content and action endpoints. Values
            // -1 to -4 pick the folder, collection, glossary or scenario-file endpoint. Any other
            // value posts nothing.
            if (userStatusId == 0) {
                TimeTrackingSimpleContent timeTrackingSimpleContent = new TimeTrackingSimpleContent(userActionStatusID, contentID);
                timeTrackingSimpleContent.timeSpent = timeSpent;
                BackendManager.getInstance().postTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());

                BackendManager.getInstance().postActionTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -1) {
                // The trailing 1 is passed as the endpoint's third argument. The collection branch
                // below passes the same value.
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -2) {
                // This branch alone sends actionContentTempID instead of contentID. For collection
                // resources that is the resource's own id.
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTempID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -3) {
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject());
            } else if(userStatusId == -4){
                // The scenario endpoint also needs the logged-in user id, the notification id and
                // the scenario id taken from the arguments.
                BackendManager.getInstance().postScenarioFilesTimeTracking(
                        UserManagement.getUserID(requireActivity()), notificationId, scenarioId, contentID, timeSpent).enqueue(new SimpleCallbackObject());
            }
            // Zeroing here, inside the non-zero check, stops the same seconds from being posted
            // again on a later pause.
            timeSpent = 0;
        }


        // Runs on every pause, whether or not any time was posted.
        FullScreenRotationSensor.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop runs before onDestroyView, so binding is still set here.
        binding.youtubePlayerView.enableBackgroundPlayback(false);

        Runtime.getRuntime().gc();
        System.gc();
    }


    @Override
    public void onDestroyView() {
        // The observer is removed and the player released while binding is still valid. Nulling
        // binding afterwards keeps the fragment from holding the view hierarchy once the view is
        // destroyed.
        getLifecycle().removeObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.release();
        binding = null;
        super.onDestroyView();
    }
}
