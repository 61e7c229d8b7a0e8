/*
 * Shows a third-party file link full screen in a WebView and reports to the backend how long it
 * was viewed. A static factory copies an ActionContent or CollectionResource into the argument
 * bundle. onCreateView reads those keys back into fields, and initUI picks one of three loading
 * setups from the url type byte. onResume records the start time once and installs a back-key
 * listener. onPause posts the shared-preference action total unless back was pressed, then posts
 * the inherited timeSpent to an endpoint chosen by userStatusId. The binding exists only from
 * onCreateView to onDestroyView.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FragmentThirdpartylinkwebfragmentBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;

import java.util.Calendar;

public class ThirdPartyLinkWebFragment extends BaseDeepFragment {
    private FragmentThirdpartylinkwebfragmentBinding binding;
    private String mUrlOrData;
    /**
     * Holds one of the URL_ constants from the arguments; initUI sends any value other than
     * URL_DROPBOX or URL_GOOGLE_DRIVE to the iframe branch.
     */
    private byte mType;
    private boolean isHtmlData;
    private String mName;
    private boolean isDigitalSignature;
    /**
     * Picks the time-tracking endpoint in onPause: 0 for action content, -1 to -4 for folder,
     * collection, glossary and scenario resources; any other value posts no timeSpent.
     */
    public int userStatusId;
    private int contentID, actionContentTemplateID;
    private int mActionID;
    private int mUserDownloadID;
    private int mScenarioId;
    private int notificationId;
    /**
     * Starts true and turns false only when the back key is released, so a later onPause skips
     * posting the stored action total.
     */
    private boolean paused = true;
    /**
     * Public and never changed here from 0; it is the status id in the record posted when
     * userStatusId is 0.
     */
    public int userActionStatusID = 0;

    /*Constants*/
    public static final byte URL_DROPBOX = 0;
    public static final byte URL_GOOGLE_DRIVE = 1;
    public static final byte URL_BOX = 2;

    @Override
    public String getToolbarTitle() {
        return mName;
    }

    /**
     * The bundle keys written here must match the ones onCreateView reads, or the fields silently
     * fall back to 0 or null.
     */
    public static ThirdPartyLinkWebFragment getInstance(ActionContent actionContent, byte url_type) {
        ThirdPartyLinkWebFragment fragment = new ThirdPartyLinkWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Url", actionContent.getContentUrl());
        bundle.putString("Name", actionContent.getContentName());
        bundle.putString("file_name", actionContent.getContentFileName());
        bundle.putInt("file_size", actionContent.getContentSize());
        bundle.putInt("actionContentId", actionContent.getContentID());
        bundle.putInt("action_content_template_id", actionContent.getActionContentTemplateID());
        bundle.putInt("user_status_id", actionContent.getUserStatusId());
        bundle.putInt("isShareable", actionContent.getIsShareable());
        bundle.putInt("isDownloadable", actionContent.getIsDownloadable());
        bundle.putInt("scenario_id", actionContent.getScenarioId());
        bundle.putInt("notification_id", actionContent.getNotificationID());
        bundle.putByte("url_type", url_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The resource's own ID is stored as action_content_template_id, which onPause sends when
     * userStatusId is -2; its notification comment id is stored as notification_id.
     */
    public static ThirdPartyLinkWebFragment getInstance(CollectionResource collectionResource, byte url_type)  {
        ThirdPartyLinkWebFragment fragment = new ThirdPartyLinkWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Url", collectionResource.getContentUrl());
        bundle.putString("Name", collectionResource.getContentFileName());
        bundle.putString("file_name", collectionResource.getContentFileName());
        bundle.putLong("file_size", collectionResource.getContentSize());
        bundle.putInt("action_content_template_id", collectionResource.getID());
        bundle.putInt("actionContentId", collectionResource.getContentId());
        bundle.putInt("user_status_id", collectionResource.getUserStatusId());
        bundle.putInt("isShareable", collectionResource.getIsSharable());
        bundle.putInt("isDownloadable", collectionResource.getIsDownloadable());
        bundle.putInt("scenario_id", collectionResource.getScenarioId());
        bundle.putInt("notification_id", collectionResource.getNotificationCommentId());
        bundle.putByte("url_type", url_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentThirdpartylinkwebfragmentBinding.inflate(inflater, container, false);
        hideActionBar();
        // Bundle getters return null, false or 0 for absent keys; neither factory puts isHTMLData,
        // actionID or userActionPackDownloadID, so those fields read false or 0 here.
        mUrlOrData = requireArguments().getString("Url");
        mName = requireArguments().getString("Name");
        isHtmlData = requireArguments().getBoolean("isHTMLData");
        mType = requireArguments().getByte("url_type");
        userStatusId = requireArguments().getInt("user_status_id");
        contentID = requireArguments().getInt("actionContentId");
        actionContentTemplateID = requireArguments().getInt("action_content_template_id");
        mActionID = requireArguments().getInt("actionID");
        mUserDownloadID = requireArguments().getInt("userActionPackDownloadID");
        mScenarioId = requireArguments().getInt("scenario_id");
        notificationId = requireArguments().getInt("notification_id");
        initUI();
        return binding.getRoot();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {
        // Dropbox links get JavaScript, zoom and wide-viewport fitting, and load the URL directly.
        if (mType == URL_DROPBOX) {
            setupWebViewBasics(binding.thirdpartylinkFullscreenWebView);
            binding.thirdpartylinkFullscreenWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            binding.thirdpartylinkFullscreenWebView.setScrollbarFadingEnabled(false);
            // Replaces the WebView's default user agent string with the literal text desktop.
            binding.thirdpartylinkFullscreenWebView.getSettings().setUserAgentString("desktop");
            binding.thirdpartylinkFullscreenWebView.loadUrl(mUrlOrData);
        } else if (mType == URL_GOOGLE_DRIVE) {
            // Google Drive links load with the WebView's default settings, because
            // setupWebViewBasics is not applied; JavaScript therefore stays off by default.
            binding.thirdpartylinkFullscreenWebView.loadUrl(mUrlOrData);
        } else {
            // Any other type, URL_BOX included, is shown inside an iframe on a generated HTML
            // page.
            setupWebViewBasics(binding.thirdpartylinkFullscreenWebView);
            binding.thirdpartylinkFullscreenWebView.setWebChromeClient(new WebChromeClient());
            binding.thirdpartylinkFullscreenWebView.getSettings().setAllowFileAccess(true);
            binding.thirdpartylinkFullscreenWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // The second call overrides the first, so plugins end up ON_DEMAND.
            binding.thirdpartylinkFullscreenWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            binding.thirdpartylinkFullscreenWebView.setWebViewClient(new WebViewClient());
            binding.thirdpartylinkFullscreenWebView.setVerticalScrollBarEnabled(true);
            // The iframe takes the display's full pixel size; on a 1080 by 2340 display the iframe
            // gets width 1080 and height 2340.
            DisplayMetrics outMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            // the URL is escaped so it cannot break out of the src attribute
            String data = "<!DOCTYPE html><html> <head> <meta charset=\"UTF-8\">" +
                    "<meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" /> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    " <link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" /></head> " +
                    "<body style=\"background:black;margin:0 0 0 0; padding:0 0 0 0;\"> <iframe width=' " + width + "' height='" + height + "' " +
                    "src=\"" + (mUrlOrData == null ? null : TextUtils.htmlEncode(mUrlOrData)) + "\" frameborder=\"0\"></iframe> </body> </html> ";
            // Relative links in the page, such as hdpi.css, resolve against the given http base
            // URL, and the inline page takes that origin.
            binding.thirdpartylinkFullscreenWebView.loadDataWithBaseURL("http://vimeo.com", data, "text/html", "UTF-8", null);
        }
        // This runs after every branch. A WebView holds one WebViewClient, so this replaces the
        // one set in the iframe branch.
        binding.thirdpartylinkFullscreenWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The load can finish after onDestroyView has cleared the binding, so the callback
                // stops here instead of touching views.
                if (binding == null) {
                    return;
                }
                // onPageFinished can fire before the page is fully loaded, so the spinner is
                // hidden and the WebView shown only at 100 percent progress.
                if (binding.thirdpartylinkFullscreenWebView.getProgress() == 100) {
                    if (binding.thirdpartylinkFullscreenProgressbar != null) {
                        binding.thirdpartylinkFullscreenProgressbar.setVisibility(View.GONE);
                    }
                    binding.thirdpartylinkFullscreenWebView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*Utils*/
    private void setupWebViewBasics(WebView webView) {
        // A scale of 1, together with overview mode and a wide viewport, starts fully zoomed out
        // so a wide page fits the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.thirdpartylinkFullscreenWebView.onResume();
        // The inherited startTime is set only on the first resume, so returning to the screen
        // keeps the original start.
        if (startTime == null) {
            startTime = Calendar.getInstance();
        }
        // The root view must be focusable and focused to receive key events for the listener
        // below.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener( (v, keyCode, event) -> {
            // Only the key-up of back is consumed, so one press acts once rather than on both down
            // and up.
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
        if (paused) {
            // Reads a running action total kept in default shared preferences, defaulting to 0,
            // and posts it under the stored user_status_id. The key is then removed, so a later
            // pause starts from 0 instead of sending the same total again.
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
        // Skipped while the inherited timeSpent is 0, so nothing is posted when no time was
        // recorded.
        if (timeSpent != 0) {
            // Example: a collection opened with userStatusId -2 posts timeSpent against
            // actionContentTemplateID, which that factory filled from the resource's ID.
            if (userStatusId == 0) {
                // For action content, the same record goes to two endpoints.
                TimeTrackingSimpleContent actt = new TimeTrackingSimpleContent(userActionStatusID, contentID);
                actt.timeSpent = timeSpent;
                BackendManager.getInstance().postTimeSpent(actt).enqueue(new SimpleCallbackObject());
                BackendManager.getInstance().postActionTimeSpent(actt).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -1) {
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -2) {
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTemplateID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -3) {
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -4) {
                // Scenario files also need the current user id, the notification id and the
                // scenario id.
                BackendManager.getInstance().postScenarioFilesTimeTracking(UserManagement.getUserID(requireActivity()), notificationId, mScenarioId, contentID, timeSpent).enqueue(new SimpleCallbackObject());
            }
            // The reset keeps a later pause from posting this amount a second time.
            timeSpent = 0;
        }
        FullScreenRotationSensor.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both calls ask the runtime for a garbage collection once the screen is no longer
        // visible.
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before super, and the page-finished callback checks for this
        // null.
        binding = null;
        super.onDestroyView();
    }
}
