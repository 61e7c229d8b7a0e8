package com.ralnevan.acto.ui.my_resources;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.data.models.OnboardVideoDetails;
import com.ralnevan.acto.databinding.FragmentMyResourcesBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.ui.main.OnBoardVideoFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.viewmodel.LessonDetailViewModel;
import com.ralnevan.acto.viewmodel.MyResourcesViewModel;
import com.ralnevan.acto.viewmodel.UserOnBoardViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen that lists the user's resources under a collections tab and a folders tab. It also hosts
 * the folder edit dialog, the share flows, attachment downloads and image loading for its
 * adapters.
 */
public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface,
        ShareAttachmentFragment.ShareAttachmentListener,
        FoldersPathAdapter.CallbackFromCategory,
        CollectionsPathAdapter.CallbackFromCollection, ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener, TextView.OnEditorActionListener, TextWatcher {

    private FragmentMyResourcesBinding binding;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private Folder currentFolder;
    private BroadcastReceiver receiver;
    private DownloadManager dm;
    private long enqueue;
    private ArrayList<Folder> folderList1;
    private ArrayList<ArrayList<Folder>> folderList;
    private boolean createFolder;
    private boolean updateFolder;
    private FoldersAdapter foldersAdapter;
    /**
     * Opened when the fragment is constructed. It is shared by every Folder_Helper and
     * FolderResources_Helper call here.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * refreshFolders reloads the full list only for 0 or 1. Any other value, including this
     * initial -1, takes the child path, which reads currentFolder and foldersAdapter, so both must
     * be set first.
     */
    private int currentFolderID = -1;
    private int currentTabTag = R.id.filter_collections;
    private int selectedViewMode = 2; //Interface view mode selection
    private LessonDetailViewModel lessonDetailViewModel;
    private MyResourcesViewModel myResourcesViewModel;
    private int selectedDataMode = 1; //Interface content selection
    private UserOnBoardViewModel userOnBoardViewModel;
    private int selectedLanguageId;

    /**
     * The dialog is not cancelable, so only Update, Delete, Cancel or the keyboard send action
     * close it. name must be non-null because the caret is placed at name.length().
     */
    private void showEditFolderdDialog(Folder folder, int folderId, String name) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.user_resources_edit_folder, null);
        AutoCompleteTextView textFolderName = view.findViewById(R.id.textFolderName);
        LinearLayout btnUpdate = view.findViewById(R.id.btnUpdate);
        LinearLayout btnDelete = view.findViewById(R.id.btnDelete);
        LinearLayout btnCancel = view.findViewById(R.id.btnCancel);

        builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        builder.setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

        textFolderName.setText(name + "");
        textFolderName.setSelection(name.length());

        textFolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit re-enables Update. Nothing here disables it again.
                btnUpdate.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        btnUpdate.setOnClickListener(v -> {
            String updatedName = textFolderName.getText().toString();
            // Empty or whitespace-only names are rejected and the dialog stays open; for example "
            // " trims to length 0. An accepted name is stored untrimmed. The local row is updated
            // before the server request is queued, and that request's result does not affect the
            // dialog.
            if (!updatedName.equals(null) && !updatedName.equals("") && updatedName.trim().length() >= 1) {
                Folder_Helper.updateSelectedFolder(folderId, textFolderName.getText().toString(), db);
                BackendManager.getInstance().updateCreatedFolder(folderId, textFolderName.getText().toString()).enqueue(new SimpleCallbackObject());
                alertDialog.dismiss();
                createFolder = false;
                updateFolder = true;
                refreshFolders();
            } else {
                showWarningMessage(getString(R.string.enter_folder_name));
            }
        });

        // The server delete is queued first, then the folder and its child rows are removed
        // locally. The list is then reloaded from the local database.
        btnDelete.setOnClickListener(v -> {
            BackendManager.getInstance().deleteCreatedFolder(folderId).enqueue(new SimpleCallbackObject());
            Folder_Helper.deleteSelectedFolder(folderId, db);
            Folder_Helper.deleteAllChildFolders(folderId, db);
            alertDialog.dismiss();
            createFolder = false;
            updateFolder = true;
            refreshFolders();
        });

        // Cancel sets the same flags as Update but does not reload the folders.
        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            createFolder = false;
            updateFolder = true;
            alertDialog.dismiss();
        });

        // Mirrors the Update button for the keyboard send action. Returning true consumes that
        // action; any other action returns false so default handling still runs.
        textFolderName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String updatedName1 = textFolderName.getText().toString();
                if (!updatedName1.equals(null) && !updatedName1.equals("") && updatedName1.trim().length() >= 1) {
                    Folder_Helper.updateSelectedFolder(folderId, textFolderName.getText().toString(), db);
                    BackendManager.getInstance().updateCreatedFolder(folderId, textFolderName.getText().toString()).enqueue(new SimpleCallbackObject());
                    alertDialog.dismiss();
                    createFolder = false;
                    updateFolder = true;
                    refreshFolders();
                } else {
                    showWarningMessage(getString(R.string.enter_folder_name));
                }
                return true;
            }
            return false;
        });


    }

    /**
     * For 0 or 1 the full folder list is queried on the io scheduler and delivered on the main
     * thread. Otherwise the child folders and resource cursor of currentFolder are loaded
     * synchronously on the calling thread.
     */
    private void refreshFolders() {
        if (currentFolderID == 0 || currentFolderID == 1) {
            folderList = new ArrayList<>();
            Folder_Helper.getObservableFolderList(db, selectedDataMode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        folderList.add(list);
                        // Each emission re-sends every list collected so far. After two emissions
                        // the subscriber has received 1 + 2 = 3 lists in total.
                        Observable<ArrayList<Folder>> listObservable = Observable.from(folderList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        bindObservableAndSubscribe(listObservable, getFolderSubscriber());
                    });

        } else {
            folderList1 = Folder_Helper.getChildFolders(currentFolder.getId(), db, selectedDataMode);
            foldersAdapter.updateChildFolders(currentFolder, folderList1, selectedViewMode);
            Cursor cursor_file = FolderResources_Helper.getFolderResourceCursor(db, "", currentFolder.getId(), selectedDataMode);
            folderResourcesCursorAdapter.changeCursor(cursor_file);
            folderResourcesCursorAdapter.notifyDataSetChanged();
            filternestedFoldersAndResources(folderList1, cursor_file);
        }
    }

    @Override
    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    /**
     * Exactly one of the four ids is expected to be non-zero. The last argument marks which one: 0
     * content, 1 template, 2 pack, 3 milestone. If all four ids are zero, all four requests are
     * made. If two or more are non-zero, none is made.
     */
    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent content) {
        int[] contentId = {content.getContentID()};
        int[] templateId = {content.getActionContentTemplateID()};
        int packId = content.getActionPackID();
        int milestoneId = content.getMilestoneID();
        if (content.getActionContentTemplateID() == 0 &&
                content.getActionPackID() == 0 &&
                content.getMilestoneID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 0);
        }
        if (content.getContentID() == 0 &&
                content.getActionPackID() == 0 &&
                content.getMilestoneID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 1);
        }
        if (content.getContentID() == 0 &&
                content.getActionContentTemplateID() == 0 &&
                content.getMilestoneID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 2);
        }
        if (content.getContentID() == 0 &&
                content.getActionContentTemplateID() == 0 &&
                content.getActionPackID() == 0) {
            myResourcesViewModel.getPostShareMyResourceData(contentId, templateId, packId, milestoneId, 3);
        }
        myResourcesViewModel.getPostShareMyResourceLiveData().observe(this, getPostMyResourceShare -> {
            if (getPostMyResourceShare.getMapShareMyResources() != null) {
                String shareLink;
                Map<?, ?> mapLink = getPostMyResourceShare.getMapShareMyResources();
                // Only the first entry's key is checked for "error". A non-error response must
                // contain "share_link", or toString throws.
                Map.Entry<?, ?> entry = mapLink.entrySet().iterator().next();
                if (entry.getKey().equals("error")) {
                    showWarningMessage(getString(R.string.share_attachment_not_selected));
                } else {
                    shareLink = mapLink.get("share_link").toString();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    String subject = content.getContentName();
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, content.getContentName() + ":  " + shareLink);
                    share.setType("*/*");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Returns null when no default SMS app is set. setPackage(null) then leaves
                    // smsIntent unrestricted.
                    String defaultApp2 = Telephony.Sms.getDefaultSmsPackage(getActivity());

                    List<Intent> targetedShareIntents = new ArrayList<>();
                    Intent smsIntent = new Intent(Intent.ACTION_SEND);
                    smsIntent.setPackage(defaultApp2);

                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    smsIntent.setType("text/x-vcard");
                    smsIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    smsIntent.putExtra(Intent.EXTRA_TEXT, content.getContentName() + ":  " + shareLink);
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, content.getContentName() + ":  " + shareLink);
                    whatsappIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Uri printUri = Uri.parse("/data/data/com.ralnevan.acto/files/attachments/" + content.getContentFileName());
                    Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
                    printIntent.setDataAndType(printUri, "text/plain");


                    targetedShareIntents.add(whatsappIntent);
                    targetedShareIntents.add(smsIntent);
                    // These targeted intents are passed as EXTRA_INITIAL_INTENTS, so the chooser
                    // lists them ahead of the apps that resolve the generic send intent.
                    targetedShareIntents.add(share);

                    Intent chooser;
                    chooser = Intent.createChooser(share, getString(R.string.share_attachment));
                    chooser.putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()])
                    );
                    startActivityForResult(chooser, 100);
                }
            } else if (getPostMyResourceShare.getError() != null) {
                showWarningMessage(getString(R.string.share_attachment_not_selected));
            }
        });

    }

    /**
     * Because && binds tighter than ||, the first branch also covers template 0 with content, pack
     * and milestone all non-zero. In that case the share goes by content id alone. When all ids
     * are zero, all four branches open a fragment. The value 55 is passed through unchanged.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent actionContent) {
        if (actionContent.getActionContentTemplateID() == 0 &&
                actionContent.getActionPackID() == 0 &&
                actionContent.getMilestoneID() == 0 ||
                (actionContent.getActionContentTemplateID() == 0 && actionContent.getActionPackID() != 0 && actionContent.getMilestoneID() != 0 && actionContent.getContentID() != 0)) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, actionContent.getContentID(), 0, 0, 0, 55,
                    actionContent.getContentName()));
        }

        if (actionContent.getContentID() == 0 &&
                actionContent.getActionPackID() == 0 &&
                actionContent.getMilestoneID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, actionContent.getActionContentTemplateID(), 0, 0, 55,
                    actionContent.getContentName()));

        }
        if (actionContent.getContentID() == 0 &&
                actionContent.getActionContentTemplateID() == 0 &&
                actionContent.getMilestoneID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, 0, actionContent.getActionPackID(), 0, 55,
                    actionContent.getContentName()));

        }
        if (actionContent.getContentID() == 0 &&
                actionContent.getActionContentTemplateID() == 0 &&
                actionContent.getActionPackID() == 0) {
            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, 0, 0, actionContent.getMilestoneID(), 55,
                    actionContent.getContentName()));
        }

    }


    @Override
    public boolean isOnline() {
        return super.isOnline();
    }


    @Override
    public void showWarningMessage(String message) {
        super.showWarning(message);
    }

    /**
     * Pops the share fragment off the activity back stack at once.
     */
    @Override
    public void attachmentShared() {
        requireActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FullScreenRotationSensor.release();
    }

    /**
     * The receiver is registered on the activity by downloadAttachment. Clearing it lets a later
     * download register a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            requireActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;

        super.onDestroyView();
        // getActivity() can be null at this point. The resulting NullPointerException falls back
        // to the main pack page, as an unknown tab does. The stored tab defaults to 0, which the
        // checks compare alongside the view ids.
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int stackTabTag = sharedPreferences.getInt("current_tab_tag", 0);
            if (currentTabTag == R.id.filter_collections || currentTabTag == 0 || stackTabTag == R.id.filter_collections) {
                if (collectionResourcesCursorAdapter != null)
                    collectionResourcesCursorAdapter.changeCursor(null);
            } else if (currentTabTag == R.id.filter_folders || currentTabTag == 1 || stackTabTag == R.id.filter_folders) {
                if (folderResourcesCursorAdapter != null)
                    folderResourcesCursorAdapter.changeCursor(null);
            } else {
                navigateToMainPackPage();
            }
        } catch (NullPointerException e) {
            navigateToMainPackPage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports timeSpent and then resets the counters, so each pause sends only the time since
        // tracking last restarted.
        BackendManager.getInstance().postUserSession(getActivity(), (byte) 8, "MyResources page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    /**
     * The file extension is chosen per type. Videos fall back to "mp4" and images to "jpg" when
     * the URL has none; for example ".../photo.png" gives "name.png", and a URL with no extension
     * gives "name.jpg". Names or media types containing "PDF" or "pdf" keep fileName as given. For
     * any other type, a null extension means nothing is downloaded and no message is shown.
     */
    void sendAttachmentsToDownload(int typeID, String filePath, String fileName, String mediaType, int contentId, int actionPackID) {

        if (typeID == 2 || typeID == 9 || typeID == 14) {  // these types fetch a separate download URL first
            lessonDetailViewModel.getDownloadVideoUrlLiveData(contentId, actionPackID);
            // The check keeps repeat calls from stacking a second forever-observer on the same
            // LiveData.
            if (!lessonDetailViewModel.getVideoUrlData().hasObservers()) {
                lessonDetailViewModel.getVideoUrlData().observeForever(videoUrlResponse -> {
                    if (videoUrlResponse.getCollectionResourceDownload() != null) {
                        if (videoUrlResponse.getCollectionResourceDownload().getVideoDownloadUrl() != null) {
                            String videoUrlPath = videoUrlResponse.getCollectionResourceDownload().getVideoDownloadUrl();
                            String videoName = videoUrlResponse.getCollectionResourceDownload().getVideoName();
                            int resourceId = videoUrlResponse.getCollectionResourceDownload().getResourceID();
                            String videoExtension = getFileExtension(videoUrlPath);
                            downloadAttachment(videoUrlPath, videoName + "." + (videoExtension.equals("") ? "mp4" : videoExtension), resourceId);
                            if (lessonDetailViewModel.getVideoUrlData().hasObservers())
                                lessonDetailViewModel.getVideoUrlData().removeObservers(this);
                        }
                    } else if (videoUrlResponse.getMFailureError() != null) {
                        showWarningMessage(videoUrlResponse.getMFailureError().getMessage());
                    }
                });
            }
        } else if (typeID == 4) {
            String fileExt = MimeTypeMap.getFileExtensionFromUrl(filePath);
            downloadAttachment(filePath, fileName + "." + (fileExt.equals("") ? "jpg" : fileExt), contentId);
        } else if (fileName.contains("PDF") || fileName.contains("pdf") || mediaType.contains("PDF") || mediaType.contains("pdf")) {
            fileName.concat(".pdf");
            downloadAttachment(filePath, fileName, contentId);
        } else {
            String extension = getFileExtension(mediaType);
            if (extension != null) {
                downloadAttachment(filePath, fileName + "." + extension, contentId);
            }
        }
    }

    /**
     * Saves to Downloads/ActoApp/fileName. An existing file there only shows a warning and queues
     * no request. The receiver is created and registered once, then reused. Downloads may use
     * Wi-Fi or mobile data but not roaming. Failures are only logged.
     */
    public void downloadAttachment(String url, String fileName, int attachmentId) {
        File attachmentFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ActoApp/" + fileName);

        if (attachmentFile.exists()) {
            showWarningMessage(getString(R.string.attachment_exist));
        } else {

            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            long downloadId = intent.getLongExtra(
                                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                            DownloadManager.Query query = new DownloadManager.Query();
                            // enqueue holds the id of the most recent request, because each call
                            // overwrites it. This check looks at that request's status and opens
                            // the downloads view only on success.
                            query.setFilterById(enqueue);
                            Cursor cursor = dm.query(query);

                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                                    //opening the download directory
                                    openUserDownloads();
                                }
                            }
                        }
                    }
                };
                requireActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            try {
                dm = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                request.setVisibleInDownloadsUi(true);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/ActoApp/" + fileName);
                request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.attachment_download));
                request.setTitle(fileName);
                enqueue = dm.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openUserDownloads() {
        Intent i = new Intent();
        i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(i);
    }

    /**
     * The MIME type of filePath picks the path. Bitmaps are decoded and set by hand through a
     * CustomTarget; every other type loads straight into the view. RESOURCE caches only the
     * decoded resource on disk, not the source data.
     */
    public void showImage(Context context, String filePath, String imageUrl, ImageView imageView) {

        if (getFileMimeType(filePath).contains("bmp")) {
            RequestBuilder requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), selectedViewMode));


            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }
            });
        } else {
            RequestBuilder requestBuilder = Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), selectedViewMode));
            requestBuilder.into(imageView);
        }

    }

    @Override
    public void showOnBoardVideo(FragmentActivity activity) {
        // Reads index 4, so the returned list must have at least five entries. The video dialog is
        // shown as not cancelable.
        userOnBoardViewModel.getOnBoardVideoUrl(selectedLanguageId).observe(getViewLifecycleOwner(), list -> {
            OnboardVideoDetails onBoard = list.get(4);
            onBoard.setVideoName(getString(R.string.my_resources_video_name));
            OnBoardVideoFragment onBoardVideoFragment = OnBoardVideoFragment.Companion.getInstance(onBoard, 3);
            onBoardVideoFragment.show(requireActivity().getSupportFragmentManager(), null);
            onBoardVideoFragment.setCancelable(false);
        });
    }

    @Override
    public void removeProgress() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
