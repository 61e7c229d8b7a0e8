/*
 * Shows the user's messages in a list with two tabs: tab 0 lists notification messages under one
 * of four menu filters (inbox, unread, archived, sent messages), and tab 1 lists sent emails. Each
 * load takes the same path: a BackendManager observable fetches records, doOnNext writes each
 * record into the shared SQLite database, and the subscriber from getSubscriber rebuilds the
 * cursor adapter for the current tab and filter from that database once the stream completes. Row
 * taps and swipe actions send status updates through this same path, so the list is redrawn after
 * each reply. The chosen tab and filter are kept in currentTab and currentTabTag and mirrored in
 * default SharedPreferences under "current_tab" and "current_tab_tag". Search filters locally by
 * requerying the database on every text edit.
 */
package com.ralnevan.acto.ui.messages;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.MessageContents_Helper;
import com.ralnevan.acto.data.models.MessageSentEmail_Helper;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.FragmentMessagesBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.OfflineFragment;
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.MessagesViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;
import com.wdullaer.swipeactionadapter.SwipeDirection;

import java.util.ArrayList;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MessagesFragment extends BaseRootFragment implements ActoInterface.AudioSearchListener, TextWatcher {
    /**
     * View binding inflated in onCreateView; bindViews copies its views into the fields below, so
     * it must be set before bindViews runs.
     */
    private com.ralnevan.acto.databinding.FragmentMessagesBinding binding;

    private MessagesViewModel messagesViewModel;
    TextView emptyTextView;
    TabLayout tabLayout;
    SwipeRefreshLayout inbox_swipe_container;
    ListView listViewMessages;
    EditText searchEditText;
    private Menu menu;
    FloatingActionButton fabCompose;
    CardView layoutSearch;
    CardView layoutTabs;
    /**
     * Host activity cast in onAttach; row taps and the compose button open detail and compose
     * screens through it.
     */
    private ActoInterface.NotificationFlowListener mNotificationListener;
    /**
     * Cursor adapter for tab 0. getSubscriber replaces it on every completed request, and the
     * search code requeries it in place.
     */
    private MessagesCursorAdapter inboxAdapter;
    private SentEmailCursorAdapter sentEmailAdapter;
    /**
     * One database handle is opened when the fragment is constructed. It is shared by the
     * adapters, the search queries and the helper inserts and updates in the observable chains, so
     * all of them read and write the same data.
     */
    private SQLiteDatabase sqLiteDatabase = BackendManager.getInstance().openDatabase();
    /**
     * Holds the menu item id of the active tab-0 filter. A value of 0 means no filter was saved
     * and is treated everywhere as the inbox.
     */
    private int currentTabTag = R.id.filter_inbox;

    //region SWIPe_adapter_inboxtab
    private SwipeActionAdapter mInBoxAdapter;
    //endregion

    //region SWIPe_adapter_senttab
    private SwipeActionAdapter mSentEmailAdapter;
    //endregion
    private int currentTab;
    /**
     * Id of the logged-in user, read in onCreateView with a default of 0. Passed to each message
     * cursor query.
     */
    private int userID;
    ImageView btnBack;
    ImageView btnCleanView;
    ImageView btnVoiceSearch;

    /**
     * The fragment adds items to the toolbar menu, which is inflated in onCreateOptionsMenu.
     */
    public MessagesFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Removes the system notification whose id matches the message record id. A null context, such
     * as a detached fragment, is skipped.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        if (ctx != null) {
            String ns = ctx.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
            nMgr.cancel(notifyId);
        }
    }

    @Override
    public void removeProgress() {

    }

    /**
     * Builds the toolbar title from the saved tab and filter. A tag of 0 matches the first branch
     * and gives the inbox title, and tab 1 always gives the sent-emails title.
     */
    @Override
    public String getToolbarTitle() {
        String title = "";

        if (currentTab == 0) {
            if (currentTabTag == R.id.filter_inbox || currentTabTag == 0) {
                title = getString(R.string.inbox);
            } else if (currentTabTag == R.id.filter_unread || currentTabTag == 0) {
                title = getString(R.string.unread);
            } else if (currentTabTag == R.id.filter_archived) {
                title = getString(R.string.archived);
            } else if (currentTabTag == R.id.filter_sent_messages) {
                title = getString(R.string.sent_messages);
            }
        } else
            title = getString(R.string.sent_emails);
        return title;

    }

    /**
     * The view model is scoped to this fragment through ViewModelProvider(this). It supplies the
     * compose-permission data and records the page session in onPause.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        messagesViewModel = new ViewModelProvider(this).get(MessagesViewModel.class);
    }

    /**
     * The host activity must implement NotificationFlowListener; otherwise this cast throws
     * ClassCastException when the fragment is attached.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mNotificationListener = (ActoInterface.NotificationFlowListener) activity;
    }

    /**
     * Builds the view, turns on the refresh spinner while the first load runs, colours the tabs
     * and the compose button with the theme colour, and adds the two tabs before initUI selects
     * one of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessagesBinding.inflate(inflater, null, false);

        showActionBar();
        bindViews();
        // Posting defers setRefreshing until the view's message queue runs it, after the container
        // has been set up. The spinner is turned off in the subscriber's onCompleted or onError.
        inbox_swipe_container.post(() -> {
            inbox_swipe_container.setRefreshing(true);

        });
        userID = UserManagement.getSharedPreferences(requireActivity()).getInt("user_id", 0);
        int color =Color.parseColor(UserManagement.getAppThemeColor(requireContext()));
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.setTabTextColors(color, color);
        fabCompose.setBackgroundTintList(ColorStateList.valueOf(color));
        // Both branches add two tabs, so indices 0 and 1 always exist when initUI calls
        // getTabAt(currentTab).select(). Without feature 144 the tabs are blank, shrunk to zero
        // size and hidden.
        if (UserManagement.isFeatureThere(144, requireActivity())) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.messages)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.sent_emails)));
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(""));
            tabLayout.addTab(tabLayout.newTab().setText(""));
            tabLayout.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
            layoutTabs.setVisibility(View.GONE);
        }
        initUI();
        return binding.getRoot();
    }

    /**
     * Copies binding views into fields and wires the search bar. Registering this fragment as the
     * TextWatcher makes every edit run onAfterTextChanged.
     */
    private void bindViews() {
        tabLayout = binding.tabs;
        inbox_swipe_container = binding.inboxSwipeContainer;
        listViewMessages = binding.listViewMessages;
        fabCompose = binding.fabCompose;
        emptyTextView = binding.messageEmpty;
        layoutSearch = binding.layoutSearch;
        layoutTabs = binding.layoutTabs;

        searchEditText = binding.includeLayout.searchEditText;
        searchEditText.addTextChangedListener(this);

        btnVoiceSearch = binding.includeLayout.btnVoiceSearch;
        btnVoiceSearch.setOnClickListener(view -> {
            startVoiceSearch();

        });

        btnBack = binding.includeLayout.btnBack;
        btnBack.setOnClickListener(view -> {
            closeSearch();
        });
        btnCleanView = binding.includeLayout.btnCleanView;
        btnCleanView.setOnClickListener(view -> {
            clearSearch();
        });

    }

    /**
     * Restores the saved tab and filter, loads data for that tab, then installs the tab, row-tap,
     * refresh, compose-permission and compose-button listeners.
     */
    private void initUI() {
        currentTabTag = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab_tag", 0);
        currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab", 0);
        // The tab is selected before the tab listener is added below, so restoring it does not
        // trigger a second fetch; the fetch just after this line loads the data instead.
        tabLayout.getTabAt(currentTab).select();

        if (currentTab == 0) {
            fetchAllMessages();
        } else {
            fetchAllSentEmails();
        }
        // Bolds the label of the restored tab. This relies on the TabLayout's first child holding
        // one view per tab, with the label as that view's second child.
        LinearLayout tabStrip = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(currentTab);
        ((TextView) tabStrip.getChildAt(1)).setTypeface(((TextView) tabStrip.getChildAt(1)).getTypeface(), Typeface.BOLD);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabStrip = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                ((TextView) tabStrip.getChildAt(1)).setTypeface(((TextView) tabStrip.getChildAt(1)).getTypeface(), Typeface.BOLD);
                // Saves the selected position and reads it back, so currentTab always equals the
                // tab now shown. The filter tag is reloaded from preferences as well.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab", tabLayout.getSelectedTabPosition()).apply();
                currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab", 0);
                currentTabTag = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab_tag", 0);
                // Tab 0 shows the filter menu item and loads messages. Tab 1 hides the item and
                // loads sent emails. Each fetch ends in getSubscriber, which swaps the list
                // adapter.
                if (currentTab == 0) {
                    menu.findItem(R.id.filter_buttom_notification).setVisible(true);
                    mToolbarListener.setThemeToolbar(getString(R.string.messages));
                    fetchAllMessages();
                } else if (currentTab == 1 || currentTabTag == R.id.filter_sent_emails) {
                    mToolbarListener.setThemeToolbar(getString(R.string.sent_emails));
                    menu.findItem(R.id.filter_buttom_notification).setVisible(false);
                    fetchAllSentEmails();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabStrip = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                ((TextView) tabStrip.getChildAt(1)).setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A row tap works only when online; offline, it opens the offline screen in its place. Tab
        // 0 marks the message as viewed and opens its detail. Tab 1 collects the sent-email
        // columns and opens the email detail.
        listViewMessages.setOnItemClickListener((parent, view, position, id) -> {
            if (isOnline()) {
                currentTab  = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab", 0);
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                if (currentTab == 0) {
                    // Saves tab 0 and the active filter again, with a tag of 0 stored as
                    // filter_inbox, so the same list and filter are restored when this fragment's
                    // view is created again.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab", 0).apply();
                    if (currentTabTag == R.id.filter_inbox || currentTabTag == 0) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_inbox).apply();
                    } else if (currentTabTag == R.id.filter_unread) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_unread).apply();
                    } else if (currentTabTag == R.id.filter_archived) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_archived).apply();
                    } else if (currentTabTag == R.id.filter_sent_messages) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", R.id.filter_sent_messages).apply();
                    }
                    // The "_id" column is used as the notification id both for the viewed request
                    // and for opening the detail screen.
                    int id_notification = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    patchUserNotificationStatus(id_notification);

                    mNotificationListener.pushNotificationDetail(id_notification, "notification_video_null");
                } else {

                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab", 1).apply();
                    int contentID = cursor.getInt(cursor.getColumnIndexOrThrow("content_id"));
                    int packID = cursor.getInt(cursor.getColumnIndexOrThrow("user_action_pack_download_id"));
                    int templateId = cursor.getInt(cursor.getColumnIndexOrThrow("action_content_template_id"));
                    String sharedContents = cursor.getString(cursor.getColumnIndexOrThrow("sharedContents"));
                    String sharedTemplates = cursor.getString(cursor.getColumnIndexOrThrow("sharedTemplates"));
                    String subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
                    String toEmail = cursor.getString(cursor.getColumnIndexOrThrow("to_email"));
                    String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                    String createDate = cursor.getString(cursor.getColumnIndexOrThrow("create_date"));
                    String visits = cursor.getString(cursor.getColumnIndexOrThrow("visits"));
                    String timeSpentValue = cursor.getString(cursor.getColumnIndexOrThrow("time_spent"));
                    int contactID = cursor.getInt(cursor.getColumnIndexOrThrow("contact_id"));
                    // The detail screen receives these values by position, so the order is a
                    // contract: a "1" marker, then subject, recipient, message, create date,
                    // visits, time spent, shared contents and shared templates. Reordering these
                    // adds would shift every field.
                    ArrayList<String> emailDetailsList = new ArrayList<>();
                    emailDetailsList.add("1");
                    emailDetailsList.add(subject);
                    emailDetailsList.add(toEmail);
                    emailDetailsList.add(message);
                    emailDetailsList.add(createDate);
                    emailDetailsList.add(visits);
                    emailDetailsList.add(timeSpentValue);
                    emailDetailsList.add(sharedContents);
                    emailDetailsList.add(sharedTemplates);
                    mNotificationListener.pushSentEmailDetail(emailDetailsList);
                }
            } else {
                openFragment(new OfflineFragment().getInstance(getResources().getString(R.string.messages)));
            }
        });


        // Pull-to-refresh reloads the current tab. The subscriber turns the spinner off when the
        // load completes or fails.
        inbox_swipe_container.setOnRefreshListener(() -> {
            inbox_swipe_container.setRefreshing(true);

            if (currentTab == 0) {
                fetchAllMessages();
            } else if (currentTab == 1 || currentTabTag==R.id.filter_sent_messages) {
                fetchAllSentEmails();
            }
        });
        // Requests the compose permission and shows the compose button only when hasPermission is
        // the string "true". Any other value hides it, and an exception, such as a null
        // hasPermission, is logged and leaves the button unchanged.
        messagesViewModel.postUserNotificationPermissionLiveData(10, 5);
        messagesViewModel.getUserNotificationComposePermissionLiveData().observe(getViewLifecycleOwner(), userNotificationComposePermissionRepo -> {
            if (userNotificationComposePermissionRepo.getUserNotificationComposePermission() != null) {
                try {
                    if (!userNotificationComposePermissionRepo.getUserNotificationComposePermission().getHasPermission().equals("true")) {
                        fabCompose.setVisibility(View.GONE);
                    } else {
                        fabCompose.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.d("Error", e.getMessage(), e);
                }
            }
        });

        // Compose needs a connection; offline, a warning is shown and nothing opens.
        fabCompose.setOnClickListener(view -> {
            if (isOnline()) {
                mNotificationListener.pushMessageComposeDetail(1234, "notification_video_null");
            } else {
                showWarning(getString(R.string.no_internet_connection));
            }
        });

    }

    /**
     * Builds the subscriber shared by every fetch and patch request. Records reach the UI only
     * through the database, so all work happens in onCompleted, which runs on the main thread
     * because of observeOn in each chain.
     */
    private Subscriber getSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
                // Stores the total unread badge as the sum of the two stored counts, for example
                // "3" notifications and "2" messages give "5". Integer.parseInt throws if either
                // stored value is not a number.
                int notificationCount = Integer.parseInt(UserManagement.getSharedPreferences(getActivity()).getString("non_viewed_notifications", "0"));
                int messagesCount = Integer.parseInt(UserManagement.getSharedPreferences(getActivity()).getString("non_viewed_messages", "0"));
                SharedPreferences.Editor editor = UserManagement.getSharedPreferences(getActivity()).edit();
                editor.putString("non_viewed_total_count", "" + (notificationCount + messagesCount));
                editor.apply();
                // When the activity is finishing, the list is not rebuilt and the spinner is left
                // as it is.
                if (!getActivity().isFinishing()) {
                    if (currentTab == 0) {
                        // Gives the previous inbox adapter a null cursor before a new adapter
                        // replaces it. A new adapter is built for every completed request,
                        // including the patch requests sent by swipes and taps.
                        if (inboxAdapter != null) inboxAdapter.changeCursor(null);
                        // Inbox swipes are enabled only with feature 143. Right marks the message
                        // archived and viewed, and left marks it viewed, as set in
                        // getInboxSwipeActionListener.
                        if (currentTabTag == R.id.filter_inbox || currentTabTag == 0) {
                            mToolbarListener.setThemeToolbar(getString(R.string.inbox));
                            inboxAdapter = new MessagesCursorAdapter(getActivity(), MessagesFragment.this, 0, sqLiteDatabase, currentTabTag, userID);
                            mInBoxAdapter = new SwipeActionAdapter(inboxAdapter);
                            mInBoxAdapter.setListView(listViewMessages);
                            listViewMessages.setAdapter(mInBoxAdapter);
                            if (UserManagement.isFeatureThere(143, getActivity())) {
                                mInBoxAdapter.setSwipeActionListener(getInboxSwipeActionListener());
                                mInBoxAdapter.setFarSwipeFraction(1.0f);
                                mInBoxAdapter.setDimBackgrounds(true);
                                mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                                mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);
                            }
                        } else if (currentTabTag == R.id.filter_unread) {
                            mToolbarListener.setThemeToolbar(getString(R.string.unread));
                            inboxAdapter = new MessagesCursorAdapter(getActivity(), MessagesFragment.this, 0, sqLiteDatabase, currentTabTag, userID);
                            mInBoxAdapter = new SwipeActionAdapter(inboxAdapter);
                            mInBoxAdapter.setListView(listViewMessages);
                            listViewMessages.setAdapter(mInBoxAdapter);
                            mInBoxAdapter.setSwipeActionListener(getInboxSwipeActionListener());
                            mInBoxAdapter.setFarSwipeFraction(1.0f);
                            mInBoxAdapter.setDimBackgrounds(true);
                            mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                            mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);
                        } else if (currentTabTag == R.id.filter_archived) {
                            mToolbarListener.setThemeToolbar(getString(R.string.archived));
                            inboxAdapter = new MessagesCursorAdapter(getActivity(), MessagesFragment.this, 0, sqLiteDatabase, currentTabTag, userID);
                            mInBoxAdapter = new SwipeActionAdapter(inboxAdapter);
                            mInBoxAdapter.setListView(listViewMessages);
                            listViewMessages.setAdapter(mInBoxAdapter);
                            mInBoxAdapter.setSwipeActionListener(getArchivedSwipeActionListener());
                            mInBoxAdapter.setFarSwipeFraction(1.0f);
                            mInBoxAdapter.setDimBackgrounds(true);
                            mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_notificaiton_archive_background);
                            mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notificaiton_archive_background_left);
                        } else if (currentTabTag == R.id.filter_sent_messages) {
                            mToolbarListener.setThemeToolbar(getString(R.string.sent_messages));
                            inboxAdapter = new MessagesCursorAdapter(getActivity(), MessagesFragment.this, 1, sqLiteDatabase, currentTabTag, userID);
                            mInBoxAdapter = new SwipeActionAdapter(inboxAdapter);
                            if (UserManagement.isFeatureThere(143, getActivity())) {
                                mInBoxAdapter.setSwipeActionListener(getSentMessagesArchiveSwipeActionListener());
                                mInBoxAdapter.setFarSwipeFraction(1.0f);
                                mInBoxAdapter.setDimBackgrounds(true);
                                mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_message_background_left);
                                mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_message_backgound_right);
                            }
                            mInBoxAdapter.setListView(listViewMessages);
                            listViewMessages.setAdapter(mInBoxAdapter);
                        }
                        // The empty label is shown when the new adapter has no rows, or when no
                        // filter branch above created an adapter.
                        if (inboxAdapter != null) {
                            emptyTextView.setVisibility(inboxAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                        }
                    } else if (currentTab == 1) {
                        // Tab 1 always rebuilds its adapter from the sent-email rows stored by
                        // fetchAllSentEmails and has no swipe actions.
                        if (sentEmailAdapter != null) sentEmailAdapter.changeCursor(null);
                        mToolbarListener.setThemeToolbar(getString(R.string.sent_emails));
                        sentEmailAdapter = new SentEmailCursorAdapter(getActivity(), sqLiteDatabase);
                        mSentEmailAdapter = new SwipeActionAdapter(sentEmailAdapter);
                        mSentEmailAdapter.setListView(listViewMessages);
                        listViewMessages.setAdapter(mSentEmailAdapter);
                        emptyTextView.setVisibility(sentEmailAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    // The spinner is stopped only after the list has been rebuilt.
                    if (inbox_swipe_container.isRefreshing()) {
                        inbox_swipe_container.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows an alert and stops the spinner; the list keeps its
                // previous adapter.
                SweetAlert.createSweetAlert(getActivity(), e);
                inbox_swipe_container.setRefreshing(false);
            }

            @Override
            public void onNext(Object object) {
                //Do Nothing getting list of Objects to be bind to Adapter
            }
        };
    }

    /**
     * Swipe handler for the inbox and unread lists. hasActions is always true and shouldDismiss
     * always false, so rows stay in place and the list changes only when the request's subscriber
     * rebuilds it.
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
                // The message id is read from the first swiped position only, and every direction
                // in the batch acts on that one id.
                Cursor cursor = (Cursor) listViewMessages.getItemAtPosition(positionList[0]);
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                for (int i = 0; i < positionList.length; i++) {
                    SwipeDirection direction = directionList[i];
                    switch (direction) {
                        // A right swipe sends two requests, archive and then viewed. Each has its
                        // own subscriber, so the list can be rebuilt twice.
                        case DIRECTION_NORMAL_RIGHT:
                            patchUserNotificationStatusArchivedStatus(id);
                            patchUserNotificationStatus(id);

                            break;
                        case DIRECTION_NORMAL_LEFT:
                            patchUserNotificationStatus(id);
                            break;
                    }
                }

            }
        };

    }

    /**
     * Swipe handler for the archived list. Either direction sends an unarchive request for the
     * swiped message.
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
                Cursor cursor = (Cursor) listViewMessages.getItemAtPosition(positionList[0]);
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                for (int i = 0; i < positionList.length; i++) {
                    SwipeDirection direction = directionList[i];
                    switch (direction) {
                        case DIRECTION_NORMAL_RIGHT:
                            patchUserNotificationStatusUnArchivedStatus(id);
                            break;
                        case DIRECTION_NORMAL_LEFT:
                            patchUserNotificationStatusUnArchivedStatus(id);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Swipe handler for sent messages. Either direction sends an archive request for the swiped
     * message.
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
                Cursor cursor = (Cursor) listViewMessages.getItemAtPosition(positionList[0]);
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                for (int i = 0; i < positionList.length; i++) {
                    SwipeDirection direction = directionList[i];
                    switch (direction) {
                        case DIRECTION_NORMAL_RIGHT:
                            patchUserNotificationStatusArchivedStatus(id);
                            break;
                        case DIRECTION_NORMAL_LEFT:
                            patchUserNotificationStatusArchivedStatus(id);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Marks a message as viewed on the server. The reply is written to the local row in doOnNext
     * before the hop to the main thread, so the rebuilt list already shows the new status. The
     * system notification is cancelled at once, without waiting for the reply.
     */
    public void patchUserNotificationStatus(int id) {
        bindObservableAndSubscribe(BackendManager.getInstance()
                .patchViewed(id)
                .doOnNext(userNotification -> UserNotification_Helper.updatePatchedUserNotificationStatus(userNotification, sqLiteDatabase))
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        cancelNotification(getActivity(), id);
    }

    /**
     * Sends the unarchive request but stores the reply with the viewed-status helper, unlike
     * patchUserNotificationStatusUnArchivedStatus, which stores it with the archived-status
     * helper.
     */
    public void patchUserNotificationStatusOnly(int id) {
        bindObservableAndSubscribe(BackendManager.getInstance()
                .patchUnArchived(id)
                .doOnNext(userNotification -> UserNotification_Helper.updatePatchedUserNotificationStatus(userNotification, sqLiteDatabase))
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        cancelNotification(getActivity(), id);
    }

    /**
     * Archives a message on the server, stores the reply through the archived-status helper,
     * rebuilds the list through the shared subscriber and cancels the matching system
     * notification.
     */
    public void patchUserNotificationStatusArchivedStatus(int id) {
        bindObservableAndSubscribe(BackendManager.getInstance()
                .patchArchived(id)
                .doOnNext(userNotification -> UserNotification_Helper.updatePatchedUserNotificationArchivedStatus(userNotification, sqLiteDatabase))
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        cancelNotification(getActivity(), id);
    }

    /**
     * Unarchives a message the same way that patchUserNotificationStatusArchivedStatus archives
     * one.
     */
    public void patchUserNotificationStatusUnArchivedStatus(int id) {

        bindObservableAndSubscribe(BackendManager.getInstance()
                .patchUnArchived(id)
                .doOnNext(userNotification -> UserNotification_Helper.updatePatchedUserNotificationArchivedStatus(userNotification, sqLiteDatabase))
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
        cancelNotification(getActivity(), id);
    }

    /**
     * The backend returns a list. flatMap with Observable.from emits its items one by one so that
     * each can be inserted. onNext ignores them, and onCompleted builds the list from the
     * database, so an empty reply still ends with the empty label shown.
     */
    private void fetchAllMessages() {
        bindObservableAndSubscribe(BackendManager
                .getInstance()
                .getUserNotificationStatusforMessages()
                .flatMap(Observable::from)
                .doOnNext(userNotification -> UserNotification_Helper.insertUserNotificationStatus(userNotification, sqLiteDatabase))
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
    }

    /**
     * Same flow as fetchAllMessages, but for sent emails, stored through MessageSentEmail_Helper.
     */
    private void fetchAllSentEmails() {
        bindObservableAndSubscribe(BackendManager
                .getInstance()
                .getMessagesBySentEmail()
                .flatMap(Observable::from)
                .doOnNext(messageSentEmail -> MessageSentEmail_Helper.insertSentEmailsInDB(messageSentEmail, sqLiteDatabase))
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
    }

    /**
     * Keeps the menu in a field for the tab listener, always hides the sent-emails filter, hides
     * the filter button on tab 1 and shows the archived filter only with feature 143.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        MenuItem filter_buttom_notification = menu.findItem(R.id.filter_buttom_notification);
        MenuItem filter_sent_emails = menu.findItem(R.id.filter_sent_emails);
        MenuItem filter_archived = menu.findItem(R.id.filter_archived);
        MenuItem filter_sent_messages = menu.findItem(R.id.filter_sent_messages);
        filter_sent_emails.setVisible(false);

        if (currentTab == 1) {
            filter_buttom_notification.setVisible(false);
        }
        if (!UserManagement.isFeatureThere(143, requireActivity())) {
            filter_archived.setVisible(false);
        } else {
            filter_archived.setVisible(true);
        }
        // Requests the compose permission again. Here a value other than "true" hides the
        // sent-messages filter, and nothing in this method shows it again.
        messagesViewModel.postUserNotificationPermissionLiveData(10, 5);
        messagesViewModel.getUserNotificationComposePermissionLiveData().observe(getViewLifecycleOwner(), userNotificationComposePermissionRepo -> {
            if (userNotificationComposePermissionRepo.getUserNotificationComposePermission() != null) {
                try {
                    if (!userNotificationComposePermissionRepo.getUserNotificationComposePermission().getHasPermission().equals("true")) {
                        filter_sent_messages.setVisible(false);
                    }
                } catch (Exception e) {

                    Log.d("Error", e.getMessage(), e);
                }
            }

        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Without the RECORD_AUDIO permission, this only asks the helper to request it, and no dialog
     * opens. With the permission granted, it hides the keyboard and opens the voice dialog, which
     * returns its text to setSearchText.
     */
    protected void startVoiceSearch() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkAudioSearchPermision(requireActivity());

        } else {

            closeSoftKeyBoard(searchEditText);
            VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
            voiceSearchDialog.show(requireActivity().getSupportFragmentManager(), "VoiceSearchDialog");
            voiceSearchDialog.setSearchListener(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Setting the text fires the TextWatcher, so voice input filters the list exactly like typing.
     * The cursor is then moved to the end of the text.
     */
    @Override
    public void setSearchText(String text) {
        searchEditText.setText(text);
        searchEditText.setSelection(searchEditText.getText().length());
    }

    /**
     * Hides the search bar with the same reveal call used to open it, but with the final flag
     * false instead of true, then shows the tab bar again.
     */
    protected void closeSearch() {
        searchViewCircleReveal(requireActivity(), layoutSearch, searchEditText, Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()), 1, true, false);
        layoutTabs.setVisibility(View.VISIBLE);
    }

    /**
     * Setting null text fires the watcher with an empty keyword, which requeries the current list
     * without a filter.
     */
    protected void clearSearch() {
        searchEditText.setText(null);
        btnCleanView.setVisibility(View.GONE);
    }

    /**
     * Requeries the current list with the trimmed keyword, so "  bob " searches for "bob". The
     * clear button is shown only for a non-blank keyword.
     */
    protected void onAfterTextChanged(CharSequence keyword) {
        String searchKeyword = keyword.toString().trim();
        if (!searchKeyword.equalsIgnoreCase("") && searchKeyword.trim().length() != 0) {
            btnCleanView.setVisibility(View.VISIBLE);
        } else {
            btnCleanView.setVisibility(View.GONE);
        }

        // Each filter requeries through its own tag. Sent messages use mode 1, matching the
        // adapter built in getSubscriber. Before the first load completes, the adapters are null
        // and the edit changes nothing.
        if (currentTab == 0) {

            if (currentTabTag == 0 || currentTabTag == R.id.filter_inbox) {
                if (inboxAdapter != null) {
                    inboxAdapter.changeCursor(MessageContents_Helper.getMessagesCursor(sqLiteDatabase, currentTabTag, searchKeyword, 0, userID));
                    inboxAdapter.notifyDataSetChanged();
                }
            } else if (currentTabTag == R.id.filter_unread) {
                if (inboxAdapter != null) {
                    inboxAdapter.changeCursor(MessageContents_Helper.getMessagesCursor(sqLiteDatabase, currentTabTag, searchKeyword, 0, userID));
                    inboxAdapter.notifyDataSetChanged();
                }
            } else if (currentTabTag == R.id.filter_archived) {
                if (inboxAdapter != null) {
                    inboxAdapter.changeCursor(MessageContents_Helper.getMessagesCursor(sqLiteDatabase, currentTabTag, searchKeyword, 0, userID));
                    inboxAdapter.notifyDataSetChanged();
                }
            } else if (currentTabTag == R.id.filter_sent_messages) {
                if (inboxAdapter != null) {
                    inboxAdapter.changeCursor(MessageContents_Helper.getMessagesCursor(sqLiteDatabase, currentTabTag, searchKeyword, 1, userID));
                    inboxAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Tab 1 searches sent emails through getSentEmailsCursor, which takes no user id or
            // mode.
            if (sentEmailAdapter != null) {
                sentEmailAdapter.changeCursor(MessageContents_Helper.getSentEmailsCursor(sqLiteDatabase, searchKeyword));
                sentEmailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    /**
     * A filter item sets the tag, saves tab 0 with that tag and loads messages again. The search
     * item hides the tabs, opens the search bar and shows voice search only with feature 131.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter_inbox:
            case R.id.filter_unread:
            case R.id.filter_archived:
            case R.id.filter_sent_messages:
                currentTabTag = item.getItemId();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab", 0).apply();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", item.getItemId()).apply();
                fetchAllMessages();
                break;
            case R.id.search_buttom_notification:
                layoutTabs.setVisibility(View.GONE);
                searchViewCircleReveal(requireActivity(), layoutSearch, searchEditText, ((AppCompatActivity) getActivity()).getSupportActionBar(), 1, true, true);
                item.expandActionView();
                btnVoiceSearch.setVisibility(UserManagement.isFeatureThere(131, getActivity()) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getInitials(String input) {
        return super.getInitials(input);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Gives both adapters a null cursor when the view is destroyed. initUI builds new adapters
     * with the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (inboxAdapter != null) inboxAdapter.changeCursor(null);
        if (sentEmailAdapter != null) sentEmailAdapter.changeCursor(null);
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    /**
     * The root view must be focusable and focused to receive key events. Back is handled on
     * ACTION_UP only, so one press navigates once, and returning true stops the event from going
     * further.
     */
    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Reports the time spent on this page through the view model, then resets the inherited
     * startTime and timeSpent so the next visit is counted from zero.
     */
    @Override
    public void onPause() {
        super.onPause();
        messagesViewModel.postUserSession(requireActivity(), GlobalConstants.MESSAGES_PAGE_ID, "Messages page", timeSpent);
        startTime = null;
        timeSpent = 0;
    }
}
