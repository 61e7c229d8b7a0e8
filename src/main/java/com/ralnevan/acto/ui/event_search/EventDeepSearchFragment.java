/*
 * Searches locally stored events and their sessions or activities as the user types, and shows the
 * matches in one RecyclerView under a two-tab bar. Tab 0 lists events and tab 1 lists agenda
 * items. The query text and selected tab are kept in default SharedPreferences, so they survive
 * navigation and are restored when the view is rebuilt. Each query rebuilds the adapter through
 * fillSearhedItems, then setupPageConfiguration replaces its linear layout manager with a grid
 * sized by orientation and screen size. Collection popups lead to share flows that either post to
 * the view model for a share link or open a share-attachment screen.
 */
package com.ralnevan.acto.ui.event_search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Telephony;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentEventFullSearchBinding;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.util.view.search.CustomSearchView;
import com.ralnevan.acto.viewmodel.EventSearchViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Acts as its own TextWatcher and editor-action listener for the search box, and as the callback
 * target for the adapters, the voice search dialog and the share screen.
 */
public class EventDeepSearchFragment extends BaseDeepFragment implements EventSearchListener, ShareAttachmentFragment.ShareAttachmentListener, ActoInterface.AudioSearchListener,
        TextWatcher, TextView.OnEditorActionListener {

    private int[] arrActionPackID;
    private String[] arrCollectionID;

    /**
     * View binding, valid only between onCreateView and onDestroyView, where it is set to null.
     */
    private FragmentEventFullSearchBinding binding;
    private EventSearchViewModel eventSearchViewModel;
    private ImageView closeButton;
    private CustomSearchView searchView;
    private TextView searchBox;

    private EventAdapter eventAdapter;
    /**
     * Results last shown on the events tab; each fill replaces the reference, and an empty query
     * clears it.
     */
    private ArrayList<Events> eventList = new ArrayList<>();
    private EventAgendaAdapter eventAgendaAdapter;
    private ArrayList<Events> agendaList = new ArrayList<>();

    /**
     * Opened when the fragment is constructed and passed to every Events_Helper and
     * CollectionResource_Helper lookup made by this fragment.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();

    /**
     * In-memory copy of the query, kept in step with the "event_searched_term" preference.
     */
    private String mQueryText = "";
    /**
     * Selected tab index, re-read from "event_search_current_tab" before each use; 0 is events and
     * 1 is agenda, matching the order the tabs are added.
     */
    private int currentTab = 0;
    /**
     * Parsed theme color, applied to the tab indicator and tab text.
     */
    private int themeColor = 0;

    /**
     * Maps the screenLayout size bits to a label that the grid sizing code compares against
     * "large" and "xlarge"; any unrecognised size returns "undefined" and is treated like a normal
     * screen.
     */
    private static String getDeviceSize(Context context) {
        String deviceSize;
        // Masking keeps only the size bits of screenLayout and drops the long/layout-direction
        // bits, so the switch sees one of the SCREENLAYOUT_SIZE constants or UNDEFINED.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                deviceSize = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                deviceSize = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                deviceSize = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                deviceSize = "xlarge";
                break;
            default:
                deviceSize = "undefined";
        }
        return deviceSize;
    }

    /**
     * Rebuilds the results for the stored tab and then picks a grid span from the new orientation.
     * The result is 3 columns for events in landscape on large or xlarge screens and 2 columns on
     * smaller ones. Events in portrait get 2 or 1 columns. The agenda tab always gets 1 column.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        // The tab is re-read from preferences rather than taken from the TabLayout, so the value
        // last saved by a tab change or navigation decides which list is loaded.
        currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("event_search_current_tab", 0);
        // Runs before the switch because the fill installs a linear layout manager, which the grid
        // set below must then replace.
        fillSearhedItems(currentTab, mQueryText, true);

        switch (currentOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (currentTab == 0) {
                    if (!getDeviceSize(requireActivity()).equals("large") && !getDeviceSize(requireActivity()).equals("xlarge")) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                        binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                    }
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (currentTab == 0) {
                    if (!getDeviceSize(requireActivity()).equals("large") && !getDeviceSize(requireActivity()).equals("xlarge")) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                        binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                    }
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                }
                break;
        }
    }

    /**
     * Same span rules as onConfigurationChanged, but driven by the MainActivity.orientationMode
     * static instead of a new Configuration; if that value is neither landscape nor portrait, the
     * linear manager set by the last fill stays in place.
     */
    private void setupPageConfiguration() {
        currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("event_search_current_tab", 0);
        // Example: landscape, events tab, a screen reporting SCREENLAYOUT_SIZE_NORMAL gives
        // "normal", so the first branch runs and a 2-column grid is set.
        if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentTab == 0) {
                if (!getDeviceSize(requireActivity()).equals("large") && !getDeviceSize(requireActivity()).equals("xlarge")) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                    binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                }
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
            }
        } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
            if (currentTab == 0) {
                if (!getDeviceSize(requireActivity()).equals("large") && !getDeviceSize(requireActivity()).equals("xlarge")) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
                }
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                binding.eventsRecyclerView.setLayoutManager(gridLayoutManager);
            }
        }
    }

    /**
     * Inflates the layout, wires the search bar, creates the view model and styles and fills the
     * tabs; restoring saved state and loading results wait until onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEventFullSearchBinding.inflate(inflater, container, false);

        // hideActionBar and bindSearch come from the base class and this class; bindSearch must
        // run after inflation because it reaches into binding.includeLayout.
        hideActionBar();
        bindSearch();

        eventSearchViewModel = new ViewModelProvider(this).get(EventSearchViewModel.class);

        // The voice button is shown only when UserManagement reports feature 131 for this user;
        // otherwise it is removed from layout with GONE.
        binding.includeLayout.btnVoiceSearch.setVisibility(UserManagement.isFeatureThere(131, requireActivity()) ? View.VISIBLE : View.GONE);

        // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
        // color it can parse.
        themeColor = Color.parseColor(UserManagement.getAppThemeColor(requireContext()));
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(themeColor);

        binding.tabsEventSearch.setSelectedTabIndicatorColor(themeColor);
        binding.tabsEventSearch.setTabTextColors(themeColor, themeColor);
        // Tabs are added in this order so that index 0 is events and index 1 is sessions or
        // activities, which is what fillSearhedItems switches on.
        binding.tabsEventSearch.addTab(binding.tabsEventSearch.newTab().setText(getString(R.string.events)));
        binding.tabsEventSearch.addTab(binding.tabsEventSearch.newTab().setText(getString(R.string.event_sessionactivity)));

        return binding.getRoot();
    }

    /**
     * Registers this fragment for text changes and IME actions, and routes the back, clear and
     * voice buttons to their handlers.
     */
    private void bindSearch() {
        binding.includeLayout.searchEditText.addTextChangedListener(this);
        binding.includeLayout.searchEditText.setOnEditorActionListener(this);
        binding.includeLayout.btnBack.setOnClickListener(view -> closeSearch());
        binding.includeLayout.btnCleanView.setOnClickListener(view -> clearSearch());
        binding.includeLayout.btnVoiceSearch.setOnClickListener(view -> startVoiceSearch());
    }

    /**
     * Restores the saved query and tab, then either shows an empty list or reruns the search. The
     * tab listener is attached only after the saved tab is selected, so restoring the selection
     * does not fire onTabSelected and does not write preferences again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty default means a first visit, or a visit after closeSearch removed the key,
        // opens with no results.
        mQueryText = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("event_searched_term", "");
        currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("event_search_current_tab", 0);
        // getTabAt returns null for an index outside the two added tabs, so the stored tab must be
        // 0 or 1.
        binding.tabsEventSearch.getTabAt(currentTab).select();

        // Blank or whitespace-only queries detach the adapter, leaving the list empty, instead of
        // running a search.
        if (mQueryText == null || mQueryText.trim().length() == 0 || mQueryText.equals("")) {
            eventList = new ArrayList<>();
            agendaList = new ArrayList<>();
            binding.eventsRecyclerView.setAdapter(null);
        } else {
            fillSearhedItems(currentTab, mQueryText, true);
            setupPageConfiguration();
        }

        // Switching tabs makes the new tab's label bold, saves the tab and query, and reruns the
        // search for the new tab with the same query.
        binding.tabsEventSearch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Walks the TabLayout's internal views: child 0 is the tab strip, its child at the
                // tab position is the tab view, and that view's child 1 is taken as the label
                // TextView; a different view structure would make these casts fail.
                ViewGroup vg = (ViewGroup) binding.tabsEventSearch.getChildAt(0);
                LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) vgTab.getChildAt(1);
                tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);

                // The tab and query are written before being read back so the preference values,
                // not the listener arguments, drive the reload below, the same way as in
                // onViewCreated.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("event_search_current_tab", binding.tabsEventSearch.getSelectedTabPosition()).apply();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("event_searched_term", mQueryText).apply();

                currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("event_search_current_tab", 0);
                mQueryText = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("event_searched_term", "");
                if (mQueryText == null || mQueryText.trim().length() == 0 || mQueryText.equals("")) {
                    eventList = new ArrayList<>();
                    agendaList = new ArrayList<>();
                    binding.eventsRecyclerView.setAdapter(null);
                } else {
                    fillSearhedItems(currentTab, mQueryText, true);
                    setupPageConfiguration();
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                ViewGroup vg = (ViewGroup) binding.tabsEventSearch.getChildAt(0);
                LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) vgTab.getChildAt(1);
                tabTextView.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Loads matches for a tab and, when firstTime is true, builds a new adapter and resets the
     * RecyclerView with a vertical linear layout manager. With false, it hands the new list to the
     * existing adapter instead. Every caller in this class passes true, so each search replaces
     * the adapter. Callers then run setupPageConfiguration to swap in a grid layout.
     */
    private void fillSearhedItems(int position, String queryText, boolean firstTime) {
        if (position == 0) {
            // The query runs on the local database with 0 as the first argument; the helper
            // returns the list that becomes eventList.
            eventList = Events_Helper.getEventList(0, db, queryText);
            if (firstTime) {
                eventAdapter = new EventAdapter(eventList, EventDeepSearchFragment.this);
                binding.eventsRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                binding.eventsRecyclerView.setAdapter(eventAdapter);
                // Fixed size tells the RecyclerView that item changes do not resize it, and the
                // view cache of 20 keeps that many off-screen item views ready for scrolling back.
                binding.eventsRecyclerView.setHasFixedSize(true);
                binding.eventsRecyclerView.setItemViewCacheSize(20);
                binding.eventsRecyclerView.setDrawingCacheEnabled(true);
                binding.eventsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            } else {
                eventAdapter.updateEvents(eventList);
            }
        } else if (position == 1) {
            // Agenda results come from the same database through a separate helper, with the same
            // 0 first argument and query text.
            agendaList = Events_Helper.getAgendaList(0, db, queryText);
            if (firstTime) {
                // The first adapter argument is null here; this fragment is passed as the listener
                // that receives item clicks.
                eventAgendaAdapter = new EventAgendaAdapter(null, agendaList, EventDeepSearchFragment.this);
                binding.eventsRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                binding.eventsRecyclerView.setAdapter(eventAgendaAdapter);
                binding.eventsRecyclerView.setHasFixedSize(true);
                binding.eventsRecyclerView.setItemViewCacheSize(20);
                binding.eventsRecyclerView.setDrawingCacheEnabled(true);
                binding.eventsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            } else {
                eventAgendaAdapter.updateAgendaList(agendaList);
            }
        }
    }

    /**
     * Inflates the search menu, sets the hint on the search field and raises the keyboard so
     * typing can start at once.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);

        binding.includeLayout.searchEditText.setHint(R.string.search);
        showSoftKeyBoard(binding.includeLayout.searchEditText);
    }

    /**
     * Leaving search removes both saved keys, so the next visit starts with an empty query on the
     * events tab, then hides the keyboard and goes back.
     */
    protected void closeSearch() {
        // Removal happens before onBackPressed so that the preference state is reset even if this
        // fragment's view is torn down during the back navigation.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("event_searched_term").apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("event_search_current_tab").apply();

        closeSoftKeyBoard(binding.includeLayout.searchEditText);
        requireActivity().onBackPressed();
    }

    /**
     * Setting empty text fires afterTextChanged, which takes the empty-query path and clears the
     * results and the clear button.
     */
    protected void clearSearch() {
        binding.includeLayout.searchEditText.setText("");
    }

    /**
     * Every edit, whether typed, cleared or set by voice search, reaches onAfterTextChanged and
     * reruns the search.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        onAfterTextChanged(editable);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs the live search for each text change: it trims, saves and searches the current tab, or
     * clears the list for an empty query. The clear button is shown only while there is text.
     */
    protected void onAfterTextChanged(CharSequence queryText) {
        // The trimmed text is saved, so "  gala " is stored and searched as "gala".
        queryText = queryText.toString().trim();

        // Saving on every change means navigation away and back restores the exact text, even
        // without a search action.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("event_searched_term", (String) queryText).apply();

        mQueryText = (String) queryText;
        currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("event_search_current_tab", 0);

        if (mQueryText == null || mQueryText.trim().length() == 0 || mQueryText.equalsIgnoreCase("")) {
            // Empty query: clear the results.
            binding.includeLayout.btnCleanView.setVisibility(View.GONE);
            eventList.clear();
            agendaList.clear();
            binding.eventsRecyclerView.setAdapter(null);
        } else {
            // Search the current tab with the query.
            binding.includeLayout.btnCleanView.setVisibility(View.VISIBLE);
            // Each keystroke with text rebuilds the adapter and layout manager for the current
            // tab.
            fillSearhedItems(currentTab, mQueryText, true);
            setupPageConfiguration();
        }
    }

    /**
     * Without RECORD_AUDIO, it only asks PermissionsHelper to request it, and the user must tap
     * again after granting. With the permission, it hides the keyboard and opens
     * VoiceSearchDialog.
     */
    protected void startVoiceSearch() {
        // ContextCompat.checkSelfPermission compares the runtime grant state; anything other than
        // PERMISSION_GRANTED takes the request path.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkAudioSearchPermision(getActivity());
        } else {
            closeSoftKeyBoard(binding.includeLayout.searchEditText);

            // The listener is set after show, and the dialog later calls setSearchText on this
            // fragment with the recognised text.
            final VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
            voiceSearchDialog.show(requireActivity().getSupportFragmentManager(), "VoiceSearchDialog");
            voiceSearchDialog.setSearchListener(EventDeepSearchFragment.this);
        }
    }

    /**
     * Receives recognised speech; setting the text fires afterTextChanged, so the search runs
     * without a further action.
     */
    @Override
    public void setSearchText(String searchText) {
        binding.includeLayout.searchEditText.setText(searchText);
        // Places the cursor after the inserted text so that further typing appends to it.
        binding.includeLayout.searchEditText.setSelection(binding.includeLayout.searchEditText.getText().length());
    }

    /**
     * Handles the keyboard's search key by running the same save and search steps as text changes,
     * using the field's current text.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Unlike onAfterTextChanged, this copy is not trimmed, so surrounding spaces are saved and
        // passed to the search as typed.
        mQueryText = v.getText().toString();
        // Returning true for the search action consumes the key so the editor does nothing
        // further, and any other action is passed on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Saving before the search keeps the preference in step with what is shown, for the
            // tab listener and onViewCreated to restore.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("event_searched_term", mQueryText).apply();
            currentTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("event_search_current_tab", 0);

            if (mQueryText == null || mQueryText.trim().length() == 0 || mQueryText.equalsIgnoreCase("")) {
                // Empty query: clear the results.
                eventList.clear();
                agendaList.clear();
                binding.eventsRecyclerView.setAdapter(null);
            } else {
                // Search the current tab with the query.
                fillSearhedItems(currentTab, mQueryText, true);
                setupPageConfiguration();
            }
            return true;
        }
        return false;
    }

    private void loadActionPacks(int[] arrActionPackID) {
        bindObservableAndSubscribe(BackendManager.getInstance().getActionPackBulk(arrActionPackID), getActionPackSubscriber());
    }

    private Subscriber<List<ActionPack>> getActionPackSubscriber() {
        return new Subscriber<List<ActionPack>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ActionPack> actionPackList) {

            }
        };
    }

    /**
     * Turns each Integer into its decimal string, so [3, 12] becomes {"3", "12"}; a null element
     * would throw on intValue.
     */
    private String[] getArrayOfCollIDs(ArrayList<Integer> list) {
        String[] arr = new String[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = "" + list.get(i).intValue();
        }
        return arr;
    }

    /**
     * Unboxes each Integer into a primitive array of the same length; an empty list gives an empty
     * array, and a null element throws on unboxing.
     */
    private int[] getArrayOfIDs(ArrayList<Integer> list) {
        int[] arr = new int[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    private void convertSearchableItems() {
    }

    /**
     * Saves the selected tab and query before each navigation so that onViewCreated can restore
     * the same results when the user returns.
     */
    @Override
    public void openFragment(Fragment fragment) {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("event_search_current_tab", binding.tabsEventSearch.getSelectedTabPosition()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("event_searched_term", mQueryText).apply();
        super.openFragment(fragment);
    }

    @Override
    public void removeProgress() {

    }

    /**
     * Link targets go through openFragment, so the search state is saved for them too.
     */
    @Override
    public void openLinkFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void attachmentShared() {

    }

    /**
     * Builds the popup for a collection's more button with share options, and hides editFolder.
     * Both share choices first check that the collection has shareable resources, and show an
     * error alert when the list is empty.
     */
    @Override
    public void clickCollectionMenu(Collection collection, ImageView moreImageView) {
        PopupMenu popup = new PopupMenu(requireActivity(), moreImageView);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.my_resource_folder_popup, popup.getMenu());

        MenuItem item = popup.getMenu().findItem(R.id.editFolder);
        // Each visible item's title is passed through MenuTextAppearance, defined outside this
        // file, before the popup is shown.
        item.setTitle(MenuTextAppearance(item.getTitle().toString()));

        item = popup.getMenu().findItem(R.id.single_share);
        item.setTitle(MenuTextAppearance(item.getTitle().toString()));
        item = popup.getMenu().findItem(R.id.multi_share);
        item.setTitle(MenuTextAppearance(item.getTitle().toString()));
        item = popup.getMenu().findItem(R.id.downloadCollection);
        item.setTitle(MenuTextAppearance(item.getTitle().toString()));
        popup.getMenu().findItem(R.id.editFolder).setVisible(false);

        //Set ActionContent for share
        ActionContent actionContent = new ActionContent();
        // The ActionContent carries the collection id as its action pack id and zeros for content,
        // template and milestone, so the share handlers take their action-pack-only branches.
        actionContent.setContentName(collection.getCollectionName());
        actionContent.setContentID(0);
        actionContent.setActionContentTemplateID(0);
        actionContent.setActionPackID(collection.getId());
        actionContent.setMilestoneID(0);
        actionContent.setUserDownloadId(1);

        // The listener always returns true, marking every click as handled, including items with
        // no case here.
        popup.setOnMenuItemClickListener(item1 -> {
            switch (item1.getItemId()) {
                case R.id.single_share: {
                    // Shareable resources are looked up in the local database by collection id
                    // each time an item is clicked.
                    List<Integer> resourseShareableList = CollectionResource_Helper.getResourseShareableList(collection.getId(), db);
                    if (resourseShareableList.size() > 0) {
                        openShareAttachmentOptionsEmailDialog(actionContent);
                    } else {
                        SweetAlert.createSweetErrorMessage(getContext(), getString(R.string.user_error),
                                        getString(R.string.share_attachment_not_selected))
                                .setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                                .show();
                    }
                    break;
                }
                case R.id.multi_share: {
                    List<Integer> resourseShareableList = CollectionResource_Helper.getResourseShareableList(collection.getId(), db);
                    if (resourseShareableList.size() > 0) {
                        openShareAttachmentOptionsOtherDialog(actionContent);
                    } else {
                        SweetAlert.createSweetErrorMessage(getContext(), getString(R.string.user_error),
                                        getString(R.string.share_attachment_not_selected))
                                .setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                                .show();
                    }
                    break;
                }
            }
            return true;
        });

        popup.show();
    }

    /**
     * Requests a share link from the view model, then offers a chooser for the link. The share
     * type is picked by which single id is nonzero: 0 for content, 1 for template, 2 for action
     * pack and 3 for milestone. A collection with id 7 has only the action pack id set, so only
     * type 2 is posted.
     */
    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent mActionContent) {
        // The view model takes resource and template ids as arrays, so each is wrapped in a
        // one-element array.
        int[] rIds = new int[1];
        rIds[0] = mActionContent.getContentID();
        int[] atIds = new int[1];
        atIds[0] = mActionContent.getActionContentTemplateID();
        int apIds = mActionContent.getActionPackID();
        int msIds = mActionContent.getMilestoneID();

        // The four tests are checked independently, so every test that holds posts a request; when
        // all four ids are zero, all four match.
        if (mActionContent.getActionContentTemplateID() == 0 && mActionContent.getActionPackID() == 0 && mActionContent.getMilestoneID() == 0) {
            eventSearchViewModel.postShareMyResources(rIds, atIds, apIds, msIds, 0);
        }
        if (mActionContent.getContentID() == 0 && mActionContent.getActionPackID() == 0 && mActionContent.getMilestoneID() == 0) {
            eventSearchViewModel.postShareMyResources(rIds, atIds, apIds, msIds, 1);
        }
        if (mActionContent.getContentID() == 0 && mActionContent.getActionContentTemplateID() == 0 && mActionContent.getMilestoneID() == 0) {
            eventSearchViewModel.postShareMyResources(rIds, atIds, apIds, msIds, 2);
        }
        if (mActionContent.getContentID() == 0 && mActionContent.getActionContentTemplateID() == 0 && mActionContent.getActionPackID() == 0) {
            eventSearchViewModel.postShareMyResources(rIds, atIds, apIds, msIds, 3);
        }

        // The response arrives through LiveData tied to the view lifecycle, so it is not delivered
        // after the view is destroyed.
        eventSearchViewModel.postShareMyResourcesResponse().observe(getViewLifecycleOwner(), collectionRepo -> {
            if (collectionRepo.getMapStringObject() != null) {
                Map<String, Object> map = collectionRepo.getMapStringObject();
                // Only the first entry's key is checked to detect an error; iterator().next()
                // throws on an empty map, so a non-null map must hold at least one entry.
                String key = map.entrySet().iterator().next().getKey();
                if (key.equals("error")) {
                    SweetAlert.createSweetErrorMessage(getContext(), getString(R.string.user_error),
                                    getString(R.string.share_attachment_not_selected))
                            .setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                            .show();
                } else {
                    // A non-error map must contain "share_link", or toString on the missing value
                    // throws.
                    String shareUrl = map.get("share_link").toString();
                    // Example: content name "Summit" and link L give the text "Summit:  L", sent
                    // as EXTRA_TEXT by every share intent.
                    String sharedLinkWithText = mActionContent.getContentName() + ":  " + shareUrl;
                    List<Intent> list = new ArrayList<>();

                    Intent defaultShareIntent;
                    defaultShareIntent = new Intent(Intent.ACTION_SEND);
                    defaultShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    defaultShareIntent.putExtra(Intent.EXTRA_TEXT, sharedLinkWithText);
                    defaultShareIntent.setType("*/*");
                    defaultShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    //region SMS
                    String defSmsApp = Telephony.Sms.getDefaultSmsPackage(getActivity());
                    // getDefaultSmsPackage returns null when no default SMS app is set, and
                    // setPackage(null) then leaves this intent without a target package.
                    Intent shareIntentSms = new Intent(Intent.ACTION_SEND);
                    shareIntentSms.setPackage(defSmsApp);
                    shareIntentSms.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntentSms.setType("text/x-vcard");
                    shareIntentSms.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    shareIntentSms.putExtra(Intent.EXTRA_TEXT, sharedLinkWithText);
                    shareIntentSms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //endregion

                    //region WHATSAPP
                    Intent shareIntentWhatsApp = new Intent(Intent.ACTION_SEND);
                    // Targets WhatsApp by its package name; an intent for an app that is not
                    // installed does not resolve.
                    shareIntentWhatsApp.setType("text/plain");
                    shareIntentWhatsApp.setPackage("com.whatsapp");
                    shareIntentWhatsApp.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    shareIntentWhatsApp.putExtra(Intent.EXTRA_TEXT, sharedLinkWithText);
                    shareIntentWhatsApp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    //endregion

                    //region PRINT
                    Uri print = Uri.parse("/data/data/com.ralnevan.acto/files/attachments/" + mActionContent.getContentFileName());
                    Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
                    printIntent.setDataAndType(print, "text/plain");
                    //endregion

                    list.add(shareIntentWhatsApp);
                    // WhatsApp, SMS and the generic intent are offered as initial choices in that
                    // order, ahead of the apps the chooser resolves for the generic intent.
                    list.add(shareIntentSms);
                    list.add(defaultShareIntent);

                    Intent chooser = Intent.createChooser(defaultShareIntent, getString(R.string.share_attachment));
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, list.toArray(new Parcelable[list.size()]));
                    // Launched with request code 100.
                    startActivityForResult(chooser, 100);
                }
            } else if (collectionRepo.getError() != null) {
                SweetAlert.createSweetErrorMessage(getContext(), getString(R.string.user_error),
                                getString(R.string.share_attachment_not_selected))
                        .setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                        .show();
            }
        });
    }

    /**
     * Opens the share screen with the one id that matches the ActionContent's shape, passing 0 for
     * the others along with the content name. A collection with id 7, and content, template and
     * milestone all 0, matches only the third test, so it passes 7 in the action pack slot.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent mActionContent) {
        // The content id is passed in two cases: only content is set, or template is 0 while pack,
        // milestone and content are all nonzero.
        if ((mActionContent.getActionContentTemplateID() == 0 && mActionContent.getActionPackID() == 0 && mActionContent.getMilestoneID() == 0) ||
                (mActionContent.getActionContentTemplateID() == 0 && mActionContent.getActionPackID() != 0
                        && mActionContent.getMilestoneID() != 0 && mActionContent.getContentID() != 0)) {
            // ShareAttachmentFragment gets this fragment as its listener; attachmentShared is its
            // callback here.
            openFragment(ShareAttachmentFragment.getInstance("single", EventDeepSearchFragment.this, mActionContent.getContentID(), 0, 0, 0, 55, mActionContent.getContentName()));
        }
        if (mActionContent.getContentID() == 0 && mActionContent.getActionPackID() == 0 && mActionContent.getMilestoneID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", EventDeepSearchFragment.this, 0, mActionContent.getActionContentTemplateID(), 0, 0, 55, mActionContent.getContentName()));
        }
        if (mActionContent.getContentID() == 0 && mActionContent.getActionContentTemplateID() == 0 && mActionContent.getMilestoneID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", EventDeepSearchFragment.this, 0, 0, mActionContent.getActionPackID(), 0, 55, mActionContent.getContentName()));
        }
        if (mActionContent.getContentID() == 0 && mActionContent.getActionContentTemplateID() == 0 && mActionContent.getActionPackID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", EventDeepSearchFragment.this, 0, 0, 0, mActionContent.getMilestoneID(), 55, mActionContent.getContentName()));
        }
    }

    @Override
    public void openPdfFullscreen(CollectionResource collectionResource) {
        openFragment(PdfFullscreenFragment.getInstance(collectionResource));
    }

    /**
     * Creates a progress dialog, fetches the collection resource for the parent template file and
     * opens it full screen. On error, it shows the message and sends MainActivity to the action
     * packs screen.
     */
    @Override
    public void openTemplateAttachments(int parentTempFileID) {
        // The dialog is dismissed in both result branches, but neither runs if the LiveData never
        // emits.
        SweetAlertDialog pDialog = SweetAlert.createSweetProgress(getContext());

        // Observed with the view lifecycle, so a result arriving after onDestroyView is dropped.
        eventSearchViewModel.getActionContentForCollectionResources(parentTempFileID).observe(getViewLifecycleOwner(), actionRepo -> {
            if (actionRepo.getCollectionResource() != null) {
                openFragment(AttachmentFullScreenFragment.getInstance(actionRepo.getCollectionResource(), 0));
                pDialog.dismiss();
            } else if (actionRepo.getError() != null) {
                SweetAlert.createSweetProgress(getContext()).dismiss();
                pDialog.dismiss();
                SweetAlert.createSweetAlert(getActivity(), actionRepo.getError());
                ((MainActivity) requireActivity()).openMyActionPacksFragment();
            }
        });
    }

    /**
     * Video screens also go through openFragment, so search state is saved before they open.
     */
    @Override
    public void openVideoFragment(Fragment videoFrag) {
        openFragment(videoFrag);
    }

    /**
     * Opens an action pack overview only while the activity's fragment manager has not saved its
     * state; taps after that point, for example during shutdown, are ignored.
     */
    @Override
    public void openOverview(int actionPackID, int userActionPackDownloadID) {
        if (!requireActivity().getSupportFragmentManager().isStateSaved()) {
            openFragment(OverviewFragment.getInstance(actionPackID, userActionPackDownloadID));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each pause reports the time spent on this page for the event search page id, then resets the
     * base class's timer fields so the next visible period is counted from zero.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The report is sent asynchronously with enqueue, and SimpleCallbackObject receives its
        // result.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_SEARCH_PAGE_ID, "Event Search page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dropping the binding releases the view tree; callbacks that reach this fragment after this
     * point must not touch binding.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Returns null, so no toolbar title is supplied from this screen.
     */
    @Override
    public String getToolbarTitle() {
        return null;
    }
}
