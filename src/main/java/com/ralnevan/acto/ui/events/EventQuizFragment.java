/*
 * Shows an event quiz as a scrolling list of questions, each with a nested list of answer options,
 * lets the user pick answers, then reveals right and wrong options before posting the chosen
 * answer ids and showing the grade. onCreateView reads the quiz and an optional expiry from the
 * arguments, blocks an expired quiz, and wires the submit button. The button's first tap with
 * every question answered switches all option lists into a read-only results view, and its next
 * tap scores locally and posts through EventsViewModel. Selections live on the EventQuizQuestion
 * objects and, for multi-choice questions, also in the fragment's selectedAnswersMap, which the
 * option rows write and the submit handler reads. Each question can also show an attached resource
 * thumbnail that opens a matching viewer fragment.
 */
package com.ralnevan.acto.ui.events;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.EventQuiz;
import com.ralnevan.acto.data.models.EventQuizQuestion;
import com.ralnevan.acto.data.models.EventQuizQuestionAnswer;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.DetailEventPageItemBinding;
import com.ralnevan.acto.databinding.FragmentEventQuizBinding;
import com.ralnevan.acto.databinding.ItemQuizBinding;
import com.ralnevan.acto.repository.EventsRepo;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.my_resources.MyResourcesInterface;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as MyResourcesInterface and ShareAttachmentListener: the viewer-opening and warning
 * callbacks route to BaseDeepFragment helpers, and the three share callbacks do nothing.
 */
public class EventQuizFragment extends BaseDeepFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener {

    /**
     * Read from the arguments; they are sent with the posted answers and passed unchanged to a
     * retry instance.
     */
    private int eventID, quizID;
    /**
     * Expiry text in yyyy-MM-dd HH:mm:ss form, read in the EST zone; null skips the expiry check
     * entirely.
     */
    private String quizExpiryTime;
    /**
     * Shared by both adapters and the submit handler; its question list is both the row source and
     * the holder of single-choice selections.
     */
    private EventQuiz eventQuiz;

    private QuizOnePageAdapter myAdapter;
    /**
     * Maps a question id to the positions of its ticked options, for multi-choice questions only;
     * positions index the question's answer list after any shuffle, and entries last for the
     * fragment's lifetime.
     */
    private Map<Integer,ArrayList<Integer>> selectedAnswersMap = new HashMap<>();
    private ArrayList<YouTubePlayer> mYouTubePlayerToReleaseList= new ArrayList<>();
    /**
     * Opened when the fragment object is built; it is only read to check that an action pack
     * exists before the audio icon is shown.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * Becomes true once every question has an answer; from then on option rows bind in read-only
     * results mode.
     */
    private boolean mfUserAnswerAllQuestions = false;
    /**
     * Ids of questions whose answers this instance has already shuffled; a new instance starts
     * with an empty set.
     */
    private final Set<Integer> shuffledQuestionIds = new HashSet<>();
    /**
     * True after the results view has been shown; the next submit tap scores and posts instead of
     * validating.
     */
    private boolean mfAnswerShown = false;
    /**
     * Number of questions this device judged correct, incremented during the scoring pass and
     * shown beside the server grade.
     */
    private int singleQuizCorrectCount = 0;
    private EventsViewModel eventsViewModel;

    private FragmentEventQuizBinding binding;


    public EventQuizFragment() {}

    /**
     * Packs the quiz and ids into arguments so the system can recreate the fragment with the same
     * data; a null expiryTime is stored as well and later skips the expiry check.
     */
    public static EventQuizFragment getInstance(EventQuiz quiz, int eventID, int quizID, String expiryTime) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("event_quiz", quiz);
        bundle.putInt("event_id", eventID);
        bundle.putInt("event_quiz_id", quizID);
        bundle.putString("expiry_time", expiryTime);
        EventQuizFragment eventQuizFragment = new EventQuizFragment();
        eventQuizFragment.setArguments(bundle);
        return eventQuizFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated first because every branch below touches its views.
        binding = FragmentEventQuizBinding.inflate(inflater, container, false);
        hideActionBar();

        // Scoped to this fragment, so a retry instance gets its own view model.
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        eventQuiz = requireArguments().getParcelable("event_quiz");
        eventID = requireArguments().getInt("event_id");
        quizID = requireArguments().getInt("event_quiz_id");
        quizExpiryTime = requireArguments().getString("expiry_time");
        try {
            if (quizExpiryTime == null) {
                // The result is unused; with a null quiz this call throws the NullPointerException
                // caught below, before any adapter exists.
                eventQuiz.getQuestionJsonArray();
                myAdapter = new QuizOnePageAdapter();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                binding.listViewEventQuiz.setLayoutManager(linearLayoutManager);
                binding.listViewEventQuiz.setAdapter(myAdapter);
            } else {
                // The expiry and the current time go through the same EST formatter. Formatting
                // now and parsing it back drops the milliseconds, so both values are compared at
                // one-second precision in one zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("EST"));
                Date quizDateExpiry = dateFormat.parse(quizExpiryTime);
                Date systemDate = dateFormat.parse(dateFormat.format(new Date()));
                // An expiry equal to the current second is not before it, so the quiz stays open
                // through that second.
                if (quizDateExpiry.before(systemDate)) {
                    // Hiding the list, the button and the border leaves only the dialog on screen.
                    binding.listViewEventQuiz.setVisibility(View.GONE);
                    binding.btnEventQuizSubmit.setVisibility(View.GONE);
                    binding.borderView.setVisibility(View.GONE);
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.sorry), getString(R.string.quiz_ended)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        FragmentManager fm =requireActivity().getSupportFragmentManager();
                        // popBackStack is asynchronous, so the count does not shrink while
                        // looping; one pop is queued per entry present when the dialog was
                        // confirmed.
                        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                            fm.popBackStack();
                        }
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
                    }).show();
                } else {
                    eventQuiz.getQuestionJsonArray();
                    myAdapter = new QuizOnePageAdapter();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    binding.listViewEventQuiz.setLayoutManager(linearLayoutManager);
                    binding.listViewEventQuiz.setAdapter(myAdapter);
                }
            }
        }
        catch (ParseException | NullPointerException exception){
            // An unparsable expiry or a missing quiz leaves the same way as an expired quiz, but
            // with no dialog.
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
        }

        // One button with two phases: first validate and reveal, then score and submit.
        binding.btnEventQuizSubmit.setOnClickListener(
                view -> {
                    // Disabled at once so a quick second tap cannot run the handler again; only
                    // the validation branch re-enables it, so the posting branch posts once.
                    binding.btnEventQuizSubmit.setEnabled(false);
                    if (mfAnswerShown) {
                        // Collects the answers whose ids are posted: one per single-choice
                        // question and one per ticked option for a multi-choice question.
                        ArrayList<EventQuizQuestionAnswer> question_answers = new ArrayList<>();
                        for (int i = 0; i < eventQuiz.getQuestionJsonArray().size(); i++)
                        {
                            EventQuizQuestion currentQuestion = eventQuiz.getQuestionJsonArray().get(i);
                            // An Is_chooseAll of 0 is treated as single choice; any other value is
                            // treated as multi-choice.
                            if(currentQuestion.getIs_chooseAll() == 0)
                            {
                                // An index into the possibly shuffled answer list; validation
                                // already made sure it is not -1.
                                int selectedAnswerIndex = currentQuestion.getSelectedAnswer();
                                EventQuizQuestionAnswer selectedAnswer = currentQuestion.getEventQuizQuestionAnswers().get(selectedAnswerIndex);
                                question_answers.add(selectedAnswer);

                                if(selectedAnswer.getIsCorrect() == 1)
                                {
                                    singleQuizCorrectCount++;
                                }
                            }
                            else
                            {
                                // The positions ticked for this question, looked up by question id
                                // in the map attached to the question when an option was ticked.
                                ArrayList<Integer> selectedAnswersFromHashMap = currentQuestion.getSelectedAnswers().get(currentQuestion.getId());
                                int correctAnswersCountForASingleQuestion = getCorrectAnswersCount(currentQuestion);
                                boolean isQuizCorrect = getSelectedAnswersValidity(selectedAnswersFromHashMap, currentQuestion);
                                for (int j = 0; j < selectedAnswersFromHashMap.size(); j++)
                                {
                                    EventQuizQuestionAnswer selectedAnswer = currentQuestion.getEventQuizQuestionAnswers().get(selectedAnswersFromHashMap.get(j));
                                    question_answers.add(selectedAnswer);
                                }

                                // Example: with correct options at positions 0 and 3, ticking [3,
                                // 0] gives size 2, equal to the correct count 2, and all ticks are
                                // correct, so the question counts. Ticking only [0] fails the size
                                // test, and [0, 1] fails the validity test when position 1 is
                                // wrong.
                                if(selectedAnswersFromHashMap.size() == correctAnswersCountForASingleQuestion && isQuizCorrect)
                                {
                                    singleQuizCorrectCount++;
                                }

                            }
                        }

                        // Example: a single-choice answer with id 41 followed by ticked options
                        // with ids 7 and 9 gives [41, 7, 9], in question order.
                        int[] array = new int[question_answers.size()];
                        for (int i = 0; i < question_answers.size(); i++) {
                            array[i] = question_answers.get(i).getId();
                        }

                        submitQuizAnswers(eventID, quizID, array);
                    }
                    else
                    {
                        // Assumed true, then cleared by any question still at -1. A multi-choice
                        // question counts as answered while at least one option is ticked, because
                        // ticking sets its selected answer and emptying the ticks sets it back to
                        // -1.
                        mfUserAnswerAllQuestions = true;
                        for (EventQuizQuestion tempQuestion : eventQuiz.getQuestionJsonArray()) {
                            if (tempQuestion.getSelectedAnswer() == -1) {
                                mfUserAnswerAllQuestions = false;
                            }
                        }
                        if (mfUserAnswerAllQuestions) {
                            // Rebinds every question row, which builds fresh option adapters that
                            // now see the flag and render results.
                            myAdapter.notifyDataSetChanged();
                            mfAnswerShown = true;
                            binding.btnEventQuizSubmit.setText(getString(R.string.finish));
                        } else {
                            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
                        }
                        // Re-enabled on both outcomes so the user can answer after the warning or
                        // tap Finish.
                        binding.btnEventQuizSubmit.setEnabled(true);
                    }
                });

        return binding.getRoot();

    }

    /**
     * Posts through the view model and handles each LiveData emission while the view lifecycle
     * lasts; an emission carrying neither a response nor an error changes nothing.
     */
    private void submitQuizAnswers(int eventID, int quizID, int[] array) {
        eventsViewModel.postEventQuizAnswers(eventID,quizID,array).observe(getViewLifecycleOwner(),new Observer<EventsRepo>() {
            @Override
            public void onChanged(EventsRepo eventsRepo) {
                if (eventsRepo.getEventQuizAnswersResponse() != null){
                    int grade = eventsRepo.getEventQuizAnswersResponse().getGrade();
                    // The grade comes from the server, while singleQuizCorrectCount is the local
                    // count from the scoring pass.
                    checkGrade(grade, singleQuizCorrectCount);
                }else if (eventsRepo.getError() !=null) {
                    requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
                }
            }
        });
    }

    /**
     * Builds the score line, then picks the pass dialog or the fail dialog by comparing the server
     * grade with the quiz's passing grade.
     */
    private void checkGrade(int grade, int quizGradeResponse) {
        int questionTotal = eventQuiz.getQuestionJsonArray().size();
        // Example: 5 questions with 3 counted correct gives result 2, and the message formats the
        // grade, 3 and 2 in that order.
        int result = questionTotal - quizGradeResponse;
        String sb = String.format(getString(R.string.quiz_grade_message_v2), Math.round(grade),  quizGradeResponse, result);
        // A grade exactly equal to the passing grade counts as a pass.
        if(grade >= eventQuiz.getPassingGrade())
        {
            String successMessage = getString(R.string.quiz_success_title);

            // Bands are tested in order: exactly 0, below 50, 50 to 74, 75 or more except 100,
            // then exactly 100. For example, grade 80 with passing grade 70 appends the good-job
            // text. Grade 0 reaches this branch only when the passing grade is 0 or less.
            if(grade == 0)
            {
                successMessage = successMessage  +  getString(R.string.quiz_pass_dont_give_up);
            }
            else if(grade < 50)
            {
                successMessage = successMessage  +  getString(R.string.quiz_pass_missed_some);
            }
            else if(grade >= 50 && grade < 75)
            {
                successMessage = successMessage +  getString(R.string.quiz_pass_not_bad);
            }
            else if(grade >= 75 && grade != 100)
            {
                successMessage = successMessage  +  getString(R.string.quiz_pass_good_job);
            }
            else if (grade == 100)
            {
                successMessage = successMessage  +  getString(R.string.quiz_pass_great_job);
            }
            successMessage = successMessage + "\n\n"+ sb;
            // The dialog title is empty, so the whole text sits in the message; confirming goes to
            // MyEventsFragment.
            SweetAlert.createQuizResult(getActivity(), "", successMessage).setConfirmText(getResources().getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog ->
            {
                sweetAlertDialog.dismiss();
                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
            }).show();
        }
        else
        {
            // The fail title is formatted with the passing grade, and the same score line is
            // appended after it.
            String failMessage = String.format(getString(R.string.quiz_fail_title), eventQuiz.getPassingGrade());
            failMessage = failMessage + "\n\n" + sb;
            SweetAlert.createQuizResult(getActivity(), "", failMessage)
                    .setCancelText(getResources().getString(R.string.try_now)).setCancelClickListener((dialog) ->
            {
                dialog.dismiss();
                // Try now swaps in a new quiz fragment built from the same quiz object, with its
                // selections cleared, and arguments, including the original expiry time.
                for (EventQuizQuestion question : eventQuiz.getQuestionJsonArray()) {
                    question.setSelectedAnswer(-1);
                    question.setCorrect(false);
                }
                // The retry instance is new, so its shuffle set and multi-choice map start empty
                // and questions with randomized answers are shuffled again.
                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, EventQuizFragment.getInstance(eventQuiz, eventID, quizID, quizExpiryTime)).commit();
            }).setConfirmText(getResources().getString(R.string.exit)).setConfirmClickListener(sweetAlertDialog ->
            {
                sweetAlertDialog.dismiss();
                // Exit leaves for MyEventsFragment without touching the stored selections.
                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
            }).show();
        }
    }


    /**
     * Outer adapter with one row per question in eventQuiz; each row shows an optional resource
     * thumbnail, the numbered question text and a nested option list.
     */
    public class QuizOnePageAdapter extends RecyclerView.Adapter<QuizOnePageAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            private DetailEventPageItemBinding detailEventPageItemBinding;
            public ViewHolder(View view) {
                super(view);
                detailEventPageItemBinding = DetailEventPageItemBinding.bind(view);


            }

            /**
             * Binds the attached resource, if there is one, then the question text and a fresh
             * option adapter. Rebuilding the option adapter on each bind is how
             * notifyDataSetChanged on this adapter switches the options into results mode.
             */
            private void bindViews(EventQuizQuestion question, int position)
            {   CollectionResource actionContentTemplate = question.getActionContentTemplate();
                if(actionContentTemplate!=null) {
                    // Both ids come from the same getID call: actionPackID feeds the database
                    // check, and resourceId feeds the copied resource.
                    int actionPackID = actionContentTemplate.getID();
                    int resourceId = actionContentTemplate.getID();
                    int contentTypeId = actionContentTemplate.getContentTypeID();
                    boolean isSharable = actionContentTemplate.getIsSharable() == 1;
                    boolean isDownload = actionContentTemplate.getIsDownloadable() == 1;
                    String contentName = actionContentTemplate.getContentName();
                    String localPath = actionContentTemplate.getContentFileName();
                    String remotePath = actionContentTemplate.getContentUrl();
                    String descriptionJSON = actionContentTemplate.getDescription();
                    String thumbnailUrl = actionContentTemplate.getThumbnailUrl();

                    // Carries only the fields the viewer fragments receive; a new copy is made on
                    // every bind, so URL rewrites in the click handler affect only this bind's
                    // copy.
                    CollectionResource collectionResource = new CollectionResource();
                    collectionResource.setID(resourceId);
                    collectionResource.setContentName(actionContentTemplate.getContentName());
                    collectionResource.setContentFileName(actionContentTemplate.getContentFileName());
                    collectionResource.setContentUrl(actionContentTemplate.getContentUrl());
                    collectionResource.setUpdateDate(actionContentTemplate.getUpdateDate());
                    collectionResource.setContentSize(actionContentTemplate.getContentSize());


                    // Made visible only when a template exists.
                    detailEventPageItemBinding.quizVideoPlay.setVisibility(View.VISIBLE);

                    // Chooses the thumbnail by content type id; an id with no case leaves the
                    // image as it was.
                    switch (contentTypeId) {
                        case 1:
                            detailEventPageItemBinding.quizVideoPlay.setPadding(5, 5, 5, 5);
                            if (thumbnailUrl == null) {
                                // Without a thumbnail, show an icon matching the file's MIME type
                                String mimeType = "";
                                // Takes the text after the last dot as the extension, and a dot at
                                // index 0 or no dot leaves it empty. Example: "guide.docx" gives
                                // "docx", which MimeTypeMap maps to the Word document type and the
                                // doc icon.
                                if (!StringDataHelper.isNull(localPath)) {
                                    int dotIndex = localPath.lastIndexOf('.');
                                    if (dotIndex > 0) {
                                        mimeType = localPath.substring(dotIndex + 1);
                                    }
                                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
                                }
                                // getMimeTypeFromExtension returns null for an unknown extension,
                                // and a switch on a null String throws, so this check must come
                                // first.
                                if (!StringDataHelper.isNull(mimeType)) {
                                    switch (mimeType) {
                                        case "application/pdf":
                                        case "application/PDF":
                                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_file_pdf_new);
                                            break;
                                        case "application/msword":
                                        case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_file_doc_new);
                                            break;
                                        case "application/vnd.ms-powerpoint":
                                        case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_file_ppt_new);
                                            break;
                                        case "application/vnd.ms-excel":
                                        case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_file_xls_new);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                    // A provided thumbnail takes precedence over the MIME-type
                                    // icon.
                                    Glide.with(detailEventPageItemBinding.quizVideoPlay.getContext())
                                            .load(thumbnailUrl)
                                            .fitCenter()
                                            .into(detailEventPageItemBinding.quizVideoPlay);
                            }
                                break;
                        case 2:
                        case 9:
                        case 14:
                            // The description field holds JSON that Gson maps to VideoDescription,
                            // and its thumbnail URL is loaded into the image.
                            String thumbnailUrlVideo = new Gson().fromJson(descriptionJSON, VideoDescription.class).getThumbnail_url();
                            Glide.with(detailEventPageItemBinding.quizVideoPlay.getContext())
                                    .load(thumbnailUrlVideo)
                                    .fitCenter()
                                    .into(detailEventPageItemBinding.quizVideoPlay);
                            break;
                        case 3:
                            // The audio icon appears only if the action pack lookup finds an entry
                            // for this id in the database opened at construction.
                            if (ActionPack_Helper.getActionPackDetails(actionPackID, db) != null) {
                                detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_audio);
                            }
                            break;
                        case 4:
                            // Here the content URL itself is loaded as the image.
                            Glide.with(detailEventPageItemBinding.quizVideoPlay.getContext())
                                    .load(remotePath)
                                    .fitCenter()
                                    .into(detailEventPageItemBinding.quizVideoPlay);
                            break;
                        case 5:
                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_checklist_black);
                            break;
                        case 6:
                            String thumbnailURL = "http://img.youtube.com/vi/" + remotePath.replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", "") + "/0.jpg";
                            thumbnailUrl = actionContentTemplate.getThumbnailUrl();
                            Glide.with(detailEventPageItemBinding.quizVideoPlay.getContext())
                                    .load(thumbnailURL)
                                    .fitCenter()
                                    .into(detailEventPageItemBinding.quizVideoPlay);
                            break;
                        case 7:
                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_scorm_icon);
                            break;
                        case 8:
                        case 11:
                        case 12:
                        case 13:
                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svc_link);
                            break;
                        case 10:
                            detailEventPageItemBinding.quizVideoPlay.setImageResource(R.drawable.svg_digital_sign_black);
                            break;
                        default:
                            break;
                    }


                    // Repeats the switch on content type id to open a viewer for the same
                    // resource; a type with no case here does nothing when tapped.
                    detailEventPageItemBinding.quizVideoPlay.setOnClickListener(
                            view -> {
                                String mimeType = "";
                                switch (contentTypeId) {
                                    case 1:
                                        if (!StringDataHelper.isNull(localPath)) {
                                            int dotIndex = localPath.lastIndexOf('.');
                                            String localPathExtension = localPath.substring(dotIndex + 1);
                                            if (dotIndex > 0) {
                                                mimeType = localPath.substring(dotIndex + 1);
                                            }
                                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
                                        }
                                        String absoluteFilePath = "/data/data/" + "com.ralnevan.acto" + "/cache/ACTO" + "/" + actionPackID + "/attachments/" + resourceId;
                                        // PDF types open the PDF viewer, any other known MIME type
                                        // opens the general attachment viewer, and an unknown or
                                        // missing extension opens nothing.
                                        if (!StringDataHelper.isNull(mimeType)) {
                                            if (mimeType.equals("application/pdf") || mimeType.equals("application/PDF")) {
                                                PdfFullscreenFragment fullscreenPdf1 = PdfFullscreenFragment.getInstance(collectionResource);
                                                openFragment(fullscreenPdf1);
                                            } else {
                                                AttachmentFullScreenFragment fullScreenFragment = AttachmentFullScreenFragment.getInstance(collectionResource, 0);
                                                openFragment(fullScreenFragment);
                                            }
                                        }
                                        break;
                                    case 2:
                                    case 9:
                                    case 14:
                                        VideoDescription videoDescription = new Gson().fromJson(descriptionJSON, VideoDescription.class);
                                        // Without a video URL in the description, a warning is
                                        // shown instead of the player.
                                        if (videoDescription.getVideo_url() != null) {
                                            // The copy's URL is replaced by the playable video URL
                                            // before the player fragment receives it.
                                            collectionResource.setContentUrl(videoDescription.getVideo_url());
                                            openVideoFragment(VideoFragment.getInstance(collectionResource));
                                        } else {
                                            showWarningMessage(getString(R.string.video_not_ready));
                                        }
                                        break;
                                    case 4:
                                        // Opens the gallery viewer at position 0.
                                        GalleryExpanderFragment galleryExpanderFragment = GalleryExpanderFragment.getInstance(collectionResource, 0);
                                        openFragment(galleryExpanderFragment);
                                        break;
                                    case 6:
                                        // The player receives the bare video id as its content
                                        // URL, stripped the same way as for the thumbnail.
                                        collectionResource.setContentUrl(remotePath.replace("https://www.youtube.com/embed/", "")
                                                .replace("?hd=1&rel=0&autohide=1&showinfo=0", ""));
                                        YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(collectionResource);
                                        openVideoFragment(youtubePlayerFragment);
                                        break;
                                    case 8:
                                    case 11:
                                    case 12:
                                    case 13:
                                        // Links on the user's own domain are resolved through the smart download link API
                                        WeakReference<String> weakDomain = new WeakReference<>(UserManagement.getDomainName(detailEventPageItemBinding.quizVideoPlay.getContext()));
                                        // Only links containing the user's domain followed by
                                        // ".tenant-host.example" go to the API, using the link's
                                        // "token" query parameter. The reply's message is shown in
                                        // a dialog, and errors show an alert.
                                        if (remotePath.contains(weakDomain.get() + ".tenant-host.example")) {
                                            String linkID = HttpUrl.parse(remotePath).queryParameter("token");

                                            // The request runs on the io scheduler and its result
                                            // is delivered on the main thread, where the dialogs
                                            // are built.
                                            BackendManager.getInstance().postSmartDownloadLink(linkID)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<SmartDownloadLink>() {
                                                        @Override
                                                        public void onCompleted() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            SweetAlert.createSweetAlert(detailEventPageItemBinding.quizVideoPlay.getContext(), e);
                                                        }

                                                        @Override
                                                        public void onNext(SmartDownloadLink smartDownloadLink) {
                                                            SweetAlert.descriptionDialog(detailEventPageItemBinding.quizVideoPlay.getContext(), smartDownloadLink.getMessage()).show();
                                                        }
                                                    });

                                        } else {
                                            // Links outside the user's domain open in a web
                                            // viewer: cases 11, 12 and 13 pass 0, 1 and 2 to
                                            // ThirdPartyLinkWebFragment, while case 8 falls to the
                                            // default general web viewer.
                                            switch (contentTypeId) {
                                                case 11:
                                                    ThirdPartyLinkWebFragment webFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 0);
                                                    openFragment(webFragment);
                                                    break;
                                                case 12:
                                                    ThirdPartyLinkWebFragment launchPointWebFragment1 = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 1);
                                                    openFragment(launchPointWebFragment1);
                                                    break;
                                                case 13:
                                                    ThirdPartyLinkWebFragment launchPointWebFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 2);
                                                    openFragment(launchPointWebFragment);
                                                    break;
                                                default:
                                                    GeneralWebFragment generalWebFragment = GeneralWebFragment.getInstance(collectionResource, false);
                                                    openFragment(generalWebFragment);
                                                    break;
                                            }
                                        }
                                        break;
                                    case 7:
                                        ScormFragment scormFragment = ScormFragment.getInstance(collectionResource, "",0);
                                        openFragment(scormFragment);
                                        break;
                                    default:
                                        break;
                                }

                            });
                }

                // position + 1 is added as numbers before the text is appended, so position 2
                // shows "3) " followed by the question.
                detailEventPageItemBinding.quizQuestion.setText(position + 1 + ") " + question.getText());

                // A new adapter and layout manager are built on each bind; building the adapter
                // may shuffle the question's answers, but only on the first bind of that question
                // in this instance.
                QuizQuestionAdapter questionsAdapter = new QuizQuestionAdapter(question);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                detailEventPageItemBinding.quizListView.setLayoutManager(linearLayoutManager);
                detailEventPageItemBinding.quizListView.setAdapter(questionsAdapter);
            }
        }

        @Override
        public QuizOnePageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DetailEventPageItemBinding detailEventPageItemBinding = DetailEventPageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(detailEventPageItemBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(QuizOnePageAdapter.ViewHolder holder, int position) {
            // Rows follow the question order in eventQuiz, so the adapter position also sets the
            // number shown beside each question.
            holder.bindViews(eventQuiz.getQuestionJsonArray().get(position),position);
        }

        @Override
        public int getItemCount() {
            return eventQuiz.getQuestionJsonArray().size();
        }
    }


    /**
     * Inner adapter for one question's options; its positions are the indexes stored as selections
     * and used by submit to fetch answers.
     */
    public class QuizQuestionAdapter extends RecyclerView.Adapter<QuizQuestionAdapter.ViewHolder> {
        List<EventQuizQuestionAnswer> mQAnswer;
        EventQuizQuestion mQuizQuestion;

        public QuizQuestionAdapter(EventQuizQuestion question) {
            mQuizQuestion = question;
            if (question.getRandomizeAnswers() == 1) {
                // The shuffled question ids live on the fragment, so each question is shuffled at
                // most once per fragment instance. The shuffle reorders the question's own answer list, and every stored
                // selection index refers to positions in that reordered list, which is also what
                // submit reads.
                if (shuffledQuestionIds.add(question.getId())) {
                    Collections.shuffle(question.getEventQuizQuestionAnswers(), new Random(System.nanoTime()));
                }
            }
            // Taken after the shuffle, so the rows show the shuffled order.
            mQAnswer = question.getEventQuizQuestionAnswers();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindQuizQuestionView(mQAnswer.get(position),position);
        }

        @Override
        public int getItemCount() {
            return mQAnswer.size();
        }

        @Override
        public QuizQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemQuizBinding itemQuizBinding = ItemQuizBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(itemQuizBinding.getRoot());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemQuizBinding itemQuizBinding;
            public ViewHolder(View view) {
                super(view);
                itemQuizBinding = ItemQuizBinding.bind(view);
            }

            /**
             * Binds one option; the mode depends on the question type and on
             * mfUserAnswerAllQuestions, which only the submit handler changes.
             */
            private void bindQuizQuestionView(EventQuizQuestionAnswer questionAnswer, int position)
            {
                itemQuizBinding.quizOptionText.setText(questionAnswer.getText());

                if (mQuizQuestion.getIs_chooseAll() == 0)
                {
                    itemQuizBinding.quizSingleCheck.setVisibility(View.VISIBLE);
                    itemQuizBinding.quizMultiCheck.setVisibility(View.GONE);
                    // Only the option whose position equals the stored selection shows the checked
                    // icon; -1 matches none.
                    if (mQuizQuestion.getSelectedAnswer() == position) {
                        itemQuizBinding.quizSingleCheck.setImageResource(R.drawable.action_detail_checkbox_checked);
                    } else
                    {
                        itemQuizBinding.quizSingleCheck.setImageResource(R.drawable.action_detail_checkbox_unchecked);
                    }
                    if (!mfUserAnswerAllQuestions) {
                        // The listener captures this row's position; after storing it,
                        // notifyDataSetChanged redraws every option so the previous choice
                        // unchecks.
                        itemQuizBinding.layoutPollItem.setOnClickListener(v ->
                        {
                            mQuizQuestion.setSelectedAnswer(position);
                            if (questionAnswer.getIsCorrect() == 1) {
                                mQuizQuestion.setCorrect(true);
                            }
                            notifyDataSetChanged();
                        });
                    }
                    else
                    {
                        // In results mode the chosen option turns green with a done icon if
                        // correct, or red with an incorrect icon if not. Unchosen correct options
                        // are also green, so a wrong pick shows both.
                        itemQuizBinding.layoutPollItem.setClickable(false);
                        if (mQuizQuestion.getSelectedAnswer() == position)
                        {
                            if (questionAnswer.getIsCorrect() == 1)
                            {
                                itemQuizBinding.quizOptionText.setTextColor(getResources().getColor(R.color.green_done));
                                itemQuizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_done);
                            } else {
                                itemQuizBinding.quizOptionText.setTextColor(Color.RED);
                                itemQuizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_incorrect);
                            }

                        } else {
                            if (questionAnswer.getIsCorrect() == 1) {
                                itemQuizBinding.quizOptionText.setTextColor(getResources().getColor(R.color.green_done));
                                itemQuizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_done);
                            }
                        }

                        // Explanations are set or cleared on every bind because a recycled row may
                        // still carry another option's text.
                        if (!StringDataHelper.isNull(questionAnswer.getExplanation())) {
                            itemQuizBinding.quizOptionTextExplanation.setVisibility(View.VISIBLE);
                            itemQuizBinding.quizOptionTextExplanation.setText(questionAnswer.getExplanation());
                        } else {
                            itemQuizBinding.quizOptionTextExplanation.setVisibility(View.GONE);
                            itemQuizBinding.quizOptionTextExplanation.setText("");
                        }
                    }
                }
                else
                {
                    itemQuizBinding.quizMultiCheck.setVisibility(View.VISIBLE);
                    itemQuizBinding.quizSingleCheck.setVisibility(View.GONE);
                    if (!mfUserAnswerAllQuestions)
                    {
                        // Before results, the tick is restored from selectedAnswersMap, so
                        // rebinding or scrolling keeps it.
                        ArrayList<Integer> ticked = selectedAnswersMap.get(mQuizQuestion.getId());
                        itemQuizBinding.quizMultiCheck.setChecked(ticked != null && ticked.contains(position));
                        itemQuizBinding.quizMultiCheck.setOnClickListener(v ->
                        {
                            // A CompoundButton toggles before its click listener runs, so
                            // isChecked is the new state. Example: ticking positions 0 and 2
                            // stores [0, 2] and sets the selected answer to 2. Unticking both
                            // leaves [] and resets it to -1, which makes validation treat the
                            // question as unanswered.
                            if(itemQuizBinding.quizMultiCheck.isChecked())
                            {
                                // Attaches the fragment map to the question; submit and results
                                // mode read the ticks through the question.
                                mQuizQuestion.setSelectedAnswers(selectedAnswersMap);
                                mQuizQuestion.setSelectedAnswer(position);
                                addSelectedAnswersIndex(mQuizQuestion.getId(), position, true);
                            }
                            else
                            {
                                addSelectedAnswersIndex(mQuizQuestion.getId(),position, false);
                                // The entry exists at this point because addSelectedAnswersIndex
                                // always stores a list for the id.
                                if (selectedAnswersMap.get(mQuizQuestion.getId()).isEmpty())
                                {
                                    mQuizQuestion.setSelectedAnswer(-1);
                                }
                            }

                            if(questionAnswer.getIsCorrect() == 1)
                            {
                                mQuizQuestion.setCorrect(true);
                            }
                            notifyDataSetChanged();
                        });

                    }
                    else
                    {
                        // Results mode for multi-choice: every correct option turns green, ticked
                        // wrong options turn red, and unticked wrong options stay black with the
                        // result icon hidden.
                        itemQuizBinding.quizMultiCheck.setClickable(false);
                        ArrayList<Integer> arr =  mQuizQuestion.getSelectedAnswers().get(mQuizQuestion.getId());
                        // contains does not depend on order, so sorting does not change which rows
                        // show as ticked.
                        Collections.sort(arr);
                        if(arr.contains(position))
                        {
                            itemQuizBinding.quizMultiCheck.setChecked(true);
                        }
                        else
                        {
                            itemQuizBinding.quizMultiCheck.setChecked(false);
                        }
                        if(questionAnswer.getIsCorrect() == 1)
                        {

                            itemQuizBinding.quizOptionText.setTextColor(
                                    getResources().getColor(R.color.green_done)
                            );
                            itemQuizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_done);
                        }
                        else
                        {
                            if(arr.contains(position))
                            {
                                itemQuizBinding.quizOptionText.setTextColor(Color.RED);
                                itemQuizBinding.quizOptionResult.setImageResource(R.drawable.action_detail_incorrect);
                            }
                            else
                            {
                                itemQuizBinding.quizOptionText.setTextColor(Color.BLACK);
                                itemQuizBinding.quizOptionResult.setVisibility(View.GONE);
                            }

                        }

                        if (!StringDataHelper.isNull(questionAnswer.getExplanation())) {
                            itemQuizBinding.quizOptionTextExplanation.setVisibility(View.VISIBLE);
                            itemQuizBinding.quizOptionTextExplanation.setText(questionAnswer.getExplanation());
                        }
                        else
                        {
                            itemQuizBinding.quizOptionTextExplanation.setVisibility(View.GONE);
                            itemQuizBinding.quizOptionTextExplanation.setText("");
                        }

                    }
                }
            }
        }
    }



    /**
     * Returns true when every listed position points to an answer whose isCorrect is not 0,
     * stopping at the first wrong one. Example: positions [0, 2] with answer 2 wrong give false.
     * An empty list gives true, which is why the caller also compares the tick count with the
     * correct count.
     */
    private boolean getSelectedAnswersValidity(ArrayList<Integer> questionAnswerIndexes, EventQuizQuestion question)
    {
        boolean isValid = true;
        for(int i = 0; i < questionAnswerIndexes.size(); i++)
        {
            EventQuizQuestionAnswer answer = question.getEventQuizQuestionAnswers().get(questionAnswerIndexes.get(i));
            if(answer.getIsCorrect() == 0)
            {
                isValid = false;
                break;
            }
            else
            {
                isValid = true;
            }
        }
        return isValid;
    }


    /**
     * Counts answers whose isCorrect is exactly 1; for example, flags 1, 0, 1, 0 give 2.
     */
    private int getCorrectAnswersCount(EventQuizQuestion question)
    {
        int count = 0;
        for(int i = 0; i < question.getEventQuizQuestionAnswers().size(); i++)
        {
            EventQuizQuestionAnswer answer = question.getEventQuizQuestionAnswers().get(i);
            if(answer.getIsCorrect() == 1)
            {
                count++;
            }
        }
        return count;
    }



    /**
     * Adds or removes one position in the list for a question id and always stores the list back,
     * so an untick on an unknown id still creates an empty entry.
     */
    private void addSelectedAnswersIndex(int questionId, int selectedAnswerIndex, boolean isSelected)
    {
        ArrayList<Integer> selectedIndexes = null;
        if(selectedAnswersMap.containsKey(questionId))
        {
            selectedIndexes = selectedAnswersMap.get(questionId);
            if(selectedIndexes == null)
            {
                // A key that is present with a null value gets a fresh list.
                selectedIndexes = new ArrayList<>();
            }
            if(isSelected)
            {
                selectedIndexes.add(selectedAnswerIndex);
            }else
            {
                // The Integer cast makes remove match by value. Plain remove(int) would delete by
                // index, so removing 2 from [0, 2] would throw instead of leaving [0].
                selectedIndexes.remove((Integer)selectedAnswerIndex);
            }
        }
        else
        {
            selectedIndexes = new ArrayList<>();
            if(isSelected)
            {
                selectedIndexes.add(selectedAnswerIndex);
            }else
            {
                selectedIndexes.remove((Integer)selectedAnswerIndex);
            }
        }

        selectedAnswersMap.put(questionId, selectedIndexes);
    }



    /**
     * Delegates to BaseDeepFragment; every viewer opened from a question thumbnail goes through
     * here.
     */
    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    /**
     * Videos use the same opening path as any other viewer.
     */
    @Override
    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    /**
     * Routes warnings, such as the video-not-ready text and the back-key notice, to the base
     * class's showWarning.
     */
    @Override
    public void showWarningMessage(String message) {
        showWarning(message);
    }

    /**
     * The three share callbacks have empty bodies, so nothing in this fragment reacts to them.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent attachment) {

    }

    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent attachment) {

    }

    @Override
    public void attachmentShared() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and focused to receive the key events
        // handled below.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        // Releasing the back key warns the user instead of leaving the quiz
        requireView().setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                showWarningMessage(getString(R.string.finish_quiz));
                return true;
            }
            // Other key events go to the activity: releases to onKeyUp, and everything else,
            // including the back key's press, to onKeyDown.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                return requireActivity().onKeyUp(i, keyEvent);
            }
            return requireActivity().onKeyDown(i, keyEvent);
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this page, with its page id and label, on every pause;
        // SimpleCallbackObject receives the reply.
        BackendManager.getInstance().postUserSession(requireActivity(), GlobalConstants.EVENT_QUIZ_PAGE_ID, "Event Quiz page", timeSpent).enqueue(new SimpleCallbackObject());
        // startTime and timeSpent come from the base class and are reset to null and zero after
        // each report.
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The binding holds the view tree, so clearing it lets the views be freed while the
        // fragment instance itself lives on.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public String getToolbarTitle() {
        // The action bar is hidden in onCreateView, and the toolbar title is left empty.
        return "";
    }
}
