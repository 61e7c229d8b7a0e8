package com.ralnevan.acto.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.application.ActoApplication;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.data.models.Category_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.data.models.Milestone;
import com.ralnevan.acto.data.models.Milestone_Helper;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.ui.action_pack.ActionPackDetailFragment;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ActionDetailFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AudioFragment;
import com.ralnevan.acto.ui.action_pack_search.DeepSearchFragment;
import com.ralnevan.acto.ui.coaching.CoachingFragment;
import com.ralnevan.acto.ui.coaching.CoachingMessageComposeFragment;
import com.ralnevan.acto.ui.coaching.CoachingMessageDetailFragment;
import com.ralnevan.acto.ui.custom_home_screen.CustomHomeScreenFragment;
import com.ralnevan.acto.ui.events.EventDetailFragment;
import com.ralnevan.acto.ui.events.EventPollFragment;
import com.ralnevan.acto.ui.events.EventQuizFragment;
import com.ralnevan.acto.ui.events.EventSurveyFragment;
import com.ralnevan.acto.ui.events.MyEventsFragment;
import com.ralnevan.acto.ui.messages.MessageComposeFragment;
import com.ralnevan.acto.ui.messages.MessageDetailFragment;
import com.ralnevan.acto.ui.messages.MessageSentEmailDetailFragment;
import com.ralnevan.acto.ui.messages.MessagesFragment;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;
import com.ralnevan.acto.ui.notifications.NotificationFragment;
import com.ralnevan.acto.ui.setting.EditProfileFragment;
import com.ralnevan.acto.ui.setting.LeaderBoardDetailFragment;
import com.ralnevan.acto.ui.setting.SettingsFragment;
import com.ralnevan.acto.ui.setting.SettingsInterface;
import com.ralnevan.acto.ui.vilt_detail.ViltDetailFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseActivity;
import com.ralnevan.acto.util.advancedcontroller.BaseFragment;
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface;
import com.ralnevan.acto.util.network.NetworkAsyncCheck;
import com.ralnevan.acto.util.view.StatusBarHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.MessagesViewModel;
import com.ralnevan.acto.viewmodel.NotificationViewModel;
import com.ralnevan.acto.viewmodel.SettingsViewModel;
import com.ralnevan.acto.viewmodel.UserOnBoardViewModel;

import java.io.File;
import java.util.ArrayList;

import butterknife.ButterKnife;
import com.lokalise.sdk.Lokalise;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The signed-in shell: toolbar, side drawer and the fragment container that every screen opens
 * in. Launch extras (notificationTypeID and its keys) pick the first screen.
 */
public class MainActivity extends BaseActivity implements DrawerFragment.DrawerListener,
        BaseFragment.ToolbarListener, ActoInterface.NotificationFlowListener, ActoInterface.ActionPackFlowListener,
        ActoInterface.ActionFlowListener, ActoInterface.ActionDetailListener, ActoInterface.ActionPackReload, ActoInterface.ProgressbarListener,
        FileDownloadInterface, ActoInterface.SettingProfileFlow, SettingsInterface.DismissListener {

    /** The current orientation (Configuration.ORIENTATION_*), read by screens that lay out by it. */
    public static int orientationMode = Configuration.ORIENTATION_PORTRAIT;

    // Set by MainActivity_ViewBinding.
    Toolbar mToolbar;
    TextView internetIndicator;
    DrawerLayout mDrawerLayout;

    private DrawerFragment mDrawerFragment;
    private ActionBarDrawerToggle mDrawerToggle;
    private NotificationViewModel notificationViewModel;
    private UserOnBoardViewModel userOnBoardViewModel;
    private SweetAlertDialog progressDialog;
    // The first screen opens once the first pack refresh is over (startReady), so the pack list
    // starts from the stored packs.
    private boolean startPending;
    private boolean startReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        orientationMode = getResources().getConfiguration().orientation;
        // The root screens tint the status bar through this manager when they resume.
        StatusBarHelper.init(this);
        StatusBarHelper.themeColor = String.format("#%06X", 0xFFFFFF & UserManagement.getThemeColor(this));

        // The home button shows the drawer icon on root screens and the back arrow on deep ones.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        mToolbar.setBackgroundColor(UserManagement.getThemeColor(this));
        mDrawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentByTag(GlobalConstants.FRAGMENT_NAME_DRAWER);
        mDrawerFragment.configureDrawer(mDrawerLayout);
        // The drawer shows the unread counts from the preferences; they are read again on resume
        // and whenever the drawer opens.
        notificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        notificationViewModel.getUnreadNotificationsAndMessagesCount_Data().observe(this, repo -> {
            if (repo.getMapString() != null) {
                UserManagement.getSharedPreferences(this).edit()
                        .putString("non_viewed_notifications", "" + repo.getMapString().get("notifications"))
                        .putString("non_viewed_messages", "" + repo.getMapString().get("messages"))
                        .putString("non_viewed_coaching", "" + repo.getMapString().get("coaching"))
                        .apply();
                mDrawerFragment.refreshDrawer(false);
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                notificationViewModel.getUnreadNotificationsAndMessagesCount();
            }
        });

        AppRater.app_launched(this);
        userOnBoardViewModel = new ViewModelProvider(this).get(UserOnBoardViewModel.class);
        if (savedInstanceState == null) {
            // The learning sets and the packs are fetched anew each time the app opens.
            startPending = true;
            showProgressBar();
            SQLiteDatabase db = BackendManager.getInstance().openDatabase();
            if (UserManagement.hasCategoriesFeature(this)) {
                // The sets are stored first, as the pack list reads them when it opens; a failed
                // fetch keeps the stored ones.
                BackendManager backendManager = BackendManager.getInstance();
                backendManager.getCategory().compose(backendManager.CategoryMapping())
                        .subscribe(sets -> refreshActionPacks(db), error -> refreshActionPacks(db));
            } else {
                refreshActionPacks(db);
            }
            BackendManager.getInstance().fetchCoachingPermissions();
            BackendManager.getInstance().fetchMyResourcesAndEventsPermissions();
            // My Resources lists the collections and folders stored here.
            BackendManager.getInstance().fetchAllCollectionsAndResources();
            BackendManager.getInstance().fetchAllFolders();
            BackendManager.getInstance().fetchAllFolderContents();
            // The notifications list reads the statuses stored here.
            BackendManager.getInstance().fetchAllNotifications();
        }
    }

    private void openPendingStartScreen() {
        if (startPending && startReady && !getSupportFragmentManager().isStateSaved()) {
            startPending = false;
            hideProgressbar();
            openStartScreen(getIntent().getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The strip shows while the backend does not answer.
        String url = BackendManager.backendUrl(UserManagement.getSharedPreferences(this).getString("login_api_url", ""));
        new NetworkAsyncCheck(this, url, reachable ->
                internetIndicator.setVisibility(reachable ? View.GONE : View.VISIBLE)).execute();
        notificationViewModel.getUnreadNotificationsAndMessagesCount();
        openPendingStartScreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationMode = newConfig.orientation;
    }

    /**
     * The screen named by the launch extras; areas add their notificationTypeID cases here.
     */
    private void openStartScreen(Bundle extras) {
        int type = extras == null ? 0 : extras.getInt("notificationTypeID", 0);
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        switch (type) {
            case GlobalConstants.COMPANY_NOTIFICATION:
            case GlobalConstants.ACTION_PACK_NOTIFICATION:
            case GlobalConstants.GROUP_NOTIFICATION:
            case GlobalConstants.USER_NOTIFICATION:
                // A message: its detail, over the messages list.
                showScreen(new MessagesFragment());
                pushNotificationDetail(extras.getInt("user_notification_status_id"), "notification_video_null");
                break;
            case GlobalConstants.JOB_COMPLETE_NOTIFICATION:
                showScreen(new NotificationFragment());
                break;
            case GlobalConstants.DEPLOY_NOTIFICATION:
            case GlobalConstants.RESTART_NOTIFICATION:
                // A pack deployed or restarted: its overview, over the home screen. Push messages
                // name the pack "actionPackID".
                openHome();
                openOverview(extras.getInt("action_pack_id", extras.getInt("actionPackID")), extras.getInt("userActionPackDownloadID"));
                break;
            case GlobalConstants.NOT_STARTED_NOTIFICATION:
            case GlobalConstants.IN_PROGRESS_NOTIFICATION:
            case GlobalConstants.LOW_LEARNING_SCORE_NOTIFICATION:
            case GlobalConstants.LOW_QUIZ_SCORE_NOTIFICATION:
                // A lesson to take up (not started, in progress, low learning or quiz score).
                openHome();
                pushActionDetail(extras.getInt("actionID"), extras.getInt("userActionPackDownloadID"));
                break;
            case GlobalConstants.CONTENT_UPDATE_NOTIFICATION:
                // A lesson's contents changed: the pack and the download are stored anew first.
                openHome();
                userOnBoardViewModel.updateActionPack(this, Action_Helper.getActionPackID(extras.getInt("actionID"), db));
                userOnBoardViewModel.getContentUpdateNotification(this, extras.getInt("userActionPackDownloadID"), db)
                        .observe(this, download -> pushActionDetail(extras.getInt("actionID"), extras.getInt("userActionPackDownloadID")));
                break;
            case GlobalConstants.AUDIO_NOTIFICATION:
                // The audio notification: its player, over the home screen.
                openHome();
                openFragment(AudioFragment.getInstance(extras.getString("audioURL"), extras.getString("Name"),
                        extras.getInt("user_status_id"), extras.getInt("content_id"), extras.getInt("action_content_template_id"),
                        extras.getInt("type"), extras.getInt("download_status"), false, false));
                break;
            case GlobalConstants.CATEGORY_NOTIFICATION:
                showScreen(new MyActionPackFragment(Category_Helper.getCategoryNodeFromID(
                        Category_Helper.getCategorID(extras.getInt("category_id"), db), db)));
                break;
            case GlobalConstants.COLLECTION_DEPLOY_NOTIFICATION:
                showScreen(new MyResourcesFragment(Collection_Helper.getCollectionFromID(extras.getInt("collection_id"), db)));
                break;
            case GlobalConstants.COLLECTION_RESOURCES_NOTIFICATION:
                // A new resource of a collection: the collection, with the resource opened over it.
                showScreen(new MyResourcesFragment(Collection_Helper.getCollectionFromID(extras.getInt("collection_id"), db)));
                new ViewModelProvider(this).get(MessagesViewModel.class).openTemplateAttachments(this, extras.getInt("action_content_template_id"));
                break;
            case GlobalConstants.COACHING_MESSAGE_NOTIFICATION:
                // A coaching message: its detail (read by the caller's status id), over the coaching list.
                showScreen(new CoachingFragment());
                openFragment(CoachingMessageDetailFragment.getInstance(extras.getInt("user_notification_status_id"), "notification_video_null",
                        PreferenceManager.getDefaultSharedPreferences(this).getBoolean(GlobalConstants.VIEW_COACHING_COMPOSE, false)));
                break;
            case GlobalConstants.EVENT_NOTIFICATION:
            case GlobalConstants.EVENT_DEPLOY_NOTIFICATION: {
                // An event: its detail over My events, once the event is stored.
                showScreen(new MyEventsFragment());
                Events event = Events_Helper.getEventFromID(extras.getInt("event_id"), db);
                if (event != null) {
                    openFragment(EventDetailFragment.getInstance(event));
                }
                break;
            }
            case GlobalConstants.EVENT_POLL_NOTIFICATION:
                showScreen(EventPollFragment.getInstance(extras.getInt("event_id"), extras.getInt("poll_id"), extras.getString("expiry_time")));
                break;
            case GlobalConstants.EVENT_QUIZ_NOTIFICATION:
                // An event quiz: My events until the quiz has arrived.
                showScreen(new MyEventsFragment());
                userOnBoardViewModel.getEventQuiz(this, extras.getInt("event_quiz_id")).observe(this, quiz ->
                        showScreen(EventQuizFragment.getInstance(quiz, extras.getInt("event_id"), extras.getInt("event_quiz_id"), extras.getString("expiry_time"))));
                break;
            case GlobalConstants.EVENT_SURVEY_NOTIFICATION:
                showScreen(new MyEventsFragment());
                userOnBoardViewModel.getEventSurvey(this, extras.getInt("event_survey_id")).observe(this, survey ->
                        showScreen(EventSurveyFragment.getInstance(survey, extras.getInt("event_id"), extras.getInt("event_survey_id"), extras.getString("expiry_time"))));
                break;
            case GlobalConstants.EVENT_HOME:
                showScreen(new MyEventsFragment());
                break;
            case GlobalConstants.TRAINING_HOME:
                showScreen(new MyActionPackFragment());
                break;
            case GlobalConstants.COLLECTION_RESOURCES_HOME:
                showScreen(new MyResourcesFragment());
                break;
            case GlobalConstants.VILT_SESSION_NOTIFICATION: {
                // A live session, over My action packs, which joins its meetings.
                MyActionPackFragment actionPacks = new MyActionPackFragment();
                showScreen(actionPacks);
                openFragment(ViltDetailFragment.getInstanceByID(extras.getInt("vilt_session_id"), actionPacks));
                break;
            }
            default:
                openHome();
        }
    }

    /**
     * The home screen: with feature 185 the custom home screen, else the action pack list.
     */
    private void openHome() {
        showScreen(homeScreen());
    }

    private Fragment homeScreen() {
        return UserManagement.isFeatureThere(185, this) ? new CustomHomeScreenFragment() : new MyActionPackFragment();
    }

    public void openMyActionPacksFragment() {
        showScreen(new MyActionPackFragment());
    }

    @Override
    public void onDrawerItemSelected(int position, ListView listView) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        Fragment fragment = drawerScreen(position);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            invalidateOptionsMenu();
        }
    }

    /**
     * The screen of a drawer row (DrawerFragment's order: home, learn, resources, coaching,
     * events, notifications, messages, settings); areas add theirs here.
     */
    private Fragment drawerScreen(int position) {
        switch (position) {
            case 0:
                return homeScreen();
            case 1:
                return new MyActionPackFragment();
            case 2:
                return new MyResourcesFragment();
            case 3:
                return new CoachingFragment();
            case 4:
                return new MyEventsFragment();
            case 5:
                return new NotificationFragment();
            case 6:
                return new MessagesFragment();
            case 7:
                return new SettingsFragment();
            default:
                return null;
        }
    }

    @Override
    public void showToolTip() {
        // No drawer row asks for a tip.
    }

    @Override
    public void onDrawerLogoClicked() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        openHome();
    }

    /** A root screen: its title with the drawer button, and the drawer opens by swipe. */
    @Override
    public void setThemeToolbar(String title) {
        getSupportActionBar().setTitle(title);
        mToolbar.setBackgroundColor(UserManagement.getThemeColor(this));
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /** A deep screen: its title with the back arrow, and no drawer. */
    @Override
    public void setThemeDeepToolbar(String title, Fragment fragment) {
        getSupportActionBar().setTitle(title);
        mToolbar.setBackgroundColor(UserManagement.getThemeColor(this));
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        disableLeftDrawerFingerSwipe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // The back arrow: the shown screen may handle it first, else it acts as Back.
        if (item.getItemId() == android.R.id.home) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment == null || !fragment.onOptionsItemSelected(item)) {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /** A root screen in the container, with no way back. */
    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void pushNotificationDetail(int notificationID, String notification_video_null) {
        openFragment(MessageDetailFragment.getInstance(notificationID, notification_video_null));
    }

    @Override
    public void pushMessageComposeDetail(int notificationID, String notification_video_null) {
        openFragment(MessageComposeFragment.getInstance(notificationID, notification_video_null));
    }

    @Override
    public void pushSentEmailDetail(ArrayList<String> listOfDetials) {
        openFragment(MessageSentEmailDetailFragment.getInstance(listOfDetials));
    }

    @Override
    public void pushCoachingMessageComposeDetail() {
        openFragment(CoachingMessageComposeFragment.getInstance(0, "notification_video_null"));
    }

    @Override
    public void pushCoachingDetail(int notificationID, String notification_video_null, String competencies,
                                   boolean isManager, String toUsersJson, int isArchivable) {
        openFragment(CoachingMessageDetailFragment.getInstance(notificationID, notification_video_null, competencies,
                isManager, toUsersJson, isArchivable));
    }

    /** The offline page standing in for the named screen, which needs the network. */
    @Override
    public void openOfflineFragment(String fragmentName) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new OfflineFragment().getInstance(fragmentName)).commit();
    }

    public void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /** Uses only the given manager, so it also works on an instance that was only constructed. */
    public void popBackStack(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void disableLeftDrawerFingerSwipe() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Fetches the user's action packs and stores them, dropping the ones the server no longer
     * lists; the shown pack list reloads when done. An instance that was only constructed has no
     * context of its own and uses the application's.
     */
    @Override
    public void refreshActionPacks(SQLiteDatabase db) {
        ArrayList<UserActionPackDownload> outdated = new ArrayList<>();
        Cursor cursor = db.query("UserActionPackDownload", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            outdated.add(UserActionPackDownload_Helper.cursorToUserActionPackDownload(cursor, db));
        }
        cursor.close();
        UserOnBoardViewModel viewModel = userOnBoardViewModel != null ? userOnBoardViewModel : new UserOnBoardViewModel();
        viewModel.refreshActionPacks(getBaseContext() != null ? this : ActoApplication.getInstance(), this, this, db, outdated);
    }

    /** Called from the refresh's worker thread when the packs are stored. */
    @Override
    public void reloadActionPack() {
        runOnUiThread(() -> {
            startReady = true;
            openPendingStartScreen();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof MyActionPackFragment) {
                ((MyActionPackFragment) fragment).completeReloadData();
            }
        });
    }

    @Override
    public void showProgressBar() {
        runOnUiThread(() -> {
            if (progressDialog == null && getWindow() != null) {
                progressDialog = SweetAlert.createSweetProgress(this);
            }
        });
    }

    @Override
    public void hideProgressbar() {
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }

    @Override
    public void showError(Throwable throwable) {
        Log.e("MainActivity", "request failed", throwable);
        hideProgressbar();
        runOnUiThread(() -> {
            startReady = true;
            openPendingStartScreen();
            if (getWindow() != null && !isFinishing()) {
                SweetAlert.createSweetAlert(this, throwable);
            }
        });
    }

    @Override
    public void pushActionDetail(int actionID, int userDownloadID) {
        openFragment(ActionDetailFragment.getInstance(actionID, userDownloadID));
    }

    @Override
    public void pushSearchActionDetail(int actionID, int userDownloadID) {
        pushActionDetail(actionID, userDownloadID);
    }

    @Override
    public void pushIntroActionPack(int userDownloadID) {
        openFragment(ActionPackDetailFragment.getInstance(userDownloadID));
    }

    @Override
    public void openOverview(int actionpackID, int userDownloadID) {
        openFragment(OverviewFragment.getInstance(actionpackID, userDownloadID));
    }

    @Override
    public void openDeepSearch() {
        openFragment(DeepSearchFragment.getInstance());
    }

    /**
     * A screen found the pack or its download missing from the database (lineNum tells where):
     * the pack is fetched again and stored.
     */
    public void actionDetailNullPointer(int actionPackID, int lineNum) {
        Log.w("MainActivity", "action pack " + actionPackID + " missing in the database (" + lineNum + ")");
        userOnBoardViewModel.updateActionPack(this, actionPackID);
    }

    @Override
    public void completedAction(int actionID, int userDownloadID) {
        navigateAction(actionID, userDownloadID, true);
    }

    @Override
    public void completedMilestone(int actionID, int userDownloadID) {
        showSuccessMessage(getString(R.string.milestone_completed));
        navigateAction(actionID, userDownloadID, true);
    }

    /** The last action of the pack: back to its overview, which shows the progress. */
    @Override
    public void completedActionPack(String msg, int actionPackID, int actionRecipeId) {
        getSupportFragmentManager().popBackStack();
        showSuccessMessage(msg);
    }

    @Override
    public void completedActionPack(String msg, boolean completedBefore) {
        getSupportFragmentManager().popBackStack();
        if (!completedBefore) {
            showSuccessMessage(msg);
        }
    }

    /**
     * The action before or after this one in the pack (milestones, then actions, by sequence)
     * replaces the shown one; past either end the overview shows again.
     */
    @Override
    public void navigateAction(int actionID, int userDownloadID, boolean isNext) {
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        ArrayList<Integer> actionIDs = new ArrayList<>();
        for (Milestone milestone : Milestone_Helper.getAllMilestones(Action_Helper.getActionPackID(actionID, db), db)) {
            actionIDs.addAll(Action_Helper.getActionsIDsInMilestone(milestone.getMilestoneID(), db));
        }
        int index = actionIDs.indexOf(actionID) + (isNext ? 1 : -1);
        getSupportFragmentManager().popBackStack();
        if (index >= 0 && index < actionIDs.size() && actionIDs.contains(actionID)) {
            pushActionDetail(actionIDs.get(index), userDownloadID);
        }
    }

    /** Stores the files of the pack's contents for offline use. */
    @Override
    public void downloadActionPack(int actionPackID) {
        showProgressBar();
        userOnBoardViewModel.downloadActionPack(this, this, this, actionPackID);
    }

    @Override
    public void deleteActionPack(int actionPackID) {
        userOnBoardViewModel.deleteActionPack(this, actionPackID);
    }

    @Override
    public void updateProgress(int progress) {
        // The pack's files download in the background; only the end is shown.
    }

    @Override
    public void downloadCompleted(File file) {
        hideProgressbar();
    }

    @Override
    public void downloadError() {
        hideProgressbar();
        showWarningMessage(getString(R.string.no_internet_connection));
    }

    @Override
    public void showSuccessMessage(String message) {
        SweetAlert.createSweetInfoMessage(this, getString(R.string.success), message);
    }

    @Override
    public void showWarningMessage(String message) {
        SweetAlert.createSweetWarningMessage(this, getString(R.string.user_error), message);
    }

    @Override
    public void pushSetting() {
        openFragment(new SettingsFragment());
    }

    @Override
    public void pushEditProfile() {
        openFragment(new EditProfileFragment());
    }

    /** Called once getValidUser's record has arrived; the record itself is what the caller observes. */
    @Override
    public void checkValidUser() {
    }

    /** As the settings' log out row: back to onboarding at the same domain. */
    @Override
    public void logOutUser() {
        new ViewModelProvider(this).get(SettingsViewModel.class).logOutUser(this);
    }

    @Override
    public void pushLeaderBoardDetails() {
        openFragment(new LeaderBoardDetailFragment());
    }

    /** The language picked in the settings: the texts follow it from the next screen on. */
    @Override
    public void updateAppLanguage(String languageCode) {
        Lokalise.setLocale(languageCode);
        recreate();
    }
}
