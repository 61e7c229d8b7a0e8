package com.ralnevan.acto.ui.my_resources;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Telephony;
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
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Data;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.CollectionTemplate_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResourcesDownload;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.FolderVideoDownload;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.data.models.OnboardVideoDetails;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.FragmentMyResourcesBinding;
import com.ralnevan.acto.repository.MyResourcesRepo;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.OnBoardVideoFragment;
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.offline.WorkerUtil;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.ralnevan.acto.util.view.list.RecyclerViewSpacesItemDecoration;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.viewmodel.LessonDetailViewModel;
import com.ralnevan.acto.viewmodel.MyResourcesViewModel;
import com.ralnevan.acto.viewmodel.UserOnBoardViewModel;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * My Resources screen: browses collections and folders, with search controls.
 *
 * Screen that lists the user's collections and folders, with their resources in a grid below, and
 * can rebuild on search, tab change, pull-to-refresh and folder caching.
 *
 * Screen listing the user's collections and folders, each with its resources. The view mode drives
 * the grid column count, and the data mode is passed to every helper query.
 *
 * Lists collections, folders and their resources, and starts or removes offline copies of them.
 * row_ID picks the source of a resource row: 1 is the folder side (FolderResources_Helper and
 * ActionContent_Helper), 2 the collection side (CollectionResource_Helper).
 *
 * Fragment for the user's resources. This part caches a folder's resources for offline use or
 * removes them, through the helpers on the shared database and FileUtil.
 *
 * MyResourcesFragment is to manage the user's personal resources data by creating their own folders and collections <br/>
 *
 * Screen that lists the user's resources under a collections tab and a folders tab. It also hosts
 * the folder edit dialog, the share flows, attachment downloads and image loading for its
 * adapters.
 */
public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener,
        FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection, ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener,
        TextView.OnEditorActionListener, TextWatcher {

    /**
     * View binding of the screen layout, set in onCreateView and set to null in onDestroyView. The
     * search controls are reached through it directly rather than through the cached fields below.
     */
    private FragmentMyResourcesBinding binding;
    /**
     * Grid of the current level's resources. Its column count is set again from the view mode
     * every time its adapter is replaced: 1 or 2 in portrait, 1 or 4 in landscape.
     */
    ExpandedGridView listResource;
    /**
     * The icons without a suffix sit in the child-list header and the ones ending in 1 sit in the
     * resource header. Opening or closing the resource section shows one pair and hides the other.
     */
    ImageView imgSortRecView, imgHome, imgSortRecData, imgAddFolder, imgDownloadRootFolder, imgSortRecView1, imgSortRecData1;
    RecyclerView pathRecyclerView, myResourceRecyclerView;
    /**
     * resourceHeader is the header bar of the resource section. Its RelativeLayout rules switch
     * between pinned to the parent bottom while the section is closed and placed below the child
     * list while it is open.
     */
    LinearLayout resourcesPathLayout, resourceHeader;
    TextView txtResourceType, txtContentType, txtContentType1, emptyTextView;
    RelativeLayout folderLayout;
    SwipeRefreshLayout swipeContainer;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private Folder currentFolder;
    private Folder parentFolder;
    private CollectionsAdapter collectionsAdapter;
    private FoldersAdapter foldersAdapter;
    /**
     * -1 marks an id that is not yet known. The root ids are filled from the helpers' root
     * lookups, and tests such as currentFolderID == rootFolderID decide whether a refresh reloads
     * the whole tree or only requeries one level.
     */
    private int currentFolderID = -1, rootFolderID = -1, currentCollectionID = -1, rootCollectionID = -1;
    /**
     * Per-type counts built while scanning a folder or collection for offline caching; when every
     * count of a side is zero, only images (or nothing) were found and the status is written at
     * once instead of queuing work. currentTab is the tab id restored from preferences and is
     * checked next to currentTabTag.
     */
    private int foldersAudioCount, foldersVideoCount, collectionAudioCount, collectionsVideoCount,
            currentTab, foldersScormCount, collectionScormCount, foldersAttachmentCount, collectionsAttachmentCount, selectedLanguageId;
    private UserOnBoardViewModel userOnBoardViewModel;
    /**
     * createFolder and updateFolder are set as opposites by the folder dialogs and the click
     * handler. downloadingData stops downloadFolders and downloadCollections from starting a
     * second reload while one is running.
     */
    private boolean createFolder, updateFolder, downloadingData;
    /**
     * Permission value for My Resources, read once in onCreateView and handed to every
     * FolderResourcesCursorAdapter; collection adapters do not take it.
     */
    private String permission;
    /**
     * collectionList1 and folderList1 hold the child nodes on screen. collectionList and
     * folderList gather each list emitted by the load observables, so all of them can be replayed
     * to a subscriber through Observable.from.
     */
    private ArrayList<Collection> collectionList1;
    private ArrayList<Folder> folderList1;
    private ArrayList<ArrayList<Folder>> folderList;
    private ArrayList<ArrayList<Collection>> collectionList;
    private FoldersPathAdapter foldersPathAdapter;
    private CollectionsPathAdapter collectionsPathAdapter;
    /**
     * Height taken from the myreources_path_height dimension, used for every
     * LinearLayout.LayoutParams the path row and the content-type label get when their weights
     * change.
     */
    private int pathLayoutHeight = 0;
    private LessonDetailViewModel lessonDetailViewModel;
    private MyResourcesViewModel myResourcesViewModel;
    private AlertDialog alertDialog;
    /**
     * Id returned by the most recent DownloadManager.enqueue call; the completion receiver queries
     * the download manager with this id.
     */
    private long enqueue;
    /**
     * Builder and dialog of the folder create or edit popup, kept in fields so the dialog buttons
     * can dismiss it; switching tabs sets both back to null.
     */
    private AlertDialog.Builder builder;
    private DownloadManager dm;
    /**
     * View mode: 1 is a one-column list, 2 is a grid of two columns in portrait and four in
     * landscape. 0, the preference default, is treated as 2 wherever a column count is derived.
     */
    private int selectedViewMode = 2;
    /**
     * Sort mode written by sortData: 1 for the az item, 2 for za, 3 for newOld and 4 for oldNew.
     * It is passed unchanged to every helper query.
     */
    private int selectedDataMode = 1;
    /**
     * Download item of the last folder or collection popup. Its title names the action the next
     * tap performs: enable, disable or the running download.
     */
    private MenuItem downloadCollection;
    /**
     * Status the next download tap passes to cacheFolder or cacheCollection. The popups turn a
     * stored 0 into 1 and a stored 1 into 0, and keep -1 while a download runs.
     */
    private int downloadedStatus;
    private Collection currentCollection, rootCollection;
    /**
     * Created and registered on the first attachment download and unregistered in onDestroy, so
     * one receiver serves every later download of this fragment.
     */
    private BroadcastReceiver receiver;

    private Menu menu;
    /**
     * Queues of pending downloads filled by cacheFolder and cacheCollection and by the video and
     * SCORM callbacks. The menu handlers create them fresh before each run, and the finish methods
     * empty them once their Data batch is built.
     */
    private ArrayList<FolderResourcesDownload> folderResourcesDownloadsList;
    private ArrayList<CollectionResourceDownload> resourceDownloadsList;
    /**
     * Shared database from BackendManager, opened when the object is constructed so the Collection
     * constructor can already query it.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * Live search text. The search field sets it, and every collection or folder click resets it
     * to the empty string.
     */
    private String currentQueryText = "";
    /**
     * Search term restored from the searched_term preference in onViewCreated; a non-blank value
     * rebuilds the screen as search results instead of a tree level.
     */
    private String searchedTerm;
    /**
     * Active tab as a menu item id. The tab tests also accept 0 as collections and 1 as folders.
     */
    private int currentTabTag = R.id.filter_collections;

    EditText searchEditText;

    /**
     * Used when no collection is preselected: every id starts at -1 and the tab and search state
     * come from preferences in onViewCreated.
     */
    public MyResourcesFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Opens the screen on a given collection. The row is read again from the database by id, so
     * currentCollection holds the stored values rather than the passed object. A null collection
     * leaves the ids at -1, as in the no-argument constructor.
     */
    public MyResourcesFragment(Collection collection) {
        if (collection != null) {
            this.currentCollection = Collection_Helper.getCollectionFromID(collection.getId(), db);
            currentCollectionID = collection.getId();
        }
    }

    /**
     * Tags 0 and filter_collections give the collections title and tags 1 and filter_folders give
     * the folders title; any other tag falls back to the collections title.
     */
    @Override
    public String getToolbarTitle() {
        if (currentTabTag == R.id.filter_collections || currentTabTag == 0){
            return getString(R.string.collections);
        } else if (currentTabTag == R.id.filter_folders || currentTabTag == 1) {
            return getString(R.string.folders);
        } else {
            return getString(R.string.collections);
        }
    }

    /**
     * Takes focus on every resume so the key listener gets the back key. Only ACTION_UP is
     * handled, so one press acts once, and the key is consumed, so
     * navigateToParentCollectionOrFolder alone decides between going up a level and leaving the
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                navigateToParentCollectionOrFolder();
                return true;
            }
            return false;
        });
    }


    /**
     * The ViewModels are scoped to this fragment, so their share and download live data outlive a
     * view rebuild but not the fragment itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        lessonDetailViewModel = new ViewModelProvider(this).get(LessonDetailViewModel.class);
        myResourcesViewModel = new ViewModelProvider(this).get(MyResourcesViewModel.class);
    }

    /**
     * Inflates the layout without a parent, caches the views, wires the search bar and starts the
     * onboarding check. permission is read last; the folder adapters built later in onViewCreated
     * rely on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyResourcesBinding.inflate(inflater, null, false);

        showActionBar();

        bindViews();
        bindSearchViews();
        int color = Color.parseColor(UserManagement.getAppThemeColor(requireContext()));

        final GradientDrawable drawable = new GradientDrawable();

        drawable.setColor(color);

        // A stored language id of 0 means no language has been picked yet.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        selectedLanguageId = sharedPreferences.getInt("selected_language_id", 0);

        userOnBoardViewModel = new ViewModelProvider(this).get(UserOnBoardViewModel.class);

        // When the user's record says My Resources onboarding is still 0, a language picker is
        // shown first if no language is stored, with this fragment as its OnBoardVideoListener.
        // With a language stored the video is shown directly. The picker is not cancelable, so the
        // user must choose. A null record shows nothing.
        userOnBoardViewModel.getUserOnBoardedStatus(UserManagement.retrieveUserProfile(requireActivity()).getUserID()).observe(this.getViewLifecycleOwner(), user -> {
            if (user != null && user.getMyResourcesOnboarded() == 0) {
                if (selectedLanguageId == 0) {
                    LanguageSelectFragment fragment = new LanguageSelectFragment();
                    fragment.setOnBoardVideoListener(this);
                    fragment.show(requireActivity().getSupportFragmentManager(), null);
                    fragment.setCancelable(false);
                } else {
                    showOnBoardVideo(getActivity());
                }
            }

        });

        permission = UserManagement.getUserMyResourcesPermission(requireActivity());

        return  binding.getRoot();
    }

    /**
     * Copies the binding views into fields so the many layout methods reach them without going
     * through the binding.
     */
    private void bindViews() {
        pathRecyclerView = binding.pathRecyclerView;
        myResourceRecyclerView = binding.myResourceRecyclerView;
        resourcesPathLayout = binding.fndFolderPathLayout;
        folderLayout = binding.fndFolderLayout;
        txtResourceType = binding.txtResourceType;
        txtContentType = binding.txtContentType;
        txtContentType1 = binding.txtContentType1;
        imgSortRecView = binding.imgSortRecView;
        imgSortRecView1 = binding.imgSortRecView1;
        imgSortRecData = binding.imgSortRecData;
        imgSortRecData1 = binding.imgSortRecData1;
        imgAddFolder = binding.imgAddFolder;
        imgDownloadRootFolder = binding.imgDownloadRootFolder;
        resourceHeader = binding.fndResourcesLayout;
        imgHome = binding.imgHome;
        listResource = binding.myResourceList;
        swipeContainer = binding.swipeContainer;
        emptyTextView = binding.messageEmpty;
    }

    /**
     * This fragment is both the editor-action listener, for the keyboard search key, and the
     * TextWatcher, for the live search in afterTextChanged. The back, clear and voice buttons of
     * the search bar call closeSearch, clearSearch and startVoiceSearch.
     */
    private void bindSearchViews() {
        searchEditText = binding.includeLayout.searchEditText;
        binding.includeLayout.searchEditText.setOnEditorActionListener(this);
        binding.includeLayout.searchEditText.addTextChangedListener(this);
        binding.includeLayout.searchEditText.setHint(getResources().getString(R.string.search));
        binding.includeLayout.btnBack.setOnClickListener(view -> closeSearch());
        binding.includeLayout.btnCleanView.setOnClickListener(view -> clearSearch());
        binding.includeLayout.btnVoiceSearch.setOnClickListener(view -> startVoiceSearch());
    }


    /**
     * Rebuilds the screen from saved state. The feature checks pick the tab: with 127 and 145 both
     * on, the tab the state points to is built; with only 145 the collections tab is forced; with
     * only 127 the folders tab. Within a tab a non-blank saved search shows results across all
     * nodes, the root id loads the tree asynchronously, and any other id shows that node's
     * children and resources. The sort, expand, download and pull-to-refresh listeners are
     * attached after that.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The path row height is read once here and reused by every weight change of the path row
        // and the content-type label.
        pathLayoutHeight = (int) getResources().getDimension(R.dimen.myreources_path_height);

        // The three saved values are written by the item click listener and the click handlers,
        // and are removed by refreshes and tab switches, so after a refresh the screen starts
        // unsearched on the default tab.
        searchedTerm=PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("searched_term","");
        currentTab=PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab_tag",0);
        // A sort mode never chosen reads as 0, and the helpers receive that 0 unchanged.
        selectedDataMode=PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode",0);

        // Keeps the view mode out of 0, which would otherwise become a column count of zero below.
        if (selectedViewMode == 0) selectedViewMode = 2;

        // With both feature checks passing, both tabs exist, and the tab follows currentTabTag or
        // the saved currentTab.
        if (UserManagement.isFeatureThere(127, requireContext()) && UserManagement.isFeatureThere(145, requireContext())) {

            // currentTabTag starts as filter_collections, so the collections tab is built unless
            // the field was changed before the view was created again.
            if (currentTabTag == R.id.filter_collections || currentTabTag == 0 || currentTab == R.id.filter_collections) {

                // The tag is normalised to the menu id, so later tests need not also accept 0.
                currentTabTag=R.id.filter_collections;

                // Folders cannot be created from the collections tab; INVISIBLE hides the add
                // button but keeps its room in the header row.
                imgAddFolder.setVisibility(View.INVISIBLE);
                // A blank or whitespace-only saved term counts as no search; the trimmed length
                // test alone decides.
                if (searchedTerm.length()>0 && searchedTerm.trim().length()>0) {

                    swipeContainer.setRefreshing(false);

                    // Search mode: the collection list is whatever the search observable over all
                    // collections emits with the saved term and sort mode. Completion and errors
                    // are ignored, and the subscriber only stores the list.
                    Collection_Helper.getObservableCollectionList(db, searchedTerm,selectedDataMode).subscribe(new Subscriber<ArrayList<Collection>>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onNext(ArrayList<Collection> collectionList2) {
                            collectionList1 = collectionList2;
                        }
                    });

                    // The path adapter and the child adapter are given to each other, so a click
                    // in either can update the other; both links are set before
                    // updateChildCollections draws the list.
                    collectionsPathAdapter = new CollectionsPathAdapter(this, collectionList1, resourcesPathLayout);
                    collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                    setCollectionFoldersLandscapeMode(selectedViewMode);
                    myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    myResourceRecyclerView.setAdapter(collectionsAdapter);
                    pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    pathRecyclerView.setAdapter(collectionsPathAdapter);
                    collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
                    collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);

                    // currentCollection may still be null here; the adapter receives it as the
                    // parent of the listed nodes.
                    collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);

                    // Resource search across every collection, filtered by the saved term and
                    // ordered by the sort mode.
                    Cursor cursorLoader = CollectionResource_Helper.getCollectionResourcesSearchCursor(db,searchedTerm,selectedDataMode);

                    // The adapter keeps the view mode, current id, tab and query for its rows;
                    // changeCursor then hands it the result set.
                    collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag,currentQueryText);
                    collectionResourcesCursorAdapter.changeCursor(cursorLoader);

                    listResource.setAdapter(collectionResourcesCursorAdapter);
                    listResource.setExpanded(false);

                    // Landscape uses four columns for grid mode (2, or 0 when unset) and one
                    // column for list mode; portrait uses the view mode number itself. Example:
                    // view mode 2 gives four columns in landscape and two in portrait, view mode 1
                    // gives one column in both.
                    if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                        if(selectedViewMode==2||selectedViewMode==0){
                            listResource.setNumColumns(4);
                        }else{
                            listResource.setNumColumns(1);
                        }
                    }else{
                        listResource.setNumColumns(selectedViewMode);
                    }
                    swipeContainer.setRefreshing(false);
                    // Sets the header and controls from how many child collections and resources
                    // were found; a saved resource_opened of 1 reopens the resource section
                    // instead.
                    filternestedCollectionsAndResources(collectionList1,cursorLoader);
                } else {
                    // At the root the resource grid starts hidden. loadCollections fills the tree
                    // asynchronously, and initCollectionResources points the resource adapter at
                    // the root collection right away.
                    if (currentCollectionID == rootCollectionID) {

                        listResource.setVisibility(View.GONE);
                        loadCollections();
                        initCollectionResources();
                    } else {
                        swipeContainer.setRefreshing(false);


                        // Below the root only the current collection's direct children are listed,
                        // with the saved sort mode.
                        collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db,selectedDataMode);

                        collectionsPathAdapter = new CollectionsPathAdapter(this, collectionList1, resourcesPathLayout);
                        collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                        setCollectionFoldersLandscapeMode(selectedViewMode);
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                        myResourceRecyclerView.setAdapter(collectionsAdapter);
                        pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        pathRecyclerView.setAdapter(collectionsPathAdapter);
                        collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
                        collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);

                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);

                        // The saved term is blank on this path, so this is the plain resource list
                        // of the current collection.
                        Cursor cursorLoader = CollectionResource_Helper.getCollectionResourcesCursor(db,searchedTerm,currentCollectionID,selectedDataMode);

                        collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag,currentQueryText);
                        collectionResourcesCursorAdapter.changeCursor(cursorLoader);

                        listResource.setAdapter(collectionResourcesCursorAdapter);
                        listResource.setExpanded(false);

                        if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                            if(selectedViewMode==2){
                                listResource.setNumColumns(4);
                            }else{
                                listResource.setNumColumns(1);
                            }
                        }else{
                            listResource.setNumColumns(selectedViewMode);
                        }
                        swipeContainer.setRefreshing(false);

                        filternestedCollectionsAndResources(collectionList1,cursorLoader);
                    }
                }
                // Refreshing is switched off again on every path, including the asynchronous root
                // load, so a spinner left from a previous pull does not stay on screen.
                swipeContainer.setRefreshing(false);
            } else if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders || currentTabTag == 1) {
                listResource.setVisibility(View.VISIBLE);
                // The add-folder button is visible only in the folders tab; offline it is hidden
                // again by the layout method.
                imgAddFolder.setVisibility(View.VISIBLE);

                if (searchedTerm.length()>0 && searchedTerm.trim().length()>0) {
                    listResource.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);

                    // Search mode for folders: every folder in the tree whose data matches the
                    // saved term, ordered by the sort mode.
                    folderList1 = Folder_Helper.getFolderList(db, searchedTerm,selectedDataMode);
                    foldersPathAdapter = new FoldersPathAdapter(this, folderList1, resourcesPathLayout);
                    foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                    setCollectionFoldersLandscapeMode(selectedViewMode);
                    myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    myResourceRecyclerView.setAdapter(foldersAdapter);
                    pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    pathRecyclerView.setAdapter(foldersPathAdapter);
                    foldersPathAdapter.setFolderAdapter(foldersAdapter);
                    foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);

                    foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);

                    // Resource search over every folder with the saved term.
                    Cursor cursorLoader = FolderResources_Helper.getFolderResourceSearchTabCursor(db, searchedTerm,selectedDataMode);

                    // Folder resource adapters also receive the My Resources permission, which
                    // collection adapters do not take.
                    folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(requireActivity(), this, db, selectedViewMode, selectedDataMode, currentFolderID, currentTabTag, currentQueryText,permission);
                    folderResourcesCursorAdapter.changeCursor(cursorLoader);

                    listResource.setAdapter(folderResourcesCursorAdapter);
                    listResource.setExpanded(false);

                    if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                        if (selectedViewMode==2){
                            listResource.setNumColumns(4);
                        }else {
                            listResource.setNumColumns(1);
                        }
                    }else{
                        listResource.setNumColumns(selectedViewMode);
                    }
                    swipeContainer.setRefreshing(false);

                    filternestedFoldersAndResources(folderList1,cursorLoader);
                } else {
                    listResource.setVisibility(View.VISIBLE);
                    // At the root, loadFolders builds the tree asynchronously and
                    // initFoldersResources sets pull-to-refresh to reload folders.
                    if (currentFolderID == rootFolderID) {

                        loadFolders();
                        initFoldersResources();
                    } else {
                        // If both flags are set, createFolder wins: updateFolder is cleared first,
                        // so the second test then finds it false.
                        if (createFolder) {
                            updateFolder = false;
                        }
                        if (updateFolder) {
                            createFolder = false;
                        }

                        // Below the root only the current folder's direct children are listed.
                        folderList1 = Folder_Helper.getChildFolders(currentFolderID, db,selectedDataMode);
                        foldersPathAdapter = new FoldersPathAdapter(this, folderList1, resourcesPathLayout);
                        foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                        setCollectionFoldersLandscapeMode(selectedViewMode);
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                        myResourceRecyclerView.setAdapter(foldersAdapter);
                        pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        pathRecyclerView.setAdapter(foldersPathAdapter);
                        foldersPathAdapter.setFolderAdapter(foldersAdapter);
                        foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);

                        foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);

                        // The folder resource cursor always gets an empty query on this path.
                        Cursor cursorLoader = FolderResources_Helper.getFolderResourceCursor(db,"",currentFolderID,selectedDataMode);

                        folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(requireActivity(), this, db, selectedViewMode, selectedDataMode, currentFolderID, currentTabTag, currentQueryText,permission);
                        folderResourcesCursorAdapter.changeCursor(cursorLoader);

                        listResource.setAdapter(folderResourcesCursorAdapter);
                        listResource.setExpanded(false);

                        if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                            if (selectedViewMode==2){
                                listResource.setNumColumns(4);
                            }else {
                                listResource.setNumColumns(1);
                            }
                        }else{
                            listResource.setNumColumns(selectedViewMode);
                        }
                        swipeContainer.setRefreshing(false);
                        filternestedFoldersAndResources(folderList1,cursorLoader);
                    }
                }
                swipeContainer.setRefreshing(false);
            }
        } else if (UserManagement.isFeatureThere(145, requireActivity())) {
            currentTabTag=R.id.filter_collections;

            imgAddFolder.setVisibility(View.INVISIBLE);
            if (searchedTerm.length()>0 && searchedTerm.trim().length()>0) {
                swipeContainer.setRefreshing(false);

                Collection_Helper.getObservableCollectionList(db, searchedTerm,selectedDataMode).subscribe(new Subscriber<ArrayList<Collection>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(ArrayList<Collection> collectionList2) {
                        collectionList1 = collectionList2;
                    }
                });

                collectionsPathAdapter = new CollectionsPathAdapter(this, collectionList1, resourcesPathLayout);
                collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                setCollectionFoldersLandscapeMode(selectedViewMode);
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                myResourceRecyclerView.setAdapter(collectionsAdapter);
                pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                pathRecyclerView.setAdapter(collectionsPathAdapter);
                collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
                collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);

                collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);

                Cursor cursorLoader = CollectionResource_Helper.getCollectionResourcesSearchCursor(db,searchedTerm,selectedDataMode);

                collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag,currentQueryText);
                collectionResourcesCursorAdapter.changeCursor(cursorLoader);

                listResource.setAdapter(collectionResourcesCursorAdapter);
                listResource.setExpanded(false);

                if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                    if(selectedViewMode==2){
                        listResource.setNumColumns(4);
                    }else{
                        listResource.setNumColumns(1);
                    }
                }else{
                    listResource.setNumColumns(selectedViewMode);
                }
                swipeContainer.setRefreshing(false);
                filternestedCollectionsAndResources(collectionList1,cursorLoader);
            } else {
                if (currentCollectionID == rootCollectionID) {
                    listResource.setVisibility(View.GONE);
                    loadCollections();
                    initCollectionResources();
                } else {
                    swipeContainer.setRefreshing(false);

                    collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db,selectedDataMode);

                    collectionsPathAdapter = new CollectionsPathAdapter(this, collectionList1, resourcesPathLayout);
                    collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                    setCollectionFoldersLandscapeMode(selectedViewMode);
                    myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    myResourceRecyclerView.setAdapter(collectionsAdapter);
                    pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    pathRecyclerView.setAdapter(collectionsPathAdapter);
                    collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
                    collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);

                    collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);

                    Cursor cursorLoader = CollectionResource_Helper.getCollectionResourcesCursor(db,searchedTerm,currentCollectionID,selectedDataMode);

                    collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag,currentQueryText);
                    collectionResourcesCursorAdapter.changeCursor(cursorLoader);

                    listResource.setAdapter(collectionResourcesCursorAdapter);
                    listResource.setExpanded(false);

                    if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                        if(selectedViewMode==2){
                            listResource.setNumColumns(4);
                        }else{
                            listResource.setNumColumns(1);
                        }
                    }else{
                        listResource.setNumColumns(selectedViewMode);
                    }
                    swipeContainer.setRefreshing(false);

                    filternestedCollectionsAndResources(collectionList1,cursorLoader);
                }
            }
            swipeContainer.setRefreshing(false);
        } else if (UserManagement.isFeatureThere(127, requireContext())) {
            currentTabTag=R.id.filter_folders;

            listResource.setVisibility(View.VISIBLE);
            imgAddFolder.setVisibility(View.VISIBLE);
            if (searchedTerm.length()>0 && searchedTerm.trim().length()>0) {
                listResource.setVisibility(View.VISIBLE);
                swipeContainer.setRefreshing(false);

                folderList1 = Folder_Helper.getFolderList(db, searchedTerm,selectedDataMode);

                foldersPathAdapter = new FoldersPathAdapter(this, folderList1, resourcesPathLayout);
                foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                setCollectionFoldersLandscapeMode(selectedViewMode);
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                myResourceRecyclerView.setAdapter(foldersAdapter);
                pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                pathRecyclerView.setAdapter(foldersPathAdapter);
                foldersPathAdapter.setFolderAdapter(foldersAdapter);
                foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);

                foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);

                Cursor cursorLoader = FolderResources_Helper.getFolderResourceSearchTabCursor(db,searchedTerm,selectedDataMode);

                folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(getActivity(), this, db, selectedViewMode, selectedDataMode, currentFolderID, currentTabTag, currentQueryText,permission);
                folderResourcesCursorAdapter.changeCursor(cursorLoader);

                listResource.setAdapter(folderResourcesCursorAdapter);
                listResource.setExpanded(false);

                if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                    if (selectedViewMode==2){
                        listResource.setNumColumns(4);
                    }else {
                        listResource.setNumColumns(1);
                    }
                }else{
                    listResource.setNumColumns(selectedViewMode);
                }
                swipeContainer.setRefreshing(false);

                filternestedFoldersAndResources(folderList1,cursorLoader);
            } else {
                listResource.setVisibility(View.VISIBLE);
                if (currentFolderID == rootFolderID) {
                    loadFolders();
                    initFoldersResources();
                } else {
                    if (createFolder) {
                        updateFolder = false;
                    }
                    if (updateFolder) {
                        createFolder = false;
                    }
                    folderList1 = Folder_Helper.getChildFolders(currentFolderID, db,selectedDataMode);
                    foldersPathAdapter = new FoldersPathAdapter(this, folderList1, resourcesPathLayout);
                    foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                    setCollectionFoldersLandscapeMode(selectedViewMode);
                    myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    myResourceRecyclerView.setAdapter(foldersAdapter);
                    pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                    pathRecyclerView.setAdapter(foldersPathAdapter);
                    foldersPathAdapter.setFolderAdapter(foldersAdapter);
                    foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);

                    foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);

                    Cursor cursorLoader = FolderResources_Helper.getFolderResourceCursor(db,"",currentFolderID,selectedDataMode);

                    folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(getActivity(), this, db, selectedViewMode, selectedDataMode, currentFolderID, currentTabTag, currentQueryText,permission);
                    folderResourcesCursorAdapter.changeCursor(cursorLoader);

                    listResource.setAdapter(folderResourcesCursorAdapter);
                    listResource.setExpanded(false);

                    if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                        if (selectedViewMode==2){
                            listResource.setNumColumns(4);
                        }else {
                            listResource.setNumColumns(1);
                        }
                    }else{
                        listResource.setNumColumns(selectedViewMode);
                    }

                    swipeContainer.setRefreshing(false);

                    filternestedFoldersAndResources(folderList1,cursorLoader);
                }
            }
            swipeContainer.setRefreshing(false);
        }
        //change the grid/list view icon based on condition
        if (selectedViewMode==1||selectedViewMode==0) {
            // The icon shows the mode a tap switches to: a grid icon while the list mode (1, or
            // unset 0) is shown and a list icon while the grid is shown.
            imgSortRecView.setImageResource(R.drawable.svg_gridview_icon);
            imgSortRecView1.setImageResource(R.drawable.svg_gridview_icon);
        } else{
            imgSortRecView.setImageResource(R.drawable.svg_listview_icon);
            imgSortRecView1.setImageResource(R.drawable.svg_listview_icon);
        }

        //toggle between list view and grid view

        imgSortRecView.setOnClickListener(v -> sortView());

        // The sort icons in the child header and in the resource header run the same view toggle
        // and sort popup.
        imgSortRecView1.setOnClickListener(v -> sortView());

        //to sort the data
        imgSortRecData.setOnClickListener(v -> sortData());

        imgSortRecData1.setOnClickListener(v -> sortData());

        // Tapping the child-list title closes the resource section. The saved resource_opened flag
        // is removed, the child list and its sort icons come back, the resource header is pinned
        // to the bottom and the resource grid is hidden. The path row weight is 8.4 in the folders
        // tab, leaving room for the add button, and 8.8 otherwise.
        txtResourceType.setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").apply();

            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.VISIBLE);
            if (currentTabTag == R.id.filter_folders||currentTab==R.id.filter_folders||currentTabTag==1) {
                imgAddFolder.setVisibility(View.VISIBLE);
                pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.4f));
            }else{
                pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.8f));
            }
            imgSortRecData.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_expand_less, 0);
            // addRule with 1 turns the bottom rule on and BELOW with 0 turns that rule off, so the
            // header no longer follows the child list.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            params.addRule(RelativeLayout.BELOW, 0);
            resourceHeader.setLayoutParams(params);

            listResource.setVisibility(View.GONE);
            imgSortRecData1.setVisibility(View.INVISIBLE);
            imgSortRecView1.setVisibility(View.INVISIBLE);
            imgDownloadRootFolder.setVisibility(View.INVISIBLE);
        });
        //to open the resources
        txtContentType1.setOnClickListener(v -> openResources());

        // Both content-type labels open the resource section; openResources reverses the layout
        // above and saves resource_opened as 1.
        txtContentType.setOnClickListener(v -> openResources());

        // Before the adapter opens a resource, the tab, the current id and the live query are
        // saved, so coming back rebuilds the same level in onViewCreated. The folders tab saves
        // currentFolderID and the collections tab saves currentCollectionID, under the same key.
        listResource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // remember the current tab, id and search term
                if (currentTabTag!=R.id.filter_collections&&currentTabTag!=0&&currentTab!=R.id.filter_collections) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag",currentTabTag).apply();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_id",currentFolderID).apply();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("searched_term",currentQueryText).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag",currentTabTag).apply();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_id",currentCollectionID).apply();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("searched_term",currentQueryText).apply();
                }
            }
        });

        System.gc();

        listResource.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Pull-to-refresh is allowed only when the grid is at its very top: the first
                // visible position is 0 and the first child's top is not above the list edge.
                // Example: position 0 with top -12 disables it, so scrolling back up in the grid
                // is not taken as a refresh.
                int topRowVerticalPosition = (listResource == null || listResource.getChildCount() == 0) ? 0 : listResource.getChildAt(0).getTop();
                swipeContainer.setEnabled(i == 0 && topRowVerticalPosition >= 0);
            }
        });

        //toggle the download of the current folder
        imgDownloadRootFolder.setOnClickListener(v -> {
            // A fresh queue is created for every tap. Video and attachment counts are reset here,
            // because cacheFolder resets only the audio and SCORM counts itself.
            folderResourcesDownloadsList = new ArrayList<>();
            if (folderResourcesDownloadsList.size() > 0) {
                folderResourcesDownloadsList.clear();
                folderResourcesDownloadsList.removeAll(folderResourcesDownloadsList);
            }
            foldersVideoCount = 0;
            foldersAttachmentCount = 0;

            //get the cached status of current folder
            downloadedStatus = Folder_Helper.getCachedStatus(currentFolder.getId(), db);
            //check the folder cached status
            if (downloadedStatus==0) {
                // Turns the folder's stored status into the requested one: 0 becomes 1 (download)
                // and 1 becomes 0 (remove); a running download keeps -1, which cacheFolder writes
                // back and redraws. The root folder passes position 0 to cacheFolder.
                downloadedStatus = 1;
            } else if (downloadedStatus==1) {
                downloadedStatus = 0;
            }
            cacheFolder(0, currentFolderID, downloadedStatus);
        });

        // Pull-to-refresh refetches the active tab; at the collection root the resource grid is
        // hidden again, since the reload returns to the closed layout.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(true);
            if (currentTabTag==R.id.filter_collections||currentTabTag==0||currentTab==R.id.filter_collections) {
                downloadCollections();
                if(currentCollectionID==rootCollectionID){
                    listResource.setVisibility(View.GONE);
                }
            } else if (currentTabTag==R.id.filter_folders||currentTab==R.id.filter_folders||currentTabTag==1) {
                downloadFolders();
            }
        });
    }


    /**
     * Redraws both grids for the new orientation without recreating the fragment. The view mode
     * comes from the preference, the ids come back from current_collection_id and
     * current_folder_id unless the screen is at the root, and lists and cursors are queried again
     * with the text in the search field. Portrait gives one or two columns, landscape four for
     * grid mode and one for list mode.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        int columns = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);

        // At the root the id is kept as it is; elsewhere the id saved by the last click is used,
        // and 0 when none was saved.
        if (currentCollectionID == rootCollectionID) {
            currentCollectionID = rootCollectionID;
        } else {
            currentCollectionID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_collection_id", 0);
        }
        currentCollection = Collection_Helper.getCollectionFromID(currentCollectionID, db);
        if (currentFolderID == rootFolderID) {
            currentFolderID = rootFolderID;
        } else {
            currentFolderID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_folder_id", 0);
        }
        currentFolder = Folder_Helper.getCurrentFolder(currentFolderID, db);

        Cursor collectionResourcesCursor = null;
        Cursor folderResourcesCursor = null;

        if (currentTabTag == R.id.filter_collections || currentTab == R.id.filter_collections) {
            // Text in the search field switches to the queries across all nodes; the collection
            // list arrives through the observable on the main thread.
            if (binding.includeLayout.searchEditText != null && binding.includeLayout.searchEditText.getText().toString().length() > 0 && binding.includeLayout.searchEditText.getText().toString().trim().length() > 0) {
                collectionResourcesCursor = CollectionResource_Helper.getCollectionResourcesSearchCursor(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode);
                Collection_Helper.getObservableCollectionList(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Collection>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<Collection> collectionArrayList) {

                        MyResourcesFragment.this.collectionList1 = collectionArrayList;
                    }
                });
            } else {
                // No search text: the current collection's children and resources, using the saved
                // search term for the resource query.
                collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db, selectedDataMode);
                collectionResourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, searchedTerm, currentCollectionID, selectedDataMode);
            }
        } else if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders) {

            if (binding.includeLayout.searchEditText.getText().toString().length() > 0 && binding.includeLayout.searchEditText.getText().toString().trim().length() > 0) {
                folderList1 = Folder_Helper.getFolderList(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode);
                folderResourcesCursor = FolderResources_Helper.getFolderResourceSearchTabCursor(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode);
            } else {
                // No search text: the current folder's children and resources, with an empty
                // resource query.
                folderList1 = Folder_Helper.getChildFolders(currentFolderID, db, selectedDataMode);
                folderResourcesCursor = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, selectedDataMode);
            }
        }
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                if (currentTabTag == R.id.filter_collections || currentTab == R.id.filter_collections) {
                    // An unset view mode becomes 2, so portrait shows two columns by default.
                    if (columns == 2 || columns == 0) {
                        columns = 2;
                    }
                    if (columns == 0 || columns == 2) {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, columns);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), columns));
                        addSpacingOnce();
                    } else {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
                        addSpacingOnce();
                    }
                    // A new resource adapter is built because the adapter takes its column count
                    // at construction; the cursor is attached after setAdapter here.
                    collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(requireActivity(), MyResourcesFragment.this, columns, db, currentCollectionID, selectedDataMode, currentTabTag, currentQueryText);
                    listResource.setAdapter(collectionResourcesCursorAdapter);
                    collectionResourcesCursorAdapter.changeCursor(collectionResourcesCursor);
                    listResource.setNumColumns(columns);
                    filternestedCollectionsAndResources(collectionList1, collectionResourcesCursor);

                } else if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders) {
                    if (columns == 2 || columns == 0) {
                        columns = 2;
                    }
                    if (columns == 0 || columns == 2) {
                        foldersAdapter.updateChildFolders(currentFolder, folderList1, columns);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
                        addSpacingOnce();
                    } else {
                        foldersAdapter.updateChildFolders(currentFolder, folderList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
                        addSpacingOnce();
                    }
                    folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(requireActivity(), MyResourcesFragment.this, db, columns, selectedDataMode, currentFolderID, currentTabTag, currentQueryText, permission);
                    listResource.setAdapter(folderResourcesCursorAdapter);
                    folderResourcesCursorAdapter.changeCursor(folderResourcesCursor);
                    listResource.setNumColumns(columns);
                }
                break;
            }
            // Landscape has no two-column layout: grid mode becomes four columns and list mode
            // one.
            case Configuration.ORIENTATION_LANDSCAPE: {
                if (currentTabTag == R.id.filter_collections || currentTab == R.id.filter_collections) {
                    // Grid mode keeps the current resource adapter and only changes the column
                    // count to four.
                    if (columns == 0 || columns == 2) {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, 4);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        addSpacingOnce();
                        listResource.setNumColumns(4);
                    } else {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        addSpacingOnce();
                        collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(requireActivity(), MyResourcesFragment.this, 1, db, currentCollectionID, selectedDataMode, currentTabTag, currentQueryText);
                        collectionResourcesCursorAdapter.changeCursor(collectionResourcesCursor);
                        listResource.setAdapter(collectionResourcesCursorAdapter);
                        listResource.setNumColumns(1);
                    }
                    filternestedCollectionsAndResources(collectionList1, collectionResourcesCursor);

                } else if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders) {
                    if (columns == 0 || columns == 2) {
                        foldersAdapter.updateChildFolders(currentFolder, folderList1, 4);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        addSpacingOnce();
                        listResource.setNumColumns(4);
                    } else {
                        foldersAdapter.updateChildFolders(currentFolder, folderList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
                        addSpacingOnce();
                        folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(requireActivity(), MyResourcesFragment.this, db, columns, selectedDataMode, currentFolderID, currentTabTag, currentQueryText, permission);
                        listResource.setAdapter(folderResourcesCursorAdapter);
                        folderResourcesCursorAdapter.changeCursor(folderResourcesCursor);
                        listResource.setNumColumns(1);
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets the child list's grid from a view mode. Landscape turns 2 into four columns and any
     * other value into one; portrait uses the number itself. Example: 2 in landscape gives four
     * columns, 1 in portrait one column. In portrait callers must pass 1 or 2, because
     * GridLayoutManager rejects a span count below 1.
     */
    private void setCollectionFoldersLandscapeMode(int columns) {
        if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
            if (columns == 2) {
                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
            } else {
                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
            }
        } else {
            myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), columns));
        }
    }

    /**
     * Goes up one level. A node of depth 0 is a top node, so from there the user leaves for the
     * main page; otherwise the parent row is read by parentID and opened through the click
     * handler, which saves state and redraws. A NullPointerException on the way also leaves for
     * the main page, after its message is logged.
     */
    private void navigateToParentCollectionOrFolder() {
        try {
            if (currentTabTag == R.id.filter_collections || currentTabTag == 0 || currentTab == R.id.filter_collections) {
                if (currentCollection != null && currentCollection.depth != 0) {
                    currentCollection = Collection_Helper.getCollectionFromID(currentCollection.parentID, db);
                    clickCollection(currentCollection);
                } else {
                    navigateToMainPackPage();
                }

            } else if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders || currentTabTag == 1) {
                if (currentFolder != null && currentFolder.depth != 0) {
                    currentFolder = Folder_Helper.getCurrentFolder(currentFolder.parentID, db);
                    clickFolder(currentFolder);
                } else {
                    navigateToMainPackPage();
                }
            }
        } catch (NullPointerException e) {
            if (e.getMessage() != null) {
                Log.e("errrrr", e.getMessage());
            }
            navigateToMainPackPage();
        }
    }

    /**
     * Opens the resource section: resource_opened is saved as 1 so rebuilds keep it open, the
     * header is placed below the child list, the resource grid and its sort icons are shown, and
     * the child list with its own sort icons is hidden.
     */
    private void openResources() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("resource_opened", 1).apply();
        txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        RelativeLayout.LayoutParams resourceHeaderParams = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
        resourceHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        resourceHeaderParams.addRule(RelativeLayout.BELOW, R.id.myResourceRecyclerView);

        resourceHeader.setLayoutParams(resourceHeaderParams);
        listResource.setVisibility(View.VISIBLE);
        imgSortRecData1.setVisibility(View.VISIBLE);
        imgSortRecView1.setVisibility(View.VISIBLE);

        // In the folders tab the add button stays visible and the path row gets weight 9.4. The
        // download-all icon is shown only at the root folder and only when the root has resources;
        // its image shows cached when the stored status is 1 and not cached otherwise.
        if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders || currentTabTag == 1) {
            imgAddFolder.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, pathLayoutHeight, 9.4f);
            pathRecyclerView.setLayoutParams(params);
            // Sort mode 1 is passed to list the folder's resources; only whether the list is empty
            // matters here.
            if (!FolderResources_Helper.getFolderResourceList(db, currentQueryText, currentFolderID, 1).isEmpty()) {
                if (currentFolderID == rootFolderID) {
                    LinearLayout.LayoutParams txtContentTypeParams = new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.2f);
                    txtContentType.setLayoutParams(txtContentTypeParams);
                    imgDownloadRootFolder.setVisibility(View.VISIBLE);

                    if (Folder_Helper.getCachedStatus(currentFolderID, db) == 1) {
                        imgDownloadRootFolder.setImageResource(R.drawable.svg_folder_download_done_24dp);

                    } else {
                        imgDownloadRootFolder.setImageResource(R.drawable.svg_cache_action_pack);
                    }
                } else {
                    imgDownloadRootFolder.setVisibility(View.GONE);
                }
            } else {
                imgDownloadRootFolder.setVisibility(View.GONE);
            }
        } else {
            // The collections tab has no add or download icons here, so the label takes weight 8.8
            // and the path row widens to weight 10.
            LinearLayout.LayoutParams txtContentTypeParams = new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.8f);
            txtContentType.setLayoutParams(txtContentTypeParams);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, pathLayoutHeight, 10f);
            pathRecyclerView.setLayoutParams(params);
            imgAddFolder.setVisibility(View.GONE);
            imgDownloadRootFolder.setVisibility(View.GONE);
        }


        txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_expand_more, 0);
        myResourceRecyclerView.setVisibility(View.GONE);
        imgSortRecData.setVisibility(View.GONE);
        imgSortRecView.setVisibility(View.GONE);

    }

    /**
     * Queries the current collection level again with a new sort mode. At the root with an empty
     * query the root is looked up again and its children listed; with a non-blank query the
     * collection search and the resource search over all collections are used; otherwise the
     * current collection's children and resources are listed. The resource header is shown only
     * when the new cursor has a first row.
     */
    private void sortCollectionsAndResources(String text, int dataModeToggleCheckedValue) {
        // Only an empty query, not merely a blank one, counts as unsearched at the root.
        if (currentCollectionID == rootCollectionID && text.trim().length() == 0 && (text.equals(""))) {
            rootCollectionID = Collection_Helper.getRootCollectionFromID(0, db).getId();
            collectionList1 = Collection_Helper.getChildCollectionNodes(rootCollectionID, db, dataModeToggleCheckedValue);
            collectionsAdapter.updateChildCollections(Collection_Helper.getCollectionFromID(rootCollectionID, db), collectionList1, selectedViewMode);
        } else if (text.trim().length() > 0) {

            // The subscriber replaces collectionList1 when the search result arrives on the main
            // thread.
            Collection_Helper.getObservableCollectionList(db, text, dataModeToggleCheckedValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Collection>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ArrayList<Collection> collectionArrayList) {

                    collectionList1 = collectionArrayList;
                }
            });
            collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);
            Cursor cursor = CollectionResource_Helper.getCollectionResourcesSearchCursor(db, text, dataModeToggleCheckedValue);
            // moveToFirst returns false for an empty cursor, which hides the resource header.
            if (cursor.moveToFirst()) {
                resourceHeader.setVisibility(View.VISIBLE);
            } else {
                resourceHeader.setVisibility(View.GONE);
            }
            collectionResourcesCursorAdapter.changeCursor(cursor);
            collectionResourcesCursorAdapter.notifyDataSetChanged();

        } else {
            collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollection.getId(), db, dataModeToggleCheckedValue);
            collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);
            Cursor cursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, dataModeToggleCheckedValue);
            if (cursor.moveToFirst()) {
                resourceHeader.setVisibility(View.VISIBLE);
            } else {
                resourceHeader.setVisibility(View.GONE);
            }
            collectionResourcesCursorAdapter.changeCursor(cursor);
            collectionResourcesCursorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Queries the current folder level again with a new sort mode, reading the query from
     * currentQueryText rather than from the text argument. With no query the current folder's
     * children and resources are listed, after the root id is looked up again when at the root;
     * with a query the folder search and resource search over the tree are used. The child grid is
     * then reset to the view mode's column count.
     */
    private void sortFoldersAndResources(String text, int dataModeToggleCheckedValue) {

        if (rootFolderID == currentFolderID && (currentQueryText.trim().length() == 0 || (currentQueryText.equals("")))) {
            rootFolderID = Folder_Helper.getRootFolder(0, db).getId();
            folderList1 = Folder_Helper.getChildFolders(rootFolderID, db, dataModeToggleCheckedValue);

        }
        if (currentFolderID != rootFolderID && currentFolderID == rootFolderID || currentQueryText.trim().length() <= 0 && currentQueryText.equals("")) {

            folderList1 = Folder_Helper.getChildFolders(currentFolderID, db, dataModeToggleCheckedValue);

        } else {
            Folder_Helper.getObservableSearchedFolderList(db, currentQueryText, dataModeToggleCheckedValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(folderList1 -> this.folderList1 = folderList1);
        }
        foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);

        Cursor cursor;
        // The resource cursor follows the same test: an empty query lists the current folder's
        // resources, any other query searches the resources of every folder.
        if (rootFolderID == currentFolderID && (currentQueryText.trim().length() == 0 || currentQueryText.equals(""))) {
            cursor = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, dataModeToggleCheckedValue);
        } else if (currentFolderID != rootFolderID && currentFolderID == rootFolderID || currentQueryText.trim().length() == 0 && currentQueryText.equals("")) {
            cursor = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, dataModeToggleCheckedValue);
        } else {
            cursor = FolderResources_Helper.getFolderResourceSearchTabCursor(db, currentQueryText, dataModeToggleCheckedValue);
        }

        if (cursor.moveToFirst()) {
            resourceHeader.setVisibility(View.VISIBLE);
        } else {
            resourceHeader.setVisibility(View.GONE);
        }
        folderResourcesCursorAdapter.changeCursor(cursor);
        folderResourcesCursorAdapter.notifyDataSetChanged();
        // The column count is the raw view mode here, so list mode gives one column and grid mode
        // two in either orientation.
        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), selectedViewMode));
        addSpacingOnce();
    }


    /**
     * Flips the saved view mode between 1 and 2 and rebuilds both grids. Any saved value other
     * than 1, including the unset 0, becomes 1, so the first tap from the default grid switches to
     * the list. The current level, or the search results, is queried again because adapters take
     * the view mode when constructed.
     */
    private void sortView(){
        if(PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("selected_collection_view_mode",0)==1){
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putInt("selected_collection_view_mode",2).apply();
        }
        else {
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putInt("selected_collection_view_mode",1).apply();
        }

        selectedViewMode = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("selected_collection_view_mode",0);
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("selected_collection_data_mode",0);

        // The icon again shows the mode the next tap switches to.
        if (selectedViewMode == 1)
        {
            imgSortRecView.setImageResource(R.drawable.svg_gridview_icon);
            imgSortRecView1.setImageResource(R.drawable.svg_gridview_icon);
        }
        else
        {
            imgSortRecView.setImageResource(R.drawable.svg_listview_icon);
            imgSortRecView1.setImageResource(R.drawable.svg_listview_icon);
        }
        if(currentTabTag == R.id.filter_collections      // Collections Tab
                || currentTabTag == 0
                || currentTab == R.id.filter_collections
        ){
            // At the root with an empty query the root id is looked up again before its children
            // are listed.
            if ( currentCollectionID == rootCollectionID && currentQueryText.trim().length() == 0 && currentQueryText.equals("")) {
                rootCollectionID = Collection_Helper.getRootCollectionFromID(0,db).getId();
                collectionList1 = Collection_Helper.getChildCollectionNodes(rootCollectionID, db,selectedDataMode);
            }
            else if (currentCollectionID != rootCollectionID && currentCollectionID == rootCollectionID) {
                collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db,selectedDataMode);
            }
            else {
                // Below the root a blank query lists the current collection's children, and any
                // other query searches all collections.
                if(currentQueryText.trim().length()== 0 || currentQueryText.equals("")) {
                    collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db,selectedDataMode);
                }
                else{
                    Collection_Helper.getObservableCollectionList(db,currentQueryText,selectedDataMode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ArrayList<Collection>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(ArrayList<Collection> collectionArrayList) {
                                    collectionList1 = collectionArrayList;
                                }
                            });
                }
            }
            // New path and child adapters are built, because both receive the view mode at
            // construction; they are linked to each other before the list is drawn.
            collectionsPathAdapter = new CollectionsPathAdapter(this, collectionList1, resourcesPathLayout);
            addSpacingOnce();
            setCollectionFoldersLandscapeMode(selectedViewMode);
            collectionsAdapter = new CollectionsAdapter(this, this, collectionList1,
                    getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout,selectedViewMode);

            myResourceRecyclerView.setAdapter(collectionsAdapter);
            pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            pathRecyclerView.setAdapter(collectionsPathAdapter);

            collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
            collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);
            collectionsAdapter.updateChildCollections(currentCollection, collectionList1,selectedViewMode);

            Cursor mCursor;

            // The resource cursor uses the same branching as the collection list. At the root with
            // an empty query it passes rootCollectionID. A
            // non-blank query switches to the search cursor.
            if ( currentCollectionID == rootCollectionID && currentQueryText.trim().length() == 0 && currentQueryText.equals("")) {
                // At the root with an empty query the resource cursor uses the root id looked up
                // just above.
                mCursor = CollectionResource_Helper.getCollectionResourcesCursor(db,"", rootCollectionID,selectedDataMode);
            }
            else if (currentCollectionID != rootCollectionID && currentCollectionID == rootCollectionID) {
                mCursor = CollectionResource_Helper.getCollectionResourcesCursor(db,"", currentCollectionID,selectedDataMode);
            }
            else{
                if(currentQueryText.trim().length()== 0 || currentQueryText.equals(""))
                    mCursor = CollectionResource_Helper.getCollectionResourcesCursor(db,"", currentCollectionID,selectedDataMode);
                else
                    mCursor = CollectionResource_Helper.getCollectionResourcesSearchCursor(db,currentQueryText,selectedDataMode);
            }
            collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode,
                    db, currentCollectionID,selectedDataMode,currentTabTag,currentQueryText);
            collectionResourcesCursorAdapter.changeCursor(mCursor);
            listResource.setAdapter(collectionResourcesCursorAdapter);
            listResource.setExpanded(false);
            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE){
                if(selectedViewMode == 2)
                    listResource.setNumColumns(4);
                else
                    listResource.setNumColumns(1);
            }
            else
                listResource.setNumColumns(selectedViewMode);
        }
        else if(  currentTabTag== R.id.filter_folders     // Folders Tab
                || currentTab == R.id.filter_folders
                || currentTabTag == 1
        ){
            // At the root with an empty query the root id is looked up again and its children
            // listed.
            if ( currentFolderID == rootFolderID && currentQueryText.trim().length() == 0 && currentQueryText.equals("")) {
                rootFolderID = Folder_Helper.getRootFolder(0,db).getId();
                folderList1 = Folder_Helper.getChildFolders(rootFolderID, db,selectedDataMode);
            }
            else if( currentFolderID == rootFolderID && currentQueryText.trim().length() > 0 && !currentQueryText.equals("")) {
                Folder_Helper.getObservableSearchedFolderList(db,currentQueryText,selectedDataMode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pFolderList -> folderList1 = pFolderList);
            }
            else{
                folderList1 = Folder_Helper.getChildFolders(currentFolderID, db,selectedDataMode);
            }
            foldersPathAdapter = new FoldersPathAdapter(this, folderList1, resourcesPathLayout);
            foldersAdapter = new FoldersAdapter(this, this, folderList1,
                    getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout,selectedViewMode);

            addSpacingOnce();
            setCollectionFoldersLandscapeMode(selectedViewMode);
            myResourceRecyclerView.setAdapter(foldersAdapter);
            pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            pathRecyclerView.setAdapter(foldersPathAdapter);

            foldersPathAdapter.setFolderAdapter(foldersAdapter);
            foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);
            // The current folder row is read again from the database here instead of using
            // currentFolder.
            foldersAdapter.updateChildFolders(Folder_Helper.getCurrentFolder(currentFolderID, db), folderList1,selectedViewMode);

            Cursor mCursor;

            // An empty or blank query lists the current folder's resources; otherwise the resource
            // search across all folders is used.
            if ( rootFolderID == currentFolderID && (currentQueryText.trim().length() == 0 || currentQueryText.equals(""))) {
                mCursor = FolderResources_Helper.getFolderResourceCursor(db,"",currentFolderID,selectedDataMode);
            }
            else if (rootFolderID != currentFolderID && rootFolderID == currentFolderID) {
                mCursor = FolderResources_Helper.getFolderResourceCursor(db,"", currentFolderID,selectedDataMode);
            }
            else{
                if(currentQueryText.trim().length()== 0 || currentQueryText.equals(""))
                    mCursor = FolderResources_Helper.getFolderResourceCursor(db,"", currentFolderID,selectedDataMode);
                else
                    mCursor = FolderResources_Helper.getFolderResourceSearchTabCursor(db,currentQueryText,selectedDataMode); // search
            }
            folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(getActivity(), this, db,
                    selectedViewMode,selectedDataMode,currentFolderID,currentTabTag,currentQueryText,permission);
            folderResourcesCursorAdapter.changeCursor(mCursor);
            listResource.setAdapter(folderResourcesCursorAdapter);
            listResource.setExpanded(false);
            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                if(selectedViewMode == 2)
                    listResource.setNumColumns(4);
                else
                    listResource.setNumColumns(1);
            }
            else
                listResource.setNumColumns(selectedViewMode);
        }
    }

    /**
     * Shows the four sort choices with restyled titles. Each choice saves its mode, 1 to 4, to
     * selected_collection_data_mode, reads it back into selectedDataMode and sorts the active tab
     * again.
     */
    private void sortData() {
        PopupMenu sortDataPopup = new PopupMenu(requireActivity(), imgSortRecData); //init popup menu
        sortDataPopup.getMenuInflater().inflate(R.menu.my_resources_sort_data_popup, sortDataPopup.getMenu()); //inflate menu
        MenuItem itemA_Z = sortDataPopup.getMenu().findItem(R.id.az);
        itemA_Z.setTitle(MenuTextAppearance(itemA_Z.getTitle().toString())); //apply title style
        MenuItem itemZ_A = sortDataPopup.getMenu().findItem(R.id.za);
        itemZ_A.setTitle(MenuTextAppearance(itemZ_A.getTitle().toString())); //apply title style
        MenuItem itemNewOld = sortDataPopup.getMenu().findItem(R.id.newOld);
        itemNewOld.setTitle(MenuTextAppearance(itemNewOld.getTitle().toString())); //apply title style
        MenuItem itemOldNew = sortDataPopup.getMenu().findItem(R.id.oldNew);
        itemOldNew.setTitle(MenuTextAppearance(itemOldNew.getTitle().toString())); //apply title style
            sortDataPopup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.az:
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("selected_collection_data_mode", 1).apply();
                        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
                        if (currentTabTag == R.id.filter_collections
                                || currentTabTag == 0
                                || currentTab == R.id.filter_collections
                        ) {
                            sortCollectionsAndResources(currentQueryText,selectedDataMode);
                        } else if (currentTabTag == R.id.filter_folders
                                || currentTab == R.id.filter_folders
                                || currentTabTag == 1
                        ) {
                            sortFoldersAndResources(searchedTerm,selectedDataMode);
                        }
                        break;
                    case R.id.za:
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("selected_collection_data_mode", 2).apply();
                        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
                        if (currentTabTag == R.id.filter_collections
                                || currentTabTag == 0
                                || currentTab == R.id.filter_collections
                        ) {
                            sortCollectionsAndResources(currentQueryText,selectedDataMode);
                        } else if (currentTabTag == R.id.filter_folders
                                || currentTab == R.id.filter_folders
                                || currentTabTag == 1
                        ) {
                            sortFoldersAndResources(searchedTerm,selectedDataMode);
                        }
                        break;
                    case R.id.newOld:
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("selected_collection_data_mode", 3).apply();
                        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
                        if (currentTabTag == R.id.filter_collections
                                || currentTabTag == 0
                                || currentTab == R.id.filter_collections
                        ) {
                            sortCollectionsAndResources(currentQueryText,selectedDataMode);
                        } else if (currentTabTag == R.id.filter_folders
                                || currentTab == R.id.filter_folders
                                || currentTabTag == 1
                        ) {
                            sortFoldersAndResources(searchedTerm,selectedDataMode);
                        }
                        break;
                    case R.id.oldNew:
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("selected_collection_data_mode", 4).apply();
                        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
                        if (currentTabTag == R.id.filter_collections
                                || currentTabTag == 0
                                || currentTab == R.id.filter_collections
                        ) {
                            sortCollectionsAndResources(currentQueryText,selectedDataMode);
                        } else if (currentTabTag == R.id.filter_folders
                                || currentTab == R.id.filter_folders
                                || currentTabTag == 1
                        ) {
                            sortFoldersAndResources(searchedTerm,selectedDataMode);
                        }
                        break;
                }
                return true;
            });
            sortDataPopup.show();

    }

    /**
     * Loads the full folder list off the main thread. Each emitted list is appended to folderList,
     * and an Observable over every list gathered so far is handed to bindObservableAndSubscribe
     * with getFolderSubscriber, whose onNext builds the folder screen through initFolders.
     * Completion and errors are ignored.
     */
    private void loadFolders() {
        folderList = new ArrayList<>();
        Folder_Helper.getObservableFolderList(db, selectedDataMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<Folder>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<Folder> pFolders) {
                        folderList.add(pFolders);
                        bindObservableAndSubscribe(Observable.from(folderList)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                , getFolderSubscriber());
                    }
                });
    }

    /**
     * Each list delivered builds the folder screen and clears the empty message; completion and
     * errors are ignored.
     */
    private Subscriber<ArrayList<Folder>> getFolderSubscriber() {
        return new Subscriber<ArrayList<Folder>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ArrayList<Folder> pFolders) {
                initFolders(pFolders);
                showEmpty(false);
            }
        };
    }




    //fragment utility methods
    private void initFolders(ArrayList<Folder> folderList1) {
        //get root folder and set it as current folder
        rootFolderID = Folder_Helper.getRootFolder(0, db).getId();
        // The root row is looked up with 0, and the screen always starts at the root, because
        // currentFolderID is reset to the root id here.
        currentFolderID = rootFolderID;

        // An unset view mode becomes grid mode.
        if (selectedViewMode == 0) {
            selectedViewMode = 2;
        }

        this.folderList1 = folderList1;
        foldersPathAdapter = new FoldersPathAdapter(this, this.folderList1, resourcesPathLayout);

        // Landscape gives one column for list mode and four for grid mode; portrait gives one and
        // two. The adapter gets the same column count as its layout manager.
        if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
            if (selectedViewMode == 1 || selectedViewMode == 0) {
                foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, 1);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));

            } else if (selectedViewMode == 2){
                foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, 4);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
            }
        } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
            if (selectedViewMode == 1 || selectedViewMode == 0) {
                foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, 1);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));

            } else if (selectedViewMode == 2) {
                foldersAdapter = new FoldersAdapter(this, this, folderList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), selectedViewMode));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
            }
        }

        myResourceRecyclerView.setAdapter(foldersAdapter);
        pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pathRecyclerView.setAdapter(foldersPathAdapter);

        foldersPathAdapter.setFolderAdapter(foldersAdapter);
        foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);

        // The root folder's resources with no query, ordered by the sort mode.
        Cursor folderResourceCursor = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, selectedDataMode);
        folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(getActivity(), this, db, selectedViewMode, selectedDataMode, currentFolderID, currentTabTag, currentQueryText, permission);
        folderResourcesCursorAdapter.changeCursor(folderResourceCursor);
        listResource.setAdapter(folderResourcesCursorAdapter);
        listResource.setExpanded(false);

        if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
            if (selectedViewMode == 2) {
                listResource.setNumColumns(4);

            } else {
                listResource.setNumColumns(1);
            }
        } else {
            listResource.setNumColumns(selectedViewMode);
        }
        filternestedFoldersAndResources(folderList1, folderResourceCursor);

        // The depth-0 entry of the list is the root folder. It is looked up twice: once to wire
        // the add-folder button and once to fix the root id and the current folder.
        Observable<Folder> observableFolderList = rx.Observable.from(folderList1);

        observableFolderList
                .map(folder -> folder)
                .filter(folder -> folder.depth == 0)
                .subscribe(root -> {
                    // The add button creates a folder for the saved user id, and only online;
                    // offline it shows the no-connection warning.
                    int uID = UserManagement.getSharedPreferences(requireActivity()).getInt("user_id", 0);
                        imgAddFolder.setOnClickListener(views -> {
                            if (isOnline()) {
                                showCreateFolderdDialog(uID);
                            } else {
                                showWarningMessage(getResources().getString(R.string.no_internet_connection));
                            }
                        });

                });

        observableFolderList
                .map(folder -> folder)
                .filter(folder -> folder.depth == 0)
                .subscribe(rootFolder -> {
                    rootFolderID = rootFolder.getId();
                    // A current folder kept from earlier navigation is left alone; otherwise the
                    // root becomes current and the resource cursor is switched to it.
                    if (currentFolder == null) {
                        //set root folder as current folder
                        currentFolderID = rootFolder.getId();
                        if (folderResourcesCursorAdapter != null) {
                            Cursor foldercursr = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, selectedDataMode);
                            folderResourcesCursorAdapter.changeCursor(foldercursr);
                        }
                        currentFolder = Folder_Helper.getCurrentFolder(currentFolderID, db);
                    }
                });

    }

    private void initFoldersResources() {
        // Replaces the pull-to-refresh listener set in onViewCreated with one that always reloads
        // folders.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(true);
            downloadFolders();
        });
    }

    /** Adds the grid's spacing decoration unless the list already has it, so redraws don't widen the spacing. */
    private void addSpacingOnce() {
        if (myResourceRecyclerView.getItemDecorationCount() == 0)
            myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
    }

    /**
     * Starts a full folder refresh. The saved tab, search term and id are removed first, so a
     * later rebuild opens in the default state. downloadingData stops a second refresh from
     * starting while one runs, and completeReloadFolders clears it again.
     */
    public void downloadFolders() {
        swipeContainer.setRefreshing(true);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit()
                .remove("current_tab_tag")
                .remove("searched_term")
                .remove("current_id")
                .apply();
        if (downloadingData == false) {
            downloadingData = true;

            //show folder layout
            folderLayout.setVisibility(View.VISIBLE);
            completeReloadFolders();
        }
    }

    /**
     * Asks BackendManager to fetch folders and folder contents, then redraws. At the root the
     * whole folder list is reloaded through the same replay path as loadFolders; below the root
     * only the current folder's children and resources are queried again.
     */
    public void completeReloadFolders() {

        BackendManager.getInstance().fetchAllFolders();
        BackendManager.getInstance().fetchAllFolderContents();

        // The guard and the spinner are reset before the redraw, so another pull can start as soon
        // as this method returns.
        downloadingData = false;
        swipeContainer.setRefreshing(false);

        if (currentFolderID == rootFolderID) {
            folderList = new ArrayList<>();

            Folder_Helper.getObservableFolderList(db, selectedDataMode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ArrayList<Folder>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ArrayList<Folder> folderList) {
                            MyResourcesFragment.this.folderList.add(folderList);

                            bindObservableAndSubscribe(rx.Observable.from(MyResourcesFragment.this.folderList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), getFolderSubscriber());

                        }
                    });

        } else {

            folderList1 = Folder_Helper.getChildFolders(currentFolder.getId(), db, selectedDataMode);
            foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);
            Cursor cursr = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolder.getId(), selectedDataMode);
            folderResourcesCursorAdapter.changeCursor(cursr);
            folderResourcesCursorAdapter.notifyDataSetChanged();
            filternestedFoldersAndResources(folderList1, cursr);
        }

    }

    //Collections utility methods
    private void loadCollections() {
        // Same pattern as loadFolders for collections: each emitted list is appended to
        // collectionList and an Observable over every gathered list goes to
        // getCollectionSubscriber.
        collectionList = new ArrayList<>();

        Collection_Helper.getObservableFirstTimeCollectionList(db, selectedDataMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<Collection>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<Collection> collectionsList) {
                        MyResourcesFragment.this.collectionList.add(collectionsList);

                        bindObservableAndSubscribe(rx.Observable.from(MyResourcesFragment.this.collectionList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), getCollectionSubscriber());

                    }
                });

    }

    /**
     * A list must hold more than one entry to be drawn; with one entry or none the empty message
     * replaces the swipe container. Example: a list of size 1 shows the empty message, a list of
     * size 3 builds the screen.
     */
    private Subscriber<ArrayList<Collection>> getCollectionSubscriber() {
        return new Subscriber<ArrayList<Collection>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<Collection> collections) {
                    if(collections.size() > 1) {
                        initCollections(collections);
                        showEmpty(false);
                    }else{
                        showEmpty(true);
                    }
            }
        };
    }

    /**
     * Swaps the swipe container and the empty text; whichever one is shown, the other is gone.
     */
    private void showEmpty(boolean show){
        if(show){
            swipeContainer.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }else{
            swipeContainer.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the collections screen from a full list. The view and sort modes are read back from
     * preferences and adapters are made for the orientation. When a current collection below the
     * root was kept, for example from the Collection constructor, its path and children are
     * restored. Finally the depth-0 entry fixes rootCollectionID and makes the root current if
     * there was no current collection.
     */
    private void initCollections(ArrayList<Collection> collectionList1) {
        txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        swipeContainer.setRefreshing(false);
        this.collectionList1 = collectionList1;

        //retrieve previously selected data mode and view mode
        selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);

        //set default view mode
        if (selectedViewMode == 0) {
            selectedViewMode = 2;
        }

        collectionsPathAdapter = new CollectionsPathAdapter(this, this.collectionList1, resourcesPathLayout);

        if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
            if (selectedViewMode == 1 || selectedViewMode == 0) {
                collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, 1);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));

            } else if (selectedViewMode == 2){
                collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, 4);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
            }
        } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
            if (selectedViewMode == 1 || selectedViewMode == 0) {
                collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, 1);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));

            } else if (selectedViewMode == 2) {
                collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);

                myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), selectedViewMode));
                myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
            }
        }

        myResourceRecyclerView.setAdapter(collectionsAdapter);
        pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pathRecyclerView.setAdapter(collectionsPathAdapter);

        collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
        collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);

        //restore last selected child
        if (currentCollection != null) {
            // Only a kept collection other than the root needs restoring; at the root the default
            // listing already applies.
            if (currentCollection.getId() != rootCollectionID) {

                //get resources for the current collection if current ID is at root ID
                if (currentCollectionID == rootCollectionID) {
                    currentCollectionID = currentCollection.getId();
                    Cursor cursr = CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, currentCollection.getId(), selectedDataMode);

                    if (cursr.moveToFirst()) {
                        resourceHeader.setVisibility(View.VISIBLE);
                    } else {
                        resourceHeader.setVisibility(View.VISIBLE);
                    }
                    collectionResourcesCursorAdapter.changeCursor(cursr);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();
                }

                ArrayList<Collection> collectionList2 = Collection_Helper.getChildCollectionNodes(currentCollection.getId(), db, selectedDataMode);
                // Without child collections the child-list sort icons are hidden.
                if (collectionList2.size() <= 0) {
                    imgSortRecData.setVisibility(View.GONE);
                    imgSortRecView.setVisibility(View.GONE);
                }
                // The path row is redrawn to show the chain down to the kept collection.
                collectionsPathAdapter.updateSetPath(currentCollection);
                collectionsAdapter.updateChildCollections(currentCollection, collectionList2, selectedViewMode);
            }
        }

        Observable<Collection> observableCollectionList = rx.Observable.from(collectionList1);
        observableCollectionList
                .map(collection -> collection)
                .filter(collection -> collection.depth == 0)
                .subscribe(root -> {
                    rootCollectionID = root.getId();

                    if (currentCollection == null) {
                        //set root as current collection root
                        currentCollectionID = root.getId();
                        if(collectionResourcesCursorAdapter != null) {
                            Cursor collectioncursr = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
                            collectionResourcesCursorAdapter.changeCursor(collectioncursr);
                        }
                        currentCollection = Collection_Helper.getCollectionFromID(currentCollectionID, db);
                    }
                    // The resource cursor is then set to the current collection with no query,
                    // whichever collection that is.
                    Cursor cursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
                    collectionResourcesCursorAdapter.changeCursor(cursor);
                });

    }

    /**
     * Points the resource grid at the root collection with no query, with columns following the
     * orientation rules, and sets pull-to-refresh to reload collections. currentCollectionID is
     * reset to the root, so the header stays invisible here. Any exception, such as a missing root
     * row, is printed and leaves the grid as it was.
     */
    private void initCollectionResources() {
        try {
            rootCollectionID = Collection_Helper.getRootCollectionFromID(0, db).getId();
            currentCollectionID = rootCollectionID;

            Cursor colectionCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", rootCollectionID, selectedDataMode);
            collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag, currentQueryText);
            collectionResourcesCursorAdapter.changeCursor(colectionCursor);
            listResource.setAdapter(collectionResourcesCursorAdapter);
            listResource.setExpanded(false);

            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                if (selectedViewMode == 2) {
                    listResource.setNumColumns(4);

                } else {
                    listResource.setNumColumns(1);
                }
            } else {
                listResource.setNumColumns(selectedViewMode);
            }

            if (currentCollectionID != rootCollectionID && currentCollection != null) {
                resourceHeader.setVisibility(View.VISIBLE);
            } else {
                resourceHeader.setVisibility(View.INVISIBLE);
            }

            swipeContainer.setOnRefreshListener(() -> {
                swipeContainer.setRefreshing(true);
                downloadCollections();
                if (currentCollectionID == rootCollectionID) {
                    listResource.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collections counterpart of downloadFolders: the same saved keys are removed, and the same
     * downloadingData guard is taken before completeReloadCollections runs.
     */
    public void downloadCollections() {
        swipeContainer.setRefreshing(true);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit()
                .remove("current_tab_tag")
                .remove("searched_term")
                .remove("current_id")
                .apply();
        if (downloadingData == false) {
            downloadingData = true;

            //show folder layout
            folderLayout.setVisibility(View.VISIBLE);
            completeReloadCollections();
        }
    }

    /**
     * Fetches collections and resources, then redraws. At the root the list is reloaded through
     * the replay path, resource_opened is set to 0 so the section starts closed, and the layout is
     * set from the current list and the root's resource count; that cursor is closed because only
     * its count is read. Below the root the current collection's children and resources are
     * queried again.
     */
    public void completeReloadCollections() {
        BackendManager.getInstance().fetchAllCollectionsAndResources();
        downloadingData = false;
        swipeContainer.setRefreshing(false);
        if (currentCollectionID == rootCollectionID) {
            collectionList = new ArrayList<>();
            Collection_Helper.getObservableFirstTimeCollectionList(db, selectedDataMode).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<ArrayList<Collection>>() {
                        @Override
                        public void onCompleted() {
                            // Completed emitting values
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ArrayList<Collection> list) {
                            collectionList.add(list);
                            bindObservableAndSubscribe(Observable.from(collectionList).
                                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), getCollectionSubscriber());
                        }
                    });
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("resource_opened", 0).apply();
            Cursor resourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
            filternestedCollectionsAndResources(collectionList1, resourcesCursor);
            resourcesCursor.close();
        } else {
            // A local view mode shadows the field here; an unset 0 becomes 2 only on the portrait
            // path.
            int selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
            collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollection.getId(), db, selectedDataMode);

            collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);
            Cursor resourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
            collectionResourcesCursorAdapter.changeCursor(resourcesCursor);
            collectionResourcesCursorAdapter.notifyDataSetChanged();

            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape grid mode keeps the adapter and sets four columns; list mode needs a
                // new one-column adapter.
                if (selectedViewMode == 0 || selectedViewMode == 2) {
                    listResource.setNumColumns(4);
                } else {
                    collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, 1, db, currentCollectionID, selectedDataMode, currentTabTag, currentQueryText);
                    collectionResourcesCursorAdapter.changeCursor(resourcesCursor);
                    listResource.setAdapter(collectionResourcesCursorAdapter);
                    listResource.setNumColumns(1);
                }
            } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
                if (selectedViewMode == 0) {
                    selectedViewMode = 2;
                }
                collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag, currentQueryText);
                collectionResourcesCursorAdapter.changeCursor(resourcesCursor);
                listResource.setAdapter(collectionResourcesCursorAdapter);

                listResource.setNumColumns(selectedViewMode);
            }
            filternestedCollectionsAndResources(collectionList1, resourcesCursor);
        }
    }

    /**
     * Sets the folder layout from what the level holds. A saved resource_opened of 1 reopens the
     * resource section. Otherwise children and resources show the child list with the resource
     * header pinned at the bottom; children only hide the header; resources only open the resource
     * section directly; neither hides everything. Offline the add button ends up invisible in
     * every case.
     */
    private void filternestedFoldersAndResources(ArrayList<Folder> folderList, Cursor resourcesCursor) {
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("resource_opened", 0) == 1) {
            openResources();
        } else if (folderList.size() > 0 && resourcesCursor.getCount() > 0) {

            // Weight 8.2 leaves room beside the path for the add button and the sort icons.
            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.2f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.VISIBLE);
            imgAddFolder.setVisibility(View.VISIBLE);
            imgSortRecData.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_expand_less, 0);
            resourceHeader.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            params.addRule(RelativeLayout.BELOW, 0);
            resourceHeader.setLayoutParams(params);
            listResource.setVisibility(View.GONE);
            imgSortRecData1.setVisibility(View.INVISIBLE);
            imgSortRecView1.setVisibility(View.INVISIBLE);
            imgDownloadRootFolder.setVisibility(View.INVISIBLE);
        } else if (folderList.size() > 0 && resourcesCursor.getCount() == 0) {

            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.2f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.VISIBLE);
            imgAddFolder.setVisibility(View.VISIBLE);
            imgSortRecData.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            imgDownloadRootFolder.setVisibility(View.INVISIBLE);
            resourceHeader.setVisibility(View.GONE);
        } else if (folderList.size() == 0 && resourcesCursor.getCount() > 0) {

            // With no child folders the path row takes weight 9.4 and the header moves below the
            // hidden child list, so the resource grid fills the screen.
            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 9.4f));
            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            resourceHeader.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.BELOW, R.id.myResourceRecyclerView);
            resourceHeader.setLayoutParams(params);
            txtContentType.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.8f));
            listResource.setVisibility(View.VISIBLE);
            imgSortRecData1.setVisibility(View.VISIBLE);
            imgSortRecView1.setVisibility(View.VISIBLE);
            imgAddFolder.setVisibility(View.VISIBLE);
            imgDownloadRootFolder.setVisibility(View.GONE);
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.GONE);
            imgSortRecData.setVisibility(View.GONE);
            imgSortRecView.setVisibility(View.GONE);
        } else {

            // An empty level hides both grids, both sets of sort icons and the header.
            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 9.4f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.GONE);
            imgSortRecData.setVisibility(View.GONE);
            imgSortRecView.setVisibility(View.GONE);
            listResource.setVisibility(View.GONE);
            resourceHeader.setVisibility(View.GONE);
        }
        // Creating folders needs the server, so the add button is hidden offline after whichever
        // layout was applied.
        if(!isOnline()) {
            imgAddFolder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens a folder: clears the search, makes the folder current, saves its id and the navigation
     * state, rewires the add button to create inside it, and redraws its children and resources.
     * createFolder is set true, and parentFolder takes the folder's parent row.
     */
    @Override
    public void clickFolder(Folder folder) {
        currentQueryText="";
        String searchedText = "";
        currentFolder = folder;
        createFolder = true;
        parentFolder = Folder_Helper.getCurrentFolder(folder.parentID, db);
        imgAddFolder.setVisibility(View.VISIBLE);

        if (folder != null) {
            currentFolderID = folder.getId();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_folder_id", currentFolderID).apply();
        }
        // resource_opened is removed, so a newly opened folder starts with the resource section
        // closed unless its contents call for it.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", currentTabTag).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_id", currentFolderID).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("searched_term", searchedText).apply();
        /*
         * Getting the user id from the user preferences
         */
        int userId = UserManagement.getSharedPreferences(requireActivity()).getInt("user_id", 0);

        // createFolder posts with currentFolderID as the parent, so the new folder goes under the
        // folder just clicked.
        imgAddFolder.setOnClickListener(view -> {
            if(isOnline()) {
                showCreateFolderdDialog(userId);
            }
            else {
                showWarningMessage(getResources().getString(R.string.no_internet_connection));
            }
        });


        // Both branches run the same queries with an empty query text, since currentQueryText was
        // cleared on entry.
        if (currentQueryText.length() > 0 || currentQueryText.trim().length() > 0 || currentQueryText != null) {
            currentQueryText = "";//To make an empty query for showing the current folder's resources
            ArrayList<Folder> folderList = Folder_Helper.getChildFolders(folder.getId(), db, selectedDataMode);
            foldersAdapter.updateChildFolders(folder, folderList, selectedViewMode);
            Cursor resourcesCursor = FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode);
            folderResourcesCursorAdapter.changeCursor(resourcesCursor);
            folderResourcesCursorAdapter.notifyDataSetChanged();
            filternestedFoldersAndResources(folderList, resourcesCursor);
        } else {
            ArrayList<Folder> folderList = Folder_Helper.getChildFolders(folder.getId(), db, selectedDataMode);
            foldersAdapter.updateChildFolders(folder, folderList, selectedViewMode);
            Cursor resourcesCursor = FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode);

            folderResourcesCursorAdapter.changeCursor(resourcesCursor);
            folderResourcesCursorAdapter.notifyDataSetChanged();

            filternestedFoldersAndResources(folderList, resourcesCursor);
        }
    }

    /**
     * Builds the popup for one folder. The offline item appears only when the folder has resources
     * and feature 78 is on; its title follows the stored status. Share items are hidden when
     * feature 206 is on. The folder is wrapped in an ActionContent whose only non-zero id is the
     * milestone id, set to the folder id, so the share methods take their milestone path.
     */
    @Override
    public void clickFolderMenu(int position, Folder folder, ImageView imgFolderMenu) {
        PopupMenu popup = new PopupMenu(requireActivity(), imgFolderMenu);
        popup.getMenuInflater().inflate(R.menu.my_resource_folder_popup, popup.getMenu());
        downloadCollection = popup.getMenu().findItem(R.id.downloadCollection);
        ArrayList<FolderResourcesDownload> folderResourceList = FolderResources_Helper.getFolderResourceList(db, currentQueryText, folder.getId(), 1);
        if (folderResourceList.size() != 0 && !folderResourceList.isEmpty() && UserManagement.isFeatureThere(78, requireContext())) {
            downloadedStatus = Folder_Helper.getCachedStatus(folder.getId(), db);
            if (downloadedStatus != -1) {
                // Stored 0 shows enable and arms status 1, stored 1 shows disable and arms status
                // 0; -1 shows downloading and keeps -1.
                switch (downloadedStatus) {
                    case 0:
                        downloadCollection.setTitle(MenuTextAppearance(getResources().getString(R.string.enable_offline)));
                        downloadedStatus = 1;
                        break;
                    case 1:
                        downloadCollection.setTitle(MenuTextAppearance(getResources().getString(R.string.disable_offline)));
                        downloadedStatus = 0;
                        break;
                }
            } else downloadCollection.setTitle(MenuTextAppearance(getResources().getString(R.string.downloading)));
        } else downloadCollection.setVisible(false);
        ActionContent folderResource = new ActionContent();
        folderResource.setContentName(folder.getFolderName());
        folderResource.setContentID(0);
        folderResource.setActionContentTemplateID(0);
        folderResource.setActionPackID(0);
        folderResource.setMilestoneID(folder.getId());
        folderResource.setUserDownloadId(1);

        MenuItem editFolder = popup.getMenu().findItem(R.id.editFolder);
        editFolder.setTitle(MenuTextAppearance(editFolder.getTitle().toString()));

        MenuItem single_share = popup.getMenu().findItem(R.id.single_share);
        single_share.setTitle(MenuTextAppearance(single_share.getTitle().toString()));

        MenuItem multi_share = popup.getMenu().findItem(R.id.multi_share);
        multi_share.setTitle(MenuTextAppearance(multi_share.getTitle().toString()));
        if (!UserManagement.isFeatureThere(206, requireContext())) {
            single_share.setVisible(true);
            multi_share.setVisible(true);
        } else {
            single_share.setVisible(false);
            multi_share.setVisible(false);
        }

        popup.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case R.id.editFolder:
                    // Editing and both share actions need the server and show the no-connection
                    // warning offline.
                    if (isOnline()) {
                        showEditFolderdDialog(folder, folder.getId(), folder.getFolderName());
                    } else {
                        showWarningMessage(getResources().getString(R.string.no_internet_connection));
                    }
                    break;
                case R.id.downloadCollection:
                    // A fresh queue and zeroed video and attachment counts are needed before each
                    // run, since cacheFolder only adds to them.
                    folderResourcesDownloadsList = new ArrayList<>();
                    //Clearing The Previous if Any
                    if (folderResourcesDownloadsList.size() > 0) {
                        folderResourcesDownloadsList.clear();
                        folderResourcesDownloadsList.removeAll(folderResourcesDownloadsList);
                    }
                    foldersVideoCount = 0;
                    foldersAttachmentCount = 0;
                    cacheFolder(position, folder.getId(), downloadedStatus);
                    break;
                case R.id.single_share:
                    if (isOnline()) {
                        openShareAttachmentOptionsEmailDialog(folderResource);
                    } else {
                        showWarningMessage(getResources().getString(R.string.no_internet_connection));
                    }
                    break;
                case R.id.multi_share:
                    if (isOnline()) {
                        openShareAttachmentOptionsOtherDialog(folderResource);
                    } else {
                        showWarningMessage(getResources().getString(R.string.no_internet_connection));
                    }
            }
            return true;
        });

        popup.show();
    }

    private int countFilteredNestedResourcesInFolders(ArrayList<Folder> childFolders) {
        int resourcesCount = 0;
        if (childFolders != null && childFolders.size() != 0) {
            for (Folder folder : childFolders) {
                resourcesCount += countFilteredNestedResources(folder);
            }
        }
        return resourcesCount;
    }

    private int countFilteredNestedResources(Folder folder) {
        if (folder == null) {
            return 0;
        }

        Cursor resourcesCursor = FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, folder.getId(), selectedDataMode);
        int count = resourcesCursor.getCount();
        resourcesCursor.close();
        ArrayList<Folder> folderList = Folder_Helper.getChildFolders(folder.getId(), db, selectedDataMode);
        count += countFilteredNestedResourcesInFolders(folderList);
        return count;
    }

    /**
     * Collections counterpart of the folder layout, with the same resource_opened check and the
     * same four cases. The add button is always gone here, and the path weights differ: 8.8 with
     * children, 9.8 with resources only and 7.8 when the level is empty, where the sort icons are
     * made invisible rather than gone.
     */
    private void filternestedCollectionsAndResources(ArrayList<Collection> collectionList, Cursor resourcesCursor) {
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("resource_opened", 0) == 1) {
            openResources();
        } else if (collectionList.size() > 0 && resourcesCursor.getCount() > 0) {

            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.8f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            imgAddFolder.setVisibility(View.GONE);
            myResourceRecyclerView.setVisibility(View.VISIBLE);
            imgSortRecData.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_expand_less, 0);
            resourceHeader.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            params.addRule(RelativeLayout.BELOW, 0);
            resourceHeader.setLayoutParams(params);
            listResource.setVisibility(View.GONE);
            imgSortRecData1.setVisibility(View.INVISIBLE);
            imgSortRecView1.setVisibility(View.INVISIBLE);
            imgDownloadRootFolder.setVisibility(View.INVISIBLE);
        } else if (collectionList.size() > 0 && resourcesCursor.getCount() == 0) {
            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.8f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            imgAddFolder.setVisibility(View.GONE);
            myResourceRecyclerView.setVisibility(View.VISIBLE);
            imgSortRecData.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            resourceHeader.setVisibility(View.GONE);
        } else if (collectionList.size() == 0 && resourcesCursor.getCount() > 0) {

            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 9.8f));

            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            resourceHeader.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.BELOW, R.id.myResourceRecyclerView);
            resourceHeader.setLayoutParams(params);
            txtContentType.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.8f));
            listResource.setVisibility(View.VISIBLE);
            imgSortRecData1.setVisibility(View.VISIBLE);
            imgSortRecView1.setVisibility(View.VISIBLE);
            imgDownloadRootFolder.setVisibility(View.GONE);
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.GONE);
            imgAddFolder.setVisibility(View.GONE);
            imgSortRecData.setVisibility(View.GONE);
            imgSortRecView.setVisibility(View.GONE);
        } else {

            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 7.8f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.GONE);
            imgAddFolder.setVisibility(View.GONE);
            imgSortRecData.setVisibility(View.INVISIBLE);
            imgSortRecView.setVisibility(View.INVISIBLE);
            resourceHeader.setVisibility(View.GONE);
            listResource.setVisibility(View.GONE);
        }
    }


    /**
     * Opens a collection: clears the search, makes it current, saves current_collection_id and the
     * navigation state, reads the sort mode back and redraws its children and resources. Because
     * the query was cleared on entry, the second branch runs and queries with the empty query.
     */
    @Override
    public void clickCollection(Collection collection) {

        currentQueryText = "";

        currentCollection = collection;

        if (selectedDataMode == 0)
            selectedViewMode = 2;


        if (collection != null) {
            currentCollectionID = collection.getId();
            // The id is saved under its own key so onConfigurationChanged can restore it.
            PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .edit()
                    .putInt("current_collection_id", currentCollectionID)
                    .apply();
        }

        // resource_opened is removed, so the new level starts with the resource section closed.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .remove("resource_opened")
                .apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putInt("current_tab_tag", currentTabTag)
                .apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putInt("current_id", currentCollectionID)
                .apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putString("searched_term", currentQueryText)
                .apply();


        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt("selected_collection_data_mode", 0);

        if (currentQueryText.length() > 0
                || currentQueryText.trim().length() > 0
                || !currentQueryText.equals("")) {
            ArrayList<Collection> nestedCollections =
                    Collection_Helper.getChildCollectionNodes(collection.getId(), db, selectedDataMode);
            collectionsAdapter.updateChildCollections(collection, nestedCollections, selectedViewMode);
            Cursor resourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
            collectionResourcesCursorAdapter.changeCursor(resourcesCursor);
            collectionResourcesCursorAdapter.notifyDataSetChanged();

            filternestedCollectionsAndResources(nestedCollections, resourcesCursor);

        } else {
            ArrayList<Collection> nestedCollections =
                    Collection_Helper.getChildCollectionNodes(collection.getId(), db, selectedDataMode);
            collectionsAdapter.updateChildCollections(collection, nestedCollections, selectedViewMode);
            Cursor resourcesCursor =
                    CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, currentCollectionID, selectedDataMode);
            collectionResourcesCursorAdapter.changeCursor(resourcesCursor);
            collectionResourcesCursorAdapter.notifyDataSetChanged();
            filternestedCollectionsAndResources(nestedCollections, resourcesCursor);

        }
    }


    /**
     * Treats loadBtnStatus as a button state: -1 marks the row as not cached and redraws the list,
     * 0 asks before deleting the local copy, and any other value starts a download, but only when
     * online.
     */
    public void cacheFolderResource(int row_ID, int loadBtnStatus, String filePath, int resourceType, int collectionID, int resourceID,
                                    String url, String name, String extensionExt, String updatedDate, int fileSizeInt, String scormZippedPackageURL, String scormRegID) {
        if (loadBtnStatus == -1) {
            // row_ID picks the tables written: folder rows update both the folder-resource status
            // and the ActionContent status, collection rows only the CollectionResource status.
            if (row_ID == 1) {

                FolderResources_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
                ActionContent_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
            } else
                CollectionResource_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
            // The folder resource grid is requeried with the live query and the current folder, so
            // the row redraws with its new status.
            synchronized (folderResourcesCursorAdapter) {
                folderResourcesCursorAdapter.notify();
                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
            }
        } else if (loadBtnStatus == 0) {
            // The dialog's cancel button is labelled OK and performs the removal; the confirm
            // button is labelled cancel and only dismisses.
            SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error), getString(R.string.confirm_remove_file), R.drawable.svg_info)
                    .setCancelText(getResources().getString(R.string.ok))
                    .setCancelClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        if (row_ID == 1) {

                            // The status is written as 0 before the files are removed.
                            FolderResources_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
                            ActionContent_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);

                            // Videos and audio are stored with the fixed extensions mp4 and mp3;
                            // SCORM packages are removed as an unpacked package folder plus their
                            // player database entry; any other file uses the extension taken from
                            // its file name.
                            if (resourceType == GlobalConstants.CONTENT_VIDEO)
                                FileUtil.removeFolderResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp4");
                            else if (resourceType == GlobalConstants.CONTENT_AUDIO)
                                FileUtil.removeFolderResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp3");
                             else if (resourceType == GlobalConstants.CONTENT_SCORM) {
                                RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                // The package name found from the zip URL names both the folder to
                                // delete and, joined to the folder-side base path, the database
                                // entry to drop.
                                String root = rsOfflinePlayer.getPackageName(scormZippedPackageURL);
                                FileUtil.removeFolderZipPackage(getActivity(), root);
                                rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                rsOfflinePlayer.deletePackageFromDB(scormZippedPackageURL, FileUtil.getFolderFilePath(getActivity()) + root);

                            } else
                                FileUtil.removeFolderResource(getActivity(), collectionID, resourceID, updatedDate, name, getFileExtension(extensionExt));

                        } else {

                            // Collection rows use the collection-side paths and tables in the same
                            // way.
                            CollectionResource_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
                            if (resourceType == GlobalConstants.CONTENT_VIDEO)
                                FileUtil.removeCollectionResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp4");
                            else if (resourceType == GlobalConstants.CONTENT_AUDIO)
                                FileUtil.removeCollectionResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp3");
                            else if (resourceType == GlobalConstants.CONTENT_SCORM) {
                                RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                String root = rsOfflinePlayer.getPackageName(scormZippedPackageURL);
                                FileUtil.removeCollectionZipPackage(getActivity(), root);
                                rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                rsOfflinePlayer.deletePackageFromDB(scormZippedPackageURL, FileUtil.getCollectionFilePath(getActivity()) + root);

                            } else
                                FileUtil.removeCollectionResource(getActivity(), collectionID, resourceID, updatedDate, name, getFileExtension(extensionExt));

                        }
                        synchronized (folderResourcesCursorAdapter) {
                            folderResourcesCursorAdapter.notify();
                            folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
                        }
                    })
                    .setConfirmText(getResources().getString(R.string.cancel))
                    .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                    .show();

        } else {
            // Downloads need a connection; offline the no-connection warning is shown and nothing
            // changes.
            if (isOnline()) {

                // Downloading first reloads the current collection through the view model, and
                // each time that live data emits, cacheFolderResourceAfterLoad runs with the same
                // arguments.
                myResourcesViewModel.getCurrentCollectionAndResources(currentCollectionID).observe(getViewLifecycleOwner(),
                        myResourcesRepo -> cacheFolderResourceAfterLoad(row_ID, loadBtnStatus, filePath, resourceType, collectionID, resourceID, url, name, extensionExt, updatedDate, fileSizeInt, scormZippedPackageURL, scormRegID, myResourcesRepo));
            } else
                showWarningMessage(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Continues to getFolderResourceCache only when the reload produced a collection; otherwise
     * the error, if any, is logged and nothing is downloaded.
     */
    void cacheFolderResourceAfterLoad(int row_ID, int buttonPosition, String filePath, int resourceType, int collectionID, int resourceID,
                                              String url, String name, String extensionExt, String updatedDate, int fileSizeInt, String scormZippedPackageURL, String scormRegID, MyResourcesRepo myResourcesRepo) {
        if (myResourcesRepo.getCollection() != null)
            getFolderResourceCache(row_ID, buttonPosition, filePath, resourceType, collectionID, resourceID, url, name, extensionExt, updatedDate, fileSizeInt, scormZippedPackageURL, scormRegID);
        else if (myResourcesRepo.getError() != null)
            Log.e("error happened ", myResourcesRepo.getError().getMessage());
    }


    /**
     * Downloads one resource by type. Images only go into the Glide cache and are marked at the
     * end. Videos and SCORM first fetch their download data from the folder or collection endpoint
     * chosen by row_ID. Attachments and audio build a WorkManager Data item at once and run
     * one-time work. Types matching none of these do nothing.
     */
    private void getFolderResourceCache(int row_ID, int buttonPosition, String filePath, int resourceType, int collectionID, int resourceID, String url, String name, String extensionExt, String updatedDate, int fileSizeInt, String scormZippedPackageURL, String scormRegID) {
        if (resourceType == GlobalConstants.CONTENT_IMAGE)//image
        {
            GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), url);

            folderResourcesCursorAdapter.notifyDataSetChanged();


        } else if (resourceType == GlobalConstants.CONTENT_VIDEO)//video
        {

            // Folder rows fetch folder-side video data through
            // getCurrentFolderSingleVideoDownloadData; collection rows fetch collection-side data
            // through getOneVideoDownloadData.
            if (row_ID == 1) {
                myResourcesViewModel.getCurrentFolderSingleVideoDownloadData(resourceID).observe(getViewLifecycleOwner(),
                        myResourcesRepo -> getVideoFolderActionContentAfterLoad(collectionID, buttonPosition, resourceID, updatedDate, myResourcesRepo));

            } else if (row_ID == 2)
                myResourcesViewModel.getOneVideoDownloadData(resourceID).observe(getViewLifecycleOwner(),
                        CollectionResourceDownloadRepo -> {
                            if (CollectionResourceDownloadRepo.getCollectionResourceDownload() != null)
                                getVideoFolderContentTemplate(CollectionResourceDownloadRepo.getCollectionResourceDownload(),
                                        collectionID, buttonPosition, resourceID, updatedDate);
                        });
            folderResourcesCursorAdapter.notifyDataSetChanged();

        } else if (resourceType == GlobalConstants.CONTENT_SCORM) //scorm
        {
            if (row_ID == 1) {
                myResourcesViewModel.getCurrentFolderSingleScormDownloadData(resourceID).observe(getViewLifecycleOwner(),
                        myResourcesRepo -> getScormFolderActionContentAfterLoad(collectionID, buttonPosition, resourceID,
                                updatedDate, name, scormZippedPackageURL, scormRegID, myResourcesRepo));

            } else if (row_ID == 2)
                myResourcesViewModel.getOneScormDownloadData(resourceID).observe(getViewLifecycleOwner(),
                        CollectionResourceDownloadRepo -> {
                            if (CollectionResourceDownloadRepo.getCollectionResourceDownload() != null)
                                getScormFolderContentTemplate(CollectionResourceDownloadRepo.getCollectionResourceDownload(),
                                        collectionID, buttonPosition, resourceID, updatedDate, name, scormZippedPackageURL, scormRegID);
                        });
            folderResourcesCursorAdapter.notifyDataSetChanged();

        } else if (resourceType == GlobalConstants.CONTENT_ATTACHMENT) {
            // The attachment's thumbnail, given as filePath, is cached before the file itself is
            // queued.
            GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), filePath);

            // Folder rows carry COLLECTION_ID -1 with the id in Folder_ID; collection rows carry
            // the reverse. The batch callbacks elsewhere tell the sides apart by that -1.
            Data data = null;
            if (row_ID == 1) {
                data = new Data.Builder()
                        .putInt("COLLECTION_ID", -1)
                        .putInt("Folder_ID", collectionID)
                        .putInt("RESOURCE_ID", resourceID)
                        .putString("UPDATE_DATE", updatedDate)
                        .putString("KEY_URL", url)
                        .putLong("KEY_FILE_SIZE", fileSizeInt)
                        .putString("KEY_NAME", name)
                        .putString("FILE_EXTENTION", getFileExtension(extensionExt))
                        .build();
            } else if (row_ID == 2) {
                data = new Data.Builder()
                        .putInt("COLLECTION_ID", collectionID)
                        .putInt("Folder_ID", -1)
                        .putInt("RESOURCE_ID", resourceID)
                        .putString("UPDATE_DATE", updatedDate)
                        .putString("KEY_URL", url)
                        .putLong("KEY_FILE_SIZE", fileSizeInt)
                        .putString("KEY_NAME", name)
                        .putString("FILE_EXTENTION", getFileExtension(extensionExt))
                        .build();
            }


            WorkerUtil workerUtil = new WorkerUtil();

            // When work starts the row is marked downloading (-1); when it completes the row is
            // marked cached (1) with the date from the work output. Progress and the all-done
            // event are ignored.
            workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
                @Override
                public void onWorkStarted() {
                    if (row_ID == 1)
                        ActionContent_Helper.patchCachedStatus(resourceID, -1, db);
                    else if (row_ID == 2)
                        CollectionResource_Helper.patchCachedStatus(resourceID, -1, db);
                    synchronized (folderResourcesCursorAdapter) {
                        folderResourcesCursorAdapter.notify();
                        folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
                    }
                }

                @Override
                public void onWorkComplete(Data data) {
                    if (row_ID == 1) {
                        ActionContent_Helper.patchCachedStatus(data.getInt("RESOURCE_ID", 0), 1, db);
                        ActionContent_Helper.patchCachedDate(data.getInt("RESOURCE_ID", 0), data.getString("UPDATE_DATE"), db);
                    } else if (row_ID == 2) {
                        CollectionResource_Helper.patchCachedStatus(data.getInt("RESOURCE_ID", 0), 1, db);
                        CollectionResource_Helper.patchCachedDate(data.getInt("RESOURCE_ID", 0), data.getString("UPDATE_DATE"), db);
                    }

                    synchronized (folderResourcesCursorAdapter) {
                        folderResourcesCursorAdapter.notify();
                        folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
                    }

                }

                @Override
                public void onAllWorkComplete() {
                }

                @Override
                public void onProgressUpdate(int progress) {
                }
            });

            // The one-time work runs the single Data item built above.
            workerUtil.startOneTimeWork(getActivity(), data);
        } else if (resourceType == GlobalConstants.CONTENT_AUDIO) {

            // Audio follows the same steps as attachments, without a thumbnail to cache.
            Data data = null;
            if (row_ID == 1) {
                data = new Data.Builder()
                        .putInt("COLLECTION_ID", -1)
                        .putInt("Folder_ID", collectionID)
                        .putInt("RESOURCE_ID", resourceID)
                        .putString("UPDATE_DATE", updatedDate)
                        .putString("KEY_URL", url)
                        .putLong("KEY_FILE_SIZE", fileSizeInt)
                        .putString("KEY_NAME", name)
                        .putString("FILE_EXTENTION", getFileExtension(extensionExt))
                        .build();
            } else if (row_ID == 2) {
                data = new Data.Builder()
                        .putInt("COLLECTION_ID", collectionID)
                        .putInt("Folder_ID", -1)
                        .putInt("RESOURCE_ID", resourceID)
                        .putString("UPDATE_DATE", updatedDate)
                        .putString("KEY_URL", url)
                        .putLong("KEY_FILE_SIZE", fileSizeInt)
                        .putString("KEY_NAME", name)
                        .putString("FILE_EXTENTION", getFileExtension(extensionExt))
                        .build();
            }
            WorkerUtil workerUtil = new WorkerUtil();

            workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
                @Override
                public void onWorkStarted() {
                    if (row_ID == 1)
                        ActionContent_Helper.patchCachedStatus(resourceID, -1, db);
                    else if (row_ID == 2)
                        CollectionResource_Helper.patchCachedStatus(resourceID, -1, db);
                    synchronized (folderResourcesCursorAdapter) {
                        folderResourcesCursorAdapter.notify();
                        folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
                    }
                }

                @Override
                public void onWorkComplete(Data data) {

                    if (row_ID == 1) {
                        ActionContent_Helper.patchCachedStatus(data.getInt("RESOURCE_ID", 0), 1, db);
                        ActionContent_Helper.patchCachedDate(data.getInt("RESOURCE_ID", 0), data.getString("UPDATE_DATE"), db);
                    } else if (row_ID == 2) {
                        CollectionResource_Helper.patchCachedStatus(data.getInt("RESOURCE_ID", 0), 1, db);
                        CollectionResource_Helper.patchCachedDate(data.getInt("RESOURCE_ID", 0), data.getString("UPDATE_DATE"), db);
                    }

                    synchronized (folderResourcesCursorAdapter) {
                        folderResourcesCursorAdapter.notify();
                        folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
                    }

                }

                @Override
                public void onAllWorkComplete() {
                }

                @Override
                public void onProgressUpdate(int progress) {
                }
            });

            workerUtil.startOneTimeWork(getActivity(), data);
        }


        // Images need no worker, so their status and date are written directly with the value the
        // caller passed.
        if (resourceType == GlobalConstants.CONTENT_IMAGE) {
            if (row_ID == 1) {
                ActionContent_Helper.patchCachedStatus(resourceID, buttonPosition, db);
                ActionContent_Helper.patchCachedDate(resourceID, updatedDate, db);
            } else {
                CollectionResource_Helper.patchCachedStatus(resourceID, buttonPosition, db);
                CollectionResource_Helper.patchCachedDate(resourceID, updatedDate, db);
            }
        }
    }

    /**
     * Forwards only when the view model returned download data; a missing download leaves the row
     * unchanged.
     */
    void getVideoFolderActionContentAfterLoad(int collectionID, int buttonPosition, int resourceID, String updatedDate, MyResourcesRepo myResourcesRepo) {
        if (myResourcesRepo.getCollectionResourceDownload() != null)
            getVideoFolderActionContent(myResourcesRepo.getCollectionResourceDownload(), collectionID, buttonPosition, resourceID, updatedDate);
    }

    /**
     * SCORM counterpart: the course and registration ids travel with the call so the finished zip
     * can be installed.
     */
    void getScormFolderActionContentAfterLoad(int collectionID, int buttonPosition, int resourceID, String updatedDate, String name, String scormCourseID, String scormRegID, MyResourcesRepo myResourcesRepo) {
        if (myResourcesRepo.getCollectionResourceDownload() != null)
            getScormFolderActionContent(myResourcesRepo.getCollectionResourceDownload(), collectionID, buttonPosition, resourceID, updatedDate, name, scormCourseID, scormRegID);
    }


    /**
     * Downloads a folder-side SCORM zip. The package name is the URL text after "offline" and one
     * separator, up to ".zip"; a URL ending in offline/course7.zip gives course7. The URL must
     * contain both markers or substring throws. On completion the zip goes to ScormFileManager
     * with side 2, used for folder content, and the ActionContent row is marked cached with the
     * worker's date.
     */
    private void getScormFolderActionContent(CollectionResourceDownload collectionResourceDownload,int folderID,int buttonPosition, int resourceID ,String updateDate,String name,String courseId,String registrationId) {
        int POSITION_ONE = collectionResourceDownload.getVideoDownloadUrl().indexOf("offline");
        int POSITION_TWO = collectionResourceDownload.getVideoDownloadUrl().indexOf(".zip");
        final String packageName=collectionResourceDownload.getVideoDownloadUrl().substring(POSITION_ONE+8, POSITION_TWO);

        Data download_parameter = new Data.Builder()
                .putInt("COLLECTION_ID", -1)
                .putInt("Folder_ID", folderID)
                .putInt("RESOURCE_ID", resourceID)
                .putString("UPDATE_DATE", updateDate)
                .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", 123)
                .putString("KEY_NAME", packageName)
                .putString("FILE_EXTENTION", "zip")
                .build();
        WorkerUtil workerUtil = new WorkerUtil();
        workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
            @Override
            public void onWorkStarted() {
                //set download status downloading
                ActionContent_Helper.patchCachedStatus(resourceID,-1,db);
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }
            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkComplete(Data data) {
                ScormFileManager.addPackageFromLocalZip(MyResourcesFragment.this,
                        2,
                        packageName,
                        courseId,
                        registrationId,
                        data.getString("KEY_URL"),
                        resourceID , updateDate);
                //set download status downloaded
                ActionContent_Helper.patchCachedStatus(resourceID,1,db);
                ActionContent_Helper.patchCachedDate(resourceID,data.getString("UPDATE_DATE"),db);
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }
            }

            @Override
            public void onAllWorkComplete() {

            }
        });
        workerUtil.startOneTimeWork(getActivity(),download_parameter);
    }

    /**
     * Collection-side counterpart: side 1 is passed to ScormFileManager and CollectionResource
     * rows are written; the start callback also stores the update date.
     */
    private void getScormFolderContentTemplate(CollectionResourceDownload collectionResourceDownload, int collectionID,int buttonPosition, int resourceID,String updateDate,String name ,String courseId,String registrationId) {
        int POSITION_ONE = collectionResourceDownload.getVideoDownloadUrl().indexOf("offline");
        int POSITION_TWO = collectionResourceDownload.getVideoDownloadUrl().indexOf(".zip");
        final  String packageName = collectionResourceDownload.getVideoDownloadUrl().substring(POSITION_ONE+8, POSITION_TWO);
        Data download_parameter = new Data.Builder()
                .putInt("Folder_ID", -1)
                .putInt("COLLECTION_ID", collectionID)
                .putInt("RESOURCE_ID", resourceID)
                .putString("UPDATE_DATE", updateDate)
                .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", 234)
                .putString("KEY_NAME", packageName)
                .putString("FILE_EXTENTION", "zip")
                .build();
        WorkerUtil workerUtil = new WorkerUtil();
        workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
            @Override
            public void onWorkStarted() {
                CollectionResource_Helper.patchCachedStatus(resourceID,-1,db);
                CollectionResource_Helper.patchCachedDate(resourceID,download_parameter.getString("UPDATE_DATE"),db);
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }
            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkComplete(Data data) {
                ScormFileManager.addPackageFromLocalZip(MyResourcesFragment.this,
                        1,
                        packageName,
                        courseId,
                        registrationId,
                        data.getString("KEY_URL"),
                        resourceID , updateDate);

                CollectionResource_Helper.patchCachedStatus(resourceID,1,db);
                CollectionResource_Helper.patchCachedDate(resourceID,data.getString("UPDATE_DATE"),db);
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }
            }

            @Override
            public void onAllWorkComplete() {

            }
        });
        workerUtil.startOneTimeWork(getActivity(),download_parameter);

    }

    /**
     * Downloads one folder-side video as mp4 after caching its thumbnail; the date, size and name
     * come from the fetched download data rather than from the row.
     */
    private void getVideoFolderActionContent(CollectionResourceDownload collectionResourceDownload,int folderID ,int buttonPosition, int resourceID,String updatedDate  ) {
        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), collectionResourceDownload.getVideoThumbnailUrl());
        Data download_parameter = new Data.Builder()
                .putInt("COLLECTION_ID", -1)
                .putInt("Folder_ID", folderID)
                .putInt("RESOURCE_ID", resourceID)
                .putString("UPDATE_DATE", collectionResourceDownload.getUpdateDate())
                .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", collectionResourceDownload.getVideoSize())
                .putString("KEY_NAME", collectionResourceDownload.getVideoName())
                .putString("FILE_EXTENTION", "mp4")
                .build();
        WorkerUtil workerUtil = new WorkerUtil();
        workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
            @Override
            public void onWorkStarted() {
                //...Update my ActionContent table
                ActionContent_Helper.patchCachedStatus(download_parameter.getInt("RESOURCE_ID",0),-1,db);
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }
            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkComplete(Data data) {
                ActionContent_Helper.patchCachedStatus(data.getInt("RESOURCE_ID",0),1,db);
                ActionContent_Helper.patchCachedDate(data.getInt("RESOURCE_ID",0),data.getString("UPDATE_DATE"),db);
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }

            }

            @Override
            public void onAllWorkComplete() {

            }
        });
        workerUtil.startOneTimeWork(getActivity(),download_parameter);
    }

    /**
     * Collection-side counterpart: Folder_ID is -1 and CollectionResource rows are written, with
     * the date also stored when the work starts.
     */
    private void getVideoFolderContentTemplate(CollectionResourceDownload collectionResourceDownload, int collectionID, int buttonPosition, int resourceID, String updatedDate) {
        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), collectionResourceDownload.getVideoThumbnailUrl());
        Data download_parameter = new Data.Builder()
                .putInt("COLLECTION_ID", collectionID)
                .putInt("Folder_ID", -1)
                .putInt("RESOURCE_ID", resourceID)
                .putString("UPDATE_DATE", collectionResourceDownload.getUpdateDate())
                .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", collectionResourceDownload.getVideoSize())
                .putString("KEY_NAME", collectionResourceDownload.getVideoName())
                .putString("FILE_EXTENTION", "mp4")
                .build();
        WorkerUtil workerUtil = new WorkerUtil();
        workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
            @Override
            public void onWorkStarted() {
                CollectionResource_Helper.patchCachedStatus(download_parameter.getInt("RESOURCE_ID",0),-1,db);
                CollectionResource_Helper.patchCachedDate(download_parameter.getInt("RESOURCE_ID",0),download_parameter.getString("UPDATE_DATE"),db);

                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }
            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkComplete(Data data) {
                CollectionResource_Helper.patchCachedStatus(data.getInt("RESOURCE_ID",0),1,db);
                CollectionResource_Helper.patchCachedDate(data.getInt("RESOURCE_ID",0),data.getString("UPDATE_DATE"),db);
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }

            }

            @Override
            public void onAllWorkComplete() {

            }
        });
        workerUtil.startOneTimeWork(getActivity(),download_parameter);
    }


    /**
     * Applies a cached-status request to a whole folder. -1 writes the status and redraws; 0 asks,
     * then clears the status of the folder and its resources and deletes every local file. Any
     * other value scans the folder's resources online, caches images at once, queues attachments
     * and audio, and fetches video and SCORM data before running batch work. Callers must have
     * created folderResourcesDownloadsList and zeroed the video and attachment counts.
     */
    @Override
    public void cacheFolder(int position, int currentFolderID, int downloadStatus) {
        if (downloadStatus == -1) {
            Folder_Helper.patchCachedStatus(currentFolderID, downloadStatus, db);
            folderResourcesCursorAdapter.notifyDataSetChanged();
            synchronized (folderResourcesCursorAdapter) {
                folderResourcesCursorAdapter.notify();
                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
            }
        } else if (downloadStatus == 0) {
            // As with single files, the button labelled OK performs the removal and the one
            // labelled cancel only dismisses.
            SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error), getString(R.string.confirm_remove_folder), R.drawable.svg_info)
                    .setCancelText(getResources().getString(R.string.ok))
                    .setCancelClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        Folder_Helper.patchCachedStatus(currentFolderID, downloadStatus, db);
                        // The folder's resources are cleared in one update by folder id; the files
                        // are then removed one entry at a time.
                        FolderResources_Helper.patchCachedStatusWithFolderID(currentFolderID, downloadStatus, db);
                        ArrayList<FolderResourcesDownload> folderResourceList = FolderResources_Helper.getFolderResourceList(db, currentQueryText, currentFolderID, 1);
                        for (int i = 0; i < folderResourceList.size(); i++) {
                            // A non-zero content id marks the folder's own content, handled
                            // through ActionContent; 0 marks a collection resource linked into the
                            // folder, handled through CollectionResource_Helper and collection
                            // paths.
                            if (folderResourceList.get(i).getContentId() != 0) {
                                ActionContent_Helper.patchCachedStatus(folderResourceList.get(i).getContentId(), downloadStatus, db);
                                // Recorded, screen-recorded and YouTube items are removed as mp4,
                                // like plain videos.
                                if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_VIDEO || folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_RECORDED || folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_SCREEN_RECORD || folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_YOUTUBE) {
                                    FileUtil.removeFolderResource(getActivity(), folderResourceList.get(i).getFolderID(), folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), folderResourceList.get(i).getFolderResourceContentName(), "mp4");
                                } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_AUDIO) {
                                    FileUtil.removeFolderResource(getActivity(), folderResourceList.get(i).getFolderID(), folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), folderResourceList.get(i).getFolderResourceContentName(), "mp3");
                                } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_SCORM) {
                                    RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                    String packageFolderName = RSOfflinePlayer.getPackageName(folderResourceList.get(i).getFolderResourceScormCourceID());
                                    FileUtil.removeFolderZipPackage(getActivity(), packageFolderName);
                                    rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                    rsOfflinePlayer.deletePackageFromDB(folderResourceList.get(i).getFolderResourceScormCourceID(), FileUtil.getFolderFilePath(getActivity()) + packageFolderName);
                                } else {
                                    FileUtil.removeFolderResource(getActivity(), folderResourceList.get(i).getFolderID(), folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), folderResourceList.get(i).getFolderResourceContentName(), getFileExtension(folderResourceList.get(i).getFolderResourceContentFileName()));
                                }
                            } else if (folderResourceList.get(i).getContentId() == 0) {
                                CollectionResource_Helper.patchCachedStatus(folderResourceList.get(i).getCollectionResourceID(), downloadStatus, db);
                                CollectionResource_Helper.patchCachedDate(folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getFolderResourceUpdateDate(), db);
                                // Status and date are written first; the linked files are removed
                                // only when the collection resource id is non-zero.
                                if (folderResourceList.get(i).getCollectionResourceID() != 0) {
                                    if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_VIDEO || folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_RECORDED || folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_SCREEN_RECORD || folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_YOUTUBE) {
                                        FileUtil.removeCollectionResource(getActivity(), folderResourceList.get(i).getCollectionID(), folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), folderResourceList.get(i).getCollectionResourceContentName(), "mp4");
                                    } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_AUDIO) {
                                        FileUtil.removeCollectionResource(getActivity(), folderResourceList.get(i).getCollectionID(), folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), folderResourceList.get(i).getCollectionResourceContentName(), "mp3");
                                    } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_SCORM) {
                                        RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                        String packageFolderName = RSOfflinePlayer.getPackageName(folderResourceList.get(i).getCollectionResourceScormCourceID());
                                        FileUtil.removeCollectionZipPackage(getActivity(), packageFolderName);
                                        rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                        rsOfflinePlayer.deletePackageFromDB(folderResourceList.get(i).getCollectionResourceScormCourceID(), FileUtil.getCollectionFilePath(getActivity()) + packageFolderName);
                                    } else {
                                        FileUtil.removeCollectionResource(getActivity(), folderResourceList.get(i).getCollectionID(), folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), folderResourceList.get(i).getCollectionResourceContentName(), getFileExtension(folderResourceList.get(i).getCollectionResourceContentFileName()));
                                    }
                                }
                            }
                        }
                        synchronized (folderResourcesCursorAdapter) {
                            folderResourcesCursorAdapter.notify();
                            folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
                        }
                        // The folder row is redrawn, and at the root the header download icon goes
                        // back to the not-cached image.
                        foldersAdapter.notifyItemChanged(position);
                        if (currentFolderID == rootFolderID) {
                            imgDownloadRootFolder.setImageResource(R.drawable.svg_cache_action_pack);
                        }
                    }).setConfirmText(getResources().getString(R.string.cancel))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                    })
                    .show();
        } else {
            if (isOnline()) {
                // Audio and SCORM counts start at zero here; the caller resets the video and
                // attachment counts.
                foldersAudioCount = 0;
                foldersScormCount = 0;
                ArrayList<FolderResourcesDownload> folderResourceList = FolderResources_Helper.getFolderResourceList(db, currentQueryText, currentFolderID, 1);
                if (folderResourceList.size() != 0) {
                    for (int i = 0; i < folderResourceList.size(); i++) {
                        if (folderResourceList.get(i).getContentId() != 0) {
                            // Images are marked cached with their update date right away; filling
                            // the Glide cache is all their offline copy needs.
                            if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_IMAGE) {
                                ActionContent_Helper.patchCachedStatus(folderResourceList.get(i).getContentId(), 1, db);
                                ActionContent_Helper.patchCachedDate(folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), db);
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getFolderResourceContentUrl());
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_ATTACHMENT) {
                                foldersAttachmentCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getFolderResourceThumbnailUrl());
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                // Folder-side entries carry collection id -1 and the folder id,
                                // which the batch callbacks use to write ActionContent.
                                folderResourcesDownload.setCollectionID(-1);
                                folderResourcesDownload.setFolderID(currentFolderID);
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getContentId());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getFolderResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getFolderResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getFolderResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getFolderResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getFolderResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_AUDIO) {
                                foldersAudioCount++;
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                folderResourcesDownload.setCollectionID(-1);
                                folderResourcesDownload.setFolderID(currentFolderID);
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getContentId());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getFolderResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getFolderResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getFolderResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getFolderResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getFolderResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_VIDEO || folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_SCREEN_RECORD || folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_RECORDED) {
                                // The thumbnail of these videos is kept in the JSON description
                                foldersVideoCount++;
                                String thumbnailUrl = new Gson().fromJson(folderResourceList.get(i).getFolderResourceDescription(), VideoDescription.class).getThumbnail_url();
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), thumbnailUrl);
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_YOUTUBE) {
                                foldersVideoCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getFolderResourceThumbnailUrl());
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == GlobalConstants.CONTENT_SCORM) {
                                // SCORM items are only counted here; their zip URLs come from the
                                // view model below.
                                foldersScormCount++;
                            }
                        } else if (folderResourceList.get(i).getContentId() == 0) {
                            if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_IMAGE) {
                                CollectionResource_Helper.patchCachedStatus(folderResourceList.get(i).getCollectionResourceID(), 1, db);
                                CollectionResource_Helper.patchCachedDate(folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), db);
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getCollectionResourceContentUrl());
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_ATTACHMENT) {
                                foldersAttachmentCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getCollectionResourceThumbnailUrl());
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                // Linked collection resources get folder id -1 and the collection
                                // resource id in both the collection and resource id fields.
                                folderResourcesDownload.setFolderID(-1);
                                folderResourcesDownload.setCollectionID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getCollectionResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getCollectionResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getCollectionResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getCollectionResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getCollectionResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_AUDIO) {
                                foldersAudioCount++;
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                folderResourcesDownload.setFolderID(-1);
                                folderResourcesDownload.setCollectionID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getCollectionResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getCollectionResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getCollectionResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getCollectionResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getCollectionResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_VIDEO || folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_SCREEN_RECORD || folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_RECORDED) {
                                // The thumbnail of these videos is kept in the JSON description
                                foldersVideoCount++;
                                String thumbnailUrl = new Gson().fromJson(folderResourceList.get(i).getCollectionResourceDescription(), VideoDescription.class).getThumbnail_url();
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), thumbnailUrl);
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_YOUTUBE) {
                                foldersVideoCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getCollectionResourceThumbnailUrl());
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == GlobalConstants.CONTENT_SCORM) {
                                foldersScormCount++;
                            }
                        }
                    }
                }
                // With nothing to queue, because there are only images or no resources, the
                // folder's status is written at once. Example: a folder holding two images and
                // nothing else is marked cached without any worker.
                if (foldersAudioCount == 0 && foldersScormCount == 0 && foldersVideoCount == 0 && foldersAttachmentCount == 0) {
                    Folder_Helper.patchCachedStatus(currentFolderID, downloadStatus, db);
                    foldersAdapter.notifyItemChanged(position);
                    folderResourcesCursorAdapter.notifyDataSetChanged();
                } else {
                    if (foldersVideoCount != 0) {
                        // Video and SCORM data arrive through live data; each arrival adds to the
                        // shared queue and starts its own batch through finishFolderCaching.
                        myResourcesViewModel.getCurrentFolderAllVideosDownloadData(currentFolderID).observe(getViewLifecycleOwner(), folderResources -> {
                            if (folderResources.getFolderVideoDownload() != null) {
                                getFolderDownloadableVideos(folderResources.getFolderVideoDownload(), position, currentFolderID);
                            }
                        });
                    }

                    if (foldersScormCount != 0) {
                        myResourcesViewModel.getCurrentFolderAllScormDownloadData(currentFolderID).observe(getViewLifecycleOwner(), folderResources -> {
                            if (folderResources.getFolderVideoDownload() != null) {
                                getFolderDownloadableScorm(folderResources.getFolderVideoDownload(), position, currentFolderID);
                            }
                        });
                    }
                    // Attachments and audio queued above run as their own batch at once;
                    // finishFolderCaching empties the queue after copying it into Data items.
                    if (!folderResourcesDownloadsList.isEmpty()) {
                        finishFolderCaching(position, currentFolderID, 1, folderResourcesDownloadsList);
                    }
                }
            } else {
                showWarningMessage(getString(R.string.no_internet_connection));
            }
        }
    }


    /**
     * Turns fetched SCORM download data into zip entries. Folder contents keep collection id -1
     * and the folder id; template items get folder id -1 and collection id 12, so their completion
     * writes CollectionResource rows. The shared queue is then started as a batch.
     */
    private void getFolderDownloadableScorm(FolderVideoDownload mActionContentVideo,
                                            int position, int mFolderID) {

        if (mActionContentVideo.getActionContentVideos().size() > 0 ||
                !mActionContentVideo.getActionContentVideos().isEmpty()) {
            for (int i = 0; i < mActionContentVideo.getActionContentVideos().size(); i++) {
                FolderResourcesDownload downloadedResource = new FolderResourcesDownload();
                downloadedResource.setCollectionID(-1);
                downloadedResource.setFolderID(mFolderID);
                downloadedResource.setFolderResourceID
                        (mActionContentVideo.getActionContentVideos().get(i).getResourceID());
                downloadedResource.setFolderResourceContentName
                        (mActionContentVideo.getActionContentVideos().get(i).getVideoName());
                downloadedResource.setFolderResourceContentUrl
                        (mActionContentVideo.getActionContentVideos().get(i).getVideoDownloadUrl());
                downloadedResource.setFolderResourceUpdateDate
                        (mActionContentVideo.getActionContentVideos().get(i).getUpdateDate());
                downloadedResource.setFolderResourceContentSize
                        (mActionContentVideo.getActionContentVideos().get(i).getVideoSize());
                downloadedResource.setFileExtention("zip");
                folderResourcesDownloadsList.add(downloadedResource);
            }
        }

        if (mActionContentVideo.getActionContentTemplateVideos().size() > 0 ||
                !mActionContentVideo.getActionContentTemplateVideos().isEmpty()) {
            for (int i = 0; i < mActionContentVideo.getActionContentTemplateVideos().size(); i++) {
                FolderResourcesDownload downloadedResource = new FolderResourcesDownload();
                downloadedResource.setFolderID(-1);
                downloadedResource.setCollectionID(12);
                downloadedResource.setFolderResourceID
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getResourceID());
                downloadedResource.setFolderResourceContentName
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getVideoName());
                downloadedResource.setFolderResourceContentUrl
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getVideoDownloadUrl());
                downloadedResource.setFolderResourceUpdateDate
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getUpdateDate());
                downloadedResource.setFolderResourceContentSize
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getVideoSize());
                downloadedResource.setFileExtention("zip");
                folderResourcesDownloadsList.add(downloadedResource);
            }
        }

        finishFolderCaching(position, mFolderID, 1, folderResourcesDownloadsList);
    }

    /**
     * Video counterpart of the SCORM method: the same two lists and ids, with the extension mp4.
     */
    private void getFolderDownloadableVideos(FolderVideoDownload mActionContentVideo,
                                             int position, int mFolderID) {
        if (mActionContentVideo.getActionContentVideos().size() > 0 ||
                !mActionContentVideo.getActionContentVideos().isEmpty()) {
            for (int i = 0; i < mActionContentVideo.getActionContentVideos().size(); i++) {
                FolderResourcesDownload downloadedResource = new FolderResourcesDownload();
                downloadedResource.setCollectionID(-1);
                downloadedResource.setFolderID(mFolderID);
                downloadedResource.setFolderResourceID
                        (mActionContentVideo.getActionContentVideos().get(i).getResourceID());
                downloadedResource.setFolderResourceContentName
                        (mActionContentVideo.getActionContentVideos().get(i).getVideoName());
                downloadedResource.setFolderResourceContentUrl
                        (mActionContentVideo.getActionContentVideos().get(i).getVideoDownloadUrl());
                downloadedResource.setFolderResourceUpdateDate
                        (mActionContentVideo.getActionContentVideos().get(i).getUpdateDate());
                downloadedResource.setFolderResourceContentSize
                        (mActionContentVideo.getActionContentVideos().get(i).getVideoSize());
                downloadedResource.setFileExtention("mp4");
                folderResourcesDownloadsList.add(downloadedResource);
            }
        }

        if (mActionContentVideo.getActionContentTemplateVideos().size() > 0 ||
                !mActionContentVideo.getActionContentTemplateVideos().isEmpty()) {
            for (int i = 0; i < mActionContentVideo.getActionContentTemplateVideos().size(); i++) {
                FolderResourcesDownload downloadedResource = new FolderResourcesDownload();
                downloadedResource.setFolderID(-1);
                downloadedResource.setCollectionID(12);
                downloadedResource.setFolderResourceID
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getResourceID());
                downloadedResource.setFolderResourceContentName
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getVideoName());
                downloadedResource.setFolderResourceContentUrl
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getVideoDownloadUrl());
                downloadedResource.setFolderResourceUpdateDate
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getUpdateDate());
                downloadedResource.setFolderResourceContentSize
                        (mActionContentVideo.getActionContentTemplateVideos().get(i).getVideoSize());
                downloadedResource.setFileExtention("mp4");
                folderResourcesDownloadsList.add(downloadedResource);

            }
        }
        finishFolderCaching(position, mFolderID, 1, folderResourcesDownloadsList);
    }

    /**
     * Turns the queued entries into WorkManager Data and starts them as one batch. On start the
     * folder is marked downloading. Each finished item is marked cached in the table chosen by
     * which id is not -1, and zips are installed through ScormFileManager. When all work is done
     * the folder gets downloadStatus and both grids redraw. A null or empty queue starts nothing.
     */
    private void finishFolderCaching(final int position, final int currentFolderID,
                                     final int downloadStatus,
                                     ArrayList<FolderResourcesDownload> folderResourcesDownloadsList) {
        if (folderResourcesDownloadsList != null && !folderResourcesDownloadsList.isEmpty()) {
            ArrayList<androidx.work.Data> mBatch = new ArrayList<>();
            for (FolderResourcesDownload resource : folderResourcesDownloadsList) {
                String fileExtension = resource.getFileExtention();

                String keyURl = resource.getFolderResourceContentUrl();

                // Name is taken from the URL path after "offline" and its separator
                String keyName;
                // For a URL ending in offline/pack1.zip?x=1 the name is pack1, because 8 skips
                // "offline" and the separator after it; other URLs keep the resource name.
                if (keyURl.contains("offline") && keyURl.contains(".zip")) {
                    keyName = keyURl.substring(keyURl.indexOf("offline") + 8, keyURl.indexOf(".zip"));
                } else {
                    keyName = resource.getFolderResourceContentName();
                }

                Data.Builder builder = new Data.Builder()
                        .putInt("COLLECTION_ID", resource.getCollectionID())
                        .putInt("Folder_ID", resource.getFolderID())
                        .putInt("RESOURCE_ID", resource.getFolderResourceID())
                        .putString("UPDATE_DATE", resource.getFolderResourceUpdateDate())
                        .putString("KEY_URL", keyURl)
                        .putLong("KEY_FILE_SIZE", resource.getFolderResourceContentSize())
                        .putString("KEY_NAME", keyName);

                // A missing extension, stored as null or as the text null, is guessed from the URL
                // path without its query: .zip gives zip, anything else mp4. Example:
                // a/b.zip?sig=1 gives zip.
                if (fileExtension == null || fileExtension.equals("null")) {
                    int index = keyURl.indexOf("?");
                    String substring = index >= 0 ? keyURl.substring(0, index) : keyURl;
                    if (substring.contains(".zip")) {
                        fileExtension = "zip";
                    } else {
                        fileExtension = "mp4";
                    }
                }

                builder.putString("FILE_EXTENTION", String.format("%s", fileExtension));

                mBatch.add(builder.build());
            }

            WorkerUtil workerUtil = new WorkerUtil();
            workerUtil
                    .registerUpdates(new WorkerUtil.WorkUpdateListener() {
                        @Override
                        public void onProgressUpdate(int progress) {

                        }

                        @Override
                        public void onWorkStarted() {

                            Folder_Helper
                                    .patchCachedStatus(currentFolderID, -1, db);
                            foldersAdapter.notifyItemChanged(position);

                            synchronized (folderResourcesCursorAdapter) {
                                folderResourcesCursorAdapter.notify();

                                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper
                                        .getFolderResourceCursor(db, currentQueryText,
                                                currentFolderID, selectedDataMode));
                            }
                        }

                        @Override
                        public void onWorkComplete(Data data) {

                            // Missing ids read as 0; only -1 marks the unused side.
                            int mFolderId = data.getInt("Folder_ID", 0);
                            int mCollectionId = data.getInt("COLLECTION_ID", 0);
                            String mFileExtension = data.getString("FILE_EXTENTION");

                            // Zips are SCORM packages: a collection entry is installed with side 1
                            // using its CollectionResource course and registration ids, a folder
                            // entry with side 2 using its ActionContent ids.
                            if (mFileExtension.equalsIgnoreCase("zip")) {
                                int mResourceID = data.getInt("RESOURCE_ID", 0);

                                if (mCollectionId != -1) {
                                    CollectionResource mScormVideo = CollectionResource_Helper
                                            .getCollectionResource(mResourceID, db);
                                    ScormFileManager
                                            .addPackageFromLocalZip(MyResourcesFragment.this,
                                                    1,
                                                    data.getString("KEY_NAME"),
                                                    mScormVideo.getScormCourseId(),
                                                    mScormVideo.getScormRegistrationId(),
                                                    data.getString("KEY_URL"),
                                                    mResourceID,
                                                    data.getString("UPDATE_DATE"));
                                }

                                if (mFolderId != -1) {
                                    ActionContent mScormVideo = ActionContent_Helper
                                            .getActionContent(mResourceID, db);

                                    ScormFileManager
                                            .addPackageFromLocalZip(MyResourcesFragment.this,
                                                    2,
                                                    data.getString("KEY_NAME"),
                                                    mScormVideo.getScormCourseId(),
                                                    mScormVideo.getScormRegistrationId(),
                                                    data.getString("KEY_URL"),
                                                    mResourceID,
                                                    data.getString("UPDATE_DATE"));
                                }
                            }

                            // Status and date go to ActionContent for folder entries and to
                            // CollectionResource for collection entries.
                            if (mFolderId != -1) {
                                ActionContent_Helper
                                        .patchCachedStatus(data.getInt("RESOURCE_ID", 0), 1, db);

                                ActionContent_Helper
                                        .patchCachedDate(data.getInt("RESOURCE_ID", 0),
                                                data.getString("UPDATE_DATE"), db);
                            }
                            if (mCollectionId != -1) {
                                CollectionResource_Helper
                                        .patchCachedStatus(data.getInt("RESOURCE_ID", 0), 1, db);

                                CollectionResource_Helper
                                        .patchCachedDate(data.getInt("RESOURCE_ID", 0),
                                                data.getString("UPDATE_DATE"), db);
                            }

                            synchronized (folderResourcesCursorAdapter) {
                                folderResourcesCursorAdapter.notify();
                                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper
                                        .getFolderResourceCursor(db, currentQueryText,
                                                currentFolderID, selectedDataMode));
                            }
                        }

                        @Override
                        public void onAllWorkComplete() {
                            // The done image is set only when the cached folder is the root, whose
                            // icon sits in the header.
                            if (currentFolderID == rootFolderID)
                                imgDownloadRootFolder.setImageResource(com.ralnevan.acto.R.drawable.svg_folder_download_done);
                            Folder_Helper
                                    .patchCachedStatus(currentFolderID, downloadStatus, db);

                            foldersAdapter.notifyItemChanged(position);

                            synchronized (folderResourcesCursorAdapter) {
                                folderResourcesCursorAdapter.notify();

                                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper
                                        .getFolderResourceCursor(db, currentQueryText,
                                                currentFolderID, selectedDataMode));
                            }
                        }

                    });

            // The queue is emptied after its Data is built, so later video or SCORM arrivals start
            // a new batch holding only their own items.
            if (folderResourcesDownloadsList.size() > 0) {
                folderResourcesDownloadsList.clear();
                folderResourcesDownloadsList.removeAll(folderResourcesDownloadsList);
            }

            workerUtil.startBatchWork(getActivity(), mBatch);
        }
    }



    /**
     * Caches the collection resources, or cancels the caching or removes the cached resources depending on the status
     */
    @Override
    public void cacheCollection(int pos, int collectionID, int downloadStatus) {
        if (downloadStatus == -1) { //we can cancel downloading at any moment if the current status is downloading
            Collection_Helper.patchCachedStatus(collectionID, downloadStatus, db);
            // The collection's resources are set to the same status in one update.
            CollectionResource_Helper.patchCachedStatusWithCollectionID(collectionID, downloadStatus, db);
            collectionResourcesCursorAdapter.notifyDataSetChanged();
            collectionsAdapter.notifyItemChanged(pos);
        } else if (downloadStatus == 0) { //show alert, remove every resource in the collection from the local storage
            SweetAlertDialog sweetAlert = SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error), getString(R.string.confirm_remove_collection), R.drawable.svg_info);
            sweetAlert.setCancelText(getResources().getString(R.string.ok));
            sweetAlert.setCancelClickListener(
                    sDialog -> {
                        sDialog.dismiss();
                        // Removal writes 0 to the collection and all its resources before the
                        // files are deleted.
                        Collection_Helper.patchCachedStatus(collectionID, downloadStatus, db);
                        CollectionResource_Helper.patchCachedStatusWithCollectionID(collectionID, downloadStatus, db);
                        ArrayList<CollectionResource> listOfResources = CollectionResource_Helper.getCurrentCollectionResources(db,
                                collectionID);

                        for (int i = 0; i < listOfResources.size(); i++) {
                            // Video-like types are removed with the mp4 extension.
                            if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_VIDEO || listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_RECORDED
                                    || listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_SCREEN_RECORD || listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_YOUTUBE) {
                                FileUtil.removeCollectionResource(getActivity(),
                                        listOfResources.get(i).getCollectionID(),
                                        listOfResources.get(i).getID(),
                                        listOfResources.get(i).getUpdateDate(),
                                        listOfResources.get(i).getContentName(), "mp4");
                            }
                            if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_AUDIO) {
                                FileUtil.removeCollectionResource(getActivity(),
                                        listOfResources.get(i).getCollectionID(),
                                        listOfResources.get(i).getID(),
                                        listOfResources.get(i).getUpdateDate(),
                                        listOfResources.get(i).getContentName(), "mp3");
                            } else if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_SCORM) {
                                // SCORM packages are removed as a package folder under the
                                // collection-side path, plus their player database entry.
                                RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                String packageName = rsOfflinePlayer.getPackageName(listOfResources.get(i).getScormCourseId());
                                FileUtil.removeCollectionZipPackage(getActivity(), packageName);
                                new RSOfflinePlayer(getActivity()).deletePackageFromDB(listOfResources.get(i).getScormCourseId(),
                                        FileUtil.getCollectionFilePath(getActivity()) + packageName);
                            } else
                                FileUtil.removeCollectionResource(getActivity(), listOfResources.get(i).getCollectionID(),
                                        listOfResources.get(i).getID(), listOfResources.get(i).getUpdateDate(),
                                        listOfResources.get(i).getContentName(), getFileExtension(listOfResources.get(i).getContentFileName()));
                        }
                        // Both grids redraw so the collection row and its resources show the new
                        // status.
                        collectionResourcesCursorAdapter.notifyDataSetChanged();
                        collectionsAdapter.notifyItemChanged(pos);
                    });
            sweetAlert.setConfirmText(getResources().getString(R.string.cancel));
            sweetAlert.setConfirmClickListener(sDialog -> sDialog.dismiss());
            sweetAlert.show();

        } else {
            // Mirrors the folder scan: images are cached at once, attachments and audio are
            // queued, video thumbnails are cached and counted, and SCORM items are counted.
            // resourceDownloadsList must already exist, as clickCollectionMenu creates it.
            if (isOnline()) {
                collectionAudioCount = 0;
                collectionScormCount = 0;
                ArrayList<CollectionResource> listOfResources = CollectionResource_Helper.getCurrentCollectionResources(db, collectionID);
                for (int i = 0; i < listOfResources.size(); i++)
                //cache resources based on the type
                {
                    if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_IMAGE) { //only cache the image in the glide cache

                        // Images get the requested status and their update date directly.
                        CollectionResource_Helper.patchCachedStatus(listOfResources.get(i).getID(), downloadStatus, db);
                        CollectionResource_Helper.patchCachedDate(listOfResources.get(i).getID(), listOfResources.get(i).getUpdateDate(), db);
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), listOfResources.get(i).getContentUrl());
                    } else if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_ATTACHMENT) { //for the attachment files cache the thumbnail and queue the file download
                        collectionsAttachmentCount++;
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), listOfResources.get(i).getThumbnailUrl());

                        CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();

                        collectionResourceDownload.setResourceID(listOfResources.get(i).getID());
                        collectionResourceDownload.setCollectionID(collectionID);
                        collectionResourceDownload.setUpdateDate(listOfResources.get(i).getUpdateDate());
                        collectionResourceDownload.setVideoDownloadUrl(listOfResources.get(i).getContentUrl());
                        collectionResourceDownload.setVideoName(listOfResources.get(i).getContentName());
                        collectionResourceDownload.setVideoSize(listOfResources.get(i).getContentSize());
                        collectionResourceDownload.setFileExtention(getFileExtension(listOfResources.get(i).getContentFileName()));

                        resourceDownloadsList.add(collectionResourceDownload);
                    } else if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_AUDIO) { //for the audio queue the audio file download
                        collectionAudioCount++;
                        CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();

                        collectionResourceDownload.setResourceID(listOfResources.get(i).getID());
                        collectionResourceDownload.setCollectionID(collectionID);
                        collectionResourceDownload.setUpdateDate(listOfResources.get(i).getUpdateDate());
                        collectionResourceDownload.setVideoDownloadUrl(listOfResources.get(i).getContentUrl());
                        collectionResourceDownload.setVideoName(listOfResources.get(i).getContentName());
                        collectionResourceDownload.setVideoSize(listOfResources.get(i).getContentSize());
                        collectionResourceDownload.setFileExtention(getFileExtension(listOfResources.get(i).getContentFileName()));

                        resourceDownloadsList.add(collectionResourceDownload);
                    } else if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_VIDEO || listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_RECORDED
                            || listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_SCREEN_RECORD) { //for the video cache thumbnail image
                        collectionsVideoCount++;
                        Gson gson = new Gson();
                        VideoDescription videoDescription = gson.fromJson(listOfResources.get(i).getDescription(), VideoDescription.class);
                        String videoThumbnail = videoDescription.getThumbnail_url();
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), videoThumbnail);
                    } else if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_YOUTUBE) { //for this video type cache the thumbnail image
                        collectionsVideoCount++;
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), listOfResources.get(i).getThumbnailUrl());
                    } else if (listOfResources.get(i).getContentTypeID() == GlobalConstants.CONTENT_SCORM) { //for the scorm only count it, its download data is fetched below
                        collectionScormCount++;
                    }
                }

                // With only images, or no resources, the collection status is written at once.
                if (collectionAudioCount == 0 && collectionScormCount == 0 && collectionsVideoCount == 0 && collectionsAttachmentCount == 0) {
                    Collection_Helper.patchCachedStatus(collectionID, downloadStatus, db);
                    collectionsAdapter.notifyItemChanged(pos);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();
                } else {
                    // Video and SCORM download data arrive through the view model; each arrival
                    // adds its entries to the queue and starts a batch.
                    if (collectionsVideoCount > 0) {
                        myResourcesViewModel.getCurrentCollectionAllVideosDownloadData(collectionID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                            if (drFailedOrSuccess.getListOfCollectionResourceDownload() != null)
                                collectionVideoCache(drFailedOrSuccess.getListOfCollectionResourceDownload(), pos, collectionID, downloadStatus);
                        });
                    }

                    if (collectionScormCount > 0) {
                        myResourcesViewModel.getCurrentCollectionAllScormDownloadData(collectionID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                            if (drFailedOrSuccess.getListOfCollectionResourceDownload() != null)
                                collectionScormCache(drFailedOrSuccess.getListOfCollectionResourceDownload(), pos, collectionID, downloadStatus);
                        });
                    }

                    if (!resourceDownloadsList.isEmpty())
                        finishCollectionCaching(pos, collectionID, downloadStatus, resourceDownloadsList);
                }
            } else {
                showWarningMessage(getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Copies fetched download entries into the shared queue, with the collection id set to the one
     * being cached, then starts the batch. A null or empty list still calls
     * finishCollectionCaching, which starts nothing for an empty queue.
     */
    private void collectionVideoCache(List<CollectionResourceDownload> collectionResourceDownloadList, int pos, int collectionID, int downloadStatus) {
        if (collectionResourceDownloadList != null && !collectionResourceDownloadList.isEmpty()) {

            for (int i = 0; i < collectionResourceDownloadList.size(); i++) {
                CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();

                collectionResourceDownload.setResourceID(collectionResourceDownloadList.get(i).getResourceID());
                collectionResourceDownload.setCollectionID(collectionID);
                collectionResourceDownload.setUpdateDate(collectionResourceDownloadList.get(i).getUpdateDate());
                collectionResourceDownload.setVideoDownloadUrl(collectionResourceDownloadList.get(i).getVideoDownloadUrl());
                collectionResourceDownload.setVideoName(collectionResourceDownloadList.get(i).getVideoName());
                collectionResourceDownload.setVideoSize(collectionResourceDownloadList.get(i).getVideoSize());
                collectionResourceDownload.setFileExtention(collectionResourceDownloadList.get(i).getFileExtention());
                resourceDownloadsList.add(collectionResourceDownload);
            }
        }
        finishCollectionCaching(pos, collectionID, downloadStatus, resourceDownloadsList);
    }

    /**
     * SCORM counterpart of collectionVideoCache, with the same copying and batch start.
     */
    private void collectionScormCache(List<CollectionResourceDownload> collectionResourceDownloadList, int pos, int collectionID, int downloadStatus) {
        if (collectionResourceDownloadList != null && !collectionResourceDownloadList.isEmpty()) {

            for (int i = 0; i < collectionResourceDownloadList.size(); i++) {
                CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();
                collectionResourceDownload.setResourceID(collectionResourceDownloadList.get(i).getResourceID());
                collectionResourceDownload.setCollectionID(collectionID);
                collectionResourceDownload.setUpdateDate(collectionResourceDownloadList.get(i).getUpdateDate());
                collectionResourceDownload.setVideoDownloadUrl(collectionResourceDownloadList.get(i).getVideoDownloadUrl());
                collectionResourceDownload.setVideoName(collectionResourceDownloadList.get(i).getVideoName());
                collectionResourceDownload.setVideoSize(collectionResourceDownloadList.get(i).getVideoSize());
                collectionResourceDownload.setFileExtention(collectionResourceDownloadList.get(i).getFileExtention());
                resourceDownloadsList.add(collectionResourceDownload);
            }
        }
        finishCollectionCaching(pos, collectionID, downloadStatus, resourceDownloadsList);
    }

    /* starts the batch download of the collection resources and updates their cached status as each one completes */
    private void finishCollectionCaching(final int pos, int collectionID, int downloadStatus, ArrayList<CollectionResourceDownload> workList) {
        if (workList != null && !workList.isEmpty()) {
            ArrayList<Data> dataList = new ArrayList<>();

            for (CollectionResourceDownload resourceDownload : workList) {

                String fileExtention = resourceDownload.getFileExtention();
                String videoDownloadUrl = resourceDownload.getVideoDownloadUrl();
                String videoName = null;
                // The name rule matches the folder batch: for offline/pack1.zip the name is pack1,
                // and other URLs keep the video name.
                if (videoDownloadUrl.contains("offline") &&
                        (videoDownloadUrl.contains(".zip"))) {
                    int startString = videoDownloadUrl.indexOf("offline") + 8;
                    int endString = videoDownloadUrl.indexOf(".zip");
                    videoName = videoDownloadUrl.substring(startString, endString);
                } else videoName = resourceDownload.getVideoName();

                // the url without its query part, used to guess the extension when none is stored
                int queryStart = videoDownloadUrl.indexOf("?");
                String urlPath = queryStart >= 0 ? videoDownloadUrl.substring(0, queryStart) : videoDownloadUrl;

                // Every entry uses folder id -1, so only CollectionResource rows are written by
                // the callbacks.
                Data data = new Data.Builder()
                        .putInt("Folder_ID", -1)
                        .putInt("COLLECTION_ID", collectionID)
                        .putInt("RESOURCE_ID", resourceDownload.getResourceID())
                        .putString("UPDATE_DATE", resourceDownload.getUpdateDate())
                        .putString("KEY_URL", videoDownloadUrl)
                        .putLong("KEY_FILE_SIZE", resourceDownload.getVideoSize())
                        .putString("KEY_NAME", videoName)
                        .putString("FILE_EXTENTION", String.format("%s", (fileExtention == null || fileExtention.equals("null")) ? (urlPath
                                .contains(".zip") ? "zip" : "mp4") : fileExtention))
                        .build();
                dataList.add(data);
            }

            WorkerUtil workerUtil = new WorkerUtil();
            workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
                @Override
                public void onWorkStarted() {
                    // When the batch starts the collection row shows downloading.
                    Collection_Helper.patchCachedStatus(collectionID, -1, db);
                    collectionsAdapter.notifyItemChanged(pos);
                }

                @Override
                public void onWorkComplete(Data workInfo) {
                    int videoID = workInfo.getInt("RESOURCE_ID", 0);

                    // A zip output is installed as a collection-side SCORM package, side 1, with
                    // the ids stored on its CollectionResource row.
                    if (workInfo.getString("FILE_EXTENTION")
                            .equalsIgnoreCase("zip")) {

                        CollectionResource collectionResource = CollectionResource_Helper.getCollectionResource(videoID, db);
                        ScormFileManager.addPackageFromLocalZip(MyResourcesFragment.this, 1,
                                workInfo.getString("KEY_NAME"), collectionResource.getScormCourseId(),
                                collectionResource.getScormRegistrationId(),
                                workInfo.getString("KEY_URL"),
                                videoID, workInfo.getString("UPDATE_DATE"));
                    }
                    CollectionResource_Helper.patchCachedStatus(videoID, 1, db);
                    CollectionResource_Helper.patchCachedDate(videoID, workInfo.getString("UPDATE_DATE"), db);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();

                }

                @Override
                public void onAllWorkComplete() {
                    // When the whole batch has finished, the collection gets the requested status
                    // and its row redraws.
                    Collection_Helper.patchCachedStatus(collectionID, downloadStatus, db);
                    collectionsAdapter.notifyItemChanged(pos);
                }

                @Override
                public void onProgressUpdate(int percentage) {

                }
            });

            // The shared queue is emptied once its Data list exists, so later arrivals form their
            // own batch.
            if (resourceDownloadsList.size() > 0) {
                resourceDownloadsList.clear();
                resourceDownloadsList.removeAll(resourceDownloadsList);
            }

            workerUtil.startBatchWork(getActivity(), dataList);
        }

    }

    /**
     * Caches the specific file resource alone, or cancels the caching or removes the cached file depending on the status
     */
    public void cacheCollectionResource(int collectionID, int downloadStatus, String videoLink, String image_thumbnail_link, int videoID,
                                        int typeID, long fileSize, String videoName, String fileExtension,
                                        String updateDate, String courseId, String registrationId) {
        if (downloadStatus == -1) { //we can cancel downloading at any moment if the current status is downloading
            updateCollectionItem(videoID, updateDate, downloadStatus);
        } else if (downloadStatus == 0) { //show popup to talk about removing the file
            SweetAlertDialog sweetAlert = SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.confirm_remove_file), R.drawable.svg_info);
            sweetAlert.setCancelText(getResources().getString(R.string.ok));
            sweetAlert.setCancelClickListener(
                    sDialog -> {
                        sDialog.dismiss();
                        // The row is set to 0 before the file is removed; updateCollectionItem
                        // then redraws the grid.
                        CollectionResource_Helper.patchCachedStatus(videoID, downloadStatus, db);

                        //remove file
                        if (typeID == GlobalConstants.CONTENT_VIDEO)
                            FileUtil.removeCollectionResource(getActivity(), collectionID, videoID,
                                    updateDate, videoName, "mp4");
                        else if (typeID == GlobalConstants.CONTENT_AUDIO)
                            FileUtil.removeCollectionResource(getActivity(), collectionID, videoID,
                                    updateDate, videoName, "mp3");
                        else if (typeID == GlobalConstants.CONTENT_SCORM) {
                            RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                            String packageName = rsOfflinePlayer.getPackageName(courseId);
                            FileUtil.removeCollectionZipPackage(getActivity(), packageName);
                            new RSOfflinePlayer(getActivity())
                                    .deletePackageFromDB(courseId, FileUtil.getCollectionFilePath(getActivity()) + packageName);
                        } else
                            FileUtil.removeCollectionResource(getActivity(), collectionID, videoID, updateDate,
                                    videoName, getFileExtension(fileExtension));
                        updateCollectionItem(videoID, updateDate, downloadStatus);
                    });
            sweetAlert.setConfirmText(getResources().getString(R.string.cancel));
            sweetAlert.setConfirmClickListener(sDialog -> sDialog.dismiss());
            sweetAlert.show();

        } else {
            if (isOnline()) {
                //check for the resource type and based on it cache the resources

                if (typeID == GlobalConstants.CONTENT_IMAGE) { //only cache the image
                    GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), videoLink);
                    // Images are cached by Glide and marked 1 at once.
                    updateCollectionItem(videoID, updateDate, 1);
                } else if (typeID == GlobalConstants.CONTENT_ATTACHMENT) { //for the file also cache the thumbnail
                    GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), image_thumbnail_link);
                    Data data = new Data.Builder()
                            .putInt("Folder_ID", -1)
                            .putInt("COLLECTION_ID", collectionID)
                            .putInt("RESOURCE_ID", videoID)
                            .putString("UPDATE_DATE", updateDate)
                            .putString("KEY_URL", videoLink)
                            .putLong("KEY_FILE_SIZE", fileSize)
                            .putString("KEY_NAME", videoName)
                            .putString("FILE_EXTENTION", getFileExtension(fileExtension))
                            .build();

                    // Attachments and audio go straight to one-time work; they are not zips, so no
                    // course ids are passed.
                    finishCollectionResourceDownload(data, videoID, updateDate, null, null);
                } else if (typeID == GlobalConstants.CONTENT_AUDIO) { //no thumbnail for audio
                    Data data = new Data.Builder()
                            .putInt("Folder_ID", -1)
                            .putInt("COLLECTION_ID", collectionID)
                            .putInt("RESOURCE_ID", videoID)
                            .putString("UPDATE_DATE", updateDate)
                            .putString("KEY_URL", videoLink)
                            .putLong("KEY_FILE_SIZE", fileSize)
                            .putString("KEY_NAME", videoName)
                            .putString("FILE_EXTENTION", getFileExtension(fileExtension))
                            .build();

                    finishCollectionResourceDownload(data, videoID, updateDate, null, null);
                } else if (typeID == GlobalConstants.CONTENT_SCORM) {
                    // SCORM and videos first fetch their download URL, and the work starts once
                    // the live data holds it.
                    myResourcesViewModel.getOneScormDownloadData(videoID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                        if (drFailedOrSuccess.getCollectionResourceDownload() != null) {
                            getScorm(drFailedOrSuccess.getCollectionResourceDownload(), collectionID, videoID, updateDate, videoName, courseId, registrationId);
                        }
                    });
                } else { //else fetch the video download data and cache the video
                    myResourcesViewModel.getOneVideoDownloadData(videoID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                        if (drFailedOrSuccess.getCollectionResourceDownload() != null) {
                            getVideoDownload(drFailedOrSuccess.getCollectionResourceDownload(), collectionID, videoID, updateDate);
                        }
                    });
                }
            } else {
                showWarningMessage(getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Queues the video as mp4 under the name from the fetched data; the update date is the row's
     * own value, not the fetched one.
     */
    private void getVideoDownload(CollectionResourceDownload collectionResourceDownload, int collectionID, int videoID, String updateDate) {
        Data data = new Data.Builder()
                .putInt("Folder_ID", -1)
                .putInt("COLLECTION_ID", collectionID)
                .putInt("RESOURCE_ID", videoID)
                .putString("UPDATE_DATE", updateDate)
                .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", collectionResourceDownload.getVideoSize())
                .putString("KEY_NAME", collectionResourceDownload.getVideoName())
                .putString("FILE_EXTENTION", "mp4")
                .build();

        finishCollectionResourceDownload(data, videoID, updateDate, null, null);
    }



    private Subscriber getScormSubscriber(int CollectionId, int ResourceId, String updateDate, String name, String courseId, String registrationId) {
        return new Subscriber<CollectionResourceDownload>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError: ", e.getMessage());
            }

            @Override
            public void onNext(CollectionResourceDownload collectionResourceDownload) {
                String KEY_URL = collectionResourceDownload.getVideoDownloadUrl();
                int _Startpos = KEY_URL.indexOf("offline");
                int _Endpos = KEY_URL.indexOf(".zip");
                String KEY_NAME = KEY_URL.substring(_Startpos + 8, _Endpos);
                Data data = new Data.Builder()
                        .putInt("Folder_ID", -1)
                        .putInt("COLLECTION_ID", CollectionId)
                        .putInt("RESOURCE_ID", ResourceId)
                        .putString("UPDATE_DATE", updateDate)
                        .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                        .putLong("KEY_FILE_SIZE", 234)
                        .putString("KEY_NAME", KEY_NAME)
                        .putString("FILE_EXTENTION", "zip")
                        .build();
                // courseId is passed on to finishCollectionResourceDownload, which gives it to
                // ScormFileManager as the course id.
                finishCollectionResourceDownload(data, ResourceId, updateDate, courseId, registrationId);

            }
        };
    }

    /**
     * Builds the SCORM zip request. The name is the URL part after "offline" and its separator up
     * to ".zip", and the course and registration ids are passed on so the finished zip can be
     * installed.
     */
    private void getScorm(CollectionResourceDownload collectionResourceDownload, int CollectionId, int ResourceId, String updateDate, String name, String courseId, String registrationId) {
        String KEY_URL = collectionResourceDownload.getVideoDownloadUrl();
        int _Startpos = KEY_URL.indexOf("offline");
        int _Endpos = KEY_URL.indexOf(".zip");
        String KEY_NAME = KEY_URL.substring(_Startpos + 8, _Endpos);
        Data data = new Data.Builder()
                .putInt("Folder_ID", -1)
                .putInt("COLLECTION_ID", CollectionId)
                .putInt("RESOURCE_ID", ResourceId)
                .putString("UPDATE_DATE", updateDate)
                .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", 234)
                .putString("KEY_NAME", KEY_NAME)
                .putString("FILE_EXTENTION", "zip")
                .build();
        finishCollectionResourceDownload(data, ResourceId, updateDate, courseId, registrationId);

    }

    /**
     * Runs one download as one-time work and shows it on the row: -1 when it starts, 1 with the
     * row's update date when it completes. Output counts as SCORM when its name contains "offline"
     * or its URL contains "offline.zip", and is then installed with side 1 using the passed course
     * and registration ids.
     */
    private void finishCollectionResourceDownload(Data data, int ResourceID, String updateDate, String courseId, String registrationId) {

        Log.w("details ", ResourceID + "  " + updateDate + " " + downloadedStatus);
        WorkerUtil mWorkerUtil = new WorkerUtil();

        mWorkerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
            @Override
            public void onWorkStarted() {
                // mark the resource as downloading
                updateCollectionItem(ResourceID, updateDate, -1);


            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkComplete(Data output) {

                if (output.getString("KEY_NAME").contains("offline") || output.getString("KEY_URL").contains("offline.zip")) {
                    ScormFileManager.addPackageFromLocalZip(MyResourcesFragment.this, 1, output.getString("KEY_NAME"), courseId, registrationId, output.getString("KEY_URL"), ResourceID, updateDate);
                }
                updateCollectionItem(ResourceID, updateDate, 1);
            }

            @Override
            public void onAllWorkComplete() {

            }
        });


        mWorkerUtil.startOneTimeWork(getActivity(), data);
    }

    /**
     * Writes a status to one collection resource and redraws the resource grid for the current
     * collection and query. The date is written only for status 1, so marking a row downloading or
     * removed keeps its earlier cached date.
     */
    private void updateCollectionItem(int resourceID, String updateDate, int cachedStatus) {

        CollectionResource_Helper.patchCachedStatus(resourceID, cachedStatus, db);
        if (cachedStatus == 1) {
            CollectionResource_Helper.patchCachedDate(resourceID, updateDate, db);
        }
        //Refresh the collection adapter to show the changes
        synchronized (collectionResourcesCursorAdapter) {
            collectionResourcesCursorAdapter.notify();
            collectionResourcesCursorAdapter.changeCursor(CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, currentCollectionID, selectedDataMode));
        }
    }

    /**
     * Builds the popup for one collection from the folder menu layout, with editing hidden. The
     * offline item shows only when the collection has a template row and feature 78 is on, with
     * the same title and status flip as the folder menu. Share items are hidden when feature 206
     * is on. The share content carries only the collection id, as the action-pack id.
     */
    @Override
    public void clickCollectionMenu(int collectionPosition, Collection collection, ImageView imageView) {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), imageView);
        popupMenu.getMenuInflater().inflate(R.menu.my_resource_folder_popup, popupMenu.getMenu());
        MenuItem editMenuItem = popupMenu.getMenu().findItem(R.id.editFolder);
        editMenuItem.setTitle(MenuTextAppearance(editMenuItem.getTitle().toString()));
        MenuItem shareMenu = popupMenu.getMenu().findItem(R.id.single_share);
        shareMenu.setTitle(MenuTextAppearance(shareMenu.getTitle().toString()));
        MenuItem shareAllMenu = popupMenu.getMenu().findItem(R.id.multi_share);
        shareAllMenu.setTitle(MenuTextAppearance(shareAllMenu.getTitle().toString()));
        editMenuItem.setVisible(false);
        if (UserManagement.isFeatureThere(206, requireContext())) {
            shareMenu.setVisible(false);
            shareAllMenu.setVisible(false);
        } else {
            shareMenu.setVisible(true);
            shareAllMenu.setVisible(true);
        }
        downloadCollection = popupMenu.getMenu().findItem(R.id.downloadCollection);

        if (CollectionTemplate_Helper.getCollectionTemplate(collection.getId(), db) == null || !UserManagement.isFeatureThere(78, requireContext())) {
            downloadCollection.setVisible(false);
        } else {
            int cachedStatus = Collection_Helper.getCachedStatus(collection.getId(), db);
            downloadedStatus = cachedStatus;
            if (cachedStatus != -1) {
                //At the last one, its either disabled(0) or enabled(1), we do the opposite
                switch (cachedStatus) {
                    case 0:
                        downloadCollection.setTitle(MenuTextAppearance(getResources().getString(R.string.enable_offline)));
                        downloadedStatus = 1;
                        break;
                    case 1:
                        downloadCollection.setTitle(MenuTextAppearance(getResources().getString(R.string.disable_offline)));
                        downloadedStatus = 0;
                        break;
                }
            } else {
                downloadCollection.setTitle(MenuTextAppearance(getResources().getString(R.string.downloading)));
            }


        }

        //share attachment
        ActionContent content = new ActionContent();
        content.setContentName(collection.getCollectionName());
        content.setContentID(0);
        content.setActionContentTemplateID(0);
        content.setActionPackID(collection.getId());
        content.setMilestoneID(0);
        content.setUserDownloadId(1);

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {

                case R.id.downloadCollection:
                    // A fresh queue and zeroed video and attachment counts come before each run;
                    // cacheCollection resets the audio and SCORM counts.
                    resourceDownloadsList = new ArrayList<>();
                    if (resourceDownloadsList.size() > 0) {
                        resourceDownloadsList.clear();
                        resourceDownloadsList.removeAll(resourceDownloadsList);
                    }
                    collectionsVideoCount = 0;
                    collectionsAttachmentCount = 0;
                    cacheCollection(collectionPosition, collection.getId(), downloadedStatus);
                    break;

                case R.id.editFolder: {
                    showEditFolderdDialog(currentFolder, currentFolder.getId(), currentFolder.getFolderName());
                    break;
                }
                case R.id.multi_share: {
                    if (isOnline()) {
                        // Both share actions need at least one shareable resource in the
                        // collection; otherwise a warning is shown.
                        if (CollectionResource_Helper.getResourseShareableList(collection.getId(), db).size() > 0) {
                            openShareAttachmentOptionsOtherDialog(content);
                        } else {
                            showWarningMessage(getString(R.string.share_attachment_not_selected));
                        }
                    } else {
                        showWarningMessage(getString(R.string.no_internet_connection));
                    }

                    break;
                }

                case R.id.single_share: {
                    if (isOnline()) {
                        if (CollectionResource_Helper.getResourseShareableList(collection.getId(), db).size() > 0) {
                            openShareAttachmentOptionsEmailDialog(content);
                        } else {
                            showWarningMessage(getString(R.string.share_attachment_not_selected));
                        }
                    } else {
                        showWarningMessage(getString(R.string.no_internet_connection));
                    }

                    break;
                }

            }
            return true;
        });

        popupMenu.show();



    }

    private int countFilteredNestedResourcesInCollections(ArrayList<Collection> collections) {
        if (collections == null || collections.size() == 0) {
            return 0;
        }
        int sum = 0;
        for (Collection collection : collections) {
            sum += countFilteredNestedCollections(collection);
        }
        return sum;

    }

    private int countFilteredNestedCollections(Collection collection) {
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
        if (collection == null) {
            return 0;
        }
        int resourcesCount = 0;
        Cursor resourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, collection.getId(), selectedDataMode);
        resourcesCount += resourcesCursor.getCount();
        resourcesCursor.close();

        ArrayList<Collection> childCollections = Collection_Helper.getChildCollectionNodes(collection.getId(), db, selectedDataMode);
        resourcesCount += countFilteredNestedResourcesInCollections(childCollections);
        return resourcesCount;
    }


    /**
     * Picks a document icon from a MIME type: mType 1 uses the regular icon set, any other value
     * the offline set. Word, PDF, PowerPoint and Excel types, both old and OpenXML, are matched
     * exactly. Example: application/vnd.ms-excel with mType 1 shows svg_file_xls_new. Any other
     * type leaves the image unchanged and shows an invalid-format warning, and a value
     * StringDataHelper.isNull reports as null does nothing.
     */
    public void setupAttachmentIcon(int mType, String mimeType, ImageView imageView) {

        if (!StringDataHelper.isNull(mimeType)) {

            if (mType == 1) {

                switch (mimeType) {

                    case "application/msword":
                    case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_file_doc_new);
                        break;
                    case "application/pdf":
                    case "application/PDF":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_file_pdf_new);
                        break;
                    case "application/vnd.ms-powerpoint":
                    case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_file_ppt_new);
                        break;
                    case "application/vnd.ms-excel":
                    case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_file_xls_new);
                        break;

                    default:
                        showWarningMessage(getString(R.string.invalid_format));
                        break;
                }

            } else {
                switch (mimeType) {

                    case "application/msword":
                    case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_doc_offline);
                        break;
                    case "application/pdf":
                    case "application/PDF":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_pdf_offline);
                        break;
                    case "application/vnd.ms-powerpoint":
                    case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_ppt_offline);
                        break;
                    case "application/vnd.ms-excel":
                    case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.svg_xls_offline);
                        break;

                    default:
                        showWarningMessage(getString(R.string.invalid_format));
                        break;
                }
            }


        }
    }

    /**
     * Deletes the entries directly inside cacheDir/ACTO/<id>. Nested folders are not walked, so a
     * non-empty subfolder stays, because File.delete removes only files and empty directories. The
     * directory itself is kept, and a path that is not a directory is left alone.
     */
    public void deleteActionPack(int ActionPackId) {
        File folderToDelete = new File(getActivity().getCacheDir() + "/ACTO/" + ActionPackId);

        String[] entries;
        if (folderToDelete.isDirectory()) {
            entries = folderToDelete.list();
            for (int i = 0; i < entries.length; i++) {
                File entry = new File(folderToDelete, entries[i]);
                entry.delete();
            }
        }
    }
    /**
     * Inflates the search menu and sets the toolbar title. The tab filter item is shown only when
     * both features 127 and 145 are on; with only one of them the title is fixed to that tab's
     * name.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_my_resources, menu);
        super.onCreateOptionsMenu(menu, inflater);

        UserManagement.getUserMyResourcesPermission(requireActivity());
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);

        this.menu = menu;
        MenuItem dataChangeItem = menu.findItem(R.id.filter_my_resources);
        if(!UserManagement.isFeatureThere(127, requireContext())  || !UserManagement.isFeatureThere(145, requireContext())){
            dataChangeItem.setVisible(false);
        }

        if(UserManagement.isFeatureThere(145, requireContext())
                && UserManagement.isFeatureThere(127, requireContext())){
            // The toolbar title follows the current tab

            if(currentTabTag == R.id.filter_collections || currentTabTag == 0 || currentTab == R.id.filter_collections) {
                mToolbarListener.setThemeToolbar(getString(R.string.collections));
            } else if(currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders || currentTabTag == 1 )  {
                mToolbarListener.setThemeToolbar(getString(R.string.folders));
            }
        } else if (UserManagement.isFeatureThere(145, requireContext())) {
            mToolbarListener.setThemeToolbar(getString(R.string.collections));
        }else if(UserManagement.isFeatureThere(127, requireContext())){
            mToolbarListener.setThemeToolbar(getString(R.string.folders));
        }

        // The refreshing indicator is switched off for the collections tab and the folders tab;
        // any other tag leaves it as it is.
        if(currentTabTag != 0 && currentTabTag != R.id.filter_collections){
            if(currentTabTag == R.id.filter_folders)
                swipeContainer.setRefreshing((false));
        } else {
            swipeContainer.setRefreshing((false));
        }
    }


    /**
     * Handles the search button and the two tab items. Switching tabs drops the other tab's
     * current node, lists and adapters, empties both resource cursors, removes the saved
     * navigation keys, saves the new tab and loads it from its root.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        @SuppressLint("NonConstantResourceId") int i = item.getItemId();
        if (i == R.id.btnSearch) {
            // The search layout is opened with searchViewCircleReveal over the action bar; the
            // voice button shows only when feature 131 is on.
            searchViewCircleReveal(requireActivity(), binding.layoutSearch,
                    binding.includeLayout.searchEditText,
                    ((AppCompatActivity) requireActivity()).getSupportActionBar(), 1, true, true);
            item.expandActionView();
            binding.includeLayout.btnVoiceSearch.setVisibility(UserManagement.isFeatureThere(131, getActivity()) ? View.VISIBLE : View.GONE);
        } else if (i == R.id.filter_collections) {
            //Reset current collection, current collection ID and the tag for Collections tab.
            currentCollection = null;
            currentCollectionID = -1;
            currentTabTag = R.id.filter_collections;
            if (currentFolder != null) {
                currentFolder = null;
            }
            //Clear the list.
            if (folderList != null) {
                folderList.clear();
            }
            if (folderList1 != null) {
                folderList1.clear();
            }
            //Clear the adapters.
            if (foldersAdapter != null) {
                foldersAdapter = null;
            }
            if (foldersPathAdapter != null) {
                foldersPathAdapter = null;
            }
            if (folderResourcesCursorAdapter != null) {
                folderResourcesCursorAdapter.changeCursor(null);
            }
            if (collectionResourcesCursorAdapter != null) {
                collectionResourcesCursorAdapter.changeCursor(null);
            }
            alertDialog = null;
            builder = null;

            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").remove("current_collection_id").remove("current_folder_id").apply();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("searched_term").remove("current_id").apply();

            // The new tab id is saved so a rebuild opens this tab.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", item.getItemId()).apply();

            mToolbarListener.setThemeToolbar(getString(R.string.collections));
            // loadCollections builds the tree asynchronously, while initCollectionResources points
            // the resources at the root right away.
            loadCollections();
            initCollectionResources();

            myResourceRecyclerView.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            imgSortRecData.setVisibility(View.VISIBLE);
            txtResourceType.setVisibility(View.VISIBLE);
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            resourceHeader.setVisibility(View.GONE);
            listResource.setVisibility(View.GONE);
            imgAddFolder.setVisibility(View.INVISIBLE);
        } else if (i == R.id.filter_folders) {
            //Reset current folder, current folder ID and the tag for Folders tab.
            currentFolder = null;
            currentFolderID = -1;
            currentTabTag = R.id.filter_folders;
            if (currentCollection != null) {
                currentCollection = null;
            }
            //Clear the list.
            if (collectionList != null) {
                collectionList.clear();
            }
            if (collectionList1 != null) {
                collectionList1.clear();
            }
            //Clear the adapters.
            if (collectionsAdapter != null) {
                collectionsAdapter = null;
            }
            if (collectionsPathAdapter != null) {
                collectionsPathAdapter = null;
            }
            if (collectionResourcesCursorAdapter != null) {
                collectionResourcesCursorAdapter.changeCursor(null);
            }
            if (folderResourcesCursorAdapter != null) {
                folderResourcesCursorAdapter.changeCursor(null);
            }
            alertDialog = null;
            builder = null;

            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").remove("current_collection_id").remove("current_folder_id").apply();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("searched_term").remove("current_id").apply();

            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", item.getItemId()).apply();

            mToolbarListener.setThemeToolbar(getString(R.string.folders));
            imgAddFolder.setVisibility(View.VISIBLE);
            // Folders are fetched from the server before loading, which the collections tab does
            // not do here.
            BackendManager.getInstance().fetchAllFolders();
            BackendManager.getInstance().fetchAllFolderContents();
            loadFolders();
            initFoldersResources();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the search layout again; the text and results stay as they are.
     */
    private void closeSearch() {
        searchViewCircleReveal(requireActivity(), binding.layoutSearch, binding.includeLayout.searchEditText, ((AppCompatActivity) requireActivity()).getSupportActionBar(), 1, true, false);
    }

    /**
     * Setting null text fires afterTextChanged with an empty string, which brings back the
     * unsearched level.
     */
    protected void clearSearch() {
        binding.includeLayout.searchEditText.setText(null);
        binding.includeLayout.btnCleanView.setVisibility(View.GONE);
    }

    /**
     * Without the record-audio permission it only asks for it through PermissionsHelper. With the
     * permission the keyboard is closed and the voice dialog reports back through setSearchText.
     */
    protected void startVoiceSearch() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkAudioSearchPermision(getActivity());
        } else {
            closeSoftKeyBoard(binding.includeLayout.searchEditText);
            VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
            voiceSearchDialog.show(requireActivity().getSupportFragmentManager(), "VoiceSearchDialog");
            voiceSearchDialog.setSearchListener(MyResourcesFragment.this);
        }
    }

    //Voice Search interface methods
    @Override
    public void setSearchText(String searchedText) {
        // Writing the voice result into the field runs the live search through the TextWatcher;
        // the cursor is moved to the end.
        binding.includeLayout.searchEditText.setText(searchedText);
        binding.includeLayout.searchEditText.setSelection(binding.includeLayout.searchEditText.getText().length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    /**
     * Live search on every text change. The text is trimmed and becomes currentQueryText, and both
     * modes are read again from preferences. In the collections tab empty text restores the level,
     * with a full reload at the root and the current collection otherwise, and any text searches
     * all collections and resources; the folders tab works the same way with folders.
     */
    private void onAfterTextChanged(CharSequence s) {
        String textInput = s.toString().trim();
        currentQueryText = textInput;
        selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
        if (textInput != null && !textInput.isEmpty()) {
            binding.includeLayout.btnCleanView.setVisibility(View.VISIBLE);
        } else {
            binding.includeLayout.btnCleanView.setVisibility(View.GONE);
        }

        if (currentTabTag == 0 || currentTabTag == R.id.filter_collections) {
            if (currentCollectionID == rootCollectionID) {
                //Restore collection data.
                if (textInput.isEmpty()) {
                    // The root reload is asynchronous, so the child-list controls are shown and
                    // the resource section is closed right away.
                    loadCollections();
                    //init UI related to collections tab.
                    myResourceRecyclerView.setVisibility(View.VISIBLE);
                    imgSortRecView.setVisibility(View.VISIBLE);
                    imgSortRecData.setVisibility(View.VISIBLE);
                    txtResourceType.setVisibility(View.VISIBLE);
                    txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    resourceHeader.setVisibility(View.GONE);
                    listResource.setVisibility(View.GONE);
                } else {
                    searchAllCollectionsAndResources(db, textInput, selectedDataMode);
                }
            } else {
                //Restore collection data.
                if (textInput.isEmpty()) {
                    collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollection.getId(), db, selectedDataMode);
                    collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);
                    Cursor collectionResourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, currentCollectionID, selectedDataMode);
                    collectionResourcesCursorAdapter.changeCursor(collectionResourcesCursor);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();
                    filternestedCollectionsAndResources(collectionList1, collectionResourcesCursor);
                } else {
                    searchAllCollectionsAndResources(db, textInput, selectedDataMode);
                }
            }
        } else if (currentTabTag == R.id.filter_folders) {
            if (currentFolderID == rootFolderID) {
                //Restore folder data.
                if (textInput.isEmpty()) {
                    loadFolders();
                } else {
                    searchAllFoldersAndResources(db, textInput, selectedDataMode);
                }
            } else {
                //Restore folder data.
                if (textInput.isEmpty()) {
                    folderList1 = Folder_Helper.getChildFolders(currentFolder.getId(), db, selectedDataMode);
                    foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);
                    Cursor folderResourceCursor = FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolder.getId(), selectedDataMode);
                    folderResourcesCursorAdapter.changeCursor(folderResourceCursor);
                    folderResourcesCursorAdapter.notifyDataSetChanged();
                    filternestedFoldersAndResources(folderList1, folderResourceCursor);
                } else {
                    searchAllFoldersAndResources(db, textInput, selectedDataMode);
                }
            }
        }
    }

    /**
     * On the keyboard search action the resource grid shows results for the untrimmed text, and
     * the search is reported to the server with 1 when it found resources and 0 when it found
     * none. Other actions return false so their default handling runs, though currentQueryText is
     * still updated.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String textInput = v.getText().toString();
        currentQueryText = textInput;
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (currentTabTag == 0 || currentTabTag == R.id.filter_collections) {
                Cursor collectionResourcesSearchCursor = CollectionResource_Helper.getCollectionResourcesSearchCursor(db, textInput, selectedDataMode);
                collectionResourcesCursorAdapter.changeCursor(collectionResourcesSearchCursor);
                collectionResourcesCursorAdapter.notifyDataSetChanged();
                if (collectionResourcesSearchCursor.getCount() > 0) {
                    BackendManager.getInstance()
                            .postUserSearchResult(textInput, 1)
                            .enqueue(new SimpleCallbackObject());
                } else {
                    BackendManager.getInstance()
                            .postUserSearchResult(textInput, 0)
                            .enqueue(new SimpleCallbackObject());
                }
            } else if (currentTabTag == R.id.filter_folders) {
                Cursor folderResourceSearchTabCursor = FolderResources_Helper.getFolderResourceSearchTabCursor(db, textInput, selectedDataMode);
                folderResourcesCursorAdapter.changeCursor(folderResourceSearchTabCursor);
                folderResourcesCursorAdapter.notifyDataSetChanged();
                if (folderResourceSearchTabCursor.getCount() > 0) {
                    BackendManager.getInstance()
                            .postUserSearchResult(textInput, 1)
                            .enqueue(new SimpleCallbackObject());
                } else {
                    BackendManager.getInstance()
                            .postUserSearchResult(textInput, 0)
                            .enqueue(new SimpleCallbackObject());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Method to search and display all the related collections and Resources.
     *
     * @param db              {@link SQLiteDatabase}
     * @param textInput       input String to be searched.
     * @param selectedDataMode state of Collection tab.
     */
    private void searchAllCollectionsAndResources(SQLiteDatabase db, String textInput, int selectedDataMode) {
        Collection_Helper.getObservableCollectionList(db, textInput, selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Collection>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed collection search shows the no-resources warning.
                showWarningMessage(MyResourcesFragment.this.getResources().getString(R.string.no_resources));
            }

            @Override
            public void onNext(ArrayList<Collection> collections) {
                collectionList1 = collections;
                int currentViewMode;
                int selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
                // An unset view mode counts as grid mode.
                currentViewMode = selectedViewMode == 0 ? 2 : selectedViewMode;
                setCollectionFoldersLandscapeMode(currentViewMode);
                // With no current collection the root row is used as the parent of the search
                // results.
                if (currentCollection == null) {
                    rootCollectionID = Collection_Helper.getRootCollectionFromID(0, db).getId();
                    collectionsAdapter.updateChildCollections(Collection_Helper.getCollectionFromID(rootCollectionID, db), collectionList1, currentViewMode);
                } else {
                    collectionsAdapter.updateChildCollections(currentCollection, collectionList1, currentViewMode);
                }
            }
        });
        // The resource search runs separately. The header and grid are shown only when it has
        // rows, and the layout is then set from the collection list held at that moment.
        CollectionResource_Helper.getObservableCollectionResourcesSearchCursor(db, textInput, selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cursor -> {
            if (cursor.moveToFirst()) {
                listResource.setVisibility(View.VISIBLE);
                resourceHeader.setVisibility(View.VISIBLE);
                collectionResourcesCursorAdapter.changeCursor(cursor);
                collectionResourcesCursorAdapter.notifyDataSetChanged();
            } else {
                resourceHeader.setVisibility(View.GONE);
            }
            filternestedCollectionsAndResources(collectionList1, cursor);
        });
    }

    /**
     * Search and show the suggesting folders and resources on the onscreen.
     *
     * @param db              {@link SQLiteDatabase}
     * @param textInput       text entered for the search as a String.
     * @param selectedDataMode state of Collection tab.
     */
    private void searchAllFoldersAndResources(SQLiteDatabase db, String textInput, int selectedDataMode) {
        // Folder results replace folderList1 and redraw the child grid; the layout is set only
        // when matching resources exist, and with none only the header is hidden.
        Folder_Helper.getObservableSearchedFolderList(db, textInput, selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(folderList -> {
            folderList1 = folderList;
            int currentViewMode;
            int selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
            currentViewMode = selectedViewMode == 0 ? 2 : selectedViewMode;
            setCollectionFoldersLandscapeMode(currentViewMode);
            foldersAdapter.updateChildFolders(currentFolder, folderList1, currentViewMode);
        });
        FolderResources_Helper.getObservableFolderResourcesSearchCursor(db, textInput, selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cursor -> {
            if (cursor.moveToFirst()) {
                listResource.setVisibility(View.VISIBLE);
                resourceHeader.setVisibility(View.VISIBLE);
                folderResourcesCursorAdapter.changeCursor(cursor);
                folderResourcesCursorAdapter.notifyDataSetChanged();
                filternestedFoldersAndResources(folderList1, cursor);
            } else {
                resourceHeader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A small pop up to show dialog to create a folder to user.
     *
     * @param userID id of the user the folder is created for.
     */
    private void showCreateFolderdDialog(int userID) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.user_resources_add_folder, null);

        EditText textFolderName = view.findViewById(R.id.textFolderName);
        LinearLayout btnCreate = view.findViewById(R.id.btnCreate);
        LinearLayout btnCancel = view.findViewById(R.id.btnCancel);
        // The dialog is not cancelable, so it closes only through the cancel button or a
        // successful create.
        builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        builder.setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

        btnCreate.setOnClickListener(view1 -> createFolder(textFolderName, userID));

        btnCancel.setOnClickListener(view12 -> alertDialog.dismiss());

        // The keyboard send action creates the folder the same way as the create button.
        textFolderName.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                createFolder(textFolderName, userID);
                return true;
            }
            return false;
        });
    }

    /**
     * Creates a new folder with the entered name.
     *
     * @param textFolderName field holding the name of the folder to be created.
     * @param userID         id of the user the folder is created for.
     */
    private void createFolder(EditText textFolderName, int userID) {
        // Names that are empty or only whitespace are refused with a warning. Otherwise the folder
        // is posted under currentFolderID; when the server returns it, it is stored locally,
        // folders are fetched again and the list redraws. The dialog closes at once, before the
        // server answers.
        closeSoftKeyBoard(textFolderName);
        String folderName = textFolderName.getText().toString();
        if (!folderName.equals(null) && !folderName.equals("") && folderName.trim().length() >= 1) {
            myResourcesViewModel.getPostCreatedFolderLiveData(userID, currentFolderID, textFolderName.getText().toString())
                    .observe(this, repoFolder -> {
                        if (repoFolder.getFolder() != null) {
                            Folder_Helper.insertUserActionContentFolder(repoFolder.getFolder(), db);
                            BackendManager.getInstance().fetchAllFolders();
                            refreshFolders();
                        }
                    });
            alertDialog.dismiss();
            updateFolder = false;
            createFolder = true;
        } else {
            showWarningMessage(getString(R.string.enter_folder_name));
        }
    }


    /**
     * Rename or delete dialog for one folder, filled with its name and the cursor at the end.
     * Update stores the new name locally first and then sends it to the server; delete sends the
     * delete first, then removes the folder and all its children locally. Every path closes the
     * dialog and sets updateFolder, and every path except cancel redraws the folder list.
     */
    private void showEditFolderdDialog(Folder folder, int folderId, String name) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.user_resources_edit_folder, null);
        AutoCompleteTextView textFolderName = view.findViewById(R.id.textFolderName);
        LinearLayout btnUpdate = view.findViewById(R.id.btnUpdate);
        LinearLayout btnDelete = view.findViewById(R.id.btnDelete);
        LinearLayout btnCancel = view.findViewById(R.id.btnCancel);

        builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        builder.setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

        textFolderName.setText(name + "");
        textFolderName.setSelection(name.length());

        textFolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit enables the update button again.
                btnUpdate.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        btnUpdate.setOnClickListener(v -> {
            String updatedName = textFolderName.getText().toString();
            if (!updatedName.equals(null) && !updatedName.equals("") && updatedName.trim().length() >= 1) {
                Folder_Helper.updateSelectedFolder(folderId, textFolderName.getText().toString(), db);
                BackendManager.getInstance().updateCreatedFolder(folderId, textFolderName.getText().toString()).enqueue(new SimpleCallbackObject());
                alertDialog.dismiss();
                createFolder = false;
                updateFolder = true;
                refreshFolders();
            } else {
                showWarningMessage(getString(R.string.enter_folder_name));
            }
        });

        btnDelete.setOnClickListener(v -> {
            BackendManager.getInstance().deleteCreatedFolder(folderId).enqueue(new SimpleCallbackObject());
            Folder_Helper.deleteSelectedFolder(folderId, db);
            Folder_Helper.deleteAllChildFolders(folderId, db);
            alertDialog.dismiss();
            createFolder = false;
            updateFolder = true;
            refreshFolders();
        });

        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            createFolder = false;
            updateFolder = true;
            alertDialog.dismiss();
        });

        textFolderName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String updatedName1 = textFolderName.getText().toString();
                if (!updatedName1.equals(null) && !updatedName1.equals("") && updatedName1.trim().length() >= 1) {
                    Folder_Helper.updateSelectedFolder(folderId, textFolderName.getText().toString(), db);
                    BackendManager.getInstance().updateCreatedFolder(folderId, textFolderName.getText().toString()).enqueue(new SimpleCallbackObject());
                    alertDialog.dismiss();
                    createFolder = false;
                    updateFolder = true;
                    refreshFolders();
                } else {
                    showWarningMessage(getString(R.string.enter_folder_name));
                }
                return true;
            }
            return false;
        });


    }

    /**
     * Redraws the folder tab after a create, rename or delete. When currentFolderID is 0 or 1 the
     * whole list is reloaded through the replay path; any other id queries only the current
     * folder's children and resources again.
     */
    private void refreshFolders() {
        if (currentFolderID == 0 || currentFolderID == 1) {
            folderList = new ArrayList<>();
            Folder_Helper.getObservableFolderList(db, selectedDataMode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        folderList.add(list);
                        Observable<ArrayList<Folder>> listObservable = Observable.from(folderList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        bindObservableAndSubscribe(listObservable, getFolderSubscriber());
                    });

        } else {
            folderList1 = Folder_Helper.getChildFolders(currentFolder.getId(), db, selectedDataMode);
            foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);
            Cursor cursor_file = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolder.getId(), selectedDataMode);
            folderResourcesCursorAdapter.changeCursor(cursor_file);
            folderResourcesCursorAdapter.notifyDataSetChanged();
            filternestedFoldersAndResources(folderList1, cursor_file);
        }
    }

    @Override
    public void openVideoFragment(Fragment fragment) {
        // Video screens open through the same fragment navigation as other screens.
        openFragment(fragment);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    /**
     * Requests a share link, then opens a chooser. The share type comes from which id is the only
     * non-zero one: content 0, template 1, action pack 2, milestone 3. Example: the folder menu
     * sets only the milestone id, so one request with type 3 is made; the collection menu sets
     * only the pack id, giving type 2. When every id is 0 all four requests are made.
     */
    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent content) {
        int[] contentId = {content.getContentID()};
        int[] templateId = {content.getActionContentTemplateID()};
        int packId = content.getActionPackID();
        int milestoneId = content.getMilestoneID();
        if (content.getActionContentTemplateID() == 0 &&
                content.getActionPackID() == 0 &&
                content.getMilestoneID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 0);
        }
        if (content.getContentID() == 0 &&
                content.getActionPackID() == 0 &&
                content.getMilestoneID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 1);
        }
        if (content.getContentID() == 0 &&
                content.getActionContentTemplateID() == 0 &&
                content.getMilestoneID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 2);
        }
        if (content.getContentID() == 0 &&
                content.getActionContentTemplateID() == 0 &&
                content.getActionPackID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 3);
        }
        // The live data still holds the previous share's result, which a new observer gets at once.
        MyResourcesRepo previousShare = myResourcesViewModel.getPostShareMyResourceLiveData().getValue();
        // Earlier observers are removed so repeated shares do not open one chooser per past tap.
        myResourcesViewModel.getPostShareMyResourceLiveData().removeObservers(this);
        myResourcesViewModel.getPostShareMyResourceLiveData().observe(this, getPostMyResourceShare -> {
            // The identity test skips the value replayed to the new observer, so only a result
            // posted after this call opens the chooser.
            if (getPostMyResourceShare == previousShare) {
                return;
            }
            if (getPostMyResourceShare.getMapShareMyResources() != null) {
                String shareLink;
                Map<?, ?> mapLink = getPostMyResourceShare.getMapShareMyResources();
                // Only the first map entry is read: a key named error shows the not-selected
                // warning, any other key lets the share_link value be shared.
                Map.Entry<?, ?> entry = mapLink.entrySet().iterator().next();
                if (entry.getKey().equals("error")) {
                    showWarningMessage(getString(R.string.share_attachment_not_selected));
                } else {
                    shareLink = mapLink.get("share_link").toString();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    String subject = content.getContentName();
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, content.getContentName() + ":  " + shareLink);
                    share.setType("*/*");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The default SMS app's package is looked up so the SMS intent targets that
                    // app.
                    String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(getActivity());

                    List<Intent> targetedShareIntents = new ArrayList<>();
                    Intent smsIntent = new Intent(Intent.ACTION_SEND);
                    smsIntent.setPackage(defaultSmsPackage);

                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    smsIntent.setType("text/x-vcard");
                    smsIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    smsIntent.putExtra(Intent.EXTRA_TEXT, content.getContentName() + ":  " + shareLink);
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, content.getContentName() + ":  " + shareLink);
                    whatsappIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Uri printUri = Uri.parse("/data/data/com.ralnevan.acto/files/attachments/" + content.getContentFileName());
                    Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
                    printIntent.setDataAndType(printUri, "text/plain");


                    targetedShareIntents.add(whatsappIntent);
                    targetedShareIntents.add(smsIntent);
                    targetedShareIntents.add(share);

                    Intent chooser;
                    // The generic send intent is the chooser's main target; the SMS and
                    // fixed-package intents are placed first through EXTRA_INITIAL_INTENTS.
                    chooser = Intent.createChooser(share, getString(R.string.share_attachment));
                    chooser.putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()])
                    );
                    startActivityForResult(chooser, 100);
                }
            } else if (getPostMyResourceShare.getError() != null) {
                showWarningMessage(getString(R.string.share_attachment_not_selected));
            }
        });

    }

    /**
     * Opens ShareAttachmentFragment in single mode with the one non-zero id in its slot, in the
     * order content, template, pack, milestone, and this fragment as listener. The first test also
     * accepts a content item that has pack, milestone and content ids but no template. If every id
     * is 0, all four tests pass and four screens are opened.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent actionContent) {
        if (actionContent.getActionContentTemplateID() == 0 &&
                actionContent.getActionPackID() == 0 &&
                actionContent.getMilestoneID() == 0 ||
                (actionContent.getActionContentTemplateID() == 0 && actionContent.getActionPackID() != 0 && actionContent.getMilestoneID() != 0 && actionContent.getContentID() != 0)) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, actionContent.getContentID(), 0, 0, 0, 55,
                    actionContent.getContentName()));
        }

        if (actionContent.getContentID() == 0 &&
                actionContent.getActionPackID() == 0 &&
                actionContent.getMilestoneID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, actionContent.getActionContentTemplateID(), 0, 0, 55,
                    actionContent.getContentName()));

        }
        if (actionContent.getContentID() == 0 &&
                actionContent.getActionContentTemplateID() == 0 &&
                actionContent.getMilestoneID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, 0, actionContent.getActionPackID(), 0, 55,
                    actionContent.getContentName()));

        }
        if (actionContent.getContentID() == 0 &&
                actionContent.getActionContentTemplateID() == 0 &&
                actionContent.getActionPackID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, 0, 0, actionContent.getMilestoneID(), 55,
                    actionContent.getContentName()));
        }

    }


    @Override
    public boolean isOnline() {
        // Online state comes from the base class.
        return super.isOnline();
    }


    @Override
    public void showWarningMessage(String message) {
        // Warnings use the base class display.
        super.showWarning(message);
    }

    @Override
    public void attachmentShared() {
        // Called by the share screen when it is done; it is popped off the back stack at once.
        requireActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Frees the rotation sensor when the fragment leaves its activity.
        FullScreenRotationSensor.release();
    }

    /**
     * The download receiver is registered on the activity, so it is unregistered here to end with
     * the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            requireActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Releases the resource cursor of the tab in use by giving its adapter a null cursor; the
     * saved current_tab_tag is checked as well. An unknown tab, or a NullPointerException such as
     * a missing activity, sends the user to the main page.
     */
    @Override
    public void onDestroyView() {
        binding = null;

        super.onDestroyView();
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int stackTabTag = sharedPreferences.getInt("current_tab_tag", 0);
            if (currentTabTag == R.id.filter_collections || currentTabTag == 0 || stackTabTag == R.id.filter_collections) {
                if (collectionResourcesCursorAdapter != null)
                    collectionResourcesCursorAdapter.changeCursor(null);
            } else if (currentTabTag == R.id.filter_folders || currentTabTag == 1 || stackTabTag == R.id.filter_folders) {
                if (folderResourcesCursorAdapter != null)
                    folderResourcesCursorAdapter.changeCursor(null);
            } else {
                navigateToMainPackPage();
            }
        } catch (NullPointerException e) {
            navigateToMainPackPage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Reports the time spent on this page, then resets the timer fields kept by the base class for
     * the next visit.
     */
    @Override
    public void onPause() {
        super.onPause();
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.MY_RESOURCES_PAGE_ID, "MyResources page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    /**
     * The file extension is chosen per type. Videos fall back to "mp4" and images to "jpg" when
     * the URL has none; for example ".../photo.png" gives "name.png", and a URL with no extension
     * gives "name.jpg". Names or content file names containing "PDF" or "pdf" get ".pdf" added to fileName
     * unless it already ends with it. For
     * any other type, a null extension means nothing is downloaded and no message is shown.
     */
    void sendAttachmentsToDownload(int typeID, String filePath, String fileName, String contentFileName, int contentId, int actionContentTemplateID) {

        if (typeID == GlobalConstants.CONTENT_VIDEO || typeID == GlobalConstants.CONTENT_RECORDED || typeID == GlobalConstants.CONTENT_SCREEN_RECORD) {  // these types fetch a separate download URL first
            lessonDetailViewModel.getDownloadVideoUrlLiveData(contentId, actionContentTemplateID);
            // The observer is attached only when none is registered, so repeated taps do not add
            // more observers.
            if (!lessonDetailViewModel.getVideoUrlData().hasObservers()) {
                lessonDetailViewModel.getVideoUrlData().observeForever(videoUrlResponse -> {
                    if (videoUrlResponse.getCollectionResourceDownload() != null) {
                        if (videoUrlResponse.getCollectionResourceDownload().getVideoDownloadUrl() != null) {
                            String videoUrlPath = videoUrlResponse.getCollectionResourceDownload().getVideoDownloadUrl();
                            String videoName = videoUrlResponse.getCollectionResourceDownload().getVideoName();
                            int resourceId = videoUrlResponse.getCollectionResourceDownload().getResourceID();
                            String videoExtension = getFileExtension(videoUrlPath);
                            // An empty extension in the download URL falls back to mp4. Example: a
                            // video named Intro whose URL has no extension is saved as Intro.mp4.
                            downloadAttachment(videoUrlPath, videoName + "." + (videoExtension.equals("") ? "mp4" : videoExtension), resourceId);
                            if (lessonDetailViewModel.getVideoUrlData().hasObservers())
                                lessonDetailViewModel.getVideoUrlData().removeObservers(this);
                        }
                    } else if (videoUrlResponse.getMFailureError() != null) {
                        showWarningMessage(videoUrlResponse.getMFailureError().getMessage());
                    }
                });
            }
        } else if (typeID == GlobalConstants.CONTENT_IMAGE) {
            // MimeTypeMap returns an empty string when the URL has no extension, which is when jpg
            // is used.
            String fileExt = MimeTypeMap.getFileExtensionFromUrl(filePath);
            downloadAttachment(filePath, fileName + "." + (fileExt.equals("") ? "jpg" : fileExt), contentId);
        } else if (fileName.contains("PDF") || fileName.contains("pdf") || contentFileName.contains("PDF") || contentFileName.contains("pdf")) {
            if (!fileName.toLowerCase().endsWith(".pdf"))
                fileName = fileName.concat(".pdf");
            downloadAttachment(filePath, fileName, contentId);
        } else {
            String extension = getFileExtension(contentFileName);
            // A null extension skips the download without any message.
            if (extension != null) {
                downloadAttachment(filePath, fileName + "." + extension, contentId);
            }
        }
    }

    /**
     * Saves a file to Downloads/ActoApp/<fileName> through DownloadManager. A file of that name
     * that already exists is not downloaded again; a warning is shown instead. Wi-Fi and mobile
     * networks are allowed but roaming is not, the download is listed in the Downloads UI, and any
     * failure while enqueuing is only printed.
     */
    public void downloadAttachment(String url, String fileName, int attachmentId) {
        File attachmentFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ActoApp/" + fileName);

        if (attachmentFile.exists()) {
            showWarningMessage(getString(R.string.attachment_exist));
        } else {

            // The completion receiver is created once; when the download it looks up has
            // succeeded, the system downloads view is opened.
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            long downloadId = intent.getLongExtra(
                                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                            DownloadManager.Query query = new DownloadManager.Query();
                            // The query uses the id stored from the latest enqueue.
                            query.setFilterById(enqueue);
                            Cursor cursor = dm.query(query);

                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                                    //opening the download directory
                                    openUserDownloads();
                                }
                            }
                        }
                    }
                };
                requireActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            try {
                dm = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                request.setVisibleInDownloadsUi(true);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/ActoApp/" + fileName);
                request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.attachment_download));
                request.setTitle(fileName);
                enqueue = dm.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system list of downloads.
     */
    private void openUserDownloads() {
        Intent i = new Intent();
        i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(i);
    }

    /**
     * Loads an image with Glide, keeping the decoded resource in its disk cache and showing a
     * circular progress placeholder made for the view mode. BMP files, detected from the MIME type
     * of filePath, are decoded as a bitmap into a custom target that sets it on the view; every
     * other type loads straight into the view.
     */
    public void showImage(Context context, String filePath, String imageUrl, ImageView imageView) {

        if (getFileMimeType(filePath).contains("bmp")) {
            RequestBuilder requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), selectedViewMode));


            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }
            });
        } else {
            RequestBuilder requestBuilder = Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), selectedViewMode));
            requestBuilder.into(imageView);
        }

    }

    @Override
    public void showOnBoardVideo(FragmentActivity activity) {
        // Reads index 4; nothing is shown when the returned list has no fifth entry. The video
        // dialog is shown as not cancelable.
        userOnBoardViewModel.getOnBoardVideoUrl(selectedLanguageId).observe(getViewLifecycleOwner(), list -> {
            if (list.size() < 5) return;
            OnboardVideoDetails onBoard = list.get(4);
            onBoard.setVideoName(getString(R.string.my_resources_video_name));
            OnBoardVideoFragment onBoardVideoFragment = OnBoardVideoFragment.Companion.getInstance(onBoard, 4);
            onBoardVideoFragment.show(requireActivity().getSupportFragmentManager(), null);
            onBoardVideoFragment.setCancelable(false);
        });
    }

    @Override
    public void removeProgress() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
