/*
 * Asks one feedback question in a dialog: the user picks one answer from a single-choice list, may
 * add a comment, and submits. getInstance packs the Feedback, its index and total and a user
 * status ID into arguments; onCreateView reads them and initUI fills the views and the inner
 * FeedbackAdapter, which shares mMap and mSelectedIndex with the outer class. Seconds are summed
 * across resume and pause in timeSpent; a valid submit passes the answer text and those seconds to
 * the FeedbackListener, while a pause without a submit instead posts a stored time total to the
 * backend.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Feedback;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FragmentFeedbackBinding;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.SweetAlert;

import java.util.Calendar;
import java.util.Map;

public class FeedbackDialogFragment extends DialogFragment {
    /**
     * Argument keys shared by getInstance and the reads in onCreateView and initUI.
     */
    public static final String FEEDBACK = "feedback";
    public static final String INDEX = "index";
    public static final String TOTAL = "total";
    private Feedback mFeedback;
    private FeedbackListener mListener;
    /**
     * -1 means no answer chosen yet; submitPressed refuses to submit while it is negative.
     */
    private int mSelectedIndex = -1;
    private Map<Integer, String> mMap;
    private int mUserStatusID;
    private int timeSpent;
    private Calendar startTime;
    /**
     * True until a submit succeeds; onPause posts time only while it is still true.
     */
    private boolean paused = true;
    private FragmentFeedbackBinding binding;


    @Override
    public void onStart() {
        super.onStart();
        // requireDialog throws when there is no dialog, and the dialog window exists by onStart,
        // so the animation is set here.
        requireDialog().getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
    }


    public static FeedbackDialogFragment getInstance(Feedback feedback, int index, int total, int colorCode, int userStatus) {
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(FEEDBACK, feedback);
        bundle.putInt(INDEX, index);
        bundle.putInt(TOTAL, total);
        bundle.putInt("user_status_id", userStatus);
        fragment.setArguments(bundle);
        fragment.setColorCode(colorCode);
        return fragment;
    }

    public interface FeedbackListener {
        /**
         * feedbackValue is the chosen answer's text, not its position, and timeSpent is in whole
         * seconds.
         */
        void submitFeedback(int feedbackID, String feedbackValue, String comment, int timeSpent);
    }


    /**
     * Must be called before the user submits, because submitPressed calls the listener without a
     * null check.
     */
    public void setFeedbackListener(FeedbackListener listener) {
        mListener = listener;
    }

    public FeedbackDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false);
        // Releases any orientation lock on the host activity so it follows the device again;
        // nothing here restores the earlier setting.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        mUserStatusID = requireArguments().getInt("user_status_id");
        mFeedback = requireArguments().getParcelable(FEEDBACK);
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initUI();
        return binding.getRoot();
    }


    private void initUI() {
        // Shows the position as index slash total, for example 2/5.
        binding.feedbackCountTextView.setText(requireArguments().getInt(INDEX) + "/" + requireArguments().getInt(TOTAL));
        // Answer texts keyed by position; the adapter draws from this map and the submit looks the
        // chosen text up in it.
        mMap = StringDataHelper.mapFromSimpleJSON(mFeedback.getAnswerList());
        binding.feedbackListView.setAdapter(new FeedbackAdapter(mMap));
        binding.feedbackSubmit.setOnClickListener(clickedView -> submitPressed());
        binding.feedbackHeaderTextView.setText(mFeedback.getFeedbackName());
        binding.feedbackHeaderTextView.setMovementMethod(new ScrollingMovementMethod());
        binding.feedbackName.setText(mFeedback.getFeedbackName());
        binding.feedbackQuestionTextView.setText(mFeedback.getQuestion());
        binding.feedbackQuestionTextView.setMovementMethod(new ScrollingMovementMethod());
    }


    public void setColorCode(int colorCode) {

    }

    private void submitPressed() {
        // Disabled first so a second tap cannot submit twice; each rejected path turns it back on.
        binding.feedbackSubmit.setEnabled(false);
        String comment = binding.feedbackCommentEditText.getText().toString();
        if (mSelectedIndex < 0) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_feedback)).show();
            binding.feedbackSubmit.setEnabled(true);
        } else if (comment.isEmpty() && mFeedback.getIsRequired() != 0) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.required_comment)).show();
            binding.feedbackSubmit.setEnabled(true);
        } else {
            Calendar done = Calendar.getInstance();
            if (startTime != null && done != null) {
                // Closes the open timing segment; segments of 3.7 s and 2.9 s add up to 3 + 2 = 5
                // seconds.
                timeSpent += (int) ((done.getTimeInMillis() - startTime.getTimeInMillis()) / 1000);
                startTime = null;
            }
            // Cleared before dismiss so the pause that follows the dismissal does not post time as
            // well.
            paused = false;
            // mMap.get(mSelectedIndex) turns the chosen row back into its answer text.
            mListener.submitFeedback(mFeedback.getFeedbackID(), mMap.get(mSelectedIndex), binding.feedbackCommentEditText.getText().toString(), timeSpent);
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a new segment only when none is open, so a running segment is never restarted
        // before it is counted.
        if (startTime == null) {
            startTime = Calendar.getInstance();
        }
    }

    @Override
    public void onPause() {
        if (paused) {
            Calendar done = Calendar.getInstance();
            if (startTime != null && done != null) {
                timeSpent += (int) ((done.getTimeInMillis() - startTime.getTimeInMillis()) / 1000);
                startTime = null;
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // This local shadows the field: the value sent is the stored action_total_time_spent
            // preference, 0 when absent, and the seconds just added to the field are not part of
            // it.
            int timeSpent = prefs.getInt("action_total_time_spent", 0);
            // The status ID also comes from preferences, 0 when absent, not from mUserStatusID.
            int userStatusId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
            TimeTrackingSimpleContent simpleContent = new TimeTrackingSimpleContent(userStatusId);
            simpleContent.setTimeSpent(timeSpent);
            simpleContent.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(simpleContent).enqueue(new SimpleCallbackObject());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            // The stored total is removed after posting, so the next such pause sends 0 unless the
            // preference is written again.
            editor.remove("action_total_time_spent");
            editor.apply();
        }

        // Called on every pause, whether or not feedback was submitted.
        FullScreenRotationSensor.release();
        Runtime.getRuntime().gc();
        System.gc();

        super.onPause();
    }


    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private class FeedbackAdapter extends BaseAdapter {

        FeedbackAdapter(Map<Integer, String> map) {
            // Assigns the outer mMap, so the adapter and submitPressed read one map.
            mMap = map;
        }

        @Override
        public int getCount() {
            return mMap.size();
        }

        @Override
        public Object getItem(int position) {
            return mMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused through convertView, so the checkbox image is set on every call for
            // both states and never left over from an earlier row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
            }

            TextView textView = convertView.findViewById(R.id.feedback_option_text);
            ImageView imageView = convertView.findViewById(R.id.feedback_check);
            if (mSelectedIndex == position) {
                imageView.setImageResource(R.drawable.action_detail_checkbox_checked);
            } else
                imageView.setImageResource(R.drawable.action_detail_checkbox_unchecked);

            textView.setText(mMap.get(position));

            convertView.setOnClickListener(clickedView -> {
                // notifyDataSetChanged redraws the visible rows so only the tapped one shows the
                // checked image.
                mSelectedIndex = position;
                notifyDataSetChanged();
            });

            return convertView;
        }
    }
}
