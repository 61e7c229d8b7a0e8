package com.ralnevan.acto.ui.my_resources;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.work.Data;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.FolderResourcesDownload;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.FolderVideoDownload;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.offline.WorkerUtil;
import java.util.ArrayList;

public class MyResourcesFragment extends BaseRootFragment
        implements MyResourcesInterface, FoldersPathAdapter.CallbackFromCategory,
        CollectionsPathAdapter.CallbackFromCollection,
        ShareAttachmentFragment.ShareAttachmentListener,
        ActoInterface.AudioSearchListener,
        LanguageSelectFragment.OnBoardVideoListener,
        TextView.OnEditorActionListener, TextWatcher {
    ImageView imgDownloadRootFolder;
    private FoldersAdapter foldersAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    /**
     * Opened once when the fragment is created and shared by all worker callbacks for reads and
     * status patches.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private AlertDialog.Builder builder;
    private int rootFolderID = -1;
    /**
     * Filled by the two builder methods and emptied in finishFolderCaching once the batch is
     * built. It must be non-null before either builder method runs.
     */
    private ArrayList<FolderResourcesDownload> folderResourcesDownloadsList;

    /**
     * Kept so every cursor refresh after a download reuses the active search text and data mode.
     */
    private String currentQueryText = "";
    private int selectedDataMode = 1;

    /**
     * Same as getFolderDownloadableVideos except every entry is tagged "zip". Folder videos get
     * collection ID -1 and template videos get folder ID -1. Both lists are appended and then
     * handed over for caching with final status 1.
     */
    private void getFolderDownloadableScorm(FolderVideoDownload mActionContentVideo,
                                            int position, int mFolderID) {

        if (mActionContentVideo.getActionContentVideos().size() > 0 ||
                !mActionContentVideo.getActionContentVideos().isEmpty()) {
            for (int i = 0; i < mActionContentVideo.getActionContentVideos().size(); i++) {
                FolderResourcesDownload downloadedResource = new FolderResourcesDownload();
                downloadedResource.setCollectionID(-1);
                downloadedResource.setFolderID(12);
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
     * Same as getFolderDownloadableScorm except every entry is tagged "mp4". This explicit
     * extension means the URL-based fallback in finishFolderCaching is not used.
     */
    private void getFolderDownloadableVideos(FolderVideoDownload mActionContentVideo,
                                             int position, int mFolderID) {
        if (mActionContentVideo.getActionContentVideos().size() > 0 ||
                !mActionContentVideo.getActionContentVideos().isEmpty()) {
            for (int i = 0; i < mActionContentVideo.getActionContentVideos().size(); i++) {
                FolderResourcesDownload downloadedResource = new FolderResourcesDownload();
                downloadedResource.setCollectionID(-1);
                downloadedResource.setFolderID(12);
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
     * Builds one work Data item per resource and starts them as one batch. position is the
     * folder's row in foldersAdapter and is refreshed on start and on completion.
     */
    private void finishFolderCaching(final int position, final int currentFolderID,
                                     final int downloadStatus,
                                     ArrayList<FolderResourcesDownload> folderResourcesDownloadsList) {
        // A null or empty list schedules nothing. No callbacks fire and the folder status stays
        // unchanged.
        if (folderResourcesDownloadsList != null && !folderResourcesDownloadsList.isEmpty()) {
            ArrayList<androidx.work.Data> mBatch = new ArrayList<>();
            for (FolderResourcesDownload resource : folderResourcesDownloadsList) {
                String fileExtension = resource.getFileExtention();

                String keyURl = resource.getFolderResourceContentUrl();

                // Name is taken from the URL path after "offline" and its separator
                String keyName;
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

                // Only reached when the extension is null or the literal text "null". Both builder
                // methods always set one, so this serves other callers. The type is inferred from
                // the URL part before the query string, and anything without ".zip" there is
                // treated as mp4.
                if (fileExtension == null || fileExtension.equals("null")) {
                    int index = keyURl.indexOf("?");
                    String substring = keyURl.substring(0, index);
                    if (substring.contains(".zip")) {
                        fileExtension = "zip";
                    } else {
                        fileExtension = "mp4";
                    }
                }

                builder.putString("FILE_EXTENTION", String.format("%s", fileExtension));

                mBatch.add(builder.build());
            }

            // The listener is attached before startBatchWork so it is in place when the batch
            // begins.
            WorkerUtil workerUtil = new WorkerUtil();
            workerUtil
                    .registerUpdates(new WorkerUtil.WorkUpdateListener() {
                        @Override
                        public void onProgressUpdate(int progress) {

                        }

                        @Override
                        public void onWorkStarted() {

                            // While the batch runs, the folder's cached status is -1.
                            // onAllWorkComplete later replaces it with downloadStatus.
                            Folder_Helper
                                    .patchCachedStatus(currentFolderID, -1, db);
                            foldersAdapter.notifyItemChanged(position);

                            // Calling notify() is legal only while holding the adapter's monitor,
                            // hence the synchronized block. The cursor is rebuilt with the current
                            // query and mode so the list keeps its filter.
                            synchronized (folderResourcesCursorAdapter) {
                                folderResourcesCursorAdapter.notify();

                                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper
                                        .getFolderResourceCursor(db, currentQueryText,
                                                currentFolderID, selectedDataMode));
                            }
                        }

                        @Override
                        public void onWorkComplete(Data data) {

                            int mFolderId = data.getInt("Folder_ID", 0);
                            int mCollectionId = data.getInt("COLLECTION_ID", 0);
                            // This key holds the file extension, not a URL. Only "zip" (any case)
                            // goes through SCORM package import; every other type only gets its
                            // cached flags patched below.
                            String mUrl = data.getString("FILE_EXTENTION");

                            if (mUrl.equalsIgnoreCase("zip")) {
                                int mResourceID = data.getInt("RESOURCE_ID", 0);

                                // A collection ID of -1 marks a folder resource and a folder ID of
                                // -1 marks a template (collection) resource, as set by the builder
                                // methods. This branch imports with 1; the folder branch below
                                // imports with 2.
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

                            // Runs for every finished file, zip or mp4, after any package import.
                            // The cached status and date are written to the table matching
                            // whichever ID is not -1.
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
                            // The root folder's download icon changes only when the folder that
                            // finished is the root.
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

            // The same list is passed in as the field, so clearing it empties the shared list for
            // the next folder. mBatch already holds every value as built Data, so the batch is
            // unaffected.
            if (folderResourcesDownloadsList.size() > 0) {
                folderResourcesDownloadsList.clear();
                folderResourcesDownloadsList.removeAll(folderResourcesDownloadsList);
            }

            workerUtil.startBatchWork(getActivity(), mBatch);
        }
    }

}
