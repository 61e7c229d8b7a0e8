/*
 * Lets a user write a forum post for one event, with a title, a body and an attachment that is an
 * image, a video or a PDF. Tapping the upload button opens a bottom sheet, whose choices launch
 * chooser intents, and onActivityResult checks the result and stores a single multipart part in
 * the list for that kind. createForumPost validates the text and takes the first non-null list in
 * the order image, video, document, or sends a text-only post when none is set. A video is first
 * uploaded through VimeoVideoUploader, and the post then carries the returned id instead of the
 * file. After a successful post the event is fetched again, a snackbar confirms it, and the
 * fragment navigates back.
 */
package com.ralnevan.acto.ui.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentEventForumPostCreateBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.ralnevan.acto.util.offline.FileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The toolbar, session timing fields and showWarning come from BaseDeepFragment, and onPause
 * reports the time spent on this screen through those fields.
 */
public class EventForumPostCreateFragment extends BaseDeepFragment {
    /**
     * Media type given to every text part built by createPartFromString, so title, body, event id
     * and vimeo id travel as form fields beside any file part.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    EventsViewModel eventsViewModel;
    private FragmentEventForumPostCreateBinding binding;
    private View mView;
    private int eventID;
    /**
     * Each list is null until a pick of that kind passes validation, and is then replaced by a new
     * one-element list. Nothing here sets a list back to null, so once an image has been added the
     * image branch of createForumPost is taken even if a video or document was picked later.
     */
    private List<MultipartBody.Part> imageAttachmentFile, docsAttachmentFile, videoAttachmentFile;
    boolean hidden = true;
    /**
     * emptyFile is the file that attachImagePressed creates for a camera capture, and
     * onActivityResult reads the captured image back from it.
     */
    private File emptyFile, temDocFile;
    /**
     * Set by the video branch of onActivityResult. The video path of createForumPost reads its
     * absolute path for the Vimeo upload.
     */
    private File videoFile;
    /**
     * The three request codes route each chooser result to its branch in onActivityResult.
     */
    private static final int GET_DOC_REQUEST_CODE = 1;
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    /**
     * A new dialog is built for each submission. It can't be cancelled by the user, and only the
     * success and error observers close it.
     */
    private ProgressDialog progressDialog;



    /**
     * The event id is stored under "event_id", the key onCreateView reads back. requireArguments
     * throws if the fragment was made without an arguments bundle. With a bundle that lacks the
     * key, getInt yields 0.
     */
    public static EventForumPostCreateFragment getInstance(int eventId) {
        Bundle bundle = new Bundle();
        bundle.putInt("event_id", eventId);
        EventForumPostCreateFragment fragment = new EventForumPostCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_forum_post_create);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives until onDestroyView sets it to null, and the snackbar callbacks check
        // for that before using it.
        binding = FragmentEventForumPostCreateBinding.inflate(inflater, container, false);
        mView = binding.getRoot();
        showActionBar();
        // Scoped to this fragment, so the view model and the LiveData it returns outlive a view
        // recreation.
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        eventID = requireArguments().getInt("event_id");

        // Focuses the title field and forces the soft keyboard open, so the user can type at once.
        binding.editTextPostTitle.requestFocus();
        binding.editTextPostTitle.setShowSoftInputOnFocus(true);
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


        // The casts require the button background to be a LayerDrawable whose layer 0 is a
        // GradientDrawable. Any other background makes the view fail to build with a
        // ClassCastException.
        Drawable drawableCreate = binding.btnCreateForumPost.getBackground();
        LayerDrawable iconBackgroundCreate = (LayerDrawable) drawableCreate;
        // first layer of the button background takes the theme color
        GradientDrawable iconItemCreate = (GradientDrawable) iconBackgroundCreate.getDrawable(0);
        iconItemCreate.setColor(UserManagement.getThemeColor(binding.btnCreateForumPost.getContext()));
        binding.btnCreateForumPost.setOnClickListener(v -> {


            createForumPost();


        });

        Drawable drawableCreateFile = binding.btnUploadPostFile.getBackground();
        LayerDrawable iconBackgroundCreateFile = (LayerDrawable) drawableCreateFile;
        // first layer of the button background takes the theme color
        GradientDrawable iconItemCreateFile = (GradientDrawable) iconBackgroundCreateFile.getDrawable(0);
        iconItemCreateFile.setColor(UserManagement.getThemeColor(binding.btnUploadPostFile.getContext()));


        // Opens the attachment sheet. Its choices lead to onActivityResult through the request
        // codes.
        binding.btnUploadPostFile.setOnClickListener(v -> showFileUploadDialog());

        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves any earlier attachment list
        // untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Holds the content URI of a gallery or picker result. Camera results don't use it.
        Uri imageUri = null;
        if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {//For images
            try {
                // The list is replaced only after the pick passes validation, so a failed pick
                // leaves it as it was.
                boolean isCamera = false;
                // A null intent, an intent without a data URI, or an image-capture action means a
                // camera app wrote to emptyFile. Any other result is a gallery pick with a content
                // URI in getData.
                if (data == null || data.getData() == null) {
                    isCamera = true;
                } else {
                    String action = data.getAction();
                    if (action != null) {
                        isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }
                File f;
                if (isCamera) {
                    f = emptyFile;
                    StringDataHelper.addPhotoToGallery(emptyFile, requireActivity());
                } else {
                    imageUri = data.getData();
                    f = new File(StringDataHelper.getRealPathFromURI(requireContext(), imageUri));
                }

                // The extension is the text after the last dot, but only when that dot isn't the
                // first character. For "IMG_1.jpg" idx is 5 and ext is "jpg". For ".jpg" or
                // "photo" ext is empty.
                String filePath = f.getName();
                String ext;
                int idx = filePath.lastIndexOf('.');
                if (idx > 0) {
                    ext = filePath.substring(idx + 1);
                } else {
                    ext = "";
                }
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if ((f == null) || (mimeType == null)) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.error_file_selection)).show();

                    return;
                } else {
                    // A fresh list replaces any earlier image, so size() is always 1 and the label
                    // reads "1" followed by the image-added text.
                    imageAttachmentFile = new ArrayList<>();
                    imageAttachmentFile.add(MultipartBody.Part.createFormData(
                            "attachments[]", f.getName(),
                            RequestBody.create(MediaType.parse("image/*"), f)));
                    binding.txtUploadedFile.setText(imageAttachmentFile.size() + " " + getString(R.string.image_added));
                }

            } catch (Exception ex) {
                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.camera_app_error)).show();

                return;
            }
        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {//FOR VIDEOS
            try {
                // A null intent counts as a camera recording. With an intent, only the
                // video-capture action counts as one, and anything else is a gallery pick.
                boolean isCamera = false;
                if (data != null) {
                    String action = data.getAction();
                    if (action != null) {
                        isCamera = action.equals(MediaStore.ACTION_VIDEO_CAPTURE);
                    }
                } else {
                    isCamera = true;
                }
                // A recorded video is read from the URI the camera app returns.
                if (isCamera) {
                    // Both branches resolve a file path through getVideoRealPathFromURI. Only a
                    // camera recording is also added to the gallery.
                    videoFile = new File(StringDataHelper.getVideoRealPathFromURI(requireContext(), data.getData()));
                    StringDataHelper.addPhotoToGallery(videoFile, requireActivity());
                } else {
                    imageUri = data.getData();
                    videoFile = new File(StringDataHelper.getVideoRealPathFromURI(requireContext(), imageUri));
                }
                // Same extension rule as the image branch. For "clip.mp4" ext is "mp4". A file
                // with no known extension is rejected.
                String filePath = videoFile.getName();
                String ext;
                int idx = filePath.lastIndexOf('.');
                if (idx > 0) {
                    ext = filePath.substring(idx + 1);
                } else {
                    ext = "";
                }
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if ((videoFile == null) || (mimeType == null)) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.error_file_selection)).show();

                    return;
                }
                videoAttachmentFile = new ArrayList<>();
                videoAttachmentFile.add(MultipartBody.Part.createFormData(
                        "attachments[]", videoFile.getName(),
                        RequestBody.create(MediaType.parse("video/*"), videoFile)));
                binding.txtUploadedFile.setText(videoAttachmentFile.size() + " " + getString(R.string.video_added));

            } catch (Exception ex) {
                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.camera_app_error)).show();

                return;
            }
        } else if (requestCode == GET_DOC_REQUEST_CODE) {//For Doc Files(.pdf)
            try {
                // Any exception in this branch, including a null intent, is caught by the outer
                // handler and only printed.
                Uri uri = data.getData();
                // When the content resolver reports no type, the pick is rejected with the
                // file-selection alert and no list is changed.
                String mimeType = requireActivity().getContentResolver().getType(uri);
                if (mimeType == null) {
                    String path = StringDataHelper.getPath(getActivity(), uri);
                    if (path != null) {
                        File file = new File(path);
                        String mFileName_temp = file.getName().toString();
                    }
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.error_file_selection)).show();
                } else {
                    uri = data.getData();
                    // The display name and byte size come from the provider's OpenableColumns. The
                    // cursor is closed once both have been read.
                    Cursor returnCursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    returnCursor.moveToFirst();
                    String mFilename = returnCursor.getString(nameIndex);

                    String size = Long.toString(returnCursor.getLong(sizeIndex));
                    returnCursor.close();
                    // files of 23 MB or more are rejected
                    if ((Integer.valueOf(size)/ (1024 * 1024))>=23) {
                        showWarningMessage(getString(R.string.file_size_warning));
                        return;
                    }
                    // The document is copied into the app's external files directory, so that a
                    // plain File can back the request body.
                    String root = requireActivity().getExternalFilesDir(null).toString();

                    int idx = mFilename.lastIndexOf('.');

                    try {
                        // getName drops any directory part of the display name, so "a/b.pdf"
                        // becomes "b.pdf". The canonical parent must then equal the canonical
                        // root, or an IOException is thrown, which is caught below and shows the
                        // selection alert.
                        File file = new File(root, new File(mFilename).getName());
                        File parentDir = file.getCanonicalFile().getParentFile();
                        if (parentDir == null || !parentDir.equals(new File(root).getCanonicalFile())) {
                            throw new IOException("Invalid file name: " + mFilename);
                        }
                        // The provider stream is copied to disk before the part is built, because
                        // RequestBody.create reads from that File when the request is sent.
                        FileUtil.copyFileStream(file, uri, getActivity());
                        docsAttachmentFile = new ArrayList<>();
                        docsAttachmentFile.add(MultipartBody.Part.createFormData(
                                "attachments[]", file.getName(),
                                RequestBody.create(MediaType.parse("application/*"), file)));
                        // The list is replaced only after the copy succeeds, so a failed copy
                        // keeps the previous document.
                        binding.txtUploadedFile.setText(docsAttachmentFile.size() + " " + getString(R.string.pdf_added));
                    } catch (Exception e) {
                        e.printStackTrace();
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                                getString(R.string.error_file_selection)).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void createForumPost() {
        String title = binding.editTextPostTitle.getText().toString();
        String body = binding.editTextPostBody.getText().toString();
        HashMap<String, RequestBody> map;

        // True only when the title holds at least one non-whitespace character. "   " trims to
        // length 0 and fails.
        boolean isTitleValid = (title != null) && (!(title.trim().length() == 0)) && (!title.equals(""));

        // The if-else chain sends exactly one kind of attachment: image first, then video, then
        // document, and otherwise the plain form map.
        if (imageAttachmentFile != null) {
            map = new HashMap<>();

            // The event id goes as a text part, so event 42 is sent as "42".
            map.put("event_id", createPartFromString(eventID + ""));
            if (!isTitleValid) {

                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_title_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();

                return;
            } else {
                map.put("title", createPartFromString(title));
            }
            // The trim check runs first. The text comes from toString on the field's text, so it
            // is never null here.
            if ((body.trim().length() == 0) || (body == null) || (body.equals(""))) {

                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_body_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();
                return;
            } else {
                map.put("body", createPartFromString(body));
            }
            //Uploading bar
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();
            // The observer is tied to the view lifecycle, and isAdded stops a detached fragment
            // from touching the dialog or resources.
            eventsViewModel.createOneForumPost(map, imageAttachmentFile).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getEventsJsonObject() != null && isAdded()) {
                    progressDialog.dismiss();
                    // After the post is created the event is fetched again, and the confirmation
                    // appears only once that fetch returns an event.
                    eventsViewModel.getOneEvent(eventID).observe(getViewLifecycleOwner(), repo1 -> {
                        if (repo1.getEvent() != null) {
                            Events event = repo1.getEvent();
                            updateSuccessful(getString(R.string.post_created_successfully), event);
                        }
                    });

                }
                // An error reported by the view model closes the dialog and shows its message.
                if (repo.getError() != null && isAdded()) {
                    progressDialog.dismiss();
                    SweetAlert.createSweetAlert(getActivity(), repo.getError());
                }
            });


        } else if (videoAttachmentFile != null) {
            System.gc();
            map = new HashMap<>();

            map.put("event_id", createPartFromString(eventID + ""));
            if (!isTitleValid) {

                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_title_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();

                return;
            } else {
                map.put("title", createPartFromString(title));
            }
            if ((body.trim().length() == 0) || (body == null) || (body.equals(""))) {

                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_body_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();
                return;
            } else {
                map.put("body", createPartFromString(body));
            }

            // Vimeo Upload Video

            VimeoVideoUploader.getInstance().uploadVideo(
                    getActivity(),
                    videoFile.getAbsolutePath(),
                    new VimeoVideoUploader.UploadListener() {
                        // Nothing is shown while the video transfers. The progress dialog appears
                        // only in onUploadComplete, when the post itself is sent.
                        @Override
                        public void onUploadStarted() {

                        }

                        // The Vimeo id is added to the same map, which already holds event_id,
                        // title and body, and the post is created with no file parts.
                        @Override
                        public void onUploadComplete(String vimeoId) {
                            map.put("vimeo_id", createPartFromString(vimeoId + ""));
                            //Uploading bar
                            progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setCancelable(false);
                            progressDialog.setIndeterminate(false);
                            progressDialog.setMessage(getString(R.string.uploading));
                            progressDialog.show();

                            // Unlike the other branches, this one observes with the fragment as
                            // owner rather than its view lifecycle, because the callback comes
                            // from the uploader.
                            eventsViewModel.createOneForumPost(map, null).observe(EventForumPostCreateFragment.this, repo -> {
                                if (repo.getEventsJsonObject() != null) {
                                    if (isAdded()) {
                                        eventsViewModel.getOneEvent(eventID).observe(EventForumPostCreateFragment.this, repo1 -> {
                                            if (repo1.getEvent() != null) {
                                                // Here the dialog closes only when the refetched
                                                // event arrives, not when the post is created.
                                                progressDialog.dismiss();
                                                Events event = repo1.getEvent();
                                                updateSuccessful(getString(R.string.post_created_successfully), event);
                                            }
                                        });
                                    }
                                } else if (repo.getError() != null && isAdded()) {
                                    progressDialog.dismiss();
                                    SweetAlert.createSweetAlert(getActivity(), repo.getError());
                                }
                            });
                        }

                        // Upload failures show an error message. No progress dialog is open at
                        // this stage, so there is nothing to close.
                        @Override
                        public void onError(String error) {
                            SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.error), error);
                        }
                    }
            );
        } else if (docsAttachmentFile != null) {
            System.gc();
            map = new HashMap<>();

            map.put("event_id", createPartFromString(eventID + ""));
            if (!isTitleValid) {

                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_title_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();

                return;
            } else {
                map.put("title", createPartFromString(title));
            }
            if ((body.trim().length() == 0) || (body == null) || (body.equals(""))) {

                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_body_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();
                return;
            } else {
                map.put("body", createPartFromString(body));
            }

            //Uploading bar
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();
            // The document part is sent just like the image part, and the dialog closes as soon as
            // creation succeeds, before the event is fetched again.
            eventsViewModel.createOneForumPost(map, docsAttachmentFile).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getEventsJsonObject() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        eventsViewModel.getOneEvent(eventID).observe(getViewLifecycleOwner(), repo1 -> {
                            if (repo1.getEvent() != null) {
                                Events event = repo1.getEvent();
                                updateSuccessful(getString(R.string.post_created_successfully), event);
                            }
                        });
                    }
                } else if (repo.getError() != null && isAdded()) {
                    progressDialog.dismiss();
                    SweetAlert.createSweetAlert(getActivity(), repo.getError());
                }
            });
        } else {
            // With no attachment the fields go as plain strings through createOneForumPostPlain
            // instead of multipart parts.
            Map<String, String> mapPlain = new HashMap<>();
            mapPlain.put("event_id", "" + eventID);
            if (!isTitleValid) {
                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_title_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();

                return;
            } else {
                mapPlain.put("title", title);
            }
            if ((body.trim().length() == 0) || (body == null) || (body.equals(""))) {
                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                        getString(R.string.event_forum_post_body_empty)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                    binding.btnCreateForumPost.setEnabled(true);
                    sweetAlertDialog.dismiss();
                }).show();
                return;
            } else {
                mapPlain.put("body", body);
            }

            //Uploading bar
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();
            eventsViewModel.createOneForumPostPlain(mapPlain).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getEventsJsonObject() != null) {
                    if (isAdded()) {
                        eventsViewModel.getOneEvent(eventID).observe(getViewLifecycleOwner(), repo1 -> {
                            if (repo1.getEvent() != null) {
                                Events event = repo1.getEvent();
                                // The dialog closes only once the refetched event is available,
                                // just before the snackbar is shown.
                                progressDialog.dismiss();
                                updateSuccessful(getString(R.string.post_created_successfully), event);
                            }
                        });
                    }
                } else if (repo.getError() != null && isAdded()) {
                    progressDialog.dismiss();
                    SweetAlert.createSweetAlert(getActivity(), repo.getError());
                }
            });


        }
        // Runs on every call that passed validation, right after the request is started rather
        // than after it completes. In the video path that is while the Vimeo upload is still
        // running.
        Events_Helper.fetchAllEvents();// Background Events Update Request

    }


    /**
     * Hides the keyboard first so it doesn't cover the sheet. Any of the three options launches
     * its picker and then dismisses the sheet.
     */
    protected void showFileUploadDialog() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editTextPostBody.getWindowToken(), 0);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(requireActivity());
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.bottom_attatch_compose_options, null);
        View.OnClickListener onClickListener = view -> {
            int id = view.getId();
            if (id == R.id.docs_attachment) {
                attachDocsPressed();
            } else if (id == R.id.image_attachment) {
                attachImagePressed();
            } else if (id == R.id.video_attachment) {
                attachVideoRecorded();
            }
            mBottomSheetDialog.dismiss();
        };
        sheetView.findViewById(R.id.docs_attachment).setOnClickListener(onClickListener);
        sheetView.findViewById(R.id.video_attachment).setOnClickListener(onClickListener);
        sheetView.findViewById(R.id.image_attachment).setOnClickListener(onClickListener);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

    }

    private void attachVideoRecorded() {
        // The chooser wraps a gallery video pick, and one explicit capture intent per camera
        // activity is added as an extra choice.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("video/*");
        galleryIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source));
        try {

            List<Intent> allIntents = new ArrayList<>();
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Each installed activity that handles video capture gets its own explicit intent,
            // aimed at it by component and package, with the same extras.
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 1800);// Recording limited to 1800 seconds
            takeVideoIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            List<ResolveInfo> listCam = requireActivity().getPackageManager().queryIntentActivities(takeVideoIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(takeVideoIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, "");
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

                allIntents.add(intent);
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        } catch (Exception ex) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.file_system_error));
        }
        // The chooser is started only when an activity can resolve it, so on a device with no
        // handler the tap does nothing.
        if (chooserIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_VIDEO_REQUEST_CODE);
        }
    }

    private void attachImagePressed() {
        // The gallery pick is the base of the chooser, and camera apps are added as initial
        // intents that write into emptyFile.
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImageIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(pickImageIntent, getString(R.string.select_source));
        try {
            // A new target file is made on every image pick. Its content URI from the app's
            // FileProvider goes to each camera app as EXTRA_OUTPUT, and onActivityResult reads the
            // capture from emptyFile.
            emptyFile = StringDataHelper.createImageFile();
            // The authority string must match a FileProvider the app declares, or getUriForFile
            // fails.
            Uri fileUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile);

            List<Intent> allIntents = new ArrayList<>();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = requireActivity().getPackageManager().queryIntentActivities(cameraIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(cameraIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                allIntents.add(intent);
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        } catch (IOException ex) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.file_system_error));
        }
        if (chooserIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    private void attachDocsPressed() {
        // Only PDFs are offered. CATEGORY_OPENABLE asks for URIs that can be opened as streams,
        // which the OpenableColumns query and the file copy rely on.
        final String[] mimeTypes = {"application/pdf"};
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // The hint is 24 × 1,048,576 = 25,165,824 bytes. The 23 MB check in onActivityResult is
        // stricter, so files between the two limits are turned away there.
        getContentIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 24L * (1024 * 1024));
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType(mimeTypes[0]);
        getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        if (getContentIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(getContentIntent, getString(R.string.choose_file)), GET_DOC_REQUEST_CODE);
        }
    }

    /**
     * Thin wrapper that passes the message to the base class's showWarning.
     */
    private void showWarningMessage(String mes) {
        showWarning(mes);
    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The snackbar drives the end of a successful post: onShown clears both fields and shows the
     * progress bar, and onDismissed hides it and navigates back.
     */
    private void updateSuccessful(String message, Events eventsDetailed) {

        Snackbar snackbar = Snackbar.make(mView, message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.GREEN);
        View sbView = snackbar.getView();
        // The snackbar_text id is the message view inside the Material Snackbar layout, restyled
        // here to larger, centred green text.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextSize(18);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextColor(Color.GREEN);
        snackbar.show();

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // The view may be destroyed before the snackbar is dismissed, and then
                // onDestroyView has set binding to null, so the callback returns without
                // navigating.
                if (binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
                requireActivity().onBackPressed();
            }

            @Override
            public void onShown(Snackbar snackbar) {
                binding.editTextPostBody.setText("");
                binding.editTextPostTitle.setText("");
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The time spent is sent with this page's id and name. The call is queued and its result
        // handled by SimpleCallbackObject, so onPause doesn't wait for it.
        BackendManager.getInstance()
                .postUserSession(getActivity(), GlobalConstants.EVENT_POST_CREATE_PAGE_ID, "Event Post Create page", timeSpent)
                .enqueue(new SimpleCallbackObject());
        // The inherited timing fields are cleared after each report, so the same interval isn't
        // sent twice.
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the runtime for garbage collection when the fragment stops.
        Runtime.getRuntime().gc();
        System.gc();
    }


    @Override
    public void onDestroyView() {
        // binding is cleared before super so that later callbacks, such as the snackbar's
        // onDismissed, see null and skip any view work.
        binding = null;
        super.onDestroyView();
    }

}
