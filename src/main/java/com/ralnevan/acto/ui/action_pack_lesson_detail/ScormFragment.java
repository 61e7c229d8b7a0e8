/*
 * Shows a SCORM lesson in a WebView. When the device is online and the downloaded status is 0 or
 * 1, it loads the lesson from its remote URL; otherwise it builds a local index.html path and
 * hands it to an offline player through ScormFileManager. Both getInstance factories write the
 * same argument keys, which onCreateView reads back before initUI picks the load path. onResume
 * registers the rotation sensor, records a start time and installs a back-key listener. onPause
 * posts the collected time to a backend endpoint chosen by userStatusId, and the paused flag
 * decides whether the stored action total is also sent.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralnevan.acto.BuildConfig;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.DetailWebviewBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.web.WebViewHelper;

import java.util.Calendar;

public class ScormFragment extends BaseDeepFragment {
    private String mUrl, mName,mScormCourseID,mScormRegistrID;
    public int userStatusId;
    /**
     * downloadedStatus is -1 when the argument is missing, and -1 always sends initUI down the
     * offline path.
     */
    private int contentID, actionContentTempID, userDownloadId, isShareable, isDownloadable,scenarioId,notificationId,downloadedStatus;
    /**
     * Starts true, and only the back-key listener sets it false. Nothing in this class sets it
     * back, so once back is pressed, onPause skips posting the stored action total.
     */
    private boolean paused = true;
    /**
     * Nothing in this class assigns this. It is passed as the status id when userStatusId is 0 in
     * onPause.
     */
    public int userActionStatusID=0;
    /**
     * Holds the view only between onCreateView and onDestroyView.
     */
    private DetailWebviewBinding binding;
    private RSOfflinePlayer rsOfflinePlayer;
    private String scormLocalPath;

    /**
     * localPath must end with a path separator, because initUI appends the package folder and
     * "/index.html" to it directly. downloaded picks the online path in initUI only when it is 0
     * or 1.
     */
    public static ScormFragment getInstance(ActionContent content,String localPath, int downloaded) {

        Bundle args = new Bundle();
        args.putInt("user_status_id", content.getUserStatusId());
        args.putInt("userActionPackDownloadID", content.getUserDownloadId());
        args.putInt("actionContentId", content.getContentID());
        args.putInt("action_content_template_id", content.getActionContentTemplateID());
        args.putString("Url", content.getContentUrl());
        args.putString("localFilePath", content.getLocalFilePath());
        args.putString("Name", content.getContentFileName());
        args.putInt("isShareable", content.getIsShareable());
        args.putInt("isDownloadable", content.getIsDownloadable());
        args.putInt("scenario_id", content.getScenarioId());
        args.putInt("notification_id", content.getNotificationID());
        args.putString("scorm_course_id", content.getScormCourseId());
        args.putString("scorm_registration_id", content.getScormRegistrationId());
        args.putString("local_path", localPath);
        args.putInt("scorm_downloaded", downloaded);
        ScormFragment ft = new ScormFragment();
        ft.setArguments(args);
        return ft;
    }

    /**
     * The resource's own ID is stored as the template id, which is what onPause posts for
     * collection resources (userStatusId -2). The comment id of the notification fills the
     * notification slot.
     */
    public static ScormFragment getInstance(CollectionResource resource,String localPath, int downloaded) {

        Bundle args = new Bundle();
        args.putInt("user_status_id", resource.getUserStatusId());
        args.putInt("userActionPackDownloadID", resource.getUserDownloadId());
        args.putInt("actionContentId", resource.getContentId());
        args.putInt("action_content_template_id", resource.getID());
        args.putString("Url", resource.getContentUrl());
        args.putString("localFilePath", resource.getContentUrl());
        args.putString("Name", resource.getContentFileName());
        args.putInt("isShareable", resource.getIsSharable());
        args.putInt("isDownloadable", resource.getIsDownloadable());
        args.putInt("scenario_id", resource.getScenarioId());
        args.putInt("notification_id", resource.getNotificationCommentId());
        args.putString("scorm_course_id", resource.getScormCourseId());
        args.putString("scorm_registration_id", resource.getScormRegistrationId());
        args.putString("local_path", localPath);
        args.putInt("scorm_downloaded", downloaded);
        ScormFragment ft = new ScormFragment();
        ft.setArguments(args);
        return ft;
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.scorm);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailWebviewBinding.inflate(inflater, container, false);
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
        mScormCourseID = requireArguments().getString("scorm_course_id");
        mScormRegistrID = requireArguments().getString("scorm_registration_id");
        // The -1 default only applies if the key was never written, so a fragment built without a
        // factory always plays offline.
        downloadedStatus = requireArguments().getInt("scorm_downloaded", -1);
        /* user status id tells if its from a collection , action content or folder ... */
        /* userstatusid = -1 if its folder, -2 if its collection, and 0 if its a normal action . */
        scormLocalPath = requireArguments().getString("local_path");
        // This runs after every argument has been copied, because initUI reads mUrl,
        // downloadedStatus, the SCORM ids and scormLocalPath.
        initUI();
        return binding.getRoot();
    }

    private void initUI() {
        // Both conditions are needed for online loading. Online with status -1 or 2 still plays
        // offline, and so does status 1 with no network.
        if (isOnline()) {
            if (downloadedStatus == 0 || downloadedStatus == 1) {
                //online normal
                WebViewHelper.loadFromUrl(this, binding.detailWeb, binding.webProgressbar, mUrl);
                // Remote debugging of the WebView is on only in debug builds, and the same call is
                // repeated at the end of the offline path.
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
                return;
            }
        }
        // On the offline path, the progress bar is hidden and the web view shown only when a URL
        // was passed.
        if (mUrl != null) {
            binding.webProgressbar.setVisibility(View.GONE);
            binding.detailWeb.setVisibility(View.VISIBLE);
        }
        new RSOfflinePlayer(getActivity());
        // For example, a localPath of "/files/scorm/" becomes "/files/scorm/<package
        // name>/index.html", where the package name comes from the course id.
        scormLocalPath+=RSOfflinePlayer.getPackageName(mScormCourseID)+"/index.html";
        rsOfflinePlayer = new RSOfflinePlayer(getActivity(),scormLocalPath);
       // Hands the player, the course and registration ids, the web view and the content container
       // to the offline setup.
       ScormFileManager.setupScormOffline(this,rsOfflinePlayer,mScormCourseID,mScormRegistrID,false,
               binding.detailWeb, getActivity(), binding.contentContainer);

        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        FullScreenRotationSensor.register(getActivity());
        // The start time is only set when none is held, so a later resume keeps the earlier value.
        if (startTime == null) {
            startTime = Calendar.getInstance();
        }

        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        // On release of back, this clears paused and pops the back stack. Every key event,
        // including that one, is then forwarded to the activity's onKeyDown, and its result is
        // returned.
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    paused = false;
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }
            return requireActivity().onKeyDown(keyCode, event);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if(paused){
            // These read the preference keys, not this fragment's fields. The action total is
            // removed after posting so the next pause does not send it again, while the stored
            // user_status_id is kept.
            int timeSpentTotal = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            int userListStatusID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
            TimeTrackingSimpleContent actt = new TimeTrackingSimpleContent(userListStatusID);
            actt.setTimeSpent(timeSpentTotal);
            actt.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(actt).enqueue(new SimpleCallbackObject());

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.remove("action_total_time_spent");
            editor.apply();
        }

        // The endpoint is chosen by userStatusId: 0 posts to both the simple and the action
        // endpoints, -1 to folder, -2 to collection using the template id, -3 to glossary, and -4
        // to scenario with the user, notification and scenario ids. Any other value posts nothing,
        // but the counter is still reset.
        if (timeSpent != 0) {
            if (userStatusId == 0) {
                TimeTrackingSimpleContent actt = new TimeTrackingSimpleContent(userActionStatusID, contentID);
                actt.setTimeSpent(timeSpent);
                BackendManager.getInstance().postTimeSpent(actt).enqueue(new SimpleCallbackObject());
                BackendManager.getInstance().postActionTimeSpent(actt).enqueue(new SimpleCallbackObject());

            } else if (userStatusId == -1) {
                //Coming from foldercontent
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent,1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -2) {
                //Coming from collectionresource
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTempID, timeSpent,1).enqueue(new SimpleCallbackObject());
            }else if (userStatusId == -3) {
               BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID,timeSpent).enqueue(new SimpleCallbackObject());
            }else if (userStatusId == -4) {
                BackendManager.getInstance().postScenarioFilesTimeTracking(UserManagement.getUserID(requireActivity()),notificationId,scenarioId,contentID,timeSpent).enqueue(new SimpleCallbackObject());
            }
            // Clearing the counter stops the next pause from posting the same seconds again.
            timeSpent = 0;
        }
         // This releases the sensor registered in onResume, and it runs on every pause whatever
         // branch was taken.
         FullScreenRotationSensor.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }
    @Override
    public void onDestroyView() {
        // The binding is dropped before super so the fragment does not keep the destroyed view
        // hierarchy.
        binding=null;
        super.onDestroyView();
    }
}
