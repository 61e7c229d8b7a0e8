package com.ralnevan.acto.ui.my_resources;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.FolderResourcesDownload;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.MyResourcesViewModel;
import com.google.gson.Gson;
import java.util.ArrayList;

/**
 * Fragment for the user's resources. This part caches a folder's resources for offline use or
 * removes them, through the helpers on the shared database and FileUtil.
 */
public class MyResourcesFragment extends BaseRootFragment
        implements MyResourcesInterface,
        ShareAttachmentFragment.ShareAttachmentListener,
        FoldersPathAdapter.CallbackFromCategory,
        CollectionsPathAdapter.CallbackFromCollection,
        ActoInterface.AudioSearchListener,
        LanguageSelectFragment.OnBoardVideoListener,
        TextView.OnEditorActionListener, TextWatcher {

    private MyResourcesViewModel myResourcesViewModel;

    /**
     * Taken from the BackendManager singleton when the fragment is built; every helper call in
     * cacheFolder reads and writes through this handle.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();

    /**
     * Starts at -1 and stays there until set. While it is -1 it matches no real folder, so the
     * root icon is never reset.
     */
    private int rootFolderID = -1;

    private FoldersAdapter foldersAdapter;

    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;

    private ArrayList<FolderResourcesDownload> folderResourcesDownloadsList;

    private int foldersAttachmentCount;

    private int foldersAudioCount;

    private int foldersScormCount;

    private int foldersVideoCount;

    ImageView imgDownloadRootFolder;

    /**
     * Passed to every resource query as the text filter. The empty default applies no search text.
     */
    private String currentQueryText = "";

    /**
     * Only the cursor refresh uses this mode. The lists that downloads and removals work from
     * always pass 1.
     */
    private int selectedDataMode = 1;

    /**
     * Branches on downloadStatus. -1 only updates the stored folder status and reloads the list,
     * leaving files alone. 0 asks for confirmation, then deletes every cached file. Any other
     * value needs a connection and starts caching.
     */
    @Override
    public void cacheFolder(int position, int currentFolderID, int downloadStatus) {
        if (downloadStatus == -1) {
            Folder_Helper.patchCachedStatus(currentFolderID, downloadStatus, db);
            folderResourcesCursorAdapter.notifyDataSetChanged();
            // notify() throws IllegalMonitorStateException unless the caller holds the adapter's
            // monitor, so it has to stay inside this block.
            synchronized (folderResourcesCursorAdapter) {
                folderResourcesCursorAdapter.notify();
                folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
            }
        } else if (downloadStatus == 0) {
            // The removal runs from the cancel listener, whose button shows the ok label. The
            // confirm button, labelled cancel, only dismisses. Swapping the listeners would
            // reverse what each button does.
            SweetAlert.createInfoMessage(getActivity(), getString(R.string.user_error), getString(R.string.confirm_remove_folder), R.drawable.svg_info)
                    .setCancelText(getResources().getString(R.string.ok))
                    .setCancelClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        // The folder row and all its resource rows are marked first. File deletion
                        // then works from a list fetched afterwards, with data mode 1, whatever
                        // selectedDataMode is.
                        Folder_Helper.patchCachedStatus(currentFolderID, downloadStatus, db);
                        FolderResources_Helper.patchCachedStatusWithFolderID(currentFolderID, downloadStatus, db);
                        ArrayList<FolderResourcesDownload> folderResourceList = FolderResources_Helper.getFolderResourceList(db, currentQueryText, currentFolderID, 1);
                        for (int i = 0; i < folderResourceList.size(); i++) {
                            // A nonzero content id marks a folder-owned resource, removed by
                            // folder id. Zero marks an entry that comes from a collection, removed
                            // by collection id.
                            if (folderResourceList.get(i).getContentId() != 0) {
                                ActionContent_Helper.patchCachedStatus(folderResourceList.get(i).getContentId(), downloadStatus, db);
                                // Types 2, 9, 14 and 6 are stored as mp4 and type 3 as mp3. Type 7
                                // is a package folder that must also be dropped from the player's
                                // database. Any other type uses the extension from its file name.
                                if (folderResourceList.get(i).getFolderResourceContentTypeId() == 2 || folderResourceList.get(i).getFolderResourceContentTypeId() == 9 || folderResourceList.get(i).getFolderResourceContentTypeId() == 14 || folderResourceList.get(i).getFolderResourceContentTypeId() == 6) {
                                    FileUtil.removeFolderResource(getActivity(), folderResourceList.get(i).getFolderID(), folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), folderResourceList.get(i).getFolderResourceContentName(), "mp4");
                                } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == 3) {
                                    FileUtil.removeFolderResource(getActivity(), folderResourceList.get(i).getFolderID(), folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), folderResourceList.get(i).getFolderResourceContentName(), "mp3");
                                } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == 7) {
                                    RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                    String packageFolderName = RSOfflinePlayer.getPackageName(folderResourceList.get(i).getFolderResourceScormCourceID());
                                    FileUtil.removeFolderZipPackage(getActivity(), packageFolderName);
                                    rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                    rsOfflinePlayer.deletePackageFromDB(folderResourceList.get(i).getFolderResourceScormCourceID(), FileUtil.getFolderFilePath(getActivity()) + packageFolderName);
                                } else {
                                    FileUtil.removeFolderResource(getActivity(), folderResourceList.get(i).getFolderID(), folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), folderResourceList.get(i).getFolderResourceContentName(), getFileExtension(folderResourceList.get(i).getFolderResourceContentFileName()));
                                }
                            } else if (folderResourceList.get(i).getContentId() == 0) {
                                // The collection status and date are written before the id check,
                                // so they are written even when the collection resource id is 0.
                                // Only the file removal below is skipped in that case.
                                CollectionResource_Helper.patchCachedStatus(folderResourceList.get(i).getCollectionResourceID(), downloadStatus, db);
                                CollectionResource_Helper.patchCachedDate(folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getFolderResourceUpdateDate(), db);
                                if (folderResourceList.get(i).getCollectionResourceID() != 0) {
                                    if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 2 || folderResourceList.get(i).getCollectionResourceContentTypeId() == 9 || folderResourceList.get(i).getCollectionResourceContentTypeId() == 14 || folderResourceList.get(i).getCollectionResourceContentTypeId() == 6) {
                                        FileUtil.removeCollectionResource(getActivity(), folderResourceList.get(i).getCollectionID(), folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), folderResourceList.get(i).getCollectionResourceContentName(), "mp4");
                                    } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 3) {
                                        FileUtil.removeCollectionResource(getActivity(), folderResourceList.get(i).getCollectionID(), folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), folderResourceList.get(i).getCollectionResourceContentName(), "mp3");
                                    } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 7) {
                                        RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                        String packageFolderName = RSOfflinePlayer.getPackageName(folderResourceList.get(i).getCollectionResourceScormCourceID());
                                        FileUtil.removeCollectionZipPackage(getActivity(), packageFolderName);
                                        rsOfflinePlayer = new RSOfflinePlayer(getActivity());
                                        rsOfflinePlayer.deletePackageFromDB(folderResourceList.get(i).getCollectionResourceScormCourceID(), FileUtil.getCollectionFilePath(getActivity()) + packageFolderName);
                                    } else {
                                        FileUtil.removeCollectionResource(getActivity(), folderResourceList.get(i).getCollectionID(), folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), folderResourceList.get(i).getCollectionResourceContentName(), getFileExtension(folderResourceList.get(i).getCollectionResourceContentFileName()));
                                    }
                                }
                            }
                        }
                        // The cursor is rebuilt only after every file is gone, so the list never
                        // shows rows for files that are still being deleted.
                        synchronized (folderResourcesCursorAdapter) {
                            folderResourcesCursorAdapter.notify();
                            folderResourcesCursorAdapter.changeCursor(FolderResources_Helper.getFolderResourceCursor(db, currentQueryText, currentFolderID, selectedDataMode));
                        }
                        foldersAdapter.notifyItemChanged(position);
                        // The root folder has its own download icon outside the adapter, so it is
                        // reset by hand.
                        if (currentFolderID == rootFolderID) {
                            imgDownloadRootFolder.setImageResource(R.drawable.svg_cache_action_pack);
                        }
                    }).setConfirmText(getResources().getString(R.string.cancel))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                    })
                    .show();
        } else {
            // When offline, nothing is patched or queued. Only the warning below is shown.
            if (isOnline()) {
                // Mode 1 here as well, so the set being downloaded does not follow the list's
                // current mode.
                ArrayList<FolderResourcesDownload> folderResourceList = FolderResources_Helper.getFolderResourceList(db, currentQueryText, currentFolderID, 1);
                if (folderResourceList.size() != 0) {
                    for (int i = 0; i < folderResourceList.size(); i++) {
                        if (folderResourceList.get(i).getContentId() != 0) {
                            // Type 4 has no file to fetch. It is marked cached at once, and only
                            // its content URL is preloaded into the image cache.
                            if (folderResourceList.get(i).getFolderResourceContentTypeId() == 4) {
                                ActionContent_Helper.patchCachedStatus(folderResourceList.get(i).getContentId(), 1, db);
                                ActionContent_Helper.patchCachedDate(folderResourceList.get(i).getContentId(), folderResourceList.get(i).getFolderResourceUpdateDate(), db);
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getFolderResourceContentUrl());
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == 1) {
                                // Types 1 and 3 are queued as file downloads. A collectionID of -1
                                // marks the entry as folder-owned, so the finishing step can tell
                                // it from collection entries, which set folderID to -1.
                                foldersAttachmentCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getFolderResourceThumbnailUrl());
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                folderResourcesDownload.setCollectionID(-1);
                                folderResourcesDownload.setFolderID(currentFolderID);
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getContentId());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getFolderResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getFolderResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getFolderResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getFolderResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getFolderResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == 3) {
                                foldersAudioCount++;
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                folderResourcesDownload.setCollectionID(-1);
                                folderResourcesDownload.setFolderID(currentFolderID);
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getContentId());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getFolderResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getFolderResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getFolderResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getFolderResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getFolderResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == 2 || folderResourceList.get(i).getFolderResourceContentTypeId() == 14 || folderResourceList.get(i).getFolderResourceContentTypeId() == 9) {
                                // The thumbnail of these videos is kept in the JSON description
                                foldersVideoCount++;
                                // The description must be non-null JSON that maps to
                                // VideoDescription. Gson returns null for a null string, and the
                                // getter call would then throw.
                                String thumbnailUrl = new Gson().fromJson(folderResourceList.get(i).getFolderResourceDescription(), VideoDescription.class).getThumbnail_url();
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), thumbnailUrl);
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == 6) {
                                foldersVideoCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getFolderResourceThumbnailUrl());
                            } else if (folderResourceList.get(i).getFolderResourceContentTypeId() == 7) {
                                // Packages are only counted here. The package download itself
                                // starts from the view model observer below.
                                foldersScormCount++;
                            }
                        } else if (folderResourceList.get(i).getContentId() == 0) {
                            // The same split as the folder branch, but reading the collection
                            // fields and using the collection update date.
                            if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 4) {
                                CollectionResource_Helper.patchCachedStatus(folderResourceList.get(i).getCollectionResourceID(), 1, db);
                                CollectionResource_Helper.patchCachedDate(folderResourceList.get(i).getCollectionResourceID(), folderResourceList.get(i).getCollectionResourceUpdateDate(), db);
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getCollectionResourceContentUrl());
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 1) {
                                foldersAttachmentCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getCollectionResourceThumbnailUrl());
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                folderResourcesDownload.setFolderID(-1);
                                folderResourcesDownload.setCollectionID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getCollectionResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getCollectionResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getCollectionResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getCollectionResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getCollectionResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 3) {
                                foldersAudioCount++;
                                FolderResourcesDownload folderResourcesDownload = new FolderResourcesDownload();
                                folderResourcesDownload.setFolderID(-1);
                                folderResourcesDownload.setCollectionID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceID(folderResourceList.get(i).getCollectionResourceID());
                                folderResourcesDownload.setFolderResourceContentName(folderResourceList.get(i).getCollectionResourceContentName());
                                folderResourcesDownload.setFolderResourceContentUrl(folderResourceList.get(i).getCollectionResourceContentUrl());
                                folderResourcesDownload.setFolderResourceUpdateDate(folderResourceList.get(i).getCollectionResourceUpdateDate());
                                folderResourcesDownload.setFolderResourceContentSize(folderResourceList.get(i).getCollectionResourceContentSize());
                                folderResourcesDownload.setFileExtention(getFileExtension(folderResourceList.get(i).getCollectionResourceContentFileName()));
                                folderResourcesDownloadsList.add(folderResourcesDownload);
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 2 || folderResourceList.get(i).getCollectionResourceContentTypeId() == 14 || folderResourceList.get(i).getCollectionResourceContentTypeId() == 9) {
                                // The thumbnail of these videos is kept in the JSON description
                                foldersVideoCount++;
                                String thumbnailUrl = new Gson().fromJson(folderResourceList.get(i).getCollectionResourceDescription(), VideoDescription.class).getThumbnail_url();
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), thumbnailUrl);
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 6) {
                                foldersVideoCount++;
                                GlideImageCache.cacheImagesBeforeVisitingPage(getActivity(), folderResourceList.get(i).getCollectionResourceThumbnailUrl());
                            } else if (folderResourceList.get(i).getCollectionResourceContentTypeId() == 7) {
                                foldersScormCount++;
                            }
                        }
                    }
                }
                // All counters at zero means nothing needs a download, since type 4 items were
                // already marked. The folder is then given the requested status directly.
                if (foldersAudioCount == 0 && foldersScormCount == 0 && foldersVideoCount == 0 && foldersAttachmentCount == 0) {
                    Folder_Helper.patchCachedStatus(currentFolderID, downloadStatus, db);
                    foldersAdapter.notifyItemChanged(position);
                    folderResourcesCursorAdapter.notifyDataSetChanged();
                } else {
                    if (foldersVideoCount != 0) {
                        // Each call adds a new observer tied to the view lifecycle. The download
                        // starts only once the loaded data holds a non-null video list.
                        myResourcesViewModel.getCurrentFolderAllVideosDownloadData(currentFolderID).observe(getViewLifecycleOwner(), folderResources -> {
                            if (folderResources.getFolderVideoDownload() != null) {
                                getFolderDownloadableVideos(folderResources.getFolderVideoDownload(), position, currentFolderID);
                            }
                        });
                    }

                    if (foldersScormCount != 0) {
                        myResourcesViewModel.getCurrentFolderAllScormDownloadData(currentFolderID).observe(getViewLifecycleOwner(), folderResources -> {
                            // The package data comes back under getFolderVideoDownload as well, so
                            // a null check on that getter guards the package download.
                            if (folderResources.getFolderVideoDownload() != null) {
                                getFolderDownloadableScorm(folderResources.getFolderVideoDownload(), position, currentFolderID);
                            }
                        });
                    }
                    // Queued attachments and audio are handed on with status 1 only when the list
                    // is non-empty. Videos and packages finish through their own observers.
                    if (!folderResourcesDownloadsList.isEmpty()) {
                        finishFolderCaching(position, currentFolderID, 1, folderResourcesDownloadsList);
                    }
                }
            } else {
                showWarningMessage(getString(R.string.no_internet_connection));
            }
        }
    }
}
