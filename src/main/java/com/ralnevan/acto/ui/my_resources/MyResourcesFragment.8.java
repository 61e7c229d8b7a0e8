package com.ralnevan.acto.ui.my_resources;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.work.Data;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.offline.WorkerUtil;

public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface,
        ShareAttachmentFragment.ShareAttachmentListener,
        FoldersPathAdapter.CallbackFromCategory,
        CollectionsPathAdapter.CallbackFromCollection,
        ActoInterface.AudioSearchListener,
        LanguageSelectFragment.OnBoardVideoListener,
        TextView.OnEditorActionListener, TextWatcher {
    //MARK Declaration
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private int currentFolderID = -1;
    private String currentQueryText="";
    private int selectedDataMode = 1;

    /**
     * Queues a background download of a SCORM zip for a resource inside a folder and keeps the
     * resource's ActionContent cached status in step with the work. The URL must contain both
     * "offline" and ".zip", or the substring below throws.
     */
    private void getScormFolderActionContent(CollectionResourceDownload collectionResourceDownload,int folderID,int pointSystemId, int resourceID ,String updateDate,String objectiveGoalScore,String courseId,String registrationId) {
        // The package name is the text between "offline" plus one separator character and ".zip".
        // For example, ".../offline/course1.zip" gives "course1".
        int POSITION_ONE = collectionResourceDownload.getVideoDownloadUrl().indexOf("offline");
        int POSITION_TWO = collectionResourceDownload.getVideoDownloadUrl().indexOf(".zip");
        final String packageName=collectionResourceDownload.getVideoDownloadUrl().substring(POSITION_ONE+8, POSITION_TWO);

        // Folder downloads send COLLECTION_ID as -1, and collection downloads send Folder_ID as
        // -1, so only one of the two IDs is ever real.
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
                // notify() must be called while holding the adapter's monitor, or it throws
                // IllegalMonitorStateException, so the call stays inside this block.
                synchronized (folderResourcesCursorAdapter){
                    folderResourcesCursorAdapter.notify();
                    // The query, folder and mode fields are read when the callback runs, not when
                    // the work was queued, so the list refreshes for whatever view is showing at
                    // that moment.
                    folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db,
                            currentQueryText, currentFolderID, selectedDataMode));
                }
            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onWorkComplete(Data data) {
                // The package is handed to ScormFileManager before the row is marked downloaded
                // (1), so the status changes only after this call returns. The folder path passes
                // 2 here and the collection path passes 1.
                ScormFileManager.addPackageFromLocalZip(MyResourcesFragment.this,
                        2,
                        packageName,
                        courseId,
                        registrationId,
                        data.getString("KEY_URL"),
                        resourceID , updateDate);
                //set download status downloaded
                ActionContent_Helper.patchCachedStatus(resourceID,1,db);
                // The cached date comes from the work's result data, not from the updateDate
                // argument.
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
     * Queues a SCORM zip download for a resource in a collection. It follows the same URL rule and
     * package name derivation as the folder variant, but updates CollectionResource rows.
     */
    private void getScormFolderContentTemplate(CollectionResourceDownload collectionResourceDownload, int collectionID,int pointSystemId, int resourceID,String updateDate,String objectiveGoalScore ,String courseId,String registrationId) {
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
                // Unlike the folder variant, the collection variant records the update date as
                // soon as the work starts, while the status is still -1 (downloading).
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

                // Status 1 marks the resource as downloaded and is set only after the package has
                // been handed off.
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
     * Queues an mp4 download for a resource inside a folder, using the size, name and update date
     * supplied by the download record.
     */
    private void getVideoFolderActionContent(CollectionResourceDownload collectionResourceDownload,int folderID ,int pointSystemId, int resourceID,String objectiveGoalScore  ) {
        // The thumbnail is cached before the work is queued, so it is requested even if the video
        // download never starts.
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
                // The resource ID is read back from the result data and falls back to 0 if the key
                // is absent.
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
     * Queues an mp4 download for a resource in a collection. Both the status and the date go to
     * CollectionResource rows, at start and again on completion.
     */
    private void getVideoFolderContentTemplate(CollectionResourceDownload collectionResourceDownload, int collectionID, int pointSystemId, int resourceID, String objectiveGoalScore) {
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
                // The ID and date come from the input parameters, because no result data exists
                // yet at start.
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
                // On completion the ID and date come from the result data. An absent ID falls back
                // to 0.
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
}
