/*
 * Shows one coaching message as a list whose header holds the sender, dates, scenario text, an
 * attachment preview, and either the viewer's own status or a count and filter of assigned users.
 * Loading is a chain of observed requests. configAttachment stores the fetched userNotification,
 * loadDetails rebuilds the header and asks for mentors, and the mentors callback decides whether
 * the viewer is the sender or a mentor before it fetches assigned users for the adapter. The
 * fields userNotification, mentors, notificationAssignedUsers, selectedStatusPosition and
 * isManager carry state between these callbacks, refreshes and configuration changes. The menu
 * toggles the archived state of matching local rows, and onPause reports the time spent on the
 * page.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.NotificationAssignedUser;
import com.ralnevan.acto.data.models.UserLoginResponse;
import com.ralnevan.acto.data.models.UserNotificaionsCompose;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.FragmentCoachingMessageDetailBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;
import com.ralnevan.acto.util.view.text.ExpandableTextView;
import com.ralnevan.acto.viewmodel.CoachingViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter gets this fragment as its first constructor argument. Helpers such as
 * openFragment, isOnline, showActionBar, getFileExtension and getFileMimeType, and the startTime
 * and timeSpent counters, are inherited rather than declared here.
 */
public class CoachingMessageDetailFragment extends BaseDeepFragment
        implements CoachingListener.CoachingMessageDetailListener {
    /**
     * Bundle keys shared by the two factories and by the lifecycle methods that read the arguments
     * back.
     */
    private static final String NOTIFICATION_ID = "notificationID";
    private static final String NOTIFICATION_PATH = "notification_video_null";
    private static final String COMPETENCIES = "competencies";
    private static final String IS_MANAGER = "isManager";
    private static final String TO_USERS = "toUsers";
    private static final String IS_ARCHIVABLE = "isArchivable";
    private static final String IS_FROM_NOTIFICATION = "isFromNotifications";
    /**
     * Created only when bindHeaderManually runs with isShowSendButton 1. Calls with 0 attach this
     * same instance to the list again.
     */
    private CoachingMessageDetailAdapter coachingMessageDetailAdapter;
    private FragmentCoachingMessageDetailBinding binding;
    private CoachingViewModel coachingViewModel;
    /**
     * Looked up again each time the options menu is rebuilt.
     */
    private MenuItem messageArchiveBtn;
    private CircularImageView item_notification_image;
    /**
     * A separate list holding the recipients of the loaded notification, refilled on every header
     * rebuild.
     */
    private ArrayList<UserNotification.ToUser> toUsers;
    private UserNotification userNotification;
    private List<UserNotificaionsCompose> usersList;
    private TextView mentorsNames;
    private LinearLayout statusesInnerLayout;
    private TextView txtAssignedUsers;
    /**
     * Kept so the next header rebuild can remove this view from the list before it adds a new one.
     */
    private View header;
    private ConstraintLayout statusesLayout;
    private ImageView attachedImageHeader;
    private FrameLayout attachmentView;
    private View border;
    private Spinner spinnerStatus;
    private TextView imgPdf;
    /**
     * Set only in the list branch of onCreateView. onPause sends it with the page-time track.
     */
    private int userNotificationStatusId;
    /**
     * Set by the mentors callback to sender-or-mentor and read by showConversations,
     * applyStatusFilter and the adapter constructor. It is distinct from the local of the same
     * name in bindHeaderManually.
     */
    private boolean isManager;
    private ReplyUsersAdapter replyUsersAdapter;
    /**
     * Spinner position from 0 to 3. It survives header rebuilds and is reapplied to each new
     * spinner and to fresh assigned-user results.
     */
    private int selectedStatusPosition;
    /**
     * Opened when the fragment instance is constructed. It serves the local status lookup in
     * onCreateView and the archive query in onOptionsItemSelected.
     */
    SQLiteDatabase sqLiteDatabase = BackendManager.getInstance().openDatabase();
    /**
     * The full, unfiltered result of the last assigned-user request. Filtering builds new lists
     * from it and never changes it.
     */
    private List<NotificationAssignedUser> notificationAssignedUsers = new ArrayList<>();
    /**
     * Starts empty, so getIs_mentor returns 0 until the first mentors response replaces it.
     */
    private List<UserLoginResponse> mentors = new ArrayList<>();

    /**
     * Factory for opening from a notification. Only the id and video path come from the caller,
     * competencies and users are empty, and archiving is allowed. IS_FROM_NOTIFICATION is true, so
     * onCreateView skips the local status lookup and userNotificationStatusId stays at zero.
     */
    public static CoachingMessageDetailFragment getInstance(int notificationID, String notificationVideo, boolean isManagerData) {
        Bundle bundle = new Bundle();
        bundle.putInt(NOTIFICATION_ID, notificationID);
        bundle.putString(NOTIFICATION_PATH, notificationVideo);
        bundle.putString(COMPETENCIES, "");
        bundle.putBoolean(IS_MANAGER, isManagerData);
        bundle.putString(TO_USERS, "");
        bundle.putInt(IS_ARCHIVABLE, 1);
        bundle.putBoolean(IS_FROM_NOTIFICATION, true);
        CoachingMessageDetailFragment coachingMessageDetailFragment = new CoachingMessageDetailFragment();
        coachingMessageDetailFragment.setArguments(bundle);
        return coachingMessageDetailFragment;
    }

    /**
     * Factory for opening from the coaching list, with every argument from the caller. An
     * isArchivable of 0 hides the archive item. IS_FROM_NOTIFICATION is false, so onCreateView
     * treats notificationID as a local status id and reads that row from the database first.
     */
    public static CoachingMessageDetailFragment getInstance(int notificationID, String notificationVideo,
                                                            String competencies, boolean isManagerData,
                                                            String users, int isArchivable) {
        Bundle bundle = new Bundle();
        bundle.putInt(NOTIFICATION_ID, notificationID);
        bundle.putString(NOTIFICATION_PATH, notificationVideo);
        bundle.putString(COMPETENCIES, competencies);
        bundle.putBoolean(IS_MANAGER, isManagerData);
        bundle.putString(TO_USERS, users);
        bundle.putInt(IS_ARCHIVABLE, isArchivable);
        bundle.putBoolean(IS_FROM_NOTIFICATION, false);
        CoachingMessageDetailFragment coachingMessageDetailFragment = new CoachingMessageDetailFragment();
        coachingMessageDetailFragment.setArguments(bundle);
        return coachingMessageDetailFragment;
    }

    /**
     * Read in onCreateView from default shared preferences under "add_leader_board", false when
     * absent, and handed to each new adapter.
     */
    boolean isVisibleLeaderBoardButton;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.coaching_scenario);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, otherwise the
        // listener below never sees the back key.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((view, i, keyEvent) -> {
            // Only the release of the back key is handled and consumed. Every other key event,
            // including the back key's press, returns false and is left to normal dispatch.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                requireActivity().onBackPressed();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page session and then the per-message track, both with the inherited
        // timeSpent value. The track call is queued with a SimpleCallbackObject rather than
        // awaited.
        coachingViewModel.postUserSession(requireActivity(),
                GlobalConstants.COACHING_MESSAGE_DETAIL_PAGE_ID,
                "Coaching Message Detail page", timeSpent);
        BackendManager.getInstance().postCoachingDetailsPageTrack(userNotificationStatusId, timeSpent)
                .enqueue(new SimpleCallbackObject());
        // Clearing the counters after both reports means the next visible period is measured from
        // zero instead of added onto this one.
        startTime = null;
        timeSpent = 0;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the detail with isShowSendButton 0, so bindHeaderManually rebuilds the header
        // but keeps the existing adapter instead of creating a new one.
        configAttachment(requireArguments().getInt(NOTIFICATION_ID), 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The returned root is attached by the fragment manager.
        binding = FragmentCoachingMessageDetailBinding.inflate(inflater, null, false);
        showActionBar();
        // Scoped to this fragment, so the same view model is returned for as long as the
        // fragment's view model store lives.
        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        isVisibleLeaderBoardButton = sharedPreferences.getBoolean("add_leader_board", false);
        // Both branches load the detail with isShowSendButton 1, which creates a fresh adapter.
        // The list branch also fills userNotification from the local database right away, and the
        // detail callback replaces it later.
        if (requireArguments().getBoolean(IS_FROM_NOTIFICATION, false)) {
            configAttachment(requireArguments().getInt(NOTIFICATION_ID), 1);
        } else {
            userNotificationStatusId = requireArguments().getInt(NOTIFICATION_ID);
            userNotification = UserNotification_Helper.getUserNotificationStatus(userNotificationStatusId, sqLiteDatabase);
            configAttachment(requireArguments().getInt(NOTIFICATION_ID), 1);
        }
        // Tinted with the user's theme color, the same color the header border gets.
        binding.btnSubmitResponse.setBackgroundColor(UserManagement.getThemeColor(binding.btnSubmitResponse.getContext()));
        binding.btnSubmitResponse.setOnClickListener(
                view -> showConversations());
        // Pull-to-refresh repeats the full load with a new adapter. Depending on the viewer's
        // role, getMentorsDetails or configAssignedUsers turns the indicator off later.
        binding.coachingDetailSwipeLayout.setOnRefreshListener(
                () -> {
                    binding.coachingDetailSwipeLayout.setRefreshing(true);
                    configAttachment(requireArguments().getInt(NOTIFICATION_ID), 1);
                }
        );
        return binding.getRoot();
    }

    /**
     * Needs userNotification to be set, either by the local lookup or by a detail callback. The
     * conversation screen gets a new list holding the current mentors and the isManager field as
     * the last mentors response left it.
     */
    protected void showConversations() {
        openFragment(CoachingConversationFragment.getInstance(userNotification.getId(),
                userNotification.getNotificationID(), isManager, new ArrayList<>(mentors)));
    }

    /**
     * The header is rebuilt before mentors are requested, so the mentors callback writes into the
     * new header's views, such as mentorsNames, statusesInnerLayout and txtAssignedUsers.
     */
    private void loadDetails(int isShowSendButton) {
        bindHeaderManually(isShowSendButton);
        getMentorsDetails(userNotification.getNotificationID());
    }
    //Handle data of status and user assignment
    private void bindHeaderManually(int isShowSendButton) {
        // A refresh or configuration change calls this again, so the previous header is removed
        // first. Otherwise each reload would add another header on top of the list.
        if (header != null)
            binding.statusesList.removeHeaderView(header);
        toUsers = new ArrayList<>(userNotification.getToUsers());
        header = requireActivity().getLayoutInflater().inflate(R.layout.header_notification_coaching_detail, null);
        statusesLayout = header.findViewById(R.id.statuses_layout);
        attachedImageHeader = header.findViewById(R.id.attachedImageHeader);
        imgPdf = header.findViewById(R.id.imgPdf);
        attachmentView = header.findViewById(R.id.nd_attachment);
        border = header.findViewById(R.id.nd_border);
        mentorsNames = header.findViewById(R.id.notification_detail_mentors);
        txtAssignedUsers = header.findViewById(R.id.txtAssignedUsers);
        spinnerStatus = header.findViewById(R.id.spinnerStatus);
        TextView notification_detail_date = header.findViewById(R.id.notification_detail_date);
        TextView notification_detail_from = header.findViewById(R.id.notification_detail_from);
        TextView notification_detail_scenario_Name = header.findViewById(R.id.notification_detail_scenario_name);
        TextView notification_detail_scenario_Text = header.findViewById(R.id.notification_detail_scenario_text);
        TextView notification_detail_scenario_Desc = header.findViewById(R.id.notification_detail_scenario_desc);
        TextView notification_detail_scenario_competencies = header.findViewById(R.id.txtObjective);
        TextView notification_detail_due_date = header.findViewById(R.id.notification_detail_due_date);
        item_notification_image = header.findViewById(R.id.item_notification_image);
        statusesInnerLayout = header.findViewById(R.id.statuses_inner_layout);
        // INVISIBLE keeps the filter row's space until configAssignedUsers either shows it for
        // more than one user or removes it.
        statusesInnerLayout.setVisibility(View.INVISIBLE);

        notification_detail_from.setText(
                Html.fromHtml("<b>" + getString(R.string.from) + "</b>" + userNotification.getFromName()));
        // The due date row shows only when the string is non-null and non-empty. Its text is
        // formatted whenever the string is non-null.
        notification_detail_due_date
                .setVisibility((userNotification.getDueDate() != null && !userNotification.getDueDate().isEmpty()) ? View.VISIBLE : View.GONE);
        notification_detail_due_date
                .setText((userNotification.getDueDate() != null) ?
                Html.fromHtml("<b>" + getString(R.string.aps_due_date) + " </b>" + StringDataHelper.getACoachingNotificationDueDate(userNotification.getDueDate()))
                : "");

        // The creation date becomes an empty string when it is missing or empty.
        notification_detail_date
                .setText(userNotification.getCreateDate() != null && !userNotification.getCreateDate().isEmpty() ? StringDataHelper.getACoachingNotificationDueDate(userNotification.getCreateDate())
                        : "");
        border.setBackgroundColor(UserManagement.getThemeColor(border.getContext()));
        CoachingScenario scenario = userNotification.getCoachingScenario();

        // Without a scenario, all three scenario rows are hidden.
        if (scenario != null) {
            notification_detail_scenario_Name.setText(Html.fromHtml("<b>" + getString(R.string.scenario) + ": </b>" + scenario.getName()));
            notification_detail_scenario_Text.setText(Html.fromHtml(scenario.getText()));
            notification_detail_scenario_Desc.setText(Html.fromHtml(scenario.getDescription()));
        } else {
            notification_detail_scenario_Name.setVisibility(View.GONE);
            notification_detail_scenario_Text.setVisibility(View.GONE);
            notification_detail_scenario_Desc.setVisibility(View.GONE);
        }
        // The sender and mentors see assigned users, everyone else sees their own status
        boolean isManager;
        // getIs_mentor reads the mentors field. Mentors are fetched only after this header is
        // built, so on the first load that field is still the empty starting list and only the
        // sender check can make the viewer a manager here.
        if (userNotification.getFromID() == UserManagement.getUserID(requireContext())
                || getIs_mentor() == 1) {
            isManager = true;
        } else {
            isManager = false;
        }

        // Recipients see their own coaching status instead of the assigned-user filter. Status ids
        // 0 and 1 both show pending submission, 2 shows pending approval and 3 shows completed.
        // Any other id hides the status line. For 2 and 3 the submit button is relabelled to view
        // the response.
        if (!isManager) {
            statusesInnerLayout.setVisibility(View.GONE);
            int scenarioStatus = userNotification.getCoachingStatusTypeId();
            switch (scenarioStatus){
                case 0:
                case 1:
                    String status = getString(R.string.status) + ": <font color='#4B89C8'>" + getString(R.string.pending_submission) + "</font>";
                    txtAssignedUsers.setText(Html.fromHtml(status), TextView.BufferType.SPANNABLE);
                    break;

                case 2:
                    String statuses = getString(R.string.status) + ": <font color='#D39217'>" + getString(R.string.pending_approval) + "</font>";
                    txtAssignedUsers.setText(Html.fromHtml(statuses), TextView.BufferType.SPANNABLE);
                    binding.btnSubmitResponse.setText(requireActivity().getString(R.string.view_response));
                    break;

                case 3:
                    // The completion date is appended only when a status update date exists.
                    // Otherwise only the completed label is shown.
                    if(userNotification.getStatusUpdateDate() != null){
                        String statusReview = getString(R.string.status) + ": <font color='#0AA245'>" + getString(R.string.completed) + ": " +
                                StringDataHelper.getACoachingNotificationDueDate(userNotification.getStatusUpdateDate()) + "</font>";

                        txtAssignedUsers.setText(Html.fromHtml(statusReview), TextView.BufferType.SPANNABLE);
                    }else{
                        String statusReview = getString(R.string.status) + ": <font color='#0AA245'>" + getString(R.string.completed);

                        txtAssignedUsers.setText(Html.fromHtml(statusReview), TextView.BufferType.SPANNABLE);
                    }
                    binding.btnSubmitResponse.setText(requireActivity().getString(R.string.view_response));
                    break;
                default:
                    txtAssignedUsers.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Managers first see the count reported on the notification. While the filter is on
            // All, configAssignedUsers replaces it with the size of the fetched list.
            txtAssignedUsers.setText(getString(R.string.assigned_users) + "(" + userNotification.getAssignedUserCount() + ")");
            txtAssignedUsers.setTypeface(null, Typeface.BOLD);
        }

        //spinner status configuration
        List<String> statusList = new ArrayList<>();
        // The order of these labels is what the filter relies on. Positions 1, 2 and 3 are
        // compared directly with coachingStatusTypeId in applyStatusFilter, and position 0 means
        // no filter.
        statusList.add(getString(R.string.all));
        statusList.add(getString(R.string.pending_submission));
        statusList.add(getString(R.string.pending_approval));
        statusList.add(getString(R.string.completed));
        // The closed spinner's views get the large text size, the app font and a left padding of
        // 30 given in raw pixels.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                requireActivity(), android.R.layout.simple_spinner_item, statusList) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
                ((TextView) v).setTypeface(ResourcesCompat.getFont(getContext(), R.font.poppins_regular));
                ((TextView) v).setPadding(30, 0, 0, 0);
                return v;
            }
        };
        dataAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown);
        spinnerStatus.setAdapter(dataAdapter);
        // Restores the last chosen filter on the new spinner so that a refresh keeps it.
        spinnerStatus.setSelection(selectedStatusPosition);
        // With 1, a new adapter is built from the current userNotification, mentors and isManager
        // field. With 0, the previous adapter and its data are attached again. Both branches add
        // the header before setAdapter, the order ListView required before KitKat.
        if (isShowSendButton == 1) {
            binding.statusesList.addHeaderView(header);
            // The isManager field may still hold the previous load's value here. The mentors
            // callback later corrects the adapter through setMentors and setManager.
            coachingMessageDetailAdapter = new CoachingMessageDetailAdapter(this, userNotification
                    , isVisibleLeaderBoardButton, this.isManager, mentors);
            binding.statusesList.setAdapter(coachingMessageDetailAdapter);
        } else {
            binding.statusesList.addHeaderView(header);
            binding.statusesList.setAdapter(coachingMessageDetailAdapter);
        }
        //Spinner User Event
        spinnerStatus.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        ((TextView) adapterView.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
                        adapterView.getChildAt(0).setPadding(20, 0, 0, 0);
                        // Storing the position lets configAssignedUsers and later header rebuilds
                        // apply the same filter again.
                        selectedStatusPosition = i;
                        applyStatusFilter(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
    }

    /**
     * statusType is the spinner position and is compared directly with coachingStatusTypeId, so
     * position 2 keeps only users with type 2 (pending approval). Position 0 shows everyone, and
     * position 1 (pending submission) also keeps users with type 0, which reads as pending
     * submission too. This reads the isManager field, not the local one from bindHeaderManually.
     */
    private void applyStatusFilter(int statusType) {
        // Recipients never filter. The field stays false until the mentors callback has run, so
        // selections made before then change nothing.
        if(!isManager)
            return;
        if (statusType == 0) {
            // Position 0 gives the adapter the whole list held in notificationAssignedUsers.
            coachingMessageDetailAdapter.setData(this.notificationAssignedUsers);
        } else {
            List<NotificationAssignedUser> filteredData = new ArrayList<>();
            for (NotificationAssignedUser user : this.notificationAssignedUsers) {
                // Example: with four users of types 0, 1, 2 and 3, position 1 keeps the first two,
                // position 2 only the third and position 3 only the fourth.
                if (user.getCoachingStatusTypeId() == statusType || (statusType == 1 && user.getCoachingStatusTypeId() == 0))
                    filteredData.add(user);
            }
            coachingMessageDetailAdapter.setData(filteredData);
        }
    }

    /**
     * Fetches the notification's mentors, then settles every role-dependent part of the screen:
     * the isManager field, the adapter's mentors and manager flag, the mentors line, the submit
     * card and, for the sender or a mentor, the assigned-user request. When offline it warns,
     * stops the refresh indicator and returns, so no assigned users are requested.
     */
    private void getMentorsDetails(int notificationID) {
        if (!isOnline()) {
            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.no_internet_connection))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(SweetAlertDialog::dismiss)
                    .show();
            binding.coachingDetailSwipeLayout.setRefreshing(false);
            return;
        }
        // Observed with the view lifecycle, so the callback stops once the view is destroyed. A
        // null result is ignored entirely.
        coachingViewModel.getNotificationMentors(notificationID)
                .observe(getViewLifecycleOwner(), notificationMentorsData -> {
                    if (notificationMentorsData != null) {
                        // Replaced before any role check below, because getIs_mentor reads this
                        // field.
                        mentors = notificationMentorsData;
                        if (getActivity() != null) {
                            // Guarded because getActivity returns null once the fragment is
                            // detached from its activity.
                            this.isManager = userNotification.getFromID() == UserManagement.getUserID(getActivity())
                                    || getIs_mentor() == 1;
                        }

                        StringBuilder namesMentors = new StringBuilder();
                        if (mentors != null) {
                            for (UserLoginResponse mentor : mentors) {
                                namesMentors.append(mentor.getFullName()).append(",");
                            }
                        }
                        // Skipped while no adapter exists yet. Otherwise the adapter receives the
                        // new mentors and the sender-or-mentor flag.
                        if (coachingMessageDetailAdapter != null) {
                            coachingMessageDetailAdapter.setMentors(mentors);
                            if (getActivity() != null) {
                                coachingMessageDetailAdapter.setManager(
                                        userNotification.getFromID() == UserManagement.getUserID(getActivity())
                                                || getIs_mentor() == 1);
                            }
                        }
                        String names = namesMentors.toString();
                        // The trailing comma from the loop is cut here. For example, mentors Ann
                        // and Bo give "Ann,Bo," of length 7, which becomes "Ann,Bo".
                        if (names.length() > 2)
                            names = namesMentors.substring(0, namesMentors.length() - 1);
                        // Header and button updates run only while the fragment is visible. When
                        // it is not, this response changes nothing else on screen.
                        if (isVisible()) {
                            // An empty name string hides the mentors line. Otherwise the names go
                            // to ExpandableTextView with the mentors label as prefix.
                            mentorsNames.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
                            ExpandableTextView.makeTextViewOnLineResizable(mentorsNames, getString(R.string.mentors) + ": ", names);
                            if (userNotification.getFromID() != UserManagement.getUserID(requireContext())) {
                                for (UserLoginResponse mentor : mentors) {
                                    if (mentor.getUserID() == UserManagement.getUserID(requireContext()))
                                        break;
                                }
                            }
                            // The sender and mentors do not submit a response, so the submit
                            // button and its card are hidden for them and shown to every other
                            // viewer.
                            binding.btnSubmitResponse.setVisibility((userNotification.getFromID() == UserManagement.getUserID(requireContext())
                                    || getIs_mentor() == 1) ?
                                    View.GONE : View.VISIBLE);
                            binding.cardsubmitresponse.setVisibility((userNotification.getFromID() == UserManagement.getUserID(requireContext())
                                    || getIs_mentor() == 1) ?
                                    View.GONE : View.VISIBLE);
                            //Send request for all assigned users
                            if (userNotification.getFromID() == UserManagement.getUserID(requireContext())
                                    || getIs_mentor() == 1)
                                configAssignedUsers();
                            else
                                binding.coachingDetailSwipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    //Load notification detail and show its attachment preview
    private void configAttachment(int notificationID, int isShowSendButton) {
        // Fetches the notification detail and, when it carries a user notification, stores it and
        // runs the whole header load through loadDetails. It then wires the attachment preview by
        // content type: image, one of four video types, a document, or none. isShowSendButton is
        // only passed through to bindHeaderManually.
        coachingViewModel.getNotificationDetail(notificationID)
                .observe(getViewLifecycleOwner(), repoNotificationDetail -> {
                            // A detail without a user notification falls to the error branch. If
                            // it carries no error either, nothing changes.
                            if (repoNotificationDetail.getUserNotification() != null) {
                                userNotification = repoNotificationDetail.getUserNotification();
                                // Guards requireActivity and the view work below against responses
                                // that arrive after the fragment is detached.
                                if (isAdded()) {
                                    loadDetails(isShowSendButton);
                                    // Rebuilds the menu so onCreateOptionsMenu sees the loaded
                                    // userNotification and can pick the archive or unarchive icon.
                                    requireActivity().invalidateOptionsMenu();
                                    // The same content URL feeds the image load, the gallery
                                    // viewer and the document viewers below.
                                    String path = userNotification.getContentURL();
                                    // Images load through Glide into the header image view, cached
                                    // as decoded resources, with a circular progress drawable as
                                    // placeholder. A tap opens GalleryExpanderFragment with this
                                    // URL.
                                    if (userNotification.getContentTypeID() == GlobalConstants.CONTENT_IMAGE) {
                                        attachedImageHeader.setVisibility(View.VISIBLE);
                                        imgPdf.setVisibility(View.GONE);
                                        //show image config
                                        Glide.with(requireActivity())
                                                .load(path)
                                                .fitCenter()
                                                .listener(new RequestListener<Drawable>() {

                                                    // Both listener callbacks return false, which lets
                                                    // Glide go on and update the target itself, so the
                                                    // listener does not change the outcome.
                                                    @Override
                                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        return false;
                                                    }
                                                })
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), 2))
                                                .into(attachedImageHeader);
                                        attachedImageHeader.setOnClickListener(v -> openFragment(GalleryExpanderFragment.getInstance(path, 0)));

                                    } else if ((userNotification.getContentTypeID() == GlobalConstants.CONTENT_VIDEO || userNotification.getContentTypeID() == GlobalConstants.CONTENT_RECORDED || userNotification.getContentTypeID() == GlobalConstants.CONTENT_YOUTUBE
                                            || userNotification.getContentTypeID() == GlobalConstants.CONTENT_SCREEN_RECORD)) {

                                        // Video, recorded, YouTube and screen-record content share
                                        // one preview. It shows the description's thumbnail when
                                        // one exists, else a launcher drawable set as the
                                        // background.
                                        imgPdf.setVisibility(View.GONE);
                                        attachedImageHeader.setVisibility(View.VISIBLE);
                                        if (userNotification.getDescription() != null) {
                                            //check null for image
                                            if (userNotification.getDescription().getThumbnail_url() == null)
                                                attachedImageHeader.setBackgroundResource(R.drawable.custom_vimeo_video_luncher);
                                            else {
                                                //show image config
                                                Glide.with(requireActivity())
                                                        .load(userNotification.getDescription().getThumbnail_url())
                                                        .fitCenter()
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                        .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), 2))
                                                        .into(attachedImageHeader);
                                            }
                                        } else {
                                            attachedImageHeader.setBackgroundResource(R.drawable.custom_vimeo_video_luncher);
                                        }
                                        // The tap checks the content type again and opens the
                                        // video player only when the description has a video URL.
                                        // Without one it warns that the video is not ready.
                                        attachedImageHeader.setOnClickListener(v -> {
                                            //Play video
                                            if (userNotification.getContentTypeID() == GlobalConstants.CONTENT_VIDEO || userNotification.getContentTypeID() == GlobalConstants.CONTENT_RECORDED
                                                    || userNotification.getContentTypeID() == GlobalConstants.CONTENT_YOUTUBE || userNotification.getContentTypeID() == GlobalConstants.CONTENT_SCREEN_RECORD) {
                                                if (userNotification.getDescription() != null) {
                                                    if (userNotification.getDescription().getVideo_url() != null)
                                                        openFragment(VideoFragment.getInstance(userNotification.getDescription().getVideo_url()));
                                                    else
                                                        showWarning(getString(R.string.video_not_ready));
                                                } else
                                                    showWarning(getString(R.string.video_not_ready));
                                            }
                                        });
                                    }
                                    //Document attachment
                                    else if (userNotification.getContentTypeID() == GlobalConstants.CONTENT_ATTACHMENT) {
                                        // Document attachments replace the image with a text row
                                        // showing the file name and an icon chosen by MIME type.
                                        attachedImageHeader.setVisibility(View.GONE);
                                        imgPdf.setVisibility(View.VISIBLE);
                                        String fileName = userNotification.getFile_name();
                                        // Both values come from inherited helpers. The extension
                                        // decides which viewer opens on tap, and the MIME type
                                        // only decides the icon.
                                        String fileType = getFileExtension(fileName);
                                        String mimeType = getFileMimeType(fileName);
                                        imgPdf.setText(!fileName.isEmpty() ? fileName : "");
                                        // The recognised MIME types are the old and new Excel,
                                        // Word and PowerPoint formats plus PDF. Any other non-null
                                        // type shows the invalid-format warning as soon as the
                                        // header loads.
                                        if (!StringDataHelper.isNull(mimeType)) {

                                            switch (mimeType) {
                                                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                                    imgPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_xlsx, 0, 0, 0);
                                                    break;

                                                case "application/vnd.ms-excel":
                                                    imgPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_xls, 0, 0, 0);
                                                    break;

                                                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                                    imgPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_docx, 0, 0, 0);
                                                    break;

                                                case "application/msword":
                                                    imgPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_doc, 0, 0, 0);
                                                    break;

                                                case "application/pdf":
                                                    imgPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_pdf, 0, 0, 0);
                                                    break;

                                                case "application/vnd.ms-powerpoint":
                                                    imgPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_ppt, 0, 0, 0);
                                                    break;

                                                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                                    imgPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_pptx, 0, 0, 0);
                                                    break;

                                                default:
                                                    showWarning(getString(R.string.invalid_format));
                                                    break;
                                            }
                                        }
                                        // The tap builds a CollectionResource from the
                                        // notification so the full-screen viewers receive the URL,
                                        // file name, id and update date.
                                        imgPdf.setOnClickListener(v -> {

                                            //open pdf, other documents in the attachment viewer
                                            CollectionResource obj = new CollectionResource();
                                            obj.setContentUrl(path);
                                            obj.setContentFileName(userNotification.getFileName());
                                            obj.setID(userNotification.getId());
                                            obj.setUpdateDate(userNotification.getUpdateDate());
                                            // The content name is the file name without the dot
                                            // and extension. For example, "report.pdf" with
                                            // extension "pdf" gives 10 - (3 + 1) = 6, so the name
                                            // is "report".
                                            int dotPosition = fileName.length();
                                            String res = fileName.substring(0, dotPosition - (fileType.length() + 1));
                                            obj.setContentName(res);

                                            // Matching is case-sensitive, except that PDF is also
                                            // accepted in capitals. Office formats go to
                                            // AttachmentFullScreenFragment with 3 as the second
                                            // argument, PDFs go to PdfFullscreenFragment, and
                                            // anything else shows a warning.
                                            switch (fileType) {
                                                case "xlsx":
                                                case "xls":
                                                case "docx":
                                                case "doc":
                                                case "ppt":
                                                case "pptx":
                                                    openFragment(AttachmentFullScreenFragment.getInstance(obj, 3));
                                                    break;

                                                case "pdf":
                                                case "PDF":
                                                    openFragment(PdfFullscreenFragment.getInstance(obj));
                                                    break;

                                                default:
                                                    showWarning(getString(R.string.invalid_format));
                                                    break;
                                            }
                                        });
                                    } else {
                                        // Any other content type hides the image preview.
                                        attachedImageHeader.setVisibility(View.GONE);
                                    }
                                }
                            } else if (repoNotificationDetail.getError() != null) {
                                // The error is shown only while the fragment is still attached.
                                if (isAdded())
                                    SweetAlert.createSweetAlert(getActivity(), repoNotificationDetail.getError());
                            }
                        }
                );
    }

    /**
     * Loads every assigned user of the notification and stores the unfiltered list. Under the All
     * filter it shows the list directly, otherwise it applies the current filter again. It ends by
     * stopping the refresh indicator.
     */
    private void configAssignedUsers() {
        coachingViewModel.getNotificationAssignedUsers(userNotification.getNotificationID())
                .observe(getViewLifecycleOwner(), result -> {
                    notificationAssignedUsers = result;
                    // The filter row appears only with two or more users. With zero or one it is
                    // removed from the layout.
                    statusesInnerLayout.setVisibility(result.size() > 1 ? View.VISIBLE : View.GONE);
                    // Under All, the header count is replaced by the fetched size. The adapter is
                    // updated only for a non-empty result, so an empty response leaves the
                    // previous rows in place.
                    if (selectedStatusPosition == 0) {
                        if (userNotification.getFromID() == UserManagement.getUserID(requireContext())
                                || getIs_mentor() == 1)
                            txtAssignedUsers.setText(getString(R.string.assigned_users) + "(" + notificationAssignedUsers.size() + ")");
                        if (!result.isEmpty()) {
                            if (userNotification.getFromID() == UserManagement.getUserID(requireContext())
                                    || getIs_mentor() == 1)
                                coachingMessageDetailAdapter.setData(result);
                        }
                    } else
                        applyStatusFilter(selectedStatusPosition);
                    binding.coachingDetailSwipeLayout.setRefreshing(false);
                });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The archive item is inflated every time. Its icon and visibility are adjusted only once
        // userNotification has loaded, which is why configAttachment invalidates the menu.
        inflater.inflate(R.menu.message_detail_archive, menu);
        if (userNotification != null) {
            // getArchived holds a numeric string: 0 shows the archive icon, and any other value
            // shows the unarchive icon.
            int isArchive = Integer.parseInt(userNotification.getArchived());
            messageArchiveBtn = menu.findItem(R.id.messageArchiveBtn);
            // A caller passing isArchivable 0 hides the item whatever the archived state is.
            if (requireArguments().getInt(IS_ARCHIVABLE, 1) == 0)
                messageArchiveBtn.setVisible(false);
            else if (isArchive == 0)
                messageArchiveBtn.setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.svg_archive));
            else
                messageArchiveBtn.setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.svg_unarchive));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Tapping the archive item toggles the archived state of every local UserNotification row
        // that shares this notification id, then leaves the screen.
        if (item.getItemId() == R.id.messageArchiveBtn) {
            String notificationIdRawQuery = "Select u._id from UserNotification as u Where u.notification_id = ?";

            int notification_id = userNotification.getNotificationID();

            // The id is bound as a string selection argument.
            Cursor c2 = sqLiteDatabase.rawQuery(notificationIdRawQuery, new String[]{notification_id + ""});
            if (c2.getCount() != 0) {
                try {
                    // Each matching row is patched through a new CoachingFragment instance. The
                    // direction comes from this screen's userNotification, so all rows move the
                    // same way: an archived value of "1" is unarchived, and any other value is
                    // archived.
                    while (c2.moveToNext()) {

                        int _id = c2.getInt(c2.getColumnIndex("_id"));
                        if (userNotification.getArchived().equalsIgnoreCase("1"))
                            new CoachingFragment().patchUserNotificationStatusUnArchivedStatus(_id);
                        else
                            new CoachingFragment().patchUserNotificationStatusArchivedStatus(_id);
                    }
                } catch (Exception e) {
                    // An exception ends the loop and is only printed, so rows not yet reached stay
                    // unchanged.
                    e.printStackTrace();
                }
            }
            // Closed whether or not any row matched.
            c2.close();
            // Navigates back even when no row matched.
            requireActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This and the next two public overrides forward unchanged to the base class.
     */
    @Override
    public void openFragment(@NonNull Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void showWarning(@NonNull String error) {
        super.showWarning(error);
    }

    @Override
    public String getInitials(@NonNull String user_name) {
        return super.getInitials(user_name);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped before super so it does not keep the destroyed view tree alive
        // while the fragment instance lives on.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns 1 when the logged-in user's id appears in the mentors field and 0 otherwise. The
     * result depends on the last mentors response, and with the initial empty list it is always 0.
     */
    private int getIs_mentor() {
        int user_id = UserManagement.getUserID(requireContext());
        for (UserLoginResponse userLoginResponse : mentors) {
            if (user_id == userLoginResponse.getUserID()) {
                return 1;
            }
        }
        return 0;
    }
}
