/*
 * Shows the coaching-message list and lets the user switch tabs (conversations, unread, archived,
 * sent), search, swipe rows and open message details. Each tab switch or swipe rebuilds a
 * CoachingAdapter wrapped in a SwipeActionAdapter, starts a backend fetch or status patch, and
 * caches the results in the shared SQLite database. The Subscriber from getSubscriber then
 * requeries that database for the current tab and swaps the cursor into the adapter. The chosen
 * tab is kept in default SharedPreferences under "current_tab_tag", so initUI, onResume and row
 * clicks restore the same tab.
 */
package com.ralnevan.acto.ui.coaching;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.MessageSentEmail_Helper;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.FragmentCoachingBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.OfflineFragment;
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.CoachingViewModel;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;
import com.wdullaer.swipeactionadapter.SwipeDirection;

import java.util.ArrayList;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the click listener for the three floating buttons, the voice-search result listener, and
 * both the text watcher and the editor-action listener of the search box.
 */
public class CoachingFragment extends BaseRootFragment implements View.OnClickListener,
        ActoInterface.AudioSearchListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * Taken from the host activity in onAttach. It opens the detail, compose and sent-email
     * screens.
     */
    private ActoInterface.NotificationFlowListener mNotificationListener;
    private CoachingAdapter coachingAdapter = null;
    private CoachingViewModel coachingViewModel;
    private SwipeActionAdapter swipeActionAdapter;
    /**
     * Opened once when the fragment is constructed. It is shared by every cursor query and by
     * every cache write done in the doOnNext steps.
     */
    private SQLiteDatabase sqLiteDatabase = BackendManager.getInstance().openDatabase();
    /**
     * Holds the menu item id of the shown tab. A value of 0 means no tab was saved yet, and every
     * branch treats 0 the same as the inbox.
     */
    private int currentTabTag = R.id.filter_inbox;
    private boolean isLeaderBoardFeature;
    private boolean isComposeButtonVisible;
    private boolean isLeaderBoardButtonVisible;
    /**
     * Always equal to isComposeButtonVisible because both are set from one preference in initUI.
     * It controls whether the Sent menu item is shown and is passed on to the coaching detail
     * screen.
     */
    private boolean isManager;
    /**
     * Tracks whether animateFAB last expanded the secondary buttons. The coaching and leaderboard
     * clicks reset it to false without running the closing animation.
     */
    private boolean isFabOpen;
    private Animation fab_open,fab_close;
    private FragmentCoachingBinding binding;
     EditText searchEditText;
     ImageView btnCleanView, btnVoiceSearch;

    /**
     * Options-menu participation is requested here and again in onCreate, so the fragment
     * contributes its menu however it is created.
     */
    public CoachingFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.coach);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement NotificationFlowListener, or this cast throws
        // ClassCastException.
        mNotificationListener = (ActoInterface.NotificationFlowListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent. The returned root is attached by the framework.
        binding = FragmentCoachingBinding.inflate(inflater, null, false);
        showActionBar();
        bindSearchView();
        // The view model is used only in onPause to report the session time.
        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);
        if (binding.inboxSwipeContainer != null) {
            // The spinner is turned on after layout. It stays on until getSubscriber's onCompleted
            // or onError clears it.
            binding.inboxSwipeContainer.post(() -> binding.inboxSwipeContainer.setRefreshing(true));
        }
        return binding.getRoot();
    }

    /**
     * Wires the included search bar: typing and the IME search action both requery the list, back
     * closes the bar, the clear button empties the text, and the mic starts voice search.
     */
    private void bindSearchView(){
        searchEditText = binding.includeLayout.searchEditText;
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        binding.includeLayout.btnBack.setOnClickListener(v -> closeSearch());
        btnCleanView = binding.includeLayout.btnCleanView;
        btnCleanView.setOnClickListener(v -> clearSearch());
        btnVoiceSearch = binding.includeLayout.btnVoiceSearch;
        btnVoiceSearch.setOnClickListener(v -> startVoiceSearch());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * Rebuilds the screen state from preferences: floating button layout, a fresh fetch, new
     * adapters for the saved tab, and the row and refresh listeners. The swipe handlers call it
     * again after each action, so it must be safe to repeat.
     */
    private void initUI(){
        fab_open = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
        try {
            // A missing preference yields 0, which the tab checks below treat as the inbox.
            currentTabTag = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab_tag", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same feature check is repeated in onClick, so the button layout and the click
        // behaviour stay in step.
        isLeaderBoardFeature = UserManagement.isFeatureThere(182, requireContext());
        isLeaderBoardButtonVisible = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("view_leader_board", false);
        // A chained assignment that gives both flags the value of the same preference.
        isManager = isComposeButtonVisible = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("view_coaching_compose", false);

        binding.fabCompose.setBackgroundTintList(ColorStateList.valueOf(UserManagement.getThemeColor(requireContext())));
        binding.fabLeaderBoard.setBackgroundTintList(ColorStateList.valueOf(UserManagement.getThemeColor(requireContext())));
        binding.fabCoaching.setBackgroundTintList(ColorStateList.valueOf(UserManagement.getThemeColor(requireContext())));

        binding.fabCompose.setOnClickListener(this);
        binding.fabLeaderBoard.setOnClickListener(this);
        binding.fabCoaching.setOnClickListener(this);

        // With C = compose, L = leaderboard button, F = feature: C,L,F all true gives a single
        // menu button that toggles the other two. C with !L or !F shows the coaching icon. The
        // third branch is reached only for !C,L,F and shows the leaderboard icon. Anything else
        // hides all three buttons. For example, C=true, L=true, F=false fails the first test and
        // lands in the second.
        if (isComposeButtonVisible && isLeaderBoardButtonVisible && isLeaderBoardFeature) {
            binding.fabLeaderBoard.setVisibility(View.INVISIBLE);
            binding.fabCoaching.setVisibility(View.INVISIBLE);
        } else if ((!isLeaderBoardButtonVisible || !isLeaderBoardFeature) && isComposeButtonVisible) {
            binding.fabCompose.setImageResource(R.drawable.ic_coaching_white);
        } else if ((isComposeButtonVisible && isLeaderBoardButtonVisible) || (isLeaderBoardButtonVisible && isLeaderBoardFeature)) {
            binding.fabCompose.setImageResource(R.drawable.svg_coaching_leaderboard);
        } else {
            binding.fabLeaderBoard.setVisibility(View.INVISIBLE);
            binding.fabCoaching.setVisibility(View.INVISIBLE);
            binding.fabCompose.setVisibility(View.INVISIBLE);
        }


        // The fetch starts before the adapter is replaced. Results reach getSubscriber through the
        // main-thread scheduler, so onCompleted runs only after this method has assigned the new
        // coachingAdapter.
        fetchAllMessages();
        // The last argument is 1 only for the sent-messages tab, which matches the flag passed to
        // getTabInboxCursor for that tab.
        coachingAdapter = new CoachingAdapter(getActivity(), currentTabTag, 0);
        swipeActionAdapter = new SwipeActionAdapter(coachingAdapter);

        if (currentTabTag == R.id.filter_inbox || currentTabTag == 0) {
            swipeActionAdapter.setListView(binding.listViewInbox);
            binding.listViewInbox.setAdapter(swipeActionAdapter);
            // This is the same feature check that hides the Archived menu item. Without it, inbox
            // rows get no swipe actions.
            if (UserManagement.isFeatureThere(143, requireContext())) {
                swipeActionAdapter.setSwipeActionListener(getInboxSwipeActionListener());
                swipeActionAdapter.setFarSwipeFraction(1f);
                swipeActionAdapter.setDimBackgrounds(true);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);
            }
        } else if (currentTabTag == R.id.filter_unread) {
            swipeActionAdapter.setListView(binding.listViewInbox);
            binding.listViewInbox.setAdapter(swipeActionAdapter);
            swipeActionAdapter.setSwipeActionListener(getInboxSwipeActionListener());
            swipeActionAdapter.setFarSwipeFraction(1f);
            swipeActionAdapter.setDimBackgrounds(true);
            swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
            swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);
        } else if (currentTabTag == R.id.filter_archived) {
            swipeActionAdapter.setListView(binding.listViewInbox);
            binding.listViewInbox.setAdapter(swipeActionAdapter);
            swipeActionAdapter.setSwipeActionListener(getArchivedSwipeActionListener());
            swipeActionAdapter.setFarSwipeFraction(1f);
            swipeActionAdapter.setDimBackgrounds(true);
            swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_notificaiton_archive_background);
            swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notificaiton_archive_background_left);
        } else if (currentTabTag == R.id.filter_sent_messages) {
            // The sent tab replaces the adapters built above with a flag-1 adapter. The swipe
            // setup is added before the adapter is attached to the list.
            coachingAdapter = new CoachingAdapter(getActivity(), currentTabTag, 1);
            swipeActionAdapter = new SwipeActionAdapter(coachingAdapter);
            if (UserManagement.isFeatureThere(143, requireContext())) {
                swipeActionAdapter.setSwipeActionListener(getSentMessagesArchiveSwipeActionListener());
                swipeActionAdapter.setFarSwipeFraction(1f);
                swipeActionAdapter.setDimBackgrounds(true);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_message_backgound_right);
            }
            swipeActionAdapter.setListView(binding.listViewInbox);
            binding.listViewInbox.setAdapter(swipeActionAdapter);
        }

        // Row clicks open a detail screen, and only while online. Before that, the tab is saved so
        // the list comes back on the same tab.
        binding.listViewInbox.setOnItemClickListener((parent, view, position, rowId) -> {

            if (isOnline()) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                // Sent-email rows carry their own columns and go to the sent-email detail screen
                // instead of the coaching one.
                if (currentTabTag == R.id.filter_sent_emails) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_sent_emails).apply();
                    String sharedContents = cursor.getString(cursor.getColumnIndexOrThrow("sharedContents"));
                    String sharedTemplate = cursor.getString(cursor.getColumnIndexOrThrow("sharedTemplates"));
                    String subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
                    String toEmail = cursor.getString(cursor.getColumnIndexOrThrow("to_email"));
                    String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                    String createdDate = cursor.getString(cursor.getColumnIndexOrThrow("create_date"));
                    String visits = cursor.getString(cursor.getColumnIndexOrThrow("visits"));
                    String timeSpent = cursor.getString(cursor.getColumnIndexOrThrow("time_spent"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("contact_id"));
                    // The receiver reads this list by position: a leading "1", then subject,
                    // recipient, message, created date, visits, time spent, shared contents and
                    // shared templates.
                    ArrayList<String> bundleString = new ArrayList<>();
                    bundleString.add("1");
                    bundleString.add(subject);
                    bundleString.add(toEmail);
                    bundleString.add(message);
                    bundleString.add(createdDate);
                    bundleString.add(visits);
                    bundleString.add(timeSpent);
                    bundleString.add(sharedContents);
                    bundleString.add(sharedTemplate);
                    mNotificationListener.pushSentEmailDetail(bundleString);
                } else {
                    // Only the four listed tab ids are saved here. Any other value leaves the
                    // stored tab unchanged.
                    if (currentTabTag == R.id.filter_inbox || currentTabTag == 0) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_inbox).apply();
                    } else if (currentTabTag == R.id.filter_unread) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_unread).apply();
                    } else if (currentTabTag == R.id.filter_archived) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_archived).apply();
                    } else if (currentTabTag == R.id.filter_sent_messages) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_sent_messages).apply();
                    }
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    int isArchivable = cursor.getInt(cursor.getColumnIndexOrThrow("is_archivable"));
                    String videoListWithCompetencyList = cursor.getString(cursor.getColumnIndexOrThrow("competencies"));
                    String toUser = cursor.getString(cursor.getColumnIndexOrThrow("to_users"));
                    // Strip the surrounding brackets of the stored list
                    if (videoListWithCompetencyList.length() > 2) {
                        // For "[a,b]" (length 5) this keeps indices 1 to 3 and gives "a,b". "[]"
                        // has length 2 and is passed on unchanged.
                        videoListWithCompetencyList = videoListWithCompetencyList.substring(1, videoListWithCompetencyList.length() - 1);
                    }
                    String videos = "notification_video_null";
                    // Opening a row marks it viewed on the server and clears its system
                    // notification before the detail screen is pushed.
                    patchUserNotificationStatus(id);
                    mNotificationListener.pushCoachingDetail(id, videos, videoListWithCompetencyList, isManager, toUser, isArchivable);
                }
            } else{
                openFragment(new OfflineFragment().getInstance(getResources().getString(R.string.coaching)));
            }
        });

        // Pulling down refetches all messages. The spinner is cleared by getSubscriber.
        binding.inboxSwipeContainer.setOnRefreshListener(() -> {
            binding.inboxSwipeContainer.setRefreshing(true);
            fetchAllMessages();
        });
    }

    /**
     * The main button's action depends on the same three flags used in initUI. The two secondary
     * buttons need a connection and otherwise show a warning.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fabCompose:
                // This is the C,L,F all-true layout, where the main button only expands or
                // collapses the other two.
                if (isComposeButtonVisible && isLeaderBoardButtonVisible && isLeaderBoardFeature) {
                    animateFAB();
                } else if (!isComposeButtonVisible && isLeaderBoardButtonVisible && isLeaderBoardFeature) {
                    // This matches initUI's third branch, !C,L,F, where the main button carries
                    // the leaderboard icon.
                    openFragment(new CoachingLeaderBoardFragment());
                } else if (isComposeButtonVisible && (!isLeaderBoardButtonVisible || !isLeaderBoardFeature)) {
                    mNotificationListener.pushCoachingMessageComposeDetail();
                }
                break;
            case R.id.fabCoaching:
                if (isOnline()) {
                    isFabOpen = false;
                    mNotificationListener.pushCoachingMessageComposeDetail();
                } else {
                    showWarning(getString(R.string.no_internet_connection));
                }
                break;
            case R.id.fabLeaderBoard:
                if (isOnline()){
                    isFabOpen = false;
                    openFragment(new CoachingLeaderBoardFragment());
                } else{
                    showWarning(getString(R.string.no_internet_connection));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the two secondary buttons. It swaps the main icon between menu and close, plays the
     * open or close animation, and turns their clickability on or off so hidden buttons ignore
     * taps.
     */
    public void animateFAB() {
        if (isFabOpen) {
            binding.fabCompose.setImageResource(R.drawable.ic_menu_white_24dp);
            binding.fabLeaderBoard.startAnimation(fab_close);
            binding.fabCoaching.startAnimation(fab_close);
            binding.fabLeaderBoard.setClickable(false);
            binding.fabCoaching.setClickable(false);
            isFabOpen = false;
        } else {
            binding.fabCompose.setImageResource(R.drawable.ic_close_white_24dp);
            binding.fabLeaderBoard.startAnimation(fab_open);
            binding.fabCoaching.startAnimation(fab_open);
            binding.fabLeaderBoard.setClickable(true);
            binding.fabCoaching.setClickable(true);
            isFabOpen = true;
        }
    }

    /**
     * Builds a fresh Subscriber that every fetch and patch shares. On completion it refreshes the
     * unread total, requeries the database for the current tab and updates the empty view. Items
     * themselves are handled in each caller's doOnNext.
     */
    private Subscriber getSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
                // Both counters are stored as strings. For example, "3" unread notifications and
                // "2" unread messages store "5". A non-numeric stored value makes parseInt throw.
                int newMessagesCount = Integer.parseInt(UserManagement.getSharedPreferences(getContext()).getString("non_viewed_notifications", "0"))
                        + Integer.parseInt(UserManagement.getSharedPreferences(getContext()).getString("non_viewed_messages", "0"));
                SharedPreferences.Editor editor = UserManagement.getSharedPreferences(getContext()).edit();
                editor.putString("non_viewed_total_count", "" + newMessagesCount);
                editor.apply();

                // Every tab requeries with an empty filter. Only the sent tab passes 1 as the last
                // argument. Other tab ids, such as sent emails, leave the adapter's cursor as it
                // is.
                if (currentTabTag == 0 || currentTabTag == R.id.filter_inbox) {
                    Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, "", 0);
                    coachingAdapter.changeCursor(cursor);
                    coachingAdapter.notifyDataSetChanged();
                } else if (currentTabTag == R.id.filter_unread) {
                    Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, "", 0);
                    coachingAdapter.changeCursor(cursor);
                    coachingAdapter.notifyDataSetChanged();
                } else if (currentTabTag == R.id.filter_archived) {
                    Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, "", 0);
                    coachingAdapter.changeCursor(cursor);
                    coachingAdapter.notifyDataSetChanged();
                } else if(currentTabTag == R.id.filter_sent_messages){
                    Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, "", 1);
                    coachingAdapter.changeCursor(cursor);
                    coachingAdapter.notifyDataSetChanged();

                }
                // The empty view follows the reloaded cursor. The pull-to-refresh indicator is
                // cleared on completion or on error.
                binding.messageEmpty.setVisibility((coachingAdapter.isEmpty()) ? View.VISIBLE : View.GONE);
                if (binding.inboxSwipeContainer.isRefreshing()) {
                    binding.inboxSwipeContainer.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error text from the throwable is shown in a warning dialog, and the
                // pull-to-refresh spinner is stopped so it does not keep spinning.
                SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), e.getMessage()).show();
                if (binding.inboxSwipeContainer.isRefreshing()) {
                    binding.inboxSwipeContainer.setRefreshing(false);
                }
            }

            // Left empty because each emitted item is already written to the database in the
            // caller's doOnNext.
            @Override
            public void onNext(Object o) {
            }

        };
    }

    /**
     * Swipe handling for the inbox and unread tabs. Every row accepts both directions, and none is
     * dismissed, so rows stay in place until initUI rebuilds the list.
     */
    SwipeActionAdapter.SwipeActionListener getInboxSwipeActionListener() {
        return new SwipeActionAdapter.SwipeActionListener() {

            @Override
            public boolean hasActions(int position, SwipeDirection direction) {
                return true;
            }

            @Override
            public boolean shouldDismiss(int position, SwipeDirection direction) {
                return false;
            }

            @Override
            public void onSwipe(int[] positionList, SwipeDirection[] directionList) {
                // Only the row at the first swiped position is read. Every direction in the loop
                // acts on that one id.
                Cursor cursor = (Cursor) binding.listViewInbox.getItemAtPosition(positionList[0]);
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int isArchivable = cursor.getInt(cursor.getColumnIndex("is_archivable"));

                for (int i = 0; i < positionList.length; i++) {
                    SwipeDirection direction = directionList[i];
                    switch (direction) {
                        // A left swipe marks the row viewed, then closes the cursor and rebuilds
                        // the screen through initUI.
                        case DIRECTION_NORMAL_LEFT:
                            patchUserNotificationStatus(id);
                            cursor.close();
                            initUI();
                            break;
                        case DIRECTION_NORMAL_RIGHT:
                            // A right swipe archives only rows whose is_archivable column is 1,
                            // and also marks them viewed. Any other value shows an info dialog
                            // instead.
                            if (isArchivable == 1) {
                                patchUserNotificationStatusArchivedStatus(id);
                                patchUserNotificationStatus(id);
                            } else {
                                SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error),
                                        getString(R.string.you_can_not_archive), R.drawable.svg_info).show();
                            }
                            cursor.close();
                            initUI();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Swipe handling for the archived tab: a swipe in either direction un-archives the first
     * swiped row and rebuilds the screen.
     */
    SwipeActionAdapter.SwipeActionListener getArchivedSwipeActionListener() {
        return new SwipeActionAdapter.SwipeActionListener() {

            @Override
            public boolean hasActions(int position, SwipeDirection direction) {
                return true;
            }

            @Override
            public boolean shouldDismiss(int position, SwipeDirection direction) {
                return false;
            }

            @Override
            public void onSwipe(int[] positionList, SwipeDirection[] directionList) {
                Cursor cursor = (Cursor) binding.listViewInbox.getItemAtPosition(positionList[0]);
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                for (int i = 0; i < positionList.length; i++) {
                    SwipeDirection direction = directionList[i];
                    switch (direction) {
                        case DIRECTION_NORMAL_LEFT:
                        case DIRECTION_NORMAL_RIGHT:
                            patchUserNotificationStatusUnArchivedStatus(id);
                            cursor.close();
                            initUI();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Swipe handling for the sent tab: a swipe in either direction archives the first swiped row
     * and rebuilds the screen.
     */
    SwipeActionAdapter.SwipeActionListener getSentMessagesArchiveSwipeActionListener() {
        return new SwipeActionAdapter.SwipeActionListener() {

            @Override
            public boolean hasActions(int position, SwipeDirection direction) {
                return true;
            }

            @Override
            public boolean shouldDismiss(int position, SwipeDirection direction) {
                return false;
            }

            @Override
            public void onSwipe(int[] positionList, SwipeDirection[] directionList) {
                Cursor cursor = (Cursor) binding.listViewInbox.getItemAtPosition(positionList[0]);
                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                for (int i = 0; i < positionList.length; i++) {
                    SwipeDirection direction = directionList[i];
                    switch (direction) {
                        case DIRECTION_NORMAL_LEFT:
                        case DIRECTION_NORMAL_RIGHT:
                            patchUserNotificationStatusArchivedStatus(id);
                            cursor.close();
                            initUI();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Marks a notification viewed on the server and caches the returned status in SQLite.
     * getSubscriber then reloads the current tab.
     */
    public void patchUserNotificationStatus(int userNotificationId) {


        // The cache write sits before observeOn, so it runs on the thread that emits the response,
        // and only the subscriber callbacks run on the main thread.
        bindObservableAndSubscribe(BackendManager.getInstance().patchViewed(userNotificationId)
                .doOnNext(userNotification -> {
                    UserNotification_Helper.updatePatchedUserNotificationStatus(
                            userNotification, sqLiteDatabase);
                })
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        // The system notification is cancelled right after subscribing, without waiting for the
        // server reply. The notification id is assumed to equal the user-notification id.
        cancelNotification(getActivity(), userNotificationId);
    }

    /**
     * Does nothing when the context is null, for example after the fragment has been detached.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        if (ctx != null) {
            NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(notifyId);
        }
    }

    /**
     * Posts an un-archive request to the server and updates the cached notification status in SQLite.
     *
     * @param userNotificationId id of the user notification
     */

    public void patchUserNotificationStatusOnly(int userNotificationId) {

        // Sends the same un-archive request as patchUserNotificationStatusUnArchivedStatus, but
        // caches the reply with the general status updater rather than the archived-status one.
        bindObservableAndSubscribe(BackendManager.getInstance().patchUnArchived(userNotificationId)
                .doOnNext(userNotification -> {
                    UserNotification_Helper.updatePatchedUserNotificationStatus(
                            userNotification, sqLiteDatabase);
                })
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        cancelNotification(getActivity(), userNotificationId);
    }

    /**
     * Archives a notification on the server and caches its archived status. Both the inbox right
     * swipe and the sent-tab swipe use it.
     */
    public void patchUserNotificationStatusArchivedStatus(int userNotificationId) {

        bindObservableAndSubscribe(BackendManager.getInstance().patchArchived(userNotificationId)
                .doOnNext(userNotification -> {
                    UserNotification_Helper.updatePatchedUserNotificationArchivedStatus(
                            userNotification, sqLiteDatabase);
                })
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        cancelNotification(getActivity(), userNotificationId);
    }

    /**
     * Un-archives a notification on the server and caches its archived status. The archived-tab
     * swipe uses it.
     */
    public void patchUserNotificationStatusUnArchivedStatus(int userNotificationId) {
        bindObservableAndSubscribe(BackendManager.getInstance().patchUnArchived(userNotificationId)
                .doOnNext(userNotification -> {
                    UserNotification_Helper.updatePatchedUserNotificationArchivedStatus(
                            userNotification, sqLiteDatabase);
                })
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        cancelNotification(getActivity(), userNotificationId);
    }

    /**
     * Fetches the user's coaching notification statuses. flatMap splits the returned list into
     * single items so each one is inserted into SQLite before getSubscriber's onCompleted
     * requeries the tab.
     */
    public void fetchAllMessages() {

        bindObservableAndSubscribe(BackendManager.getInstance().getUserNotificationStatusforCoachingMessages()
                        .flatMap(Observable::from)
                        .doOnNext(userNotification -> {
                            UserNotification_Helper.insertUserNotificationStatus(
                                    userNotification, sqLiteDatabase);
                        }).observeOn(AndroidSchedulers.mainThread()),
                getSubscriber());
    }

    /**
     * Caches each sent email as it arrives. The spinner is stopped right after subscribing rather
     * than on completion.
     */
    private void fetchAllSentEmails() {
        bindObservableAndSubscribe(BackendManager.getInstance().
                        getMessagesBySentEmail().flatMap(Observable::from)
                .doOnNext(sentEmail -> {
                    // Cache the sent emails in the local database.
                    MessageSentEmail_Helper.insertSentEmailsInDB(sentEmail, sqLiteDatabase);
                }).observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        binding.inboxSwipeContainer.setRefreshing(false);
    }

    /**
     * Relabels the shared notification menu for coaching. Sent emails are always hidden, and
     * Archived follows the same feature check that enables inbox swiping.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.filter_inbox).setTitle(R.string.conversations);
        MenuItem filterSent = menu.findItem(R.id.filter_sent_messages);
        filterSent.setTitle(R.string.sent);
        MenuItem archieve = menu.findItem(R.id.filter_archived);
        MenuItem filterSentEmails = menu.findItem(R.id.filter_sent_emails);
        filterSentEmails.setVisible(false);
        // Only users with the compose preference, stored as isManager, see the Sent tab.
        filterSent.setVisible(isManager);
        if (!UserManagement.isFeatureThere(143, requireContext())) {
            archieve.setVisible(false);
        } else
            archieve.setVisible(true);
    }

    /**
     * Without microphone permission it only asks for the permission, and the user must tap again.
     * With permission it hides the keyboard and opens the voice dialog.
     */
    protected void startVoiceSearch(){
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkAudioSearchPermision(getActivity());
        } else {
            closeSoftKeyBoard(searchEditText);
            VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
            voiceSearchDialog.show(requireActivity().getSupportFragmentManager(), "VoiceSearchDialog");
            // The dialog calls back through setSearchText with the recognised text.
            voiceSearchDialog.setSearchListener(this);
        }
    }

    /**
     * Setting the text fires afterTextChanged, which requeries the list. The caret is then moved
     * to the end.
     */
    @Override
    public void setSearchText(String msg) {
        searchEditText.setText(msg);
        searchEditText.setSelection(searchEditText.getText().length());
    }

    /**
     * Hides the search bar. The final flag is false here and true when the search menu item
     * reveals it.
     */
    protected void closeSearch(){
        searchViewCircleReveal(requireActivity(), binding.layoutSearch, searchEditText,
                Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()), 1, true, false);
    }

    /**
     * Clearing the text fires afterTextChanged with an empty query, which reloads the unfiltered
     * list for the tab.
     */
    protected void clearSearch(){
        searchEditText.setText(null);
        btnCleanView.setVisibility(View.GONE);
    }

    @Override
    public void removeProgress() {

    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    /**
     * Filters the current tab's cursor as the user types, using the trimmed text. Tabs outside the
     * four listed keep their current cursor.
     */
    protected void onAfterTextChanged(CharSequence s){
        String queryText = s.toString().trim();
        // The clear button is shown only when the trimmed query is non-empty. For example, "  "
        // hides it and " a " shows it.
        btnCleanView.setVisibility(queryText.equalsIgnoreCase("") || queryText.trim().length() == 0 ? View.GONE : View.VISIBLE);
        if (currentTabTag == 0 || currentTabTag == R.id.filter_inbox) {
            Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 0);
            coachingAdapter.changeCursor(cursor);
            coachingAdapter.notifyDataSetChanged();
        } else if (currentTabTag == R.id.filter_unread) {
            Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 0);
            coachingAdapter.changeCursor(cursor);
            coachingAdapter.notifyDataSetChanged();
        } else if (currentTabTag == R.id.filter_archived) {
            Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 0);
            coachingAdapter.changeCursor(cursor);
            coachingAdapter.notifyDataSetChanged();
        } else if (currentTabTag == R.id.filter_sent_messages) {
            Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 1);
            coachingAdapter.changeCursor(cursor);
            coachingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles only the keyboard's search action. It requeries with the untrimmed text and returns
     * true so the IME does not run its default action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        String queryText = v.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (currentTabTag == 0 || currentTabTag == R.id.filter_inbox) {
                Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 0);
                coachingAdapter.changeCursor(cursor);
                coachingAdapter.notifyDataSetChanged();
            } else if (currentTabTag == R.id.filter_unread) {
                Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 0);
                coachingAdapter.changeCursor(cursor);
                coachingAdapter.notifyDataSetChanged();
            } else if (currentTabTag == R.id.filter_archived) {
                Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 0);
                coachingAdapter.changeCursor(cursor);
                coachingAdapter.notifyDataSetChanged();
            } else if (currentTabTag == R.id.filter_sent_messages) {
                Cursor cursor = UserNotification_Helper.getTabInboxCursor(getActivity(), sqLiteDatabase, currentTabTag, queryText, 1);
                coachingAdapter.changeCursor(cursor);
                coachingAdapter.notifyDataSetChanged();
            }
            // Reports the query to the backend with a callback that takes no action on the result.
            // The list update above does not depend on it.
            BackendManager.getInstance().postUserSearchResult(queryText,1).enqueue(new SimpleCallbackObject());
            handled = true;
        }
        return handled;
    }

    /**
     * Tab items set the new tab, start a fetch and build a fresh adapter pair with that tab's
     * swipe setup. The search item reveals the search bar instead. Afterwards the tab is saved,
     * the toolbar title updated and the empty view refreshed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.filter_inbox:
                currentTabTag = item.getItemId();
                fetchAllMessages();
                coachingAdapter = new CoachingAdapter(getActivity(), currentTabTag, 0);
                swipeActionAdapter = new SwipeActionAdapter(coachingAdapter);
                swipeActionAdapter.setListView(binding.listViewInbox);
                binding.listViewInbox.setAdapter(swipeActionAdapter);
                if (UserManagement.isFeatureThere(143, requireContext())) {
                    swipeActionAdapter.setSwipeActionListener(getInboxSwipeActionListener());
                    swipeActionAdapter.setFarSwipeFraction(1f);
                    swipeActionAdapter.setDimBackgrounds(true);
                    swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                    swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);
                }
                break;
            case R.id.filter_unread:
                currentTabTag = item.getItemId();
                fetchAllMessages();
                coachingAdapter = new CoachingAdapter(getActivity(), currentTabTag, 0);
                swipeActionAdapter = new SwipeActionAdapter(coachingAdapter);
                swipeActionAdapter.setListView(binding.listViewInbox);
                binding.listViewInbox.setAdapter(swipeActionAdapter);
                swipeActionAdapter.setSwipeActionListener(getInboxSwipeActionListener());
                swipeActionAdapter.setFarSwipeFraction(1f);
                swipeActionAdapter.setDimBackgrounds(true);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);
                break;

            case R.id.filter_archived:
                currentTabTag = item.getItemId();
                fetchAllMessages();
                coachingAdapter = new CoachingAdapter(getActivity(), currentTabTag, 0);
                swipeActionAdapter = new SwipeActionAdapter(coachingAdapter);
                swipeActionAdapter.setListView(binding.listViewInbox);
                binding.listViewInbox.setAdapter(swipeActionAdapter);
                swipeActionAdapter.setSwipeActionListener(getArchivedSwipeActionListener());
                swipeActionAdapter.setFarSwipeFraction(1f);
                swipeActionAdapter.setDimBackgrounds(true);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_notificaiton_archive_background);
                swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notificaiton_archive_background_left);
                break;
            case R.id.filter_sent_messages:
                currentTabTag = item.getItemId();
                fetchAllMessages();
                coachingAdapter = new CoachingAdapter(getActivity(), currentTabTag, 1);
                swipeActionAdapter = new SwipeActionAdapter(coachingAdapter);
                swipeActionAdapter.setListView(binding.listViewInbox);
                binding.listViewInbox.setAdapter(swipeActionAdapter);
                if (UserManagement.isFeatureThere(143, requireContext())) {
                    swipeActionAdapter.setSwipeActionListener(getSentMessagesArchiveSwipeActionListener());
                    swipeActionAdapter.setFarSwipeFraction(1f);
                    swipeActionAdapter.setDimBackgrounds(true);
                    swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                    swipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_message_backgound_right);
                }
                break;
            // The voice button is shown only when its feature check passes.
            case R.id.search_buttom_notification:
                searchViewCircleReveal(requireActivity(), binding.layoutSearch, searchEditText,
                        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()), 1, true, true);
                item.expandActionView();
                btnVoiceSearch.setVisibility(UserManagement.isFeatureThere(131, requireActivity()) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
        // Ids other than tabs, such as the search item, match no case in setMessageType and change
        // nothing.
        setMessageType(item.getItemId());
        // This reflects the new adapter before the fetch returns. getSubscriber's onCompleted sets
        // it again once the data is reloaded.
        binding.messageEmpty.setVisibility((coachingAdapter.isEmpty()) ? View.VISIBLE : View.GONE);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves a tab id as the restored tab and shows its name in the toolbar. The sent-emails id is
     * handled here too, although its menu item is hidden.
     */
    private void setMessageType(int id) {

        switch (id) {
            case R.id.filter_inbox:
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", id).apply();
                mToolbarListener.setThemeToolbar(getString(R.string.conversations));
                break;
            case R.id.filter_unread:
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", id).apply();
                mToolbarListener.setThemeToolbar(getString(R.string.unread));
                break;
            case R.id.filter_archived:
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", id).apply();
                mToolbarListener.setThemeToolbar(getString(R.string.archived));
                break;
            case R.id.filter_sent_messages:
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", id).apply();
                mToolbarListener.setThemeToolbar(getString(R.string.sent));
                break;
            case R.id.filter_sent_emails:
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", id).apply();
                mToolbarListener.setThemeToolbar(getString(R.string.sent_emails));
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The binding is released first. The adapter is then detached from its cursor so the list
     * stops holding query results.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
        coachingAdapter.changeCursor(null);
    }

    /**
     * Restores the saved tab, defaulting to the inbox, and sets the toolbar title. It also takes
     * over the back key to return to the main page.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Unlike initUI, which defaults to 0, this default is the inbox id itself. Both values
            // select the inbox branches.
            currentTabTag = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab_tag", R.id.filter_inbox);
            setMessageType(currentTabTag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The root view has to be focusable and focused, or it would not receive the back key
        // events handled below.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                navigateToMainPackPage();
                return true;
            }
            return false;
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reports the time spent on this page through the view model, then resets the inherited timing
     * fields so the next visit starts from zero.
     */
    @Override
    public void onPause() {
        super.onPause();
        coachingViewModel.postUserSession(requireActivity(), GlobalConstants.COACHING_MESSAGE_PAGE_ID, "Coaching Messages page", timeSpent);
        startTime = null;
        timeSpent = 0;
    }
}
