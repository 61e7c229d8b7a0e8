/*
 * Shows one action of a downloaded pack from the local database, with one section per content
 * kind, and drives its completion in a fixed order: an unpassed quiz first, then each unanswered
 * feedback, then the status post that counts the action toward its milestone and pack.
 * onCreateView loads the action and its user status, creating the status on the server on a first
 * online visit, and then calls setupContents, which sets userStatusID and contents for every later
 * step. The content adapters call back through ActionDetailInterface to open viewers, downloads,
 * bookmarks and sharing, and openFragment wires web viewers to this screen before showing them.
 * Time on the page builds up in default preferences across onPause calls and is posted in
 * onDestroy when a status id exists.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import com.google.gson.Gson;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.ClickTrackingVideo;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.Feedback;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Milestone;
import com.ralnevan.acto.data.models.Milestone_Helper;
import com.ralnevan.acto.data.models.Quiz;
import com.ralnevan.acto.data.models.QuizQuestionAnswer_v152;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.data.models.UserActionStatus;
import com.ralnevan.acto.data.models.UserActionStatus_Helper;
import com.ralnevan.acto.data.models.UserFeedbackStatus;
import com.ralnevan.acto.data.models.UserFeedbackStatus_Helper;
import com.ralnevan.acto.data.models.UserQuizStatus;
import com.ralnevan.acto.data.models.UserQuizStatus_Helper;
import com.ralnevan.acto.databinding.DetailAdditionalInfoBinding;
import com.ralnevan.acto.databinding.DetailAttachementBinding;
import com.ralnevan.acto.databinding.DetailAudioBinding;
import com.ralnevan.acto.databinding.DetailChecklistBinding;
import com.ralnevan.acto.databinding.DetailPictureBinding;
import com.ralnevan.acto.databinding.DetailScormBinding;
import com.ralnevan.acto.databinding.DetailUrlBinding;
import com.ralnevan.acto.databinding.DetailVideoBinding;
import com.ralnevan.acto.databinding.FragmentActionDetailBinding;
import com.ralnevan.acto.databinding.HeaderChecklistBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface;
import com.ralnevan.acto.util.fileUtil.FileDownloadTask;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.offline.WorkerUtil;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.SingleExpandableListView;
import com.ralnevan.acto.util.view.web.WebViewHelper;
import com.ralnevan.acto.viewmodel.LessonDetailViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

/**
 * One action (lesson) of a pack: its title, text and pro tip, its contents grouped by kind, and
 * the bottom bar to move to the previous/next action, open the action tool, retry the quiz and
 * complete the action (quiz, then feedback, then the completion). The time spent here is handed
 * to the viewers it opens through the default preferences "action_total_time_spent" and
 * "user_status_id"; the viewer posts it when it pauses.
 */
public class ActionDetailFragment extends BaseDeepFragment implements ActionDetailInterface,
        ActoInterface.ActionDetailMenuOption, QuizFragment.QuizQuestionListener,
        ActionToolFragment.ActionToolListener, FeedbackDialogFragment.FeedbackListener,
        GeneralWebFragment.GeneralWebFragmentListener, ShareAttachmentFragment.ShareAttachmentListener {

    /**
     * Inflated in onCreateView; setupContents returns early while it is null, and every section
     * view is added under its detailTopLayout.
     */
    private FragmentActionDetailBinding binding;
    /**
     * Opened in onCreateView and shared by the helpers and by every adapter built in
     * setupContents, so all local reads and writes of this screen go through this one handle.
     */
    private SQLiteDatabase db;
    private ActoInterface.ActionDetailListener mListener;
    private LessonDetailViewModel lessonDetailViewModel;

    /**
     * actionID and userDownloadID come from the arguments; userStatusID is 0 until setupContents
     * finds a status; themeColor is resolved once from the pack or the user's theme.
     */
    private int actionID, userDownloadID, userStatusID, themeColor;
    private Action action;
    private ActionPack actionPack;
    private UserActionStatus userActionStatus;
    /**
     * Refilled by setupContents with this action's contents; contentById and the multi-share list
     * read from it.
     */
    private final ArrayList<ActionContent> contents = new ArrayList<>();
    /**
     * Rebuilt on every setupContents run; it stays null when the action was not found, which
     * onPause checks.
     */
    private ScrollViewTracker scrollViewTracker;

    // The paged quiz gathers its answers here until the last question is submitted.
    private final ArrayList<QuizQuestionAnswer_v152> quizAnswers = new ArrayList<>();
    /**
     * quizCorrectCount and quizTimeSpent add up over the paged quiz and are reset by startQuiz;
     * feedbackIndex is never reset, so feedback already stepped past stays skipped for the life of
     * this instance.
     */
    private int quizCorrectCount, quizTimeSpent, feedbackIndex;
    /**
     * Set only from a quiz result received by this instance; a freshly created screen starts with
     * false.
     */
    private boolean quizPassed;
    // Each download's listener knows its content; the task holds it weakly, so the screen keeps it.
    private final ArrayList<FileDownloadInterface> downloadListeners = new ArrayList<>();

    /**
     * onCreateView reads both ids through requireArguments, so this factory is the way to build
     * the screen; a fragment made with the plain constructor has no arguments and that call throws
     * IllegalStateException.
     */
    public static ActionDetailFragment getInstance(int actionID, int userActionPackDownloadID) {
        ActionDetailFragment fragment = new ActionDetailFragment();
        Bundle args = new Bundle();
        args.putInt("actionID", actionID);
        args.putInt("userActionPackDownloadID", userActionPackDownloadID);
        fragment.setArguments(args);
        return fragment;
    }

    /** "small", "normal", "large" or "xlarge", from the screen layout size. */
    public static String getDeviceSize(Context context) {
        // Masks out the size bits of screenLayout; SCREENLAYOUT_SIZE_UNDEFINED and any value not
        // matched here fall through to "normal".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            default:
                return "normal";
        }
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so the result changes when the device is
        // rotated.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement ActionDetailListener, or this cast throws
        // ClassCastException during attach; every navigation and completion result of this screen
        // leaves through mListener.
        mListener = (ActoInterface.ActionDetailListener) context;
    }

    @Override
    public String getToolbarTitle() {
        // Before onCreateView has loaded the action, or when it was not found, the toolbar gets an
        // empty title.
        return action != null ? action.getActionName() : "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentActionDetailBinding.inflate(inflater, container, false);
        db = BackendManager.getInstance().openDatabase();
        lessonDetailViewModel = new ViewModelProvider(this).get(LessonDetailViewModel.class);
        actionID = requireArguments().getInt("actionID");
        userDownloadID = requireArguments().getInt("userActionPackDownloadID");

        // All later steps read the quiz, feedback list, milestone and tool instructions from this
        // one object, so code past the null check below may assume it is present.
        action = Action_Helper.getActionByIdWithExtras(actionID, db);
        UserActionPackDownload download = UserActionPackDownload_Helper.getUserActionPackDownload(userDownloadID, db);
        // On this path setupContents is never called, so no section, tracker or status is set up
        // and userStatusID stays 0 before the screen is popped.
        if (action == null || download == null) {
            // The pack is stored again and this screen is left.
            mListener.actionDetailNullPointer(download != null ? download.getActionPackID() : Action_Helper.getActionPackID(actionID, db), 1);
            requireActivity().getSupportFragmentManager().popBackStack();
            return binding.getRoot();
        }
        actionPack = ActionPack_Helper.getActionPack(action.getActionPackID(), db);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on other text; a missing pack or an empty color falls back to
        // the user's theme color.
        themeColor = actionPack != null && !StringDataHelper.isNull(actionPack.getThemeColor())
                ? Color.parseColor(actionPack.getThemeColor()) : UserManagement.getThemeColor(requireActivity());

        Milestone milestone = Milestone_Helper.getMilestone(action.getMilestoneID(), db);
        // A milestone missing from the database leaves the label empty instead of failing.
        binding.lbTitleMilestone.setText(milestone != null ? milestone.getMilestoneName() : "");
        binding.lbTitle.setText(action.getActionName());
        binding.layoutTitleAction.setBackgroundColor(themeColor);
        binding.lbAction.setText(action.getAction());
        // Without a pro tip both the tip box and the grey divider between the action text and the
        // tip are hidden, so no empty gap remains.
        if (StringDataHelper.isNull(action.getProtip())) {
            binding.layoutProtip.setVisibility(View.GONE);
            binding.lbGreyBarBetweenActionAndProtip.setVisibility(View.GONE);
        } else {
            binding.lbProtip.setText(action.getProtip());
        }
        // Any nonzero indicator makes the header clickable; 0 leaves it without a handler.
        if (action.getImageIndicator() != 0) {
            // The header opens the action's picture guide.
            binding.lbTitleBackground.setOnClickListener(v -> openFragment(PicGuideFragment.getInstance(actionID)));
        }

        // The listener picks the neighbouring action; the flag is false for previous and true for
        // next, and both use the same download id.
        binding.actionDetailPreviousBtn.setOnClickListener(v -> mListener.navigateAction(actionID, userDownloadID, false));
        binding.actionDetailNextBtn.setOnClickListener(v -> mListener.navigateAction(actionID, userDownloadID, true));
        binding.actionDetailCompleteActionBtn.setOnClickListener(v -> completeAction());
        binding.actionDetailRetryQuizImg.setOnClickListener(v -> startQuiz(true));
        // The tool button shows only when instructions exist; setupContents copies this visibility
        // to the summary link under the description, so this must be set before setupContents
        // runs.
        binding.actionDetailActionToolBtn.setVisibility(StringDataHelper.isNull(action.getActionToolInstructions()) ? View.GONE : View.VISIBLE);
        binding.actionDetailActionToolBtn.setOnClickListener(v -> openActionTool());

        if (isOnline()) {
            // The content menus save into My Resources folders, which must be known here.
            fetchAllUserBookmarks();
        }
        // The status is looked up locally by action and download; when it exists no server call is
        // made and the page is built at once.
        userActionStatus = UserActionStatus_Helper.getUserActionStatusFromActionId(actionID, userDownloadID, db);
        if (userActionStatus == null && isOnline()) {
            // The first visit starts the action on the server; its status id tracks the time.
            bindObservableAndSubscribe(BackendManager.getInstance().postUserActionStatus(actionID, 1, userDownloadID, 0),
                    new Subscriber<UserActionStatus>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed start still builds the page, but with userStatusID 0, so
                            // the viewers and trackers get 0 and onDestroy posts no time.
                            setupContents();
                        }

                        @Override
                        public void onNext(UserActionStatus status) {
                            // Storing the new status locally makes the next visit find it and skip
                            // this server call.
                            UserActionStatus_Helper.insertUserActionStatusInDB(status, db);
                            userActionStatus = status;
                            setupContents();
                        }
                    });
        } else {
            // Revisits take this path; so do offline first visits, which build the page with no
            // status and userStatusID 0.
            setupContents();
        }
        return binding.getRoot();
    }

    /**
     * Completion is read from the database each time rather than kept in a field, so a completion
     * stored by actionCompleted is seen at once by setupContents, the quiz result and the
     * signature callback.
     */
    private boolean isCompleted() {
        return Action_Helper.isCompletedAction(actionID, db);
    }

    private void setupContents() {
        // The status callbacks in onCreateView call this asynchronously, so it returns early when
        // there is no binding to add views to.
        if (binding == null) return;
        // userStatusID is assigned only here; 0 means no status, and it is the value the adapters,
        // the tracker, the viewers and the time posting get in that case.
        userStatusID = userActionStatus != null ? userActionStatus.getId() : 0;
        boolean completed = isCompleted();
        binding.actionDetailCompleteText.setText(completed ? getString(R.string.completed) : getString(R.string.complete_action));
        binding.actionDetailCompleteActionBtn.setEnabled(!completed);
        // Retry shows only for a completed action that has a quiz; postQuizResult also shows it
        // after a failed attempt.
        binding.actionDetailRetryQuizLayout.setVisibility(completed && action.getActionQuiz() != null ? View.VISIBLE : View.GONE);

        // Clearing before loading keeps contents to this action's current rows, and each row gets
        // the download id before any adapter or viewer sees it.
        contents.clear();
        contents.addAll(ActionContent_Helper.getAllActionContentsForAction(actionID, db));
        ActionDetailAggregatedActionContent grouped = new ActionDetailAggregatedActionContent();
        ArrayList<ActionContent> audios = new ArrayList<>();
        for (ActionContent content : contents) {
            content.setUserDownloadId(userDownloadID);
            // Each content lands in exactly one group; for example an attachment whose file is a
            // PDF, by either the lower or upper case check, goes to the PDF group, and audio is
            // gathered in a local list rather than in the aggregate.
            switch (content.getContentTypeID()) {
                case GlobalConstants.CONTENT_ATTACHMENT:
                    (content.isPDF() || content.isPDFCaptial() ? grouped.getAcAttachementPDF() : grouped.getAcAttachement()).add(content);
                    break;
                case GlobalConstants.CONTENT_VIDEO:
                case GlobalConstants.CONTENT_YOUTUBE:
                case GlobalConstants.CONTENT_RECORDED:
                case GlobalConstants.CONTENT_SCREEN_RECORD:
                    grouped.getAcVideo().add(content);
                    break;
                case GlobalConstants.CONTENT_AUDIO:
                    audios.add(content);
                    break;
                case GlobalConstants.CONTENT_IMAGE:
                    grouped.getAcPicture().add(content);
                    break;
                case GlobalConstants.CONTENT_CHECKLIST:
                    grouped.getAcCheckList().add(content);
                    break;
                case GlobalConstants.CONTENT_SCORM:
                    grouped.getAcScormList().add(content);
                    break;
                default:
                    // 8 web link, 10 form or signature, 11-13 third-party links
                    grouped.getAcUrlList().add(content);
            }
        }

        LinearLayout container = binding.detailTopLayout;
        // Removing old views lets setupContents run again without doubling sections; sections are
        // then added in a fixed order: description, videos, audio, pictures, attachments, SCORM,
        // links, and one block per checklist.
        container.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        Context context = requireActivity();
        int userID = UserManagement.getUserID(context);
        // One click-tracking object, tied to the status, user and download, is shared by the
        // audio, attachment, SCORM, link and checklist adapters; videos get their own
        // ClickTrackingVideo.
        ClickTrackingList clickTracking = new ClickTrackingList(userStatusID, userID, userDownloadID);
        // The static orientation mode kept by MainActivity selects the wide layouts in landscape;
        // the attachment adapter receives the inverse flag.
        boolean wide = MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE;
        // A new tracker is made for each build, tied to the current status id; only the video and
        // picture sections register with it, each under the id of its first content.
        scrollViewTracker = new ScrollViewTracker(userStatusID);

        // The description is rendered in a web view and also wrapped in an ActionContent copy, so
        // the fullscreen page can show it with the action's name, action id and download id.
        if (!StringDataHelper.isNull(action.getDescription())) {
            DetailAdditionalInfoBinding info = DetailAdditionalInfoBinding.inflate(inflater, container, true);
            WebViewHelper.loadFromString(info.detailWeb, null, action.getDescription());
            ActionContent html = new ActionContent();
            html.setContentUrl(action.getDescription());
            html.setContentName(action.getActionName());
            html.setActionID(actionID);
            html.setUserDownloadId(userDownloadID);
            info.inlineDocsFullscreen.setOnClickListener(v -> openFragment(GeneralWebFragment.getInstance(html, true)));
            info.actionToolSummary.setVisibility(binding.actionDetailActionToolBtn.getVisibility());
            info.actionToolSummary.setOnClickListener(v -> openActionTool());
        }
        if (!grouped.getAcVideo().isEmpty()) {
            DetailVideoBinding section = DetailVideoBinding.inflate(inflater, container, true);
            setList(section.fndVideoView, new AdapterVideo(context, db, this, this, grouped.getAcVideo(), null, userStatusID,
                    new ClickTrackingVideo(userStatusID, userID, userDownloadID), wide));
            // Video tracking registers the first video's id without a content type, while pictures
            // pass CONTENT_IMAGE.
            scrollViewTracker.addTimeTracking(section.fndVideoLayout, grouped.getAcVideo().get(0).getContentID());
        }
        if (!audios.isEmpty()) {
            DetailAudioBinding section = DetailAudioBinding.inflate(inflater, container, true);
            setList(section.fndAudioView, new AdapterAudio(context, this, this, audios, db, clickTracking, userStatusID));
        }
        if (!grouped.getAcPicture().isEmpty()) {
            DetailPictureBinding section = DetailPictureBinding.inflate(inflater, container, true);
            setList(section.fndPictureView, new AdapterPicture(context, db, this, this, grouped.getAcPicture(), themeColor, userStatusID, wide));
            scrollViewTracker.addTimeTracking(section.fndPictureLayout, grouped.getAcPicture().get(0).getContentID(), GlobalConstants.CONTENT_IMAGE);
        }
        if (!grouped.getAcAttachementPDF().isEmpty() || !grouped.getAcAttachement().isEmpty()) {
            // The combined list puts all PDFs first, then the other attachments, each group in
            // load order.
            ArrayList<ActionContent> attachments = new ArrayList<>(grouped.getAcAttachementPDF());
            attachments.addAll(grouped.getAcAttachement());
            DetailAttachementBinding section = DetailAttachementBinding.inflate(inflater, container, true);
            setList(section.fndAttachmentView, new AdapterAttachmentInLineV(context, db, this, this, attachments, clickTracking, !wide));
        }
        if (!grouped.getAcScormList().isEmpty()) {
            DetailScormBinding section = DetailScormBinding.inflate(inflater, container, true);
            setList(section.fndScormView, new AdapterScorm(requireActivity(), this, db, this, this, grouped.getAcScormList(), clickTracking, wide));
        }
        if (!grouped.getAcUrlList().isEmpty()) {
            DetailUrlBinding section = DetailUrlBinding.inflate(inflater, container, true);
            setList(section.fndUrlView, new AdapterURL(context, this, this, grouped.getAcUrlList(), db, clickTracking));
        }
        // Each checklist gets its own expandable list: the header is added as a list header, the
        // tag marks it open, and the item and status maps are parsed from the content's JSON
        // strings.
        for (ActionContent checklist : grouped.getAcCheckList()) {
            DetailChecklistBinding section = DetailChecklistBinding.inflate(inflater, container, true);
            HeaderChecklistBinding header = HeaderChecklistBinding.inflate(inflater, section.detailChecklistView, false);
            section.detailChecklistView.setTag(SingleExpandableListView.CHECKLIST_OPEN);
            header.checklistHeaderTitle.setText(checklist.getContentName());
            section.detailChecklistView.addHeaderView(header.getRoot(), null, true);
            section.detailChecklistView.setAdapter(new ChecklistAdapter(checklist.getContentID(), checklist.getUserChecklistStatusID(),
                    StringDataHelper.mapFromSimpleJSON(checklist.getList()), StringDataHelper.mapIntFromSimpleJSON(checklist.getListStatus()), clickTracking));
            section.detailChecklistView.setup(header.getRoot(), header.checklistHeaderIndicator, R.drawable.action_detail_arrow_side_open,
                    R.drawable.action_detail_arrow_side_close, (int) getResources().getDimension(R.dimen.detail_padding));
        }
        // Monitoring starts after every section is in place, so the tracked layouts are already in
        // the scroll view.
        scrollViewTracker.startScrollMonitor(binding.scrollWrap);
    }

    /**
     * Every content section scrolls horizontally with the same layout manager setup.
     */
    private void setList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = Calendar.getInstance();
        // A viewer posted the time it was handed; from here on the time counts anew.
    }

    @Override
    public void onPause() {
        super.onPause();
        // postAllTimes sends the section times gathered by the tracker; the check skips it when
        // setupContents never ran.
        if (scrollViewTracker != null) {
            scrollViewTracker.postAllTimes();
        }
        // The time on this page since the last resume is handed on to the viewer that opens next,
        // which posts it under this action's status.
        int total = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("action_total_time_spent", 0) + timeSpent;
        // For example a stored 30 plus a timeSpent of 45 writes 75; the status id is written
        // alongside so the viewer knows which status to post under.
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit()
                .putInt("action_total_time_spent", total)
                .putInt("user_status_id", userStatusID).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the lesson itself: the time not yet handed to a viewer is posted here.
        if (getActivity() != null && userStatusID != 0) {
            // onPause always runs before onDestroy, so this total already contains the last
            // stretch on this page.
            int total = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            // A total of 0 posts nothing; after a post the key is removed so the next lesson does
            // not count this time again. With userStatusID 0 the key is left untouched.
            if (total > 0) {
                TimeTrackingSimpleContent time = new TimeTrackingSimpleContent(userStatusID);
                time.setTimeSpent(total);
                BackendManager.getInstance().postActionTimeSpent(time).enqueue(new SimpleCallbackObject());
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("action_total_time_spent").apply();
            }
        }
    }

    // ---- completing: quiz, then feedback, then the action

    private void completeAction() {
        // Each step of completion talks to the server, so being offline stops it before the quiz
        // or feedback opens.
        if (!isOnline()) {
            showWarning(getString(R.string.no_internet_connection));
            return;
        }
        Quiz quiz = action.getActionQuiz();
        // A quiz with questions that this instance has not seen passed is started instead; a
        // screen opened anew therefore runs the quiz again before completing.
        if (quiz != null && quiz.getQuestions() != null && !quizPassed) {
            startQuiz(false);
            return;
        }
        List<Feedback> feedbacks = action.getFeedbackList();
        // The loop steps past feedback that already has a local status and opens a dialog for the
        // first one without; submitFeedback re-enters here after storing the answer. With three
        // feedbacks and only the first answered, the index moves 0 to 1 and the dialog shows 2 of
        // 3.
        while (feedbacks != null && feedbackIndex < feedbacks.size()) {
            Feedback feedback = feedbacks.get(feedbackIndex);
            if (UserFeedbackStatus_Helper.getUserFeedbackStatus(feedback.getFeedbackID(), db) == null) {
                FeedbackDialogFragment dialog = FeedbackDialogFragment.getInstance(feedback, feedbackIndex + 1, feedbacks.size(), themeColor, userStatusID);
                dialog.setFeedbackListener(this);
                dialog.show(getParentFragmentManager(), "feedback");
                return;
            }
            feedbackIndex++;
        }
        // The status posted is 2 with the time spent, while the first visit posted 1 with time 0;
        // only a returned status moves on to actionCompleted.
        bindObservableAndSubscribe(BackendManager.getInstance().postUserActionStatus(actionID, 2, userDownloadID, timeSpent),
                new Subscriber<UserActionStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        SweetAlert.createSweetAlert(getActivity(), e);
                    }

                    @Override
                    public void onNext(UserActionStatus status) {
                        actionCompleted(status);
                    }
                });
    }

    /**
     * The server's status is stored, then the download's completed count is raised by one and
     * written back before choosing which completion to report.
     */
    private void actionCompleted(UserActionStatus status) {
        UserActionStatus_Helper.insertUserActionStatusInDB(status, db);
        UserActionPackDownload download = UserActionPackDownload_Helper.getUserActionPackDownload(userDownloadID, db);
        int completedCount = download.getActionsCompleted() + 1;
        UserActionPackDownload_Helper.updateActionCompleted(userDownloadID, actionID, completedCount, db);
        Milestone milestone = Milestone_Helper.getMilestone(action.getMilestoneID(), db);
        boolean lastAction = action.getLastActionInMilestone() == 1;
        // The pack wins over the milestone: with 10 actions and 9 done, the count becomes 10, 10
        // >= 10, and the pack completion is reported even on a milestone's last action; a missing
        // pack skips this branch.
        if (actionPack != null && completedCount >= actionPack.getActionsCount()) {
            mListener.completedActionPack(StringDataHelper.isNull(actionPack.getCompletedMessage())
                    ? getString(R.string.completed) : actionPack.getCompletedMessage(), actionPack.getActionPackID(), userDownloadID);
        } else if (lastAction && milestone != null) {
            mListener.completedMilestone(actionID, userDownloadID);
        } else {
            mListener.completedAction(actionID, userDownloadID);
        }
    }

    /**
     * Returns without doing anything when the action has no quiz or no question list; the
     * accumulators are reset so a retry does not mix in answers of an earlier run.
     */
    private void startQuiz(boolean isRetry) {
        Quiz quiz = action.getActionQuiz();
        if (quiz == null || quiz.getQuestions() == null) return;
        quizAnswers.clear();
        quizCorrectCount = 0;
        quizTimeSpent = 0;
        // Exam mode 1 shows every question on one page, which reports back through
        // submitWholeQuiz; any other mode opens the questions one by one from index 0.
        if (quiz.getExamMode() == 1) {
            openFragment(QuizOnePageFragment.getInstance(quiz, themeColor, userDownloadID, userStatusID, this, isRetry));
        } else {
            openQuestion(0, isRetry);
        }
    }

    private void openQuestion(int index, boolean isRetry) {
        Quiz quiz = action.getActionQuiz();
        // The index is 0-based while the page number shown is index + 1 out of the question count;
        // the 0 and null arguments are passed as they stand.
        QuizFragment question = QuizFragment.getInstance(quiz.getQuestions().get(index), index + 1, quiz.getQuestions().size(),
                quiz.getQuizName(), 0, null, userStatusID, isRetry, quiz.getDisplayCorrectAnswers());
        question.setListener(this);
        openFragment(question);
    }

    @Override
    public void submitSingleQuestion(int questionID, ArrayList<QuizQuestionAnswer_v152> selectedAnswers, int time, boolean isRetryAttempt, int correctAnswerCount) {
        Quiz quiz = action.getActionQuiz();
        // Answers, correct counts and times add up over the pages until the last question is
        // submitted.
        quizAnswers.addAll(selectedAnswers);
        quizCorrectCount += correctAnswerCount;
        quizTimeSpent += time;
        int answered = 0;
        // answered is the 1-based position of the submitted question, which is also the 0-based
        // index of the next one. With 3 questions, submitting the second gives 2, so index 2 opens
        // next; submitting the third gives 3 and the result is posted. An id not in the quiz gives
        // 0, and with duplicate ids the last match counts.
        for (int i = 0; i < quiz.getQuestions().size(); i++) {
            if (quiz.getQuestions().get(i).getQuestionID() == questionID) answered = i + 1;
        }
        if (answered < quiz.getQuestions().size()) {
            // The answered page makes way for the next question.
            requireActivity().getSupportFragmentManager().popBackStack();
            openQuestion(answered, isRetryAttempt);
        } else {
            postQuizResult(quizAnswers, quizCorrectCount, quizTimeSpent);
        }
    }

    /** QuizOnePageFragment passes (download id, quiz id, answers, correct answers, time, retry). */
    @Override
    public void submitWholeQuiz(int userActionPackDownloadID, int quizID, ArrayList<QuizQuestionAnswer_v152> selectedAnswers, int correctAnswers, int timeSpent, boolean isRetryAttempt) {
        // The one-page quiz sends its totals directly, so the paged accumulators are not used; the
        // download id, quiz id and retry flag are taken from this screen instead.
        postQuizResult(selectedAnswers, correctAnswers, timeSpent);
    }

    /**
     * Builds the quiz status from the user, pack, quiz version and download, with the answers
     * stored as a Gson JSON array.
     */
    private void postQuizResult(ArrayList<QuizQuestionAnswer_v152> answers, int correct, int time) {
        Quiz quiz = action.getActionQuiz();
        UserQuizStatus status = new UserQuizStatus();
        status.setUserID(UserManagement.getUserID(requireActivity()));
        status.setActionPackID(action.getActionPackID());
        status.setVersionNo(quiz.getVersionNo());
        status.setQuizID(quiz.getQuizID());
        status.setUserDownloadID(userDownloadID);
        status.setAnswersList(new Gson().toJson(answers));
        status.setCorrectAnswersCount(correct);
        // The grade is an integer percent rounded down: 3 of 4 gives 75, 2 of 3 gives 66; a quiz
        // with no questions divides by 1, so the divisor is never 0.
        status.setGrade(correct * 100 / Math.max(1, quiz.getQuestions().size()));
        status.setTimeSpent(time);
        status.setActive(1);
        bindObservableAndSubscribe(BackendManager.getInstance().postQuizResults(status), new Subscriber<UserQuizStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                SweetAlert.createSweetAlert(getActivity(), e);
            }

            @Override
            public void onNext(UserQuizStatus saved) {
                UserQuizStatus_Helper.insertUserQuizStatusInDB(saved, db);
                // The pass check uses the grade the server returned and is inclusive, so a grade
                // of 70 passes a passing grade of 70.
                quizPassed = saved.getGrade() >= quiz.getPassingGrade();
                if (quizPassed) {
                    SweetAlert.createQuizResult(getActivity(), getString(R.string.quiz_success_title), saved.getGrade() + "%").show();
                    // A pass continues the completion chain, and completeAction now skips the quiz
                    // because quizPassed is true and goes on to feedback.
                    if (!isCompleted()) completeAction();
                } else {
                    SweetAlert.createFailQuiz(getActivity(), getString(R.string.quiz_fail_title, "" + quiz.getPassingGrade()),
                            saved.getGrade() + "%").show();
                    // A failure leaves quizPassed false, so both the retry button and the complete
                    // button start the quiz again.
                    binding.actionDetailRetryQuizLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void submitFeedback(int feedbackID, String feedbackValue, String comment, int timeSpent) {
        bindObservableAndSubscribe(BackendManager.getInstance().postFeedbackStatus(feedbackID, userDownloadID, feedbackValue, comment, timeSpent),
                new Subscriber<UserFeedbackStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        SweetAlert.createSweetAlert(getActivity(), e);
                    }

                    @Override
                    public void onNext(UserFeedbackStatus status) {
                        UserFeedbackStatus_Helper.insertUserFeedbackStatusInDB(status, db);
                        // Moving past the answered feedback and calling completeAction again opens
                        // the next dialog or finishes; on error the index is unchanged and the
                        // next tap reopens the same dialog.
                        feedbackIndex++;
                        completeAction();
                    }
                });
    }

    @Override
    public void digitalSignatureConfirmed() {
        // The signing page is closed first, then completion resumes unless the action is already
        // completed.
        requireActivity().getSupportFragmentManager().popBackStack();
        if (!isCompleted()) completeAction();
    }

    private void openActionTool() {
        // The tool counts as started when the stored status has a form value; that form is handed
        // over, otherwise an empty string. The completion flag is read fresh and the final true is
        // passed as it stands.
        boolean started = userActionStatus != null && !StringDataHelper.isNull(userActionStatus.getActionToolFormStatus());
        ActionToolFragment tool = ActionToolFragment.getInstance(themeColor, userDownloadID, actionID, userStatusID,
                UserManagement.getUserID(requireActivity()), action.getActionToolInstructions(),
                started ? userActionStatus.getActionToolFormStatus() : "", started, isCompleted(), true);
        tool.setListener(this);
        openFragment(tool);
    }

    @Override
    public void actionToolSaved() {
        // The tool's save is confirmed with a message only; the action status is not changed here.
        showSuccessMessage(getString(R.string.success));
    }

    // ---- ActionDetailInterface: the viewers open over this page

    @Override
    public void openFragment(Fragment fragment) {
        // Web viewers are intercepted: the content is found by its "actionContentId" argument, and
        // a digital-signature content whose name is not exactly "Digital Signature" opens as a
        // full-screen form instead; other web pages get this screen as listener, so
        // digitalSignatureConfirmed comes back here, plus the current status id.
        if (fragment instanceof GeneralWebFragment) {
            ActionContent content = contentById(fragment.requireArguments().getInt("actionContentId"));
            if (content != null && content.getContentTypeID() == GlobalConstants.CONTENT_DIGITAL_SIGNATURE && !"Digital Signature".equals(content.getContentName())) {
                fragment = FormFullScreenFragment.getInstance(content.getContentUrl(), content.getContentName());
            } else {
                ((GeneralWebFragment) fragment).setListener(this);
                ((GeneralWebFragment) fragment).userActionStatusID = userStatusID;
            }
        }
        super.openFragment(fragment);
    }

    /**
     * A linear search over this action's contents; it returns null when no content has the id.
     */
    private ActionContent contentById(int contentID) {
        for (ActionContent content : contents) {
            if (content.getContentID() == contentID) return content;
        }
        return null;
    }

    @Override
    public void openLinkFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void openPdfFullscreen(ActionContent actionContent) {
        openFragment(PdfFullscreenFragment.getInstance(actionContent));
    }

    @Override
    public void openAttachment(int contentID) {
        ActionContent content = contentById(contentID);
        // An unknown id opens nothing; the 1 is passed as it stands.
        if (content != null) openFragment(AttachmentFullScreenFragment.getInstance(content, 1));
    }

    @Override
    public void showWarningMessage(String warningMessage) {
        showWarning(warningMessage);
    }

    @Override
    public void downloadAttachment(String downloadUrl, String filename, int contentId) {
        // The task reports to a listener made for this content, which sets the cached status and
        // shows a message; the file name argument is not used here.
        new FileDownloadTask(requireActivity(), downloadListener(contentId), FileDownloadTask.TYPE_ATTACHMENT, contentId, action.getActionPackID()).execute(downloadUrl);
    }

    @Override
    public void openAndroidShareDialog(File file) {
        // A FileProvider URI with a read grant lets the chosen app read the file without its own
        // storage access; the type is always set to PDF.
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_attachment)));
    }

    @Override
    public void fetchAllUserBookmarks() {
        // Both folders and folder contents are fetched so the My Resources picker opened by
        // pachBookMark has them ready.
        BackendManager.getInstance().fetchAllFolders();
        BackendManager.getInstance().fetchAllFolderContents();
    }

    /** Opens the folder picker of My Resources to save (bookmarked 0) or unsave (1) the content. */
    @Override
    public void pachBookMark(int contentID, int userDownloadID, int bookmarked) {
        // The existing bookmark id of the content is looked up so the picker can change or remove
        // it; the 0 argument is passed as it stands.
        int bookmarkID = FolderResources_Helper.bookmarkID(contentID, db);
        openFragment(MyResourceSavingFragment.getInstance(bookmarkID, contentID, 0, userDownloadID, bookmarked));
    }

    @Override
    public void openShareAttachmentFragment(ActionContent content) {
        // Opens the share page in "single" mode with this screen as listener, so attachmentShared
        // closes it.
        openFragment(ShareAttachmentFragment.getInstance("single", this, content.getContentID(), userDownloadID, content.getContentName()));
    }

    @Override
    public void openShareAttachmentOptionsDialog(ActionContent content) {
        openShareAttachmentFragment(content);
    }

    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent content) {
        openShareAttachmentFragment(content);
    }

    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent content) {
        // This option downloads the file through a task given this screen and the context instead
        // of opening the share page.
        new ShareAttachmentDownloadTask(this, requireContext()).execute(content.getContentUrl());
    }

    @Override
    public void openShareAttachmentOptionsEmailDialogPopup(ActionContent content, ImageView anchor, String fileName) {
        PopupMenu popup = new PopupMenu(requireActivity(), anchor);
        popup.getMenuInflater().inflate(R.menu.email_multi_attachements, popup.getMenu());
        // The multi_share item shares all shareable contents; any other item shares only this one.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.multi_share) {
                openShareMultiAttachmentOptionsEmailDialog(content, fileName);
            } else {
                openShareAttachmentOptionsEmailDialog(content);
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void openShareVideoOptionsEmailDialogPopup(ActionContent content, ImageView anchor, String fileName) {
        openShareAttachmentOptionsEmailDialogPopup(content, anchor, fileName);
    }

    /** Shares the action's shareable contents together. */
    @Override
    public void openShareMultiAttachmentOptionsEmailDialog(ActionContent content, String fileName) {
        // The list follows the order of contents as loaded and holds every shareable one; the
        // passed content and file name do not select it.
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (ActionContent c : contents) {
            if (c.getIsShareable() == 1) {
                ids.add(c.getContentID());
                names.add(c.getContentName());
            }
        }
        openFragment(ShareAttachmentFragment.getInstanceMulti("multi", this, ids, userDownloadID, names));
    }

    @Override
    public void attachmentShared() {
        // Closes the share page once the share is done.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    // ---- the content menu: save for offline use, bookmark, share

    @Override
    public void clickContentMenu(ActionContent content, int bookmarked, ImageView menuView) {
        PopupMenu popup = new PopupMenu(requireActivity(), menuView);
        popup.getMenuInflater().inflate(R.menu.action_detail_menu, popup.getMenu());
        int type = content.getContentTypeID();
        boolean video = type == GlobalConstants.CONTENT_VIDEO || type == GlobalConstants.CONTENT_RECORDED || type == GlobalConstants.CONTENT_SCREEN_RECORD;
        // Items are shown by the content's flags: download for downloadable attachments and audio,
        // offline saving for downloadable videos, recordings, screen records and SCORM (YouTube is
        // not among them), bookmark when bookmarkable, and both share items when shareable.
        popup.getMenu().findItem(R.id.action_content_download).setVisible(content.getIsDownloadable() == 1 && (type == GlobalConstants.CONTENT_ATTACHMENT || type == GlobalConstants.CONTENT_AUDIO));
        popup.getMenu().findItem(R.id.action_content_offline).setVisible(content.getIsDownloadable() == 1 && (video || type == GlobalConstants.CONTENT_SCORM));
        MenuItem bookmark = popup.getMenu().findItem(R.id.action_content_bookmark);
        bookmark.setVisible(content.getIsBookmarkable() == 1);
        bookmark.setTitle(bookmarked != 0 ? R.string.bookmarked_resource : R.string.bookmark);
        popup.getMenu().findItem(R.id.action_content_share_email).setVisible(content.getIsShareable() == 1);
        popup.getMenu().findItem(R.id.action_content_share_multi).setVisible(content.getIsShareable() == 1);
        popup.setOnMenuItemClickListener(item -> {
            // The online check covers every item, including bookmarking and sharing.
            if (!isOnline()) {
                showWarning(getString(R.string.no_internet_connection));
            } else if (item.getItemId() == R.id.action_content_download) {
                downloadAttachment(content.getContentUrl(), content.getContentName(), content.getContentID());
            } else if (item.getItemId() == R.id.action_content_offline && type == GlobalConstants.CONTENT_SCORM) {
                saveScormOffline(content);
            } else if (item.getItemId() == R.id.action_content_offline) {
                saveVideoOffline(content);
            } else if (item.getItemId() == R.id.action_content_bookmark) {
                // The value is flipped for the picker: a bookmarked content passes 1, any other
                // passes 0.
                pachBookMark(content.getContentID(), userDownloadID, bookmarked != 0 ? 1 : 0);
            } else if (item.getItemId() == R.id.action_content_share_email) {
                openShareAttachmentOptionsEmailDialog(content);
            } else if (item.getItemId() == R.id.action_content_share_multi) {
                openShareMultiAttachmentOptionsEmailDialog(content, content.getContentName());
            }
            return true;
        });
        popup.show();
    }

    /** Fetches the video's download link and stores the file where the video list plays it offline. */
    private void saveVideoOffline(ActionContent content) {
        // The cached status is -1 while saving runs, 1 once stored, 0 after a failure; the video
        // list reads it back from the database.
        ActionContent_Helper.patchCachedStatus(content.getContentID(), -1, db);
        // Keeping the current value lets the observer ignore what LiveData delivers again on
        // observe, and removing old observers keeps an earlier request from starting a second
        // download.
        final Object previous = lessonDetailViewModel.getVideoUrlData().getValue();
        lessonDetailViewModel.getVideoUrlData().removeObservers(getViewLifecycleOwner());
        lessonDetailViewModel.getDownloadVideoUrlLiveData(content.getContentID(), 0);
        lessonDetailViewModel.getVideoUrlData().observe(getViewLifecycleOwner(), repo -> {
            if (repo == null || repo == previous) return;
            // The resource id check drops answers meant for another content; an answer carrying an
            // error resets the status to 0 and shows it.
            if (repo.getCollectionResourceDownload() != null && repo.getCollectionResourceDownload().getResourceID() == content.getContentID()) {
                new FileDownloadTask(requireActivity(), downloadListener(content.getContentID()), FileDownloadTask.TYPE_VIDEO, content.getContentID(), action.getActionPackID())
                        .execute(repo.getCollectionResourceDownload().getVideoDownloadUrl());
            } else if (repo.getMFailureError() != null) {
                ActionContent_Helper.patchCachedStatus(content.getContentID(), 0, db);
                SweetAlert.createSweetAlert(getActivity(), repo.getMFailureError());
            }
        });
    }

    /**
     * Fetches the package's link ("...offline/NAME.zip"), stores it in the folders' directory (where
     * the SCORM list plays it offline) and adds it to the offline player's catalog.
     */
    private void saveScormOffline(ActionContent content) {
        // Same status values as for videos: -1 while running, 1 after the worker finishes, 0 when
        // the link request fails.
        ActionContent_Helper.patchCachedStatus(content.getContentID(), -1, db);
        bindObservableAndSubscribe(BackendManager.getInstance().getCurrentFolderSingleScormDownloadData(content.getContentID()),
                new Subscriber<CollectionResourceDownload>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ActionContent_Helper.patchCachedStatus(content.getContentID(), 0, db);
                        if (isAdded()) SweetAlert.createSweetAlert(getActivity(), e);
                    }

                    @Override
                    public void onNext(CollectionResourceDownload download) {
                        String url = download.getVideoDownloadUrl();
                        // The URL must contain "offline" and later ".zip": for
                        // ".../offline/course1.zip" the index of "offline" plus 8 skips
                        // "offline/", giving "course1".
                        String name = url.substring(url.indexOf("offline") + 8, url.indexOf(".zip"));
                        // The worker gets the link, size, name, extension and the content's id and
                        // update date; the numeric values -1 and 1 are passed as they stand.
                        Data data = new Data.Builder().putInt("COLLECTION_ID", -1).putInt("Folder_ID", 1)
                                .putInt("RESOURCE_ID", content.getContentID()).putString("UPDATE_DATE", content.getUpdateDate())
                                .putString("KEY_URL", url).putLong("KEY_FILE_SIZE", download.getVideoSize())
                                .putString("KEY_NAME", name).putString("FILE_EXTENTION", "zip").build();
                        WorkerUtil workerUtil = new WorkerUtil();
                        workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
                            @Override
                            public void onProgressUpdate(int progress) {
                            }

                            @Override
                            public void onWorkStarted() {
                            }

                            @Override
                            public void onWorkComplete(Data output) {
                                // After the worker's file is in place the package is added to the
                                // offline catalog with the SCORM ids, and only then is the content
                                // marked as stored; the 2 is passed as it stands.
                                ScormFileManager.addPackageFromLocalZip(ActionDetailFragment.this, 2, name, content.getScormCourseId(),
                                        content.getScormRegistrationId(), url, content.getContentID(), content.getUpdateDate());
                                ActionContent_Helper.patchCachedStatus(content.getContentID(), 1, db);
                            }

                            @Override
                            public void onAllWorkComplete() {
                            }
                        });
                        // The work is started after registering the listener so no update is
                        // missed.
                        workerUtil.startOneTimeWork(requireActivity(), data);
                    }
                });
    }

    /**
     * Each call makes a listener for one content; it always updates the cached status in the
     * database, but shows messages only while the screen is attached. It is kept in
     * downloadListeners for the screen's lifetime.
     */
    private FileDownloadInterface downloadListener(int contentID) {
        FileDownloadInterface listener = new FileDownloadInterface() {
            @Override
            public void updateProgress(int progress) {
            }

            @Override
            public void downloadCompleted(File file) {
                ActionContent_Helper.patchCachedStatus(contentID, 1, db);
                if (isAdded()) showSuccessMessage(getString(R.string.success));
            }

            @Override
            public void downloadError() {
                ActionContent_Helper.patchCachedStatus(contentID, 0, db);
                if (isAdded()) showWarning(getString(R.string.no_internet_connection));
            }
        };
        downloadListeners.add(listener);
        return listener;
    }
}
