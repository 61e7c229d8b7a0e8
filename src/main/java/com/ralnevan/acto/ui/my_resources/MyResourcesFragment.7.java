package com.ralnevan.acto.ui.my_resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;
import androidx.work.Data;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.repository.MyResourcesRepo;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.offline.WorkerUtil;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.MyResourcesViewModel;
import java.util.ArrayList;

/**
 * Lists collections, folders and their resources, and starts or removes offline copies of them.
 * row_ID picks the source of a resource row: 1 is the folder side (FolderResources_Helper and
 * ActionContent_Helper), 2 the collection side (CollectionResource_Helper).
 */
public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener,
        FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection
        , ActoInterface.AudioSearchListener
        , LanguageSelectFragment.OnBoardVideoListener
        , TextView.OnEditorActionListener
        , TextWatcher {
    /**
     * One database handle from the BackendManager singleton, opened when the fragment is
     * constructed and passed to every helper below.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private MyResourcesViewModel myResourcesViewModel;
    /**
     * -1 means no collection has been clicked yet; it is also the value stored under "current_id"
     * until then.
     */
    private int currentCollectionID = -1;
    private Collection currentCollection;
    private CollectionsAdapter collectionsAdapter;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private int currentTabTag = R.id.filter_collections;
    private String currentQueryText = "";
    private int selectedViewMode = 2;
    private int selectedDataMode = 1;
    
    private int currentFolderID = -1;

    /**
     * Shows a clicked collection: clears the search, stores the selection in default shared
     * preferences, then reloads child collections and resources. The view mode check below runs
     * before selectedDataMode is re-read from preferences, so it sees the mode left from the
     * previous call, which is 1 on the first click.
     */
    @Override
    public void clickCollection(Collection collection) {

        currentQueryText = "";

        currentCollection = collection;

        if (selectedDataMode == 0)
            selectedViewMode = 2;


        // A null collection leaves currentCollectionID at its earlier value, and that value is
        // still written to "current_id" below.
        if (collection != null) {
            currentCollectionID = collection.getId();
            PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .edit()
                    .putInt("current_collection_id", currentCollectionID)
                    .apply();
        }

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


        // Read before loading, so the child and resource queries use the stored mode; a missing
        // key gives 0.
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
     * Treats pos as a button state: -1 marks the row as not cached and redraws the list, 0 asks
     * before deleting the local copy, and any other value starts a download, but only when online.
     */
    public void cacheFolderResource(int row_ID, int pos, String filePath, int resourceType, int collectionID, int resourceID,
                                    String url, String name, String extensionExt, String updatedDate, int fileSizeInt, String scormZippedPackageURL, String scormRegID) {
        int loadBtnStatus = pos;
        if (loadBtnStatus == -1) {
            if (row_ID == 1) {

                FolderResources_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
                ActionContent_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
            } else
                CollectionResource_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
            // notify() is legal only while holding the adapter's monitor, which this block
            // provides; called outside it, it throws IllegalMonitorStateException. No thread is
            // shown waiting on the adapter.
            synchronized (folderResourcesCursorAdapter) {
                folderResourcesCursorAdapter.notify();
                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
            }
        } else if (loadBtnStatus == 0) {
            // The button set with setCancelText carries the OK label and performs the removal; the
            // one set with setConfirmText carries the Cancel label and only dismisses the dialog.
            SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error), getString(R.string.confirm_remove_file), R.drawable.svg_info)
                    .setCancelText(getResources().getString(R.string.ok))
                    .setCancelClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        if (row_ID == 1) {

                            FolderResources_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
                            ActionContent_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);

                            // Video files are removed with the extension mp4 and audio files with
                            // mp3. Type 7 is a packed course, and every other type uses the
                            // extension mapped from extensionExt.
                            if (resourceType == 2)
                                FileUtil.removeFolderResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp4");
                            else if (resourceType == 3)
                                FileUtil.removeFolderResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp3");
                             else if (resourceType == 7) {
                                // The package name is taken from the zipped package URL. The same
                                // name locates the unpacked folder and, appended to the folder
                                // file path with no separator added here, the player's database
                                // entry. A second player instance is created before the database
                                // delete.
                                RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                String root = rsOfflinePlayer.getPackageName(scormZippedPackageURL);
                                FileUtil.removeFolderZipPackage(getActivity(), root);
                                rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                rsOfflinePlayer.deletePackageFromDB(scormZippedPackageURL, FileUtil.getFolderFilePath(getActivity()) + root);

                            } else
                                FileUtil.removeFolderResource(getActivity(), collectionID, resourceID, updatedDate, name, getFileExtension(extensionExt));

                        } else {

                            CollectionResource_Helper.patchCachedStatus(resourceID, loadBtnStatus, db);
                            if (resourceType == 2)
                                FileUtil.removeCollectionResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp4");
                            else if (resourceType == 3)
                                FileUtil.removeCollectionResource(getActivity(), collectionID, resourceID, updatedDate, name, "mp3");
                            else if (resourceType == 7) {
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
            if (isOnline()) {

                // The observer is bound to the view lifecycle, so it stops when the view is
                // destroyed; until then it runs again on every emission. It loads by
                // currentCollectionID, not by the collectionID argument.
                myResourcesViewModel.getCurrentCollectionAndResources(currentCollectionID).observe(getViewLifecycleOwner(),
                        myResourcesRepo -> cacheFolderResourceAfterLoad(row_ID, pos, filePath, resourceType, collectionID, resourceID, url, name, extensionExt, updatedDate, fileSizeInt, scormZippedPackageURL, scormRegID, myResourcesRepo));
            } else
                showWarningMessage(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Proceeds only when the load returned a collection. An error is logged, and a result with
     * neither does nothing.
     */
    void cacheFolderResourceAfterLoad(int row_ID, int pos, String filePath, int resourceType, int collectionID, int resourceID,
                                              String url, String name, String extensionExt, String updatedDate, int fileSizeInt, String scormZippedPackageURL, String scormRegID, MyResourcesRepo myResourcesRepo) {
        if (myResourcesRepo.getCollection() != null)
            getFolderResourceCache(row_ID, pos, filePath, resourceType, collectionID, resourceID, url, name, extensionExt, updatedDate, fileSizeInt, scormZippedPackageURL, scormRegID);
        else if (myResourcesRepo.getError() != null)
            Log.e("error happened ", myResourcesRepo.getError().getMessage());
    }


    /**
     * Starts caching by type. Type 4 caches the image through Glide. Types 2 and 7 first fetch
     * download data for the resource. Types 1 and 3 queue a one-time worker download.
     * buttonPosition is written as the cached status only for type 4.
     */
    private void getFolderResourceCache(int row_ID, int buttonPosition, String filePath, int resourceType, int collectionID, int resourceID, String url, String name, String extensionExt, String updatedDate, int fileSizeInt, String scormZippedPackageURL, String scormRegID) {
        if (resourceType == 4)//image
        {
            GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), url);

            folderResourcesCursorAdapter.notifyDataSetChanged();


        } else if (resourceType == 2)//video
        {

            if (row_ID == 1) {
                myResourcesViewModel.getCurrentFolderSingleVideoDownloadData(resourceID).observe(getViewLifecycleOwner(),
                        myResourcesRepo -> getVideoFolderActionContentAfterLoad(collectionID, buttonPosition, resourceID, updatedDate, myResourcesRepo));

            } else if (row_ID == 2)
                myResourcesViewModel.getOneVideoDownloadData(resourceID).observe(getViewLifecycleOwner(),
                        CollectionResourceDownloadRepo -> {
                            // A result without download data is ignored, so the row keeps its
                            // current status.
                            if (CollectionResourceDownloadRepo.getCollectionResourceDownload() != null)
                                getVideoFolderContentTemplate(CollectionResourceDownloadRepo.getCollectionResourceDownload(),
                                        collectionID, buttonPosition, resourceID, updatedDate);
                        });
            folderResourcesCursorAdapter.notifyDataSetChanged();

        } else if (resourceType == 7) //scorm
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

        } else if (resourceType == 1) {
            // The image at filePath is cached through Glide before the file download is queued.
            GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), filePath);

            // Only row_ID 1 and 2 build a payload. Row 1 sends the id as Folder_ID with
            // COLLECTION_ID set to -1; row 2 does the reverse.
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
                    // -1 marks the row as in progress while the worker runs; completion below sets
                    // it to 1 and stores the update date.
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
                        // The id and date are read from the Data handed to onWorkComplete, not
                        // from the captured resourceID; a missing RESOURCE_ID falls back to 0.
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
        } else if (resourceType == 3) {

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


        // Image caching has no worker callback, so its status and date are written at once. Any
        // row_ID other than 1 takes the collection side here, unlike the == 2 checks above.
        if (resourceType == 4) {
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
     * Continues only when download data came back; otherwise the request ends with no change to
     * the row.
     */
    void getVideoFolderActionContentAfterLoad(int collectionID, int buttonPosition, int resourceID, String updatedDate, MyResourcesRepo myResourcesRepo) {
        if (myResourcesRepo.getCollectionResourceDownload() != null)
            getVideoFolderActionContent(myResourcesRepo.getCollectionResourceDownload(), collectionID, buttonPosition, resourceID, updatedDate);
    }

    void getScormFolderActionContentAfterLoad(int collectionID, int buttonPosition, int resourceID, String updatedDate, String name, String scormCourseID, String scormRegID, MyResourcesRepo myResourcesRepo) {
        if (myResourcesRepo.getCollectionResourceDownload() != null)
            getScormFolderActionContent(myResourcesRepo.getCollectionResourceDownload(), collectionID, buttonPosition, resourceID, updatedDate, name, scormCourseID, scormRegID);
    }

}
