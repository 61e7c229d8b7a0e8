/*
 * Shows one lesson or resource in a WebView and reports how long it was viewed. A factory method
 * packs an ActionContent or CollectionResource into fragment arguments. onCreateView reads them
 * back, and initUI then hands off to the support fragment, renders raw HTML, or loads a URL,
 * wrapping office-document URLs in an embedded viewer. When the name marks a digital signature, a
 * button asks the backend whether the signature was completed and, if so, tells the listener.
 * onResume records a start time and catches the back key, and onPause posts the time spent to the
 * endpoint chosen by userStatusId, then zeroes it.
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
import androidx.annotation.Nullable;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.SignatureObject;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.DetailWebviewBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.web.WebViewHelper;

import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;

public class GeneralWebFragment extends BaseDeepFragment {

    private DetailWebviewBinding binding;

    private String mUrlOrData;
    private String mName;

    private int contentID;
    private boolean isHtmlData;
    private int mActionID;
    private int mUserDownloadID;
    private int mScenarioId;
    private int notificationId;
    private int actionContentTemplateID;
    private boolean isDigitalSignature;
    /**
     * Starts true and is cleared only when the back key is handled in onResume; while it is true,
     * onPause posts and removes the action total time stored in shared preferences.
     */
    private boolean paused = true;

    /**
     * Selects the time-tracking endpoint in onPause: 0 for action content, -1 folder, -2
     * collection, -3 glossary and -4 scenario; any other value posts nothing.
     */
    public int userStatusId = 0;
    /**
     * Read only by the userStatusId 0 report, and stays 0 unless it is set from outside.
     */
    public int userActionStatusID = 0;

    /**
     * The keys written here must match the reads in onCreateView; isHTMLData decides whether Url
     * holds markup or an address.
     */
    public static GeneralWebFragment getInstance(ActionContent content, boolean isHTMLData) {
        GeneralWebFragment fragment = new GeneralWebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Url", content.getContentUrl());
        bundle.putString("Name", content.getContentName());
        bundle.putInt("user_status_id", content.getUserStatusId());
        bundle.putInt("actionContentId", content.getContentID());
        bundle.putInt("actionID", content.getActionID());
        bundle.putInt("userActionPackDownloadID", content.getUserDownloadId());
        bundle.putInt("scenario_id", content.getScenarioId());
        bundle.putInt("action_content_template_id", content.getActionContentTemplateID());
        bundle.putInt("notification_id", content.getNotificationID());
        bundle.putBoolean("isHTMLData", isHTMLData);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * actionID is not put here, so mActionID reads back as 0 for a collection resource; the
     * collection's own ID goes under the template key that the -2 time-tracking branch uses.
     */
    public static GeneralWebFragment getInstance(CollectionResource content, boolean isHTMLData) {
        GeneralWebFragment fragment = new GeneralWebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Url", content.getContentUrl());
        bundle.putString("Name", content.getContentName());
        bundle.putInt("user_status_id", content.getUserStatusId());
        bundle.putInt("actionContentId", content.getContentId());
        bundle.putInt("scenario_id", content.getScenarioId());
        bundle.putInt("action_content_template_id", content.getID());
        bundle.putInt("userActionPackDownloadID", content.getUserDownloadId());
        bundle.putInt("scenario_id", content.getScenarioId());
        bundle.putBoolean("isHTMLData", isHTMLData);
        bundle.putInt("notification_id", content.getNotificationCommentId());

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return mName;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DetailWebviewBinding.inflate(inflater, container, false);
        hideActionBar();

        // requireArguments throws if the fragment was built without a factory method, and any int
        // key that is absent reads as 0.
        mUrlOrData = requireArguments().getString("Url");
        mName = requireArguments().getString("Name");
        isHtmlData = requireArguments().getBoolean("isHTMLData");
        userStatusId = requireArguments().getInt("user_status_id");
        contentID = requireArguments().getInt("actionContentId");
        actionContentTemplateID = requireArguments().getInt("action_content_template_id");
        mActionID = requireArguments().getInt("actionID");
        mUserDownloadID = requireArguments().getInt("userActionPackDownloadID");
        mScenarioId = requireArguments().getInt("scenario_id");
        notificationId = requireArguments().getInt("notification_id");

        // Signature mode is chosen by an exact, case-sensitive match on the content name.
        if (mName.equals("Digital Signature")) {
            isDigitalSignature = true;
        }

        initUI();
        return binding.getRoot();
    }

    GeneralWebFragmentListener mListener;

    public void setListener(GeneralWebFragmentListener listener) {
        this.mListener = listener;
    }

    public interface GeneralWebFragmentListener {
        void digitalSignatureConfirmed();
    }

    private void initUI() {
        // This exact support address is not loaded here; instead the help-desk fragment replaces
        // this one in the container and is added to the back stack, so back returns here.
        if (mUrlOrData.equals("https://support.vendor.example/for-reps")) {
            // goto intercom fragment
            IntercomSupportMainFragment fragment = new IntercomSupportMainFragment();
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, "findThisFragment")
                    .addToBackStack(null)
                    .commit();
        } else if (isHtmlData) {
            WebViewHelper.loadFromString(binding.detailWeb, binding.webProgressbar, mUrlOrData);
        } else {
            // These are plain substring checks anywhere in the string, so a path that merely
            // contains doc also matches; docx, xlsx and pptx are already covered by doc, xls and
            // ppt.
            if (mUrlOrData.contains("pdf")
                    || mUrlOrData.contains("PDF")
                    || mUrlOrData.contains("doc")
                    || mUrlOrData.contains("docx")
                    || mUrlOrData.contains("xls")
                    || mUrlOrData.contains("xlsx")
                    || mUrlOrData.contains("ppt")
                    || mUrlOrData.contains("pptx")) {
                // For example, a URL ending in guide.pdf becomes the viewer URL, with that address
                // appended as its url parameter and embedded mode turned on.
                mUrlOrData = "http://docs.google.com/viewer?url=" + mUrlOrData + "&embedded=true";
            }
            WebViewHelper.loadFromUrl(this, binding.detailWeb, binding.webProgressbar, mUrlOrData);
        }


        if (isDigitalSignature) {
            binding.detailSignatureSubmitted.setVisibility(View.VISIBLE);
            binding.detailSignatureSubmitted.setEnabled(true);

            binding.detailSignatureSubmitted.setOnClickListener(v -> {
                // Disabled at once so repeated taps cannot start parallel checks; it is re-enabled
                // on error or on an incomplete signature, and stays disabled after success.
                binding.detailSignatureSubmitted.setEnabled(false);
                Observable<SignatureObject> mSignature = BackendManager.getInstance().checkSignature(this.mActionID, this.mUserDownloadID);

                bindObservableAndSubscribe(mSignature, new Subscriber<SignatureObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        SweetAlert.createSweetAlert(getActivity(), e);
                        binding.detailSignatureSubmitted.setEnabled(true);
                    }

                    @Override
                    public void onNext(SignatureObject signatureObject) {
                        if (signatureObject.isSignatureCompleted()) {
                            // Nothing is notified if setListener has not been called.
                            if (mListener != null) {
                                mListener.digitalSignatureConfirmed();
                            }
                        } else {
                            binding.detailSignatureSubmitted.setEnabled(true);
                            SweetAlert.createSweetWarningMessage(getContext(), getString(R.string.user_error), getString(R.string.confirm_signature_not_submitted)).show();
                        }
                    }
                });
            });
        } else {
            // Non-signature content hides and disables the button, and its click handler is never
            // set.
            binding.detailSignatureSubmitted.setVisibility(View.GONE);
            binding.detailSignatureSubmitted.setEnabled(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        FullScreenRotationSensor.register(getActivity());
        // Only the first resume sets the start, so returning from a pause keeps the earlier start
        // time.
        if (startTime == null)
            startTime = Calendar.getInstance();
        // The root view must be focusable and focused to receive the key events handled by the
        // listener below.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // Leaving by the back key clears paused, so the pause that follows skips the
                // shared-preference action total.
                paused = false;
                requireActivity().onBackPressed();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        if (paused) {
            //ACTION CONTENT TIME SPENT
            int totalActionTimeSpent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            int user_status_id = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
            TimeTrackingSimpleContent timeTrackingSimpleContent = new TimeTrackingSimpleContent(user_status_id);
            timeTrackingSimpleContent.setTimeSpent(totalActionTimeSpent);
            timeTrackingSimpleContent.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.remove("action_total_time_spent");
            editor.apply();

        }

        // Nothing is posted for any status when no time was accumulated.
        if (timeSpent != 0) {
            if (userStatusId == 0) {
                // Status 0 sends the same object to both the content endpoint and the action
                // endpoint.
                TimeTrackingSimpleContent timeTrackingSimpleContent = new TimeTrackingSimpleContent(userActionStatusID, contentID);
                timeTrackingSimpleContent.timeSpent = timeSpent;
                BackendManager.getInstance().postTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());
                BackendManager.getInstance().postActionTimeSpent(timeTrackingSimpleContent).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -1) {
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -2) {
                // The collection branch keys on the template ID rather than on contentID.
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTemplateID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -3) {
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -4) { // Scenario
                BackendManager.getInstance().postScenarioFilesTimeTracking(UserManagement.getUserID(requireActivity()), notificationId, mScenarioId, contentID, timeSpent).enqueue(new SimpleCallbackObject());
            }
            // Reset after every branch, including unknown statuses, so the same amount is not
            // reported on a later pause.
            timeSpent = 0;
        }

        // Releases the rotation sensor registered in onResume.
        FullScreenRotationSensor.release();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops the view references, since the fragment instance can outlive its view.
        binding = null;
        super.onDestroyView();
    }

}
