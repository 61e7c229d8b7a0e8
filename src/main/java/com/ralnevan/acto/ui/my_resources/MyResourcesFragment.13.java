package com.ralnevan.acto.ui.my_resources;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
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
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.ralnevan.acto.viewmodel.MyResourcesViewModel;
import java.util.ArrayList;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MyResourcesFragment is to manage the user's personal resources data by creating their own folders and collections <br/>
 */
public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface,
        ShareAttachmentFragment.ShareAttachmentListener, FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection, ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * The database is opened when the fragment instance is created, and the same handle is used by
     * every query here.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private FragmentMyResourcesBinding binding;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private ArrayList<ArrayList<Folder>> folderList;
    private ArrayList<Folder> folderList1;
    private ArrayList<ArrayList<Collection>> collectionList;
    private ArrayList<Collection> collectionList1;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private CollectionsAdapter collectionsAdapter;
    private CollectionsPathAdapter collectionsPathAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private FoldersAdapter foldersAdapter;
    private FoldersPathAdapter foldersPathAdapter;
    private MyResourcesViewModel myResourcesViewModel;
    private boolean createFolder;
    private boolean updateFolder;
    ImageView imgAddFolder;
    ImageView imgSortRecData;
    ImageView imgSortRecView;
    ExpandedGridView listResource;
    RecyclerView myResourceRecyclerView;
    LinearLayout resourceHeader;
    TextView txtResourceType;
    private Folder currentFolder;
    private Collection currentCollection;
    /**
     * -1 means no folder is open. It is also the starting root ID, so the two compare equal at
     * first.
     */
    private int currentFolderID = -1;
    private int rootFolderID = -1;
    private int currentCollectionID = -1;
    private int rootCollectionID = -1;
    private String currentQueryText = "";
    /**
     * The Collections tab is the starting tab for searches until a filter item is chosen.
     */
    private int currentTabTag = R.id.filter_collections;
    @SuppressWarnings("FieldCanBeLocal")
    private int selectedViewMode = 2;
    private int selectedDataMode = 1;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        @SuppressLint("NonConstantResourceId") int i = item.getItemId();
        if (i == R.id.btnSearch) {
            // The last argument true opens the search bar; closeSearch passes false to close it.
            searchViewCircleReveal(requireActivity(), binding.layoutSearch,
                    binding.includeLayout.searchEditText,
                    ((AppCompatActivity) requireActivity()).getSupportActionBar(), 1, true, true);
            item.expandActionView();
            // The voice search button appears only when feature 131 is enabled through
            // UserManagement.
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
                // Only the references are cleared; the adapters are not told about it.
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
            // The dialog and builder are dropped; showCreateFolderdDialog builds new ones each
            // time.
            alertDialog = null;
            builder = null;

            // Saved navigation and search state is dropped before the new tab is stored, so
            // nothing from the previous tab is restored later.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").remove("current_collection_id").remove("current_folder_id").apply();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("searched_term").remove("current_id").apply();

            // The item ID is stored, which matches the currentTabTag value compared in the search
            // handlers.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", item.getItemId()).apply();

            mToolbarListener.setThemeToolbar(getString(R.string.collections));
            loadCollections();
            initCollectionResources();

            myResourceRecyclerView.setVisibility(View.VISIBLE);
            imgSortRecView.setVisibility(View.VISIBLE);
            imgSortRecData.setVisibility(View.VISIBLE);
            txtResourceType.setVisibility(View.VISIBLE);
            // This removes any icon on the resource type label, which the collections listing
            // shows without one.
            txtResourceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            resourceHeader.setVisibility(View.GONE);
            listResource.setVisibility(View.GONE);
            // INVISIBLE keeps the space the button occupies, so the header layout does not shift
            // between tabs.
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

            // Saved navigation and search state is dropped before the new tab is stored.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("resource_opened").remove("current_collection_id").remove("current_folder_id").apply();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("searched_term").remove("current_id").apply();

            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("current_tab_tag", item.getItemId()).apply();

            mToolbarListener.setThemeToolbar(getString(R.string.folders));
            imgAddFolder.setVisibility(View.VISIBLE);
            // Backend fetches are requested before the local folders are loaded below.
            BackendManager.getInstance().fetchAllFolders();
            BackendManager.getInstance().fetchAllFolderContents();
            loadFolders();
            initFoldersResources();
        }
        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private void closeSearch() {
        searchViewCircleReveal(requireActivity(), binding.layoutSearch, binding.includeLayout.searchEditText, ((AppCompatActivity) requireActivity()).getSupportActionBar(), 1, true, false);
    }

    protected void clearSearch() {
        binding.includeLayout.searchEditText.setText(null);
        binding.includeLayout.btnCleanView.setVisibility(View.GONE);
    }

    protected void startVoiceSearch() {
        // Without the microphone permission, this call only asks for it and opens no dialog.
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
        binding.includeLayout.searchEditText.setText(searchedText);
        // This moves the caret to the end of the text put in by voice search.
        binding.includeLayout.searchEditText.setSelection(binding.includeLayout.searchEditText.getText().length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    private void onAfterTextChanged(CharSequence s) {
        // The text is trimmed, so a query of only spaces counts as empty and restores the plain
        // listing instead of searching.
        String textInput = s.toString().trim();
        currentQueryText = textInput;
        // Both modes read 0 when the preference was never written.
        selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
        if (textInput != null && !textInput.isEmpty()) {
            binding.includeLayout.btnCleanView.setVisibility(View.VISIBLE);
        } else {
            binding.includeLayout.btnCleanView.setVisibility(View.GONE);
        }

        // A tab tag of 0 is handled as the Collections tab.
        if (currentTabTag == 0 || currentTabTag == R.id.filter_collections) {
            // Both IDs start at -1, so this stays true until a collection is opened. In that case
            // an empty query reloads the top level instead of a child list.
            if (currentCollectionID == rootCollectionID) {
                //Restore collection data.
                if (textInput.isEmpty()) {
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
                    // This branch relies on currentCollection being set whenever
                    // currentCollectionID differs from the root ID.
                    collectionList1 = Collection_Helper.getChildCollectionNodes(currentCollection.getId(), db, selectedDataMode);
                    collectionsAdapter.updateChildCollections(currentCollection, collectionList1, selectedViewMode);
                    // currentQueryText is empty in this branch, so the cursor lists every resource
                    // in the open collection.
                    Cursor collectionResourcesCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, currentCollectionID, selectedDataMode);
                    collectionResourcesCursorAdapter.changeCursor(collectionResourcesCursor);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();
                    // The restored child collections and resources are filtered together, as the
                    // search result path does.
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
                    // This branch relies on currentFolder being set whenever currentFolderID
                    // differs from the root ID.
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

    @SuppressLint("WrongConstant")
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Unlike afterTextChanged, the editor action uses the untrimmed text for both the search
        // and the reported term.
        String textInput = v.getText().toString();
        currentQueryText = textInput;
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
        // Only the search key is handled here. Any other action returns false so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (currentTabTag == 0 || currentTabTag == R.id.filter_collections) {
                Cursor collectionResourcesSearchCursor = CollectionResource_Helper.getCollectionResourcesSearchCursor(db, textInput, selectedDataMode);
                collectionResourcesCursorAdapter.changeCursor(collectionResourcesSearchCursor);
                collectionResourcesCursorAdapter.notifyDataSetChanged();
                // The backend is told whether the search found anything: 1 when the cursor has
                // rows, 0 when it is empty.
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
                // Every failure of the collection query is shown as "no resources".
                showWarningMessage(MyResourcesFragment.this.getResources().getString(R.string.no_resources));
            }

            @Override
            public void onNext(ArrayList<Collection> collections) {
                collectionList1 = collections;
                int currentViewMode;
                int selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
                // A stored view mode of 0 means none has been chosen yet, so it falls back to 2; a
                // stored 1 stays 1. The same fallback is used for folders.
                currentViewMode = selectedViewMode == 0 ? 2 : selectedViewMode;
                setCollectionFoldersLandscapeMode(currentViewMode);
                if (currentCollection == null) {
                    // When no collection is open, the root is looked up from ID 0 and remembered
                    // in rootCollectionID for later root checks.
                    rootCollectionID = Collection_Helper.getRootCollectionFromID(0, db).getId();
                    collectionsAdapter.updateChildCollections(Collection_Helper.getCollectionFromID(rootCollectionID, db), collectionList1, currentViewMode);
                } else {
                    collectionsAdapter.updateChildCollections(currentCollection, collectionList1, currentViewMode);
                }
            }
        });
        // This query runs separately from the collection list query above. The filter below uses
        // whatever collectionList1 holds when this cursor arrives, which may be the list from an
        // earlier search.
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
        Folder_Helper.getObservableSearchedFolderList(db, textInput, selectedDataMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(folderList -> {
            folderList1 = folderList;
            int currentViewMode;
            int selectedViewMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_view_mode", 0);
            // A stored view mode of 0 falls back to 2, as in the collection search above.
            currentViewMode = selectedViewMode == 0 ? 2 : selectedViewMode;
            setCollectionFoldersLandscapeMode(currentViewMode);
            foldersAdapter.updateChildFolders(currentFolder, folderList1, currentViewMode);
        });
        // This query runs separately from the folder list query above. Unlike the collection
        // search, the filter only runs when the cursor has at least one row.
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
     * @param selectedMode mode passed on when the folder is created.
     */
    private void showCreateFolderdDialog(int selectedMode) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.user_resources_add_folder, null);

        EditText textFolderName = view.findViewById(R.id.textFolderName);
        LinearLayout btnCreate = view.findViewById(R.id.btnCreate);
        LinearLayout btnCancel = view.findViewById(R.id.btnCancel);
        builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        // The dialog cannot be cancelled from outside. It closes only through the Cancel button or
        // a valid create.
        builder.setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

        // Tapping Create and pressing the keyboard's send action both go through the same
        // createFolder check.
        btnCreate.setOnClickListener(view1 -> createFolder(textFolderName, selectedMode));

        btnCancel.setOnClickListener(view12 -> alertDialog.dismiss());

        textFolderName.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                createFolder(textFolderName, selectedMode);
                return true;
            }
            return false;
        });
    }

    /**
     * Creates a new folder with the entered name.
     *
     * @param textFolderName field holding the name of the folder to be created.
     * @param selectedMode   mode passed on when the folder is created.
     */
    private void createFolder(EditText textFolderName, int selectedMode) {
        // The keyboard is closed before validation, so it is also hidden when the warning is
        // shown.
        closeSoftKeyBoard(textFolderName);
        String folderName = textFolderName.getText().toString();
        // The name must contain at least one non-space character; "   " is rejected with a
        // warning.
        if (!folderName.equals(null) && !folderName.equals("") && folderName.trim().length() >= 1) {
            // The new folder is placed under currentFolderID, which is -1 while no folder is open.
            // The name is sent untrimmed.
            myResourcesViewModel.getPostCreatedFolderLiveData(selectedMode, currentFolderID, textFolderName.getText().toString())
                    .observe(this, repoFolder -> {
                        // A response without a folder leaves the local database and the list
                        // unchanged.
                        if (repoFolder.getFolder() != null) {
                            Folder_Helper.insertUserActionContentFolder(repoFolder.getFolder(), db);
                            BackendManager.getInstance().fetchAllFolders();
                            refreshFolders();
                        }
                    });
            // The dialog closes as soon as the request is made, without waiting for the response.
            alertDialog.dismiss();
            updateFolder = false;
            createFolder = true;
        } else {
            showWarningMessage(getString(R.string.enter_folder_name));
        }
    }
}
