/*
 * Shows the user's notifications from the local SQLite UserNotification table in a two-tab
 * TabHost, where the inbox tab lists rows through a cursor adapter wrapped in a
 * SwipeActionAdapter. Swiping left or tapping marks a notification viewed, and swiping right
 * archives it: each sends a PATCH through BackendManager, writes the returned status into the
 * local table, then re-queries the inbox cursor and recomputes the stored unread total. Tapping a
 * row reads its category, collection, template, action pack and content ids and opens the matching
 * screen, tried in that order. A search bar swaps the inbox cursor for a LIKE query on message or
 * sender, and voice search fills the same field. onCreateView must bind the views before initUI
 * builds the adapters, and onCreateOptionsMenu and the search handlers rely on the binding and the
 * adapter it created.
 */
package com.ralnevan.acto.ui.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CategoryNode;
import com.ralnevan.acto.data.models.Category_Helper;
import com.ralnevan.acto.data.models.ClickTrackingBase;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.ClickTrackingVideo;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.FragmentNotificationsBinding;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ActionDetailFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ChecklistFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.events.EventDetailFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.OfflineFragment;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;
import com.ralnevan.acto.ui.my_resources.MyResourcesInterface;
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.fragment.FragmentAnimation;
import com.ralnevan.acto.viewmodel.NotificationViewModel;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;
import com.wdullaer.swipeactionadapter.SwipeDirection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the host for resource-sharing callbacks, the voice search result, the keyboard search
 * action and live text changes of the search field, so the same instance is registered with the
 * edit text and with the voice dialog.
 */
public class NotificationFragment extends BaseRootFragment implements MyResourcesInterface, ActoInterface.AudioSearchListener, TextView.OnEditorActionListener, TextWatcher{
    public ArrayList<YouTubePlayer> mYouTubePlayerToReleaseList = new ArrayList<>();
    TabHost notificationsTabhost;
    SwipeRefreshLayout inbox_swipe_container, archive_swipe_container;
    ListView listViewInbox, listViewArchived;
    TextView messageEmpty;
    /**
     * Holds the localized inbox label, which also serves as the tab's tag.
     */
    private String strInbox = "";
    private String strArchived = "";
    private int mDomainType;
    /**
     * Opened when the field is initialised, before onCreate runs; the same handle serves the
     * adapters, the raw queries in the click handler, the search queries and the local deletions.
     */
    private SQLiteDatabase sqLiteDatabase = BackendManager.getInstance().openDatabase();
    /**
     * Cursor adapters over UserNotification rows; inboxAdapter is replaced by a new instance on
     * each fill or refresh, and its old cursor is released first.
     */
    private UserNotificationStatusCursorAdapter inboxAdapter, archiveAdapter;
    private boolean downloadData = false;
    private ClickTrackingList clickTrackingSimple;
    private ClickTrackingVideo clickTrackingVideo;
    private String permission;
    private Menu menu;
    /**
     * Swipe wrapper around inboxAdapter that is actually set on listViewInbox; it is rebuilt
     * together with inboxAdapter.
     */
    private SwipeActionAdapter mInBoxAdapter;
    private SwipeActionAdapter mArchivedAdapter;
    private View viewInbox, viewArchived;
    private TextView txtInbox, txtArchived;
    ActoInterface.ActionFlowListener mListener;
    private FragmentNotificationsBinding binding;
    CardView layoutSearch;
    EditText searchEditText;
    private boolean searchViewOpened;
    private String queryText = "";
    /**
     * Scratch lists for the server sync in the click handler: server ids, local ids, and the local
     * ids missing from the server that get deleted.
     */
    private List<Integer> listIDs = new ArrayList<Integer>();
    private List<Integer> listLocalIDs = new ArrayList<Integer>();
    private List<Integer> resultIDs = new ArrayList<Integer>();
    private int mUserActionStatusID = -1;
    private NotificationViewModel notificationViewModel;

    /**
     * Asks for an options menu so onCreateOptionsMenu inflates the search and mark-all actions;
     * onCreate makes the same call again.
     */
    public NotificationFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * @param context The context to kill a mapped notification from.
     * @param notification The notification ID.
     */
    public static void cancelNotification(Context context, int notification) {
        // With a null context nothing is cancelled. The id given is a user notification id, so
        // this clears the system notification posted under that same id.
        if (context != null) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) context.getSystemService(ns);
            nMgr.cancel(notification);
        }
    }

    /**
     * All tabs get the unselected border first, then the TabHost's current tab gets the selected
     * background. The tab widget's own current tab is set to the TabHost's current tab before that.
     */
    public static void setTabColor(TabHost tabhost) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.general_tab_selector_border); // unselected
        }
        tabhost.getTabWidget().setCurrentTab(tabhost.getCurrentTab());
        tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.general_bg_color);// selected
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.notifications);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The value is compared with "true" here and in the click handler, so
        // getUserMyResourcesPermission must not return null, or equals throws.
        permission = UserManagement.getUserMyResourcesPermission(requireActivity());
        // Collections and resources are prefetched only when feature 127 or 145 is enabled and the
        // permission is "true"; the click handler checks the same condition before opening a
        // collection or template.
        if ((UserManagement.isFeatureThere(127, (requireActivity())) || UserManagement.isFeatureThere(145, (requireActivity()))) && permission.equals("true")) {
                BackendManager.getInstance().fetchAllCollectionsAndResources();
        }
        // Scoped to this fragment, so the LiveData it returns lives as long as the fragment, not
        // only its view.
        notificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to implement ActionFlowListener, otherwise attaching
        // throws ClassCastException.
        mListener = (ActoInterface.ActionFlowListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager adds the returned root
        // itself.
        binding = FragmentNotificationsBinding.inflate(inflater, null, false);

        // Requires a non-null container, which holds when the fragment is placed into a container
        // view; the container's background is forced to white.
        container.setBackgroundColor(Color.WHITE);
        // Views must be bound before any tab setup, because notificationsTabhost and the list
        // views come from the binding.
        bindViews();
        searchBarBindViews();
        //set title in action bar
        showActionBar();
        // setup() must come before addTab when the TabHost is not hosted by a TabActivity, or
        // adding tabs throws.
        notificationsTabhost.setup();
        String strTab1 = getResources().getString(R.string.inbox);
        strInbox = strTab1;
        View tabInBoxView = LayoutInflater.from(requireContext()).inflate(R.layout.view_tabhost_bg, null);
        TextView textView = tabInBoxView.findViewById(R.id.tabsText);
        textView.setText(strTab1);
        // The tab's tag is its localized label, and its content is the existing tabInbox child of
        // the layout, not a new view.
        TabHost.TabSpec spec1 = notificationsTabhost.newTabSpec(strTab1)
                .setIndicator(tabInBoxView)
                .setContent(R.id.tabInbox);

        notificationsTabhost.addTab(spec1);
        // The indicator just added is always the last child of the tab widget, so it is taken by
        // index count - 1.
        viewInbox = notificationsTabhost.getTabWidget().getChildAt(notificationsTabhost.getTabWidget().getTabCount() - 1);

        //Archived tab
        String strTab2 = getResources().getString(R.string.archived);
        strArchived = strTab2;
        View tabArchivedView = LayoutInflater.from(requireContext()).inflate(R.layout.view_tabhost_bg, null);
        TextView textViewA = tabArchivedView.findViewById(R.id.tabsText);
        textViewA.setText(strTab2);
        TabHost.TabSpec spec2 = notificationsTabhost.newTabSpec(strTab2)
                .setIndicator(tabArchivedView)
                .setContent(R.id.tabArchived);

        notificationsTabhost.addTab(spec2);
        viewArchived = notificationsTabhost.getTabWidget().getChildAt(notificationsTabhost.getTabWidget().getTabCount() - 1);

        // The stored theme color string must be in a form Color.parseColor accepts, such as
        // "#RRGGBB", or it throws IllegalArgumentException.
        int color = Color.parseColor(UserManagement.getAppThemeColor(requireContext()));
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        notificationsTabhost.getTabWidget().setBackgroundColor(color);
        notificationsTabhost.getTabWidget().setDrawingCacheBackgroundColor(color);

        // Transparent strips remove the divider lines drawn at the ends of the tab widget.
        notificationsTabhost.getTabWidget().setRightStripDrawable(android.R.color.transparent);
        notificationsTabhost.getTabWidget().setLeftStripDrawable(android.R.color.transparent);

        txtInbox = viewInbox.findViewById(R.id.tabsText);
        txtArchived = viewArchived.findViewById(R.id.tabsText);
        // The first tab gets the selected background here because the change listener below only
        // fires when the tab changes, not for the initial selection.
        notificationsTabhost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.general_bg_color);// selected

        // Each tab switch repaints every indicator so only the current one looks selected.
        notificationsTabhost.setOnTabChangedListener(tabId -> setTabColor(notificationsTabhost));

        // Runs last so the list views and swipe container it configures are already bound.
        initUI();
        return binding.getRoot();
    }

    private void bindViews() {
        notificationsTabhost = binding.notificationsTabhost;
        inbox_swipe_container = binding.inboxSwipeContainer;
        archive_swipe_container = binding.archiveSwipeContainer;
        listViewInbox = binding.listViewInbox;
        listViewArchived = binding.listViewArchived;
        messageEmpty = binding.messageEmpty;
    }

    private void searchBarBindViews(){
        layoutSearch = binding.layoutSearch;
        searchEditText = binding.includeLayout.searchEditText;
        searchEditText.setOnEditorActionListener(this);
        searchEditText.addTextChangedListener(this);

        binding.includeLayout.btnBack.setOnClickListener(v -> closeSearch());
        binding.includeLayout.btnCleanView.setOnClickListener(v -> clearSearch());
        binding.includeLayout.btnVoiceSearch.setOnClickListener(v -> startVoiceSearch());
    }

    /**
     * Building a fresh adapter pair is also how the search field returns to the full list.
     * changeCursor(null) releases the previous cursor before the adapter is replaced, and the
     * swipe wrapper must be given the list view and its listener before it handles gestures.
     */
    private void fillNotifications() {
        if (inboxAdapter != null) inboxAdapter.changeCursor(null);
        inboxAdapter = new UserNotificationStatusCursorAdapter(getActivity(), sqLiteDatabase);
        mInBoxAdapter = new SwipeActionAdapter(inboxAdapter);
        mInBoxAdapter.setListView(listViewInbox);
        listViewInbox.setAdapter(mInBoxAdapter);
        mInBoxAdapter.setSwipeActionListener(getInboxSwipeActionListener());
        mInBoxAdapter.setFarSwipeFraction(1.0f);
        mInBoxAdapter.setDimBackgrounds(true);
        // Set backgrounds for swipes coming from Normal (Resting) position
        mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_notification_background_left);
        mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);


        // After 2000 ms the inbox count decides between the list and the empty message, for
        // example a count of 0 hides the list and shows messageEmpty.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            int itemCount = listViewInbox.getCount();
            if(itemCount > 0)
                showEmpty(false);
            else
                showEmpty(true);
        }, 2000);
    }

    /**
     * Only the inbox list is toggled; the archived list keeps its visibility.
     */
    private void showEmpty(boolean isEmpty){
        if(isEmpty){
            messageEmpty.setVisibility(View.VISIBLE);
            listViewInbox.setVisibility(View.GONE);
        }else{
            messageEmpty.setVisibility(View.GONE);
            listViewInbox.setVisibility(View.VISIBLE);
        }
    }

		/**
		 * Starts a server fetch of notifications, then builds the list from what is already stored
		 * locally.
		 */
		private void initUI() {
        BackendManager.getInstance().fetchAllNotifications();
        // While clickTrackingSimple stays null, the click-count posts guarded by it in the click
        // handler are skipped.
        clickTrackingSimple = null;
        // Starts with zero ids; the clicked content id is written into contentID just before each
        // video click post.
        clickTrackingVideo = new ClickTrackingVideo(0, 0, 0);
        mDomainType = UserManagement.getDomainType(requireActivity());
        fillNotifications();

        inbox_swipe_container.setRefreshing(false);
        // Offline, the tap opens OfflineFragment. Online, the row's ids decide the target: event
        // notifications open the event, other types resolve the content, category, collection,
        // template or action pack the row points to.
        listViewInbox.setOnItemClickListener((parent, view, position, id) -> {
            // click on an item
            if (isOnline()) {
                //clicking item - we open notification page and mark item as viewed.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                // getColumnIndexOrThrow makes a missing column fail loudly rather than read index
                // -1.
                int notification_id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                int collectionID = cursor.getInt(cursor.getColumnIndexOrThrow("collection_id"));
                int actionContentTemplateID = cursor.getInt(cursor.getColumnIndexOrThrow("action_content_template_id"));
                int notificationType = cursor.getInt(cursor.getColumnIndexOrThrow("notification_type_id"));
                // Event notifications only need event_id; every other type goes through the
                // content and action pack lookups below.
                if (notificationType != GlobalConstants.EVENT_DEPLOY_NOTIFICATION && notificationType != GlobalConstants.EVENT_NOTIFICATION) {
                    // Reads the content and action pack ids of the tapped notification; if no row
                    // matches, both stay 0, and with several rows the last one wins.
                    Cursor cursorUser = sqLiteDatabase.rawQuery("SELECT  a.content_id, a.action_pack_id FROM UserNotification as a WHERE a._id = ?", new String[]{"" + notification_id});
                    int contentID = 0;
                    int actionPackID = 0;
                    if (cursorUser.getCount() != 0) {
                        try {
                            while (cursorUser.moveToNext()) {
                                contentID = cursorUser.getInt(cursorUser.getColumnIndex("content_id"));
                                actionPackID = cursorUser.getInt(cursorUser.getColumnIndex("action_pack_id"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cursorUser.close();
                    //get the action content from the content id for the given notification
                        Cursor cursor1 = sqLiteDatabase.rawQuery("SELECT a.*" +
                                "FROM ActionContent as a " +
                                "WHERE a.content_id = ?", new String[]{"" + contentID});
                        // These defaults survive when no ActionContent row has the content id, so
                        // actionID 0 later sends the tap to the action pack branch. contentId is
                        // the row's id and equals contentID only when a row was found.
                        int actionID = 0, contentTypeID = 0, contentId = 0, userChecklistStatusID = 0, isShareable = 0, isDownloadable = 0, userActionPackDownloadID = 0;
                        String contentUrl = "", contentName = "", contentFileName = "", description = "", list = "", listStatus = "", updateDate = "";

                        if (cursor1.getCount() != 0) {
                            try {
                                while (cursor1.moveToNext()) {
                                    // Integer.valueOf throws NumberFormatException on a null or
                                    // non-numeric column; the catch then leaves the remaining
                                    // fields as read so far.
                                    actionID = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex("action_id")));
                                    actionID = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex(("action_id"))));
                                    contentTypeID = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex(("content_type_id"))));
                                    contentId = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex(("content_id"))));
                                    userActionPackDownloadID = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex(("user_action_pack_download_id"))));
                                    contentUrl = cursor1.getString(cursor1.getColumnIndex(("content_url")));
                                    isShareable = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex(("is_shareable"))));
                                    isDownloadable = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex(("is_downloadable"))));
                                    contentName = cursor1.getString(cursor1.getColumnIndex(("content_name")));
                                    description = cursor1.getString(cursor1.getColumnIndex(("description")));
                                    contentFileName = cursor1.getString(cursor1.getColumnIndex(("content_file_name")));
                                    cursor1.getString(cursor1.getColumnIndex(("caption")));
                                    userChecklistStatusID = Integer.valueOf(cursor1.getString(cursor1.getColumnIndex(("user_checklist_status_id"))));
                                    list = cursor1.getString(cursor1.getColumnIndex(("list")));
                                    listStatus = cursor1.getString(cursor1.getColumnIndex(("list_status")));
                                    updateDate = cursor1.getString(cursor1.getColumnIndex(("update_date")));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        cursor1.close();
                        // The ActionContent built here carries the last matching row's values and
                        // is what the content viewers below receive.
                        ActionContent actionContent = new ActionContent();
                        actionContent.setActionID(actionID);
                        actionContent.setContentTypeID(contentTypeID);
                        actionContent.setContentID(contentId);
                        actionContent.setContentUrl(contentUrl);
                        actionContent.setContentName(contentName);
                        actionContent.setContentFileName(contentFileName);
                        actionContent.setDescription(description);
                        actionContent.setUserChecklistStatusID(userChecklistStatusID);
                        actionContent.setList(list);
                        actionContent.setListStatus(listStatus);
                        actionContent.setIsShareable(isShareable);
                        actionContent.setIsDownloadable(isDownloadable);
                        actionContent.setUpdateDate(updateDate);


                    // Finds the download record for the notification's action pack; 0 means there
                    // is none, which leads to the "action pack not found" path.
                    Cursor cursor2 = sqLiteDatabase.rawQuery("SELECT a.id " +
                            "FROM UserActionPackDownload as a  " +
                            "WHERE a.action_pack_id = ?", new String[]{"" + actionPackID});
                    int userActionPackDownloadIDNotification = 0;
                    if (cursor2.getCount() != 0) {
                        try {
                            while (cursor2.moveToNext()) {
                                userActionPackDownloadIDNotification = Integer.valueOf(cursor2.getString(cursor2.getColumnIndex("id")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cursor2.close();
                    // Reads the download id again with the same query; this value is the one
                    // passed to OverviewFragment.
                    Cursor cursor3 = sqLiteDatabase.rawQuery("SELECT a.id " +
                            "FROM UserActionPackDownload as a " +
                            "WHERE a.action_pack_id = ?", new String[]{"" + actionPackID});
                    int userActionPackDownloadId = 0;
                    if (cursor3.getCount() != 0) {
                        try {
                            while (cursor3.moveToNext()) {
                                userActionPackDownloadId = Integer.valueOf(cursor3.getString(cursor3.getColumnIndex("id")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }



                        cursor3.close();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        int categoryID = 0;

                        // category_id is taken from the notification row itself, not from the
                        // action content.
                        Cursor cursorCategory = sqLiteDatabase.rawQuery("SELECT  a.category_id FROM UserNotification as a WHERE a._id = ?", new String[]{"" + notification_id});
                        if (cursorCategory.getCount() != 0) {
                            try {
                                while (cursorCategory.moveToNext()) {
                                    categoryID = cursorCategory.getInt(cursorCategory.getColumnIndex("category_id"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        cursorCategory.close();
                        // The targets are tried in a fixed order: category, then collection, then
                        // template, then action pack when there is no action, and finally the
                        // action's content. Only the first non-zero one is used.
                        if (categoryID != 0){
                            // Maps the stored category id to its node before the action pack list
                            // opens for it.
                            CategoryNode categoryNode = Category_Helper.getCategoryNodeFromID(Category_Helper.getCategorID(categoryID, sqLiteDatabase), sqLiteDatabase);
                            // The notification is marked viewed before navigating away, so the
                            // PATCH is sent even if the user never comes back.
                            patchInboxUserNotificationStatus(notification_id);
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Replaced without a back stack entry, so Back from the pack list does
                            // not return here.
                            transaction.replace(R.id.container, new MyActionPackFragment(categoryNode));
                            transaction.commit();
                        }else if (collectionID != 0){
                            // Without feature 127 or 145, or without the "true" permission, a
                            // warning is shown and the list is refreshed instead of opening the
                            // collection.
                            if ((!UserManagement.isFeatureThere(127, getActivity()) && !UserManagement.isFeatureThere(145, getActivity())) || !permission.equals("true")) {
                                SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.not_permission)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                }).show();
                                refreshNotifications();
                            } else {
                                patchInboxUserNotificationStatus(notification_id);
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                // The saved tab tag, search term and current id are removed from
                                // the default preferences before the resources screen opens.
                                SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                                editor1.remove("current_tab_tag");
                                editor1.remove("searched_term");
                                editor1.remove("current_id");
                                editor1.apply();
                                Collection collection = Collection_Helper.getCollectionFromID(collectionID
                                        , BackendManager.getInstance().openDatabase());
                                // If the collection is not stored locally, an error dialog is
                                // shown whose confirm button opens the action packs screen; this
                                // cast requires the host to be MainActivity.
                                if (collection == null){
                                    SweetAlertDialog sweetAlertDialog = SweetAlert.createSweetCustomMessage(getContext(), "", getString(R.string.not_permission), R.drawable.error_center_x);
                                    sweetAlertDialog.setConfirmText(getString(R.string.ok));
                                    sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                        sweetAlertDialog1.dismiss();
                                        ((MainActivity) getActivity()).openMyActionPacksFragment();
                                    });
                                    sweetAlertDialog.show();
                                }else {
                                    // A collection loaded without its parent gets the parent
                                    // looked up by parent id, so the resources screen can show
                                    // where it sits.
                                    if (collection.getParent() == null){
                                        collection.setParent(Collection_Helper.getCollectionFromID(collection.getParentID()
                                                , BackendManager.getInstance().openDatabase()));
                                    }
                                    transaction.replace(R.id.container, new MyResourcesFragment(collection));
                                    transaction.commit();
                                }
                            }
                        }else if (actionContentTemplateID != 0) {
                            // Uses the same permission gate and warning as the collection branch.
                            if ((!UserManagement.isFeatureThere(127, getActivity()) && !UserManagement.isFeatureThere(145, getActivity())) || !permission.equals("true")) {
                                SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.not_permission)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                }).show();
                                refreshNotifications();
                            } else {
                                patchInboxUserNotificationStatus(notification_id);
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                                editor1.remove("current_tab_tag");
                                editor1.remove("searched_term");
                                editor1.remove("current_id");
                                editor1.apply();
                                // collectionID is 0 here: the collection is the one the template's resource is stored under.
                                CollectionResource templateResource = CollectionResource_Helper.getCollectionResource(actionContentTemplateID
                                        , BackendManager.getInstance().openDatabase());
                                // A missing template resource falls back to collection id 0, and a
                                // null result from that lookup shows the error dialog below.
                                Collection collection = Collection_Helper.getCollectionFromID(templateResource == null ? 0 : templateResource.getCollectionID()
                                        , BackendManager.getInstance().openDatabase());
                                if (collection == null){
                                    SweetAlertDialog sweetAlertDialog = SweetAlert.createSweetCustomMessage(getContext(), "", getString(R.string.not_permission), R.drawable.error_center_x);
                                    sweetAlertDialog.setConfirmText(getString(R.string.ok));
                                    sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                        sweetAlertDialog1.dismiss();
                                        ((MainActivity) getActivity()).openMyActionPacksFragment();
                                    });
                                    sweetAlertDialog.show();
                                }else {
                                    if (collection.getParent() == null){
                                        collection.setParent(Collection_Helper.getCollectionFromID(collection.getParentID()
                                                , BackendManager.getInstance().openDatabase()));
                                    }
                                    transaction.replace(R.id.container, new MyResourcesFragment(collection));
                                    transaction.commit();
                                }
                            }
                        }else if (actionID == 0) {
                            // The action pack has no local download record, so the tap only syncs
                            // and reports that the pack was not found.
                            if (userActionPackDownloadIDNotification == 0) {
                                // sync with the server's notifications and drop local ones it no longer has
                                observeOnce(notificationViewModel.getAllUserNotificationStatus(), requireActivity(), repo -> {
                                    if (repo.getListOfUserNotification() != null) {
                                        listIDs.clear();
                                        listLocalIDs.clear();
                                        resultIDs.clear();
                                        List<UserNotification> userNotificationList = repo.getListOfUserNotification();
                                        if (userNotificationList.size() > 0) {
                                            for (int s = 0; s < userNotificationList.size(); s++) {
                                                listIDs.add(userNotificationList.get(s).getId());
                                            }
                                        }
                                        String selectQuery = "SELECT  u._id FROM UserNotification as u";
                                        Cursor cursorLocal = sqLiteDatabase.rawQuery(selectQuery, null);
                                        if (cursorLocal.getCount() != 0) {
                                            try {
                                                while (cursorLocal.moveToNext()) {
                                                    listLocalIDs.add(cursorLocal.getInt(cursorLocal.getColumnIndex("_id")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        cursorLocal.close();
                                        if (listLocalIDs.size() > 0) {
                                            for (int s = 0; s < listLocalIDs.size(); s++) {
                                                if (!listIDs.contains(listLocalIDs.get(s)))
                                                    resultIDs.add(listLocalIDs.get(s));
                                            }
                                        }
                                        if (resultIDs.size() > 0) {
                                            for (int u = 0; u < resultIDs.size(); u++) {
                                                // The id is an Integer turned into text, so the
                                                // where clause holds only digits.
                                                sqLiteDatabase.delete("UserNotification", "_id = " + String.valueOf(resultIDs.get(u)), null);
                                            }
                                        }
                                    }

                                });


                                // The dialog appears at once and does not wait for the sync above.
                                SweetAlert.descriptionDialog(getActivity(), getResources().getString(R.string.action_pack_not_found)).show();
                                FragmentManager fragmentManager1 = requireActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager1.beginTransaction();
                                // Detaching and re-attaching the fragment destroys and recreates
                                // its view, which runs onCreateView and initUI again and rebuilds
                                // the list.
                                fragmentTransaction.detach(this).attach(this).commit();

                            } else {
                                patchInboxUserNotificationStatus(notification_id);
                                // The overview is opened with a back stack entry so Back returns
                                // to the notifications.
                                OverviewFragment overviewFragment = OverviewFragment.getInstance(actionPackID, userActionPackDownloadId);                                FragmentAnimation.transactionWithAnimation(fragmentManager).replace(R.id.container, overviewFragment).addToBackStack(null).commit();
                            }
                        } else {
                            // The action's detail screen goes on the back stack as "actionDetail",
                            // and the content viewer chosen below opens on top of it.
                            ActionDetailFragment actionDetailFragment = ActionDetailFragment.getInstance(actionID, userActionPackDownloadID);
                            FragmentTransaction transaction = FragmentAnimation.transactionWithAnimation(fragmentManager).replace(R.id.container, actionDetailFragment);
                            transaction.addToBackStack("actionDetail");
                            transaction.setReorderingAllowed(true);
                            transaction.commit();
                            // open the content by its content type id
                            switch (contentTypeID) {
                                // For an attachment, the MIME type comes from the text after the
                                // last dot of the file name. Example: "report.final.pdf" gives
                                // "pdf", then "application/pdf", which opens the PDF viewer. A
                                // name starting with its only dot, like ".pdf", gives an empty
                                // extension, and an unknown MIME type opens nothing.
                                case GlobalConstants.CONTENT_ATTACHMENT:
                                    if (clickTrackingSimple != null) {
                                        clickTrackingSimple.clickedContentID = new int[]{contentID};
                                        BackendManager.getInstance().postClickCount(clickTrackingSimple).enqueue(new SimpleCallbackObject());
                                    }
                                    String mimeType = "";
                                    if (!StringDataHelper.isNull(contentFileName)) {
                                        String extension = "";
                                        int i = contentFileName.lastIndexOf('.');
                                        if (i > 0) {
                                            extension = contentFileName.substring(i + 1);
                                        }
                                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                    }
                                    if (!StringDataHelper.isNull(mimeType)) {
                                        if (mimeType.equals("application/pdf")) {
                                            openFragment(PdfFullscreenFragment.getInstance(actionContent));
                                        } else {
                                            AttachmentFullScreenFragment attachmentFullScreenFragment = null;
                                            // Mode 1 opens the attachment as notification content
                                            // and mode 2 as template content; the number is passed
                                            // as is to AttachmentFullScreenFragment.
                                            if (contentID != 0) {
                                                attachmentFullScreenFragment = AttachmentFullScreenFragment.getInstance(actionContent, 1);
                                            } else if (actionContentTemplateID != 0) {
                                                attachmentFullScreenFragment = AttachmentFullScreenFragment.getInstance(actionContent, 2);
                                            }
                                            openFragment(attachmentFullScreenFragment);
                                        }
                                    }
                                    break;
                                case GlobalConstants.CONTENT_IMAGE:
                                    openFragment(GalleryExpanderFragment.getInstance(actionContent, 0));
                                    break;
                                case GlobalConstants.CONTENT_VIDEO:
                                case GlobalConstants.CONTENT_RECORDED:
                                case GlobalConstants.CONTENT_SCREEN_RECORD:
                                    // description holds the video's JSON. An empty or null
                                    // description parses to null and returns from the whole click
                                    // handler, so the viewed PATCH at the end is not sent.
                                    VideoDescription videoDescription = new Gson().fromJson(description, VideoDescription.class);

                                    if (videoDescription == null) return;
                                    // The video is opened only when the JSON has a video URL,
                                    // which replaces contentUrl; otherwise a warning explains the
                                    // video is unavailable.
                                    if (videoDescription.getVideo_url() != null) {
                                        clickTrackingVideo.contentID = contentID;
                                        BackendManager.getInstance().postClickVideo(clickTrackingVideo).enqueue(new SimpleCallbackObject());
                                        actionContent.setContentUrl(videoDescription.getVideo_url());
                                        openVideoFragment(VideoFragment.getInstance(actionContent));
                                    } else
                                        SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.sorry), getString(R.string.video_info)).show();
                                    break;
                                case GlobalConstants.CONTENT_YOUTUBE:
                                    // The stored embed URL becomes a bare video id by removing a
                                    // fixed prefix and a fixed query suffix. A URL in any other
                                    // form is passed through unchanged as the "id".
                                    String youtubeID = contentUrl.replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                                    String youtubeThumbnailHQURL = "http://img.youtube.com/vi/" + youtubeID + "/0.jpg";

                                    clickTrackingVideo.contentID = contentID;
                                    BackendManager.getInstance().postClickVideo(clickTrackingVideo).enqueue(new SimpleCallbackObject());
                                    actionContent.setContentUrl(youtubeID);
                                    openVideoFragment(YoutubePlayerFragment.getInstance(actionContent));
                                    break;
                                case GlobalConstants.CONTENT_CHECKLIST:
                                    // The checklist uses contentId from the ActionContent row
                                    // together with its stored list text and status text.
                                    openFragment(ChecklistFragment.getInstance(contentName, contentId, userChecklistStatusID, list, listStatus));
                                    break;
                                case GlobalConstants.CONTENT_SCORM:
                                    // userActionStatusId is read from a fresh ClickTrackingBase;
                                    // only when both ids differ from -1 is a start time stamped on
                                    // a TimeTrackingSimpleContent.
                                    int userActionStatusId = new ClickTrackingBase().userActionStatusId;
                                    if (contentId != -1 && userActionStatusId != -1) {
                                        new TimeTrackingSimpleContent(userActionStatusId, contentId).startTime = Calendar.getInstance();
                                    }
                                    if (clickTrackingSimple != null) {
                                        clickTrackingSimple.clickedContentID = new int[]{contentID};
                                        BackendManager.getInstance().postClickCount(clickTrackingSimple).enqueue(new SimpleCallbackObject());
                                    }
                                    openFragment(ScormFragment.getInstance(actionContent, "", 0));
                                    break;
                                case GlobalConstants.CONTENT_URL:
                                case GlobalConstants.CONTENT_DROPBOX_LINK:
                                case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                                case GlobalConstants.CONTENT_BOX_LINK:
                                    if (clickTrackingSimple != null) {
                                        clickTrackingSimple.clickedContentID = new int[]{contentID};
                                        BackendManager.getInstance().postClickCount(clickTrackingSimple).enqueue(new SimpleCallbackObject());
                                    }
                                    // The link counts as a smart download link when it contains
                                    // the user's domain name followed by the app's host suffix.
                                    boolean isUrlContain = contentUrl.contains(new WeakReference<>(UserManagement.getDomainName(listViewInbox.getContext())).get() + ".actoapp.com");
                                    if (isUrlContain) {
                                        // The token query parameter of the link is posted; the
                                        // request runs on the io scheduler, and its message or
                                        // error is shown on the main thread.
                                        HttpUrl uri = HttpUrl.parse(contentUrl);
                                        String parameter = uri.queryParameter("token");
                                        BackendManager.getInstance().postSmartDownloadLink(parameter)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<SmartDownloadLink>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        SweetAlert.createSweetAlert(listViewInbox.getContext(), e);
                                                    }

                                                    @Override
                                                    public void onNext(SmartDownloadLink smartDownloadLink) {
                                                        SweetAlert.descriptionDialog(listViewInbox.getContext(), smartDownloadLink.getMessage()).show();
                                                    }
                                                });
                                    } else {
                                        // Dropbox, Google Drive and Box links open in
                                        // ThirdPartyLinkWebFragment with the matching source flag,
                                        // and any other URL opens in GeneralWebFragment.
                                        if (clickTrackingSimple != null) {
                                            switch (contentTypeID) {
                                                case GlobalConstants.CONTENT_DROPBOX_LINK:
                                                    openFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_DROPBOX));
                                                    break;
                                                case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                                                    openFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE));
                                                    break;
                                                case GlobalConstants.CONTENT_BOX_LINK:
                                                    openFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_BOX));
                                                    break;
                                                default:
                                                    openFragment(GeneralWebFragment.getInstance(actionContent, false));
                                                    break;
                                            }
                                        } else {
                                            switch (contentTypeID) {
                                                case GlobalConstants.CONTENT_DROPBOX_LINK:
                                                    openFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_DROPBOX));
                                                    break;
                                                case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                                                    openFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE));
                                                    break;
                                                case GlobalConstants.CONTENT_BOX_LINK:
                                                    openFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_BOX));
                                                    break;
                                                default:
                                                    openFragment(GeneralWebFragment.getInstance(actionContent, false));
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                            }
                        // Marks the notification viewed after its content has been opened.
                        patchInboxUserNotificationStatus(notification_id);
                    }


                } else {
                    //event_id col idx
                    int eventID = cursor.getInt(cursor.getColumnIndexOrThrow("event_id"));
                    // An event id of 0 opens nothing; otherwise the event is loaded from the local
                    // table and its detail screen opens.
                    if (eventID != 0) {
                        Events event;
                        event = Events_Helper.getEventFromID(eventID, BackendManager.getInstance().openDatabase());
                        EventDetailFragment fragment = new EventDetailFragment();
                        openFragment(EventDetailFragment.getInstance(event));
                    }
                }
            } else
                openFragment(new OfflineFragment().getInstance(getResources().getString(R.string.notifications)));
        });

        // Pull-to-refresh rebuilds the adapters and re-checks the empty state without the delay
        // fillNotifications uses.
        inbox_swipe_container.setOnRefreshListener(() -> refreshNotifications());

        // Taps on archived rows do nothing.
        listViewArchived.setOnItemClickListener((parent, view, position, id) -> {

        });

    }

    /**
     * Requests a server fetch, rebuilds the inbox adapter pair as fillNotifications does, stops
     * the spinner, then checks the empty state at once. The count reflects the local rows stored
     * when it is taken, not the fetch just started.
     */
    private void refreshNotifications() {
        BackendManager.getInstance().fetchAllNotifications();
        if (inboxAdapter != null) inboxAdapter.changeCursor(null);
        inboxAdapter = new UserNotificationStatusCursorAdapter(getActivity(), sqLiteDatabase);
        mInBoxAdapter = new SwipeActionAdapter(inboxAdapter);
        mInBoxAdapter.setListView(listViewInbox);
        listViewInbox.setAdapter(mInBoxAdapter);
        mInBoxAdapter.setSwipeActionListener(getInboxSwipeActionListener());
        mInBoxAdapter.setFarSwipeFraction(1.0f);
        mInBoxAdapter.setDimBackgrounds(true);
        mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.item_notification_background_left);
        mInBoxAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.item_notification_background_right);
        inbox_swipe_container.setRefreshing(false);
        int itemCount = listViewInbox.getCount();

        if(itemCount > 0)
            showEmpty(false);
        else
            showEmpty(true);
    }

    /**
     * The wrapper removes itself before passing on the value, so the given observer runs at most
     * once. If the owner is destroyed before a value arrives, LiveData removes the wrapper and the
     * observer never runs.
     */
    private <T> void observeOnce(LiveData<T> liveData, LifecycleOwner owner, Observer<T> observer) {
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }

    /**
     * Shared by the three PATCH calls. On completion the stored unread notification and message
     * counts are summed into non_viewed_total_count, for example "3" and "2" give "5". Both stored
     * values must be numeric strings or Integer.valueOf throws.
     */
    private Subscriber getSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
                int count1 = Integer.valueOf(UserManagement.getSharedPreferences(getActivity()).getString("non_viewed_notifications", "0"));
                int count2 = Integer.valueOf(UserManagement.getSharedPreferences(getActivity()).getString("non_viewed_messages", "0"));
                int newCount = count1 + count2;
                SharedPreferences.Editor editor1 = UserManagement.getSharedPreferences(getActivity()).edit();
                editor1.putString("non_viewed_total_count", "" + newCount);
                editor1.apply();
                // changeCursor closes the previous cursor and shows the re-queried rows, which
                // already include the status written by the doOnNext step.
                inboxAdapter.changeCursor(getInboxCursor(sqLiteDatabase));
                inbox_swipe_container.setRefreshing(false);
                mInBoxAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                SweetAlert.createSweetAlert(getActivity(), e);
            }

            @Override
            public void onNext(Object o) {
                // Do nothing for now
            }
        };
    }


    /**
     * Lists unarchived notifications with a type id above 4, newest first by _id.
     */
    static Cursor getInboxCursor(SQLiteDatabase mDatabase) {
        return mDatabase.query(
                "UserNotification",
                null,                               // leaving "columns" null just returns all the columns.
                "notification_type_id > 4 AND archived = 0",
                null,                               // no selection args
                null,                               // columns to group by
                null,                               // no having clause
                "_id DESC",                         // sort order, new to old
                null
        );
    }

    /**
     * The text is wrapped as "%text%", so "bob" matches any message or sender name containing it;
     * % and _ typed by the user act as LIKE wildcards. AND binds tighter than OR, which is why the
     * type and archived filters are repeated in each half.
     */
    private Cursor getInboxCursorWithQuery(String text) {
        String pattern = "%" + text + "%";
        return sqLiteDatabase.query(
                "UserNotification",
                null,                               // leaving "columns" null just returns all the columns.
                "message LIKE ? AND notification_type_id > 4 AND archived = 0 " +
                        "OR from_name LIKE ? AND notification_type_id > 4 AND archived = 0",
                new String[]{pattern, pattern},     // search text for message and sender name
                null,                               // columns to group by
                null,                               // no having clause
                "_id DESC",                         // sort order, new to old
                null
        );
    }

    //	Inbox swipe happenings
    SwipeActionAdapter.SwipeActionListener getInboxSwipeActionListener() {
        // Every row accepts swipes in both directions, and no swipe removes the row from the list;
        // the list changes only when the re-queried cursor arrives.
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
                // The notification id comes from the first swiped position, and every direction in
                // the list is applied to that one id.
                Cursor cursor = (Cursor) listViewInbox.getItemAtPosition(positionList[0]);
                // Update user notification status
                int notification_id = cursor.getInt(cursor.getColumnIndex("_id"));
                for (int i = 0; i < positionList.length; i++) {
                    SwipeDirection direction = directionList[i];
                    switch (direction) {
                        case DIRECTION_NORMAL_LEFT:  // mark as viewed
                            patchInboxUserNotificationStatus(notification_id);
                            break;
                        case DIRECTION_NORMAL_RIGHT:  // to archive

                            patchUserNotificationStatusArchivedStatus(notification_id);

                            break;
                    }
                }
            }
        };

    }

    //post user notification viewed status to the server
    public void patchInboxUserNotificationStatus(int user_notification_id) {
        // Use patch to change that status to "viewed"
        bindObservableAndSubscribe(BackendManager.getInstance().patchViewed(user_notification_id)
                        .doOnNext(o -> UserNotification_Helper.updatePatchedUserNotificationStatus(o, sqLiteDatabase))
                        .observeOn(AndroidSchedulers.mainThread()),

                getSubscriber()
        );
        // The system notification is cancelled as soon as the request is started, without waiting
        // for the server's reply.
        cancelNotification(getActivity(), user_notification_id);

    }

    /**
     * Sends the archive PATCH and stores the returned status through the archived-status helper,
     * then clears the system notification.
     */
    void patchUserNotificationStatusArchivedStatus(int user_notification_id) {
        bindObservableAndSubscribe(BackendManager.getInstance().patchArchived(user_notification_id)
                        .doOnNext(o -> UserNotification_Helper.updatePatchedUserNotificationArchivedStatus(o, sqLiteDatabase))
                        .observeOn(AndroidSchedulers.mainThread()),

                getSubscriber()
        );
        cancelNotification(getActivity(), user_notification_id);
    }

    /**
     * Unarchiving stores its result through the same archived-status helper as archiving.
     */
    void patchUserNotificationStatusUnArchivedStatus(int user_notification_id) {
        bindObservableAndSubscribe(BackendManager.getInstance().patchUnArchived(user_notification_id)
                        .doOnNext(o -> UserNotification_Helper.updatePatchedUserNotificationArchivedStatus(o, sqLiteDatabase))
                        .observeOn(AndroidSchedulers.mainThread()),

                getSubscriber()
        );
        cancelNotification(getActivity(), user_notification_id);
    }

    /**
     * Requests the unread counts and observes the reply for as long as the view exists. The three
     * counts are stored as strings and summed for the launcher badge, for example 2 + 1 + 0 gives
     * 3. Each count must be a numeric string, or Integer.valueOf throws.
     */
    public void udpateNotificationAndMessageCount() {
        notificationViewModel.getUnreadNotificationsAndMessagesCount();
        notificationViewModel.getUnreadNotificationsAndMessagesCount_Data().observe(getViewLifecycleOwner(), repo ->{
            if (repo.getMapString() != null){
                Map<String, String> maps = repo.getMapString();
                String notificationCount = maps.get("notifications");
                String messageCount = maps.get("messages");
                String coachingCount = maps.get("coaching");
                SharedPreferences.Editor editor1 = UserManagement.getSharedPreferences(requireActivity()).edit();
                editor1.putString("non_viewed_notifications", ""+notificationCount);
                editor1.putString("non_viewed_messages", "" + messageCount);
                editor1.putString("non_viewed_coaching", "" + coachingCount);
                editor1.apply();
                int totalCount = Integer.valueOf(notificationCount) + Integer.valueOf(messageCount)
                        + Integer.valueOf(coachingCount);
                ShortcutBadger.applyCount(getActivity(), totalCount);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The bell item marks everything viewed and the search item opens the search bar; any
        // other item falls through to the superclass.
        switch (item.getItemId()) {
            // Mark all notifications as viewed and refresh the counts
            case R.id.filter_buttom_notification:
                // Marks the notifications viewed locally, then refreshes the counts and
                // notifications from the server, and switches the bell to its off icon.
                UserNotification_Helper.updateUserNotificationStatus();
                udpateNotificationAndMessageCount();
                BackendManager.getInstance().fetchAllNotifications();
                inbox_swipe_container.setRefreshing(true);
                inbox_swipe_container.setRefreshing(true);
                item.setIcon((R.drawable.notifications_off));
                inbox_swipe_container.setRefreshing(false);
                break;
            case R.id.search_buttom_notification:
                // Reveals the search card over the action bar. The voice button appears only when
                // feature 131 is enabled.
                searchViewCircleReveal(requireActivity(), layoutSearch, searchEditText, Objects.requireNonNull(((AppCompatActivity)requireActivity()).getSupportActionBar()), 1, true, true);
                item.expandActionView();
                // voice search feature
                binding.includeLayout.btnVoiceSearch.setVisibility(UserManagement.isFeatureThere(131, requireActivity()) ? View.VISIBLE : View.GONE);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openShareAttachmentOptionsEmailDialog(final ActionContent actionContent) {
    }

    @Override
    public void openShareAttachmentOptionsOtherDialog(final ActionContent actionContent) {
    }

    @Override
    public void removeProgress() {
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    /**
     * Videos open through the same path as every other content screen.
     */
    @Override
    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }

    /**
     * The back key is handled only while the root view has focus. On key release it goes to the
     * main pack page and consumes the event; a focused child such as the search field receives the
     * key instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        //access the system back press button
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    navigateToMainPackPage();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses searchEditText, so the view must already exist when the menu is created. The filter
        // items in the shared menu resource are hidden, and the bell icon is on when the stored
        // unread notification count is above 0.
        inflater.inflate(R.menu.search_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);
        searchEditText.setHint(getResources().getString(R.string.search));
        menu.findItem(R.id.filter_inbox).setVisible(false);
        menu.findItem(R.id.filter_unread).setVisible(false);
        menu.findItem(R.id.filter_archived).setVisible(false);
        menu.findItem(R.id.filter_sent_messages).setVisible(false);
        menu.findItem(R.id.filter_sent_emails).setVisible(false);
        this.menu = menu;

        MenuItem item = menu.findItem(R.id.filter_buttom_notification);
        int count = Integer.valueOf(UserManagement.getSharedPreferences(getActivity()).getString("non_viewed_notifications", "0"));
        if (count > 0)
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.notifications_on));
        else
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.notifications_off));
    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this page when the fragment pauses, then resets the inherited
        // timer fields so the next visit is measured from zero.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.NOTIFICATION_PAGE_ID, "Notifications page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    @Override
    public void showWarningMessage(String warningMessage) {
        showWarning(warningMessage);
    }

    @Override
     public void onDestroyView() {
        // inboxAdapter is set by initUI during onCreateView, so it is non-null here, and releasing
        // its cursor keeps the query from outliving the view.
        binding = null;
        super.onDestroyView();
        inboxAdapter.changeCursor(null);
    }

    protected void closeSearch() {
        // Uses the same reveal call as opening the search, with the last flag false to hide the
        // search card.
        searchViewCircleReveal(requireActivity(), layoutSearch, searchEditText, Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()), 1, true, false);
    }

    protected void clearSearch() {
        // Clearing the text fires afterTextChanged, which rebuilds the full inbox through
        // fillNotifications.
        searchEditText.setText(null);
        binding.includeLayout.btnCleanView.setVisibility(View.GONE);
    }

    protected void startVoiceSearch() {
        // Without the microphone permission, the permission helper is called and no dialog opens.
        // With it, the keyboard is closed and the dialog reports its text back through
        // setSearchText.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkAudioSearchPermision(getActivity());
        } else {
            // Convert voice into text and set on search edit text
            closeSoftKeyBoard(searchEditText);
            VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
            voiceSearchDialog.show(requireActivity().getSupportFragmentManager(), "VoiceSearchDialog");
            voiceSearchDialog.setSearchListener(this);
        }
    }

    @Override
    public void setSearchText(String text) {
        // Set text on search edit text
        searchEditText.setText(text);
        // Puts the caret after the recognized text; setting the text has already fired the filter
        // through afterTextChanged.
        searchEditText.setSelection(searchEditText.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        onTextChange(editable);
    }

    /**
     * Trimmed non-empty text swaps in the filtered cursor, for example "  bob " searches "bob".
     * Empty or blank text hides the clear button and rebuilds the unfiltered adapter with its
     * delayed empty check.
     */
    private void onTextChange(CharSequence charSequence) {
        String text = charSequence.toString().trim();
        if (!text.equalsIgnoreCase("") && text.trim().length() != 0) {
            // Filter list
            binding.includeLayout.btnCleanView.setVisibility(View.VISIBLE);
            inboxAdapter.changeCursor(getInboxCursorWithQuery(text));
        } else {
            binding.includeLayout.btnCleanView.setVisibility(View.GONE);
            fillNotifications();
        }
        inboxAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed. It filters with the untrimmed text and
        // posts the search term to the backend; any other action returns false so the default
        // handling runs.
        boolean result = false;
        String text = v.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Filter list
            result = true;
            inboxAdapter.changeCursor(getInboxCursorWithQuery(text));
            inboxAdapter.notifyDataSetChanged();
            BackendManager.getInstance().postUserSearchResult(text, 1).enqueue(new SimpleCallbackObject());
        }
        return result;
    }
}
