/*
 * Shows a whole quiz on one scrolling page: an outer list has one row per question, and each row
 * holds an inner list of that question's answer options. Selections are stored on the QuizQuestion
 * objects of the static quiz, with a per-fragment map of checked indexes for multi-answer
 * questions. The quiz button works in two phases: the first press checks that every question is
 * answered and redraws all rows in review mode, and the second press scores the quiz, hands the
 * results to the listener and pops the fragment. Time on the page is counted in whole seconds
 * between creation or resume and pause or submit, and it is posted to the backend on every pause.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.Quiz;
import com.ralnevan.acto.data.models.QuizAttampt;
import com.ralnevan.acto.data.models.QuizQuestion;
import com.ralnevan.acto.data.models.QuizQuestionAnswer_v15;
import com.ralnevan.acto.data.models.QuizQuestionAnswer_v152;
import com.ralnevan.acto.data.models.TimeTrackingBase;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.DetailQuizOnePageBinding;
import com.ralnevan.acto.databinding.DetailQuizOnePageItemBinding;
import com.ralnevan.acto.databinding.ItemQuizBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

/**
 * Runs the answer, review and submit flow, and tracks the time spent on the page.
 */
public class QuizOnePageFragment extends BaseDeepFragment {
    /**
     * Every selection made on the page is written into this quiz's QuizQuestion objects, and both
     * adapters and the submit code read the questions back from here.
     */
    private static Quiz mQuiz;
    /**
     * Receives the scored results through submitWholeQuiz when the second button press submits the
     * quiz.
     */
    private static QuizFragment.QuizQuestionListener mListener;
    private SQLiteDatabase db;
    private int lastPlayID = 5566, currentPlayID = 9487, selectAnswer = 0;
    /**
     * Read from the arguments with a default of 0 and passed unchanged to submitWholeQuiz.
     */
    int mUserDownloadID;
    private boolean isRetryAttempt;
    /**
     * Phase flag for the quiz button: false while answering, set true once the first press finds
     * every question answered, so the next press submits.
     */
    boolean mfAnswerShown;
    int mActionPackThemeColor;
    /**
     * Maps a question ID to the positions of its checked options for multi-answer questions. It is
     * passed to the question through setSelectedAnswers, and the submit and review code read the
     * lists back through question.getSelectedAnswers().
     */
    private Map<Integer, ArrayList<Integer>> selectedAnswersMap = new HashMap<>();
    /**
     * Records the questions whose options have already been shuffled. A QuizQuestionAdapter is
     * built on every bind of a question row, so without this each rebind would reshuffle the
     * options, and a stored selection position such as 2 would then point at a different answer.
     */
    private final Set<Integer> shuffledQuestionIDs = new HashSet<>();
    /**
     * Once true, option rows stop accepting taps and show right and wrong marks instead. It is set
     * by the first button press.
     */
    private boolean mfUserAnswerAllQuestions = false;
    /**
     * Start of the current timing interval. Null means no interval is running, which lets onPause
     * and submit add an interval only once.
     */
    private Calendar mStartTime;
    /**
     * Running total of whole seconds spent on the page across all intervals since the fragment was
     * created.
     */
    private int mTimeSpent = 0;
    /**
     * Stays true until the quiz is submitted. While it is true, onPause also posts and clears the
     * stored "action_total_time_spent" preference value.
     */
    private boolean paused = true;
    private DetailQuizOnePageBinding binding;


    /**
     * Starts in the answering phase. getInstance is the way to build a usable instance, because
     * onCreateView reads its arguments with requireArguments.
     */
    public QuizOnePageFragment() {
        mfAnswerShown = false;
    }

    public static QuizOnePageFragment getInstance(Quiz quiz, int action_color, int userActionPackDownloadID, int user_status_id, QuizFragment.QuizQuestionListener listener, boolean retryAttempt) {
        QuizOnePageFragment quizFragment = new QuizOnePageFragment();
        // mQuiz and mListener are static, so each call replaces the quiz and listener seen by
        // every instance of this fragment. The quiz is also kept in the arguments bundle, from
        // which onCreateView takes it when a fragment recreated in a new process finds none; the
        // listener is not.
        mQuiz = quiz;
        mListener = listener;
        Bundle args = new Bundle();
        args.putString("quiz", new Gson().toJson(quiz));
        args.putInt("actionpack_theme_color", action_color);
        args.putInt("userActionPackDownloadID", userActionPackDownloadID);
        args.putInt("user_status_id", user_status_id);
        args.putBoolean("isRetryAttempt", retryAttempt);
        quizFragment.setArguments(args);
        return quizFragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.quiz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailQuizOnePageBinding.inflate(inflater, container, false);
        hideActionBar();
        db = BackendManager.getInstance().openDatabase();
        // The quiz is rebuilt from the JSON argument only when the static field is empty.
        // Otherwise the quiz passed to getInstance, with any selections already on it, is reused.
        if (mQuiz == null) {
            mQuiz = new Gson().fromJson(requireArguments().getString("quiz"), Quiz.class);
        }
        // Starts the first timing interval, which onPause or submit closes.
        mStartTime = Calendar.getInstance();
        // Swallow the back key on the root view
        binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
            return (keyCode == KeyEvent.KEYCODE_BACK);
        });

        mActionPackThemeColor = requireArguments().getInt("actionpack_theme_color", 0);
        mUserDownloadID = requireArguments().getInt("userActionPackDownloadID", 0);

        isRetryAttempt = requireArguments().getBoolean("isRetryAttempt", false);
        QuizOnePageAdapter adapter = new QuizOnePageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.questionsRecyclerView.setLayoutManager(layoutManager);
        binding.questionsRecyclerView.setAdapter(adapter);
        // The button is disabled first so a double tap can't run the handler twice. In the submit
        // branch it is never re-enabled, because the fragment pops itself off the back stack.
        binding.quizButton.setOnClickListener(view -> {
            binding.quizButton.setEnabled(false);
            if (mfAnswerShown) {
                ArrayList<QuizQuestionAnswer_v152> quiz_results = new ArrayList<>();
                int correctAnswersCount = 0;
                // Builds one result entry for each single-choice question and one per checked
                // option for multi-answer questions. correctAnswersCount counts questions, not
                // options.
                for (int i = 0; i < mQuiz.getQuestions().size(); i++) {
                    QuizQuestion question = mQuiz.getQuestions().get(i);
                    if (question.getQuizQuestionType() == 0) {
                        // getSelectedAnswer is a position in the question's (possibly shuffled)
                        // answer list. The first button press has already ensured it is not -1.
                        QuizQuestionAnswer_v15 answers_v = question.getQuestionAnswerList().get(question.getSelectedAnswer());
                        QuizQuestionAnswer_v152 quizQuestionAnswer_v152 = new QuizQuestionAnswer_v152(question.getQuestionID(),
                                answers_v.getAnswer_text(), answers_v.getCorrect_answer());
                        quiz_results.add(quizQuestionAnswer_v152);
                        // Correctness flags are strings, and only "1" counts as correct.
                        if (quizQuestionAnswer_v152.is_correct.equals("1")) {
                            correctAnswersCount += 1;
                        }
                    } else {
                        // A multi-answer question counts as correct only when none of the checked
                        // options is wrong and the number checked equals the number of correct
                        // options. Example: with correct options at positions 0 and 2, {0,2}
                        // scores; {0} passes the validity check but 1 ≠ 2; {0,1,2} fails because
                        // position 1 is flagged "0".
                        ArrayList<Integer> selectedAnswersIndex = question.getSelectedAnswers().get(question.getQuestionID());
                        int correctAnswersCount1 = getCorrectAnswersCount(question);
                        boolean is_correct = getSelectedAnswersValidity(selectedAnswersIndex, question);
                        for (int j = 0; j < selectedAnswersIndex.size(); j++) {
                            QuizQuestionAnswer_v15 answer = question.getQuestionAnswerList().get(selectedAnswersIndex.get(j));
                            QuizQuestionAnswer_v152 quizQuestionAnswer_v152 = new QuizQuestionAnswer_v152(question.getQuestionID(), answer.getAnswer_text(), answer.getCorrect_answer());
                            quiz_results.add(quizQuestionAnswer_v152);
                        }
                        if (selectedAnswersIndex.size() == correctAnswersCount1 && is_correct) {
                            correctAnswersCount += 1;
                        }
                    }
                }
                // Closes the current interval in whole seconds (integer division, so 2999 ms adds
                // 2). mStartTime is cleared so the onPause that follows the pop does not add the
                // same interval again.
                Calendar endTime = Calendar.getInstance();
                if (mStartTime != null && endTime != null) {
                    mTimeSpent += (int) (((endTime.getTimeInMillis() - mStartTime.getTimeInMillis())) / 1000);
                    mStartTime = null;
                }
                // Stops onPause from posting the stored preference time after the quiz has been
                // submitted.
                paused = false;
                // The listener gets the download ID, quiz ID, per-option results, the count of
                // correctly answered questions, the total seconds and the retry flag. The fragment
                // then removes itself.
                mListener.submitWholeQuiz(mUserDownloadID, mQuiz.getQuizID(), quiz_results, correctAnswersCount, mTimeSpent, isRetryAttempt);
                requireActivity().getSupportFragmentManager().popBackStack();
            } else {
                // A question counts as answered when getSelectedAnswer is not -1. For multi-answer
                // questions that value is set when a box is checked and reset to -1 when the last
                // box is unchecked.
                mfUserAnswerAllQuestions = true;
                for (QuizQuestion question : mQuiz.getQuestions()) {
                    if (question.getSelectedAnswer() == -1) {
                        mfUserAnswerAllQuestions = false;
                    }
                }
                // Rebinding every row with mfUserAnswerAllQuestions now true redraws all questions
                // in review mode. The button then switches to its finish label for the submit
                // press.
                if (mfUserAnswerAllQuestions) {
                    adapter.notifyDataSetChanged();
                    mfAnswerShown = true;
                    binding.quizButton.setText(getString(R.string.finish));
                } else {
                    // Shows an error and stays in the answering phase so the user can finish the
                    // quiz.
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
                }
                binding.quizButton.setEnabled(true);
            }
        });

        // Shows how many attempts are left as the maximum minus the attempts used, for example 3 −
        // 1 = "2 …". A maximum of 0 hides the label. Responses that arrive after the fragment is
        // detached are ignored, and a failed request leaves the label as laid out.
        BackendManager.getInstance().getQuizAttemptCount(mQuiz.getQuizID()).enqueue(new Callback<QuizAttampt>() {
            @Override
            public void onResponse(Call<QuizAttampt> call, Response<QuizAttampt> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    QuizAttampt quizAttampt = response.body();
                    if (quizAttampt.getMaxAllowedAttempts() != 0) {
                        binding.quizMaxAllowedCount.setText((quizAttampt.getMaxAllowedAttempts() - quizAttampt.getAttemptCount()) + " " + getString(R.string.quiz_attempt_info));
                    } else {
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
     * Opens the tapped question image in GalleryExpanderFragment, passing 0 as the second
     * argument.
     */
    private void fullScreenImage(String imageURI) {
        GalleryExpanderFragment frag = GalleryExpanderFragment.getInstance(imageURI, 0);
        openFragment(frag);
    }


    /**
     * Returns false at the first selected option flagged "0". An empty list returns true, so the
     * caller also compares the selection count with the number of correct options.
     */
    private boolean getSelectedAnswersValidity(ArrayList<Integer> selectedAnswerIndexes, QuizQuestion quizQuestion) {
        for (int i = 0; i < selectedAnswerIndexes.size(); i++) {
            QuizQuestionAnswer_v15 answers_v = quizQuestion.getQuestionAnswerList().get(selectedAnswerIndexes.get(i));
            QuizQuestionAnswer_v152 quizQuestionAnswer_v152 = new QuizQuestionAnswer_v152(quizQuestion.getQuestionID(), answers_v.getAnswer_text(), answers_v.getCorrect_answer());
            if (quizQuestionAnswer_v152.is_correct.equals("0")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the options flagged "1" among the first getAnswersCount() entries of the answer list.
     * For the example above it returns 2.
     */
    private int getCorrectAnswersCount(QuizQuestion quizQuestion) {
        int correctAnswersCount = 0;
        for (int i = 0; i < quizQuestion.getAnswersCount(); i++) {
            if (quizQuestion.getQuestionAnswerList().get(i).getCorrect_answer().equals("1")) {
                correctAnswersCount += 1;
            }
        }
        return correctAnswersCount;
    }

    /**
     * Adds or removes one option position in the question's list, creating the list when needed,
     * and always puts it back so the key exists after any call. Removal uses Integer.valueOf so it
     * removes by value: with [2,0], unchecking option 0 leaves [2], whereas remove(0) on an int
     * would drop the 2.
     */
    private void addSelectedAnswersIndex(int questionID, int answerIndex, boolean isChecked) {
        ArrayList<Integer> selectedAnswers = new ArrayList<>();
        if (selectedAnswersMap.containsKey(questionID)) {
            selectedAnswers = selectedAnswersMap.get(questionID);
            if (selectedAnswers == null) {
                selectedAnswers = new ArrayList<>();
            }
            if (isChecked) {
                selectedAnswers.add(answerIndex);
            } else {
                selectedAnswers.remove(Integer.valueOf(answerIndex));
            }
        } else {
            if (isChecked) {
                selectedAnswers.add(answerIndex);
            } else {
                selectedAnswers.remove(Integer.valueOf(answerIndex));
            }
        }
        selectedAnswersMap.put(questionID, selectedAnswers);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs on every pause, including when a video fragment replaces this one or after submit pops
     * it. Because mTimeSpent is the running total, each pause posts the total seconds so far, not
     * just the latest interval.
     */
    @Override
    public void onPause() {
        // The status ID comes from the default shared preferences with a default of 0, not from
        // the "user_status_id" argument.
        int user_status_id = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
        if (paused) {
            // Before submit, the time stored under "action_total_time_spent" is posted once with
            // no start time and then removed, so a later pause does not post it again.
            int delayed_time_spent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            TimeTrackingSimpleContent delayed = new TimeTrackingSimpleContent(user_status_id);
            delayed.setTimeSpent(delayed_time_spent);
            delayed.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(delayed).enqueue(new SimpleCallbackObject());
            SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            preferences.remove("action_total_time_spent");
            preferences.apply();
        }
        // Closes any running interval as the submit handler does. After a submit, mStartTime is
        // already null and nothing is added.
        Calendar endTime = Calendar.getInstance();
        if (mStartTime != null && endTime != null) {
            mTimeSpent += (int) (((endTime.getTimeInMillis() - mStartTime.getTimeInMillis())) / 1000);
            mStartTime = null;
        }
        TimeTrackingBase timeSpentAPI = new TimeTrackingSimpleContent(user_status_id);
        timeSpentAPI.setTimeSpent(mTimeSpent);
        BackendManager.getInstance().postActionTimeSpent(timeSpentAPI).enqueue(new SimpleCallbackObject());
        // Posts the same total as a session for the quiz page under GlobalConstants.QUIZ_PAGE_ID.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.QUIZ_PAGE_ID, "Quiz page", mTimeSpent).enqueue(new SimpleCallbackObject());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Starts a new interval after a pause. When returning from a replacing fragment,
        // onCreateView has already set one, so this keeps it.
        if (mStartTime == null) {
            mStartTime = Calendar.getInstance();
        }
        super.onResume();
        // The root must be focusable and focused to receive key events. This listener replaces the
        // one set in onCreateView: on key-up, back shows a warning and is consumed, so the back
        // key can't leave an unfinished quiz.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.finish_quiz)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sDialog -> sDialog.dismiss()).show();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Releases the view binding when the view is destroyed. The attempt-count callback checks
        // isAdded before using it.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Lists the options of one question. Single-choice selection lives in the question's selected
     * position, and multi-answer selection lives in selectedAnswersMap.
     */
    public class QuizQuestionAdapter extends RecyclerView.Adapter<QuizQuestionAdapter.ViewHolder> {
        List<QuizQuestionAnswer_v15> mQAnswer;
        QuizQuestion mQuizQuestion;

        public QuizQuestionAdapter(QuizQuestion quizQuestion) {
            super();
            mQuizQuestion = quizQuestion;
            // Shuffles only when the question asks for random answers and its ID was not yet in
            // the set (add returns false for a repeat). Every stored selection position refers to
            // the list returned by getQuestionAnswerList, which is shuffled here.
            if (mQuizQuestion.getRandomAnswers() == 1 && shuffledQuestionIDs.add(mQuizQuestion.getQuestionID())) {
                Collections.shuffle(quizQuestion.getQuestionAnswerList(), new Random(System.nanoTime()));
            }
            mQAnswer = quizQuestion.getQuestionAnswerList();
        }


        @NonNull
        @Override
        public QuizQuestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemQuizBinding binding = ItemQuizBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new QuizQuestionAdapter.ViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull QuizQuestionAdapter.ViewHolder holder, int position) {
            holder.bindViews(mQAnswer.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mQAnswer.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemQuizBinding quizBinding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                quizBinding = ItemQuizBinding.bind(itemView);
            }


            /**
             * Binds one option. Before review, taps update the selection. In review mode, the text
             * and result icon are coloured according to the selection and the quiz's
             * getDisplayCorrectAnswers setting.
             */
            private void bindViews(final QuizQuestionAnswer_v15 questionAnswer, final int answerItemPosition) {
                quizBinding.quizOptionText.setText(questionAnswer.getAnswer_text());
                // Type 0 is single choice, and any other type is handled as multi-answer with
                // checkboxes.
                if (mQuizQuestion.getQuizQuestionType() == 0) {
                    quizBinding.quizSingleCheck.setVisibility(View.VISIBLE);
                    quizBinding.quizMultiCheck.setVisibility(View.GONE);
                    if (mQuizQuestion.getSelectedAnswer() == answerItemPosition) {
                        quizBinding.quizSingleCheck.setImageResource(R.drawable.action_detail_checkbox_checked);
                    } else {
                        quizBinding.quizSingleCheck.setImageResource(R.drawable.action_detail_checkbox_unchecked);
                    }
                    if (!mfUserAnswerAllQuestions) {
                        // Stores the tapped position and rebinds the whole inner list, so only
                        // that option shows as checked. setCorrect is called only when the tapped
                        // option is flagged "1".
                        quizBinding.getRoot().setOnClickListener(view -> {
                            mQuizQuestion.setSelectedAnswer(answerItemPosition);
                            if (questionAnswer.getCorrect_answer().equals("1")) {
                                mQuizQuestion.setCorrect(true);
                            }
                            notifyDataSetChanged();
                        });
                    } else {
                        // The chosen option turns green or red and shows its explanation. Other
                        // options are marked green only when the quiz displays correct answers and
                        // the option is correct.
                        quizBinding.getRoot().setClickable(false);
                        if (mQuizQuestion.getSelectedAnswer() == answerItemPosition) {

                            if (questionAnswer.getCorrect_answer().equals("1")) {
                                quizBinding.quizOptionText.setTextColor(getResources().getColor(R.color.green_done));
                                quizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_done);
                            } else {
                                quizBinding.quizOptionText.setTextColor(Color.RED);
                                quizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_incorrect);
                            }
                            showExplanation(questionAnswer);
                        } else {
                            if (mQuiz.getDisplayCorrectAnswers() == 1 && questionAnswer.getCorrect_answer().equals("1")) {
                                quizBinding.quizOptionText.setTextColor(getResources().getColor(R.color.green_done));
                                quizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_done);
                                showExplanation(questionAnswer);
                            }
                        }
                    }


                } else {
                    quizBinding.quizMultiCheck.setVisibility(View.VISIBLE);
                    quizBinding.quizSingleCheck.setVisibility(View.GONE);
                    // Before any box of this question is checked, the question may have no map or
                    // no list for its ID. The exception is caught, and the checkbox keeps the
                    // state it had.
                    try {
                        ArrayList<Integer> answerIndexes = mQuizQuestion.getSelectedAnswers().get(mQuizQuestion.getQuestionID());
                        if (answerIndexes.contains(answerItemPosition)) {
                            quizBinding.quizMultiCheck.setChecked(true);
                        } else {
                            quizBinding.quizMultiCheck.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!mfUserAnswerAllQuestions) {
                        quizBinding.quizMultiCheck.setOnClickListener(view -> {
                            if (quizBinding.quizMultiCheck.isChecked()) {
                                // The map is given to the question and the position recorded as
                                // its selected answer, which marks the question as answered for
                                // the first button press. Unchecking the last box sets it back to
                                // -1.
                                mQuizQuestion.setSelectedAnswers(selectedAnswersMap);
                                mQuizQuestion.setSelectedAnswer(answerItemPosition);
                                addSelectedAnswersIndex(mQuizQuestion.getQuestionID(), answerItemPosition, true);
                            } else {
                                addSelectedAnswersIndex(mQuizQuestion.getQuestionID(), answerItemPosition, false);
                                // After addSelectedAnswersIndex the key is always present, so this
                                // lookup returns a list.
                                if (selectedAnswersMap.get(mQuizQuestion.getQuestionID()).isEmpty()) {
                                    mQuizQuestion.setSelectedAnswer(-1);
                                }
                            }
                            if (questionAnswer.getCorrect_answer().equals("1")) {
                                mQuizQuestion.setCorrect(true);
                            }
                            notifyDataSetChanged();
                        });
                    } else {
                        // Review mode. The checked positions are sorted in place, and each box is
                        // set from that list.
                        quizBinding.quizMultiCheck.setClickable(false);
                        ArrayList<Integer> answerIndexes = mQuizQuestion.getSelectedAnswers().get(mQuizQuestion.getQuestionID());
                        Collections.sort(answerIndexes);
                        if (answerIndexes.contains(answerItemPosition)) {
                            quizBinding.quizMultiCheck.setChecked(true);
                        } else {
                            quizBinding.quizMultiCheck.setChecked(false);
                        }
                        // When the quiz displays correct answers, every correct option is green,
                        // checked wrong options are red, and unchecked wrong options are black
                        // with no result icon. Otherwise only checked options are marked, green or
                        // red.
                        if (mQuiz.getDisplayCorrectAnswers() == 1) {
                            if (questionAnswer.getCorrect_answer().equals("1")) {
                                quizBinding.quizOptionText.setTextColor(getResources().getColor(R.color.green_done));
                                quizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_done);
                                showExplanation(questionAnswer);
                            } else {
                                if (answerIndexes.contains(answerItemPosition)) {
                                    quizBinding.quizOptionText.setTextColor(Color.RED);
                                    quizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_incorrect);
                                    showExplanation(questionAnswer);
                                } else {
                                    quizBinding.quizOptionText.setTextColor(Color.BLACK);
                                    quizBinding.quizOptionResult.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (questionAnswer.getCorrect_answer().equals("1") && answerIndexes.contains(answerItemPosition)) {
                                quizBinding.quizOptionText.setTextColor(getResources().getColor(R.color.green_done));
                                quizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_done);
                                showExplanation(questionAnswer);
                            } else if (answerIndexes.contains(answerItemPosition)) {
                                quizBinding.quizOptionText.setTextColor(Color.RED);
                                quizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_incorrect);
                                showExplanation(questionAnswer);
                            } else {
                                quizBinding.quizOptionText.setTextColor(Color.BLACK);
                                quizBinding.quizOptionResult.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }

            /**
             * The explanation is shown when present, and otherwise hidden and cleared so a
             * recycled row does not keep the previous option's text.
             */
            private void showExplanation(QuizQuestionAnswer_v15 questionAnswer) {
                if (!StringDataHelper.isNull(questionAnswer.getCorrect_answer_explanation())) {
                    quizBinding.quizOptionTextExplanation.setVisibility(View.VISIBLE);
                    quizBinding.quizOptionTextExplanation.setText(questionAnswer.getCorrect_answer_explanation());
                } else {
                    quizBinding.quizOptionTextExplanation.setVisibility(View.GONE);
                    quizBinding.quizOptionTextExplanation.setText("");
                }
            }
        }

    }

    /**
     * One row per question of the static quiz. Each row shows the question's media, its numbered
     * text and an inner option list.
     */
    public class QuizOnePageAdapter extends RecyclerView.Adapter<QuizOnePageAdapter.ViewHolder> {

        @NonNull
        @Override
        public QuizOnePageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DetailQuizOnePageItemBinding binding = DetailQuizOnePageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new QuizOnePageAdapter.ViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull QuizOnePageAdapter.ViewHolder holder, int position) {
            holder.bindViews(position);
        }

        @Override
        public int getItemCount() {
            return mQuiz.getQuestions().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private DetailQuizOnePageItemBinding pageItemBinding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                pageItemBinding = DetailQuizOnePageItemBinding.bind(itemView);
            }

            /**
             * Rows are recycled, so the media views and click listener are reset before the
             * type-specific setup. Question types not matched by the switch show no media.
             */
            private void bindViews(final int position) {
                final QuizQuestion question = mQuiz.getQuestions().get(position);
                pageItemBinding.quizImageView.setVisibility(View.GONE);
                pageItemBinding.quizVideoPlay.setVisibility(View.GONE);
                pageItemBinding.quizMediaLayout.setOnClickListener(null);
                switch (question.getQuestionTypeID()) {
                    case GlobalConstants.QUIZ_QUESTION_TYPE_IMAGE:
                        // Each bind of an image question starts a new request. onNext stores the
                        // fetched URL on the question, and onCompleted displays it.
                        bindObservableAndSubscribe(BackendManager.getInstance().getQuizQuestionTypeImage(question.getQuestionID()), new Subscriber<QuizQuestion>() {
                            @Override
                            public void onCompleted() {
                                // The holder may have been rebound to another question before the
                                // request finished. In that case the image is not applied to this
                                // row.
                                if (getAdapterPosition() != position) {
                                    return;
                                }
                                pageItemBinding.quizImageView.setVisibility(View.VISIBLE);
                                pageItemBinding.quizVideoPlay.setVisibility(View.GONE);
                                pageItemBinding.quizProgressBar.setVisibility(View.GONE);
                                pageItemBinding.quizMediaLayout.setClickable(false);
                                Glide.with(pageItemBinding.quizImageView.getContext()).load(question.getQuestionContentUrl()).fitCenter().into(pageItemBinding.quizImageView);
                                pageItemBinding.quizImageView.setOnClickListener(view -> {
                                    if (question.getQuestionContentUrl() != null)
                                        fullScreenImage(question.getQuestionContentUrl());
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are shown as an alert on the UI thread.
                                requireActivity().runOnUiThread(() -> SweetAlert.createSweetAlert(requireActivity(), e));
                            }

                            @Override
                            public void onNext(QuizQuestion result) {
                                question.setQuestionContentUrl(result.getQuestionContentUrl());
                            }
                        });

                        break;
                    case GlobalConstants.QUIZ_QUESTION_TYPE_VIDEO:
                        VideoDescription videoDescription = question.getQuizVideo();
                        pageItemBinding.quizImageView.setVisibility(View.VISIBLE);
                        pageItemBinding.quizVideoPlay.setVisibility(View.VISIBLE);
                        pageItemBinding.quizProgressBar.setVisibility(View.GONE);
                        String video_url = videoDescription.getVideo_url();
                        String thumnail = videoDescription.getThumnailUrl();
                        Glide.with(pageItemBinding.quizImageView.getContext()).load(thumnail).fitCenter().into(pageItemBinding.quizImageView);
                        // Tapping replaces the container with a VideoFragment on the back stack.
                        // This pauses this fragment, which posts the time spent, and returning
                        // recreates its view.
                        pageItemBinding.quizMediaLayout.setOnClickListener(v -> {
                            ActionContent actionContent = new ActionContent();
                            actionContent.setContentUrl(video_url);
                            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, VideoFragment.getInstance(actionContent)).addToBackStack(null).commit();
                        });
                        break;
                    case GlobalConstants.QUIZ_QUESTION_TYPE_YOUTUBE:
                        // Only the ID extracted from the YouTube URL is passed on, both for the
                        // thumbnail and as the player's content URL.
                        final String yotubeID = StringDataHelper.getIDFromYouTubeURL(question.getQuestionContentUrl());
                        String thumbnailUrl = StringDataHelper.getThumbnailFromID(yotubeID);
                        pageItemBinding.quizVideoPlay.setVisibility(View.VISIBLE);
                        pageItemBinding.quizImageView.setVisibility(View.VISIBLE);
                        pageItemBinding.quizProgressBar.setVisibility(View.GONE);
                        Glide.with(pageItemBinding.quizImageView.getContext()).load(thumbnailUrl).fitCenter().into(pageItemBinding.quizImageView);
                        pageItemBinding.quizMediaLayout.setOnClickListener(view -> {
                            ActionContent videoContent = new ActionContent();
                            videoContent.setContentUrl(yotubeID);
                            YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(videoContent);
                            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, youtubePlayerFragment).addToBackStack(null).commit();
                        });
                        break;
                }
                // Questions are numbered from 1, for example position 0 shows "1) …".
                pageItemBinding.quizQuestion.setText(position + 1 + ") " + question.getQuestionText());
                // A new inner adapter is built on every bind, which is why options are shuffled
                // only once per question ID.
                QuizQuestionAdapter questionAdapter = new QuizQuestionAdapter(question);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                pageItemBinding.quizListView.setLayoutManager(layoutManager);
                pageItemBinding.quizListView.setAdapter(questionAdapter);
            }
        }
    }
}
