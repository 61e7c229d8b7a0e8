package com.ralnevan.acto.ui.my_resources;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.work.Data;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.offline.WorkerUtil;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.MyResourcesViewModel;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener,
        FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection,
        ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * The fragment reads and writes cached statuses through this database handle from
     * BackendManager.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private MyResourcesViewModel myResourcesViewModel;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    /**
     * Pending downloads shared by cacheCollection and the two observer callbacks. It is cleared
     * each time a batch is handed to WorkerUtil.
     */
    private ArrayList<CollectionResourceDownload> resourceDownloadsList;
    private CollectionsAdapter collectionsAdapter;
    private AlertDialog.Builder builder;


    /**
     * Per-type counts gathered while scanning a collection. They decide whether any background
     * download is needed and which download data to request.
     */
    private int collectionScormCount;
    private int collectionAudioCount;
    private int collectionsAttachmentCount;
    private int collectionsVideoCount;


    /**
     * Caches the collection resources, or cancels the caching or removes the cached resources depending on the status
     */
    @Override
    public void cacheCollection(int pos, int collectionID, int isCached) {
        if (isCached == -1) { //we can cancel downloading at any moment if the current status is downloading
            Collection_Helper.patchCachedStatus(collectionID, isCached, db);
            CollectionResource_Helper.patchCachedStatusWithCollectionID(collectionID, isCached, db);
            collectionResourcesCursorAdapter.notifyDataSetChanged();
            collectionsAdapter.notifyItemChanged(pos);
        } else if (isCached == 0) { //show alert, remove every resource in the collection from the local storage
            SweetAlert sweetAlert = SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error), getString(R.string.confirm_remove_collection), R.drawable.svg_info);
            sweetAlert.setCancelText(getResources().getString(R.string.ok));
            // The button labelled OK is the cancel slot and performs the removal. The one labelled
            // cancel sits in the confirm slot and only dismisses.
            sweetAlert.setCancelClickListener(
                    sDialog -> {
                        sDialog.dismiss();
                        // Statuses are written to the database before any files are removed, so
                        // the list refreshes to the removed state even if a deletion does nothing.
                        Collection_Helper.patchCachedStatus(collectionID, isCached, db);
                        CollectionResource_Helper.patchCachedStatusWithCollectionID(collectionID, isCached, db);
                        ArrayList<CollectionResource> listOfResources = CollectionResource_Helper.getCurrentCollectionResources(db,
                                collectionID);

                        for (int i = 0; i < listOfResources.size(); i++) {
                            // Video types also reach the final else of the next chain, so for them
                            // removal is called a second time with the extension taken from the
                            // content file name.
                            if (listOfResources.get(i).getContentTypeID() == 2 || listOfResources.get(i).getContentTypeID() == 9
                                    || listOfResources.get(i).getContentTypeID() == 14 || listOfResources.get(i).getContentTypeID() == 6) {
                                FileUtil.removeCollectionResource(getActivity(),
                                        listOfResources.get(i).getCollectionID(),
                                        listOfResources.get(i).getID(),
                                        listOfResources.get(i).getUpdateDate(),
                                        listOfResources.get(i).getContentName(), "mp4");
                            }
                            if (listOfResources.get(i).getContentTypeID() == 3) {
                                FileUtil.removeCollectionResource(getActivity(),
                                        listOfResources.get(i).getCollectionID(),
                                        listOfResources.get(i).getID(),
                                        listOfResources.get(i).getUpdateDate(),
                                        listOfResources.get(i).getContentName(), "mp3");
                            } else if (listOfResources.get(i).getContentTypeID() == 7) {
                                RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                // The package name must be read before the zip is deleted. The
                                // database entry is removed by its full path, which is the
                                // collection file path plus that name.
                                String packageName = rsOfflinePlayer.getPackageName(listOfResources.get(i).getScormCourseId());
                                FileUtil.removeCollectionZipPackage(getActivity(), packageName);
                                new RSOfflinePlayer(getActivity()).deletePackageFromDB(listOfResources.get(i).getScormCourseId(),
                                        FileUtil.getCollectionFilePath(getActivity()) + packageName);
                            } else
                                FileUtil.removeCollectionResource(getActivity(), listOfResources.get(i).getCollectionID(),
                                        listOfResources.get(i).getID(), listOfResources.get(i).getUpdateDate(),
                                        listOfResources.get(i).getContentName(), getFileExtension(listOfResources.get(i).getContentFileName()));
                        }
                        collectionResourcesCursorAdapter.notifyDataSetChanged();
                        collectionsAdapter.notifyItemChanged(pos);
                    });
            sweetAlert.setConfirmText(getResources().getString(R.string.cancel));
            sweetAlert.setConfirmClickListener(sDialog -> sDialog.dismiss());
            sweetAlert.show();

        } else {
            if (isOnline()) {
                ArrayList<CollectionResource> listOfResources = CollectionResource_Helper.getCurrentCollectionResources(db, collectionID);
                for (int i = 0; i < listOfResources.size(); i++)
                //cache resources based on the type
                {
                    // Images need no worker. Each one is marked cached with its own update date as
                    // soon as Glide is asked to fetch it.
                    if (listOfResources.get(i).getContentTypeID() == 4) { //only cache the image in the glide cache

                        CollectionResource_Helper.patchCachedStatus(listOfResources.get(i).getID(), isCached, db);
                        CollectionResource_Helper.patchCachedDate(listOfResources.get(i).getID(), listOfResources.get(i).getUpdateDate(), db);
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), listOfResources.get(i).getContentUrl());
                    } else if (listOfResources.get(i).getContentTypeID() == 1) { //for the attachment files cache the thumbnail and queue the file download
                        collectionsAttachmentCount++;
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), listOfResources.get(i).getThumbnailUrl());

                        CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();

                        collectionResourceDownload.setResourceID(listOfResources.get(i).getID());
                        collectionResourceDownload.setCollectionID(collectionID);
                        collectionResourceDownload.setUpdateDate(listOfResources.get(i).getUpdateDate());
                        collectionResourceDownload.setVideoDownloadUrl(listOfResources.get(i).getContentUrl());
                        collectionResourceDownload.setVideoName(listOfResources.get(i).getContentName());
                        collectionResourceDownload.setVideoSize(listOfResources.get(i).getContentSize());
                        collectionResourceDownload.setFileExtention(getFileExtension(listOfResources.get(i).getContentFileName()));

                        resourceDownloadsList.add(collectionResourceDownload);
                    } else if (listOfResources.get(i).getContentTypeID() == 3) { //for the audio queue the audio file download
                        collectionAudioCount++;
                        CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();

                        collectionResourceDownload.setResourceID(listOfResources.get(i).getID());
                        collectionResourceDownload.setCollectionID(collectionID);
                        collectionResourceDownload.setUpdateDate(listOfResources.get(i).getUpdateDate());
                        collectionResourceDownload.setVideoDownloadUrl(listOfResources.get(i).getContentUrl());
                        collectionResourceDownload.setVideoName(listOfResources.get(i).getContentName());
                        collectionResourceDownload.setVideoSize(listOfResources.get(i).getContentSize());
                        collectionResourceDownload.setFileExtention(getFileExtension(listOfResources.get(i).getContentFileName()));

                        resourceDownloadsList.add(collectionResourceDownload);
                    } else if (listOfResources.get(i).getContentTypeID() == 2 || listOfResources.get(i).getContentTypeID() == 9
                            || listOfResources.get(i).getContentTypeID() == 14) { //for the video cache thumbnail image
                        collectionsVideoCount++;
                        Gson gson = new Gson();
                        // The description holds JSON whose thumbnail_url field gives the image to
                        // precache. The video file itself is queued later from the view model's
                        // download data.
                        VideoDescription videoDescription = gson.fromJson(listOfResources.get(i).getDescription(), VideoDescription.class);
                        String videoThumbnail = videoDescription.getThumbnail_url();
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), videoThumbnail);
                    } else if (listOfResources.get(i).getContentTypeID() == 6) { //for this video type cache the thumbnail image
                        collectionsVideoCount++;
                        GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), listOfResources.get(i).getThumbnailUrl());
                    } else if (listOfResources.get(i).getContentTypeID() == 7) { //for the scorm only count it, its download data is fetched below
                        collectionScormCount++;
                    }
                }

                // When only images (or nothing) were found, no worker runs. Images were already
                // marked cached one by one, so the collection can take the requested status
                // immediately.
                if (collectionAudioCount == 0 && collectionScormCount == 0 && collectionsVideoCount == 0 && collectionsAttachmentCount == 0) {
                    Collection_Helper.patchCachedStatus(collectionID, isCached, db);
                    collectionsAdapter.notifyItemChanged(pos);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();
                } else {
                    if (collectionsVideoCount > 0) {
                        // Video download URLs are not stored locally and are fetched per
                        // collection. A response with a null list is ignored, and nothing is
                        // queued for videos in that case.
                        myResourcesViewModel.getCurrentCollectionAllVideosDownloadData(collectionID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                            if (drFailedOrSuccess.getListOfCollectionResourceDownload() != null)
                                collectionVideoCache(drFailedOrSuccess.getListOfCollectionResourceDownload(), pos, collectionID, isCached);
                        });
                    }

                    if (collectionScormCount > 0) {
                        myResourcesViewModel.getCurrentCollectionAllScormDownloadData(collectionID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                            if (drFailedOrSuccess.getListOfCollectionResourceDownload() != null)
                                collectionScormCache(drFailedOrSuccess.getListOfCollectionResourceDownload(), pos, collectionID, isCached);
                        });
                    }

                    // Attachments and audio are queued synchronously above, so they start right
                    // away as one batch. Video and SCORM entries arrive later through the
                    // observers, and each of those calls finishCollectionCaching again with
                    // whatever the queue then holds.
                    if (!resourceDownloadsList.isEmpty())
                        finishCollectionCaching(pos, collectionID, isCached, resourceDownloadsList);
                }
            } else {
                showWarningMessage(getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Copies each server-provided download into the shared queue, setting the collection ID to the
     * one being cached, then starts a batch. If the response is empty, the call still runs and
     * only sends entries already waiting in the queue.
     */
    private void collectionVideoCache(List<CollectionResourceDownload> collectionResourceDownloadList, int pos, int collectionID, int isCached) {
        if (collectionResourceDownloadList != null && !collectionResourceDownloadList.isEmpty()) {

            for (int i = 0; i < collectionResourceDownloadList.size(); i++) {
                CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();

                collectionResourceDownload.setResourceID(collectionResourceDownloadList.get(i).getResourceID());
                collectionResourceDownload.setCollectionID(collectionID);
                collectionResourceDownload.setUpdateDate(collectionResourceDownloadList.get(i).getUpdateDate());
                collectionResourceDownload.setVideoDownloadUrl(collectionResourceDownloadList.get(i).getVideoDownloadUrl());
                collectionResourceDownload.setVideoName(collectionResourceDownloadList.get(i).getVideoName());
                collectionResourceDownload.setVideoSize(collectionResourceDownloadList.get(i).getVideoSize());
                collectionResourceDownload.setFileExtention(collectionResourceDownloadList.get(i).getFileExtention());
                resourceDownloadsList.add(collectionResourceDownload);
            }
        }
        finishCollectionCaching(pos, collectionID, isCached, resourceDownloadsList);
    }

    /**
     * Same as collectionVideoCache but for SCORM packages. These normally download as zips and are
     * registered as packages when each one completes.
     */
    private void collectionScormCache(List<CollectionResourceDownload> collectionResourceDownloadList, int pos, int collectionID, int isCached) {
        if (collectionResourceDownloadList != null && !collectionResourceDownloadList.isEmpty()) {

            for (int i = 0; i < collectionResourceDownloadList.size(); i++) {
                CollectionResourceDownload collectionResourceDownload = new CollectionResourceDownload();
                collectionResourceDownload.setResourceID(collectionResourceDownloadList.get(i).getResourceID());
                collectionResourceDownload.setCollectionID(collectionID);
                collectionResourceDownload.setUpdateDate(collectionResourceDownloadList.get(i).getUpdateDate());
                collectionResourceDownload.setVideoDownloadUrl(collectionResourceDownloadList.get(i).getVideoDownloadUrl());
                collectionResourceDownload.setVideoName(collectionResourceDownloadList.get(i).getVideoName());
                collectionResourceDownload.setVideoSize(collectionResourceDownloadList.get(i).getVideoSize());
                collectionResourceDownload.setFileExtention(collectionResourceDownloadList.get(i).getFileExtention());
                resourceDownloadsList.add(collectionResourceDownload);
            }
        }
        finishCollectionCaching(pos, collectionID, isCached, resourceDownloadsList);
    }

    /* starts the batch download of the collection resources and updates their cached status as each one completes */
    private void finishCollectionCaching(final int pos, int collectionID, int isCached, ArrayList<CollectionResourceDownload> workList) {
        // A null or empty list schedules nothing and leaves the collection status unchanged.
        if (workList != null && !workList.isEmpty()) {
            ArrayList<Data> dataList = new ArrayList<>();

            for (CollectionResourceDownload resourceDownload : workList) {

                String fileExtention = resourceDownload.getFileExtention();
                String videoDownloadUrl = resourceDownload.getVideoDownloadUrl();
                // Zips served from an "offline" path are named from the URL so the name matches
                // the package. Everything else keeps its stored name.
                String videoName = null;
                if (videoDownloadUrl.contains("offline") &&
                        (videoDownloadUrl.contains(".zip"))) {
                    // Skips the 7 characters of "offline" plus the one after it, usually a slash.
                    // For ".../offline/course1.zip" the name is "course1". Both indexOf calls find
                    // the first occurrence, so the name is only correct when "offline" comes
                    // before ".zip".
                    int startString = videoDownloadUrl.indexOf("offline") + 8;
                    int endString = videoDownloadUrl.indexOf(".zip");
                    videoName = videoDownloadUrl.substring(startString, endString);
                } else videoName = resourceDownload.getVideoName();

                // the url without its query part, used to guess the extension when none is stored
                int queryStart = videoDownloadUrl.indexOf("?");
                // With no "?" in the URL, indexOf returns -1 and the whole URL is used as the
                // path.
                String urlPath = queryStart >= 0 ? videoDownloadUrl.substring(0, queryStart) : videoDownloadUrl;

                // The stored extension wins unless it is null or the literal string "null". In
                // that case the fallback is "zip" when the path before any "?" contains ".zip",
                // otherwise "mp4". For example, "a/b.zip?t=1" gives "zip" and "a/b.mp4?x=.zip"
                // gives "mp4".
                Data data = new Data.Builder()
                        .putInt("Folder_ID", -1)
                        .putInt("COLLECTION_ID", collectionID)
                        .putInt("RESOURCE_ID", resourceDownload.getResourceID())
                        .putString("UPDATE_DATE", resourceDownload.getUpdateDate())
                        .putString("KEY_URL", videoDownloadUrl)
                        .putLong("KEY_FILE_SIZE", resourceDownload.getVideoSize())
                        .putString("KEY_NAME", videoName)
                        .putString("FILE_EXTENTION", String.format("%s", (fileExtention == null || fileExtention.equals("null")) ? (urlPath
                                .contains(".zip") ? "zip" : "mp4") : fileExtention))
                        .build();
                dataList.add(data);
            }

            WorkerUtil workerUtil = new WorkerUtil();
            workerUtil.registerUpdates(new WorkerUtil.WorkUpdateListener() {
                @Override
                public void onWorkStarted() {
                    // While the batch runs the collection shows -1 (downloading), which is the
                    // status that lets cacheCollection take its cancel branch.
                    Collection_Helper.patchCachedStatus(collectionID, -1, db);
                    collectionsAdapter.notifyItemChanged(pos);
                }

                @Override
                public void onWorkComplete(Data workInfo) {
                    // Falls back to 0 when the work output carries no resource ID.
                    int videoID = workInfo.getInt("RESOURCE_ID", 0);

                    // A zip is registered as an offline SCORM package before the resource is
                    // marked cached. It uses the course and registration IDs stored for that
                    // resource.
                    if (workInfo.getString("FILE_EXTENTION")
                            .equalsIgnoreCase("zip")) {

                        CollectionResource collectionResource = CollectionResource_Helper.getCollectionResource(videoID, db);
                        ScormFileManager.addPackageFromLocalZip(MyResourcesFragment.this, 1,
                                workInfo.getString("KEY_NAME"), collectionResource.getScormCourseId(),
                                collectionResource.getScormRegistrationId(),
                                workInfo.getString("KEY_URL"),
                                videoID, workInfo.getString("UPDATE_DATE"));
                    }
                    CollectionResource_Helper.patchCachedStatus(videoID, 1, db);
                    CollectionResource_Helper.patchCachedDate(videoID, workInfo.getString("UPDATE_DATE"), db);
                    collectionResourcesCursorAdapter.notifyDataSetChanged();

                }

                @Override
                public void onAllWorkComplete() {
                    // The collection gets its final status only after every item in the batch has
                    // finished. Each finished item updates its own status in onWorkComplete.
                    Collection_Helper.patchCachedStatus(collectionID, isCached, db);
                    collectionsAdapter.notifyItemChanged(pos);
                }

                @Override
                public void onProgressUpdate(int percentage) {

                }
            });

            // The shared queue is emptied only after its entries have been copied into dataList.
            // Entries that later callbacks add then form a new batch instead of being sent twice.
            if (resourceDownloadsList.size() > 0) {
                resourceDownloadsList.clear();
                resourceDownloadsList.removeAll(resourceDownloadsList);
            }

            workerUtil.startBatchWork(getActivity(), dataList);
        }

    }

    /**
     * Caches the specific file resource alone, or cancels the caching or removes the cached file depending on the status
     */
    public void cacheCollectionResource(int collectionID, int isCached, String videoLink, String image_thumbnail_link, int videoID,
                                        int typeID, long fileSize, String videoName, String fileExtension,
                                        String updateDate, String courseId, String registrationId) {
        // Writes -1 for this one resource through updateCollectionItem. The collection's own
        // status is not touched here.
        if (isCached == -1) { //we can cancel downloading at any moment if the current status is downloading
            updateCollectionItem(videoID, updateDate, isCached);
        } else if (isCached == 0) { //show popup to talk about removing the file
            SweetAlert sweetAlert = SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.confirm_remove_file), R.drawable.svg_info);
            sweetAlert.setCancelText(getResources().getString(R.string.ok));
            // As in cacheCollection, OK in the cancel slot removes the file and cancel in the
            // confirm slot only dismisses.
            sweetAlert.setCancelClickListener(
                    sDialog -> {
                        sDialog.dismiss();
                        // The resource status is written before its file is removed. The list item
                        // is refreshed last, through updateCollectionItem.
                        CollectionResource_Helper.patchCachedStatus(videoID, isCached, db);

                        //remove file
                        if (typeID == 2)
                            FileUtil.removeCollectionResource(getActivity(), collectionID, videoID,
                                    updateDate, videoName, "mp4");
                        else if (typeID == 3)
                            FileUtil.removeCollectionResource(getActivity(), collectionID, videoID,
                                    updateDate, videoName, "mp3");
                        else if (typeID == 7) {
                            // The package name must be looked up before the zip and its database
                            // entry are removed.
                            RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                            String packageName = rsOfflinePlayer.getPackageName(courseId);
                            FileUtil.removeCollectionZipPackage(getActivity(), packageName);
                            new RSOfflinePlayer(getActivity())
                                    .deletePackageFromDB(courseId, FileUtil.getCollectionFilePath(getActivity()) + packageName);
                        } else
                            FileUtil.removeCollectionResource(getActivity(), collectionID, videoID, updateDate,
                                    videoName, getFileExtension(fileExtension));
                        updateCollectionItem(videoID, updateDate, isCached);
                    });
            sweetAlert.setConfirmText(getResources().getString(R.string.cancel));
            sweetAlert.setConfirmClickListener(sDialog -> sDialog.dismiss());
            sweetAlert.show();

        } else {
            if (isOnline()) {
                //check for the resource type and based on it cache the resources

                if (typeID == 4) { //only cache the image
                    // Only the Glide cache is used, so the resource is marked cached (1) at once
                    // without a worker.
                    GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), videoLink);
                    updateCollectionItem(videoID, updateDate, 1);
                } else if (typeID == 1) { //for the file also cache the thumbnail
                    GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), image_thumbnail_link);
                    Data data = new Data.Builder()
                            .putInt("Folder_ID", -1)
                            .putInt("COLLECTION_ID", collectionID)
                            .putInt("RESOURCE_ID", videoID)
                            .putString("UPDATE_DATE", updateDate)
                            .putString("KEY_URL", videoLink)
                            .putLong("KEY_FILE_SIZE", fileSize)
                            .putString("KEY_NAME", videoName)
                            .putString("FILE_EXTENTION", getFileExtension(fileExtension))
                            .build();

                    // Attachments are downloaded under the extension that getFileExtension derives
                    // from the given file extension. Their thumbnail is precached first.
                    finishCollectionResourceDownload(data, videoID, updateDate, null, null);
                } else if (typeID == 3) { //no thumbnail for audio
                    Data data = new Data.Builder()
                            .putInt("Folder_ID", -1)
                            .putInt("COLLECTION_ID", collectionID)
                            .putInt("RESOURCE_ID", videoID)
                            .putString("UPDATE_DATE", updateDate)
                            .putString("KEY_URL", videoLink)
                            .putLong("KEY_FILE_SIZE", fileSize)
                            .putString("KEY_NAME", videoName)
                            .putString("FILE_EXTENTION", getFileExtension(fileExtension))
                            .build();

                    finishCollectionResourceDownload(data, videoID, updateDate, null, null);
                } else if (typeID == 7) {
                    // SCORM download data is fetched per resource. A response without a download
                    // object is ignored and nothing is cached.
                    myResourcesViewModel.getOneScormDownloadData(videoID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                        if (drFailedOrSuccess.getCollectionResourceDownload() != null) {
                            getScorm(drFailedOrSuccess.getCollectionResourceDownload(), collectionID, videoID, updateDate, videoName, courseId, registrationId);
                        }
                    });
                } else { //else fetch the video download data and cache the video
                    // Every type not handled above is treated as a video whose download URL comes
                    // from the view model.
                    myResourcesViewModel.getOneVideoDownloadData(videoID).observe(getViewLifecycleOwner(), drFailedOrSuccess -> {
                        if (drFailedOrSuccess.getCollectionResourceDownload() != null) {
                            getVideoDownload(drFailedOrSuccess.getCollectionResourceDownload(), collectionID, videoID, updateDate);
                        }
                    });
                }
            } else {
                showWarningMessage(getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Builds a single-video download job. The URL, size and name come from the server response,
     * the ID and update date from the caller, and the extension is always "mp4".
     */
    private void getVideoDownload(CollectionResourceDownload collectionResourceDownload, int collectionID, int videoID, String updateDate) {
        Data data = new Data.Builder()
                .putInt("Folder_ID", -1)
                .putInt("COLLECTION_ID", collectionID)
                .putInt("RESOURCE_ID", videoID)
                .putString("UPDATE_DATE", updateDate)
                .putString("KEY_URL", collectionResourceDownload.getVideoDownloadUrl())
                .putLong("KEY_FILE_SIZE", collectionResourceDownload.getVideoSize())
                .putString("KEY_NAME", collectionResourceDownload.getVideoName())
                .putString("FILE_EXTENTION", "mp4")
                .build();

        finishCollectionResourceDownload(data, videoID, updateDate, null, null);
    }
}
