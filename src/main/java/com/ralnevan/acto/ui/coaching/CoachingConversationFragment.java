/*
 * Shows one coaching notification's comment thread and lets the user reply with text, a recorded
 * or picked video, or both. Arguments from getInstance are read in onCreateView after a fixed
 * delay, which loads the notification from the local database and then starts configComments and
 * configBottomToolbar. configComments drives CoachingViewModel: it observes its comments LiveData
 * and rebuilds the adapter on each result. Sending goes through sendCoachingMessage, which uploads
 * any attached video to Vimeo first and posts the comment once the upload URI is known. The fields
 * videoFile, selectedUserID and binding are shared by the send, filter and video-picking paths,
 * and binding is nulled in onDestroyView so late callbacks can detect a destroyed view.
 */
package com.ralnevan.acto.ui.coaching;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.NotificationAssignedUser;
import com.ralnevan.acto.data.models.NotificationComment;
import com.ralnevan.acto.data.models.NotificationPost;
import com.ralnevan.acto.data.models.UserLoginResponse;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.FragmentCoachingMessageCommentsBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.ForegroundCheckTask;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.ToolTip;
import com.ralnevan.acto.util.view.list.RecyclerViewItemDecoration;
import com.ralnevan.acto.util.view.text.ExpandableTextView;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.CoachingViewModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoachingConversationFragment extends BaseDeepFragment
        implements CoachingListener.CoachingMessageCommentsListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Request code that onActivityResult matches against the chooser started in
     * attachVideoRecorded.
     */
    private final static int CAPTURE_VIDEO_REQUEST_CODE = 101;

    /**
     * Argument keys for the fragment Bundle; getInstance writes them and onCreateView reads them
     * back.
     */
    private static final String NOTIFICATION_STATUS_ID = "notification_status_id";
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String IS_MANAGER = "isManager";
    private static final String ASSIGN_USERS = "assignUsers";
    private static final String ASSIGN_MENTORS = "assignMentors";
    private static final String POSITION = "position";

    private FragmentCoachingMessageCommentsBinding binding;
    private CoachingViewModel coachingViewModel;
    private UserNotification userNotification;
    private int userNotificationStatusId;
    /**
     * Id of the notification itself, used to fetch comments and to report page time in onPause; it
     * differs from userNotificationStatusId, which is the database lookup key.
     */
    private int userNotificationId;

    /**
     * Video that will be uploaded with the next comment; null means no attachment, and
     * sendCoachingMessage then requires text.
     */
    private File videoFile;
    /**
     * Target file handed to camera apps through FileProvider; it becomes videoFile only if the
     * result turns out to be a camera capture.
     */
    private File emptyFile;
    private Uri selectedVideoUri;

    private boolean isManager;
    /**
     * Assigned user whose comments are listed and, for managers, who receives posted comments; -1
     * means no user filter, so configComments fetches every comment.
     */
    private int selectedUserID = -1;
    private CoachingConversationAdapter coachingConversationAdapter;
    private List<NotificationComment> userNotificationComments;
    private SweetAlertDialog progressDialog;

    private ArrayList<NotificationAssignedUser> assignedUsers = new ArrayList<>();
    private ArrayList<UserLoginResponse> mentors = new ArrayList<>();
    private ToolTip toolTip;
    /**
     * Index into assignedUsers that matches selectedUserID and is also stored back into the
     * arguments under POSITION.
     */
    private int seletedUserPosition;
    /**
     * Read from the "add_leader_board" default preference and passed to the adapter to control its
     * leaderboard button.
     */
    boolean isVisibleLeaderBoardButton;

    /**
     * Variant without assigned users or POSITION, so selectedUserID stays -1, the filter button
     * stays hidden and all comments are shown.
     */
    public static CoachingConversationFragment getInstance(int notificationStatusId, int notificationID, boolean isManager, ArrayList<UserLoginResponse> mentors) {
        Bundle args = new Bundle();
        args.putInt(NOTIFICATION_ID, notificationID);
        args.putInt(NOTIFICATION_STATUS_ID, notificationStatusId);
        args.putBoolean(IS_MANAGER, isManager);
        args.putParcelableArrayList(ASSIGN_MENTORS, mentors);
        CoachingConversationFragment fragment = new CoachingConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Variant that preselects assignedUsers.get(position); position must be a valid index, because
     * onCreateView reads it without a bounds check.
     */
    public static CoachingConversationFragment getInstance(int notificationStatusId, int notificationID, boolean isManager, ArrayList<NotificationAssignedUser> assignedUsers, int position, ArrayList<UserLoginResponse> mentors) {
        Bundle args = new Bundle();
        args.putInt(NOTIFICATION_ID, notificationID);
        args.putInt(NOTIFICATION_STATUS_ID, notificationStatusId);
        args.putBoolean(IS_MANAGER, isManager);
        args.putParcelableArrayList(ASSIGN_USERS, assignedUsers);
        args.putParcelableArrayList(ASSIGN_MENTORS, mentors);
        args.putInt(POSITION, position);
        CoachingConversationFragment fragment = new CoachingConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.coaching_notification_detail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        // The back key is handled only on ACTION_UP, so one press triggers one back action. Any
        // tooltip is dismissed first so it does not stay on screen, and returning true consumes
        // the event.
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (toolTip != null) {
                        toolTip.dismissToolTip();
                    }
                    requireActivity().onBackPressed();
                    return true;
                }
            }
            return false;
        });

    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this page, both as a general session and per notification.
        // timeSpent and startTime are inherited fields; resetting them afterwards makes the next
        // resume count from zero.
        coachingViewModel.postUserSession(requireActivity(), GlobalConstants.COACHING_MESSAGE_DETAIL_PAGE_ID,"Coaching Message Comments page", timeSpent);
        BackendManager.getInstance().postCoachingDetailsPageTrack(userNotificationId,timeSpent)
                .enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create the Layout bindings
        binding = FragmentCoachingMessageCommentsBinding.inflate(inflater, null, false);
        showActionBar();
        bindViews();
        // Create the view model
        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);
        binding.txtCommentsCount
                .setVisibility(View.GONE);
        // The progress dialog covers the fixed 3000 ms wait below and is dismissed at the end of
        // that delayed block, whether or not a notification was found.
        progressDialog = SweetAlert.createSweetProgress(getActivity());
        progressDialog.show();
        userNotificationStatusId = requireArguments().getInt(NOTIFICATION_STATUS_ID);
        userNotificationId = requireArguments().getInt(NOTIFICATION_ID);
        // All setup waits 3000 ms on the main looper. The view may be destroyed by then, which is
        // why the block returns early when binding is null or the fragment is detached.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (binding == null || !isAdded()) return;
            progressDialog.setCancelable(false);
            userNotification = UserNotification_Helper
                    .getUserNotificationStatus(
                            userNotificationStatusId, BackendManager.getInstance().openDatabase());
            isManager = requireArguments().getBoolean(IS_MANAGER, false);
            isVisibleLeaderBoardButton = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("add_leader_board", false);
            // Both lists keep their empty defaults when the caller used an overload that did not
            // supply them.
            if(requireArguments().containsKey(ASSIGN_USERS))
                assignedUsers = requireArguments().getParcelableArrayList(ASSIGN_USERS);
            if(requireArguments().containsKey(ASSIGN_MENTORS))
                mentors = requireArguments().getParcelableArrayList(ASSIGN_MENTORS);

            // POSITION is present only with the second getInstance overload, or after
            // applyCommentsFilter has written it, so a chosen filter survives re-creation of the
            // view.
            if(requireArguments().containsKey(POSITION)){
                if(assignedUsers!=null) {
                    seletedUserPosition = requireArguments().getInt(POSITION);
                    selectedUserID = assignedUsers.get(seletedUserPosition).getUserId();
                }
            }
            // When no notification is found for the status id, the screen stays empty apart from
            // dismissing the progress dialog.
            if (userNotification != null) {
                // Display order: a non-blank message is shown as expandable text. Otherwise, the
                // coaching scenario JSON is parsed with Gson and its name is shown. If neither
                // exists, the message view is hidden.
                if (!(userNotification.getMessage() == null ||
                        userNotification.getMessage().trim().isEmpty())) {
                    ExpandableTextView.makeTextViewResizable(binding.txtNotificationMessage, "", userNotification.getMessage());}
                else if(!(userNotification.getStrCoachingScenario() == null ||
                        userNotification.getStrCoachingScenario().isEmpty())){
                    CoachingScenario coachingScenario=new Gson().fromJson(userNotification.getStrCoachingScenario(),CoachingScenario.class);
                    binding.txtNotificationMessage.setText(coachingScenario.getName());
                }else {
                    binding.txtNotificationMessage.setVisibility(View.GONE);
                }
                // The user filter is offered only to the notification's sender or to a mentor
                // (getIs_mentor() == 1), and only when more than one user is assigned. For
                // example, a sender with 3 assigned users and position 1 sees the button labelled
                // with the second user's full name.
                binding.btnSearchUsers.setText(((userNotification.getFromID()==UserManagement.getUserID(requireContext()))||userNotification.getIs_mentor()==1)&&assignedUsers.size()>1?assignedUsers.get(seletedUserPosition).getUserFullName():"");
                binding.commentsFilterLayout.setVisibility(((userNotification.getFromID()==UserManagement.getUserID(requireContext()))||userNotification.getIs_mentor()==1)&&assignedUsers.size()>1 ? View.VISIBLE : View.GONE);
                // The send button starts greyed out; configBottomToolbar and the text watcher
                // switch the tint as text appears or disappears.
                binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                configComments();
                configBottomToolbar();
                // Pull-to-refresh re-runs configComments, and each observer branch turns the
                // spinner off again.
                binding.coachingMessageCommentsSwipeLayout.setOnRefreshListener(() -> {
                    binding.coachingMessageCommentsSwipeLayout.setRefreshing(true); // Show loader
                    configComments(); // Refresh comments
                });

            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        },3000);
        return binding.getRoot();
    }

    /**
     * Wires click handlers once. The fragment itself acts as the editor-action listener and text
     * watcher, so typing toggles the send button and the keyboard's send action posts.
     */
    private void bindViews() {

        binding.btnDeleteVideo.setOnClickListener(v -> deleteVideo());
        binding.addNotificationAttachment.setOnClickListener(v -> showContentDisclaimer());
        binding.ncSendButton.setOnClickListener(v -> sendPressed());
        binding.btnSearchUsers.setOnClickListener(v-> searchUserComments());

        binding.notificationCommentEdit.setOnEditorActionListener(this);
        binding.notificationCommentEdit.addTextChangedListener(this);
    }
    private void showContentDisclaimer() {

        // With no disclaimer configured for the domain, the video picker opens directly. Otherwise
        // the user must accept the HTML disclaimer shown in a WebView before the picker opens.
        String description = UserManagement.getDomainContentDisclaimer(requireContext());
        if (description == null || description.equals("")) {

            attachVideoRecorded();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View customView = requireActivity().getLayoutInflater().inflate(R.layout.content_disclaimer_dialog, null);
        builder.setView(customView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        WebView webView = customView.findViewById(R.id.webview_content);
        webView.setVerticalScrollBarEnabled(true);
        // An empty base URL is passed because the disclaimer is standalone HTML content.
        webView.loadDataWithBaseURL("", description, "text/html", "UTF-8", "");
        Button yes = customView.findViewById(R.id.btn_disclaimer_positive);
        Button no = customView.findViewById(R.id.btn_disclaimer_negative);

        no.setOnClickListener(v -> dialog.dismiss());
        // Only the positive button continues to the picker; the negative one just closes the
        // dialog.
        yes.setOnClickListener(view -> {
            attachVideoRecorded();
            dialog.dismiss();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The attachment tooltip appears once per install. The "tool_tip_view" flag is set as soon
        // as it is shown, so later visits skip it.
        if (!UserManagement.getSharedPreferences(requireContext()).getBoolean("tool_tip_view", false)) {

            // This Handler has no explicit Looper and uses the calling thread's, which is the main
            // thread here. The 3000 ms delay matches the setup delay in onCreateView, and the
            // activity and binding are re-checked because the view may be gone.
            new Handler().postDelayed(() -> {
                if (getActivity() != null && binding != null) {
                    toolTip = new ToolTip(getActivity());
                    ToolTip.showAnimationToolTip(getActivity(), binding.addNotificationAttachment, getString(R.string.coaching_tooltip_text));
                    UserManagement.getSharedPreferences(requireContext()).edit().putBoolean("tool_tip_view", true).apply();
                }
            }, 3000);
        }
    }

    /**
     * Requests a fresh comment list and (re)binds the observer. It is called on setup, refresh,
     * filter change, successful post, leaderboard add and configuration change.
     */
    private void configComments() {
        if (selectedUserID == -1)
            coachingViewModel.getNotificationComments(userNotificationId);
        else
            coachingViewModel.getNotificationCommentsWithUserID(userNotificationId,selectedUserID);


        // Observers are removed before observing again. Each call would otherwise add another
        // observer, and one result would rebuild the adapter several times.
        coachingViewModel.getNotificationComments_DATA().removeObservers(getViewLifecycleOwner());
        // Success and error arrive on the same LiveData; a response with neither a comment list
        // nor an error is ignored.
        coachingViewModel.getNotificationComments_DATA().observe(getViewLifecycleOwner(), response -> {
            if (response.getListOfNotificationComment() != null) {
                if (!isAdded()) return;
                List<NotificationComment> notificationComments = response.getListOfNotificationComment();



                // An empty list hides the list container and shows the info text. The spinner must
                // also be stopped here, because this branch returns before the normal stop.
                if (notificationComments.isEmpty()) {
                    binding.coachingMessageCommentsSwipeLayout.setVisibility(View.GONE);
                    binding.txtCommentInfo.setVisibility(View.VISIBLE);
                    binding.coachingMessageCommentsSwipeLayout.setRefreshing(false);
                    return;
                }
                binding.coachingMessageCommentsSwipeLayout.setVisibility(View.VISIBLE);
                binding.txtCommentInfo.setVisibility(View.GONE);
                userNotificationComments = notificationComments;

                // A new adapter is built for every result rather than updated, so scroll position
                // is not kept across refreshes.
                coachingConversationAdapter = new CoachingConversationAdapter(
                        getActivity(), notificationComments, this, userNotification,isVisibleLeaderBoardButton,mentors);
                binding.listViewMessageComments.setLayoutManager(
                        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // Adds the divider only once. The RecyclerView outlives these repeated calls, and
                // each addItemDecoration would stack another divider.
                if (binding.listViewMessageComments.getItemDecorationCount() == 0)
                binding.listViewMessageComments.addItemDecoration(
                        new RecyclerViewItemDecoration(getResources()
                                .getDrawable(R.drawable.divider_line, null)));
                binding.listViewMessageComments.setAdapter(coachingConversationAdapter);
                binding.coachingMessageCommentsSwipeLayout.setRefreshing(false); // Hide loader after data loads
            } else if (response.getError() != null) {
                if (!isAdded()) return;

                SweetAlert.createSweetAlert(getActivity(), response.getError());
                binding.coachingMessageCommentsSwipeLayout.setRefreshing(false);

            }
        });
    }
    /**
     * Offers assigned users by full name, in assignedUsers order; the chosen name comes back
     * through applyCommentsFilter.
     */
    protected void searchUserComments() {
        ArrayList<String> list = new ArrayList<>();
        for(NotificationAssignedUser u: assignedUsers){
            list.add(u.getUserFullName());
        }
        UserSelectionFragment fragmentDialogListBox = UserSelectionFragment.getInstance(list,getString(R.string.select_users));
        fragmentDialogListBox.setSelectionListener(this::applyCommentsFilter);
        fragmentDialogListBox.show(getChildFragmentManager(), fragmentDialogListBox.getClass().getSimpleName());

    }

    /**
     * Maps the chosen name back to a user by case-insensitive full-name match, taking the first
     * match if names repeat. The position is saved into the arguments so it is restored on
     * re-creation, and configComments is then run for that user.
     */
    private void applyCommentsFilter(String user) {
        binding.btnSearchUsers.setText(user);
        ArrayList<NotificationComment> notificationComments = new ArrayList<>();

        for (int i = 0; i< assignedUsers.size(); i++) {
            NotificationAssignedUser assignedUser = assignedUsers.get(i);
            if (!assignedUser.getUserFullName().equalsIgnoreCase(user))
                continue;
            seletedUserPosition = i;
            requireArguments().putInt(POSITION,seletedUserPosition);

            selectedUserID = assignedUser.getUserId();

            configComments();
            break;
        }

        // The adapter is given an empty list at once, so the old user's comments disappear until
        // the new fetch's observer installs a fresh adapter.
        if(coachingConversationAdapter!=null)coachingConversationAdapter.setData(notificationComments);

    }

    void sendPressed() {
        sendCoachingMessage();
    }

    /**
     * Sets the initial send-button state from the current text, and hides the whole reply bar when
     * the notification has comments disabled (getCommentsEnabled() == 0).
     */
    private void configBottomToolbar() {

        if (binding.notificationCommentEdit.getText().length() > 0) {
            binding.ncSendButton.getBackground().setColorFilter(null);
        } else {
            binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
        binding.ncSendButton
                .setEnabled(binding.notificationCommentEdit.getText().length() > 0);

        if (userNotification.getCommentsEnabled() == 0) {
            binding.bottomSendLayout.setVisibility(View.GONE);
        } else {
            binding.bottomSendLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Change the button color if no text is entered
     * @param s CharSequence
     */
    public void inputEditTextChanged(CharSequence s) {

        // Enabled state and grey tint are toggled together, so a disabled button always looks
        // disabled.
        if (s.length() > 0) {
            binding.ncSendButton
                    .setEnabled(true);
            binding.ncSendButton.getBackground().setColorFilter(null);
        } else {
            binding.ncSendButton
                    .setEnabled(false);
            binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including the programmatic clear in postSuccessful, passes through here, so
        // clearing the field also disables the button.
        inputEditTextChanged(s);
    }

    /**
     * Send the comment and or video upon the keyboard send action
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the IME send action is consumed; other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendCoachingMessage();
            return true;
        }
        return false;
    }

    private void sendCoachingMessage() {
        // The text is trimmed, so whitespace-only input counts as empty and needs a video to be
        // sent.
        String comment = binding.notificationCommentEdit.getText().toString().trim();

        if (videoFile == null && comment.isEmpty()) {
            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), "Please provide a video or message comment")
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(SweetAlertDialog::dismiss)
                    .show();
            return;
        }
        if (!isOnline()) {
            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.no_internet_connection))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(SweetAlertDialog::dismiss)
                    .show();
            return;
        }

        // The preview is hidden and the button made unclickable while the upload or post is in
        // flight. Each outcome path restores clickability to prevent double posting.
        binding.btnDeleteVideo.setVisibility(View.GONE);
        binding.ndSendImage.setVisibility(View.GONE);
        binding.ncSendButton.setClickable(false);

        NotificationPost post;

        // Managers post on behalf of the currently selected assigned user (selectedUserID, which
        // is -1 when no filter is chosen); other users post under their own id.
        if(isManager) {
            post = new NotificationPost(userNotification.getNotificationID(),
                    comment, selectedUserID);
        }
        else {
            post = new NotificationPost(userNotification.getNotificationID(),
                    comment, UserManagement.getUserID(requireContext()));
        }
        if (videoFile != null) {
            System.gc();
            // With a video, the comment is posted only after Vimeo returns the uploaded URI, which
            // is stored on the post as its vimeo id.
            VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(), new VimeoVideoUploader.UploadListener() {

                @Override
                public void onUploadStarted() {
                }

                @Override
                public void onUploadComplete(String vimeoUploadedUri) {
                    post.setVimeo_id(vimeoUploadedUri);
                    coachingViewModel.postPlainComment(post)
                            .observe(CoachingConversationFragment.this.getViewLifecycleOwner(), response -> {
                                if (response.getNotificationComment() != null) {
                                    if (!isAdded()) return;
                                    postSuccessful();
                                    binding.ncSendButton.setClickable(true);

                                } else if (response.getError() != null) {
                                    if (!isAdded()) return;
                                    SweetAlert.createSweetAlert(getActivity(), response.getError());
                                    binding.ncSendButton.setClickable(true);
                                }
                            });
                }

                @Override
                public void onError(String message) {
                    // The upload callback is not tied to the view lifecycle, which is why binding
                    // is null-checked before the button is re-enabled.
                    SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.error), message);
                    if (binding != null) binding.ncSendButton.setClickable(true);
                }
            });
        } else {
            // Without a video, the same post and response handling runs immediately.
            coachingViewModel.postPlainComment(post)
                    .observe(getViewLifecycleOwner(), response -> {
                        if (response.getNotificationComment() != null) {
                            if (!isAdded()) return;
                            postSuccessful();
                            binding.ncSendButton.setClickable(true);

                        } else if (response.getError() != null) {
                            if (!isAdded()) return;
                            SweetAlert.createSweetAlert(getActivity(), response.getError());
                            binding.ncSendButton.setClickable(true);
                        }
                    });
        }
    }

    @Override
    public void addToLeaderBoard(int notificationCommentID, String expiredDate) {
        if (!isOnline()) {
            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.no_internet_connection))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(SweetAlertDialog::dismiss)
                    .show();
            return;
        }
        // The request body uses the server field names "notification_comment_id" and
        // "expiry_date", with the date string passed through unchanged.
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("notification_comment_id", notificationCommentID);
        postData.put("expiry_date", expiredDate);
        coachingViewModel.postVideoToCoachingLeaderBoard(postData)
                .observe(CoachingConversationFragment.this.getViewLifecycleOwner(), response -> {
                    // Only success is handled. On success, comments are reloaded so the adapter
                    // reflects the leaderboard change before the confirmation is shown.
                    if (response.getMapStringObject() != null) {
                        configComments();
                        SweetAlert.createSweetInfoMessage(getActivity(),
                                getString(R.string.success),
                                getString(R.string.added_to_leaderboard))
                                .show();
                    }
                });
    }

    private void postSuccessful() {
        // The success dialog is skipped when the app is in the background; clearing and reloading
        // still happen.
        if (ForegroundCheckTask.isAppinForeground(getActivity())) {
            SweetAlert.createSweetInfoMessage(getActivity(), getString(R.string.success),
                    getString(R.string.successfully_posted))
                    .show();
        }
        // Clears the typed text and the attached video so the next send starts empty, then reloads
        // the thread to show the new comment.
        binding.notificationCommentEdit.setText("");
        clearComment();
        closeSoftKeyBoard(binding.notificationCommentEdit);
        configComments();
    }

    /**
     * Allows one attachment at a time. If a video is already attached, the tooltip points the user
     * to the delete button instead of opening a picker.
     */
    void attachVideoRecorded() {

        if (videoFile != null){
                if (getActivity() != null) {
                    toolTip = new ToolTip(getActivity());
                    ToolTip.showAnimationToolTip(getActivity(), binding.btnDeleteVideo, getString(R.string.delete_video));
                }
            return;
        }

        // The chooser's main target is a gallery pick of any video type. The front-camera extra is
        // only a hint that camera apps may ignore.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("video/*");
        galleryIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        Intent chooser = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        try {
            // If creating the output file fails, the error is shown but the chooser still opens,
            // offering only the gallery pick.
            emptyFile = StringDataHelper.createImageFile();
            List<Intent> allIntents = new ArrayList<>();
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at 1800 s, that is 30
            // minutes.
            videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 1800);
            videoIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            PackageManager packageManager = requireActivity().getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(videoIntent, 0);
            // One explicit intent is built per installed camera app, each writing to emptyFile
            // through the app's FileProvider authority, and they are added to the chooser as extra
            // initial entries.
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(videoIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile));
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                allIntents.add(intent);
            }
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.file_system_error))
                    .show();
        }
        startActivityForResult(chooser, CAPTURE_VIDEO_REQUEST_CODE);

    }

    protected void deleteVideo() {
        if (toolTip != null){
            toolTip.dismissToolTip();
        }
        clearComment();
    }

    /**
     * Resetting videoFile to null is what makes sendCoachingMessage treat the next post as
     * text-only; the preview and delete button are hidden to match.
     */
    private void clearComment() {
        videoFile = null;
        selectedVideoUri = null;
        binding.ndSendImage.setImageResource(0);
        binding.ndSendImage.setBackground(null);
        binding.btnDeleteVideo.setVisibility(View.GONE);
        binding.ndSendImage.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
                try {
                    boolean isCamera;
                    // A camera result is recognised by the ACTION_VIDEO_CAPTURE action, or by a
                    // null result Intent, which camera apps may return when writing to
                    // EXTRA_OUTPUT. Anything else is treated as a gallery pick.
                    if(data != null) {
                        String action = data.getAction();
                        isCamera = action != null && action.equals(MediaStore.ACTION_VIDEO_CAPTURE);
                    } else {
                        isCamera = true;
                    }
                    if (isCamera) {
                        // The capture was written to emptyFile, which becomes the attachment and
                        // is registered with the gallery.
                        videoFile = emptyFile;
                        StringDataHelper.addPhotoToGallery(videoFile, requireActivity());
                    } else {
                        // A gallery pick is resolved from its content URI to a file path, because
                        // the uploader needs an absolute path.
                        selectedVideoUri = data.getData();
                        videoFile = new File(StringDataHelper.getVideoRealPathFromURI(
                                requireActivity(), selectedVideoUri));
                    }

                    // The MIME type is inferred from the extension after the last dot; a dot at
                    // index 0 counts as no extension. For example, "clip.mp4" gives "mp4" and then
                    // "video/mp4", while a name without a known extension gives null and the
                    // selection error.
                    String fileName = videoFile.getName();
                    String fileExtension = "";
                    int i = fileName.lastIndexOf('.');
                    if (i > 0) {
                        fileExtension = fileName.substring(i + 1);
                    }
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(fileExtension);

                    if (videoFile == null || mimeType == null) {
                        SweetAlert.createSweetNoImageMessage(getActivity(),
                                getString(R.string.user_error),
                                getString(R.string.error_file_selection))
                                .show();
                    } else {
                        // On success, the preview shows a mini thumbnail with a play icon over it,
                        // and send is enabled even when no text has been typed.
                        binding.btnDeleteVideo.setVisibility(View.VISIBLE);
                        binding.ndSendImage.setVisibility(View.VISIBLE);
                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(
                                videoFile.getAbsolutePath(),
                                MediaStore.Video.Thumbnails.MINI_KIND);

                        BitmapDrawable thumbnailDrawable = new BitmapDrawable(getResources(), thumb);
                        binding.ndSendImage.setBackground(thumbnailDrawable);
                        binding.ndSendImage.setImageResource(R.drawable.svg_notification_video_play);
                        binding.ncSendButton
                                .setEnabled(true);
                        binding.ncSendButton.getBackground().setColorFilter(null);
                    }
                } catch (Exception e) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.camera_app_error))
                            .show();
                }
            }
        }
    }


    /**
     * Configure the orientation change to change the image size to fit the active orientation.
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Comments are reloaded so the list adapts to the new configuration, and the constraints
        // of the video preview inside the reply bar are resized.
        configComments();
        int orientation = newConfig.orientation;
        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(binding.bottomSendLayout);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // "H,16:9" makes height follow width: at 60% width on a 1000 px wide bar, the preview
            // is 600 px wide and 337.5 px high.
            constraintSet.setDimensionRatio(R.id.nd_send_image,"H,16:9");
            constraintSet.constrainPercentWidth(R.id.nd_send_image, .6f);
            constraintSet.applyTo(binding.bottomSendLayout);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses a wider 12:5 ratio at 40% width, for example 400 px by about 167 px
            // on a 1000 px bar.
            constraintSet.setDimensionRatio(R.id.nd_send_image,"H,12:5");
            constraintSet.constrainPercentWidth(R.id.nd_send_image, .4f);
            constraintSet.applyTo(binding.bottomSendLayout);
        }
    }

    @Override
    public void setMargins(View v, int l, int t, int r, int b) {
        super.setMargins(v, l, t, r, b);
    }

    @Override
    public String getInitials(String fullName) {
        return super.getInitials(fullName);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void showWarning(String msg) {
        super.showWarning(msg);
    }
    @Override
    public void onDestroyView() {
        // Nulling binding lets the delayed setup block, the tooltip handler and the upload error
        // callback detect that the view no longer exists.
        binding=null;
        super.onDestroyView();
    }
}
