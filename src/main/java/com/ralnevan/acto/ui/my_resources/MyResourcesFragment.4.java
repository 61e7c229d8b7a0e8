package com.ralnevan.acto.ui.my_resources;

import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ralnevan.acto.R;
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

public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener, FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection, ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener, TextView.OnEditorActionListener, TextWatcher {


    ImageView imgSortRecView,imgSortRecData,imgSortRecView1;
    RecyclerView pathRecyclerView,myResourceRecyclerView;
    ExpandedGridView listResource;
    LinearLayout resourcesPathLayout;
    /**
     * -1 means the ID has not been resolved yet. Current and root start equal, so the first
     * sortView takes the root branch.
     */
    private int currentFolderID = -1,rootFolderID = -1;
    private String permission;
    private Collection currentCollection;
    private int rootCollectionID = -1;
    private int currentTabTag = R.id.filter_collections;
    private ArrayList<Collection> collectionList1;
    private CollectionsPathAdapter collectionsPathAdapter;
    private CollectionsAdapter collectionsAdapter;
    private FoldersPathAdapter foldersPathAdapter;
    private ArrayList<Folder> folderList1;
    private FoldersAdapter foldersAdapter;
    private String currentQueryText = "";
    /**
     * These are only starting values. sortView replaces both with stored preferences, whose reads
     * default to 0.
     */
    private int selectedDataMode=1,selectedViewMode=2;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private String searchedTerm;
    private int currentTab;
    private int currentCollectionID = -1;
    private ArrayList<ArrayList<Folder>> folderList;

    /**
     * Opened when the fragment instance is constructed. Every helper query in this class uses this
     * handle.
     */
    private SQLiteDatabase db =  BackendManager.getInstance().openDatabase();

    /**
     * Toggles the stored view mode between 1 and 2, then rebuilds the lists for the active tab. A
     * stored 1 becomes 2. A stored 2, or no stored value (read as 0), becomes 1.
     */
    private void sortView(){
        if(PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("selected_collection_view_mode",0)==1){
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putInt("selected_collection_view_mode",2).apply();
        }
        else {
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putInt("selected_collection_view_mode",1).apply();
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written.
        selectedViewMode = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("selected_collection_view_mode",0);
        // Reads 0 until a sort option has been picked in sortData, which stores 1 to 4.
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("selected_collection_data_mode",0);

        // Both sort buttons are kept in step: mode 1 shows the grid icon, mode 2 the list icon.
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
        // The collections tab is chosen when the tag is filter_collections or 0, or when
        // currentTab matches. It is tested before the folders tab, so it wins if both conditions
        // hold.
        if(currentTabTag == R.id.filter_collections      // Collections Tab
                || currentTabTag == 0
                || currentTab == R.id.filter_collections
        ){
            // Both IDs start at -1, so the first call takes this branch. A whitespace-only query
            // fails equals(""), skips this branch and falls through to the else branch, where the
            // blank check uses || and treats it as empty.
            if ( currentCollectionID == rootCollectionID && currentQueryText.trim().length() == 0 && currentQueryText.equals("")) {
                // Only rootCollectionID is reassigned here, to the ID resolved from 0.
                // currentCollectionID keeps its value, so the two may no longer match on the next
                // call.
                rootCollectionID = Collection_Helper.getRootCollectionFromID(0,db).getId();
                collectionList1 = Collection_Helper.getChildCollectionNodes(rootCollectionID, db,selectedDataMode);
            }
            else if (currentCollectionID != rootCollectionID && currentCollectionID == rootCollectionID) {
                collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db,selectedDataMode);
            }
            else {
                if(currentQueryText.trim().length()== 0 || currentQueryText.equals("")) {
                    collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db,selectedDataMode);
                }
                else{
                    // The search runs on the io scheduler. onNext delivers the result on the main
                    // thread, where it replaces collectionList1.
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
                                public void onNext(ArrayList<Collection> pDownloadList) {
                                    collectionList1 = pDownloadList;
                                }
                            });
                }
            }
            collectionsPathAdapter = new CollectionsPathAdapter(this, collectionList1, resourcesPathLayout);
            myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
            setCollectionFoldersLandscapeMode(selectedViewMode);
            collectionsAdapter = new CollectionsAdapter(this, this, collectionList1,
                    getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout,selectedViewMode);

            myResourceRecyclerView.setAdapter(collectionsAdapter);
            // The path row scrolls horizontally and gets a new layout manager on every call.
            pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            pathRecyclerView.setAdapter(collectionsPathAdapter);

            // The two adapters are linked both ways. This must run after both have been created.
            collectionsPathAdapter.setCollectionAdapter(collectionsAdapter);
            collectionsAdapter.setCollectionsPathAdapter(collectionsPathAdapter);
            collectionsAdapter.updateChildCollections(currentCollection, collectionList1,selectedViewMode);

            Cursor mCursor;

            // The resource cursor uses the same branching as the collection list. At the root with
            // an empty query it passes the fixed ID 23223 instead of currentCollectionID. A
            // non-blank query switches to the search cursor.
            if ( currentCollectionID == rootCollectionID && currentQueryText.trim().length() == 0 && currentQueryText.equals("")) {
                mCursor = CollectionResource_Helper.getCollectionResourcesCursor(db,"", 23223,selectedDataMode);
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
            // In landscape, view mode 2 gives 4 columns and mode 1 gives 1 column. In portrait the
            // mode number is the column count, so mode 1 gives 1 column and mode 2 gives 2.
            // sortView only ever stores 1 or 2, so 0 columns is never requested here.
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
                // Below the root, the folder list always shows the children of currentFolderID,
                // even when a query is typed. The resource cursor below still switches to search
                // in that case. For example, inside a subfolder with query "abc", you see the
                // child folders plus search results.
                folderList1 = Folder_Helper.getChildFolders(currentFolderID, db,selectedDataMode);
            }
            foldersPathAdapter = new FoldersPathAdapter(this, folderList1, resourcesPathLayout);
            foldersAdapter = new FoldersAdapter(this, this, folderList1,
                    getResources().getColor(R.color.my_resource_recycler_view_color), resourcesPathLayout,selectedViewMode);

            myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
            setCollectionFoldersLandscapeMode(selectedViewMode);
            myResourceRecyclerView.setAdapter(foldersAdapter);
            pathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            pathRecyclerView.setAdapter(foldersPathAdapter);

            foldersPathAdapter.setFolderAdapter(foldersAdapter);
            foldersAdapter.setFoldersPathAdapter(foldersPathAdapter);
            foldersAdapter.updateChildFolders(Folder_Helper.getCurrentFolder(currentFolderID, db), folderList1,selectedViewMode);

            Cursor mCursor;

            // Unlike the collection branch, this uses ||, so at the root a whitespace-only query
            // still counts as empty.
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
            // Only the folder resource adapter receives permission.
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
     * The four menu items store data modes 1 (az), 2 (za), 3 (newOld) and 4 (oldNew), then re-read
     * the stored value. Collections are re-sorted with currentQueryText, while folders use
     * searchedTerm.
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
                // The click is always consumed, even for an ID not handled in the switch.
                return true;
            });
            sortDataPopup.show();

    }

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
                        // Every emission is appended, then the whole accumulated list is replayed.
                        // After a second emission, the folder subscriber receives the first list
                        // again and then the second, so initFolders runs once per stored list each
                        // time.
                        bindObservableAndSubscribe(Observable.from(folderList)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                , getFolderSubscriber());
                    }
                });
    }

    /**
     * Each list delivered here is passed to initFolders, followed by showEmpty(false).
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

}
