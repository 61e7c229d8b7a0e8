/*
 * Searches the local SQLite database for action packs, actions and action contents, and shows the
 * hits for one of three tabs in a single RecyclerView. The query text and the selected tab are
 * kept in default SharedPreferences: they are restored in onViewCreated, rewritten on each text
 * change or tab switch, and removed when the search is closed. fillSearchedItems runs all three
 * queries, puts the hit counts in the tab titles and builds an adapter only for the selected tab.
 * The fragment is also the callback target of the content list, handling full-screen viewing,
 * sharing, DownloadManager downloads, bookmarking and SCORM offline packages, whose cached status
 * moves between 0, -1 and 1.
 */
package com.ralnevan.acto.ui.action_pack_search;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.speech.SpeechRecognizer;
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
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.ralnevan.acto.data.models.CategoryNode;
import com.ralnevan.acto.data.models.ClickTrackingVideo;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.databinding.FragmentDeepSearchBinding;
import com.ralnevan.acto.repository.APSearchRepo;
import com.ralnevan.acto.ui.action_pack.LearningSetPathAdapter;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ActionDetailInterface;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.MyResourceSavingFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentDownloadTask;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.offline.WorkerUtil;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.ToolTip;
import com.ralnevan.acto.util.view.fragment.FragmentAnimation;
import com.ralnevan.acto.util.view.list.RecyclerViewItemDecoration;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.viewmodel.ApSearchViewModel;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements the callback interfaces passed to ContentsAdapter, VoiceSearchDialog,
 * ShareAttachmentFragment and ShareAttachmentDownloadTask. It is also its own editor-action
 * listener and text watcher for the search field, so every route into a search runs through the
 * methods of this class.
 */
public class DeepSearchFragment extends BaseDeepFragment implements ActionDetailInterface, ActoInterface.ActionDetailMenuOption,
        LearningSetPathAdapter.CallbackFromCategory, ActoInterface.AudioSearchListener, ShareAttachmentFragment.ShareAttachmentListener, FileDownloadInterface
        , TextView.OnEditorActionListener, TextWatcher {

    /**
     * Valid only between onCreateView and onDestroyView; it is set to null in both onDestroyView
     * and onDestroy.
     */
    private FragmentDeepSearchBinding binding;
    /**
     * The three result lists are replaced with new objects on each search, and closeSearch empties
     * them in place.
     */
    private ArrayList<ActionPack> actionPackList = new ArrayList<>();
    private ArrayList<Action> actionList = new ArrayList<>();
    private ArrayList<ActionContent> actionContentList = new ArrayList<>();
    private ToolTip toolTip;
    private ActionPacksAdapter myActionPackAdapter;
    private ActionsAdapter myActionListAdapter;
    private ContentsAdapter contentsAdapter;
    private ApSearchViewModel apSearchViewModel;
    /**
     * Opened once in the constructor, so queries can run before any view exists.
     */
    private SQLiteDatabase db;
    /**
     * Mirrors the "action_pack_search_current_text" preference, which the tab listener reads back
     * when it refills the list.
     */
    private String mQueryText = "";
    /**
     * dm, enqueue and receiver belong to attachment downloads; enqueue holds only the id of the
     * most recent request, and that is the download the receiver checks.
     */
    private DownloadManager dm;
    private long enqueue;
    /**
     * Created once, on the first download, and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;
    private String permission;
    private SpeechRecognizer speechRecognizer;
    /**
     * Index into the tab order set in onCreateView: 0 action packs, 1 actions, 2 contents.
     */
    private int currentTab = 0;
    /**
     * Runs parallel to actionPackList: position i holds the id of pack i as a string, which lets
     * download rows be mapped back to their pack.
     */
    private ArrayList<String> idsList;

    /**
     * The argument bundle is empty; the search state comes from SharedPreferences, not from
     * arguments.
     */
    public static DeepSearchFragment getInstance() {
        Bundle bundle = new Bundle();
        DeepSearchFragment f = new DeepSearchFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Every tab first gets the border drawable, and only then does the current tab get the plain
     * background; in the other order the loop would overwrite the highlight.
     */
    public static void setTabColor(TabHost host) {
        for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
            host.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.general_tab_selector_border);
        }
        host.getTabWidget().getChildAt(host.getCurrentTab()).setBackgroundResource(R.drawable.general_bg_color);
    }

    /**
     * Opening the database here makes db usable from any callback, even one that arrives before
     * onCreateView.
     */
    public DeepSearchFragment() {
        db = BackendManager.getInstance().openDatabase();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Portrait uses scrollable tabs so that three titles with counts fit; landscape spreads them
     * evenly. onViewCreated applies the same rule from MainActivity.orientationMode.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.actionPackSearchTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.actionPackSearchTabs.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        hideActionBar();
        // Every binding access below depends on this inflate running first; bindSearchBarView and
        // the tab setup both read from the binding.
        binding = FragmentDeepSearchBinding.inflate(inflater, container, false);

        bindSearchBarView();
        // Scoped to this fragment, so the view model, and the LiveData that the share and
        // attachment callbacks observe, live as long as the fragment.
        apSearchViewModel = new ViewModelProvider(this).get(ApSearchViewModel.class);
        binding.getRoot().setBackgroundColor(Color.WHITE);
        String themeCode = UserManagement.getAppThemeColor(requireContext());
        // Color.parseColor throws IllegalArgumentException if the stored theme code is not a color
        // string it recognises.
        int themeColor = Color.parseColor(themeCode);
        permission = UserManagement.getUserMyResourcesPermission(requireActivity());
        //speech recognizer to catch voice query from user
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());


        // hide voice search icon if feature is not active for user
        if (UserManagement.isFeatureThere(131, requireActivity())) {
            // The voice button is shown or hidden from a per-user feature flag; when it is hidden,
            // startVoiceSearch cannot be reached from this screen.
            binding.includeLayout.btnVoiceSearch.setVisibility(View.VISIBLE);
        } else {
            binding.includeLayout.btnVoiceSearch.setVisibility(View.GONE);
        }

        binding.actionPackSearchTabs.setSelectedTabIndicatorColor(themeColor);
        binding.actionPackSearchTabs.setTabTextColors(themeColor, themeColor);
        // The order of these three addTab calls fixes the tab indices used by fillSearchedItems,
        // setSearchedItemsCount and the saved current tab.
        binding.actionPackSearchTabs.addTab(binding.actionPackSearchTabs.newTab().setText(getString(R.string.onboarding_title_1)));
        binding.actionPackSearchTabs.addTab(binding.actionPackSearchTabs.newTab().setText(getString(R.string.actions)));
        binding.actionPackSearchTabs.addTab(binding.actionPackSearchTabs.newTab().setText(getString(R.string.action_contents)));

        // A touch on the result list hides the keyboard and saves the current text under its own
        // key. Returning false lets the RecyclerView still handle the touch, so scrolling keeps
        // working.
        binding.searchListView.setOnTouchListener((v, event) -> {
            closeSoftKeyBoard(binding.includeLayout.searchEditText);
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("searched_tex", binding.includeLayout.searchEditText.getText().toString()).apply();
            return false;
        });

        //fetch all user fav bookmarks
        fetchAllUserBookmarks();
        return binding.getRoot();
    }

    /**
     * Wires the search bar: typing searches through afterTextChanged, the keyboard's search key
     * through onEditorAction, and the back, clear and voice buttons through their own methods.
     */
    private void bindSearchBarView() {
        binding.includeLayout.searchEditText.setOnEditorActionListener(this);
        binding.includeLayout.searchEditText.addTextChangedListener(this);
        binding.includeLayout.btnBack.setOnClickListener(v -> closeSearch());
        binding.includeLayout.btnCleanView.setOnClickListener(v -> clearSearch());
        binding.includeLayout.btnVoiceSearch.setOnClickListener(v -> startVoiceSearch());
    }

    /**
     * Restores the last query and tab so a returning user sees the same results, then attaches the
     * tab listener.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQueryText = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("action_pack_search_current_text", "");
        currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_pack_search_current_tab", 0);
        // The saved tab is selected before the listener is added below, so restoring it does not
        // fire onTabSelected and run a second search.
        binding.actionPackSearchTabs.getTabAt(currentTab).select();
        // With no saved query, the list is detached and all three tab counts read 0 instead of
        // running an empty search.
        if (mQueryText == null || mQueryText.trim().length() == 0 || mQueryText.equals("")) {
            binding.searchListView.setAdapter(null);
            setSearchedItemsCount(0);
        } else {
            fillSearchedItems(currentTab, mQueryText);
        }

        // Applies the same orientation rule as onConfigurationChanged, using the orientation
        // MainActivity recorded, because no configuration change arrives on first display.
        if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT)
            binding.actionPackSearchTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        else
            binding.actionPackSearchTabs.setTabMode(TabLayout.MODE_FIXED);

        // Writes the selected position and the current text to preferences, then reads both back,
        // so currentTab ends up as the new position and mQueryText keeps its value. The list is
        // then rebuilt for the new tab, or cleared if the query is blank.
        binding.actionPackSearchTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("action_pack_search_current_tab", binding.actionPackSearchTabs.getSelectedTabPosition()).apply();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("action_pack_search_current_text", mQueryText).apply();
                currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_pack_search_current_tab", 0);
                mQueryText = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("action_pack_search_current_text", "");

                if (mQueryText == null || mQueryText.trim().length() == 0 || mQueryText.equals("")) {
                    binding.searchListView.setAdapter(null);
                    setSearchedItemsCount(0);
                } else {
                    fillSearchedItems(currentTab, mQueryText);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Runs the action pack query first, then overlays each pack's user download row (id, progress,
     * completion and due date) onto the matching pack. For example, packs with ids 7 and 12 give
     * idsList ["7","12"] and placeholders "?,?", and a download row for 12 updates position 1.
     * Actions and contents are then loaded. All three counts go into the tab titles, but an
     * adapter is built only for the selected tab. Any exception in the pack part is printed,
     * leaving whatever packs were already added.
     */
    public void fillSearchedItems(int tab, String query) {
        actionPackList = new ArrayList<ActionPack>();

        idsList = new ArrayList<>();

        try {

            // ActionPack_Helper builds the full SQL text from the query; no selection arguments
            // are passed.
            Cursor cursor = db.rawQuery("" + ActionPack_Helper.getQueryStringPre(query), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each pack is built with a database handle that BackendManager opens again for
                // every row, not with the db field.
                ActionPack actionPack = ActionPack_Helper.cursorVirtualToActionPack(cursor, BackendManager.getInstance().openDatabase());
                idsList.add("" + actionPack.getActionPackID());
                actionPackList.add(actionPack);
                cursor.moveToNext();
            }
            cursor.close();

            // fetch action packs user downloaded
            String[] list = convertListToArray(idsList);
            // With no matching packs, makePlaceholders(0) returns null, so the SQL reads IN
            // (null), which matches no row and leaves the packs without download data.
            String MY_QUERY = "SELECT DISTINCT * FROM UserActionPackDownload as u WHERE u.action_pack_id IN (" + makePlaceholders(list.length) + ")";
            Cursor c = db.rawQuery(MY_QUERY, list);

            c.moveToFirst();

            while (!c.isAfterLast()) {
                // Maps the download row back to its pack by position in idsList, which works
                // because idsList and actionPackList were filled in the same order.
                int index = idsList.indexOf("" + c.getInt(c.getColumnIndex("action_pack_id")));
                actionPackList.get(index).setId(c.getInt(c.getColumnIndex("id")));
                actionPackList.get(index).setCurrent_action_id(c.getInt(c.getColumnIndex("current_action_id")));
                actionPackList.get(index).setCompleted(c.getInt(c.getColumnIndex("completed")));
                actionPackList.get(index).setDays_overdue(c.getInt(c.getColumnIndex("days_overdue")));
                actionPackList.get(index).setActions_completed(c.getInt(c.getColumnIndex("actions_completed")));
                actionPackList.get(index).setDue_date(c.getString(c.getColumnIndex("due_date")));
                actionPackList.get(index).setCompletion_date(c.getString(c.getColumnIndex("completion_date")));
                c.moveToNext();
            }
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // toBlocking makes the calling thread wait until the observable emits, even though the
        // work is subscribed on the computation scheduler. firstOrDefault gives an empty list if
        // it completes without emitting anything.
        actionList = Action_Helper.getObservableActionList(db, query)
                .subscribeOn(Schedulers.computation())
                .toBlocking().firstOrDefault(new ArrayList<>());

        actionContentList = ActionContent_Helper.getObservableActionContentList(db, query).subscribeOn(Schedulers.computation())
                .toBlocking().firstOrDefault(new ArrayList<>());

        // The titles show the real sizes of all three result sets, including the two tabs that are
        // not displayed.
        binding.actionPackSearchTabs.getTabAt(0).setText(getString(R.string.onboarding_title_1) + "(" + actionPackList.size() + ")");
        binding.actionPackSearchTabs.getTabAt(1).setText(getString(R.string.actions) + "(" + actionList.size() + ")");
        binding.actionPackSearchTabs.getTabAt(2).setText(getString(R.string.action_contents) + "(" + actionContentList.size() + ")");

        if (tab == 0) {
            // The host activity is cast to the adapter's listener type, so an activity that does
            // not implement ActionPackFlowListener throws ClassCastException here.
            myActionPackAdapter = new ActionPacksAdapter(getActivity(), (ActoInterface.ActionPackFlowListener) getActivity(), actionPackList, UserManagement.getDomainType(getActivity()));
            binding.searchListView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // The same RecyclerView is reused for every tab and search, so the divider is added
            // only the first time; otherwise each search would stack another divider.
            if (binding.searchListView.getItemDecorationCount() == 0)
                binding.searchListView.addItemDecoration(new RecyclerViewItemDecoration(this.getResources().getDrawable(R.drawable.divider_line, null)));
            binding.searchListView.setAdapter(myActionPackAdapter);
            binding.searchListView.setHasFixedSize(true);
            binding.searchListView.setItemViewCacheSize(10);
            binding.searchListView.setDrawingCacheEnabled(true);
            binding.searchListView.getAdapter().notifyDataSetChanged();
            binding.searchListView.setNestedScrollingEnabled(false);
            binding.searchListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        if (tab == 1) {
            myActionListAdapter = new ActionsAdapter(actionList, (ActoInterface.ActionFlowListener) getActivity());
            binding.searchListView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            if (binding.searchListView.getItemDecorationCount() == 0)
                binding.searchListView.addItemDecoration(new RecyclerViewItemDecoration(this.getResources().getDrawable(R.drawable.divider_line, null)));
            binding.searchListView.setAdapter(myActionListAdapter);
            binding.searchListView.setHasFixedSize(true);
            binding.searchListView.setItemViewCacheSize(10);
            binding.searchListView.setDrawingCacheEnabled(true);
            binding.searchListView.getAdapter().notifyDataSetChanged();
            binding.searchListView.setNestedScrollingEnabled(false);
            binding.searchListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        if (tab == 2) {
            // The fragment passes itself as two of the adapter's callbacks, which sends content
            // menu, share, download and bookmark events back to the methods below.
            contentsAdapter = new ContentsAdapter(getActivity(), db, actionContentList, this, (ActoInterface.ActionFlowListener) getActivity(), this, null, 0, new ClickTrackingVideo(0, 0, 0));
            binding.searchListView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            if (binding.searchListView.getItemDecorationCount() == 0)
                binding.searchListView.addItemDecoration(new RecyclerViewItemDecoration(this.getResources().getDrawable(R.drawable.divider_line, null)));
            binding.searchListView.setAdapter(contentsAdapter);
            binding.searchListView.setHasFixedSize(true);
            // Unlike the other tabs, which keep 10 views cached, the content tab caches one view
            // per result.
            binding.searchListView.setItemViewCacheSize(actionContentList.size());
            binding.searchListView.setDrawingCacheEnabled(true);
            binding.searchListView.getAdapter().notifyDataSetChanged();
            binding.searchListView.setNestedScrollingEnabled(false);
            binding.searchListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        // Hides the progress bar whichever tab was filled, even when no tab index matched.
        removeProgress();
    }

    /**
     * Called from voice search. Setting the text fires afterTextChanged, which runs the search,
     * and the cursor is then moved to the end of the text.
     */
    @Override
    public void setSearchText(String text) {
        binding.includeLayout.searchEditText.setText(text);
        binding.includeLayout.searchEditText.setSelection(binding.includeLayout.searchEditText.getText().length());
    }

    @Override
    public void removeProgress() {
        binding.progressBarAPSearch.setVisibility(View.GONE);
    }

    /**
     * Without RECORD_AUDIO the helper only requests the permission and no dialog opens, so the
     * user has to tap again after granting it.
     */
    protected void startVoiceSearch() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkAudioSearchPermision(getActivity());
        } else {
            closeSoftKeyBoard(binding.includeLayout.searchEditText);
            VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
            voiceSearchDialog.show(requireActivity().getSupportFragmentManager(), "VoiceSearchDialog");
            // The listener is set after show(), and results come back through setSearchText.
            voiceSearchDialog.setSearchListener(this);
        }
    }

    /**
     * Showing the keyboard along with the menu puts the user straight into typing.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);

        showSoftKeyBoard(binding.includeLayout.searchEditText);
    }

    /**
     * Removes both preference keys so the next search screen starts blank, and empties the result
     * lists. popBackStack is asynchronous, so the entry count stays the same during the loop: one
     * pop is queued per entry plus the final one, for example four pops for three entries.
     */
    protected void closeSearch() {
        closeSoftKeyBoard(binding.includeLayout.searchEditText);
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("action_pack_search_current_text").apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("action_pack_search_current_tab").apply();
        clear(actionPackList, myActionPackAdapter);
        clear(actionList, myActionListAdapter);
        clear(actionContentList, contentsAdapter);

        FragmentManager fm = requireActivity().getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        fm.popBackStack(); // Fragment can be popped from here.
    }

    /**
     * Setting empty text goes through afterTextChanged, which hides the clear button and resets
     * the list and counts.
     */
    protected void clearSearch() {
        binding.includeLayout.searchEditText.setText("");
    }

    /**
     * A search runs on every edit, so each keystroke repeats all three database queries.
     */
    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The trimmed text becomes both the field value and the saved preference, while the tab comes
     * from preferences rather than from currentTab. A non-blank query shows the clear button and
     * searches; a blank one hides the button, detaches the adapter and shows zero counts.
     */
    protected void onAfterTextChanged(CharSequence s) {
        String queryText = s.toString().trim();
        mQueryText = queryText;
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("action_pack_search_current_text", queryText).apply();
        currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_pack_search_current_tab", 0);
        if (!queryText.equalsIgnoreCase("") && queryText.trim().length() != 0) {
            binding.includeLayout.btnCleanView.setVisibility(View.VISIBLE);
            fillSearchedItems(currentTab, queryText);
        } else {
            binding.includeLayout.btnCleanView.setVisibility(View.GONE);
            binding.searchListView.setAdapter(null);
            setSearchedItemsCount(0);
        }
    }

    /**
     * Handles only the keyboard's search action. The text is used untrimmed; a non-empty query is
     * searched and also posted to the backend, fire-and-forget. Returning true consumes the search
     * action, and any other action returns false so the default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        String queryText = v.getText().toString();
        mQueryText = queryText;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("action_pack_search_current_text", queryText).apply();
                closeSoftKeyBoard(binding.includeLayout.searchEditText);
                if (queryText.isEmpty()) {
                    binding.searchListView.setAdapter(null);
                    setSearchedItemsCount(0);
                } else {
                    fillSearchedItems(currentTab, queryText);
                    BackendManager.getInstance().postUserSearchResult(queryText, 1).enqueue(new SimpleCallbackObject());
                }

                result = true;
                break;
        }
        return result;
    }

    /**
     * Puts the same number on all three tabs; it is only called with 0, to reset the counts.
     */
    private void setSearchedItemsCount(int i) {
        binding.actionPackSearchTabs.getTabAt(0).setText(getString(R.string.onboarding_title_1) + "(" + i + ")");
        binding.actionPackSearchTabs.getTabAt(1).setText(getString(R.string.actions) + "(" + i + ")");
        binding.actionPackSearchTabs.getTabAt(2).setText(getString(R.string.action_contents) + "(" + i + ")");
    }

    /**
     * Removes the first element size times, emptying the passed list in place, so anything holding
     * the same list reference sees it empty. Each remove(0) shifts the rest, so the cost grows
     * with the square of the size.
     */
    public void clear(ArrayList list, RecyclerView.Adapter adapter) {
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                list.remove(0);
            }
        }
    }

    /**
     * SQLiteDatabase.rawQuery takes its selection arguments as a String array.
     */
    public String[] convertListToArray(ArrayList<String> listid) {
        // Convert the ArrayList to an array
        String[] array = new String[listid.size()];
        for (int i = 0; i < listid.size(); i++) {
            array[i] = listid.get(i);
        }
        return array;
    }

    /**
     * Builds one "?" per bound value, joined by commas: len 3 gives capacity 5 and "?,?,?". The
     * capacity 2*len-1 is the exact length of that string.
     */
    public String makePlaceholders(int len) {
        try {
            // a length below 1 gives a negative capacity and ends in the catch below
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The root view must be focusable in touch mode and hold focus to receive the hardware back
     * key. On key release, back does what closeSearch does to the preferences and back stack, but
     * it neither clears the result lists nor closes the keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("action_pack_search_current_text").apply();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("action_pack_search_current_tab").apply();

                FragmentManager fm = requireActivity().getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                fm.popBackStack(); // Fragment can be popped from here.
                // Consuming the back key stops the activity from doing its own back handling on
                // top of the pops above.
                return true;
            }
            return false;
        });
    }

    /**
     * Reports the time spent on the search page through the backend, fire-and-forget, then resets
     * startTime and timeSpent so the reported time is not counted again at the next pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.MY_ACTION_PACK_SEARCH_PAGE_ID, "Action Pack Search page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    /**
     * Shows a progress dialog while the content loads through the view model. Content opens the
     * full-screen attachment view. An error shows an alert and goes back to the user's action
     * packs. If neither is set, the dialog stays open until a later update arrives.
     */
    @Override
    public void openAttachment(int actionContentID) {
        SweetAlertDialog dialog = SweetAlert.createSweetProgress(getContext());
        apSearchViewModel.getActionContent(actionContentID).observe(getViewLifecycleOwner(), new Observer<APSearchRepo>() {
            @Override
            public void onChanged(APSearchRepo actionContentRepo) {
                if (actionContentRepo.getActionContent() != null) {
                    ActionContent actionContent = actionContentRepo.getActionContent();
                    openFragment(AttachmentFullScreenFragment.getInstance(actionContent, 1));
                    dialog.dismiss();
                } else if (actionContentRepo.getError() != null) {
                    dialog.dismiss();
                    SweetAlert.createSweetAlert(getActivity(), actionContentRepo.getError());
                    ((MainActivity) requireActivity()).openMyActionPacksFragment();
                }
            }
        });
    }

    @Override
    public void openPdfFullscreen(ActionContent actionContent) {
        openFragment(PdfFullscreenFragment.getInstance(actionContent));
    }

    @Override
    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }

    /**
     * The search bar stands in for the toolbar, so the title is empty.
     */
    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * Every screen opened from the result list goes through the base class's fragment transaction.
     */
    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void openLinkFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void clickSet(CategoryNode categoryNode) {

    }

    /**
     * Both the pop and the replace are queued on the fragment manager, the pop first, so the
     * search screen leaves and the category opens in MyActionPackFragment.
     */
    @Override
    public void clickSetFromSearch(CategoryNode categoryNode) {
        requireActivity().getSupportFragmentManager().popBackStack();
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new MyActionPackFragment(categoryNode))
                .commit();
    }

    /**
     * The download receiver is registered on the activity, so it must be unregistered here, or it
     * would outlive the fragment and keep receiving completion broadcasts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        if (receiver != null) {
            requireActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Checks the app's external Downloads/ActoApp folder first and warns if a file with that name
     * is already there. Otherwise it registers the completion receiver once, then queues a
     * Wi-Fi-only, non-roaming download to the same folder and keeps its id in enqueue.
     */
    @Override
    public void downloadAttachment(String videoDownloadUrl, String fileNameFormatted, int contentId) {
        String path = requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/ActoApp/") + "/" + fileNameFormatted;
        File file = new File(path);
        if (file.exists()) {
            showWarningMessage(getString(R.string.attachment_exist));
        } else {
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            // The id from the broadcast is read but not compared; the receiver
                            // queries the download in enqueue, so each completion broadcast checks
                            // the latest request.
                            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(enqueue);
                            Cursor c = dm.query(query);
                            // moveToFirst is false when the download record no longer exists. The
                            // downloads screen opens only when the status is successful.
                            if (c.moveToFirst()) {
                                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                    openUserDownloads();
                                }
                            }
                            c.close();
                        }
                    }
                };
                requireActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }

            dm = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoDownloadUrl));
            //restrict the types of networks over which this download may proceed.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            //set whether this download may proceed over a roaming connection.
            request.setAllowedOverRoaming(false);
            //show this download in the system downloads UI.
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalFilesDir(getActivity(), Environment.DIRECTORY_DOWNLOADS + "/ActoApp/", fileNameFormatted);
            //set a description of this download, to be displayed in notifications (if enabled)
            request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.attachment_download));
            request.setTitle(fileNameFormatted);
            //enqueue this request to the download manager.
            enqueue = dm.enqueue(request);
        }
    }

    /**
     * Opens the system's list of downloads so the user can see the file that just finished.
     */
    private void openUserDownloads() {
        Intent i = new Intent();
        i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(i);
    }

    @Override
    public void openShareAttachmentOptionsDialog(ActionContent actionContent) {
        // The cancel button, labelled other options, downloads the file with
        // ShareAttachmentDownloadTask, which reports back to this fragment as its listener. The
        // confirm button, labelled email, opens the in-app share screen.
        final SweetAlertDialog pDialog = new SweetAlertDialog(requireContext(), SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText(getString(R.string.share_attachment));
        pDialog.setCancelText(getString(R.string.share_other_options));
        pDialog.setCancelClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            new ShareAttachmentDownloadTask(this, requireContext()).execute(actionContent.getContentUrl());

        });
        pDialog.setConfirmText(getString(R.string.email));
        pDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            openShareAttachmentFragment(actionContent);
        });
        pDialog.show();
    }

    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent actionContent) {
        // Asks the backend for a share link for this one content id and its user download id. Once
        // the map arrives, the same "name: link" text is put into a generic send intent, an SMS
        // intent aimed at the default SMS app and a third intent restricted to a single package.
        int[] Content_Ids = new int[1];
        Content_Ids[0] = actionContent.getContentID();
        apSearchViewModel.postShareAttachmentDetails(Content_Ids, actionContent.getUserDownloadId()).observe(getViewLifecycleOwner(), new Observer<APSearchRepo>() {
            @Override
            public void onChanged(APSearchRepo apSearchRepo) {
                if (apSearchRepo.getMapStringObject() != null) {
                    String url = apSearchRepo.getMapStringObject().get("share_link").toString();
                    List<Intent> targetShareIntents = new ArrayList<Intent>();

                    //create generic intent
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, actionContent.getContentName() + ":  " + url);
                    shareIntent.setType("*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//grant the other app permission

                    //sms intent
                    String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());
                    Intent smsIntent = new Intent(Intent.ACTION_SEND);
                    smsIntent.setPackage(defaultSmsPackageName);
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    smsIntent.setType("text/x-vcard");
                    smsIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    smsIntent.putExtra(Intent.EXTRA_TEXT, actionContent.getContentName() + ":  " + url);
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    intent.putExtra(Intent.EXTRA_TEXT, actionContent.getContentName() + ":  " + url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    Uri uri = Uri.parse("/data/data/com.ralnevan.acto/files/attachments/" + actionContent.getContentFileName());

// create a printing intent
                    Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
// set the intent's data and type attributes
                    printIntent.setDataAndType(uri, "text/plain");

                    targetShareIntents.add(intent);
                    targetShareIntents.add(smsIntent);
                    targetShareIntents.add(shareIntent);

                    //open share dialog
                    String chooserTitle = getString(R.string.share_attachment);
                    // The chooser is built from the generic intent, and all three intents are
                    // added as initial choices, so the targeted apps appear first in the list.
                    Intent chooserIntent = Intent.createChooser(shareIntent, chooserTitle);
                    //Add the multiple intents into one
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                            targetShareIntents.toArray(new Parcelable[targetShareIntents.size()]));
                    startActivityForResult(chooserIntent, 100);

                }
            }
        });
    }

    /**
     * Lets the user pick between sharing this one resource and the multi-attachment share; both
     * choices go to the email share screens below.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialogPopup(ActionContent actionContent, ImageView imageview, String fileName) {
        Context context = requireActivity();
        PopupMenu popupmenu = new PopupMenu(context, imageview);
        popupmenu.getMenuInflater().inflate(R.menu.email_multi_attachements, popupmenu.getMenu());
        popupmenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.single_share:
                    openShareAttachmentOptionsEmailDialog(actionContent);
                    break;
                case R.id.multi_share:
                    openShareMultiAttachmentOptionsEmailDialog(actionContent, fileName);
                    break;
            }
            return true;
        });
        popupmenu.show();
    }

    /**
     * Works the same as the attachment popup, for a video's menu anchor.
     */
    @Override
    public void openShareVideoOptionsEmailDialogPopup(ActionContent actionContent, ImageView imageView, String fileName) {
        Context context = requireActivity();
        PopupMenu popupmenu = new PopupMenu(context, imageView);
        popupmenu.getMenuInflater().inflate(R.menu.email_multi_attachements, popupmenu.getMenu());
        popupmenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.single_share:
                    openShareAttachmentOptionsEmailDialog(actionContent);
                    break;
                case R.id.multi_share:
                    openShareMultiAttachmentOptionsEmailDialog(actionContent, fileName);
                    break;
            }
            return true;
        });
        popupmenu.show();
    }

    /**
     * Looks up the content's action pack from ActionContent and then the user's download id for
     * that pack. The share screen opens in "multi" mode only when a download row exists; otherwise
     * the user gets a warning. The content id is expected to have a row in ActionContent.
     */
    @Override
    public void openShareMultiAttachmentOptionsEmailDialog(ActionContent actionContent, String fileName) {
        int actionPackId;

        String[] fieldsToReturn = new String[]{"action_pack_id"};
        Cursor cursor = db.query("ActionContent", fieldsToReturn, "content_id = " + actionContent.getContentID(), null, null, null, null);
        cursor.moveToFirst();
        actionPackId = cursor.getInt(cursor.getColumnIndex("action_pack_id"));
        cursor.close();
        int user_download_id;
        Cursor cursor2 = db.query("UserActionPackDownload", new String[]{"id"}, "action_pack_id = " + actionPackId, null, null, null, null);
        // With more than one download row for the pack, only the first one's id is used; -1 marks
        // that there is none.
        if (cursor2.getCount() != 0) {
            cursor2.moveToFirst();
            user_download_id = cursor2.getInt(cursor2.getColumnIndex("id"));
        } else user_download_id = -1;
        cursor2.close();

        if (user_download_id != -1) {
            openFragment(ShareAttachmentFragment.getInstance("multi", this, actionContent.getContentID(), user_download_id, actionContent.getContentName()));

        } else {
            //error
            showWarningMessage(getString(R.string.share_attachment_error));
        }
    }

    /**
     * Same two lookups as the multi variant, but it opens the share screen in "single" mode.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent actionContent) {
        int actionPackId;

        String[] fieldsToReturn = new String[]{"action_pack_id"};
        Cursor cursor = db.query("ActionContent", fieldsToReturn, "content_id = " + actionContent.getContentID(), null, null, null, null);
        cursor.moveToFirst();
        actionPackId = cursor.getInt(cursor.getColumnIndex("action_pack_id"));
        cursor.close();
        int user_download_id;
        Cursor cursor2 = db.query("UserActionPackDownload", new String[]{"id"}, "action_pack_id = " + actionPackId, null, null, null, null);
        if (cursor2.getCount() != 0) {
            cursor2.moveToFirst();
            user_download_id = cursor2.getInt(cursor2.getColumnIndex("id"));
        } else user_download_id = -1;
        cursor2.close();

        if (user_download_id != -1) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, actionContent.getContentID(), user_download_id, actionContent.getContentName()));
        } else {
            //error
            showWarningMessage(getString(R.string.share_attachment_error));
        }
    }

    // opens the share screen only when the content's action pack has a user download record
    @Override
    public void openShareAttachmentFragment(ActionContent actionContent) {
        // Repeats the ActionContent to UserActionPackDownload lookup used by the two email dialogs
        // above.
        int actionPackId;

        String[] fieldsToReturn = new String[]{"action_pack_id"};
        Cursor cursor = db.query("ActionContent", fieldsToReturn, "content_id = " + actionContent.getContentID(), null, null, null, null);
        cursor.moveToFirst();
        actionPackId = cursor.getInt(cursor.getColumnIndex("action_pack_id"));
        cursor.close();
        int user_download_id;
        Cursor cursor2 = db.query("UserActionPackDownload", new String[]{"id"}, "action_pack_id = " + actionPackId, null, null, null, null);
        if (cursor2.getCount() != 0) {
            cursor2.moveToFirst();
            user_download_id = cursor2.getInt(cursor2.getColumnIndex("id"));
        } else user_download_id = -1;
        cursor2.close();

        if (user_download_id != -1) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, actionContent.getContentID(), user_download_id, actionContent.getContentName()));

        } else {
            //error
            showWarningMessage(getString(R.string.share_attachment_error));
        }

    }

    /**
     * popBackStackImmediate removes the share screen at once, so the search screen is on top again
     * when this returns.
     */
    @Override
    public void attachmentShared() {
        requireActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    // this is the open android Share Dialog for sharedownload task
    @Override
    public void openAndroidShareDialog(File file) {
        // The authority must match the FileProvider declared for the app, and the read grant lets
        // the chosen app open the content URI. The MIME type is always PDF, whatever the file
        // holds.
        Uri imageUri = FileProvider.getUriForFile(requireContext(),
                "com.ralnevan.acto.fileprovider",
                file);
        String mimeType = "application/pdf";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// read permission
        Intent share = Intent.createChooser(shareIntent, getString(R.string.share_attachment));
        startActivity(share);
    }

    //    Bookmarking
    @Override
    public void pachBookMark(int contentId, int userDownloadId, int mode) {
        // look up the bookmark id of this content
        int bookmarkId = FolderResources_Helper.bookmarkID(contentId, this.db);
        // The mode passed in (1 already bookmarked, 0 not, as sent from clickContentMenu) goes to
        // the saving screen, which is added to the back stack so back returns to the results.
        FragmentAnimation.transactionWithAnimation(requireActivity().getSupportFragmentManager()).replace(R.id.container, MyResourceSavingFragment.getInstance(bookmarkId, contentId, 0, userDownloadId, mode)).addToBackStack(null).commit();
    }

    // fetch the user's bookmark folders and their contents from the backend
    @Override
    public void fetchAllUserBookmarks() {
        // Both calls are started from onCreateView each time the view is created.
        BackendManager.getInstance().fetchAllFolders();
        BackendManager.getInstance().fetchAllFolderContents();
    }

    /**
     * Errors are shown as an alert; completion and emitted values are ignored.
     */
    private Subscriber getSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                SweetAlert.createSweetAlert(getActivity(), e);
            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isOnline() {
        // Delegates to the base class, which decides the connection checks for the download and
        // share menu items.
        return super.isOnline();
    }

    /**
     * Delegates to the base class's warning display, used for the download, share and connectivity
     * messages.
     */
    @Override
    public void showWarningMessage(String text) {
        showWarning(text);
    }

    /**
     * The FileDownloadInterface progress, error and completion callbacks take no action on this
     * screen.
     */
    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void downloadError() {

    }

    @Override
    public void downloadCompleted(File fileDirectory) {

    }

    /**
     * Builds the content's overflow menu and shows it through MenuPopupHelper so the icons appear.
     * Bookmark shows only when the feature flag is on, the user's permission string is "true" and
     * the content is bookmarkable. Share items need isShareable == 1. Download needs an attachment
     * or audio type, isDownloadable == 1 and a connection. The offline item is hidden before the
     * listener is attached.
     */
    @Override
    public void clickContentMenu(ActionContent currentActionContent, int bookmarkID, ImageView multiShareImageView) {
        String permission = UserManagement.getUserMyResourcesPermission(requireActivity());
        ActionContent_Helper.getCachedStatus(currentActionContent.getContentID(), db);


        PopupMenu popup = new PopupMenu(requireActivity(), multiShareImageView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.action_detail_menu, popup.getMenu());

        MenuPopupHelper menuHelper = new MenuPopupHelper(requireActivity(), (MenuBuilder) popup.getMenu(), multiShareImageView);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();

        MenuItem downloadItem = popup.getMenu().findItem(R.id.action_content_download);
        MenuItem offlineItem = popup.getMenu().findItem(R.id.action_content_offline);
        MenuItem bookmarkItem = popup.getMenu().findItem(R.id.action_content_bookmark);
        MenuItem shareEmailItem = popup.getMenu().findItem(R.id.action_content_share_email);
        MenuItem shareMultiItem = popup.getMenu().findItem(R.id.action_content_share_multi);

        //Bookmarking items enable or disable it
        if ((UserManagement.isFeatureThere(127, requireActivity()) && permission.equals("true"))) {
            // A non-zero bookmarkID marks the content as already bookmarked and switches the icon
            // and title to match.
            if (currentActionContent.getIsBookmarkable() == 1) {
                bookmarkItem.setVisible(true);
                if (bookmarkID != 0) {
                    bookmarkItem.setIcon(R.drawable.svg_action_content_bookmarked);
                    bookmarkItem.setTitle(getResources().getString(R.string.bookmarked_resource));
                } else {
                    bookmarkItem.setIcon(R.drawable.svg_action_content_not_bookmarked);
                    bookmarkItem.setTitle(getResources().getString(R.string.bookmark));
                }
            } else {
                bookmarkItem.setVisible(false);
            }
        } else {
            bookmarkItem.setVisible(false);
        }

        // Sharing items
        if (currentActionContent.getIsShareable() == 1) {
            shareEmailItem.setVisible(true);
            shareMultiItem.setVisible(true);
        } else {
            shareEmailItem.setVisible(false);
            shareMultiItem.setVisible(false);
        }

        // Download items
        if (((currentActionContent.getContentTypeID() == GlobalConstants.CONTENT_ATTACHMENT) || (currentActionContent.getContentTypeID() == GlobalConstants.CONTENT_AUDIO)) && (currentActionContent.getIsDownloadable() == 1) && isOnline()) {
            downloadItem.setVisible(true);
        } else {
            downloadItem.setVisible(false);
        }

        // Scorm offline
        offlineItem.setVisible(false);

        // Handles the chosen item. The connection is checked again at click time because it may
        // have dropped since the menu was built.
        popup.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case R.id.action_content_download:
                    if (isOnline()) {
                        if (currentActionContent.isPDF() || currentActionContent.isPDFCaptial()) {
                            // PDF content gets ".pdf" appended to the name of the content object
                            // itself, so the file is saved with an extension and the new name
                            // stays on currentActionContent.
                            String name = currentActionContent.getContentName() + ".pdf";
                            currentActionContent.setContentName(name);
                        }
                        downloadAttachment(currentActionContent.getContentUrl(), currentActionContent.getContentName(), currentActionContent.getContentID());
                    } else {
                        showWarningMessage(getString(R.string.no_internet_connection));
                    }
                    break;

                case R.id.action_content_bookmark:
                    if (bookmarkID != 0) {
                        // Passes mode 1 when the content is already bookmarked and 0 when it is
                        // not, for the saving screen.
                        pachBookMark(currentActionContent.getContentID(), currentActionContent.getUserDownloadId(), 1);
                    } else {
                        pachBookMark(currentActionContent.getContentID(), currentActionContent.getUserDownloadId(), 0);

                    }
                    break;

                case R.id.action_content_offline:
                    // A status of -1, a download in progress, matches neither branch below, so
                    // choosing offline again during a download does nothing.
                    int status = ActionContent_Helper.getCachedStatus(currentActionContent.getContentID(), db);
//                    status == 0 means action content is not saved offline
                    if (status == 0) {
//                        set offline status to -1 means downloading. so user can not download again
                        ActionContent_Helper.patchCachedStatus(currentActionContent.getContentID(), -1, db);
                        // The status is set to -1 before the download data is requested, which
                        // blocks a second request while this one is pending.
                        apSearchViewModel.getCurrentFolderSingleScormDownloadData(currentActionContent.getContentID()).observe(getViewLifecycleOwner(), new Observer<APSearchRepo>() {

                            @Override
                            public void onChanged(APSearchRepo apSearchRepo) {
                                if (apSearchRepo.getCollectionResourceDownload() != null) {
                                    getScormFolderActionContent(apSearchRepo.getCollectionResourceDownload(), 1, status, currentActionContent.getContentID(),
                                            currentActionContent.getUpdateDate(), currentActionContent.getContentName(), currentActionContent.getScormCourseId(), currentActionContent.getScormRegistrationId()
                                    );
                                }
                            }
                        });
                    }
//                    status == 1 means action content is saved offline
                    else if (status == 1) {
//                        let user decide to remove that offline package from his phone
                        SweetAlert.createInfoMessage(requireActivity(),getString(R.string.user_error),
                                getString(R.string.confirm_remove_file), R.drawable.svg_info
                        ).setCancelText(getResources().getString(R.string.ok)).setCancelClickListener(sweetAlertDialog -> {
                            // The button labelled OK is the dialog's cancel button and carries the
                            // removal; the button labelled cancel only dismisses. Removal resets
                            // the status to 0, deletes the unpacked package folder and removes the
                            // package from the offline player's database.
                            sweetAlertDialog.dismiss();
//                            status changed to 0 means that app-user can download that offline package again
                            ActionContent_Helper.patchCachedStatus(currentActionContent.getContentID(), 0, db);
                            RSOfflinePlayer rsoffline = new RSOfflinePlayer(requireActivity());
                            String packageName = rsoffline.getPackageName(currentActionContent.getScormCourseId());
                            FileUtil.removeFolderZipPackage(getActivity(), packageName);
                            RSOfflinePlayer rsoffline2 = new RSOfflinePlayer(requireActivity());
                            rsoffline2.deletePackageFromDB(currentActionContent.getScormCourseId(), FileUtil.getFolderFilePath(requireActivity()) + packageName);
                        }).setConfirmText(getResources().getString(R.string.cancel)).setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();
                    }
                    break;

                case R.id.action_content_share_email:
                    if (isOnline()) {
                        if (currentActionContent.getIsShareable() == 1) {
                            openShareAttachmentOptionsEmailDialog(currentActionContent);
                        } else
                            showWarningMessage(getString(R.string.resource_is_not_sharable));


                    } else showWarningMessage(getString(R.string.no_internet_connection));
                    break;

                case R.id.action_content_share_multi:
                    if (isOnline()) {
                        if (currentActionContent.getIsShareable() == 1) {
                            openShareAttachmentOptionsOtherDialog(currentActionContent);
                        } else
                            showWarningMessage(getString(R.string.resource_is_not_sharable));

                    } else showWarningMessage(getString(R.string.no_internet_connection));
                    break;
            }
            return true;
        });
    }

    /**
     * Takes the package name from the download URL: the text after "offline" plus one separator up
     * to ".zip". For example, ".../offline/course42.zip" gives firstindex at the "o", skips the
     * eight characters "offline/" and yields "course42". The name and URL go into the worker
     * input. The status is set to -1 when the work starts; on completion the zip is added to the
     * offline player and the status becomes 1 with the returned update date.
     */
    private void getScormFolderActionContent(CollectionResourceDownload csd, int folderId, int status,
                                             int actionContentID, String actionContenetUpdateDate, String actionContentName,
                                             String scormCourseId, String scormRegestrationId
    ) {
        int firstindex = csd.getVideoDownloadUrl().indexOf("offline");
        int lastindex = csd.getVideoDownloadUrl().indexOf(".zip");
        String name = csd.getVideoDownloadUrl().substring(firstindex + 8, lastindex);

        Data data = new Data.Builder().putInt("COLLECTION_ID", -1)
                .putInt("Folder_ID", folderId)
                .putInt("RESOURCE_ID", actionContentID)
                .putString("UPDATE_DATE", actionContenetUpdateDate)

                .putString("KEY_URL", csd.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", (long) 123)
                .putString("KEY_NAME", name)
                .putString("FILE_EXTENTION", "zip")
                .build();

        WorkerUtil workerUtil = new WorkerUtil();
        workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkStarted() {
                ActionContent_Helper.patchCachedStatus(data.getInt("RESOURCE_ID", 0), -1, db);
            }

            @Override
            public void onWorkComplete(@NonNull Data output) {

                // KEY_URL is read from the worker's output, not the input, so the local zip
                // location comes from the worker.
                ScormFileManager.addPackageFromLocalZip(DeepSearchFragment.this, 2, name,
                        scormCourseId, scormRegestrationId, output.getString("KEY_URL"),
                        actionContentID, actionContenetUpdateDate);

                // The status becomes 1 only after the package has been added, so a saved status
                // always means the package was processed.
                ActionContent_Helper.patchCachedStatus(actionContentID, 1, db);
                ActionContent_Helper.patchCachedDate(actionContentID, output.getString("UPDATE_DATE"), db);

            }

            @Override
            public void onAllWorkComplete() {

            }
        });

        workerUtil.startOneTimeWork(getActivity(), data);


    }

    /**
     * Builds the same download-and-register steps as getScormFolderActionContent, but as an Rx
     * subscriber that starts the work in onNext for each emitted download record. Errors are
     * ignored.
     */
    private Subscriber getScormSubscriberFolderActionContent(int folderId, int status,
                                                             int actionContentID, String actionContentUpdateDate, String actionContentName, String scormCourseId, String scormRegestrationId
    ) {
        return new Subscriber<CollectionResourceDownload>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CollectionResourceDownload csd) {
                // Same name derivation: the text between "offline" plus one separator and ".zip".
                int firstindex = csd.getVideoDownloadUrl().indexOf("offline");
                int lastindex = csd.getVideoDownloadUrl().indexOf(".zip");
                String name = csd.getVideoDownloadUrl().substring(firstindex + 8, lastindex);

                Data data = new Data.Builder().putInt("COLLECTION_ID", -1)
                        .putInt("Folder_ID", folderId)
                        .putInt("RESOURCE_ID", actionContentID)
                        .putString("UPDATE_DATE", actionContentUpdateDate)
                        .putString("KEY_URL", csd.getVideoDownloadUrl())
                        .putLong("KEY_FILE_SIZE", (long) 123)
                        .putString("KEY_NAME", name)
                        .putString("FILE_EXTENTION", "zip")
                        .build();

                WorkerUtil workerUtil = new WorkerUtil();
                workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
                    @Override
                    public void onProgressUpdate(int progress) {

                    }

                    @Override
                    public void onWorkStarted() {
                        ActionContent_Helper.patchCachedStatus(data.getInt("RESOURCE_ID", 0), -1, db);
                    }

                    @Override
                    public void onWorkComplete(@NonNull Data output) {
                        ScormFileManager.addPackageFromLocalZip(DeepSearchFragment.this, 2, name,
                                scormCourseId, scormRegestrationId, output.getString("KEY_URL"),
                                actionContentID, actionContentUpdateDate);
                        ActionContent_Helper.patchCachedStatus(actionContentID, 1, db);
                        ActionContent_Helper.patchCachedDate(actionContentID, output.getString("UPDATE_DATE"), db);

                    }

                    @Override
                    public void onAllWorkComplete() {

                    }


                });

                workerUtil.startOneTimeWork(getActivity(), data);


            }
        };
    }


    /**
     * The binding is cleared before super runs so that no later callback uses views from the
     * destroyed layout.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
