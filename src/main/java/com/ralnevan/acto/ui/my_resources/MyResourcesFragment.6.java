package com.ralnevan.acto.ui.my_resources;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent;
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
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener, FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection,
        ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * A single database handle, opened when the fragment is constructed, is shared by every helper
     * query and adapter in this fragment.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private CollectionsAdapter collectionsAdapter;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private FoldersAdapter foldersAdapter;
    ExpandedGridView listResource;
    RecyclerView myResourceRecyclerView, pathRecyclerView;
    SwipeRefreshLayout swipeContainer;
    private ArrayList<ArrayList<Collection>> collectionList;
    private ArrayList<Collection> collectionList1;
    TextView txtResourceType, txtContentType, txtContentType1;
    LinearLayout resourceHeader;
    private ArrayList<FolderResourcesDownload> folderResourcesDownloadsList;
    private boolean downloadingData;
    private boolean createFolder;
    private Folder currentFolder;
    private Folder parentFolder;
    private Collection currentCollection;
    ImageView imgSortRecData, imgSortRecData1, imgSortRecView, imgSortRecView1;
    ImageView imgAddFolder, imgDownloadRootFolder;
    private MenuItem downloadCollection;
    private int downloadedStatus;
    private int foldersVideoCount, foldersAttachmentCount, pathLayoutHeight;
    /**
     * -1 means no folder or collection has been selected yet.
     */
    private int currentFolderID = -1;
    private int currentCollectionID = -1;
    private int rootCollectionID = -1;
    private String currentQueryText = "";
    private int currentTabTag = R.id.filter_collections;
    private int selectedViewMode = 2;
    private int selectedDataMode = 1;
    /**
     * Refetches collections, stops the refresh spinner, then rebuilds either the root collection
     * list or the current child collection with its resources.
     */
    public void completeReloadCollections() {
        BackendManager.getInstance().fetchAllCollectionsAndResources();
        downloadingData = false;
        swipeContainer.setRefreshing(false);
        // Both IDs start at -1, so this branch is taken while no child collection has been opened.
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
                            // Each emitted list is added to collectionList, and then the whole
                            // accumulated list is re-emitted to the collection subscriber. With
                            // two emissions, the subscriber sees the first list once, then the
                            // first and second lists again.
                            bindObservableAndSubscribe(Observable.from(collectionList).
                                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), getCollectionSubscriber());
                        }
                    });
            // Resetting "resource_opened" to 0 at the root keeps
            // filternestedCollectionsAndResources on the layout branches and away from
            // openResources.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("resource_opened", 0).apply();
            Cursor resourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
            filternestedCollectionsAndResources(collectionList1, resourcesCursor);
        } else {
            // This local selectedViewMode hides the field of the same name. The value read from
            // preferences and the portrait remap below never change the field that the folder
            // views use.
            int selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
            collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollection.getId(), db, selectedDataMode);

            collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);
            Cursor resourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, "", currentCollectionID, selectedDataMode);
            collectionResourcesCursorAdapter.changeCursor(resourcesCursor);
            collectionResourcesCursorAdapter.notifyDataSetChanged();

            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, modes 0 and 2 keep the current adapter on a 4-column grid. Any
                // other mode swaps in a mode-1 adapter with a single column.
                if (selectedViewMode == 0 || selectedViewMode == 2) {
                    listResource.setNumColumns(4);
                } else {
                    // This replaces the adapter that had just received the new cursor with a
                    // single-column adapter for the same collection.
                    collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, 1, db, currentCollectionID, selectedDataMode, currentTabTag, currentQueryText);
                    listResource.setAdapter(collectionResourcesCursorAdapter);
                    listResource.setNumColumns(1);
                }
            } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait, mode 0 maps to 2, because the mode value is also used as the column
                // count below. Mode 1 gives one column and mode 2 gives two.
                if (selectedViewMode == 0) {
                    selectedViewMode = 2;
                }
                collectionResourcesCursorAdapter = new CollectionResourcesCursorAdapter(getActivity(), this, selectedViewMode, db, currentCollectionID, selectedDataMode, currentTabTag, currentQueryText);
                listResource.setAdapter(collectionResourcesCursorAdapter);

                listResource.setNumColumns(selectedViewMode);
            }
            filternestedCollectionsAndResources(collectionList1, resourcesCursor);
        }
    }

    /**
     * Picks one of four layout states from whether child folders exist and whether the cursor has
     * rows. The cursor is only counted here; it is not closed.
     */
    private void filternestedFoldersAndResources(ArrayList<Folder> folderList, Cursor resourcesCursor) {
        // When "resource_opened" is 1, the resources view opens and none of the layout states
        // below are applied. A removed or missing key reads as 0.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("resource_opened", 0) == 1) {
            openResources();
        } else if (folderList.size() > 0 && resourcesCursor.getCount() > 0) {

            // The path row's weight differs per state. The sibling icons in the same LinearLayout
            // are shown or hidden per branch, so change these weights together with those icons.
            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 8.2f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.VISIBLE);
            imgAddFolder.setVisibility(View.VISIBLE);
            imgSortRecData.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_expand_less, 0);
            resourceHeader.setVisibility(View.VISIBLE);
            // The same LayoutParams object is reused, so each branch clears the rule that the
            // other branch sets. Passing 0 as the anchor to addRule removes that rule. Here the
            // header is pinned to the parent's bottom and BELOW is dropped.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resourceHeader.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            params.addRule(RelativeLayout.BELOW, 0);
            resourceHeader.setLayoutParams(params);
            listResource.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the space these icons take in the header row.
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

            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 9.4f));
            txtContentType1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            resourceHeader.setVisibility(View.VISIBLE);
            // In the resources-only state, the header sits below myResourceRecyclerView and the
            // bottom pin is dropped. This is the reverse of the both-lists branch.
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

            pathRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(0, pathLayoutHeight, 9.4f));
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            myResourceRecyclerView.setVisibility(View.GONE);
            imgSortRecData.setVisibility(View.GONE);
            imgSortRecView.setVisibility(View.GONE);
            listResource.setVisibility(View.GONE);
            resourceHeader.setVisibility(View.GONE);
        }
        // This runs after every branch, so being offline overrides any VISIBLE that a branch set
        // on the add-folder icon.
        if(!isOnline()) {
            imgAddFolder.setVisibility(View.INVISIBLE);
        }
    }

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
        // Removing the key makes later reads return the default 0, so the next layout pass picks a
        // folder/resource state.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", currentTabTag).apply();
        // "current_id" is written even when folder is null, in which case it keeps the previously
        // stored folder id.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_id", currentFolderID).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("searched_term", searchedText).apply();
        /*
         * Getting the user id from the user preferences
         */
        int userId = UserManagement.getSharedPreferences(requireActivity()).getInt("user_id", 0);

        // The listener is rebuilt on every folder click and captures the current userId.
        // Connectivity is checked when the icon is tapped, not when the listener is set.
        imgAddFolder.setOnClickListener(view -> {
            if(isOnline()) {
                showCreateFolderdDialog(userId);
            }
            else {
                showWarningMessage(getResources().getString(R.string.no_internet_connection));
            }
        });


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

    @Override
    public void clickFolderMenu(int position, Folder folder, ImageView imgFolderMenu) {
        PopupMenu popup = new PopupMenu(requireActivity(), imgFolderMenu);
        popup.getMenuInflater().inflate(R.menu.my_resource_folder_popup, popup.getMenu());
        downloadCollection = popup.getMenu().findItem(R.id.downloadCollection);
        ArrayList<FolderResourcesDownload> folderResourceList = FolderResources_Helper.getFolderResourceList(db, currentQueryText, folder.getId(), 1);
        // The offline download item appears only for folders that have resources when the feature
        // 78 check passes. In every other case it is hidden.
        if (folderResourceList.size() != 0 && !folderResourceList.isEmpty() && UserManagement.isFeatureThere(78, requireContext())) {
            downloadedStatus = Folder_Helper.getCachedStatus(folder.getId(), db);
            if (downloadedStatus != -1) {
                // The cached status is flipped to the state the user is asking for. For example, 0
                // shows "enable offline" and stores 1, so cacheFolder gets the requested state and
                // not the current one. A status of -1 falls through to the "downloading" title and
                // is passed on as -1.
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
        // The folder is shared as an ActionContent. Its milestone ID holds the folder id, and the
        // content, template and action pack IDs are 0.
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
        // Both share items are shown only when the feature 206 check fails.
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
                    if (isOnline()) {
                        showEditFolderdDialog(folder, folder.getId(), folder.getFolderName());
                    } else {
                        showWarningMessage(getResources().getString(R.string.no_internet_connection));
                    }
                    break;
                case R.id.downloadCollection:
                    folderResourcesDownloadsList = new ArrayList<>();
                    //Clearing The Previous if Any
                    if (folderResourcesDownloadsList.size() > 0) {
                        folderResourcesDownloadsList.clear();
                        folderResourcesDownloadsList.removeAll(folderResourcesDownloadsList);
                    }
                    // The video and attachment counters start from zero on each download request,
                    // before cacheFolder runs.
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

    /**
     * A null or empty child list counts as 0. Each child recurses through
     * countFilteredNestedResources.
     */
    private int countFilteredNestedResourcesInFolders(ArrayList<Folder> childFolders) {
        int resourcesCount = 0;
        if (childFolders != null && childFolders.size() != 0) {
            for (Folder folder : childFolders) {
                resourcesCount += countFilteredNestedResources(folder);
            }
        }
        return resourcesCount;
    }

    /**
     * Counts the resources that match currentQueryText in this folder and in all its descendants,
     * running one query per folder. Example: 3 resources here plus 2 in a single child folder
     * gives 5. A null folder counts as 0.
     */
    private int countFilteredNestedResources(Folder folder) {
        if (folder == null) {
            return 0;
        }

        Cursor resourcesCursor = FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, folder.getId(), selectedDataMode);
        int count = resourcesCursor.getCount();
        // The cursor is closed right after counting, because only its row count is needed.
        resourcesCursor.close();
        ArrayList<Folder> folderList = Folder_Helper.getChildFolders(folder.getId(), db, selectedDataMode);
        count += countFilteredNestedResourcesInFolders(folderList);
        return count;
    }

    /**
     * This is the collection version of the folder layout states. The add-folder icon is hidden in
     * every branch because folders cannot be created inside collections.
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

            // With neither collections nor resources, the sort icons are INVISIBLE instead of
            // GONE, so they keep their space next to the 7.8-weight path row.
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

}
