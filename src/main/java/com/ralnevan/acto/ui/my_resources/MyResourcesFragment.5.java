package com.ralnevan.acto.ui.my_resources;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface,
                                                                     ShareAttachmentFragment.ShareAttachmentListener,
                                                                     FoldersPathAdapter.CallbackFromCategory,
                                                                     CollectionsPathAdapter.CallbackFromCollection,
                                                                     ActoInterface.AudioSearchListener,
                                                                     LanguageSelectFragment.OnBoardVideoListener,
                                                                     TextView.OnEditorActionListener,
                                                                     TextWatcher {


    /**
     * Opened when the fragment object is built and shared by every helper query below.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();

    /**
     * Guards against starting a second reload while one is running; completeReloadFolders clears
     * it.
     */
    private boolean downloadingData;

    /**
     * -1 marks an id that is not yet resolved; initFolders replaces both with the root folder id.
     */
    private int currentFolderID = -1, rootFolderID = -1;
    private int currentCollectionID = -1, rootCollectionID = -1;
    private String currentQueryText = "";
    private Folder currentFolder;
    private Collection currentCollection;


    private int currentTabTag = R.id.filter_collections;
    /**
     * A view mode of 0 means nothing is stored and is replaced by 2. In portrait the mode is the
     * column count, so 2 gives two columns. In landscape mode 2 gives four columns and modes 0 or
     * 1 give one.
     */
    private int selectedViewMode = 2, selectedDataMode = 1;
    private ArrayList<Folder> folderList1;
    private ArrayList<ArrayList<Folder>> folderList;
    private ArrayList<ArrayList<Collection>>collectionList;
    private String permission;
    //folder ui

    private FoldersAdapter foldersAdapter;
    private FoldersPathAdapter foldersPathAdapter;

    //collections UI
    private ArrayList<Collection> collectionList1;
    private CollectionsAdapter collectionsAdapter;
    private CollectionsPathAdapter collectionsPathAdapter;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;

    RelativeLayout folderLayout;
    SwipeRefreshLayout swipeContainer;
    RecyclerView myResourceRecyclerView;
    LinearLayout resourcesPathLayout;
    RecyclerView pathRecyclerView;
    ExpandedGridView listResource;
    ImageView imgAddFolder;
    LinearLayout resourceHeader;
    TextView txtResourceType;
    ImageView imgSortRecData;
    ImageView imgSortRecView;
    TextView emptyTextView;



    //fragment utility methods
    private void initFolders(ArrayList<Folder> folderList1) {
        //get root folder and set it as current folder
        rootFolderID = Folder_Helper.getRootFolder(0, db).getId();
        currentFolderID = rootFolderID;

        // 0 means no stored view mode, so fall back to the default of 2.
        if (selectedViewMode == 0) {
            selectedViewMode = 2;
        }

        this.folderList1 = folderList1;
        foldersPathAdapter = new FoldersPathAdapter(this, this.folderList1, resourcesPathLayout);

        // These column counts must match the ones set on listResource further down so folders and
        // resources line up.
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

        // The grid and the path bar hold references to each other so that navigating in one can
        // update the other.
        foldersPathAdapter.setFolderAdapter(foldersAdapter);
        foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);

        Cursor folderResourceCursor = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, selectedDataMode);
        folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(getActivity(), this, db, selectedViewMode, selectedDataMode, currentFolderID, currentTabTag, currentQueryText, permission);
        folderResourcesCursorAdapter.changeCursor(folderResourceCursor);
        listResource.setAdapter(folderResourcesCursorAdapter);
        listResource.setExpanded(false);

        // Mirrors the folder grid: in landscape mode 2 gives 4 columns and any other mode gives 1.
        // Portrait uses the mode itself as the column count.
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

        // Observable.from with no scheduler runs its subscribers synchronously, so both
        // subscriptions below finish before initFolders returns. Only depth 0 entries reach them.
        // With several, the last one wins. With none, the add button gets no listener and
        // rootFolderID keeps the value from getRootFolder.
        Observable<Folder> observableFolderList = rx.Observable.from(folderList1);

        observableFolderList
                .map(empList1 -> empList1)
                .filter(employee -> employee.depth == 0)
                .subscribe(root -> {
                    // The user id is read when the root entry is reached, not on click, and is 0
                    // when none is stored.
                    int uID = UserManagement.getSharedPreferences(requireActivity()).getInt("user_id", 0);
                        imgAddFolder.setOnClickListener(views -> {
                            // Creating a folder needs the network; offline the user gets a warning
                            // instead of the dialog.
                            if (isOnline()) {
                                showCreateFolderdDialog(uID);
                            } else {
                                showWarningMessage(getResources().getString(R.string.no_internet_connection));
                            }
                        });

                });

        observableFolderList
                .map(empList1 -> empList1)
                .filter(employee -> employee.depth == 0)
                .subscribe(rootFolder -> {
                    rootFolderID = rootFolder.getId();
                    // A folder that is already selected is kept, so a reload does not jump back to
                    // the root.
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
        // Pull to refresh reloads the folder tree.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(true);
            downloadFolders();
        });
    }

    public void downloadFolders() {
        swipeContainer.setRefreshing(true);
        // The stored tab, search term and current id are cleared on every refresh request, even
        // when a reload is already running and the request is otherwise ignored.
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

    public void completeReloadFolders() {

        BackendManager.getInstance().fetchAllFolders();
        BackendManager.getInstance().fetchAllFolderContents();

        downloadingData = false;
        swipeContainer.setRefreshing(false);

        // At the root the full folder list is reloaded off the main thread. Inside a subfolder
        // only the children and resources of currentFolder are reread on the calling thread, so
        // currentFolder must not be null on that path.
        if (currentFolderID == rootFolderID) {
            // Each emission is appended to folderList, and the whole list so far is emitted again.
            // The subscriber therefore sees earlier batches again: after a second batch it
            // receives batch one and then batch two.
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

                            bindObservableAndSubscribe(rx.Observable.from(MyResourcesFragment.this.folderList).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()), getFolderSubscriber());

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
                        // Same pattern as the folders: each new batch is appended and all batches
                        // so far are replayed to the collection subscriber.
                        MyResourcesFragment.this.collectionList.add(collectionsList);

                        // Results are observed on the main thread because the collection
                        // subscriber changes views.
                        bindObservableAndSubscribe(rx.Observable.from(MyResourcesFragment.this.collectionList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), getCollectionSubscriber());

                    }
                });

    }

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
                    // A list with zero or one entry counts as empty and shows the empty text
                    // instead of the grid. Only two or more entries build the collection views.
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
     * Exactly one of the list container and the empty message is visible at a time.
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
                    // collectionResourcesCursorAdapter is created in initCollectionResources,
                    // which has to run before this point.
                    collectionResourcesCursorAdapter.changeCursor(cursr);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();
                }

                ArrayList<Collection> collectionList2 = Collection_Helper.getChildCollectionNodes(currentCollection.getId(), db, selectedDataMode);
                // A collection with no children has nothing to sort, so the sort buttons are
                // hidden.
                if (collectionList2.size() <= 0) {
                    imgSortRecData.setVisibility(View.GONE);
                    imgSortRecView.setVisibility(View.GONE);
                }
                collectionsPathAdapter.updateSetPath(currentCollection);
                collectionsAdapter.updateChildCollections(currentCollection, collectionList2, selectedViewMode);
            }
        }

        Observable<Collection> observableCollectionList = rx.Observable.from(collectionList1);
        observableCollectionList
                .map(collec -> collec)
                .filter(collect -> collect.depth == 0)
                .subscribe(root -> {
                    rootCollectionID = root.getId();

                    // With nothing selected yet, the root collection becomes the current one.
                    if (currentCollection == null) {
                        //set root as current collection root
                        currentCollectionID = root.getId();
                        if(collectionResourcesCursorAdapter != null) {
                            Cursor collectioncursr = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
                            collectionResourcesCursorAdapter.changeCursor(collectioncursr);
                        }
                        currentCollection = Collection_Helper.getCollectionFromID(currentCollectionID, db);
                    }
                    Cursor cursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
                    collectionResourcesCursorAdapter.changeCursor(cursor);
                });

    }

    private void initCollectionResources() {
        // Any failure while finding the root or building the adapter is printed, and the rest of
        // the setup is skipped. This can leave the refresh listener unset.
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

            // The resource header is shown only inside a non-root collection.
            if (currentCollectionID != rootCollectionID && currentCollection != null) {
                resourceHeader.setVisibility(View.VISIBLE);
            } else {
                resourceHeader.setVisibility(View.INVISIBLE);
            }

            swipeContainer.setOnRefreshListener(() -> {
                swipeContainer.setRefreshing(true);
                downloadCollections();
                // At the root the resource grid is hidden while the refresh runs.
                if (currentCollectionID == rootCollectionID) {
                    listResource.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadCollections() {
        swipeContainer.setRefreshing(true);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit()
                .remove("current_tab_tag")
                .remove("searched_term")
                .remove("current_id")
                .apply();
        // Same guard as in downloadFolders: a refresh starts only when no download is flagged as
        // running.
        if (downloadingData == false) {
            downloadingData = true;

            //show folder layout
            folderLayout.setVisibility(View.VISIBLE);
            completeReloadCollections();
        }
    }

}
