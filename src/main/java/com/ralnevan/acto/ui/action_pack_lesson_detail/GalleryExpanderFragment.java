/*
 * Shows one image full screen with its name and scrollable caption, and reports viewing time when
 * the fragment pauses. The getInstance overloads put a URL and position, plus names and tracking
 * ids when built from content or a collection resource, into the arguments under fixed keys;
 * onCreateView copies them into fields and loads the image with Glide. onResume sets the inherited
 * startTime when empty and installs a back-key listener that clears the paused flag. onPause then
 * uses that flag and userStatusId to choose which time-tracking calls go to BackendManager, and
 * releases the rotation sensor.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.DetailExpandableImageBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.StatusBarHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Calendar;

public class GalleryExpanderFragment extends BaseDeepFragment {

    public static final String IMAGE_POSITION = "image_position";
    /**
     * Starts true and is set false only by the back-key listener; it never returns to true, so
     * after a back press onPause skips the action-total report.
     */
    private boolean paused = true;
    private String mName, mFileName, mUrl;
    private DetailExpandableImageBinding binding;
    /**
     * Copied from the arguments in onCreateView; no getInstance overload sets "isShareable" or
     * "isDownloadable", so for fragments built through them these read as 0.
     */
    private int position, userStatusId, contentID, actionContentTempID, userDownloadId, isShareable, isDownloadable, scenarioId, notificationId;
    /**
     * Cumulative pinch scale shared across ScaleListener calls; 1 means unscaled.
     */
    private float mScaleFactor = 1F;
    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * Sets only position and URL, so onCreateView reads a null name and caption and 0 for every
     * id; userStatusId is then 0, and onPause takes the ordinary-content branch with contentID 0.
     */
    public static GalleryExpanderFragment getInstance(String url, int position) {
        Bundle args = new Bundle();
        args.putInt(IMAGE_POSITION, position);
        args.putString("image_url", url);
        GalleryExpanderFragment galleryExpanderFragment = new GalleryExpanderFragment();
        galleryExpanderFragment.setArguments(args);
        return galleryExpanderFragment;
    }

    /**
     * @param content  of type ActionContent
     * @param position position of the image
     * @return A GalleryExpanderFragment
     */
    public static GalleryExpanderFragment getInstance(ActionContent content, int position) {
        // The file name goes under "image_caption" and is shown as the caption; each key here
        // matches a read in onCreateView.
        Bundle args = new Bundle();
        args.putInt(IMAGE_POSITION, position);
        args.putString("image_name", content.getContentName());
        args.putString("image_caption", content.getContentFileName());
        args.putString("image_url", content.getContentUrl());
        args.putInt("user_status_id", content.getUserStatusId());
        args.putInt("userActionPackDownloadID", content.getUserDownloadId());
        args.putInt("actionContentId", content.getContentID());
        args.putInt("action_content_template_id", content.getActionContentTemplateID());
        args.putInt("scenario_id", content.getScenarioId());
        args.putInt("notification_id", content.getNotificationID());
        GalleryExpanderFragment galleryExpanderFragment = new GalleryExpanderFragment();
        galleryExpanderFragment.setArguments(args);
        return galleryExpanderFragment;
    }

    public static GalleryExpanderFragment getInstance(CollectionResource resource, int position) {
        Bundle args = new Bundle();
        args.putInt(IMAGE_POSITION, position);
        args.putString("image_name", resource.getContentName());
        args.putString("image_caption", resource.getContentFileName());
        args.putString("image_url", resource.getContentUrl());
        args.putInt("user_status_id", resource.getUserStatusId());
        args.putInt("userActionPackDownloadID", resource.getUserDownloadId());
        args.putInt("actionContentId", resource.getContentId());
        // Unlike the ActionContent overload, the template-id key holds the resource's own ID,
        // which onPause sends for collection tracking (userStatusId -2), and the notification key
        // holds the notification comment id.
        args.putInt("action_content_template_id", resource.getID());
        args.putInt("scenario_id", resource.getScenarioId());
        args.putInt("notification_id", resource.getNotificationCommentId());
        GalleryExpanderFragment galleryExpanderFragment = new GalleryExpanderFragment();
        galleryExpanderFragment.setArguments(args);
        return galleryExpanderFragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.image);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        binding = DetailExpandableImageBinding.inflate(inflater, container, false);
        hideActionBar();
        // ScrollingMovementMethod lets a long caption scroll inside its TextView instead of being
        // cut off.
        binding.actionCaptionName.setMovementMethod(new ScrollingMovementMethod());
        mName = requireArguments().getString("image_name");
        mFileName = requireArguments().getString("image_caption");
        position = requireArguments().getInt(IMAGE_POSITION);
        mUrl = requireArguments().getString("image_url");
        userStatusId = requireArguments().getInt("user_status_id");
        contentID = requireArguments().getInt("actionContentId");
        actionContentTempID = requireArguments().getInt("action_content_template_id");
        userDownloadId = requireArguments().getInt("userActionPackDownloadID");
        isShareable = requireArguments().getInt("isShareable");
        isDownloadable = requireArguments().getInt("isDownloadable");
        scenarioId = requireArguments().getInt("scenario_id");
        notificationId = requireArguments().getInt("notification_id");
        binding.actionImageName.setText(mName);
        binding.actionCaptionName.setText(mFileName);
        // Status-bar tinting is switched off while the image is shown full screen.
        StatusBarHelper.getmSystemBarTintManager().setStatusBarTintEnabled(false);
        // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image in Glide's disk cache
        // rather than the original download.
        Glide.with(binding.inPictureImage.getContext())
                .load(mUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.inPictureImage);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().hide();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only when empty, so a later resume does not overwrite a start time that is already
        // set.
        if (startTime == null) {
            startTime = Calendar.getInstance();
        }
        // The root view must be focusable in touch mode and hold focus, otherwise it never
        // receives the back key event.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {

            // Only the release of the back key is handled: it clears paused before navigating
            // back, and returning true consumes the event. Every other event returns false and
            // goes on to the normal handlers.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                paused = false;
                requireActivity().onBackPressed();
                return true;
            } else {
                return false;
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (paused) {
            // Runs unless the back key was used: reports the shared "action_total_time_spent"
            // against the stored "user_status_id" (each 0 when absent), then removes the total so
            // it is not reported twice.
            int totalActionTimeSpent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            int actionStatusId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
            TimeTrackingSimpleContent timeTrackingSimpleContent2 = new TimeTrackingSimpleContent(actionStatusId);
            timeTrackingSimpleContent2.setTimeSpent(totalActionTimeSpent);
            timeTrackingSimpleContent2.setStartTime(null);
            BackendManager.getInstance()
                    .postActionTimeSpent(timeTrackingSimpleContent2)
                    .enqueue(new SimpleCallbackObject());
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove("action_total_time_spent");
            editor.apply();
        }
        // userStatusId = -1 -> folder resource tracking
        // userStatusId = -2 -> collection resource tracking
        // userStatusId = -3 -> glossary resource tracking
        // userStatusId = -4 -> scenario resource tracking
        if (timeSpent != 0) {
            // Status 0 is ordinary action content: one record holding status and content id is
            // posted to both the content and the action time endpoints.
            if (userStatusId == 0) {
                TimeTrackingSimpleContent timeTrackingSimpleContent = new TimeTrackingSimpleContent(userStatusId, contentID);
                timeTrackingSimpleContent.setTimeSpent(timeSpent);
                BackendManager.getInstance().postTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());
                BackendManager.getInstance().postActionTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -1) {
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -2) {
                // Collection tracking identifies the item by actionContentTempID, not contentID.
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTempID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -3) {
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -4) {
                // Scenario tracking also needs the user id from UserManagement plus the
                // notification and scenario ids read from the arguments.
                BackendManager.getInstance().postScenarioFilesTimeTracking(UserManagement.getUserID(getActivity()), notificationId, scenarioId, contentID, timeSpent).enqueue(new SimpleCallbackObject());
            }
            // Reset whatever the status, so with a status outside 0 to -4 the time is dropped, and
            // a later pause does not send it again.
            timeSpent = 0;
        }
        // Released on every pause, whether or not any tracking call was made above.
        FullScreenRotationSensor.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both calls only request a collection; the runtime decides whether one runs.
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the field does not keep the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Factors compound: from 2.0 a step of 1.5 gives 3.0, and from 8.0 the same step gives
            // 12.0, which the clamp below cuts to 10.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            // The same factor on both axes keeps the image's aspect ratio.
            binding.inPictureImage.setScaleX(mScaleFactor);
            binding.inPictureImage.setScaleY(mScaleFactor);
            return true;
        }
    }
}
