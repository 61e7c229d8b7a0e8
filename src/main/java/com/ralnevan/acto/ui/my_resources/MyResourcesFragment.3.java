package com.ralnevan.acto.ui.my_resources;

import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.databinding.FragmentMyResourcesBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.ralnevan.acto.util.view.list.RecyclerViewSpacesItemDecoration;
import java.util.ArrayList;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen listing the user's collections and folders, each with its resources. The view mode drives
 * the grid column count, and the data mode is passed to every helper query.
 */
public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener, FoldersPathAdapter.CallbackFromCategory,
        CollectionsPathAdapter.CallbackFromCollection, ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener,
        TextView.OnEditorActionListener, TextWatcher {

    private FragmentMyResourcesBinding binding;
    private String permission;
    private Folder currentFolder;
    /**
     * -1 until an ID is assigned. Comparing current to root IDs is how the methods below tell "at
     * the top level" from "inside a child".
     */
    private int currentFolderID = -1, rootFolderID = -1, currentCollectionID = -1, rootCollectionID = -1;
    private int currentTab;
    private Collection currentCollection;
    private ArrayList<Folder> folderList1;
    private ArrayList<Collection> collectionList1;
    private String searchedTerm, currentQueryText = "";
    /**
     * Defaults: collections tab, view mode 2 (two-column grid) and data mode 1.
     */
    private int currentTabTag = R.id.filter_collections, selectedViewMode = 2, selectedDataMode = 1, pathLayoutHeight;
    /**
     * Opened once when the fragment is built and shared by every helper query and cursor adapter
     * in this class.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private FoldersAdapter foldersAdapter;
    private CollectionsAdapter collectionsAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;

    ImageView imgSortRecData1, imgSortRecView1, imgSortRecData, imgSortRecView, imgAddFolder, imgDownloadRootFolder;
    ExpandedGridView listResource;
    TextView txtResourceType, txtContentType1, txtContentType;
    LinearLayout resourceHeader;
    EditText searchEditText;
    RecyclerView myResourceRecyclerView, pathRecyclerView;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        int columns = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);

        // At the root the ID is kept. Below the root it is read back from "current_collection_id",
        // which gives 0 when nothing was stored.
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

        // Either tag field can select a tab. Collections is tested first, so it wins if the two
        // fields disagree.
        if (currentTabTag == R.id.filter_collections || currentTab == R.id.filter_collections) {
            // Search applies only to non-blank text. Whitespace-only input falls through to
            // browsing the current collection.
            if (binding.includeLayout.searchEditText != null && binding.includeLayout.searchEditText.getText().toString().length() > 0 && binding.includeLayout.searchEditText.getText().toString().trim().length() > 0) {
                collectionResourcesCursor = CollectionResource_Helper.getCollectionResourcesSearchCursor(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode);
                // onNext is delivered later on the main thread. Everything below in this call
                // still works with the collectionList1 held before the search.
                Collection_Helper.getObservableCollectionList(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<Collection>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, and collectionList1 keeps its previous value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<Collection> collectionArrayList) {

                        MyResourcesFragment.this.collectionList1 = collectionArrayList;
                    }
                });
            } else {
                collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollectionID, db, selectedDataMode);
                collectionResourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, searchedTerm, currentCollectionID, selectedDataMode);
            }
        } else if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders) {

            if (binding.includeLayout.searchEditText.getText().toString().length() > 0 && binding.includeLayout.searchEditText.getText().toString().trim().length() > 0) {
                folderList1 = Folder_Helper.getFolderList(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode);
                folderResourcesCursor = FolderResources_Helper.getFolderResourceSearchTabCursor(db, binding.includeLayout.searchEditText.getText().toString(), selectedDataMode);
            } else {
                folderList1 = Folder_Helper.getChildFolders(currentFolderID, db, selectedDataMode);
                folderResourcesCursor = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, selectedDataMode);
            }
        }
        // Column rule: a stored mode of 0 or 2 gives 2 columns in portrait and 4 in landscape. Any
        // other stored mode gives 1 column. Example: stored 0 in landscape gives a 4-column grid.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                if (currentTabTag == R.id.filter_collections || currentTab == R.id.filter_collections) {
                    // 0 is the default when no mode was stored, so it is treated like 2.
                    if (columns == 2 || columns == 0) {
                        columns = 2;
                    }
                    if (columns == 0 || columns == 2) {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, columns);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), columns));
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    } else {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    }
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
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    } else {
                        foldersAdapter.updateChildFolders(currentFolder, folderList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                    }
                    folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(requireActivity(), MyResourcesFragment.this, db, columns, selectedDataMode, currentFolderID, currentTabTag, currentQueryText, permission);
                    listResource.setAdapter(folderResourcesCursorAdapter);
                    listResource.setNumColumns(columns);
                }
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                if (currentTabTag == R.id.filter_collections || currentTab == R.id.filter_collections) {
                    // The grid case only changes column counts. The resource adapter is rebuilt
                    // only in the single-column case.
                    if (columns == 0 || columns == 2) {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, 4);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                        listResource.setNumColumns(4);
                    } else {
                        collectionsAdapter.updateChildCollections(currentCollection, collectionList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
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
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                        listResource.setNumColumns(4);
                    } else {
                        foldersAdapter.updateChildFolders(currentFolder, folderList1, 1);
                        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
                        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
                        folderResourcesCursorAdapter = new FolderResourcesCursorAdapter(requireActivity(), MyResourcesFragment.this, db, columns, selectedDataMode, currentFolderID, currentTabTag, currentQueryText, permission);
                        listResource.setAdapter(folderResourcesCursorAdapter);
                        listResource.setNumColumns(1);
                    }
                }
                break;
            }
        }
    }

    /**
     * In landscape, mode 2 becomes 4 columns and any other mode becomes 1. Example: columns 2
     * gives 4, and columns 1 gives 1. Portrait uses the value unchanged.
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
     * Moves one level up. Depth 0 marks a root, and at a root, or with no current item, the user
     * leaves to the main pack page. A tag of 0 also counts as the collections tab, and 1 as the
     * folders tab.
     */
    private void navigateToParentCollectionOrFolder() {
        try {
            if (currentTabTag == R.id.filter_collections || currentTabTag == 0 || currentTab == R.id.filter_collections) {
                if (currentCollection != null && currentCollection.depth != 0) {
                    // The parent replaces currentCollection before the click, so the next step up
                    // starts from the parent's own parentID.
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
            // Checked because Log.e needs a non-null message.
            if (e.getMessage() != null) {
                Log.e("errrrr", e.getMessage());
            }
            navigateToMainPackPage();
        }
    }

    /**
     * Shows the resource list and hides the child collection or folder grid. Records
     * "resource_opened" = 1 in preferences.
     */
    private void openResources() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("resource_opened", 1).apply();
        txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // ALIGN_PARENT_BOTTOM is cleared (a value of 0 removes a rule) before BELOW is added. This
        // moves the header from the bottom of the parent to just under the grid.
        RelativeLayout.LayoutParams resourceHeaderParams = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
        resourceHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        resourceHeaderParams.addRule(RelativeLayout.BELOW, R.id.myResourceRecyclerView);

        resourceHeader.setLayoutParams(resourceHeaderParams);
        listResource.setVisibility(View.VISIBLE);
        imgSortRecData1.setVisibility(View.VISIBLE);
        imgSortRecView1.setVisibility(View.VISIBLE);

        if (currentTabTag == R.id.filter_folders || currentTab == R.id.filter_folders || currentTabTag == 1) {
            imgAddFolder.setVisibility(View.VISIBLE);
            // Width 0 with a weight lets the weight share the row. 9.4 leaves room for the
            // add-folder button, while the collections tab uses 10.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, pathLayoutHeight, 9.4f);
            pathRecyclerView.setLayoutParams(params);
            // The download button appears only on the root folder and only when it has at least
            // one resource. This check always uses data mode 1.
            if (!FolderResources_Helper.getFolderResourceList(db, currentQueryText, currentFolderID, 1).isEmpty()) {
                if (currentFolderID == rootFolderID) {
                    LinearLayout.LayoutParams txtContentTypeParams = new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.2f);
                    txtContentType.setLayoutParams(txtContentTypeParams);
                    imgDownloadRootFolder.setVisibility(View.VISIBLE);

                    // Cached status 1 shows the done icon. Any other status shows the download
                    // action.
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
     * Three cases. At the root with exactly "" the root ID is looked up again from 0 and its
     * children reloaded. Non-blank text runs a search. Anything else, including whitespace-only
     * text at the root, reloads the current collection's children.
     */
    private void sortCollectionsAndResources(String text, int dataModeToggleCheckedValue) {
        if (currentCollectionID == rootCollectionID && text.trim().length() == 0 && (text.equals(""))) {
            rootCollectionID = Collection_Helper.getRootCollectionFromID(0, db).getId();
            collectionList1 = Collection_Helper.getChildCollectionNodes(rootCollectionID, db, dataModeToggleCheckedValue);
            collectionsAdapter.updateChildCollections(Collection_Helper.getCollectionFromID(rootCollectionID, db), collectionList1, selectedViewMode);
        } else if (text.trim().length() > 0) {

            // The searched list arrives later on the main thread. The adapter update just below
            // still shows the list held before this search.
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
            // moveToFirst is false on an empty cursor, so the resources header is shown only when
            // there is at least one row.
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
     * Every branch here depends on currentQueryText, with text passed only to nothing below. The
     * data mode argument goes to every query.
     */
    private void sortFoldersAndResources(String text, int dataModeToggleCheckedValue) {

        // At the root with no query, the root ID is re-read from getRootFolder(0) before its
        // children load.
        if (rootFolderID == currentFolderID && (currentQueryText.trim().length() == 0 || (currentQueryText.equals("")))) {
            rootFolderID = Folder_Helper.getRootFolder(0, db).getId();
            folderList1 = Folder_Helper.getChildFolders(rootFolderID, db, dataModeToggleCheckedValue);

        }
        // && binds tighter than ||, and the first pair can never both be true. So this branch runs
        // exactly when currentQueryText is "".
        if (currentFolderID != rootFolderID && currentFolderID == rootFolderID || currentQueryText.trim().length() <= 0 && currentQueryText.equals("")) {

            folderList1 = Folder_Helper.getChildFolders(currentFolderID, db, dataModeToggleCheckedValue);

        } else {
            // The lambda parameter shares the field's name. The assignment goes to the field
            // through this, once the search finishes on the main thread.
            Folder_Helper.getObservableSearchedFolderList(db, currentQueryText, dataModeToggleCheckedValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(folderList1 -> this.folderList1 = folderList1);
        }
        // Uses whatever folderList1 holds now, so a search result started above is not yet
        // included.
        foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);

        Cursor cursor;
        // Both of the first two branches list the current folder's resources. Only a non-empty
        // query switches to the search cursor, which ignores the current folder.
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
        // The column count is the view mode itself, 2 by default, regardless of orientation.
        myResourceRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), selectedViewMode));
        myResourceRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(requireActivity()));
    }
}
