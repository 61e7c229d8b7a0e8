/*
 * Edits an existing event forum comment: it reads the event id, post id and parceled comment from
 * the arguments, puts the comment body in the text field and lists the comment's current
 * attachments, each with its own remove action. From a bottom sheet the user can pick a new image,
 * video or document. onActivityResult turns that result into a multipart part, or a video file,
 * kept in fields. updateEventForumComment then sends the update using the first selection it finds
 * in the order image, video, document, and sends a plain text update if none is set. On success a
 * green snackbar is shown, and when it is dismissed the comments list for the same post and event
 * is opened.
 */
package com.ralnevan.acto.ui.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentEventForumCommentUpdateBinding;
import com.ralnevan.acto.databinding.ItemForumCommentUpdateBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.ralnevan.acto.util.offline.FileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EventForumCommentUpdateFragment extends BaseDeepFragment {

    /**
     * Media type given to every plain text field (body, _method, vimeo_id) that goes out with a
     * multipart update.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to choose between
     * the document, image and video handling.
     */
    private static final int GET_DOC_REQUEST_CODE = 1;
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    private int eventID;
    private int postID;
    /**
     * Taken from the parceled comment in onCreateView and used for the update, the delete and the
     * attachment removal requests.
     */
    private int commentID = 0;
    private View mView;
    private EventsViewModel eventsViewModel;
    private EventFormPost.FormPostComments forumPostComment;
    private FragmentEventForumCommentUpdateBinding binding;
    /**
     * Created in attachImagePressed before the chooser opens, and given to every camera intent as
     * EXTRA_OUTPUT; onActivityResult reads it back when the result counts as a camera capture.
     */
    private File emptyFile;
    /**
     * Set from a picked or recorded video; when no image part is set, a non-null value here makes
     * updateEventForumComment take the Vimeo upload path.
     */
    private File videoFile;
    /**
     * Local copy of the picked document inside the app's external files directory, removed by
     * deleteDocFile after a successful document update.
     */
    private File temDocFile;
    /**
     * Each attachment list is rebuilt as a new single-element list on every successful pick, so a
     * later pick of the same kind replaces the earlier one.
     */
    private List<MultipartBody.Part> imageAttachmentFile;
    private List<MultipartBody.Part> videoAttachmentFile;
    private String commentBody;
    private ProgressDialog progressDialog;
    private List<MultipartBody.Part> docsAttachmentFile;
    private boolean hidden = true;

    /**
     * Packs the ids and the comment under the keys "event_id", "post_id" and "selected_comment",
     * which onCreateView reads back through requireArguments; a fragment built without these
     * arguments fails in onCreateView.
     */
    public static EventForumCommentUpdateFragment getInstance(int eventId,
                                                              int postId,
                                                              EventFormPost.FormPostComments comment) {
        Bundle bundle = new Bundle();
        bundle.putInt("event_id", eventId);
        bundle.putInt("post_id", postId);
        bundle.putParcelable("selected_comment", comment);
        EventForumCommentUpdateFragment fragment = new EventForumCommentUpdateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_comment_update);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEventForumCommentUpdateBinding.inflate(inflater, container, false);
        mView = binding.getRoot();
        showActionBar();
        // The view model is scoped to this fragment, so its LiveData requests live only as long as
        // this screen.
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        eventID = requireArguments().getInt("event_id");
        postID = requireArguments().getInt("post_id");
        // The comment must be present in the arguments, because its id, body and attachments are
        // read right after this.
        forumPostComment = requireArguments().getParcelable("selected_comment");
        commentID = forumPostComment.getId();
        commentBody = forumPostComment.getBody();

        // Each JSON element is decoded by Gson into a FormPostAttachment in array order; an array
        // of two objects gives two rows, and an empty array gives an empty list and no rows.
        JsonArray attachments = forumPostComment.getAttachments();
        ArrayList<EventFormPost.FormPostAttachment> listOfAttachments = new ArrayList<>();

        for (int i = 0; i < attachments.size(); i++) {
            EventFormPost.FormPostAttachment postAttachment = new Gson().fromJson(attachments.get(i),
                    EventFormPost.FormPostAttachment.class);
            listOfAttachments.add(postAttachment);
        }


        binding.editTextForumCommentMessage.setText(commentBody);

        binding.listViewAttachments.setLayoutManager(
                new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The adapter gets the comment id so its remove calls target this comment, and it holds
        // this same list, which it changes in place when a row is removed.
        binding.listViewAttachments.setAdapter(
                new AdapterCommentFiles(commentID, listOfAttachments));
        binding.listViewAttachments.setHasFixedSize(true);
        binding.listViewAttachments.setItemViewCacheSize(20);
        binding.listViewAttachments.setDrawingCacheEnabled(true);
        binding.listViewAttachments.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        // The delete request is enqueued and not awaited; the success snackbar, and the navigation
        // that follows its dismissal, start right away.
        binding.btnDeleteSelectedComment.setOnClickListener(view -> {
            BackendManager.getInstance()
                    .deleteEventComment(commentID)
                    .enqueue(new SimpleCallbackObject());
            updateSuccessfull(getString(R.string.event_comment_updated), postID, eventID);
        });

        // The button background is assumed to be a LayerDrawable whose first layer is a
        // GradientDrawable; that layer is tinted with the user's theme color, and the casts throw
        // if the layout's background changes shape.
        LayerDrawable background = (LayerDrawable) binding.btnUpdateSelectedComment.getBackground();
        ((GradientDrawable) background.getDrawable(0)).setColor(
                UserManagement.getThemeColor(binding.btnUpdateSelectedComment.getContext()));
        binding.btnUpdateSelectedComment.setOnClickListener(view -> updateEventForumComment());

        // Same theme tint for the attach button, which opens the bottom sheet of attachment
        // sources.
        LayerDrawable layerDrawable = (LayerDrawable) binding.btnAdditioanlUploadFile.getBackground();
        ((GradientDrawable) layerDrawable.getDrawable(0)).setColor(
                UserManagement.getThemeColor(binding.btnAdditioanlUploadFile.getContext()));
        binding.btnAdditioanlUploadFile.setOnClickListener(view -> showFileUploadDialog());

        //keyboard popup
        binding.editTextForumCommentMessage.requestFocus();
        // Focus plus a forced toggle of the soft keyboard opens the keyboard on the comment field
        // as soon as the screen appears.
        binding.editTextForumCommentMessage.setShowSoftInputOnFocus(true);
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so any earlier selection stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                try {
                    File imgFile;
                    // A result with no Intent, or one whose action is ACTION_IMAGE_CAPTURE, counts
                    // as a camera capture written to emptyFile; any other result is read as a
                    // gallery pick with a content URI in getData.
                    boolean isCamera = (data == null || data.getAction() != null &&
                            data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE));

                    if (isCamera) {
                        imgFile = emptyFile;
                        StringDataHelper.addPhotoToGallery(imgFile, requireActivity());
                    } else {
                        Uri selectedImageUri = data.getData();
                        // The gallery URI is turned into a filesystem path by the helper; a null
                        // path makes the File constructor throw, which lands in the catch below.
                        String path = StringDataHelper.getRealPathFromURI(requireContext(),
                                selectedImageUri);
                        imgFile = new File(path);
                    }

                    // The extension is the text after the last dot: "IMG_1.jpg" gives "jpg" and a
                    // MIME type of "image/jpeg", while a name with no dot, or only a leading dot,
                    // gives "" and a null MIME type, which shows the file selection error.
                    String selectedFilePath = imgFile.getName();
                    int dot = selectedFilePath.lastIndexOf('.');
                    String extType = dot > 0 ? selectedFilePath.substring(dot + 1) : "";
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extType);

                    if (imgFile == null || mimeType == null) {
                        SweetAlert.createSweetNoImageMessage(getActivity(),
                                getString(R.string.user_error),
                                getString(R.string.error_file_selection)).show();

                    } else {
                        // The label shows the list size, which is always 1 here, followed by the
                        // localized "image added" text.
                        imageAttachmentFile = new ArrayList<>();
                        imageAttachmentFile.add(MultipartBody.Part.createFormData("attachments[]",
                                imgFile.getName(),
                                RequestBody.create(MediaType.parse("image/*"), imgFile)));
                        binding.txtUploadedFile.setText(
                                imageAttachmentFile.size() + this.getString(R.string.image_added));
                    }

                } catch (Exception e) {
                    SweetAlert.createSweetNoImageMessage(getActivity(),
                            getString(R.string.user_error),
                            getString(R.string.camera_app_error)).show();
                }

            } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
                try {
                    File vidFile;
                    boolean isCamera = (data == null || data.getAction() != null &&
                            data.getAction().equals(MediaStore.ACTION_VIDEO_CAPTURE));

                    if (isCamera) {
                        // Unlike the image branch, a recorded video is located through the URI the
                        // camera returns, so a camera result without one is rejected here.
                        if (data == null || data.getData() == null) {
                            SweetAlert.createSweetNoImageMessage(getActivity(),
                                    getString(R.string.user_error),
                                    getString(R.string.error_file_selection)).show();
                            return;
                        }
                        vidFile = new File(StringDataHelper.getVideoRealPathFromURI(
                                requireContext(), data.getData()));
                        videoFile = vidFile;
                        StringDataHelper.addPhotoToGallery(vidFile, requireActivity());
                    } else {
                        Uri selectedImageUri = data.getData();
                        String path = StringDataHelper.getVideoRealPathFromURI(requireContext(),
                                selectedImageUri);
                        vidFile = new File(path);
                        videoFile = vidFile;
                    }

                    // Same extension to MIME type check as for images, applied to the chosen video
                    // file.
                    String selectedFilePath = videoFile.getName();
                    int dot = selectedFilePath.lastIndexOf('.');
                    String extType = dot > 0 ? selectedFilePath.substring(dot + 1) : "";
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extType);

                    if (videoFile == null || mimeType == null) {
                        SweetAlert.createSweetNoImageMessage(getActivity(),
                                getString(R.string.user_error),
                                getString(R.string.error_file_selection)).show();
                    } else {
                        // The label counts this single-element list.
                        videoAttachmentFile = new ArrayList<>();
                        videoAttachmentFile.add(MultipartBody.Part.createFormData(
                                "attachments[]",
                                videoFile.getName(),
                                RequestBody.create(MediaType.parse("video/*"), videoFile)));

                        binding.txtUploadedFile.setText(
                                videoAttachmentFile.size() + getString(R.string.video_added));
                    }

                } catch (Exception e) {
                    SweetAlert.createSweetNoImageMessage(getActivity(),
                            getString(R.string.user_error),
                            getString(R.string.camera_app_error)).show();
                }

            } else if (requestCode == GET_DOC_REQUEST_CODE) {
                try {
                    // A null Intent throws here and is reported by the outer catch as a file
                    // selection error.
                    Uri currFileURI = data.getData();
                    ContentResolver cR = getActivity().getContentResolver();
                    // Only content the resolver can give a type for goes through size checking,
                    // copying and format checking.
                    if (cR.getType(currFileURI) != null) {

                        Uri uri = data.getData();
                        ContentResolver contentResolver = getActivity().
                                getContentResolver();
                        // The first row of the query gives the display name and the size in bytes;
                        // the cursor is closed once both are read.
                        Cursor cursor = contentResolver.query(uri, null, null, null,
                                null);
                        int nameIndex = cursor.getColumnIndex(
                                OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        cursor.moveToFirst();
                        String name = cursor.getString(nameIndex);
                        String sizeLong = Long.toString(cursor.getLong(sizeIndex));
                        cursor.close();
                        // Integer division gives whole mebibytes, so 24,117,247 bytes gives 22 and
                        // is accepted, while 24,117,248 bytes (23 × 1,048,576) gives 23 and is
                        // rejected; a size above Integer.MAX_VALUE makes Integer.valueOf throw
                        // into the outer catch.
                        int fileSize = Integer.valueOf(sizeLong) / (1024 * 1024);
                        int maxSize = 23;

                        if (fileSize >= maxSize) {
                            showWarning(getString(R.string.file_size_warning));
                        } else {
                            // The copy goes into the app-specific external files directory, under
                            // the picked file's display name.
                            String destinationDirectory =
                                    getActivity().
                                            getExternalFilesDir(null).toString();
                            int dot = name.lastIndexOf('.');
                            String extType = dot > 0 ? name.substring(dot + 1) : "";

                            try {
                                // resolveInDirectory strips any directory part from the display
                                // name and throws if the result would not sit directly inside the
                                // destination directory.
                                File destinationFile = resolveInDirectory(destinationDirectory,
                                        name);
                                // The URI content is copied into the local file, and temDocFile
                                // records that file so deleteDocFile can remove it after a
                                // successful upload.
                                FileUtil.copyFileStream(destinationFile, currFileURI, getActivity());

                                temDocFile = destinationFile;

                                // dot is reused as a format code: pdf maps to 0 and so on up to
                                // pptx at 6, and anything else maps to -1. The match is
                                // case-sensitive, so "REPORT.PDF" gives -1.
                                switch (extType) {
                                    case "pdf":
                                        dot = 0;
                                        break;
                                    case "doc":
                                        dot = 1;
                                        break;
                                    case "docx":
                                        dot = 2;
                                        break;
                                    case "xls":
                                        dot = 3;
                                        break;
                                    case "xlsx":
                                        dot = 4;
                                        break;
                                    case "ppt":
                                        dot = 5;
                                        break;
                                    case "pptx":
                                        dot = 6;
                                        break;
                                    default:
                                        dot = -1;
                                }

                                // Codes 0 to 6 fall through to building the part; -1 shows the
                                // invalid format warning and returns without storing an
                                // attachment.
                                switch (dot) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        break;

                                    default:
                                        showWarning(getString(R.string.invalid_format));
                                        return;
                                }

                                // The part uses the display name as its filename and replaces any
                                // earlier document part.
                                docsAttachmentFile = new ArrayList<>();
                                docsAttachmentFile.add(MultipartBody.Part.createFormData(
                                        "attachments[]",
                                        name,
                                        RequestBody.create(
                                                MediaType.parse("application/*"),
                                                destinationFile)));

                                binding.txtUploadedFile.setText(
                                        docsAttachmentFile.size() + getString(R.string.pdf_added));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        String selectedFilePath = StringDataHelper.getPath(getActivity(),
                                data.getData());
                        String name;
                        if (selectedFilePath != null) {
                            File selectedFile = new File(selectedFilePath);
                            name = selectedFile.getName();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    SweetAlert.createSweetNoImageMessage(getActivity(),
                            getString(R.string.user_error),
                            getString(R.string.error_file_selection)).show();
                }
            }
        }
    }

    /**
     * Sends at most one kind of attachment per update, checked in the order image, video,
     * document. Attachment updates send "body" and "_method" = "PATCH" as form parts next to the
     * files, and the plain update sends only a string map.
     */
    private void updateEventForumComment() {
        String commentText = binding.editTextForumCommentMessage.getText().toString();
        Map<String, RequestBody> parameters = new HashMap<>();

        if (imageAttachmentFile != null) {
            // The dialog cannot be cancelled and stays up until the response arrives; it is
            // dismissed on success only while the fragment is still added.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();

            parameters.put("body", createPartFromString(commentText));
            parameters.put("_method", createPartFromString("PATCH"));

            // Observed with the view lifecycle owner, and isAdded is checked before showing the
            // snackbar or the alert.
            eventsViewModel.updateEventComment(commentID, parameters, imageAttachmentFile)
                    .observe(getViewLifecycleOwner(), eventsRepo -> {
                        if (eventsRepo.getEventsJsonObject() != null) {
                            if (isAdded()) {
                                progressDialog.dismiss();
                                updateSuccessfull(
                                        getString(R.string.event_comment_updated),
                                        postID, eventID);
                            }
                        } else if (eventsRepo.getError() != null) {
                            progressDialog.dismiss();
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(),
                                        eventsRepo.getError());
                            }
                        }
                    });
        } else if (videoFile != null) {
            // The video path shows no progress dialog: the file is uploaded to Vimeo first, and
            // only the returned id is sent to the backend, as "vimeo_id", with a null file list.
            System.gc();
            parameters.put("body", createPartFromString(commentText));
            parameters.put("_method", createPartFromString("PATCH"));

            VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(),
                    new VimeoVideoUploader.UploadListener() {

                        @Override
                        public void onUploadComplete(String videoId) {
                            parameters.put("vimeo_id", createPartFromString(videoId));

                            // This observer uses the fragment itself as the lifecycle owner,
                            // unlike the other branches, which use getViewLifecycleOwner.
                            eventsViewModel
                                    .updateEventComment(commentID, parameters, null)
                                    .observe(EventForumCommentUpdateFragment.this, eventsRepo -> {
                                        if (eventsRepo.getEventsJsonObject() != null) {
                                            if (isAdded()) {
                                                updateSuccessfull(
                                                        getString(R.string.event_comment_updated),
                                                        postID, eventID);
                                            }
                                        } else if (eventsRepo.getError() != null) {
                                            if (isAdded()) {
                                                SweetAlert.createSweetAlert(getActivity(),
                                                        eventsRepo.getError());
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onError(String message) {
                            // A failed Vimeo upload only shows the message; the comment is not
                            // updated and videoFile stays set for another try.
                            SweetAlert.createSweetErrorMessage(getActivity(),
                                    getString(R.string.error),
                                    message);
                        }

                        @Override
                        public void onUploadStarted() {

                        }
                    });
        } else if (docsAttachmentFile != null) {
            System.gc();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();
            parameters.put("body", createPartFromString(commentText));
            parameters.put("_method", createPartFromString("PATCH"));

            // On success the local copy of the document is deleted after navigation is scheduled;
            // on error it is kept.
            eventsViewModel.updateEventComment(commentID, parameters, docsAttachmentFile)
                    .observe(getViewLifecycleOwner(), eventsRepo -> {
                        if (eventsRepo.getEventsJsonObject() != null) {
                            if (isAdded()) {
                                progressDialog.dismiss();
                                updateSuccessfull(getString(R.string.event_comment_updated),
                                        postID, eventID);
                                deleteDocFile();
                            }
                        } else if (eventsRepo.getError() != null) {
                            progressDialog.dismiss();
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(),
                                        eventsRepo.getError());
                            }
                        }
                    });
        } else { //no attachments
            // Plain update with no attachments: "body" is added only when the text is not blank,
            // so "   " trims to length 0 and the map is sent empty.
            Map<String, String> plainParams = new HashMap<>();

            if (!(commentText.trim().length() == 0 || commentText == null ||
                    commentText.equals(""))) {
                plainParams.put("body", commentText);
            }

            eventsViewModel.updateEventCommentPlain(commentID, plainParams)
                    .observe(getViewLifecycleOwner(), eventsRepo -> {
                        if (eventsRepo.getEventsJsonObject() != null) {
                            if (isAdded()) {
                                updateSuccessfull(getString(R.string.event_comment_updated),
                                        postID, eventID);
                            }
                        } else if (eventsRepo.getError() != null) {
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(),
                                        eventsRepo.getError());
                            }
                        }
                    });
        }
        // The events refresh starts right after the request is dispatched, not after its response.
        Events_Helper.fetchAllEvents();
    }

    /**
     * Hides the keyboard, then opens a bottom sheet whose three options run the document, image or
     * video picker and then close the sheet.
     */
    private void showFileUploadDialog() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editTextForumCommentMessage.getWindowToken(), 0);
        BottomSheetDialog modalBottomSheet = new BottomSheetDialog(requireActivity());
        View sheetView = requireActivity().getLayoutInflater()
                .inflate(R.layout.bottom_attatch_compose_options, null);
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.docs_attachment:
                    attachDocsPressed();
                    break;

                case R.id.image_attachment:
                    attachImagePressed();
                    break;

                case R.id.video_attachment:
                    attachVideoRecorded();
                    break;
            }
            modalBottomSheet.dismiss();
        };

        sheetView.findViewById(R.id.docs_attachment).setOnClickListener(listener);
        sheetView.findViewById(R.id.video_attachment).setOnClickListener(listener);
        sheetView.findViewById(R.id.image_attachment).setOnClickListener(listener);
        modalBottomSheet.setContentView(sheetView);
        modalBottomSheet.show();
    }

    /**
     * Builds a chooser over a gallery pick of videos, and adds one explicit ACTION_VIDEO_CAPTURE
     * intent for each camera activity the package manager reports.
     */
    private void attachVideoRecorded() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("video/*");
        pickIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        Intent chooserIntent = Intent.createChooser(pickIntent,
                getString(R.string.select_source));

        try {
            List<Intent> intentList = new ArrayList<>();
            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The recording limit is given in seconds: 30 × 60 = 1800, so thirty minutes.
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30 * 60); /* 30 mins*/
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

            List<ResolveInfo> listCam = requireActivity().getPackageManager()
                    .queryIntentActivities(cameraIntent, 0);

            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(cameraIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName,
                        res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra("output", "");
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                intentList.add(intent);
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(
                    new Parcelable[intentList.size()]));

        } catch (Exception e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.file_system_error));
        }

        // The chooser is started only when some activity can handle it; otherwise nothing happens.
        if (chooserIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Creates emptyFile first and exposes it through the FileProvider, so every camera intent in
     * the chooser writes its photo there; onActivityResult reads that file when the result looks
     * like a camera capture.
     */
    private void attachImagePressed() {

        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(pickIntent,
                getString(R.string.select_source));

        try {
            emptyFile = StringDataHelper.createImageFile();
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException, which this catch does not handle.
            Uri outputFileUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile);

            List<Intent> intentList = new ArrayList<>();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            List<ResolveInfo> listCam = getActivity().getPackageManager()
                    .queryIntentActivities(cameraIntent, 0);

            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(cameraIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName,
                        res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intentList.add(intent);
            }

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(
                    new Parcelable[intentList.size()]));

        } catch (IOException exception) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.file_system_error));
        }

        if (chooserIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Opens a document picker asked for PDF only, while onActivityResult also accepts Office
     * extensions. The size hint is 1024 × 1024 × 24 = 25,165,824 bytes; the result handler itself
     * rejects anything of 23 whole mebibytes or more.
     */
    private void attachDocsPressed() {
        String[] mimeTypes = {
                "application/pdf"};

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) (1024 * 1024 * 24));

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeTypes[0]);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent,
                    getString(R.string.choose_file)), GET_DOC_REQUEST_CODE);
        }
    }

    /**
     * Deletes the local copy of the picked document made in onActivityResult. Any failure is
     * swallowed.
     */
    private void deleteDocFile() {
        try {
            if (temDocFile != null) {
                if (temDocFile.exists()) {
                    temDocFile.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Canonicalizes the directory and keeps only the last part of the name, so "../x.pdf" becomes
     * "x.pdf" inside the directory. A name of ".." resolves to the directory's parent, whose
     * parent is not the directory, so it throws IOException.
     */
    private File resolveInDirectory(String directory, String name) throws IOException {
        File base = new File(directory).getCanonicalFile();
        File target = new File(base, new File(name).getName()).getCanonicalFile();
        if (!base.equals(target.getParentFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Wraps a plain string as a request body typed with MULTIPART_FORM_DATA, for text fields in
     * the part map.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    // update succesfull
    private void updateSuccessfull(String message, int postID, int eventID) {
        // Shows a long green, centered 18sp snackbar. When it appears, the text field is cleared
        // and the progress bar shown; when it is dismissed, the progress bar is hidden and the
        // comments fragment for postID and eventID opens, with the fixed string passed through as
        // given.
        Snackbar snackbar = Snackbar.make(mView, message,
                Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.GREEN);
        View snackbarView = snackbar.getView();
        TextView textView =
                snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextSize(18);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextColor(Color.GREEN);
        snackbar.show();

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // After onDestroyView the binding is null, so a late dismissal returns without
                // touching views or navigating.
                if (binding == null) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                openFragment(EventForumCommentsFragment.getInstance(
                        postID,
                        "notification_video_null",
                        eventID));
            }

            @Override
            public void onShown(Snackbar snackbar) {
                binding.editTextForumCommentMessage.setText("");
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showWarning(String errorMessage) {
        super.showWarning(errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this screen to the backend, with the numeric code and the
        // screen label as given, then resets the base class's timeSpent and startTime counters.
        BackendManager.getInstance().postUserSession(this.getActivity(),
                        (byte) 20, "Event Comment Update page",
                        timeSpent).enqueue(new SimpleCallbackObject());
        timeSpent = 0;
        startTime = null;

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding before super lets late callbacks, such as the snackbar dismissal,
        // detect that the view is gone.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Lists the comment's current attachments by name, each with a delete icon that asks the
     * backend to remove that attachment and, on success, drops the row from the shared list.
     */
    class AdapterCommentFiles extends RecyclerView.Adapter<AdapterCommentFiles.ViewHolder> {
        ArrayList<EventFormPost.FormPostAttachment> listOfAttachments;
        /**
         * Copied from the constructor; every remove request in this adapter targets this comment.
         */
        private int commentID;

        public AdapterCommentFiles(int commentID,
                                   ArrayList<EventFormPost.FormPostAttachment> listOfAttachments) {
            this.commentID = commentID;
            this.listOfAttachments = listOfAttachments;
        }

        @Override
        public int getItemCount() {
            return listOfAttachments.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            EventFormPost.FormPostAttachment formPostAttachment = listOfAttachments.get(position);
            holder.bindViews(formPostAttachment, position);
        }

        @NonNull
        @Override
        public AdapterCommentFiles.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                 int viewType) {
            // The row binding is inflated here and bound again to the same root in the ViewHolder
            // constructor.
            ItemForumCommentUpdateBinding binding = ItemForumCommentUpdateBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own type, so a holder is
            // never reused for a different position.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemForumCommentUpdateBinding forumCommentUpdateBinding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                forumCommentUpdateBinding = ItemForumCommentUpdateBinding.bind(itemView);
            }

            /**
             * Captures the attachment id and the bound position in the click listener; a
             * successful removal deletes that index from the list.
             */
            private void bindViews(EventFormPost.FormPostAttachment formPostAttachment, int position) {
                String id = formPostAttachment.getId();
                String fileName = formPostAttachment.getName();
                forumCommentUpdateBinding.txtFileName.setText(fileName);
                forumCommentUpdateBinding.imgDelete.setOnClickListener(view -> {
                    eventsViewModel.removeCommentAttachment(commentID, id)
                            .observe(getViewLifecycleOwner(), eventsRepo -> {
                                if (eventsRepo.getEventsJsonObject() != null) {
                                    Snackbar snackbar = Snackbar.make(mView,
                                            getString(R.string.successfully_removed),
                                            Snackbar.LENGTH_LONG);
                                    snackbar.setActionTextColor(Color.GREEN);
                                    View snackbarView = snackbar.getView();
                                    TextView textView = snackbarView.findViewById(
                                            R.id.snackbar_text);
                                    textView.setTextSize(18);
                                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    textView.setTextColor(Color.GREEN);
                                    snackbar.show();

                                    // notifyDataSetChanged rebinds every row, so the remaining
                                    // rows get their new positions. Both notify calls reach this
                                    // same adapter, since it is the one set on
                                    // listViewAttachments.
                                    listOfAttachments.remove(position);
                                    RecyclerView.Adapter adapter =
                                            binding.listViewAttachments.getAdapter();
                                    if (adapter != null) {
                                        binding.listViewAttachments.getAdapter()
                                                .notifyDataSetChanged();
                                    }
                                    AdapterCommentFiles.this.notifyDataSetChanged();
                                }

                            });
                });
            }
        }
    }
}
