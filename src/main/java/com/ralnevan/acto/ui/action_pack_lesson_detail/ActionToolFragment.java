/*
 * Shows an editable rich-text action tool for one action, lets the user save or reset the answer,
 * and reports time spent to the backend. getInstance packs the arguments, onCreateView unpacks
 * them and starts a timer, and initUI wires up the buttons and requests the action's contents;
 * freshSummary then writes the result into the editor. The timer in mStartTime runs from resume to
 * pause, and each pause or confirmed save sends the elapsed whole seconds with the current HTML
 * through mTrackObject. The paused flag decides whether onPause also posts the stored action total
 * time.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionToolUpdate;
import com.ralnevan.acto.data.models.CustomActionContent;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FgActiontool3Binding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.SweetAlert;

import java.util.Calendar;

import rx.Subscriber;

/**
 * Save and Reset show their disabled state by dropping alpha to 0.25 as well as through
 * setEnabled, because their tint is the same theme color in every state.
 */
public class ActionToolFragment extends BaseDeepFragment {
    private FgActiontool3Binding binding;
    private int mActionID;
    private int mThemeColorCode;
    private int mUserStatusID;
    private int mUserDownloadID;
    private int mUserID;
    private String mInstruction;
    private String mHtmlOverall;
    /**
     * Read from the arguments; it means a response already exists on the server, and it picks both
     * the Save button label and which text freshSummary shows.
     */
    private boolean mSavedBefore;
    private boolean mCompleteBefore;
    private boolean mCurrentLearningThisOne;

    /**
     * Set only after a save is confirmed on this screen; together with mSavedContent it lets a
     * later refetch show the just-saved HTML when mSavedBefore is false.
     */
    private boolean mSavedHereBefore;
    private String mSavedContent;
    /**
     * Null while the timer is stopped; onResume restarts it only when it is null, so a running
     * start time is never overwritten.
     */
    private Calendar mStartTime;
    private int mTimeSpent = 0;
    /**
     * Reused for every status patch sent from this screen; its content, start time and seconds are
     * overwritten before each send.
     */
    private ActionToolUpdate mTrackObject;

    // cleared when the user leaves through save or back, so onPause skips posting the action total time
    private boolean paused = true;

    /**
     * Every key put here must match the key read back in onCreateView; isStarted is stored as
     * save_before and isCurrent as current_learning_this.
     */
    public static ActionToolFragment getInstance(int themeColor, int userDownloadID, int actionID, int userStatusID, int userID, String instruction, String htmlOverall, boolean isStarted, boolean isComplete, boolean isCurrent) {
        ActionToolFragment fragment = new ActionToolFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("theme_color", themeColor);
        bundle.putInt("actionID", actionID);
        bundle.putInt("userDownloadID", userDownloadID);
        bundle.putInt("user_status_id", userStatusID);
        bundle.putInt("user_id", userID);
        bundle.putString("instruction", instruction);
        bundle.putString("html_overall", htmlOverall);
        bundle.putBoolean("save_before", isStarted);
        bundle.putBoolean("complete_before", isComplete);
        bundle.putBoolean("current_learning_this", isCurrent);
        fragment.setArguments(bundle);
        return fragment;
    }

    // life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FgActiontool3Binding.inflate(inflater,container,false);
        showActionBar();
        mThemeColorCode = requireArguments().getInt("theme_color");
        mActionID = requireArguments().getInt("actionID");
        mUserDownloadID = requireArguments().getInt("userDownloadID");
        mUserStatusID = requireArguments().getInt("user_status_id");
        mUserID = requireArguments().getInt("user_id");
        // Built from the user status ID read just above, so it must stay after that line.
        mTrackObject = new ActionToolUpdate(mUserStatusID);
        mInstruction = requireArguments().getString("instruction");
        mHtmlOverall = requireArguments().getString("html_overall");

        mSavedBefore = requireArguments().getBoolean("save_before");
        mCompleteBefore = requireArguments().getBoolean("complete_before");
        mCurrentLearningThisOne = requireArguments().getBoolean("current_learning_this");

        // The timer starts when the view is created, so time before the first onResume is counted
        // as well.
        mStartTime = Calendar.getInstance();

        initUI();

        return binding.getRoot();
    }

    private void initUI() {
        // Four state sets all map to the same theme color, so the tint does not change with the
        // enabled or pressed state.
        int[][] colorStateList = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}, new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_pressed}};
        int[] colorList = new int[]{mThemeColorCode, mThemeColorCode, mThemeColorCode, mThemeColorCode};
        ColorStateList myList = new ColorStateList(colorStateList, colorList);

        ViewCompat.setBackgroundTintList(binding.actionToolSummary, myList);
        // Shows the summary button straight away when an overall HTML URL was passed in;
        // freshSummary may later show it, or replace its click handler, using the server's URL.
        if (!StringDataHelper.isNull(mHtmlOverall)) {
            binding.actionToolSummary.setVisibility(View.VISIBLE);
            ActionContent mActionContent = new ActionContent();
            mActionContent.setContentUrl(mHtmlOverall);
            mActionContent.setContentName(getString(R.string.action_tool));
            mActionContent.setUserStatusId(mUserStatusID);
            // open summary when user click on the button
            binding.actionToolSummary.setOnClickListener(v -> openFragment(GeneralWebFragment.getInstance(mActionContent, true)));
        }

        // save button disabled first
        if( !mCompleteBefore && !mCurrentLearningThisOne ){
            // disabled button save
            saveButtonDisabled();
        }else{
            // this work for complete before and current Learning
            saveButtonEnabled();
        }

        // Reset starts disabled and is enabled just below only when a response was saved before;
        // typing later enables both buttons.
        resetButtonDisabled();

        ViewCompat.setBackgroundTintList(binding.actionToolSave, myList);
        if (mSavedBefore) {
            binding.actionToolSave.setText(getText(R.string.update));
            // rest button can be pressed
            resetButtonEnabled();
        } else {
            binding.actionToolSave.setText(getText(R.string.save));
            resetButtonDisabled();
        }
        // Tapping Save clears paused, so the pause that follows does not post the stored total,
        // and disables Save so it cannot be pressed twice while the dialog is open; the real work
        // waits for the confirm button.
        binding.actionToolSave.setOnClickListener(v -> {
            paused = false;
            // disabled save button on first press
            saveButtonDisabled();

            // show success message
            SweetAlert.createSweetInfoMessage(getActivity(), "",getString(R.string.success_response)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sDialog -> {
                sDialog.dismiss();
                // mListener is called without a null check, so setListener must be called before a
                // save can be confirmed.
                mListener.actionToolSaved();
                mSavedHereBefore = true;
                mSavedContent = binding.rtEditText.getHtml();

                Calendar mEndTime = Calendar.getInstance();
                mTrackObject.setContent(mSavedContent);
                mTrackObject.setStartTime(mStartTime);
                // Whole seconds since the timer started, truncated: 125900 ms elapsed gives 125.
                mTimeSpent = (int) ((mEndTime.getTimeInMillis() - mStartTime.getTimeInMillis()) / 1000);
                mTrackObject.setTimeSpent(mTimeSpent);
                mStartTime = null;
                mTimeSpent = 0;
                // submit the save to the backend
                mSavedContent = binding.rtEditText.getHtml();
                mTrackObject.setStartTime(null);

                // Restarts the timer, so the pause caused by leaving below counts only the moments
                // after this save.
                mStartTime = Calendar.getInstance();

                // Sent with the HTML read at confirm time, the seconds counted above and a null
                // start time, as set just above.
                BackendManager.getInstance().patchActionToolStatus2(mTrackObject).enqueue(new SimpleCallbackObject());
                // Zeroes both the counter and the object's seconds once the request is queued.
                mTimeSpent = 0;
                mTrackObject.setTimeSpent(mTimeSpent);
                // Refetches the contents so the editor and the summary button reflect the save;
                // with mSavedBefore false, the editor now gets mSavedContent because
                // mSavedHereBefore is true.
                bindObservableAndSubscribe(BackendManager.getInstance().getActionContentsWithUserData(mActionID ,mUserDownloadID), freshSummary());

                // Leaves the screen, and onPause then runs with paused already false.
                requireActivity().onBackPressed();
            }).show();

        });

        ViewCompat.setBackgroundTintList(binding.actionToolReset, myList);
        // Asks for confirmation; on confirm the editor goes back to the instruction HTML and both
        // buttons stay disabled until the text changes again.
        binding.actionToolReset.setOnClickListener(view -> {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("")
                    .setContentText(getString(R.string.reset_comfirm))
                    .setConfirmText(getString(R.string.reset))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmClickListener(sweetAlertDialog1 -> {
                        binding.rtEditText.setHtml(mInstruction);

                        // as we are reset it, disabled save and reset button
                        saveButtonDisabled();
                        resetButtonDisabled();

                        sweetAlertDialog1.dismiss();

                    });

            sweetAlertDialog.show();

            // The dialog's buttons are looked up after show(), once its layout exists, and given
            // equal margins; both casts assume these ids resolve to Buttons.
            Button confirmButton = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
            Button cancelButton = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            params2.setMargins(3,2,3,2);

            confirmButton.setPadding(20,20,20,20);
            cancelButton.setLayoutParams(params2);
            confirmButton.setLayoutParams(params2);
        });

        // use this method to detect text change and enabled the save button
        binding.rtEditText.setOnTextChangeListener(html -> {
            // Any edit, including one made after a reset, re-enables both Save and Reset.
            saveButtonEnabled();
            resetButtonEnabled();
        });

        // First fetch of the action's contents with user data; freshSummary fills the editor when
        // the result arrives.
        bindObservableAndSubscribe(BackendManager.getInstance().getActionContentsWithUserData(mActionID, mUserDownloadID), freshSummary());
    }

    private void resetButtonEnabled() {
        binding.actionToolReset.setEnabled(true);
        binding.actionToolReset.setAlpha(1f);
    }

    private void resetButtonDisabled() {
        binding.actionToolReset.setEnabled(false);
        binding.actionToolReset.setAlpha(0.25f);
    }

    private void saveButtonEnabled() {
        binding.actionToolSave.setEnabled(true);
        binding.actionToolSave.setAlpha(1f);
    }

    private void saveButtonDisabled(){
        binding.actionToolSave.setEnabled(false);
        binding.actionToolSave.setAlpha(0.25f);
    }

    ActionToolFragment.ActionToolListener mListener;

    public void setListener(ActionToolFragment.ActionToolListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns a new subscriber for each fetch. Errors and completion are ignored, so a failed
     * fetch leaves the editor as it was.
     */
    private Subscriber<CustomActionContent> freshSummary() {
        return new Subscriber<CustomActionContent>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CustomActionContent customActionContent) {
                String content;
                // Chooses the editor text: the server's stored response when one existed before
                // opening, else the HTML saved on this screen, else the blank instruction
                // template.
                if (mSavedBefore) {
                    content = customActionContent.getUserActionToolStatus().getActionToolResponse();
                } else {
                    if (mSavedHereBefore) {
                        content = mSavedContent;
                    } else {
                        content = mInstruction;
                    }
                }
                binding.rtEditText.setHtml(content);

                // Shows the summary button only when the server returns an overall HTML URL. It is
                // never hidden here, so a button already shown from the arguments stays visible.
                if (!StringDataHelper.isNull(customActionContent.getUserActionPackDownload().getActionToolFormStatusOverallHTML())) {
                    binding.actionToolSummary.setVisibility(View.VISIBLE);

                    // open summary when user click on the button
                    binding.actionToolSummary.setOnClickListener(v -> {
                        ActionContent mActionContent = new ActionContent();
                        mActionContent.setContentUrl(customActionContent.getUserActionPackDownload().getActionToolFormStatusOverallHTML());
                        mActionContent.setContentName(getString(R.string.action_tool));
                        mActionContent.setUserStatusId(mUserStatusID);
                        openFragment(GeneralWebFragment.getInstance(mActionContent, true));
                    });
                }
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FullScreenRotationSensor.release();
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();

        // resume the timer here
        if (mStartTime == null) {
            mStartTime = Calendar.getInstance();
        }

        // The root view takes focus so that its key listener receives the hardware back key.
        View focusView = requireView();
        focusView.setFocusableInTouchMode(true);
        focusView.requestFocus();
        focusView.setOnKeyListener((v, keyCode, event) -> {

            // Only key-up is handled, so the back action fires once per tap; returning false lets
            // the key-down and all other keys pass on.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    paused = false;
                    requireActivity().onBackPressed();
                    return true; // We've handled the back key presses.
                }
            }
            return false; // do default. Let it propagate.
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unless the user left through save or back, posts the stored action total time and user
        // status ID from default preferences, each 0 when missing. The local mTrackObject hides
        // the field, which is used again below.
        if (paused) {
            int actionTotalTimeSpent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            int actionUserStatusID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);

            TimeTrackingSimpleContent mTrackObject = new TimeTrackingSimpleContent(actionUserStatusID);
            mTrackObject.setTimeSpent(actionTotalTimeSpent);
            mTrackObject.setStartTime(null);

            BackendManager.getInstance().postActionTimeSpent(mTrackObject).enqueue(new SimpleCallbackObject());
        }

        Calendar mEndTime = Calendar.getInstance();
        // Both operands are evaluated here. The timer stops at this point and onResume restarts
        // it.
        boolean isTimeSpent = mStartTime != null & mEndTime != null;

        if (isTimeSpent) {
            // 90500 ms elapsed stores 90; anything under one second gives 0, and then nothing is
            // patched below.
            mTimeSpent = (int) ((mEndTime.getTimeInMillis() - mStartTime.getTimeInMillis()) / 1000);
            mStartTime = null;
        }
        // Sends the editor's current HTML with the seconds; when the timer ran, mStartTime is
        // already null here, so the start time sent is null.
        if (mTimeSpent != 0){
            mSavedContent = binding.rtEditText.getHtml();
            mTrackObject.setContent(mSavedContent);
            mTrackObject.setStartTime(mStartTime);
            mTrackObject.setTimeSpent(mTimeSpent);

            BackendManager.getInstance().patchActionToolStatus2(mTrackObject).enqueue(new SimpleCallbackObject());
            mTimeSpent = 0;
        }

        // Separately reports the page session using the inherited startTime and timeSpent, then
        // clears them.
        String pageName = "Action Tool page";
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.ACTION_TOOL_PAGE_ID, pageName, timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onDestroyView() {
        // The binding is valid only between onCreateView and this point, and it is cleared before
        // the superclass call.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * Implemented by the host to learn that a save was confirmed; it is called before the editor
     * content is read and the screen closes.
     */
    public interface ActionToolListener {
        void actionToolSaved();
    }

}
