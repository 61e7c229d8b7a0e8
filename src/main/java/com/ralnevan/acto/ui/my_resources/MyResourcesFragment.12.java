package com.ralnevan.acto.ui.my_resources;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Data;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.CollectionTemplate_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.offline.WorkerUtil;

import java.io.File;
import java.util.ArrayList;
import rx.Subscriber;

public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener, FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection , ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener, TextView.OnEditorActionListener, TextWatcher{

    /**
     * Opened once when the fragment is constructed and shared by every helper call below.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    SwipeRefreshLayout swipeContainer;
    /**
     * -1 until a collection is chosen; used as the filter when the resource cursor is reloaded.
     */
    private int currentCollectionID = -1;
    private String currentQueryText = "";
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private Folder currentFolder;
    private ArrayList<CollectionResourceDownload> resourceDownloadsList;

    private int collectionsVideoCount;
    private int collectionsAttachmentCount;
    private Menu menu;
    private int currentTabTag = R.id.filter_collections;
    private int currentTab;
    private int selectedDataMode = 1;
    private MenuItem downloadCollection;
    private int downloadedStatus;


    private Subscriber getScormSubscriber(int CollectionId, int ResourceId, String actionPackDate, String actionPackName, String CollectionName, String UrlFormat) {
        return new Subscriber<CollectionResourceDownload>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError: ", e.getMessage());
            }

            @Override
            public void onNext(CollectionResourceDownload ar) {
                String KEY_URL = ar.getVideoDownloadUrl();
                int _Startpos = KEY_URL.indexOf("offline");
                int _Endpos = KEY_URL.indexOf(".zip");
                // Skips "offline" plus the one character after it and stops before ".zip"; for
                // ".../offline/abc.zip" the name is "abc". The URL must contain ".zip" after that
                // point, or substring throws.
                String KEY_NAME = KEY_URL.substring(_Startpos + 8, _Endpos);
                Data data = new Data.Builder()
                        .putInt("Folder_ID", -1)
                        .putInt("COLLECTION_ID", CollectionId)
                        .putInt("RESOURCE_ID", ResourceId)
                        .putString("UPDATE_DATE", actionPackDate)
                        .putString("KEY_URL", ar.getVideoDownloadUrl())
                        .putLong("KEY_FILE_SIZE", 234)
                        .putString("KEY_NAME", KEY_NAME)
                        .putString("FILE_EXTENTION", "zip")
                        .build();
                // CollectionName is passed on as actionPackName, which becomes the package name
                // given to ScormFileManager.
                finishCollectionResourceDownload(data, ResourceId, actionPackDate, CollectionName, UrlFormat);

            }
        };
    }

    private void getScorm(CollectionResourceDownload ar, int CollectionId, int ResourceId, String actionPackDate, String actionPackName, String CollectionName, String UrlFormat) {
        String KEY_URL = ar.getVideoDownloadUrl();
        int _Startpos = KEY_URL.indexOf("offline");
        int _Endpos = KEY_URL.indexOf(".zip");
        String KEY_NAME = KEY_URL.substring(_Startpos + 8, _Endpos);
        Data data = new Data.Builder()
                .putInt("Folder_ID", -1)
                .putInt("COLLECTION_ID", CollectionId)
                .putInt("RESOURCE_ID", ResourceId)
                .putString("UPDATE_DATE", actionPackDate)
                .putString("KEY_URL", ar.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", 234)
                .putString("KEY_NAME", KEY_NAME)
                .putString("FILE_EXTENTION", "zip")
                .build();
        // Same key extraction and work data as the subscriber's onNext, for a download already in
        // hand.
        finishCollectionResourceDownload(data, ResourceId, actionPackDate, CollectionName, UrlFormat);

    }

    private void finishCollectionResourceDownload(Data data, int ResourceID, String actionPackDate, String actionPackName, String UrlFormat) {

        Log.w("details ", ResourceID + "  " + actionPackDate + " " + downloadedStatus);
        WorkerUtil mWorkerUtil = new WorkerUtil();

        mWorkerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
            @Override
            public void onWorkStarted() {
                // mark the resource as downloading
                updateCollectionItem(ResourceID, actionPackDate, -1);


            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkComplete(Data output) {

                // Only downloads whose name contains "offline" or whose URL contains "offline.zip"
                // are unpacked as a SCORM package, but the resource is marked cached (1) in every
                // case.
                if (output.getString("KEY_NAME").contains("offline") || output.getString("KEY_URL").contains("offline.zip")) {
                    ScormFileManager.addPackageFromLocalZip(MyResourcesFragment.this, 1, output.getString("KEY_NAME"), actionPackName, UrlFormat, output.getString("KEY_URL"), ResourceID, actionPackDate);
                }
                updateCollectionItem(ResourceID, actionPackDate, 1);
            }

            @Override
            public void onAllWorkComplete() {

            }
        });


        mWorkerUtil.startOneTimeWork(getActivity(), data);
    }

    private void updateCollectionItem(int resourceID, String actionPackDate, int cachedStatus) {

        // The status is written before the cursor is requeried so the adapter shows the new state.
        CollectionResource_Helper.patchCachedStatus(resourceID, cachedStatus, db);
        if (cachedStatus == 1) {
            // The cached date is only recorded when the status becomes 1, not while downloading.
            CollectionResource_Helper.patchCachedDate(resourceID, actionPackDate, db);
        }
        //Refresh the collection adapter to show the changes
        synchronized (collectionResourcesCursorAdapter) {
            collectionResourcesCursorAdapter.notify();
            collectionResourcesCursorAdapter.changeCursor(CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, currentCollectionID, selectedDataMode));
        }
    }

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
        // Editing is never offered from the collection popup.
        editMenuItem.setVisible(false);
        // Feature 206 hides both share entries.
        if (UserManagement.isFeatureThere(206, requireContext())) {
            shareMenu.setVisible(false);
            shareAllMenu.setVisible(false);
        } else {
            shareMenu.setVisible(true);
            shareAllMenu.setVisible(true);
        }
        downloadCollection = popupMenu.getMenu().findItem(R.id.downloadCollection);

        // Download is offered only when the collection has a template and feature 78 is present.
        if (CollectionTemplate_Helper.getCollectionTemplate(collection.getId(), db) == null || !UserManagement.isFeatureThere(78, requireContext())) {
            downloadCollection.setVisible(false);
        } else {
            // Status comes from Collection_Helper, so it reflects the whole collection rather than
            // a single resource.
            int cachedStatus = Collection_Helper.getCachedStatus(collection.getId(), db);
            // downloadedStatus is a field, so opening another collection's menu overwrites it
            // before an earlier click is handled.
            downloadedStatus = cachedStatus;
            // The title shows the action to take: 0 offers enable and sets the target to 1, 1
            // offers disable and sets it to 0. Any other value keeps the default title and passes
            // the stored status through unchanged.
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
                // While downloading (-1) the title says so, and a click passes -1 on to
                // cacheCollection.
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
                    resourceDownloadsList = new ArrayList<>();
                    if (resourceDownloadsList.size() > 0) {
                        resourceDownloadsList.clear();
                        resourceDownloadsList.removeAll(resourceDownloadsList);
                    }
                    collectionsVideoCount = 0;
                    collectionsAttachmentCount = 0;
                    // Both counters are reset before each caching run.
                    cacheCollection(collectionPosition, collection.getId(), downloadedStatus);
                    break;

                case R.id.editFolder: {
                    showEditFolderdDialog(currentFolder, currentFolder.getId(), currentFolder.getFolderName());
                    break;
                }
                case R.id.multi_share: {
                    // Sharing needs a connection and at least one shareable resource in the
                    // collection; otherwise a warning is shown instead.
                    if (isOnline()) {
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

    /**
     * Null or empty lists count as 0, which ends the recursion at leaf collections.
     */
    private int countFilteredNestedResourcesInCollections(ArrayList<Collection> collections) {
        if (collections == null || collections.size() == 0) {
            return 0;
        }
        int sum = 0;
        for (Collection actionPack : collections) {
            sum += countFilteredNestedCollections(actionPack);
        }
        return sum;

    }

    /**
     * Counts resources matching currentQueryText in this collection plus all of its descendants; a
     * collection with 3 matches and one child with 2 gives 5.
     */
    private int countFilteredNestedCollections(Collection actionPack) {
        // Rereads the data mode on every call, defaulting to 0, so the field follows the stored
        // preference.
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);
        if (actionPack == null) {
            return 0;
        }
        int actionPackCount = 0;
        Cursor actionPackLessonCursor = CollectionResource_Helper.getCollectionResourcesCursor(db, currentQueryText, actionPack.getId(), selectedDataMode);
        actionPackCount += actionPackLessonCursor.getCount();
        // The cursor is only used for its count and is closed at once.
        actionPackLessonCursor.close();

        ArrayList<Collection> childActions = Collection_Helper.getChildCollectionNodes(actionPack.getId(), db, selectedDataMode);
        actionPackCount += countFilteredNestedResourcesInCollections(childActions);
        return actionPackCount;
    }


    /**
     * Type 1 uses the "_new" icons, any other type the offline ones. An unknown mime type shows a
     * warning and leaves the image unchanged; when isNull reports the mime type, nothing happens.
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

    public void deleteActionPack(int ActionPackId) {
        // Only the direct entries of cacheDir/ACTO/<id> are deleted; the folder itself stays.
        // File.delete does not remove a subfolder that still has contents.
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
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_my_resources, menu);
        super.onCreateOptionsMenu(menu, inflater);

        UserManagement.getUserMyResourcesPermission(requireActivity());
        // The field starts at 1 but is replaced here by the stored preference, defaulting to 0.
        selectedDataMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_collection_data_mode", 0);

        this.menu = menu;
        MenuItem dataChangeItem = menu.findItem(R.id.filter_my_resources);
        // The data-mode switch is shown only when both feature 127 and feature 145 are present.
        if(!UserManagement.isFeatureThere(127, requireContext())  || !UserManagement.isFeatureThere(145, requireContext())){
            dataChangeItem.setVisible(false);
        }

        // With both features the title follows the tab; with only 145 it is Collections, with only
        // 127 Folders.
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

        // Refreshing stops for tag 0, the collections tab and the folders tab; other tags leave
        // the spinner as it is. swipeContainer must be set before the menu is created.
        if(currentTabTag != 0 && currentTabTag != R.id.filter_collections){
            if(currentTabTag == R.id.filter_folders)
                swipeContainer.setRefreshing((false));
        } else {
            swipeContainer.setRefreshing((false));
        }
    }


}
