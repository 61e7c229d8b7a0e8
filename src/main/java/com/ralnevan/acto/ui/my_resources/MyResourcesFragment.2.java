package com.ralnevan.acto.ui.my_resources;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResourcesDownload;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.ralnevan.acto.util.view.list.RecyclerViewSpacesItemDecoration;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import java.util.ArrayList;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen that lists the user's collections and folders, with their resources in a grid below, and
 * can rebuild on search, tab change, pull-to-refresh and folder caching.
 */
public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener, FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection, ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * The single database handle shared by every helper query and cursor adapter built in this
     * fragment.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();

    /**
     * Both IDs start at -1, so current equals root and a fresh screen takes the root branch
     * (loadFolders or loadCollections) rather than a child query.
     */
    private int currentFolderID = -1, rootFolderID = -1;
    private int currentCollectionID = -1 , rootCollectionID = -1;
    private int pathLayoutHeight;
    private int foldersVideoCount, foldersAttachmentCount;
    private int currentTab, downloadedStatus;
    /**
     * Starts on the collections tab. Elsewhere 0 is also read as collections and 1 as folders,
     * alongside the real view IDs.
     */
    private int currentTabTag = R.id.filter_collections;
    /**
     * Passed to every cursor adapter and saved as "searched_term" on item click, which is the key
     * read back when the view is created.
     */
    private String searchedTerm, currentQueryText = "";
    private boolean updateFolder, createFolder;
    private String permission;

    private FoldersAdapter foldersAdapter;
    private FoldersPathAdapter foldersPathAdapter;

    private CollectionsAdapter collectionsAdapter;
    private CollectionsPathAdapter collectionsPathAdapter;

    SwipeRefreshLayout swipeContainer;

    LinearLayout resourceHeader, resourcesPathLayout;
    RecyclerView myResourceRecyclerView, pathRecyclerView;
    ExpandedGridView listResource;

    TextView txtResourceType, txtContentType, txtContentType1;

    ImageView imgSortRecView, imgSortRecData, imgSortRecData1, imgSortRecView1, imgAddFolder, imgDownloadRootFolder;

    //folder and resources
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;

    //folder downloads
    private ArrayList<FolderResourcesDownload> folderResourcesDownloadsList;

    //collection resources
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;

    private Collection currentCollection;
    private Folder currentFolder;
    private ArrayList<Collection> collectionList1;
    private ArrayList<Folder> folderList1;
    /**
     * 1 lays out as a list and 2 as a grid. In portrait the value is used directly as the column
     * count, and 0 is treated like 2.
     */
    private int selectedViewMode = 2;
    /**
     * Replaced on view creation by the saved "selected_collection_data_mode", defaulting to 0, and
     * passed to every helper query.
     */
    private int selectedDataMode = 1;

    /**
     * Builds the tab chosen by the two feature checks, restores the saved search and tab, then
     * wires every header button, list and refresh listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pixel height kept for rebuilding the path bar's layout params when returning from
        // resources.
        pathLayoutHeight = (int) getResources().getDimension(R.dimen.myreources_path_height);

        // The saved term, tab and data mode come from the default preferences, where onItemClick
        // stores them. Missing values fall back to "", 0 and 0.
        searchedTerm=PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("searched_term","");
        currentTab=PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("current_tab_tag",0);
        selectedDataMode=PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode",0);

        // A view mode of 0 is normalised to grid mode 2.
        if (selectedViewMode == 0) selectedViewMode = 2;

        // Both features present means both tabs exist and the saved tab decides. With only 145 the
        // screen is forced to collections, with only 127 to folders, and with neither nothing is
        // loaded.
        if (UserManagement.isFeatureThere(127, requireContext()) && UserManagement.isFeatureThere(145, requireContext())) {

            // A tag of 0, or a saved tab pointing at collections, also selects this branch, so an
            // unset preference falls to collections.
            if (currentTabTag == R.id.filter_collections || currentTabTag == 0 || currentTab == R.id.filter_collections) {

                currentTabTag=R.id.filter_collections;

                imgAddFolder.setVisibility(View.INVISIBLE);
                // A term made only of spaces counts as no search. For example, "  " has length 2
                // but a trimmed length of 0, so the browse branch runs instead.
                if (searchedTerm.length()>0 && searchedTerm.trim().length()>0) {

                    swipeContainer.setRefreshing(false);

                    // The list is delivered through onNext on the main thread. An error is
                    // swallowed and leaves collectionList1 as it was.
                    Collection_Helper.getObservableCollectionList(db, searchedTerm,selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Collection>>() {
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

                    // The search cursor spans all collections, while currentCollectionID is still
                    // passed to the adapter.
                    Cursor cursorLoader = CollectionResource_Helper.getCollectionResourcesSearchCursor(db,searchedTerm,selectedDataMode);

                    collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag,currentQueryText);
                    // changeCursor hands the cursor to the adapter, which closes any cursor it
                    // held before.
                    collectionResourcesCursorAdapter.changeCursor(cursorLoader);

                    listResource.setAdapter(collectionResourcesCursorAdapter);
                    // Not expanded, so the grid scrolls by itself instead of measuring to full
                    // height.
                    listResource.setExpanded(false);

                    // Landscape uses 4 columns for grid modes 2 and 0 and 1 column otherwise.
                    // Portrait takes the mode itself as the column count, e.g. mode 2 gives 2
                    // columns.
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
                    // Rows and cursor are handed on together so nested results can be filtered
                    // against the same data.
                    filternestedCollectionsAndResources(collectionList1,cursorLoader);
                } else {
                    // At the root the loaders build the view and the resource grid stays hidden
                    // until resources are opened. Below the root, child nodes and that
                    // collection's resources are queried here.
                    if (currentCollectionID == rootCollectionID) {

                        listResource.setVisibility(View.GONE);
                        loadCollections();
                        initCollectionResources();
                    } else {
                        swipeContainer.setRefreshing(false);


                        // Only the direct children of the current collection are listed. The path
                        // adapter gets the same list, so both stay in step.
                        collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db,selectedDataMode);

                        collectionsPathAdapter = new CollectionsPathAdapter(this, collectionList1, resourcesPathLayout);
                        collectionsAdapter = new CollectionsAdapter(this, this, collectionList1, getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout, selectedViewMode);
                        setCollectionFoldersLandscapeMode(selectedViewMode);
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                        myResourceRecyclerView.setAdapter(collectionsAdapter);
                        pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        pathRecyclerView.setAdapter(collectionsPathAdapter);
                        // The path and grid adapters hold each other, so a tap in either can
                        // update the other. Both links must be set before use.
                        collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
                        collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);

                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);

                        Cursor cursorLoader = CollectionResource_Helper.getCollectionResourcesCursor(db,searchedTerm,currentCollectionID,selectedDataMode);

                        collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag,currentQueryText);
                        collectionResourcesCursorAdapter.changeCursor(cursorLoader);

                        listResource.setAdapter(collectionResourcesCursorAdapter);
                        listResource.setExpanded(false);

                        if(MainActivity.orientationMode==Configuration.ORIENTATION_LANDSCAPE){
                            // Unlike the search branch, mode 0 gets 1 landscape column here, not
                            // 4.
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
                // Refreshing is cleared again after both branches, because the root loaders do not
                // clear it here.
                swipeContainer.setRefreshing(false);
            } else if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders || currentTabTag == 1) {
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

                    // Search on the folders tab is not limited to the current folder. It queries
                    // across folders by the term and data mode.
                    Cursor cursorLoader = FolderResources_Helper.getFolderResourceSearchTabCursor(db, searchedTerm,selectedDataMode);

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
                    // Same root/child split as for collections, but the resource grid stays
                    // visible on the folders tab.
                    if (currentFolderID == rootFolderID) {

                        loadFolders();
                        initFoldersResources();
                    } else {
                        // If both flags are set, create wins: updateFolder is cleared first, so
                        // the second check no longer clears createFolder.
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
                        pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        pathRecyclerView.setAdapter(foldersPathAdapter);
                        foldersPathAdapter.setFolderAdapter(foldersAdapter);
                        foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);

                        foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);

                        // The browse query passes an empty term, so a saved search never narrows a
                        // folder's own contents.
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

                Collection_Helper.getObservableCollectionList(db, searchedTerm,selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Collection>>() {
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
            imgSortRecView.setImageResource(R.drawable.svg_gridview_icon);
            imgSortRecView1.setImageResource(R.drawable.svg_gridview_icon);
        } else{
            imgSortRecView.setImageResource(R.drawable.svg_listview_icon);
            imgSortRecView1.setImageResource(R.drawable.svg_listview_icon);
        }

        //toggle between list view and grid view

        imgSortRecView.setOnClickListener(v -> sortView());

        imgSortRecView1.setOnClickListener(v -> sortView());

        //to sort the data
        imgSortRecData.setOnClickListener(v -> sortData());

        imgSortRecData1.setOnClickListener(v -> sortData());

        // Returns to the collections/folders view: clears "resource_opened", shows the node list,
        // pins the header to the bottom and hides the resource grid and its controls.
        txtResourceType.setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").apply();

            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.VISIBLE);
            if (currentTabTag == R.id.filter_folders||currentTab==R.id.filter_folders||currentTabTag==1) {
                imgAddFolder.setVisibility(View.VISIBLE);
                // Weights take the width because the width is 0. The folders tab gets 8.4 instead
                // of 8.8, leaving room for the add-folder icon shown beside the path.
                pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.4f));
            }else{
                pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.8f));
            }
            imgSortRecData.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_expand_less, 0);
            // Cast assumes resourceHeader sits inside a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            // An anchor of 0 removes the BELOW rule, so only bottom alignment positions the
            // header.
            params.addRule(RelativeLayout.BELOW, 0);
            resourceHeader.setLayoutParams(params);

            listResource.setVisibility(View.GONE);
            imgSortRecData1.setVisibility(View.INVISIBLE);
            imgSortRecView1.setVisibility(View.INVISIBLE);
            imgDownloadRootFolder.setVisibility(View.INVISIBLE);
        });
        //to open the resources
        txtContentType1.setOnClickListener(v -> openResources());

        txtContentType.setOnClickListener(v -> openResources());

        // Saves the tab, the current folder or collection ID, and the query before a resource
        // opens. Tab and query go under the keys read at view creation, so coming back restores
        // the same tab and search.
        listResource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // remember the current tab, id and search term
                if (currentTabTag!=R.id.filter_collections&&currentTabTag!=0&&currentTab!=R.id.filter_collections) {
                    // Any tab that is not collections, including tag 0, saves the folder ID.
                    // Otherwise the collection ID is saved.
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
                // The top offset of the first visible row, or 0 when the list is empty or gone, so
                // an empty list still allows refresh.
                int topRowVerticalPosition = (listResource == null || listResource.getChildCount() == 0) ? 0 : listResource.getChildAt(0).getTop();
                // Pull-to-refresh only works when the first row is position 0 and not scrolled up.
                // For example, first position 0 with top -12 disables it, and top 0 enables it.
                swipeContainer.setEnabled(i == 0 && topRowVerticalPosition >= 0);
            }
        });

        //toggle the download of the current folder
        imgDownloadRootFolder.setOnClickListener(v -> {
            folderResourcesDownloadsList = new ArrayList<>();
            // Always empty here because the list was just created.
            if (folderResourcesDownloadsList.size() > 0) {
                folderResourcesDownloadsList.clear();
                folderResourcesDownloadsList.removeAll(folderResourcesDownloadsList);
            }
            // Counters are reset so the cache pass for this folder starts from zero.
            foldersVideoCount = 0;
            foldersAttachmentCount = 0;

            //get the cached status of current folder
            downloadedStatus = Folder_Helper.getCachedStatus(currentFolder.getId(), db);
            //check the folder cached status
            if (downloadedStatus==0) {
                // The cached status is flipped: 0 becomes 1 and 1 becomes 0. Any other value is
                // passed on unchanged. currentFolder must be set before this is tapped, since its
                // ID is read.
                downloadedStatus = 1;
            } else if (downloadedStatus==1) {
                downloadedStatus = 0;
            }
            // Caches or uncaches the current folder, starting from level 0 with the flipped
            // status.
            cacheFolder(0, currentFolderID, downloadedStatus);
        });

        // The spinner is turned on here and is expected to be stopped by the download path. The
        // view creation branches only ever turn it off.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(true);
            if (currentTabTag==R.id.filter_collections||currentTabTag==0||currentTab==R.id.filter_collections) {
                downloadCollections();
                // At the collections root the resource grid stays hidden after refresh, matching
                // the state on first view creation.
                if(currentCollectionID==rootCollectionID){
                    listResource.setVisibility(View.GONE);
                }
            } else if (currentTabTag==R.id.filter_folders||currentTab==R.id.filter_folders||currentTabTag==1) {
                downloadFolders();
            }
        });
    }
}
