/*
 * Shows one notification read from the local database, with its sender, date, text and optional
 * image, video or document, lists its comments from the view model, and lets the user post a
 * comment with at most one attachment. onCreateView reads the notification id and a path argument,
 * and restores a recorded video saved in SharedPreferences when the path is not the sentinel.
 * onViewCreated then builds the list header, fills it, and starts the comment and attachment
 * fetches. System pickers deliver files through onActivityResult, which leaves at most one
 * attachment field set; sendPressed picks the post route from that field, and postSuccessful
 * clears it and reloads the comments. The "path", "video_name", "selected_uri" and "comment"
 * preferences carry draft state between fragment instances.
 */
package com.ralnevan.acto.ui.messages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.NotificationComment;
import com.ralnevan.acto.data.models.NotificationPost;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.BottomAttatchComposeOptionsBinding;
import com.ralnevan.acto.databinding.FragmentNotificationDetailBinding;
import com.ralnevan.acto.databinding.HeaderNotificationDetailBinding;
import com.ralnevan.acto.databinding.ItemNotificationImageCommentBinding;
import com.ralnevan.acto.repository.MessagesDetailRepo;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.ForegroundCheckTask;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.MessagesViewModel;
import com.ralnevan.acto.util.offline.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements TextWatcher so the comment box reports each edit straight to this fragment.
 */
public class MessageDetailFragment extends BaseDeepFragment implements TextWatcher {

    /**
     * Request code for the document picker. It must differ from the capture codes below, because
     * onActivityResult tells the pickers apart by the code alone.
     */
    static final private int GET_DOC_REQUEST_CODE = 1;

    // Define NOTIFICATION Key
    private static final String NOTIFICATION_ID = "notificationID";
    /**
     * Serves as the argument key and also as a sentinel value. When the path argument equals this
     * same string, onCreateView treats the screen as having no recorded video to restore.
     */
    private static final String NOTIFICATION_PATH = "notification_video_null";
    boolean hidden = true;
    float ratingCount;
    private FragmentNotificationDetailBinding binding;
    /**
     * Request codes for the image and video choosers. The values 100 and 101 keep them apart from
     * the document code.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    /**
     * Target file created before a chooser opens. The image camera intents write into it, and a
     * camera result in onActivityResult takes it as the picked image.
     */
    private File emptyFile;
    private ProgressDialog progressDialog;
    /**
     * Like video_name, this comes from the arguments and is only passed on to MessageDetailPreview
     * when the preview is tapped.
     */
    private String selected_uri;
    private String video_name;
    private View circle;
    private CircularImageView item_notification_image;
    private TextView nc_from_initials;
    private TextView fromTextView;
    private TextView notificationDetailDate;
    private TextView messageTextView;
    private ImageView attachedImageHeader;
    private TextView commentTitle;
    private View commentSeperator;
    /**
     * The notification read from the local database by id. Null means no row was found, and initUI
     * then leaves the screen. Most methods below assume it is non-null.
     */
    private UserNotification userNotificationStatus;
    /**
     * Starts as an empty list in bindHeaderManually and is replaced by each comments response.
     * Only its size is read, for the comment title.
     */
    private List<NotificationComment> userNotificationComments;
    private View border;
    private int comment_size;
    private SharedPreferences sharedPreferences;
    private CommentsAdapter mAdapter;
    private File imageFile; // Image selected to attach
    private SQLiteDatabase sqLiteDatabase;

    private File videoFile;
    /**
     * Copy of a picked document in the app's external files folder. deleteDocFile removes it after
     * a successful document post and in onDestroyView.
     */
    private File temDocFile;
    private Uri selectedVideoUri = null;

    /**
     * Recorded video path restored from the "path" preference, also passed to
     * MessageDetailPreview.
     */
    private String ppath;
    /**
     * Notification id from the arguments. The archive and unarchive calls also use it.
     */
    private int notification_id;

    /**
     * After a picker result, at most one of the image part, videoFile and the document part is
     * set. sendPressed checks them in the order image, video file, document.
     */
    private MultipartBody.Part imageAttachmentFile, videoAttachmentFile, docsAttachmentFile;
    /**
     * Media type for the plain text parts sent next to a file part in a multipart request.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";

    private MessagesViewModel messagesViewModel;

    public MessageDetailFragment() {
        // The database is opened on every construction, including the one inside getInstance. The
        // notification and action pack lookups use it.
        sqLiteDatabase = BackendManager.getInstance().openDatabase();
    }

    /**
     * Creates the fragment with its id and path arguments. onCreateView calls equals on the path,
     * so it must not be null; passing the NOTIFICATION_PATH value itself means there is no
     * recorded video to restore.
     */
    public static MessageDetailFragment getInstance(int notificationId, String notificationPath) {
        Bundle arguments = new Bundle();
        arguments.putInt(NOTIFICATION_ID, notificationId);
        arguments.putString(NOTIFICATION_PATH, notificationPath);
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.notification_detail);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {

        super.onResume();
        // The root view must hold focus for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // When the back key is released, the back stack is popped and the messages list replaces
        // the container. Returning true consumes the event, so no other back handling runs for it.
        getView().setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                MainActivity mainActivity = new MainActivity();
                mainActivity.popBackStack(fragmentManager);

                fragmentManager.beginTransaction()
                        .replace(R.id.container, new MessagesFragment())
                        .commit();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        /*
         * User Session API
         * */
        messagesViewModel.postUserSession(requireActivity(), GlobalConstants.MESSAGE_DETAIL_PAGE_ID, "Message Detail page", timeSpent);
        // After the session report above with timeSpent, both counters are reset, so the next
        // visible period is measured from zero.
        startTime = null;
        timeSpent = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned root.
        binding = FragmentNotificationDetailBinding.inflate(inflater, null, false);
        showActionBar();
        Bundle arguments = getArguments();

        // Scoped to this fragment, so the view model lives as long as this fragment instance.
        messagesViewModel = new ViewModelProvider(MessageDetailFragment.this).get(MessagesViewModel.class);

        // The fragment is its own TextWatcher, and afterTextChanged recalculates the send button
        // on each edit.
        binding.notificationCommentEdit.addTextChangedListener(this);
        binding.ncSendButton.setOnClickListener(view -> sendPressed());
        binding.imgOpenBottomSheet.setOnClickListener(view -> {
            showBottomSheet();
        });
        // The "data" preferences hold the draft comment and, while a recorded video is pending,
        // its path, name and URI.
        sharedPreferences = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        comment_size = Integer.valueOf(sharedPreferences.getInt("comment_size", 0));
        String comment = sharedPreferences.getString("comment", "");

        // setText also fires afterTextChanged, which sets the send button state for the restored
        // draft. sendPressed removes the "comment" key, so a posted comment is not restored.
        binding.notificationCommentEdit.setText(comment);
        String notification_video_null = arguments.getString(NOTIFICATION_PATH);
        notification_id = arguments.getInt(NOTIFICATION_ID);

        // Put notification ID to Shared Preference
        SharedPreferences.Editor editNotificationId = sharedPreferences.edit();

        // The id is also stored under "not_id", with 0 when the argument is absent.
        editNotificationId.putInt("not_id", arguments.getInt(NOTIFICATION_ID, 0));
        editNotificationId.apply();

        // Read before the branch below so the header and toolbar can use it. The result is null
        // when the id has no row.
        userNotificationStatus = UserNotification_Helper.getUserNotificationStatus(notification_id, sqLiteDatabase);

        // Sentinel case: no recorded video is carried in. Any saved video keys are cleared and the
        // preview thumbnail is hidden.
        if (notification_video_null.equals(NOTIFICATION_PATH)) {
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            editor1.remove("path").remove("video_name").remove("selected_uri");
            editor1.apply();

            binding.ndSendImage.setVisibility(View.GONE);

            // A non-null "retake" argument reopens the video chooser right away.
            // attachVideoRecorded clears the same keys again before it does so.
            if (arguments.getString("retake") != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("path").remove("video_name").remove("selected_uri");
                editor.apply();
                attachVideoRecorded();
            }
        } else {
            // Non-sentinel case: the video path comes from the "path" preference, not from the
            // path argument, whose value only selects this branch. The name and URI come from the
            // arguments.
            if (sharedPreferences != null) {
                ppath = sharedPreferences.getString("path", null);
                notification_id = arguments.getInt("notificationID");
                video_name = arguments.getString("video_name");
                selected_uri = arguments.getString("selected_uri");
                userNotificationStatus = UserNotification_Helper.getUserNotificationStatus(notification_id, sqLiteDatabase);
                // Only an ArrayIndexOutOfBoundsException from building the part is caught, and it
                // sends the user back to the messages list.
                if (ppath != null) try {
                    videoFile = new File(ppath); // Videofile to attach
                    // A part named "attachment" is built from the restored file. sendPressed
                    // routes on videoFile, so setting videoFile here is what makes a send upload
                    // this video.
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("video/*"), videoFile);
                    videoAttachmentFile =
                            MultipartBody.Part.createFormData("attachment", video_name, requestFile);
                } catch (ArrayIndexOutOfBoundsException e) {
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.popBackStack(fragmentManager);
                    openFragment(new MessagesFragment());
                }

                // To show the selected video to attach in MessageDetail fragment
                // This will show the Recorded video thumbnail and name for current session
                if (ppath != null) {
                    // The mini thumbnail is drawn as the preview background. createVideoThumbnail
                    // returns null for a file it cannot read, and then no picture is drawn.
                    binding.ndSendImage.setVisibility(View.VISIBLE);
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(ppath, MediaStore.Images.Thumbnails.MINI_KIND);
                    Drawable dr = new BitmapDrawable(thumb);
                    binding.ndSendImage.setBackgroundDrawable(dr);
                }
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping the preview opens MessageDetailPreview only while a video file is set.
        // onActivityResult replaces this listener after a new video pick.
        binding.ndSendImage.setOnClickListener(view1 -> {
            if (videoFile != null) {
                openFragment(MessageDetailPreview.getInstance(ppath,
                        notification_id, video_name, selected_uri, "MessageDetailFragment"));
            }
        });

        // Must run before initUI, because it creates the header views and the adapter that initUI
        // and the fetches below write to.
        bindHeaderManually();

        initUI();
        // In this case initUI has already popped the back stack, so none of the calls below that
        // read the notification may run.
        if (userNotificationStatus == null) {
            return;
        }
        configBottomToolbar();

        // Starts the comment fetch. The title set next uses the list created in
        // bindHeaderManually, which is empty unless a response has already replaced it. With 0
        // comments the title is "0 " followed by the no-comments text.
        configComments(true);
        if (userNotificationComments.size() == 0)
            commentTitle.setText(userNotificationComments.size() + " " + getString(R.string.no_comments));
        else if (userNotificationComments.size() == 1)
            commentTitle.setText(getString(R.string.one_comment, "" + userNotificationComments.size()));
        else
            commentTitle.setText(getString(R.string.n_comments, "" + userNotificationComments.size()));

        configAttachment();

        // Pull to refresh repeats the comment fetch, and the observer turns the spinner off when a
        // list arrives.
        binding.messageDetailSwipeLayout.setOnRefreshListener(() -> {
            binding.messageDetailSwipeLayout.setRefreshing(true);
            configComments(true);
        });
    }

    /*
    * HELPER FUNCTIONS
    * */

    private void bindHeaderManually() {
        // The header is inflated on its own and added to the list, so it scrolls with the
        // comments. Its views are kept in fields for initUI and the fetch callbacks.
        HeaderNotificationDetailBinding headerNotificationDetailBinding = HeaderNotificationDetailBinding.inflate(requireActivity().getLayoutInflater(), null, false);
        circle = headerNotificationDetailBinding.userInitials;
        item_notification_image = headerNotificationDetailBinding.itemNotificationImage;
        nc_from_initials = headerNotificationDetailBinding.ncFromInitials;
        fromTextView = headerNotificationDetailBinding.notificationDetailFrom;
        notificationDetailDate = headerNotificationDetailBinding.notificationDetailDate;
        messageTextView = headerNotificationDetailBinding.notificationDetailText;
        attachedImageHeader = headerNotificationDetailBinding.attachedImageHeader;
        border = headerNotificationDetailBinding.ndBorder;
        commentTitle = headerNotificationDetailBinding.ndCommentTitle;
        // The separator is looked up by id on the header root instead of through the binding.
        commentSeperator = headerNotificationDetailBinding.getRoot().findViewById(R.id.nd_comment_seperator);

        binding.ndListview.addHeaderView(headerNotificationDetailBinding.getRoot());

        userNotificationComments = new ArrayList<>();
        // The adapter starts empty, and configComments fills it through setData.
        mAdapter = new CommentsAdapter(getActivity(), userNotificationStatus);
        binding.ndListview.setAdapter(mAdapter);
    }

    private void configBottomToolbar() {
        // Here only typed text enables the button; notificationCommentEditChanged later counts
        // attachments too. The gray filter gives the disabled look, and a null filter restores the
        // normal one.
        binding.ncSendButton.setEnabled(binding.notificationCommentEdit.getText().length() > 0);
        if (binding.notificationCommentEdit.getText().length() > 0) {
            binding.ncSendButton.getBackground().setColorFilter(null);
        } else {
            binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
        // A commentsEnabled value of 0 hides the whole send bar, and any other value shows it.
        binding.notificationCommentSendBar.setVisibility(userNotificationStatus.getCommentsEnabled() == 0 ? View.GONE : View.VISIBLE);
    }

    public void notificationCommentEditChanged(CharSequence s) {
        // Enable comment send button only if the image and text exist
        if (imageAttachmentFile == null && videoFile == null && docsAttachmentFile == null && s.toString().trim().length() <= 0) {
            // Reached only when nothing is attached and the trimmed text is empty. For example "
            // " trims to length 0, so with no image part, video file or document part the button
            // is disabled and grayed.
            binding.ncSendButton.setEnabled(false);
            binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        } else {
            binding.ncSendButton.setEnabled(true);
            binding.ncSendButton.getBackground().setColorFilter(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit, after the text has changed.
        notificationCommentEditChanged(s);
    }

    private void configComments(boolean forceShow) {
        // Every call in this class passes true, so the fetch runs even when the stored count is 0.
        // The else branch is reached only with a zero count and false.
        if (userNotificationStatus.getCommentsCount() > 0 || forceShow) {
            // Each call registers a new observer tied to the view lifecycle, so the observer is
            // removed when the view is destroyed.
            messagesViewModel.getNotificationComments(userNotificationStatus.getNotificationID())
                    .observe(getViewLifecycleOwner(), new Observer<MessagesDetailRepo>() {
                        @Override
                        public void onChanged(MessagesDetailRepo messagesDetailRepo) {
                            if (messagesDetailRepo.getNotificationCommentsList() != null) {
                                // Responses can arrive after the fragment is detached, and
                                // getString needs an attached fragment, so the update is skipped
                                // then.
                                if (isAdded()) {
                                    List<NotificationComment> notificationCommentsList = messagesDetailRepo.getNotificationCommentsList();
                                    userNotificationComments = notificationCommentsList;

                                    // The title follows the count: 0 uses the no-comments text
                                    // alone, 1 uses the single form, and any larger count uses the
                                    // plural form with the number, for example "3".
                                    if (userNotificationComments.size() == 0)
                                        commentTitle.setText(getString(R.string.no_comments));
                                    else if (userNotificationComments.size() == 1)
                                        commentTitle.setText(getString(R.string.one_comment, "" + userNotificationComments.size()));
                                    else
                                        commentTitle.setText(getString(R.string.n_comments, "" + userNotificationComments.size()));

                                    // Handing the new list to the adapter redraws the rows. The
                                    // refresh spinner is turned off only on this success path.
                                    mAdapter.setData(notificationCommentsList);
                                    binding.messageDetailSwipeLayout.setRefreshing(false);
                                }
                            } else if (messagesDetailRepo.getError() != null) {
                                // When there is an error and no list, an alert is shown and the
                                // pull-to-refresh spinner is left as it is.
                                if (isAdded()) {
                                    SweetAlert.createSweetAlert(getActivity(), messagesDetailRepo.getError());
                                }
                            }
                        }
                    });

            // Set right after the observer is registered, from the size of the list held at that
            // moment. The observer overwrites it when the new list arrives.
            commentTitle.setText(getString(R.string.n_comments, "" + userNotificationComments.size()));
        } else {
            commentTitle.setVisibility(View.GONE);
            commentSeperator.setVisibility(View.GONE);
        }
    }

    private void configAttachment() {
        // The detail fetch runs only when the stored notification has a non-empty content URL.
        // Otherwise the header image keeps its layout state.
        if (userNotificationStatus.getContentURL() != null && !userNotificationStatus.getContentURL().isEmpty()) {

            // The detail is fetched by getId, while comments are fetched by getNotificationID.
            messagesViewModel.getNotificationDetails(userNotificationStatus.getId()).observe(getViewLifecycleOwner(), new Observer<MessagesDetailRepo>() {
                @Override
                public void onChanged(MessagesDetailRepo messagesDetailRepo) {
                    if (messagesDetailRepo.getNotificationDetail() != null) {
                        UserNotification notification = messagesDetailRepo.getNotificationDetail();

                        if (isAdded()) {
                            final String contentURL = notification.getContentURL();

                            final String fileName = notification.getFileName();
                            final int id = notification.getNotificationID();
                            final String updateDate = notification.getUpdateDate();
                            // One CollectionResource describes the content for whichever viewer
                            // the header opens: gallery, video, PDF or document.
                            final CollectionResource collectionResource = new CollectionResource();

                            collectionResource.setContentUrl(contentURL);
                            collectionResource.setContentFileName(fileName);
                            collectionResource.setID(id);
                            collectionResource.setUpdateDate(updateDate);

                            // image notification
                            if (notification.getContentTypeID() == GlobalConstants.CONTENT_IMAGE) {
                                // Image content loads into the header through Glide with a
                                // progress placeholder, and a tap opens the gallery viewer at
                                // index 0.
                                attachedImageHeader.setVisibility(View.VISIBLE);

                                Glide.with(requireActivity())
                                        .load(contentURL)
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), 2))
                                        .into(attachedImageHeader);

                                attachedImageHeader.setOnClickListener(view -> {
                                    GalleryExpanderFragment fragment = GalleryExpanderFragment.getInstance(collectionResource, 0);
                                    openFragment(fragment);
                                });
                            }
                            // Video notification
                            else if ((notification.getContentTypeID() == GlobalConstants.CONTENT_VIDEO) || (notification.getContentTypeID() == GlobalConstants.CONTENT_RECORDED) || notification.getContentTypeID() == GlobalConstants.CONTENT_YOUTUBE || notification.getContentTypeID() == GlobalConstants.CONTENT_SCREEN_RECORD) {
                                // The four video content types share this branch, and
                                // getDescription must be non-null for them.
                                attachedImageHeader.setVisibility(View.VISIBLE);
                                // Without a thumbnail URL, a processing picture is set as the
                                // background; otherwise Glide loads the thumbnail.
                                if (notification.getDescription().getThumbnail_url() == null) {
                                    attachedImageHeader.setBackgroundResource(R.drawable.svg_portrait_video_porcessing);
                                } else {
                                    Glide.with(requireActivity())
                                            .load(notification.getDescription().getThumbnail_url())
                                            .fitCenter()
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), 2))
                                            .into(attachedImageHeader);
                                }

                                // The video URL is read when the user taps, so the player opens
                                // only once the URL is present, and until then a not-ready warning
                                // appears. The URL replaces the content URL in the shared
                                // CollectionResource.
                                attachedImageHeader.setOnClickListener(view -> {
                                    // open video
                                    if (notification.getDescription().getVideo_url() != null) {
                                        collectionResource.setContentUrl(notification.getDescription().getVideo_url());
                                        VideoFragment videoFragment = VideoFragment.getInstance(collectionResource);
                                        openFragment(videoFragment);
                                    } else {
                                        showWarning(getString(R.string.video_not_ready));
                                    }
                                });
                            }
                            // Attachment notification
                            else if (notification.getContentTypeID() == GlobalConstants.CONTENT_ATTACHMENT) {
                                attachedImageHeader.setVisibility(View.VISIBLE);

                                // These start empty so the switches below see a known value when
                                // the file name is missing.
                                String fileType = "";
                                String extension = "";
                                String idExtension = "";

                                String fileWithExt = notification.getFile_name();

                                if (!StringDataHelper.isNull(fileWithExt)) {
                                    // Worked cases: "report.pdf" has dotIndex 6, so idExtension
                                    // and extension are both "pdf". "notes" has dotIndex -1, so
                                    // idExtension is the whole name "notes" and extension stays
                                    // empty. ".pdf" has dotIndex 0, so idExtension is "pdf" but
                                    // extension stays empty.
                                    int dotIndex = fileWithExt.lastIndexOf('.');
                                    idExtension = fileWithExt.substring(dotIndex + 1);
                                    if (dotIndex > 0) {
                                        extension = fileWithExt.substring(dotIndex + 1);
                                    }
                                    // Maps the extension to a MIME type through the platform
                                    // table, giving null when it is unknown or empty.
                                    fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                }

                                // The header icon is chosen by MIME type. A known type other than
                                // these seven shows the invalid-format warning, and the header
                                // stays visible without an icon from this switch.
                                if (!StringDataHelper.isNull(fileType)) {
                                    switch (fileType) {
                                        case "application/vnd.ms-powerpoint":
                                            attachedImageHeader.setImageResource(R.drawable.svg_file_ppt);
                                            break;
                                        case "application/msword":
                                            attachedImageHeader.setImageResource(R.drawable.svg_file_doc);
                                            break;
                                        case "application/vnd.ms-excel":
                                            attachedImageHeader.setImageResource(R.drawable.svg_file_xls);
                                            break;
                                        case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                            attachedImageHeader.setImageResource(R.drawable.svg_file_xlsx);
                                            break;
                                        case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                            attachedImageHeader.setImageResource(R.drawable.svg_file_docx);
                                            break;
                                        case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                            attachedImageHeader.setImageResource(R.drawable.svg_file_pptx);
                                            break;
                                        case "application/pdf":
                                            attachedImageHeader.setImageResource(R.drawable.svg_file_pdf);
                                            break;
                                        default:
                                            showWarning(getString(R.string.invalid_format));
                                            break;
                                    }
                                }

                                // This strips the last ".ext" from the name, so "report.pdf"
                                // gives "report". A name without a dot is kept whole. The file
                                // name must be non-null here.
                                collectionResource.setContentName(fileWithExt.lastIndexOf('.') >= 0 ? fileWithExt.substring(0, fileWithExt.lastIndexOf('.')) : fileWithExt);
                                // Copied to an effectively final local so the click lambda can
                                // capture it.
                                String finalIdExtension = idExtension;
                                attachedImageHeader.setOnClickListener((view) -> {
                                    // The tap is routed by the raw extension text, which is
                                    // case-sensitive. "pdf" opens the PDF viewer, the six
                                    // lower-case Office extensions open the attachment viewer, and
                                    // anything else, such as "PDF", shows a warning.
                                    switch (finalIdExtension) {
                                        case "pdf":
                                            PdfFullscreenFragment fragmentPdf = PdfFullscreenFragment.getInstance(collectionResource);
                                            openFragment(fragmentPdf);
                                            break;
                                        case "doc":
                                        case "docx":
                                        case "ppt":
                                        case "pptx":
                                        case "xls":
                                        case "xlsx":
                                            AttachmentFullScreenFragment fragmentAttachment = AttachmentFullScreenFragment.getInstance(collectionResource, 3);
                                            openFragment(fragmentAttachment);
                                            break;
                                        default:
                                            showWarning(getString(R.string.invalid_format));
                                            break;
                                    }
                                });
                            } else {
                                // Any other content type hides the header image.
                                attachedImageHeader.setVisibility(View.GONE);
                            }
                        }
                    } else if (messagesDetailRepo.getError() != null) {
                        if (isAdded()) {
                            SweetAlert.createSweetAlert(getActivity(), messagesDetailRepo.getError());
                        }
                    }
                }
            });
        }
    }

    private void initUI() {
        // The button starts gray; configBottomToolbar and the text watcher change it later.
        binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        // A missing notification leaves the screen. onViewCreated checks the same field and stops.
        if (userNotificationStatus == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        fromTextView.setText(userNotificationStatus.getFromName());
        // A non-empty profile URL shows the photo, and ImageLoader is also given the initials
        // view.
        if (userNotificationStatus.getProfile_picture_url() != null &&
                !userNotificationStatus.getProfile_picture_url().isEmpty()) {
            item_notification_image.setVisibility(View.VISIBLE);
            nc_from_initials.setVisibility(View.GONE);
            ImageLoader.loadImageInto(userNotificationStatus.getProfile_picture_url(), item_notification_image, nc_from_initials);
        } else {
            item_notification_image.setVisibility(View.GONE);
            // The cast below needs the circle background to be a LayerDrawable whose
            // thumbnail_foreground layer is a GradientDrawable, or it throws ClassCastException.
            // That layer is tinted with the theme color.
            nc_from_initials.setVisibility(View.VISIBLE);
            ((GradientDrawable) ((LayerDrawable) circle.getBackground()).findDrawableByLayerId(R.id.thumbnail_foreground)).setColor(UserManagement.getThemeColor(getActivity()));
            nc_from_initials.setText(getInitials(userNotificationStatus.getFromName()));
        }

        if (userNotificationStatus.getNotificationTypeID() == GlobalConstants.ACTION_PACK_NOTIFICATION) {
            ActionPack_Helper.getActionPackDetails(userNotificationStatus.getActionPackID(), sqLiteDatabase);
        }

        // Stored dates are parsed as UTC in the yyyy-MM-dd HH:mm:ss form, while the output
        // formatters below use the device zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String createDate;
        try {
            final Date currentDate = sdf.parse(userNotificationStatus.getCreateDate());

            TimeZone tz = TimeZone.getDefault();
            long offset = tz.getRawOffset() + (tz.inDaylightTime(currentDate) ? tz.getDSTSavings() : 0);

            Calendar calendar = Calendar.getInstance();
            // Both calendars use the device zone, so the day and year comparisons below compare
            // local dates on the same footing.
            calendar.setTimeInMillis(currentDate.getTime());
            Calendar calendarNow = Calendar.getInstance();

            // This branch requires the same year and the same day of year.
            if (calendar.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)) {
                // A date from the same local day shows only the time in h:mm a form, such as "3:05
                // PM". Earlier dates in the current year show month and day, and older ones show
                // the full year, month and day.
                createDate = new SimpleDateFormat("h:mm a").format(currentDate);
            } else if (calendar.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
                createDate = new SimpleDateFormat("MMM-dd").format(currentDate);
            } else {
                createDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
            }
        } catch (ParseException e) {
            // An unparseable date sets the text to null, so the date view is empty; the error is
            // only printed.
            createDate = null;
            e.printStackTrace();
        }

        notificationDetailDate.setText(createDate);

        messageTextView.setText(userNotificationStatus.getMessage());
        // The header border uses the same theme color as the initials circle.
        border.setBackgroundColor(UserManagement.getThemeColor(getActivity()));

    }

    /*
     *  HELPER FUNCTIONS: SEND PRESSED, CAPTURE/ATTACHMENT ACTIONS
     */
    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        // Wraps a plain string so it can be sent as a named part next to the file part in
        // postCommentWithImage.
        return
                RequestBody.create(
                        MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    // Posts the comment together with the selected attachment, if any
    private void sendPressed() {
        System.gc(); // To clear memory

        // The preview is hidden, and the saved video keys and draft comment are removed before the
        // post starts, so they are not restored on a later visit even if the post fails. The
        // attachment fields stay set until postSuccessful.
        binding.ndSendImage.setVisibility(View.GONE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("path").remove("video_name").remove("selected_uri").remove("comment");
        editor.apply();

        // Prepare for posting
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(getString(R.string.uploading));
        // Clicks stay blocked until a callback below re-enables them, which prevents a second send
        // while one is in flight.
        binding.ncSendButton.setClickable(false);

        String comment = binding.notificationCommentEdit.getText().toString();
        // The post carries the notification id and the typed text, which may be empty when an
        // attachment is present.
        final NotificationPost notificationPost = new NotificationPost(userNotificationStatus.getNotificationID(), comment);
        HashMap<String, RequestBody> params = new HashMap<>();

        // Post image is available and string message optional
        if (imageAttachmentFile != null) {
            progressDialog.show();

            // Image route: the notification id, content type and comment go as text parts, and the
            // image goes as the "attachment" part.
            params.put("notification_id", createPartFromString(String.valueOf(userNotificationStatus.getNotificationID())));
            params.put("content_type_id", createPartFromString(String.valueOf(GlobalConstants.CONTENT_IMAGE)));
            params.put("comment", createPartFromString(comment));

            // Each route handles its result the same way: a posted comment dismisses the dialog
            // and runs postSuccessful, an error shows an alert, and both re-enable the send
            // button.
            messagesViewModel.postCommentWithImage(params, imageAttachmentFile).observe(getViewLifecycleOwner(), messagesDetailRepo -> {
                if (messagesDetailRepo.getPostNotificationComment() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        postSuccessful();
                        binding.ncSendButton.setClickable(true);
                    }
                } else if (messagesDetailRepo.getError() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        SweetAlert.createSweetAlert(getActivity(), messagesDetailRepo.getError());
                        binding.ncSendButton.setClickable(true);
                    }
                }
            });

        } else if (videoFile != null) {
            System.gc(); // To clear memory

            // The video route has two steps. First the file is uploaded to Vimeo by path; then
            // only the returned id is posted to the backend as a plain comment through
            // setVimeo_id.
            VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(), new VimeoVideoUploader.UploadListener() {
                @Override
                public void onUploadStarted() {

                }

                @Override
                public void onUploadComplete(String vimeoId) {
                    notificationPost.setVimeo_id(vimeoId);
                    // upload vimeo video id to actogram
                    messagesViewModel.postPlainComment(notificationPost).observe(getViewLifecycleOwner(), messagesDetailRepo -> {
                        if (messagesDetailRepo.getPostNotificationComment() != null) {
                            if (isAdded()) {
                                postSuccessful();
                                binding.ncSendButton.setClickable(true);
                            }
                        } else if (messagesDetailRepo.getError() != null) {
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(), messagesDetailRepo.getError());
                                binding.ncSendButton.setClickable(true);
                            }
                        }
                    });

                }

                @Override
                public void onError(String error) {
                    SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.error), error);
                    // The error can arrive after onDestroyView has set binding to null, so binding
                    // is checked first.
                    if (binding != null) {
                        binding.ncSendButton.setClickable(true);
                    }
                }
            });
        }
        // Post doc file is available and string message optional
        else if (docsAttachmentFile != null) {
            System.gc();

            progressDialog.show();

            // Document route: the same fields as the image route but with the attachment content
            // type, sent through the same postCommentWithImage call.
            params.put("notification_id", createPartFromString(String.valueOf(userNotificationStatus.getNotificationID())));
            params.put("content_type_id", createPartFromString(String.valueOf(GlobalConstants.CONTENT_ATTACHMENT)));
            params.put("comment", createPartFromString(comment));

            messagesViewModel.postCommentWithImage(params, docsAttachmentFile).observe(getViewLifecycleOwner(), messagesDetailRepo -> {
                if (messagesDetailRepo.getPostNotificationComment() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        postSuccessful();
                        binding.ncSendButton.setClickable(true);
                        // The temporary copy is deleted only after a successful post. After an
                        // error it stays, and docsAttachmentFile stays set for another try, until
                        // onDestroyView.
                        deleteDocFile();
                    }
                } else if (messagesDetailRepo.getError() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        SweetAlert.createSweetAlert(getActivity(), messagesDetailRepo.getError());
                        binding.ncSendButton.setClickable(true);
                    }
                }
            });

        }
        // Post plain text message
        else {
            // Plain route: no file part. It runs whenever no attachment field is set.
            messagesViewModel.postPlainComment(notificationPost).observe(getViewLifecycleOwner(), messagesDetailRepo -> {
                if (messagesDetailRepo.getPostNotificationComment() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        postSuccessful();
                        binding.ncSendButton.setClickable(true);
                    }
                } else if (messagesDetailRepo.getError() != null) {
                    if (isAdded()) {
                        SweetAlert.createSweetAlert(getActivity(), messagesDetailRepo.getError());
                        Log.e("Errorr ----- ", Objects.requireNonNull(messagesDetailRepo.getError().getMessage()));
                        binding.ncSendButton.setClickable(true);
                    }
                }

            });
        }
    }

    private void postSuccessful() {
        // The success alert appears only while the app is in the foreground; the clearing below
        // runs either way.
        if (ForegroundCheckTask.isAppinForeground(getActivity())) {
            SweetAlert.createSweetInfoMessage(getActivity(), getString(R.string.success), getString(R.string.successfully_posted)).show();
        }
        binding.notificationCommentEdit.setText("");

        // Both the image and the background are cleared, because image and document attachments
        // set the image while video attachments set the background.
        binding.ndSendImage.setImageResource(0);
        binding.ndSendImage.setBackgroundDrawable(null);

        binding.ndSendImage.setVisibility(View.GONE);
        // All attachment fields are reset, so the next send takes the plain route unless a new
        // file is picked.
        imageAttachmentFile = null;
        videoAttachmentFile = null;
        videoFile = null;
        docsAttachmentFile = null;

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard that was opened for the comment box.
        inputMethodManager.hideSoftInputFromWindow(binding.notificationCommentEdit.getWindowToken(), 0);

        // Reloads the comments so the new one appears.
        configComments(true);
    }

    private void attachVideoRecorded() {
        // The saved video keys are cleared before a new pick so onCreateView does not restore the
        // previous video.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("path").remove("video_name").remove("selected_uri");
        editor.apply();

        //video only chooser.
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // The gallery pick is limited to videos, and camera apps are added below as extra chooser
        // entries.
        galleryIntent.setType("video/*");
        galleryIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);

        final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source));
        try {
            //create photo file.
            emptyFile = StringDataHelper.createImageFile();

            List<Intent> intentList = new ArrayList<>();

            //create camera intents and add them as camera options.
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
            // 30 * 60 = 1800 seconds is the capture limit passed to camera apps.
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30 * 60); //capture video with 30 minutes limit.
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);

            // One explicit intent is made for each camera activity found, so each appears as its
            // own option in the chooser.
            List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(cameraIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(cameraIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, "");
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intentList.add(intent);
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));

        } catch (IOException e) {
            // If the file cannot be created, an alert is shown and the chooser below still opens,
            // with only the gallery entry.
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error));
        }
        // The chooser starts only if some activity can handle it; otherwise nothing happens.
        if (chooserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_VIDEO_REQUEST_CODE);
        }


    }

    private void attachImagePressed() {
        // Picking an image drops any pending recorded video from preferences.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("path").remove("video_name").remove("selected_uri");
        editor.apply();

        //image only chooser.
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        try {
            //create photo file.
            emptyFile = StringDataHelper.createImageFile();
            // The camera writes into emptyFile through this content URI. The authority must match
            // a FileProvider declared for the app, or getUriForFile throws.
            final Uri emptyFileUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile);

            List<Intent> intentList = new ArrayList<>();

            //create camera intents and add them as camera options.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(cameraIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(cameraIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                // Every camera entry gets the same output URI, so whichever app is chosen writes
                // to emptyFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, emptyFileUri);
                intentList.add(intent);
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));

        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error));
        }
        if (chooserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    private void attachDocsPressed() {

        // Types offered in the picker. onActivityResult attaches only PDF files and the six Office
        // extensions, so plain text and zip files are rejected there.
        String[] mimeTypes = {
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                "text/plain",
                "application/pdf",
                "application/zip"};


        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        // 24 * 1024 * 1024 = 25,165,824 bytes is passed as the size limit extra. The size check
        // that is enforced is in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) 24 * 1024 * 1024);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        // The chooser starts only if a picker exists.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null)
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), GET_DOC_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results change nothing except the send button check at the end.
        if (resultCode == Activity.RESULT_OK) {
            // Handle changes here.
            imageAttachmentFile = null;
            // Every successful result first drops the previous attachment, so at most one of
            // image, video or document is set afterwards.
            videoAttachmentFile = null;
            videoFile = null;
            docsAttachmentFile = null;

            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                boolean isCamera;
                // A null result Intent, or an action of ACTION_IMAGE_CAPTURE, is taken as a camera
                // capture. Anything else is a gallery pick read from its data URI.
                if (data == null) {
                    isCamera = true;// capture selected.
                } else {
                    String action = data.getAction();
                    isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                }

                if (isCamera) {
                    // The camera wrote into emptyFile, created when the chooser opened, and the
                    // file is then added to the gallery.
                    imageFile = emptyFile;
                    StringDataHelper.addPhotoToGallery(imageFile, getActivity());

                } else {
                    Uri selectedImageUri = data.getData();
                    // A gallery result without a URI ends here with no attachment and no alert.
                    if (selectedImageUri == null) {

                        return;
                    }
                    imageFile = new File(StringDataHelper.getRealPathFromURI(getContext(), selectedImageUri));
                }
                String filename = imageFile.getName();

                // This prevent the file with no type UNKNOWN file.
                int dot = filename.lastIndexOf('.');
                // For example, "photo.jpg" gives dot 5 and "jpg", which maps to an image type.
                // "photo" or ".jpg" give an empty extension, so the type is null and the
                // file-selection alert appears.
                String extension = (dot > 0) ? filename.substring(dot + 1) : "";
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                if (imageFile != null && mimeType != null) {

                    // The file is sent as the "attachment" form part under its own name, and the
                    // preview shows it center-cropped.
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("image/*"), imageFile);
                    imageAttachmentFile =
                            MultipartBody.Part.createFormData("attachment", imageFile.getName(), requestFile);

                    ImageLoader.getInstance(binding.ndSendImage.getId())
                            .load(imageFile)
                            .fit()
                            .centerCrop()
                            .into(binding.ndSendImage);
                    binding.ndSendImage.setVisibility(View.VISIBLE);
                } else {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection)).show();
                    return;
                }
            } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
                try {
                    String videoName;
                    Uri selectedVideoUri = data.getData();
                    // getData is called on the result directly, so a null Intent throws and lands
                    // in the catch below, which shows the camera error alert.
                    videoFile = new File(StringDataHelper.getVideoRealPathFromURI(getContext(), selectedVideoUri));

                    // This prevent the file with no type UNKNOWN file.
                    videoName = videoFile.getName();
                    int dot = videoName.lastIndexOf('.');
                    String extension = (dot > 0) ? videoName.substring(dot + 1) : "";
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                    // A file whose extension has no known type is dropped and videoFile is reset,
                    // so the send button check at the end ignores it.
                    if (videoFile == null || mimeType == null) {
                        videoFile = null;
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection)).show();
                        return;
                    } else {
                        binding.ndSendImage.setVisibility(View.VISIBLE);

                        // The thumbnail is drawn as the background, with a play icon on top.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(StringDataHelper.getVideoRealPathFromURI(getContext(), selectedVideoUri), MediaStore.Video.Thumbnails.MINI_KIND);
                        Drawable videoDrawable = new BitmapDrawable(getResources(), bitmap);
                        binding.ndSendImage.setBackground(videoDrawable);
                        binding.ndSendImage.setImageResource(R.drawable.svg_notification_video_play);

                        // These keys are what onCreateView reads back when the fragment is shown
                        // again with a non-sentinel path.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("path", StringDataHelper.getVideoRealPathFromURI(getContext(), selectedVideoUri))
                                .putString("video_name", videoFile.getName())
                                .putString("selected_uri", "" + Uri.fromFile(videoFile));
                        editor.apply();
                        // Replaces the listener set in onViewCreated with one that does nothing,
                        // so tapping the new video's preview does not open MessageDetailPreview.
                        binding.ndSendImage.setOnClickListener(view -> {
                        });
                    }
                } catch (Exception e) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.camera_app_error)).show();
                    return;
                }
            } else if (requestCode == GET_DOC_REQUEST_CODE) {
                try {
                    Uri selectedUri = data.getData();
                    // getType returns the MIME type that the provider reports. A null type ends in
                    // the file-selection alert with nothing attached, whether or not a path is
                    // found.
                    String selectedPath = getActivity().getContentResolver().getType(selectedUri);
                    if (selectedPath == null) {
                        selectedPath = StringDataHelper.getPath(getActivity(), selectedUri);
                        if (selectedPath != null) {
                            File temFile = new File(selectedPath);
                            String fileName = temFile.getName();

                        }
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection)).show();
                    } else {
                        Uri returnUri = data.getData();

                        // File size check
                        Cursor returnCursor = getActivity().getContentResolver().query(returnUri, null, null, null, null);
                        /*
                         * Get the column indexes of the data in the Cursor,
                         * move to the first row in the Cursor, get the data,
                         * and display it.
                         */
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        // The name and size columns are read from the first row. The display name
                        // is passed through File.getName, so only its last path segment is used.
                        returnCursor.moveToFirst();
                        String name = new File(returnCursor.getString(nameIndex)).getName();
                        String size = Long.toString(returnCursor.getLong(sizeIndex));
                        returnCursor.close();
                        // The size is counted in whole megabytes, rounded down. 25,165,824 bytes
                        // gives 24 and is refused, while 24,117,247 bytes gives 22 and is
                        // accepted. A size above the int range throws NumberFormatException, which
                        // the outer catch only prints.
                        int file_size = Integer.valueOf(size) / (1024 * 1024);

                        // A file of 23 MB or more is refused with a warning, and nothing is
                        // attached.
                        if (file_size >= 23) {
                            showWarning(getString(R.string.file_size_warning));
                        } else {

                            // The picked content is copied into the app's external files folder
                            // under its display name, so the upload reads a real file.
                            String filesDirPath = getActivity().getExternalFilesDir(null).toString();
                            int dot = name.lastIndexOf('.');
                            // The extension keeps its case: "Report.PDF" gives "PDF", which the
                            // switch below accepts, while "notes" gives an empty extension, which
                            // it rejects.
                            String extension = (dot > 0) ? name.substring(dot + 1) : "";

                            try {
                                FileUtil.copyFileStream(new File(filesDirPath + "/" + name), selectedUri, getActivity());

                                File file = new File(filesDirPath + "/" + name);
                                // Kept so deleteDocFile can remove the copy later.
                                temDocFile = file;

                                binding.ndSendImage.setVisibility(View.VISIBLE);
                                binding.ndSendImage.setImageResource(0);
                                binding.ndSendImage.setBackground(null);
                                // The icon switch is case-sensitive apart from "PDF". Any other
                                // extension shows the invalid-format warning and is not
                                // attached.
                                switch (extension) {
                                    case "pdf":
                                    case "PDF":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_pdf);
                                        break;
                                    case "doc":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_doc);
                                        break;
                                    case "docx":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_docx);
                                        break;
                                    case "ppt":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_ppt);
                                        break;
                                    case "pptx":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_pptx);
                                        break;
                                    case "xls":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_xls);
                                        break;
                                    case "xlsx":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_xlsx);
                                        break;
                                    default:
                                        showWarning(getString(R.string.invalid_format));
                                        file.delete();
                                        binding.ndSendImage.setVisibility(View.GONE);
                                        return;
                                }

                                // The copied file is sent as the "attachment" part under its
                                // display name.
                                RequestBody requestFile =
                                        RequestBody.create(MediaType.parse("application/*"), file);
                                docsAttachmentFile =
                                        MultipartBody.Part.createFormData("attachment", name, requestFile);

                            } catch (Exception e) {
                                // Errors from the copy or from building the part show the
                                // file-selection alert.
                                e.printStackTrace();
                                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection)).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other failure in the document branch, such as a missing data URI, is
                    // only printed.
                    e.printStackTrace();
                }
            }
        }

        // Runs for every result, including canceled ones. Any attachment or non-blank text enables
        // the button; otherwise the button keeps its current state.
        if (imageAttachmentFile != null || videoFile != null || docsAttachmentFile != null || binding.notificationCommentEdit.getText().toString().trim().length() > 0) {
            binding.ncSendButton.setEnabled(true);
            binding.ncSendButton.getBackground().setColorFilter(null);
        }
    }

    /**
     * This deletes the document last copied into the app-specific external files folder, if it
     * still exists. Any exception is ignored.
     */
    private void deleteDocFile() {
        try {
            String filesDirPath = Environment.getExternalStorageDirectory().toString()
                    + "/Android/data/com.ralnevan.acto/files/";
            //Creates app specific folder path
            File file = new File(filesDirPath);
            File[] listOfFiles = file.listFiles();
            if (temDocFile != null && temDocFile.exists()) {
                temDocFile.delete();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows bottomSheet for the attachment
     */
    protected void showBottomSheet() {

        // A new dialog is built on each call.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());

        BottomAttatchComposeOptionsBinding bottomAttatchComposeOptionsBinding = BottomAttatchComposeOptionsBinding.inflate(requireActivity().getLayoutInflater(), null, false);

        TextView videoAttachment = bottomAttatchComposeOptionsBinding.videoAttachment;
        // The video option is shown only when UserManagement reports feature 128.
        if (UserManagement.isFeatureThere(128, requireActivity())) {
            videoAttachment.setVisibility(View.VISIBLE);
        } else {
            videoAttachment.setVisibility(View.GONE);
        }

        // One listener serves all three options: it starts the matching picker by view id, then
        // closes the sheet.
        View.OnClickListener bottomSheetBtnClick = view -> {
            int viewId = view.getId();
            if (viewId == R.id.image_attachment) {
                attachImagePressed();
            } else if (viewId == R.id.docs_attachment) {
                attachDocsPressed();
            } else if (viewId == R.id.video_attachment) {
                attachVideoRecorded();
            }
            bottomSheetDialog.dismiss();
        };
        bottomAttatchComposeOptionsBinding.docsAttachment.setOnClickListener(bottomSheetBtnClick);
        bottomAttatchComposeOptionsBinding.videoAttachment.setOnClickListener(bottomSheetBtnClick);
        bottomAttatchComposeOptionsBinding.imageAttachment.setOnClickListener(bottomSheetBtnClick);

        bottomSheetDialog.setContentView(bottomAttatchComposeOptionsBinding.getRoot());
        bottomSheetDialog.show();

    }



    /*
     * NAVIGATION and ACTION BAR
     */

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the archive item and picks its icon from the stored status.
        inflater.inflate(R.menu.message_detail_archive, menu);
        // Initial icon setting depending on archieved status

        int archivedStatus = Integer.parseInt(userNotificationStatus.getArchived());
        MenuItem archiveMsgBtn = menu.findItem(R.id.messageArchiveBtn);

        // getArchived must be a numeric string, because Integer.parseInt throws
        // NumberFormatException otherwise. 0 shows the archive icon, and any other number shows
        // the unarchive icon.
        if ((archivedStatus) == 0) {
            archiveMsgBtn.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.svg_archive));
        } else {
            archiveMsgBtn.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.svg_unarchive));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.messageArchiveBtn) {
            // The request goes through MessagesFragment methods on a new instance, using the id
            // from the arguments. The screen then goes back without waiting for a result.
            int archivedStatus = Integer.parseInt(userNotificationStatus.getArchived());
            int notificationID = userNotificationStatus.getNotificationID();

            if ((archivedStatus) == 0) {
                new MessagesFragment().patchUserNotificationStatusArchivedStatus(notification_id);
            } else {
                new MessagesFragment().patchUserNotificationStatusUnArchivedStatus(notification_id);
            }

            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showWarning(String warningMessage) {
        super.showWarning(warningMessage);
    }

    @Override
    public void onStop() {

        super.onStop();

    }

    @Override
    public void onDestroyView() {
        // binding is set to null once the view is gone, and deleteDocFile then removes any copied
        // document, whether or not it was sent.
        binding = null;
        super.onDestroyView();
        deleteDocFile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * List adapter for the comments below the header. Each row shows the author, text, time and at
     * most one attachment preview with a tap action.
     */
    class CommentsAdapter extends BaseAdapter {

        private List<NotificationComment> notificationComments = new ArrayList<>();
        public final Context context;
        private UserNotification userNotification;

        public CommentsAdapter(Context context, UserNotification userNotificationStatus) {
            super();
            this.context = context;
            this.userNotification = userNotificationStatus;
        }

        /**
         * The list is kept by reference, not copied, and notifyDataSetChanged makes the ListView
         * redraw.
         */
        public void setData(List<NotificationComment> notificationComments) {
            this.notificationComments = notificationComments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return notificationComments.size();
        }

        @Override
        public Object getItem(int position) {
            return notificationComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since the rows carry no stable id here.
            return position;
        }


        @Override
        public boolean isEmpty() {
            // Always reporting non-empty keeps AdapterView from treating the list as empty when
            // there are no comments.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final NotificationComment notificationComment = (NotificationComment) getItem(position);

            // convertView is not used; each call inflates a fresh row.
            ItemNotificationImageCommentBinding itemNotificationImageCommentBinding = ItemNotificationImageCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            TextView videoProcessing = itemNotificationImageCommentBinding.videoProcessing;
            ImageView nc_attachment_image = itemNotificationImageCommentBinding.ncAttachmentImage;
            // Describes this comment's content for whichever viewer its tap opens. The initials
            // circle below is tinted with the theme color before the name and text are set.
            final CollectionResource collectionResource = new CollectionResource();
            collectionResource.setContentUrl(notificationComment.getContentUrl());
            collectionResource.setContentFileName(notificationComment.getFile_name());
            collectionResource.setID(notificationComment.getId());
            collectionResource.setUpdateDate(notificationComment.getUpdateDate());

            ((GradientDrawable) ((LayerDrawable) itemNotificationImageCommentBinding.layoutProfileImage
                    .getBackground())
                    .findDrawableByLayerId(R.id.thumbnail_foreground))
                    .setColor(UserManagement.getThemeColor(context));

            itemNotificationImageCommentBinding.ncFromName.setText(notificationComment.getFromName());
            itemNotificationImageCommentBinding.ncMessage.setText(notificationComment.getComment());

            // A non-empty profile URL shows the photo; otherwise the initials of the author's name
            // are shown.
            if (notificationComment.getProfilePictureUrl() != null && !notificationComment.getProfilePictureUrl().isEmpty()) {
                itemNotificationImageCommentBinding.imgProfilePicture.setVisibility(View.VISIBLE);
                itemNotificationImageCommentBinding.ncFromInitials.setVisibility(View.GONE);
                ImageLoader.loadImageInto(notificationComment.getProfilePictureUrl(), itemNotificationImageCommentBinding.imgProfilePicture, itemNotificationImageCommentBinding.ncFromInitials);
            } else {
                itemNotificationImageCommentBinding.imgProfilePicture.setVisibility(View.GONE);
                itemNotificationImageCommentBinding.ncFromInitials.setVisibility(View.VISIBLE);
                itemNotificationImageCommentBinding.ncFromInitials.setText(getInitials(notificationComment.getFromName()));
            }

            try {
                // A date that fails to parse leaves the timestamp view as inflated, and the error
                // is only printed.
                itemNotificationImageCommentBinding.ncTimestamp.setText(StringDataHelper.getFormattedDate(notificationComment.getCreateDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String fileType = "";

            // Rows without a content URL hide both the attachment image and the processing label.
            if (notificationComment.getContentUrl() != null && !notificationComment.getContentUrl().isEmpty()) {
                //get image if contentTypeID is 4
                if (notificationComment.getContentTypeId() == GlobalConstants.CONTENT_IMAGE) {
                    // Image comments load a center-cropped picture, and a tap opens the gallery
                    // viewer.
                    nc_attachment_image.setVisibility(View.VISIBLE);
                    videoProcessing.setVisibility(View.INVISIBLE);

                    final String contentURL = notificationComment.getContentUrl();

                    Glide.with(nc_attachment_image.getContext())
                            .load(contentURL)
                            .fitCenter()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), 2))
                            .into(nc_attachment_image);

                    nc_attachment_image.setOnClickListener(view -> {
                        GalleryExpanderFragment fragment = GalleryExpanderFragment.getInstance(collectionResource, 0);
                        openFragment(fragment);
                    });
                } else if (notificationComment.getContentTypeId() == GlobalConstants.CONTENT_VIDEO
                        || notificationComment.getContentTypeId() == GlobalConstants.CONTENT_RECORDED) {

                    // Video rows have three states. With no thumbnail and no video URL, the
                    // processing label shows with no tap action. With a video URL but no
                    // thumbnail, the label still shows. With a thumbnail, the picture loads.
                    // getDescription must be non-null for these types.
                    if (notificationComment.getDescription().getThumbnail_url() == null
                            && notificationComment.getDescription().getVideo_url() == null
                            && notificationComment.getContentTypeId() != GlobalConstants.CONTENT_NONE) {
                        nc_attachment_image.setVisibility(View.INVISIBLE);
                        videoProcessing.setVisibility(View.VISIBLE);
                    } else if (notificationComment.getDescription().getThumbnail_url() == null) {
                        nc_attachment_image.setVisibility(View.INVISIBLE);
                        videoProcessing.setVisibility(View.VISIBLE);

                        nc_attachment_image.setOnClickListener(view -> {
                            // open video
                            if (notificationComment.getDescription().getVideo_url() != null) {
                                collectionResource.setContentUrl(notificationComment.getDescription().getVideo_url());
                                VideoFragment videoFragment = VideoFragment.getInstance(collectionResource);
                                openFragment(videoFragment);
                            } else {
                                showWarning(getString(R.string.video_not_ready));
                            }
                        });

                    } else {
                        videoProcessing.setVisibility(View.INVISIBLE);
                        nc_attachment_image.setVisibility(View.VISIBLE);
                        Glide.with(nc_attachment_image.getContext())
                                .load(notificationComment.getDescription().getThumbnail_url())
                                .fitCenter()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(), 2))
                                .into(nc_attachment_image);

                        nc_attachment_image.setOnClickListener(view -> {
                            // open video
                            if (notificationComment.getDescription().getVideo_url() != null) {
                                collectionResource.setContentUrl(notificationComment.getDescription().getVideo_url());
                                VideoFragment videoFragment = VideoFragment.getInstance(collectionResource);
                                openFragment(videoFragment);
                            } else {
                                showWarning(getString(R.string.video_not_ready));
                            }
                        });
                    }
                } else if (notificationComment.getContentTypeId() == GlobalConstants.CONTENT_ATTACHMENT) {
                    nc_attachment_image.setVisibility(View.VISIBLE);

                    // getFileMimeType and getFileExtension are both given the comment's file name.
                    // A type that StringDataHelper.isNull rejects skips the icon switch.
                    String file_name = notificationComment.getFile_name();
                    fileType = getFileMimeType(file_name);
                    String docAttachmentExtension = getFileExtension(file_name);


                    if (!StringDataHelper.isNull(fileType)) {
                        switch (fileType) {
                            case "application/vnd.ms-powerpoint":
                                nc_attachment_image.setImageResource(R.drawable.svg_file_ppt);
                                break;
                            case "application/msword":
                                nc_attachment_image.setImageResource(R.drawable.svg_file_doc);
                                break;
                            case "application/vnd.ms-excel":
                                nc_attachment_image.setImageResource(R.drawable.svg_file_xls);
                                break;
                            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                nc_attachment_image.setImageResource(R.drawable.svg_file_xlsx);
                                break;
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                nc_attachment_image.setImageResource(R.drawable.svg_file_docx);
                                break;
                            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                nc_attachment_image.setImageResource(R.drawable.svg_file_pptx);
                                break;
                            case "application/pdf":
                                nc_attachment_image.setImageResource(R.drawable.svg_file_pdf);
                                break;
                            default:
                                showWarning(getString(R.string.invalid_format));
                                break;
                        }
                    }
                    Log.d("asdfg", "Downloading: " + notificationComment.getFile_name());

                    nc_attachment_image.setOnClickListener(view -> {
                        if (notificationComment.getContentUrl() != null) {

                            // Removes the extension and its dot from the end of the name. With
                            // "report.pdf" and a 3-character extension, 10 - 4 = 6 characters are
                            // kept, giving "report".
                            collectionResource.setContentName(file_name.substring(0, file_name.length() - (docAttachmentExtension.length() + 1)));

                            // Routing is case-sensitive. "pdf", the lower-case Office extensions,
                            // and upper-case DOCX, PPT, PPTX, XLS and XLSX open a viewer, while
                            // "PDF" or "DOC" show the invalid-format warning.
                            switch (docAttachmentExtension) {
                                case "pdf":
                                    PdfFullscreenFragment fragmentPdf = PdfFullscreenFragment.getInstance(collectionResource);
                                    openFragment(fragmentPdf);
                                    break;
                                case "doc":
                                case "docx":
                                case "DOCX":
                                case "ppt":
                                case "PPT":
                                case "pptx":
                                case "PPTX":
                                case "xls":
                                case "XLS":
                                case "xlsx":
                                case "XLSX":
                                    AttachmentFullScreenFragment fragmentAttachment = AttachmentFullScreenFragment.getInstance(collectionResource, 4);
                                    openFragment(fragmentAttachment);
                                    break;
                                default:
                                    showWarning(getString(R.string.invalid_format));
                                    break;
                            }
                        } else {
                            showWarning(getString(R.string.invalid_format));
                        }
                    });
                } else if (notificationComment.getContentTypeId() == GlobalConstants.CONTENT_NONE && notificationComment.getContentUrl() == null) {
                    nc_attachment_image.setVisibility(View.GONE);
                    videoProcessing.setVisibility(View.GONE);
                }
            } else {
                nc_attachment_image.setVisibility(View.GONE);
                videoProcessing.setVisibility(View.GONE);
            }

            return itemNotificationImageCommentBinding.getRoot();
        }

    }

}
