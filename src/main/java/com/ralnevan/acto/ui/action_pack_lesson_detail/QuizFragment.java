/*
 * Shows one quiz question with its answer options, lets the user pick one answer (type 0) or
 * several (any other type), then marks each option right or wrong and hands the result to a host
 * listener. Arguments packed by getInstance are read in onCreateView, which fills the view through
 * initUI, sets up image, video or YouTube media by question type, and asks the backend how many
 * attempts remain. The fragment and its inner adapter share the selection state (mSelectedIndex,
 * selectedAnswers, isSubmited) and resultRows, the styled rows that submitPressed leaves behind.
 * The first valid press of the quiz button checks and styles the answers and rebinds the button,
 * so the next press reports the answers and elapsed seconds through submitSingleQuestion.
 * onResume, onPause and that second press share mStartTime and mTimeSpent to track time on the
 * page.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.QuizAttampt;
import com.ralnevan.acto.data.models.QuizQuestion;
import com.ralnevan.acto.data.models.QuizQuestionAnswer_v15;
import com.ralnevan.acto.data.models.QuizQuestionAnswer_v152;
import com.ralnevan.acto.data.models.TimeTrackingBase;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.DetailQuizBinding;
import com.ralnevan.acto.databinding.ItemQuizBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class QuizFragment
        extends BaseDeepFragment {
    /**
     * Bundle keys for the named arguments; the user status, retry and display arguments use
     * literal keys that onCreateView must spell the same way.
     */
    public static final String QUIZNAME = "quizname";
    public static final String QUESTION = "question";
    public static final String INDEX = "index";
    public static final String YOUTUBEKEY = "youtubeKey";
    public static final String TOTAL = "total";
    private int colorCode;

    private DetailQuizBinding binding;
    private QuizAdapter mQuizAdapter;
    private String mQuizName, youtubeKey;
    private QuizQuestion mQuizQuestion;
    /**
     * Answer options in display order; positions in this list are the indices stored in
     * mSelectedIndex, selectedAnswers and resultRows.
     */
    private List<QuizQuestionAnswer_v15> mAnswerList;
    private int mCorrectIndex;
    private int mIndex, mTotal;
    public int mUserStatusID;
    /**
     * Result sent with the question: in single-choice mode it rises by one when the picked row is
     * the correct one, in multi-choice mode it is set to 1 only when the picks match the correct
     * set exactly.
     */
    private int correctAnswerCount = 0;
    /**
     * Positions ticked in multi-choice mode; the adapter adds and removes them and hands the list
     * to the question with setSelectedAnswersList.
     */
    private ArrayList<Integer> selectedAnswers = new ArrayList<>();
    /**
     * Start of the current timing run; null while no run is open, so onPause and the next-question
     * handler each add a run's time only once.
     */
    private Calendar mStartTime;
    private int mSelectedIndex = -1; // index of the selected answer, -1 if none
    /**
     * Whole seconds gathered across timing runs; onPause adds to it and posts it, and it goes back
     * to 0 only after submitSingleQuestion.
     */
    private int mTimeSpent = 0;
    private boolean isRetryAttempt = false;

    /**
     * When 1, correct options are shown as correct even if the user did not pick them.
     */
    private int displayCorrectAnswers;
    /**
     * Stays true until the next-question press; while true, onPause also posts and removes the
     * stored action_total_time_spent value.
     */
    private boolean paused = true;
    /**
     * Set once an answer is accepted; the adapter's click handlers then ignore further picks.
     */
    private boolean isSubmited = false;
    /**
     * Image URL, set only when the image request completes; the image click does nothing while it
     * is null.
     */
    private String contentURL = null;

    /**
     * Packs the question as a JSON string with Gson and the other values under keys that
     * onCreateView reads back, so a key renamed here must change there too. For example, index 3
     * and total 5 later show as "3/5" in the counter.
     */
    public static QuizFragment getInstance(QuizQuestion quizQuestion, int index, int total, String quizName, int quizSelectionType, String youtubeKey, int mUserStatusID, boolean isRetryAttempt,int displayCorrectAnswers) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        // set params here
        args.putString(QuizFragment.QUESTION, new Gson().toJson(quizQuestion));
        args.putString(QuizFragment.QUIZNAME, quizName);
        args.putInt(QuizFragment.INDEX, index);
        args.putInt(QuizFragment.TOTAL, total);
        args.putString(QuizFragment.YOUTUBEKEY, youtubeKey);
        args.putInt("user_status_id", mUserStatusID);
        args.putBoolean("isRetryAttempt", isRetryAttempt);
        args.putInt("display_correct_answers", displayCorrectAnswers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the per-question result; it is filled in by setListener.
     */
    private QuizQuestionListener mListener;
    private YouTubePlayer mYouTubePlayer;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.quiz_page);
    }

    /**
     * Implemented by the host that runs the quiz; this fragment calls submitSingleQuestion from
     * the second press of the quiz button, passing the chosen answers, the seconds spent, the
     * retry flag and correctAnswerCount.
     */
    public interface QuizQuestionListener {
        void submitSingleQuestion(int questionID, ArrayList<QuizQuestionAnswer_v152> selectedAnswers, int time, boolean isRetryAttempt,int correctAnswerCount);
        void submitWholeQuiz(int quizID, int actionID, ArrayList<QuizQuestionAnswer_v152> selectedAnswers, int time, int correctAnswerCount,boolean isRetryAttempt);

    }

    /**
     * Must be called before the user presses the button a second time, because that press calls
     * mListener without a null check.
     */
    public void setListener(QuizQuestionListener listener) {
        mListener = listener;
    }


    public QuizFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created first because initUI and the attempt-count callback write to its
        // views; onDestroyView sets it back to null.
        binding = DetailQuizBinding.inflate(inflater, container, false);

        //hide actionbar in detail pages
        hideActionBar();

        // The question must be parsed and mAnswerList set before initUI runs, since initUI and the
        // adapter read both.
        mQuizQuestion = new Gson().fromJson(requireArguments().getString(QuizFragment.QUESTION), QuizQuestion.class);
        mQuizName = requireArguments().getString(QUIZNAME);
        mAnswerList = mQuizQuestion.getQuestionAnswerList();
        youtubeKey = requireArguments().getString(YOUTUBEKEY);
        int questionTypeID = mQuizQuestion.getQuestionTypeID();
        mUserStatusID = requireArguments().getInt("user_status_id");
        isRetryAttempt = requireArguments().getBoolean("isRetryAttempt", false); // Pass false as the default value
        displayCorrectAnswers = requireArguments().getInt("display_correct_answers");

        initUI();

        int quizID = mQuizQuestion.getQuizID();

        // Opens the first timing run; onResume keeps this value because it only sets a start time
        // when none is open.
        mStartTime = Calendar.getInstance();

        // Get the number of times user can attempt the quiz
        BackendManager.getInstance().getQuizAttemptCount(mQuizQuestion.getQuizID()).enqueue(new Callback<QuizAttampt>() {
            @Override
            public void onResponse(Call<QuizAttampt> call, Response<QuizAttampt> response) {
                // Check if response is successful and the fragment is still active
                if (response.isSuccessful() && getActivity() != null && isAdded() && binding != null) {
                    // The response can arrive after the view is gone, so the checks above skip it
                    // once the fragment is detached or binding is cleared. Example: 3 allowed
                    // attempts with 1 used shows "2 " followed by the info string; a maximum of 0
                    // hides the count instead.
                    QuizAttampt quizAttampt = response.body();
                    // Check if the maximum allowed attempts is not zero
                    if (quizAttampt.getMaxAllowedAttempts() != 0) {
                        // Calculate remaining attempts and generate text to inform user
                        int remainingAttempts = quizAttampt.getMaxAllowedAttempts() - quizAttampt.getAttemptCount();
                        binding.quizMaxAllowedCount.setText(remainingAttempts + " " + getString(R.string.quiz_attempt_info));
                    } else {
                        // Hide the view if maximum allowed attempts is zero
                        binding.quizMaxAllowedCount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<QuizAttampt> call, Throwable t) {

            }
        });

        return binding.getRoot();

    }
    /**
     * Fills the header, question text, media and answer list. The button starts out calling
     * submitPressed, which swaps in a different click handler once an answer is accepted.
     */
    private void initUI() {
        binding.quizName.setText(mQuizName);
        mIndex = requireArguments().getInt(QuizFragment.INDEX);
        mTotal = requireArguments().getInt(QuizFragment.TOTAL);
        binding.quizCountTextView.setText(mIndex + "/" + mTotal);
        binding.quizTitle.setText(getString(R.string.quiz));
        binding.quizQuestion.setMovementMethod(new ScrollingMovementMethod());

        binding.quizQuestion.setText(mQuizQuestion.getQuestionText());
        binding.quizButton.setOnClickListener(l -> submitPressed());
        int questionTypeID = mQuizQuestion.getQuestionTypeID();
        // Any question type other than image, video or YouTube sets up no media here.
        switch (questionTypeID) {
            case GlobalConstants.QUIZ_QUESTION_TYPE_IMAGE:  // image
                configImageQuiz();
                break;
            case GlobalConstants.QUIZ_QUESTION_TYPE_VIDEO:
                configVideoQuiz();
                break;
            case GlobalConstants.QUIZ_QUESTION_TYPE_YOUTUBE: //youtube video
                configYoutubeVideoQuiz();
                break;
        }

        mQuizAdapter = new QuizAdapter(this, mQuizQuestion);
        binding.quizListView.setAdapter(mQuizAdapter);
        // Lists with fewer than 4 options are sized to exactly their rows: 3 options give a height
        // of three small_row_height units. With 4 or more, the layout's own height is kept.
        if (mAnswerList.size() < 4) {
            ViewGroup.LayoutParams params = binding.quizListView.getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(R.dimen.small_row_height) * mAnswerList.size();
            binding.quizListView.setLayoutParams(params);
        }
    }

    /**
     * Opens the image full screen in the gallery fragment, starting at position 0.
     */
    private void fullScreenImage(String url) {
        openFragment(GalleryExpanderFragment.getInstance(url, 0));
    }

    private void configImageQuiz() {
        binding.quizImageView.setVisibility(View.VISIBLE);
        binding.quizProgressBar.setVisibility(View.VISIBLE);
        // The image URL is fetched from the backend: onNext stores it on the question, and
        // onCompleted copies it into contentURL and loads it, so the click handler below has a URL
        // only after loading has begun.
        bindObservableAndSubscribe(BackendManager.getInstance().getQuizQuestionTypeImage(mQuizQuestion.getQuestionID()), new Subscriber<QuizQuestion>() {
            @Override
            public void onCompleted() {
                contentURL = mQuizQuestion.getQuestionContentUrl();
                ImageLoader.loadImageIntoNoCrop(contentURL, binding.quizImageView, binding.quizProgressBar);
            }

            @Override
            public void onError(final Throwable e) {
                // Errors are shown as an alert on the UI thread.
                requireActivity().runOnUiThread(() -> SweetAlert.createSweetAlert(getActivity(), e));
            }

            @Override
            public void onNext(QuizQuestion quizQuestion1) {
                mQuizQuestion.setQuestionContentUrl(quizQuestion1.getQuestionContentUrl());
            }
        });

        binding.quizImageView.setOnClickListener(v -> {
            if(contentURL!=null) {
                fullScreenImage(contentURL);
            }
        });
    }

    private void configYoutubeVideoQuiz() {
        // The video ID and thumbnail are both derived from the question URL. A tap replaces the
        // main container with the player and adds it to the back stack, so back returns to this
        // quiz.
        String vID = StringDataHelper.getIDFromYouTubeURL(mQuizQuestion.getQuestionContentUrl());
        String thumbnail = StringDataHelper.getThumbnailFromID(mQuizQuestion.getQuestionContentUrl());
        binding.quizVideoPlay.setVisibility(View.VISIBLE);
        binding.quizImageView.setVisibility(View.VISIBLE);
        binding.quizProgressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadImageInto(thumbnail, binding.quizImageView, binding.quizProgressBar);
        binding.quizMediaLayout.setOnClickListener(v -> {
            ActionContent actionContent = new ActionContent();
            actionContent.setContentUrl(vID);
            YoutubePlayerFragment f = YoutubePlayerFragment.getInstance(actionContent);
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, f).addToBackStack(null).commit();
        });
    }


    private void configVideoQuiz() {
        // The question must carry a video description, since it is used without a check. A tap
        // opens the video fragment in the main container on the back stack.
        VideoDescription videoDescription = mQuizQuestion.getQuizVideo();
        binding.quizImageView.setVisibility(View.VISIBLE);
        binding.quizVideoPlay.setVisibility(View.VISIBLE);
        binding.quizProgressBar.setVisibility(View.VISIBLE);

        String videoURL = videoDescription.getVideo_url();
        ImageLoader.loadImageInto(videoDescription.getThumnailUrl(), binding.quizImageView, binding.quizProgressBar);
        binding.quizMediaLayout.setOnClickListener(v -> {
            ActionContent actionContent = new ActionContent();
            actionContent.setContentUrl(videoURL);
            VideoFragment f = VideoFragment.getInstance(actionContent);
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, f).addToBackStack(null).commit();
        });
    }

    private ArrayList<Integer> addSelectedAnswersIndex(int position, boolean isClicked) {
        ArrayList<Integer> temp = new ArrayList<>();
        if (isClicked) {
            temp.add(position);
        } else {
            temp.remove(Integer.valueOf(position));
        }
        return temp;
    }

    /**
     * Checks that something is picked, builds the answer list, styles every option as right or
     * wrong, and rebinds the button. The button is disabled at once so a double tap cannot run
     * this twice, and is re-enabled whenever the check fails.
     */
    private void submitPressed() {
        binding.quizButton.setEnabled(false);
        ArrayList list = new ArrayList<>();
        //show dialog for alert user
        if (mQuizQuestion.getQuizQuestionType() == 0 && mSelectedIndex < 0) {
            // Single choice (type 0) with nothing picked stops here and leaves the button usable.
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
            binding.quizButton.setEnabled(true);
        } else if (mQuizQuestion.getQuizQuestionType() == 1 && selectedAnswers.size() == 0) {
            // Multi-choice (type 1) with no box ticked stops the same way. A type other than 0 or
            // 1 is not checked here and goes straight on.
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
            binding.quizButton.setEnabled(true);
        } else {
            // From here the adapter ignores selection changes.
            isSubmited = true;
            if (mQuizQuestion.getQuizQuestionType() == 0) {
                // Single choice sends one answer: the text and correct flag of the picked option.
                QuizQuestionAnswer_v15 answer_v1 = mQuizQuestion.getQuestionAnswerList().get(mSelectedIndex);
                list.add(new QuizQuestionAnswer_v152(mQuizQuestion.getQuestionID(), answer_v1.getAnswer_text(), answer_v1.getCorrect_answer()));
            } else {
                ArrayList selectedAnswersList = mQuizQuestion.getSelectedAnswersList();
                // Sorted so answers go out in list order: picks made as 3 and then 0 are sent as
                // 0, then 3.
                Collections.sort(selectedAnswersList);

                for (int i = 0; i < selectedAnswersList.size(); i++) {
                    int selectedAnswer = (int) selectedAnswersList.get(i);
                    QuizQuestionAnswer_v15 answer_v1 = mQuizQuestion.getQuestionAnswerList().get(selectedAnswer);
                    list.add(new QuizQuestionAnswer_v152(mQuizQuestion.getQuestionID(), answer_v1.getAnswer_text(), answer_v1.getCorrect_answer()));
                }
            }
            // correctAnswer, once set, is kept for the rest of the loop, so later passes know
            // whether the pick has already been matched.
            boolean correctAnswer = false;
            for (int i = 0; i < mAnswerList.size(); i++) {
                QuizQuestionAnswer_v15 answer_v = mAnswerList.get(i);
                // Correct flags are strings; only "1" counts as correct, and every option is
                // expected to carry one.
                if (mQuizQuestion.getQuizQuestionType() == 0) {
                    if (answer_v.getCorrect_answer().equals("1")) {
                        // ListView only keeps child views for visible rows, indexed from the first
                        // visible position. For example, first = 2 and i = 4 gives child 2. A row
                        // outside that range gets a view from the adapter that is not attached to
                        // the list; resultRows keeps it for when the row is scrolled into view.
                        int first = binding.quizListView.getFirstVisiblePosition();

                        int last = first + binding.quizListView.getChildCount() - 1;

                        View rowView = null;
                        if (i >= first && i <= last) {
                            rowView = binding.quizListView.getChildAt(i - first);
                        } else {
                            rowView = binding.quizListView.getAdapter().getView(i, null, binding.quizListView);
                        }

                        TextView option_text = rowView.findViewById(R.id.quiz_option_text);
                        ImageView option_image = rowView.findViewById(R.id.quiz_option_result);
                        // Clearing the listener and storing the row in resultRows makes the
                        // adapter return this exact styled view from now on.
                        rowView.setOnClickListener(null);
                        mQuizAdapter.resultRows.put(i, rowView);

                        // The correct row is the picked one, so the question scores.
                        if (i == mSelectedIndex ) {
                            correctAnswerCount++;
                            correctAnswer = true;
                        }
                        TextView option_text_explanation = rowView.findViewById(R.id.quiz_option_text_explanation);

                        if (correctAnswer) {
                            option_image.setImageResource(R.drawable.action_detail_done);
                            option_text.setTextColor(getResources().getColor(R.color.green_done));
                            showExplanation(option_text_explanation, answer_v);
                        } else if (displayCorrectAnswers == 1) {
                            // A correct answer the user missed is revealed only when
                            // displayCorrectAnswers is 1.
                            option_image.setImageResource(R.drawable.action_detail_done);
                            option_text.setTextColor(getResources().getColor(R.color.green_done));
                            showExplanation(option_text_explanation, answer_v);
                        }
                    }

                    // Runs on each pass while the pick has not been matched: the picked row is
                    // found the same way as above, marked red with a pulse, and shows its
                    // explanation.
                    if (!correctAnswer) {
                        int first = binding.quizListView.getFirstVisiblePosition();
                        int last = first + binding.quizListView.getChildCount() - 1;
                        View rowView = null;
                        if (mSelectedIndex >= first && mSelectedIndex <= last) {
                            rowView = binding.quizListView.getChildAt(mSelectedIndex - first);
                        } else {
                            rowView = binding.quizListView.getAdapter().getView(mSelectedIndex, null, binding.quizListView);
                        }

                        TextView option_text = rowView.findViewById(R.id.quiz_option_text);
                        Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse_textview);
                        option_text.startAnimation(pulse);
                        option_text.setTextColor(Color.RED);
                        ImageView option_image = rowView.findViewById(R.id.quiz_option_result);
                        option_image.setImageResource(R.drawable.action_detail_incorrect);
                        rowView.setOnClickListener(null);
                        mQuizAdapter.resultRows.put(mSelectedIndex, rowView);

                        TextView option_text_explanation = rowView.findViewById(R.id.quiz_option_text_explanation);
                        showExplanation(option_text_explanation, mAnswerList.get(mSelectedIndex));
                    }
                } else {
                    // Multi-choice: the score is worked out on every pass from the whole pick
                    // list.
                    ArrayList selectedAnswersList = mQuizQuestion.getSelectedAnswersList();
                    Collections.sort(selectedAnswersList);
                    int correctAnswersCount = getCorrectAnswersCount(mQuizQuestion);
                    boolean selectedAnswersValidity = getSelectedAnswersValidity(selectedAnswersList, mQuizQuestion);
                    // Both tests are needed. With correct options 0 and 2, picks {0, 2} score 1;
                    // picks {0} are all correct but 1 pick is not 2; picks {0, 1, 2} fail because
                    // option 1 is wrong.
                    if (selectedAnswersValidity && correctAnswersCount == selectedAnswersList.size()) {
                        correctAnswerCount = 1;
                        correctAnswer = true;
                    }
                    int first = binding.quizListView.getFirstVisiblePosition();
                    int last = first + binding.quizListView.getChildCount() - 1;
                    View rowView = null;
                    if (i >= first && i <= last) {
                        rowView = binding.quizListView.getChildAt(i - first);
                    } else {
                        rowView = binding.quizListView.getAdapter().getView(i, null, binding.quizListView);
                    }
                    CheckBox checkBox = rowView.findViewById(R.id.quiz_multi_check);
                    mQuizAdapter.resultRows.put(i, rowView);
                    TextView option_text = rowView.findViewById(R.id.quiz_option_text);
                    // Every row starts green with the done icon; the branches below recolour it or
                    // hide the icon.
                    option_text.setTextColor(getResources().getColor(R.color.green_done));
                    ImageView option_image = rowView.findViewById(R.id.quiz_option_result);
                    option_image.setImageResource(R.drawable.action_detail_done);

                    // Locks the box so picks cannot change after submitting.
                    checkBox.setClickable(false);

                    // Reveal mode: all correct options stay green with their explanations, wrong
                    // picks turn red, and the rest turn black with no icon.
                    if (displayCorrectAnswers == 1) {
                        if (answer_v.getCorrect_answer().equals("1")) {
                            rowView.setOnClickListener(null);
                            rowView.setClickable(false);
                            TextView option_text_explanation = rowView.findViewById(R.id.quiz_option_text_explanation);
                            showExplanation(option_text_explanation, answer_v);
                        } else if (selectedAnswersList.contains(i)) {
                            Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse_textview);
                            option_text.startAnimation(pulse);
                            option_text.setTextColor(Color.RED);
                            option_image.setImageResource(R.drawable.action_detail_incorrect);
                            TextView option_text_explanation = rowView.findViewById(R.id.quiz_option_text_explanation);
                            showExplanation(option_text_explanation, answer_v);
                        } else {
                            option_text.setTextColor(Color.BLACK);
                            option_image.setVisibility(View.GONE);
                        }
                    } else {
                        // Without reveal mode, only correct picks stay green; an unpicked correct
                        // option looks like any other unpicked row.
                        if (answer_v.getCorrect_answer().equals("1") && selectedAnswersList.contains(i)) {
                            option_text.setTextColor(getResources().getColor(R.color.green_done));
                            option_image.setImageResource(R.drawable.action_detail_done);
                            TextView option_text_explanation = rowView.findViewById(R.id.quiz_option_text_explanation);
                            showExplanation(option_text_explanation, answer_v);

                        } else if (selectedAnswersList.contains(i)) {
                            Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse_textview);
                            option_text.startAnimation(pulse);
                            option_text.setTextColor(Color.RED);
                            option_image.setImageResource(R.drawable.action_detail_incorrect);
                            TextView option_text_explanation = rowView.findViewById(R.id.quiz_option_text_explanation);
                            showExplanation(option_text_explanation, answer_v);
                        } else {
                            option_text.setTextColor(Color.BLACK);
                            option_image.setVisibility(View.GONE);
                        }
                    }

                }
            }


            // For example, question 3 of 5 shows the next-question text and question 5 of 5 shows
            // the finish text.
            if (mIndex < mTotal) {
                binding.quizButton.setText(getResources().getString(R.string.next_question));
            } else {
                binding.quizButton.setText(getResources().getString(R.string.finish));
            }

            binding.quizButton.setEnabled(true);
            // Replaces submitPressed on this button, so the next press sends the result instead of
            // checking again.
            binding.quizButton.setOnClickListener(w -> {
                binding.quizButton.setEnabled(false);
                // On the last question the quiz screen is popped first; the result below is still
                // sent.
                if (mTotal == mIndex) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                }

                        // get the time for submitting one question
                        Calendar endTime = Calendar.getInstance();
                        if (mStartTime != null && endTime != null) {
                            // Whole seconds, rounded down: 2,500 ms adds 2. The sum also holds any
                            // time onPause has already added.
                            mTimeSpent += (int) ((endTime.getTimeInMillis() - mStartTime.getTimeInMillis()) / 1000);
                            mStartTime = null;
                        }

                        mStartTime = null;
                        // Clearing paused stops onPause from posting the stored action time.
                        paused = false;
                        int questionID = mQuizQuestion.getQuestionID();
                        // Sends the single answer or sorted picks built above; mTimeSpent then
                        // restarts at 0 for the next question.
                        mListener.submitSingleQuestion(questionID, list, mTimeSpent, isRetryAttempt,correctAnswerCount);
                        mTimeSpent = 0;
                    });
                }
    }
    /**
     * Shows the option's explanation when the helper finds one; otherwise hides the field and
     * clears its text.
     */
    private void showExplanation(TextView option_text_explanation, QuizQuestionAnswer_v15 answer_v){
        if (!StringDataHelper.isNull(answer_v.getCorrect_answer_explanation())) {
            option_text_explanation.setVisibility(View.VISIBLE);
            option_text_explanation.setText(answer_v.getCorrect_answer_explanation());
        } else{
            option_text_explanation.setVisibility(View.GONE);
            option_text_explanation.setText("");
        }
    }
    /**
     * Counts options whose flag is "1" over question.getAnswersCount() entries; that count must
     * not exceed the list size, or get(i) fails.
     */
    private int getCorrectAnswersCount(QuizQuestion question) {
        // Count the number of correct answers in the quiz question
        int correctAnswersCount = 0;
        for (int i = 0; i < question.getAnswersCount(); i++) {
            if (question.getQuestionAnswerList().get(i).getCorrect_answer().equals("1")) {
                correctAnswersCount++;
            }
        }
        return correctAnswersCount;
    }

    /**
     * Returns false at the first pick whose built answer has is_correct "0", and true otherwise,
     * including for an empty pick list.
     */
    private boolean getSelectedAnswersValidity(ArrayList<Integer> selectedAnswersList, QuizQuestion question) {
        // Check if all the selected answers are correct
        for (int i = 0; i < selectedAnswersList.size(); i++) {
            int selectedAnswer = selectedAnswersList.get(i);
            QuizQuestionAnswer_v15 answer_v = question.getQuestionAnswerList().get(selectedAnswer);
            QuizQuestionAnswer_v152 quizQuestionAnswer = new QuizQuestionAnswer_v152(question.getQuestionID(), answer_v.getAnswer_text(), answer_v.getCorrect_answer());
            if (quizQuestionAnswer.is_correct.equals("0")) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        // Opens a new timing run only when none is open, so the run begun in onCreateView is kept
        // on the first resume.
        if (mStartTime == null) {
            mStartTime = Calendar.getInstance();
        }
        super.onResume();

        // Intercept the back key and warn the user instead of leaving the quiz
        requireView().setFocusableInTouchMode(true);
        // The view must be focusable and focused to get key events. The listener acts on key
        // release, consumes back and shows a warning whose OK only dismisses it, so back does not
        // leave the quiz through this view.
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.finish_quiz))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(SweetAlertDialog::dismiss)
                            .show();
                    return true;
                }
            }
            return false;
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // Before the next-question press, the stored action time and the user status ID kept in
        // preferences are posted, and the stored time is then removed.
        if (paused) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int timerSeconds = preferences.getInt("action_total_time_spent", 0);

            SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int user_status_id = preferences1.getInt("user_status_id", 0);

            TimeTrackingSimpleContent timeTrackingBase = new TimeTrackingSimpleContent(user_status_id);
            timeTrackingBase.setTimeSpent(timerSeconds);
            timeTrackingBase.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(timeTrackingBase).enqueue(new SimpleCallbackObject());


            // Reset time spent on action
            SharedPreferences.Editor timerEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            timerEditor.remove("action_total_time_spent");
            timerEditor.apply();

        }

        // Closes the open timing run; onResume opens a new one. mTimeSpent is not reset here, so a
        // later pause posts the running total again.
        Calendar stopTime = Calendar.getInstance();
        if (mStartTime != null && stopTime != null) {
            mTimeSpent += (int) ((stopTime.getTimeInMillis() - mStartTime.getTimeInMillis()) / 1000);
            mStartTime = null;
        }

        //Post time spent on pause
        TimeTrackingBase base = new TimeTrackingSimpleContent(mUserStatusID);
        base.setTimeSpent(mTimeSpent);
        BackendManager.getInstance().postActionTimeSpent(base).enqueue(new SimpleCallbackObject());

        // Save the timer data to SharedPreferences
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("resource_time_spent", mTimeSpent).apply();

        // Reports the same total as a quiz-page session.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.QUIZ_PAGE_ID, "Quiz page", mTimeSpent).enqueue(new SimpleCallbackObject());

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests garbage collection; the runtime may ignore the request.
        Runtime.getRuntime().gc();
        System.gc();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }


    @Override
    public void onDestroyView() {
        // Cleared so work finishing later finds null; the attempt-count callback checks for it.
        binding = null;
        super.onDestroyView();
    }


    /**
     * Adapter over the outer mAnswerList: getItem and getCount read that list rather than the
     * ArrayAdapter's own storage, and rows read the fragment's selection state.
     */
    private class QuizAdapter
            extends ArrayAdapter<QuizQuestionAnswer_v15> {

        QuizQuestion mQuizQuestion;
        // The rows styled with their result in submitPressed, by position; a row scrolled back
        // into view is shown as styled.
        final SparseArray<View> resultRows = new SparseArray<>();

        public QuizAdapter(QuizFragment context, QuizQuestion quizQuestion) {
            // Resource 0 is passed because getView inflates its own rows.
            super(context.requireActivity(), 0);

            mQuizQuestion = quizQuestion;
        }

        @Override
        public QuizQuestionAnswer_v15 getItem(int position) {
            return mAnswerList.get(position);
        }

        @Override
        public int getCount() {
            return mAnswerList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final QuizQuestionAnswer_v15 answer = getItem(position);
            // A row styled by submitPressed is returned unchanged, so it keeps its result colours
            // when scrolled back into view.
            if (resultRows.get(position) != null) {
                return resultRows.get(position);
            }

            // Otherwise a new row is inflated on every call and convertView is ignored. Rows built
            // here are therefore always fresh views.
            ItemQuizBinding itemQuizBinding = ItemQuizBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            itemQuizBinding.quizOptionText.setText(answer.getAnswer_text());

            if (mQuizQuestion.getQuizQuestionType() == 0) {
                itemQuizBinding.quizMultiCheck.setVisibility(View.GONE);
                itemQuizBinding.quizSingleCheck.setVisibility(View.VISIBLE);
                // Single choice shows a check image; a tap sets mSelectedIndex and redraws every
                // row, so only one row shows as checked.
                if (mSelectedIndex == position) {
                    itemQuizBinding.quizSingleCheck.setImageResource(R.drawable.action_detail_checkbox_checked);
                } else{
                    itemQuizBinding.quizSingleCheck.setImageResource(R.drawable.action_detail_checkbox_unchecked);
                }
                itemQuizBinding.quizSingleCheck.setOnClickListener(v -> {
                    if (!isSubmited) {
                        mSelectedIndex = position;
                        notifyDataSetChanged();
                    }
                });
            } else {
                itemQuizBinding.quizSingleCheck.setVisibility(View.GONE);
                itemQuizBinding.quizMultiCheck.setVisibility(View.VISIBLE);

                try {
                    // The tick state is rebuilt from selectedAnswers on each redraw.
                    if (selectedAnswers.contains(position)) {
                        itemQuizBinding.quizMultiCheck.setChecked(true);
                    } else {
                        itemQuizBinding.quizMultiCheck.setChecked(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemQuizBinding.quizMultiCheck.setOnClickListener(v -> {
                    if (!isSubmited) {
                        // Also updates mSelectedIndex, though the multi-choice submit path reads
                        // only the pick list.
                        mSelectedIndex = position;
                        notifyDataSetChanged();
                        if (itemQuizBinding.quizMultiCheck.isChecked()) {
                            mQuizQuestion.setSelectedAnswer(position);
                            selectedAnswers.add(position);
                        } else {
                            // Integer.valueOf removes by value: removing 2 takes out the entry 2,
                            // not the entry at position 2.
                            selectedAnswers.remove(Integer.valueOf(position));
                        }
                        // The question receives the list after every change; submitPressed reads
                        // the picks back from the question.
                        mQuizQuestion.setSelectedAnswersList(selectedAnswers);
                    }
                });
            }

            return itemQuizBinding.getRoot();
        }

    }

}
