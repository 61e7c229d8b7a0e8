/*
 * Shows one event survey as a scrolling list of questions, keeps each answer as the user edits it,
 * and posts all answers in one request. onCreateView reads the arguments packed by getInstance,
 * skips the list and offers a way out when the expiry time has passed, and otherwise binds
 * SurveyQuestionAdapter. Each question row can show an attached resource that opens a viewer
 * fragment, an input for its question type, and a nested SurveyQuestionItemAdapter of checkbox
 * options that record ticks in selectedAnswersMap through addSelectedAnswersIndex. The submit
 * button reads those same question objects and the map, and mfUserAnswerAllQuestions changes how
 * option rows restore their ticks.
 */
package com.ralnevan.acto.ui.events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.ralnevan.acto.data.models.EventSurvey;
import com.ralnevan.acto.data.models.EventSurveyQuestion;
import com.ralnevan.acto.data.models.EventSurveyQuestionOption;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.FragmentEventSurveyBinding;
import com.ralnevan.acto.databinding.ItemSurveyBinding;
import com.ralnevan.acto.databinding.ItemSurveyEventBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.my_resources.MyResourcesInterface;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;

/**
 * Serves as the host for the resource viewer fragments through MyResourcesInterface, most of whose
 * methods pass straight through to BaseDeepFragment.
 */
public class EventSurveyFragment extends BaseDeepFragment implements MyResourcesInterface {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment's views may only be
     * touched between those two calls.
     */
    private FragmentEventSurveyBinding binding;
    private View mView;
    private EventsViewModel eventsViewModel;
    /**
     * The same EventSurvey object is handed to SurveyQuestionAdapter, so answers typed into the
     * rows are written into the objects that the submit button later reads.
     */
    private EventSurvey eventSurvey;
    private int eventID;
    private int surveyID;
    private String quizExpiryTime;
    private ArrayList<YouTubePlayer> mYouTubePlayerToReleaseList = new ArrayList<>();
    /**
     * Opened when the fragment object is constructed; only the audio case in bindViews reads it,
     * to look up action pack details.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * Maps each question's getSurveyQuestionID() to the option IDs currently ticked under it.
     */
    private Map<Integer, ArrayList<Integer>> selectedAnswersMap = new HashMap<>();
    /**
     * Read by each option row's bindViews: while false the checkbox keeps whatever checked state
     * its view already has, and once true the tick is rebuilt from the question's answer map. A
     * failed submit sets it to false, a submit that passes validation sets it to true, and a
     * resource click sets it from the size of the survey's answer map.
     */
    private boolean mfUserAnswerAllQuestions = false;

    /**
     * The bundle keys here must match the ones onCreateView reads. A null quizExpiryTime means the
     * survey has no expiry and the expiry check is skipped.
     */
    public static EventSurveyFragment getInstance(EventSurvey eventSurvey, int eventID, int surveyID, String quizExpiryTime) {
        Bundle args = new Bundle();
        args.putParcelable("event_survey", eventSurvey);
        args.putInt("event_id", eventID);
        args.putInt("event_survey_id", surveyID);
        args.putString("expiry_time", quizExpiryTime);

        EventSurveyFragment fragment = new EventSurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.event_survey);
    }

    /**
     * Any ParseException or NullPointerException raised while the arguments are read or checked
     * sends the user to MyEventsFragment. The submit listener is attached after that block,
     * whichever way it ends.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventSurveyBinding.inflate(inflater, container, false);

        hideActionBar();
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        eventSurvey = requireArguments().getParcelable("event_survey");
        eventID = requireArguments().getInt("event_id");
        surveyID = requireArguments().getInt("event_survey_id");
        quizExpiryTime = requireArguments().getString("expiry_time");
        try {
            // With no expiry time the question list is built straight away. Its setup matches the
            // not-yet-expired branch below.
            if (quizExpiryTime == null) {
                SurveyQuestionAdapter surveyQuestionAdapter = new SurveyQuestionAdapter(eventSurvey);
                binding.listViewEventSurvey.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                binding.listViewEventSurvey.setAdapter(surveyQuestionAdapter);
                binding.listViewEventSurvey.setHasFixedSize(true);
                // Keeps up to 20 off-screen rows without rebinding them, so text fields, rating
                // bars and option lists keep their views while the user scrolls.
                binding.listViewEventSurvey.setItemViewCacheSize(20);
                binding.listViewEventSurvey.setDrawingCacheEnabled(true);
                binding.listViewEventSurvey.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            } else {
                // The expiry string and the current time are both read with this one pattern and
                // zone. The current time is formatted and then parsed again, which drops its
                // milliseconds, so the two dates are compared to the whole second in the same
                // zone.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("EST"));
                Date expiryDate = simpleDateFormat2.parse(quizExpiryTime);
                String currentTime = simpleDateFormat2.format(new Date());
                Date currentDateTime = simpleDateFormat2.parse(currentTime);
                // An expiry one second earlier than now counts as ended. An expiry equal to the
                // current second does not, because before() is strict.
                if (expiryDate.before(currentDateTime)) {
                    // Hides the list and the submit button so that nothing can be answered while
                    // the dialog is open.
                    binding.listViewEventSurvey.setVisibility(View.GONE);
                    binding.btnEventSurveySubmit.setVisibility(View.GONE);
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.sorry), getString(R.string.survey_ended))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // popBackStack only queues a pop, so the entry count does not fall
                                // while the loop runs and one pop is queued per entry. The stack
                                // is emptied before MyEventsFragment replaces the container.
                                FragmentManager fm = requireActivity().getSupportFragmentManager();
                                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                                    fm.popBackStack();
                                }
                                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
                            })
                            .show();
                } else {
                    SurveyQuestionAdapter surveyQuestionAdapter = new SurveyQuestionAdapter(eventSurvey);
                    binding.listViewEventSurvey.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    binding.listViewEventSurvey.setAdapter(surveyQuestionAdapter);
                    binding.listViewEventSurvey.setHasFixedSize(true);
                    binding.listViewEventSurvey.setItemViewCacheSize(20);
                    binding.listViewEventSurvey.setDrawingCacheEnabled(true);
                    binding.listViewEventSurvey.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                }
            }

        } catch (ParseException | NullPointerException e) {
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
        }

        // Walks the questions in order and builds one JSON answer object per text or rating
        // answer, and one per ticked option. The first unanswered question shows an alert and
        // returns, so nothing is posted and the partly built list is discarded. Question types
        // other than 1 to 4 add nothing and do not block submission.
        binding.btnEventSurveySubmit.setOnClickListener(view -> {
            ArrayList<Object> mSurveyAnswers = new ArrayList<Object>();
            for (int i = 0; i < eventSurvey.getEventSurveyQuestions().size(); i++) {
                EventSurveyQuestion eventSurveyQuestions = eventSurvey.getEventSurveyQuestions().get(i);
                int questionTypeID = eventSurveyQuestions.getSurveyQuestionTypeID();
                if (questionTypeID == 1) {//Short answers
                    String shortAnswer = eventSurveyQuestions.getShortQuestionAnswer();
                    // A whitespace-only answer has a trimmed length of 0 and counts as missing. An
                    // accepted answer is sent as typed, without trimming. For example, " Yes"
                    // under question 7 gives survey_question_id 7 and text " Yes".
                    if (shortAnswer != null && shortAnswer.trim().length() > 0 && !shortAnswer.equals("")) {
                        JsonObject jsonObjAnswer = new JsonObject();
                        jsonObjAnswer.addProperty("survey_question_id", eventSurveyQuestions.getSurveyQuestionID());
                        jsonObjAnswer.addProperty("text", shortAnswer);
                        mSurveyAnswers.add(jsonObjAnswer);
                    } else {
                        mfUserAnswerAllQuestions = false;
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
                        return;
                    }
                }
                if (questionTypeID == 2) {//Long answers
                    String longAnswer = eventSurveyQuestions.getLongQuestionAnswer();
                    if (longAnswer != null && longAnswer.trim().length() > 0 && !longAnswer.equals("")) {
                        JsonObject jsonObjAnswer = new JsonObject();
                        jsonObjAnswer.addProperty("survey_question_id", eventSurveyQuestions.getSurveyQuestionID());
                        jsonObjAnswer.addProperty("text", longAnswer);
                        mSurveyAnswers.add(jsonObjAnswer);
                    } else {
                        mfUserAnswerAllQuestions = false;
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
                        return;
                    }
                }
                if (questionTypeID == 3) {//multiple answers
                    // Looks up ticked options by getSurveyQuestionID(), the key
                    // addSelectedAnswersIndex stores under. A null list means no option under that
                    // key was ever clicked, and a list emptied by unticking holds no options. Both
                    // count as unanswered.
                    ArrayList<Integer> answersList = eventSurveyQuestions.getSelectedAnswers().get(eventSurveyQuestions.getSurveyQuestionID());
                    if (answersList != null && !answersList.isEmpty()) {
                        // Sorts the stored list in place, so the map keeps the ascending order
                        // too. With options 5 and 3 ticked, the list becomes [3, 5] and two
                        // objects are added, for option 3 and then option 5.
                        Collections.sort(answersList);
                        for (int j = 0; j < answersList.size(); j++) {
                            JsonObject jsonObjAnswer = new JsonObject();
                            jsonObjAnswer.addProperty("survey_question_id", eventSurveyQuestions.getSurveyQuestionID());
                            jsonObjAnswer.addProperty("survey_question_option_id", answersList.get(j));
                            mSurveyAnswers.add(jsonObjAnswer);
                        }
                    } else {
                        mfUserAnswerAllQuestions = false;
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
                        return;
                    }
                }
                if (questionTypeID == 4) {//Rate question
                    // A rating of exactly 0 is treated as unanswered, so the lowest value the bar
                    // can report cannot be submitted.
                    float Ratings = eventSurveyQuestions.getQuestionRating();
                    if (Ratings != 0.0) {
                        JsonObject jsonObjAnswer = new JsonObject();
                        jsonObjAnswer.addProperty("survey_question_id", eventSurveyQuestions.getSurveyQuestionID());
                        jsonObjAnswer.addProperty("rating", Ratings);
                        mSurveyAnswers.add(jsonObjAnswer);
                    } else {
                        mfUserAnswerAllQuestions = false;
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
                        return;
                    }
                }
            }
            // Set before the post. From here on, option rows that are rebound restore their ticks
            // from the question's map.
            mfUserAnswerAllQuestions = true;
            // The request is queued and not awaited. The screen moves to MyEventsFragment straight
            // away, and the result is handled only by SimpleCallbackObject.
            BackendManager.getInstance().postEventSurveyAnswers(eventID, surveyID, mSurveyAnswers)
                    .enqueue(new SimpleCallbackObject());
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();

        });
        return binding.getRoot();
    }

    /**
     * Records a tick or untick of an option under questionIndex. Callers pass the question's
     * getSurveyQuestionID(), and the submit button and the option rows read the map back under that same
     * key, so all three must change together. A tick appends the option ID, and ticking the same
     * ID twice stores it twice. An untick removes one occurrence. An untick on an unseen key still
     * stores an empty list.
     */
    private void addSelectedAnswersIndex(int questionIndex, int checkIndex, boolean isAdd) {
        ArrayList<Integer> checkIndexList = null;
        if (selectedAnswersMap.containsKey(questionIndex)) {
            checkIndexList = selectedAnswersMap.get(questionIndex);
            // A key that is present but mapped to null gets a fresh list, so the put below always
            // stores a non-null list.
            if (checkIndexList == null)
                checkIndexList = new ArrayList<>();
            if (isAdd) {
                checkIndexList.add(checkIndex);
            } else {
                checkIndexList.remove((Integer) checkIndex);
            }
        } else {
            checkIndexList = new ArrayList<>();
            if (isAdd) {
                checkIndexList.add(checkIndex);
            } else {
                checkIndexList.remove((Integer) checkIndex);
            }
        }
        // Needed for the fresh-list paths. For an existing list it stores the same object again,
        // so any question or survey that already holds this map sees the change.
        selectedAnswersMap.put(questionIndex, checkIndexList);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent actionContent) {

    }

    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent actionContent) {

    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    @Override
    public void showWarningMessage(String message) {
        showWarning(message);
    }

    /**
     * Adapter with one row per survey question. The row position is used both to pick the question
     * and to number it.
     */
    public class SurveyQuestionAdapter extends RecyclerView.Adapter<SurveyQuestionAdapter.ViewHolder> {
        private EventSurvey eventSurvey;

        public SurveyQuestionAdapter(EventSurvey eventSurvey) {
            this.eventSurvey = eventSurvey;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            EventSurveyQuestion eventSurveyQuestions = eventSurvey.getEventSurveyQuestions().get(position);
            holder.bindViews(eventSurveyQuestions, position);
        }

        @Override
        public int getItemCount() {
            // The list size is read at each call, so the row count follows the survey's question
            // list.
            return eventSurvey.getEventSurveyQuestions().size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSurveyEventBinding binding = ItemSurveyEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemSurveyEventBinding itemSurveyEventBinding;
            /**
             * The current watcher is kept for each holder so that a rebind can detach it before
             * restoring text. Otherwise the old watcher would copy the new question's text into
             * the previously bound question, and watchers would pile up on recycled views.
             */
            private TextWatcher shortAnswerWatcher;
            private TextWatcher longAnswerWatcher;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemSurveyEventBinding = ItemSurveyEventBinding.bind(itemView);
            }

            /**
             * Builds a row in four steps: the attached resource's thumbnail and click action, the
             * input for the question type, the numbered question text, and a fresh options list.
             */
            private void bindViews(EventSurveyQuestion eventSurveyQuestion, int position) {
                CollectionResource mActionTemplate = eventSurveyQuestion.getActionContentTemplate();
                int questionTypeID = eventSurveyQuestion.getSurveyQuestionTypeID();
                CollectionResource mAttachedResource;

                String resourceThumbnail;
                String resourceLink = "";
                String description = "";
                // A question with no resource template skips all thumbnail and click setup.
                if (mActionTemplate != null) {
                    int APTemplateContentID = mActionTemplate.getID();
                    int ID = mActionTemplate.getID();
                    int resourcetypeID = mActionTemplate.getContentTypeID();
                    mActionTemplate.getIsSharable();
                    mActionTemplate.getIsDownloadable();
                    mActionTemplate.getIsBookmarkable();
                    String resourceTitle = mActionTemplate.getContentName();
                    String resourceName = mActionTemplate.getContentFileName();
                    resourceLink = mActionTemplate.getContentUrl();
                    description = mActionTemplate.getDescription();
                    String description_asset = null;
                    resourceThumbnail = mActionTemplate.getThumbnailUrl();

                    // A copy of selected template fields that is passed to the attachment,
                    // gallery, video, YouTube, SCORM and third-party viewers. The video and
                    // YouTube clicks overwrite its content URL before opening.
                    mAttachedResource = new CollectionResource();
                    mAttachedResource.setID(ID);
                    mAttachedResource.setContentName(resourceTitle);
                    mAttachedResource.setContentFileName(resourceName);
                    mAttachedResource.setContentUrl(resourceLink);
                    mAttachedResource.setUpdateDate(mActionTemplate.getUpdateDate());
                    mAttachedResource.setContentSize(mActionTemplate.getContentSize());


                    String resourceMimeType = "";
                    itemSurveyEventBinding.surveyVideoPlay.setVisibility(View.VISIBLE);
                    // Chooses the thumbnail by content type ID. An ID not listed here leaves the
                    // image view as it is.
                    switch (resourcetypeID) {
                        case 1://Document file
                            itemSurveyEventBinding.surveyVideoPlay.setPadding(5, 5, 5, 5);
                            // A server thumbnail wins. Without one, the icon comes from the MIME
                            // type of the file name's extension. For example, "report.pdf" has its
                            // last dot at index 6, which gives extension "pdf", type
                            // "application/pdf" and the PDF icon.
                            if (resourceThumbnail != null) {
                                Glide.with(itemSurveyEventBinding.surveyVideoPlay.getContext())
                                        .load(resourceThumbnail)
                                        .fitCenter()
                                        .into(itemSurveyEventBinding.surveyVideoPlay);
                            } else {
                                if (!StringDataHelper.isNull(resourceName)) {
                                    int i = resourceName.lastIndexOf('.');
                                    resourceName.substring(i + 1);
                                    String extension = "";
                                    // A name with no dot (index -1) or only a leading dot (index
                                    // 0) keeps the extension empty.
                                    if (i > 0) {
                                        extension = resourceName.substring(i + 1);
                                    }
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    resourceMimeType = mime.getMimeTypeFromExtension(extension);
                                }

                                if (!StringDataHelper.isNull(resourceMimeType)) {
                                    switch (resourceMimeType) {
                                        case "application/msword":
                                        case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_file_doc_new);
                                            break;
                                        case "application/PDF":
                                        case "application/pdf":
                                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_file_pdf_new);
                                            break;
                                        case "application/vnd.ms-powerpoint":
                                        case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_file_ppt_new);
                                            break;
                                        case "application/vnd.ms-excel":
                                        case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_file_xls_new);
                                            break;
                                        // A MIME type that has no icon raises the warning while
                                        // the row is being bound, so it appears each time such a
                                        // row is bound.
                                        default:
                                            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.invalid_format))
                                                    .setConfirmText(getString(R.string.ok))
                                                    .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                                                    .show();
                                            break;
                                    }
                                }
                            }
                            break;
                        case 2://Video
                        case 9:
                        case 14:
                            Gson mGson = new Gson();
                            // For video types the description field holds JSON that Gson maps to
                            // VideoDescription, and its thumbnail_url is loaded.
                            VideoDescription video = mGson.fromJson(description, VideoDescription.class);
                            description_asset = video.getThumbnail_url();
                            Glide.with(itemSurveyEventBinding.surveyVideoPlay.getContext())
                                    .load(description_asset)
                                    .fitCenter()
                                    .into(itemSurveyEventBinding.surveyVideoPlay);
                            break;
                        case 3://Audio
                            ActionPack_Helper.APInfo apInfo;
                            // The audio icon is set only when the template's ID resolves to action
                            // pack details in the local database.
                            apInfo = ActionPack_Helper.getActionPackDetails(APTemplateContentID, db);
                            if (apInfo != null) {
                                apInfo.getName();
                                itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_audio);
                            }
                            break;
                        case 4://Images
                            Glide.with(itemSurveyEventBinding.surveyVideoPlay.getContext())
                                    .load(resourceLink)
                                    .fitCenter()
                                    .into(itemSurveyEventBinding.surveyVideoPlay);
                            break;
                        case 5://Checklist
                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_checklist_black);
                            break;
                        case 6://Youtube
                            // Removes the embed prefix and the fixed query suffix to leave the
                            // bare video ID, then builds a thumbnail URL from it. An embed link
                            // for ID abc123 that carries exactly that suffix reduces to abc123.
                            String imgUrl = "http://img.youtube.com/vi/" + resourceLink.replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", "") + "/0.jpg";
                            resourceThumbnail = mActionTemplate.getThumbnailUrl();
                            Glide.with(itemSurveyEventBinding.surveyVideoPlay.getContext())
                                    .load(imgUrl)
                                    .fitCenter()
                                    .into(itemSurveyEventBinding.surveyVideoPlay);
                            break;
                        case 7://SCORM
                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_scorm_icon);
                            break;
                        case 8://Third Party Link
                        case 11:
                        case 12:
                        case 13:
                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svc_link);
                            break;
                        case 10://Digital signature
                            itemSurveyEventBinding.surveyVideoPlay.setImageResource(R.drawable.svg_digital_sign_black);
                            break;
                    }
                        // resourceLink and description are reassigned above, so the lambda needs
                        // these effectively final copies.
                        String finalResourceLink = resourceLink;
                        String finalDescription = description;
                        itemSurveyEventBinding.surveyVideoPlay.setOnClickListener(view -> {
                            String resourceMimeTypeClick = "";
                            try {
                                // Decides how option rows will restore ticks after this click. A
                                // NullPointerException from the check is logged and leaves the
                                // flag unchanged.
                                if (eventSurvey.getSelectedAnswers().size() == 0) {
                                    mfUserAnswerAllQuestions = false;
                                } else {
                                    mfUserAnswerAllQuestions = true;
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            // Opens the viewer that matches the content type. Types with no case
                            // here, such as audio, checklist and signature, do nothing on click.
                            switch (resourcetypeID) {
                                case 1://Document file
                                    if (!StringDataHelper.isNull(resourceName)) {
                                        int i = resourceName.lastIndexOf('.');
                                        resourceName.substring(i + 1);
                                        String extension = "";
                                        if (i > 0) {
                                            extension = resourceName.substring(i + 1);
                                        }
                                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                                        resourceMimeTypeClick = mime.getMimeTypeFromExtension(extension);
                                    }
                                    // PDFs open in PdfFullscreenFragment with the full template,
                                    // and other known types open AttachmentFullScreenFragment with
                                    // the copied resource. A file whose type cannot be mapped
                                    // opens nothing.
                                    if (!StringDataHelper.isNull(resourceMimeTypeClick)) {
                                        if (resourceMimeTypeClick.equals("application/pdf") || resourceMimeTypeClick.equals("application/PDF")) {
                                            PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(mActionTemplate);
                                            openFragment(pdfFullscreenFragment);
                                        } else {
                                            AttachmentFullScreenFragment expandFragment = AttachmentFullScreenFragment.getInstance(mAttachedResource, 0);
                                            openFragment(expandFragment);
                                        }
                                    }
                                    break;
                                case 2://Video
                                case 9:
                                case 14:
                                    Gson mGson = new Gson();
                                    // The description is parsed again at click time. A missing
                                    // video_url shows a warning and opens no player.
                                    VideoDescription video = mGson.fromJson(finalDescription, VideoDescription.class);
                                    if (video.getVideo_url() != null) {
                                        mAttachedResource.setContentUrl(video.getVideo_url());
                                        VideoFragment videoFragment = VideoFragment.getInstance(mAttachedResource);
                                        openVideoFragment(videoFragment);
                                    } else {
                                        SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.video_not_ready)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();
                                    }
                                    break;
                                case 3://Audio
                                    break;
                                case 4://Images
                                    GalleryExpanderFragment galleryExpanderFragment = GalleryExpanderFragment.getInstance(mAttachedResource, 0);
                                    openFragment(galleryExpanderFragment);
                                    break;
                                case 5://Checklist
                                    break;
                                case 6://Youtube
                                    // The YouTube player receives the bare video ID in the content
                                    // URL, reduced the same way as for the thumbnail.
                                    mAttachedResource.setContentUrl(finalResourceLink.replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", ""));
                                    YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(mAttachedResource);
                                    openVideoFragment(youtubePlayerFragment);
                                    break;
                                case 7://SCORM
                                    ScormFragment scormFragment = ScormFragment.getInstance(mAttachedResource, "", 0);
                                    openFragment(scormFragment);
                                    break;
                                case 8:
                                case 11:
                                case 12:
                                case 13:
                                    // Links on the user's own domain carry a token for a smart download link
                                    Context context = itemSurveyEventBinding.surveyVideoPlay.getContext();
                                    WeakReference<String> domainName = new WeakReference<>(UserManagement.getDomainName(context));
                                    String urlDomain = domainName.get();
                                    String learningLibraryDomain = ".platform.example";
                                    // The link counts as a library link when it contains the
                                    // user's domain name directly followed by this suffix. Such
                                    // links open no page and request a smart download link
                                    // instead.
                                    boolean isLearningLibraryLink = finalResourceLink.contains(urlDomain + learningLibraryDomain);
                                    if (isLearningLibraryLink) {
                                        // HttpUrl.parse returns null for a string it cannot parse,
                                        // and queryParameter returns null when there is no token.
                                        // In either case the click does nothing.
                                        HttpUrl url = HttpUrl.parse(finalResourceLink);
                                        if (url != null) {
                                            String token = url.queryParameter("token");
                                            if (token != null) {
                                                // Observed with the view's lifecycle, so the result
                                                // is delivered only while the view exists. A
                                                // download link shows its message, and an error
                                                // shows an alert.
                                                eventsViewModel.postSmartDownloadLink(token).observe(getViewLifecycleOwner(), repo -> {
                                                    if (repo.getSmartDownloadLink() != null) {
                                                        SweetAlert.descriptionDialog(context, repo.getSmartDownloadLink().getMessage()).show();
                                                    } else if (repo.getError() != null) {
                                                        SweetAlert.createSweetAlert(context, repo.getError());
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // Types 11, 12 and 13 open ThirdPartyLinkWebFragment with
                                        // the flags 0, 1 and 2, and type 8 opens
                                        // GeneralWebFragment with the template. The return
                                        // statements only leave the lambda, so they act like break
                                        // here.
                                        switch (resourcetypeID) {
                                            case 11:
                                                ThirdPartyLinkWebFragment thirdPartyLinkWebFragment = ThirdPartyLinkWebFragment.getInstance(mAttachedResource, (byte) 0);
                                                openFragment(thirdPartyLinkWebFragment);
                                                return;
                                            case 12:
                                                ThirdPartyLinkWebFragment thirdPartyLinkWebFragmentOYSTER = ThirdPartyLinkWebFragment.getInstance(mAttachedResource, (byte) 1);
                                                openFragment(thirdPartyLinkWebFragmentOYSTER);
                                                return;
                                            case 13:
                                                ThirdPartyLinkWebFragment thirdPartyLinkWebFragmentTALENTLMS = ThirdPartyLinkWebFragment.getInstance(mAttachedResource, (byte) 2);
                                                openFragment(thirdPartyLinkWebFragmentTALENTLMS);
                                                return;
                                            default:
                                                GeneralWebFragment generalWebFragment = GeneralWebFragment.getInstance(mActionTemplate, false);
                                                openFragment(generalWebFragment);
                                                break;
                                        }
                                    }
                                    break;
                                case 10://Digital signature
                                    break;
                            }
                        });
                }

                // All three inputs are hidden first so that a recycled row does not keep the input
                // of the question it showed before.
                itemSurveyEventBinding.editTextShortBodyLayout.setVisibility(View.GONE);
                itemSurveyEventBinding.editTextLongBodyLayout.setVisibility(View.GONE);
                itemSurveyEventBinding.videoRating.setVisibility(View.GONE);
                if (questionTypeID == 1) {//Short answer
                    itemSurveyEventBinding.editTextShortBodyLayout.setVisibility(View.VISIBLE);
                    if (shortAnswerWatcher != null)
                        itemSurveyEventBinding.editTextSort.removeTextChangedListener(shortAnswerWatcher);
                    // A whitespace-only stored answer is shown as empty.
                    if (eventSurveyQuestion.getShortQuestionAnswer() != null && eventSurveyQuestion.getShortQuestionAnswer().trim().length() > 0 && !eventSurveyQuestion.getShortQuestionAnswer().equals(""))
                        itemSurveyEventBinding.editTextSort.setText(eventSurveyQuestion.getShortQuestionAnswer());
                    else
                        itemSurveyEventBinding.editTextSort.setText("");

                    shortAnswerWatcher = new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each keystroke stores the full field text, and clearing the field
                            // stores an empty string.
                            if (s.length() != 0)
                                eventSurveyQuestion.setShortQuestionAnswer(itemSurveyEventBinding.editTextSort.getText().toString());
                            else
                                eventSurveyQuestion.setShortQuestionAnswer("");
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    };
                    itemSurveyEventBinding.editTextSort.addTextChangedListener(shortAnswerWatcher);
                } else if (questionTypeID == 2) {//Long answer
                    itemSurveyEventBinding.editTextLongBodyLayout.setVisibility(View.VISIBLE);
                    if (longAnswerWatcher != null)
                        itemSurveyEventBinding.editTextLong.removeTextChangedListener(longAnswerWatcher);
                    if (eventSurveyQuestion.getLongQuestionAnswer() != null && eventSurveyQuestion.getLongQuestionAnswer().trim().length() > 0 && !eventSurveyQuestion.getLongQuestionAnswer().equals(""))
                        itemSurveyEventBinding.editTextLong.setText(eventSurveyQuestion.getLongQuestionAnswer());
                    else
                        itemSurveyEventBinding.editTextLong.setText(eventSurveyQuestion.getLongQuestionAnswer());

                    longAnswerWatcher = new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Both branches store the current field text, so the model always
                            // matches the field.
                            if (s.length() != 0)
                                eventSurveyQuestion.setLongQuestionAnswer(itemSurveyEventBinding.editTextLong.getText().toString());
                            else
                                eventSurveyQuestion.setLongQuestionAnswer(itemSurveyEventBinding.editTextLong.getText().toString());
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    };
                    itemSurveyEventBinding.editTextLong.addTextChangedListener(longAnswerWatcher);
                } else if (questionTypeID == 4) {//Rate question
                    itemSurveyEventBinding.videoRating.setVisibility(View.VISIBLE);
                    // The previous listener is cleared before setRating so that restoring this
                    // question's rating does not write into the question the row showed before.
                    itemSurveyEventBinding.videoRating.setOnRatingBarChangeListener(null);
                    if (eventSurveyQuestion.getQuestionRating() != 0.0)
                        itemSurveyEventBinding.videoRating.setRating(eventSurveyQuestion.getQuestionRating());
                    else
                        itemSurveyEventBinding.videoRating.setRating(0);

                    // Stores the rating for any change, whether or not the user made it.
                    itemSurveyEventBinding.videoRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                        eventSurveyQuestion.setQuestionRating(ratingBar.getRating());
                    });
                }

                // Questions are numbered from 1. The row at position 0 shows "1) " before its
                // text.
                itemSurveyEventBinding.surveyQuestion.setText((position + 1) + ") " + eventSurveyQuestion.getText());

                // A new option adapter is built on each bind, holding this question's own options
                // list.
                SurveyQuestionItemAdapter questionItemAdapter = new SurveyQuestionItemAdapter(eventSurveyQuestion);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                itemSurveyEventBinding.surveyListView.setLayoutManager(layoutManager);
                itemSurveyEventBinding.surveyListView.setAdapter(questionItemAdapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports the time spent on this page, held in fields inherited from BaseDeepFragment,
        // then clears them so the next report starts from zero.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_SURVEY_PAGE_ID, "Event Survey page", timeSpent)
                .enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base class runs so that nothing keeps the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Lists one question's options as checkboxes and records ticks under the question's
     * getSurveyQuestionID().
     */
    public class SurveyQuestionItemAdapter extends RecyclerView.Adapter<SurveyQuestionItemAdapter.ViewHolder> {
        EventSurveyQuestion mSurveyQuestion;
        /**
         * The question's options list as it was at construction. getItemCount and onBindViewHolder
         * index into this list.
         */
        ArrayList<EventSurveyQuestionOption> options;

        public SurveyQuestionItemAdapter(EventSurveyQuestion eventSurveyQuestion) {
            this.mSurveyQuestion = eventSurveyQuestion;
            options = eventSurveyQuestion.getQuestionOptions();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            EventSurveyQuestionOption option = options.get(position);
            holder.bindViews(option);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemSurveyBinding binding = ItemSurveyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemSurveyBinding itemSurveyBinding;

            public ViewHolder(View itemView) {
                super(itemView);
                itemSurveyBinding = ItemSurveyBinding.bind(itemView);
            }

            /**
             * Both branches attach the same click handler. Only the second branch also sets the
             * checkbox from the question's stored answers.
             */
            private void bindViews(EventSurveyQuestionOption option) {
                itemSurveyBinding.surveyOptionText.setText(option.getText());
                itemSurveyBinding.surveyMultiCheck.setClickable(true);
                if (!mfUserAnswerAllQuestions) {
                    itemSurveyBinding.surveyMultiCheck.setOnClickListener(view -> {
                        if (itemSurveyBinding.surveyMultiCheck.isChecked()) {
                            // On a tick, the survey and the question are handed
                            // selectedAnswersMap before the option ID is added. An untick only
                            // updates the map.
                            eventSurvey.setSelectedAnswers(selectedAnswersMap);
                            mSurveyQuestion.setSelectedAnswers(selectedAnswersMap);
                            addSelectedAnswersIndex(mSurveyQuestion.getSurveyQuestionID(), option.getOptionID(), true);
                        } else
                            addSelectedAnswersIndex(mSurveyQuestion.getSurveyQuestionID(), option.getOptionID(), false);

                        // Rebinds every option row of this question, which reapplies the ticks
                        // once mfUserAnswerAllQuestions is true.
                        notifyDataSetChanged();
                    });
                } else {
                    itemSurveyBinding.surveyMultiCheck.setOnClickListener(view -> {
                        if (itemSurveyBinding.surveyMultiCheck.isChecked()) {
                            eventSurvey.setSelectedAnswers(selectedAnswersMap);
                            mSurveyQuestion.setSelectedAnswers(selectedAnswersMap);
                            addSelectedAnswersIndex(mSurveyQuestion.getSurveyQuestionID(), option.getOptionID(), true);
                        } else
                            addSelectedAnswersIndex(mSurveyQuestion.getSurveyQuestionID(), option.getOptionID(), false);

                        notifyDataSetChanged();
                    });
                    // The question has no map until one of its options is first ticked, so a null
                    // map or a missing key leaves every box unticked. The sort rearranges the
                    // shared list in place, for example [5, 3] becomes [3, 5], which then ticks
                    // options 3 and 5.
                    ArrayList<Integer> answersList = mSurveyQuestion.getSelectedAnswers() == null ? null : mSurveyQuestion.getSelectedAnswers().get(mSurveyQuestion.getSurveyQuestionID());
                    if (answersList != null)
                        Collections.sort(answersList);
                    if (answersList != null && answersList.contains(option.getOptionID())) {
                        itemSurveyBinding.surveyMultiCheck.setChecked(true);
                    } else {
                        itemSurveyBinding.surveyMultiCheck.setChecked(false);
                    }
                }
            }
        }
    }
}
