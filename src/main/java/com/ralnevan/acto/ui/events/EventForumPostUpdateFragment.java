/*
 * Lets a user edit an existing event forum post. It loads the post's title, body and attachment
 * list from the view model, lets the user delete single attachments or the whole post, and sends
 * the edited text with at most one new attachment. Attachments are picked through chooser intents
 * whose results arrive in onActivityResult, which turns the chosen file into a multipart part held
 * in one of three fields; updateForumPost later reads those fields to choose its request. Videos
 * take their own path: they are first uploaded through VimeoVideoUploader, and only the returned
 * id goes to the backend. After a successful update or delete, a green snackbar is shown and its
 * dismissal moves the user to another screen.
 */
package com.ralnevan.acto.ui.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentEventForumPostUpdateBinding;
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

/**
 * The screen is built from the arguments set in getInstance. The view binding lives from
 * onCreateView until onDestroyView sets it to null, and several async callbacks check isAdded or
 * binding before touching the UI.
 */
public class EventForumPostUpdateFragment extends BaseDeepFragment {

    /**
     * Media type given to every plain text part built by createPartFromString.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * picker returned; each code maps to one attachment kind.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    private static final int GET_DOC_REQUEST_CODE = 1;

    /**
     * Root of the binding, kept so snackbars in the success handlers and in the adapter's delete
     * callback can be anchored to it.
     */
    private View mView;

    private FragmentEventForumPostUpdateBinding binding;
    /**
     * Read from the arguments in onCreateView. postID names the post that is loaded, updated and
     * deleted; eventID is sent as event_id and used to reload the event after a delete.
     */
    private int postID, eventID;

    boolean hidden = true;

    private EventsViewModel eventsViewModel;

    private ProgressDialog progressDialog;

    /**
     * Parts ready for upload, each built in onActivityResult under the form name attachments[].
     * updateForumPost checks them in the order image list, video file, document list and sends
     * only the first one set. Each new pick of a kind replaces its list, so each list holds at
     * most one part.
     */
    private List<MultipartBody.Part> imageAttachmentFile;
    private List<MultipartBody.Part> videoAttachmentFile;
    private List<MultipartBody.Part> docsAttachmentFile;

    /**
     * File chosen by the video picker. A non-null value selects the video upload path in
     * updateForumPost, which uploads this file directly rather than sending a multipart part.
     */
    private File videoFile;
    /**
     * Empty image file created by attachImagePressed and handed to camera apps as EXTRA_OUTPUT;
     * onActivityResult reads it back when the result looks like a camera capture.
     */
    private File emptyFile;
    private File temDocFile;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_forum_post_update);
    }

    /**
     * The keys "event_id" and "post_id" must match those read in onCreateView; a missing key would
     * read back as 0 from getInt.
     */
    public static EventForumPostUpdateFragment getInstance(int eventId, int postId) {
        Bundle args = new Bundle();
        args.putInt("event_id", eventId);
        args.putInt("post_id", postId);
        EventForumPostUpdateFragment fragment = new EventForumPostUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEventForumPostUpdateBinding.inflate(inflater, container, false);
        mView = binding.getRoot();
        showActionBar();

        // The view model is scoped to this fragment, so the LiveData it returns is observed only
        // for this screen.
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);

        // requireArguments throws if the fragment was created without the bundle that getInstance
        // sets.
        Bundle bundle = requireArguments();
        eventID = bundle.getInt("event_id");
        postID = bundle.getInt("post_id");

        // Starts the async load of the post. Its observer fills the text fields when data arrives,
        // so text typed before then is overwritten.
        fillAttachmentsList();

        binding.btnDeleteSelectedPost.setOnClickListener(v -> {
            deleteSelectedPost();
        });

        // The button background must be a LayerDrawable whose first layer is a GradientDrawable,
        // or these casts throw. Only that first layer is tinted with the user's theme color.
        GradientDrawable btnUpdatePostDrawable = (GradientDrawable) ((LayerDrawable) binding.btnUpdateSelectedPost.getBackground()).getDrawable(0);
        btnUpdatePostDrawable.setColor(UserManagement.getThemeColor(binding.btnUpdateSelectedPost.getContext()));
        binding.btnUpdateSelectedPost.setOnClickListener(v -> {
            updateForumPost();
        });

        // Same layer layout and theme tint as the update button.
        GradientDrawable btnUploadFileDrawable = (GradientDrawable) ((LayerDrawable) binding.btnUploadFile.getBackground()).getDrawable(0);
        btnUploadFileDrawable.setColor(UserManagement.getThemeColor(binding.btnUploadFile.getContext()));
        binding.btnUploadFile.setOnClickListener(v -> {
            showFileUploadDialog();
        });

        // force to show keyboard
        binding.editTextPostTitle.requestFocus();
        binding.editTextPostTitle.setShowSoftInputOnFocus(true);
        // SHOW_FORCED asks the input method to open the keyboard right away, instead of waiting
        // for a tap on the focused title field.
        requireActivity().getSystemService(InputMethodManager.class).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        return mView;
    }

    /**
     * Observes the single-post request for the view's lifetime. Each emission that holds a post
     * rewrites the title and body and rebuilds the attachment adapter from scratch; an emission
     * with no post changes nothing.
     */
    private void fillAttachmentsList() {

        // get 1 post's detail from api, and fill post attachment list
        eventsViewModel.getOnePost(postID).observe(getViewLifecycleOwner(), repo -> {
            if (repo.getEventFormOnePost() != null) {
                EventFormPost.FormPostDetail post = repo.getEventFormOnePost();
                String title = post.getTittle();
                String body = post.getBody();

                binding.editTextPostTitle.setText(title);
                binding.editTextPostBody.setText(body);

                // Attachments arrive as raw JSON. Each element is mapped to FormPostAttachment
                // with Gson, which skips JSON fields the class does not declare.
                JsonArray attachmentsArray = post.getAttachments();
                ArrayList<EventFormPost.FormPostAttachment> list_attachments = new ArrayList<>();

                // A null array hides the list; an empty array still shows it, with zero rows.
                if (attachmentsArray != null) {
                    // add attachments to list
                    for (int i = 0; i < attachmentsArray.size(); i++) {
                        EventFormPost.FormPostAttachment attachment = new Gson().fromJson(attachmentsArray.get(i), EventFormPost.FormPostAttachment.class);
                        list_attachments.add(attachment);
                    }
                    binding.listViewAttachments.setVisibility(View.VISIBLE);
                    binding.listViewAttachments.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    // The adapter takes its post id from the loaded post and uses it when removing
                    // attachments.
                    binding.listViewAttachments.setAdapter(new AdapterPostFiles(post.getId(), list_attachments));
                    binding.listViewAttachments.setHasFixedSize(true);
                    // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind
                    // them.
                    binding.listViewAttachments.setItemViewCacheSize(20);
                    binding.listViewAttachments.setDrawingCacheEnabled(true);
                    binding.listViewAttachments.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                } else {
                    binding.listViewAttachments.setVisibility(View.GONE);
                }

            }
        });

    }

    // REGION | LIFE-CYCLE METHODS
    // ===========================================================================================>

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isCamera decides whether the image comes from the prepared camera output file or from a
        // path resolved from the returned URI.
        boolean isCamera = false;

        // Results other than RESULT_OK, such as a cancelled picker, match no branch and leave
        // every attachment field unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
            try {
                // The list is replaced before the file is checked. After a rejected pick it is
                // empty but not null, and updateForumPost skips the image branch.
                imageAttachmentFile = new ArrayList<>();
                Uri selectedImageUri;
                String selectedImagePath = null;

                // The camera writes into the file passed as EXTRA_OUTPUT and may return no Intent,
                // or one without a data URI. Such a result is therefore treated as a capture, and
                // emptyFile is read.
                if (data == null || data.getData() == null) {
                    isCamera = true;
                } else {
                    // Gallery picks carry a data URI; the action marks a capture only when it
                    // equals ACTION_IMAGE_CAPTURE.
                    String action = data.getAction();
                    if (action != null) {
                        isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }

                File imageFile;
                if (isCamera) {
                    imageFile = emptyFile;
                    StringDataHelper.addPhotoToGallery(emptyFile, requireActivity());
                } else { // if it's GALLERY source
                    selectedImageUri = data.getData();
                    // If the URI resolves to no path, new File(null) throws, and the catch below
                    // reports it with the camera-app error text.
                    selectedImagePath = StringDataHelper.getRealPathFromURI(requireContext(), selectedImageUri);
                    imageFile = new File(selectedImagePath);
                }
                // The MIME type comes from the name's extension. For "IMG_1.jpg", lastIndexOf
                // gives 5, the suffix is "jpg" and the map yields image/jpeg. A name with no dot,
                // or whose only dot is at index 0 such as ".jpg", gives an empty suffix and no
                // type, so the file-selection error is shown.
                String fileName = imageFile.getName();
                int i = fileName.lastIndexOf('.');
                String fileSuffix = i > 0 ? fileName.substring(i + 1) : "";
                String ftype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileSuffix);
                if (imageFile != null && ftype != null) {
                    imageAttachmentFile.add(
                            MultipartBody.Part.createFormData("attachments[]", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile))
                    );
                    binding.txtUploadedFile.setText(imageAttachmentFile.size() + " " + getString(R.string.image_added));
                } else
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection)).show();

            } catch (Exception e) {
                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.camera_app_error)).show();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
            try {
                Uri selectedVideoUri;
                String selectedVideoPath;

                // Same camera test as the image branch, keyed to ACTION_VIDEO_CAPTURE. No output
                // file was prepared for video, so both cases resolve the file through the returned
                // URI.
                if (data != null) {
                    String action = data.getAction();
                    if (action != null) {
                        isCamera = action.equals(MediaStore.ACTION_VIDEO_CAPTURE);
                    }
                } else
                    isCamera = true;

                if (isCamera) {
                    videoFile = new File(StringDataHelper.getVideoRealPathFromURI(requireContext(), data.getData()));
                    StringDataHelper.addPhotoToGallery(videoFile, requireActivity());
                } else { // if it's GALLERY source
                    selectedVideoUri = data.getData();
                    selectedVideoPath = StringDataHelper.getVideoRealPathFromURI(requireContext(), selectedVideoUri);
                    videoFile = new File(selectedVideoPath);
                }

                String fileName = videoFile.getName();
                int i = fileName.lastIndexOf('.');
                String fileSuffix = i > 0 ? fileName.substring(i + 1) : "";
                String ftype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileSuffix);
                if (videoFile != null && ftype != null) {
                    // The video list is replaced only after the file passes the check.
                    videoAttachmentFile = new ArrayList<>();
                    videoAttachmentFile.add(
                            MultipartBody.Part.createFormData("attachments[]", videoFile.getName(), RequestBody.create(MediaType.parse("video/*"), videoFile))
                    );
                    binding.txtUploadedFile.setText(videoAttachmentFile.size() + " " + getString(R.string.video_added));
                } else
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection)).show();

            } catch (Exception e) {
                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.camera_app_error)).show();
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == GET_DOC_REQUEST_CODE) {
            try {
                String fileName;
                // A document result must carry a data URI. The content resolver's reported type
                // for it selects one of the two lookups below.
                Uri file_uri = data.getData();
                String mimeType = requireActivity().getContentResolver().getType(file_uri);
                // With no reported type, only a file path and its name are resolved; no part is
                // built, so nothing is attached.
                if (mimeType == null) {
                    String docsPath = StringDataHelper.getPath(getActivity(), file_uri);
                    if (docsPath != null) {
                        File f = new File(docsPath);
                        fileName = f.getName();
                    }
                } else {
                    Uri returnUri = data.getData();
                    // Queries the provider's openable columns; after moveToFirst, the first row
                    // holds the display name and the byte size.
                    Cursor returnCursor = requireActivity().getContentResolver().query(returnUri, null, null, null, null);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    returnCursor.moveToFirst();

                    fileName = returnCursor.getString(nameIndex);

                    String strSize = Long.toString(returnCursor.getLong(sizeIndex));
                    returnCursor.close();
                    Integer sizeInBytes = Integer.valueOf(strSize);
                    // Integer division floors the size to whole MiB. 24,000,000 bytes gives 22 and
                    // is accepted, while 24,117,248 bytes (exactly 23 MiB) gives 23 and shows the
                    // size warning instead of attaching.
                    int fileSize = sizeInBytes / (1024 * 1024);
                    if (fileSize >= 23) // 23MB or more
                        showWarning(getString(R.string.file_size_warning));
                    else {
                        // The document is copied into the app's external files directory, so a
                        // File can back the upload body.
                        String docsPath = requireActivity().getExternalFilesDir(null).toString();

                        try {

                            File docsDir = new File(docsPath);
                            // getName strips any directory part of the provider's name, so
                            // "../x.pdf" becomes "x.pdf". The canonical-path check then requires
                            // the target to lie inside the directory; anything else throws before
                            // the copy.
                            fileName = new File(fileName).getName();
                            File file = new File(docsDir, fileName);
                            if (!file.getCanonicalPath().startsWith(docsDir.getCanonicalPath() + File.separator))
                                throw new IOException("Invalid file name: " + fileName);
                            // Copies the URI's content into the target file. The part is built
                            // only after the copy, so its body reads the copied bytes.
                            FileUtil.copyFileStream(file, file_uri, getActivity());
                            file = new File(docsDir, fileName);

                            // A failed check or copy goes to the inner catch and shows the
                            // file-selection error, leaving docsAttachmentFile with any earlier
                            // value.
                            docsAttachmentFile = new ArrayList<>();
                            docsAttachmentFile.add(
                                    MultipartBody.Part.createFormData("attachments[]", fileName, RequestBody.create(MediaType.parse("application/*"), file))
                            );
                            binding.txtUploadedFile.setText(docsAttachmentFile.size() + " " + getString(R.string.pdf_added));
                        } catch (Exception e) {
                            e.printStackTrace();
                            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection)).show();
                        }
                    }

                }
            } catch (Exception e) {
                // Any other failure in this branch, such as a missing URI or cursor, is only
                // logged, with no message to the user.
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletion runs in two steps: the delete request, then, on success, a fresh fetch of the
     * parent event, whose result is handed to deleteSuccessful. A response without a JSON object,
     * or an event fetch with no event, ends without feedback.
     */
    protected void deleteSelectedPost() {
        eventsViewModel.deleteForumPost(postID).observe(getViewLifecycleOwner(), repo -> {
            if (repo.getEventsJsonObject() != null) {
                eventsViewModel.getOneEvent(eventID).observe(getViewLifecycleOwner(), inRepo -> {
                    if (inRepo.getEvent() != null) {
                        Events event = inRepo.getEvent();
                        deleteSuccessful(getString(R.string.post_deleted_successfully), event);
                    }
                });
            }
        });
    }

    /**
     * Only one kind of attachment is ever sent. The first non-empty attachment wins in the order image,
     * video, document; when none is set, title and body go as a plain string map. In every branch
     * the title and the body must each contain at least one non-whitespace character, so "  " is
     * rejected.
     */
    protected void updateForumPost() {

        String title = binding.editTextPostTitle.getText().toString();
        String body = binding.editTextPostBody.getText().toString();
        HashMap<String, RequestBody> parameters = new HashMap<>();
        // The trim test covers both "" and whitespace-only titles. isTitleValid is computed once
        // and reused by every branch below.
        boolean isTitleValid = !(title == null || title.trim().length() == 0 || title.equals(""));

        // This branch shows a non-cancelable progress dialog before validating, so each early
        // return dismisses the dialog first.
        if (imageAttachmentFile != null && !imageAttachmentFile.isEmpty()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();

            // Fields travel as separate multipart text parts: event_id is the decimal text of
            // eventID, and _method carries the value PATCH as a form field.
            parameters.put("event_id", createPartFromString("" + eventID));
            parameters.put("_method", createPartFromString("PATCH"));
            if (!isTitleValid) {
                progressDialog.dismiss();
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_title_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            parameters.put("title", createPartFromString(title));
            if (body.trim().length() == 0 || body == null || body.equals("")) {
                progressDialog.dismiss();
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_body_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            parameters.put("body", createPartFromString(body));

            // The observer dismisses the dialog and reports success or the repository error only
            // while the fragment is still added.
            eventsViewModel.updateForumPost(postID, parameters, imageAttachmentFile).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getEventsJsonObject() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        updateSuccessful(getString(R.string.post_updated_successfully), postID, eventID);
                    }
                } else {
                    if (repo.getError() != null) {
                        if (isAdded()) {
                            progressDialog.dismiss();
                            SweetAlert.createSweetAlert(getActivity(), repo.getError());
                        }
                    }
                }
            });
        } else if (videoFile != null) {
            // Only a hint to the runtime; it does not guarantee that memory is freed before the
            // upload.
            System.gc();

            parameters.put("event_id", createPartFromString("" + eventID));
            parameters.put("_method", createPartFromString("PATCH"));
            if (!isTitleValid) {
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_title_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            parameters.put("title", createPartFromString(title));
            if (body.trim().length() == 0 || body == null || body.equals("")) {
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_body_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            parameters.put("body", createPartFromString(body));

            // Upload video using VimeoVideoUploader
            VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(), new VimeoVideoUploader.UploadListener() {
                @Override
                public void onUploadStarted() {
                }

                @Override
                public void onUploadComplete(String videoUri) {
                    // A successful upload adds the video's Vimeo id to the same map, beside the
                    // typed title and body.
                    parameters.put("vimeo_id", createPartFromString(videoUri));

                    // Update forum post with the Vimeo video id
                    eventsViewModel.updateForumPost(postID, parameters, null).observe(EventForumPostUpdateFragment.this, repo -> {
                        if (repo.getEventsJsonObject() != null) {
                            if (isAdded()) {
                                updateSuccessful(getString(R.string.post_updated_successfully), postID, eventID);
                            }
                        } else {
                            if (repo.getError() != null) {
                                if (isAdded())
                                    SweetAlert.createSweetAlert(getActivity(), repo.getError());
                            }
                        }
                    });
                }

                @Override
                public void onError(String errorMsg) {
                    SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.error), errorMsg);
                }
            });


        } else if (docsAttachmentFile != null) {
            System.gc();

            // Mirrors the image branch, with the same dialog, fields and checks; the copied
            // document is the only file part.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();

            parameters.put("event_id", createPartFromString("" + eventID));
            parameters.put("_method", createPartFromString("PATCH"));
            if (!isTitleValid) {
                progressDialog.dismiss();
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_title_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            parameters.put("title", createPartFromString(title));
            if (body.trim().length() == 0 || body == null || body.equals("")) {
                progressDialog.dismiss();
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_body_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            parameters.put("body", createPartFromString(body));

            eventsViewModel.updateForumPost(postID, parameters, docsAttachmentFile).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getEventsJsonObject() != null) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                        updateSuccessful(getString(R.string.post_updated_successfully), postID, eventID);
                    }
                } else {
                    if (repo.getError() != null) {
                        if (isAdded()) {
                            progressDialog.dismiss();
                            SweetAlert.createSweetAlert(getActivity(), repo.getError());
                        }
                    }
                }
            });
        } else {
            // With no attachment, title and body go as a plain string map through
            // updateForumPostPlain, without event_id or _method fields and without a progress
            // dialog.
            Map<String, String> params = new HashMap<>();
            if (!isTitleValid) {
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_title_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            params.put("title", title);
            if (body.trim().length() == 0 || body == null || body.equals("")) {
                SweetAlert
                        .createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.event_forum_post_body_empty))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            binding.btnUpdateSelectedPost.setEnabled(true);
                            sweetAlertDialog.dismiss();
                        })
                        .show();
                return;
            }
            params.put("body", body);

            eventsViewModel.updateForumPostPlain(postID, params).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getEventsJsonObject() != null) {
                    if (isAdded()) {
                        updateSuccessful(getString(R.string.post_updated_successfully), postID, eventID);
                    }
                } else {
                    if (repo.getError() != null) {
                        if (isAdded())
                            SweetAlert.createSweetAlert(getActivity(), repo.getError());
                    }
                }
            });
        }
        // Runs only after a request or upload has been started, since every validation failure
        // returns earlier; it does not wait for the update's response.
        Events_Helper.fetchAllEvents();
    }

    /**
     * The keyboard is hidden first so it does not cover the bottom sheet. Each option launches its
     * picker and then dismisses the sheet; the picked file comes back through onActivityResult.
     */
    private void showFileUploadDialog() {

        InputMethodManager imm = requireActivity().getSystemService(InputMethodManager.class);
        imm.hideSoftInputFromWindow(binding.editTextPostBody.getWindowToken(), 0);

        final BottomSheetDialog dialog = new BottomSheetDialog(requireActivity());
        View sheetView = requireActivity().getLayoutInflater().inflate(R.layout.bottom_attatch_compose_options, null);
        dialog.setContentView(sheetView);
        View.OnClickListener onClickListener =
                view -> {
                    int id = view.getId();
                    if (id == R.id.image_attachment) {
                        attachImagePressed();
                    } else if (id == R.id.video_attachment) {
                        attachVideoRecorded();
                    } else if (id == R.id.docs_attachment) {
                        attachDocsPressed();
                    }
                    dialog.dismiss();
                };
        sheetView.findViewById(R.id.docs_attachment).setOnClickListener(onClickListener);
        sheetView.findViewById(R.id.video_attachment).setOnClickListener(onClickListener);
        sheetView.findViewById(R.id.image_attachment).setOnClickListener(onClickListener);
        dialog.show();
    }

    protected void attachVideoRecorded() {
        // The gallery picker is the chooser's main intent; camera apps are added below as extra
        // initial intents.
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        galleryIntent.setType("video/*");

        // set front camera
        galleryIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

        // Create intent to present a picker to the user
        final Intent pickIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        try {
            List<Intent> cameraIntents = new ArrayList<Intent>();
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            // set duration to 30mins
            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30 * 60);
            captureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

            PackageManager pm = requireActivity().getPackageManager();
            // One explicit intent is built for each installed capture activity, so each camera app
            // appears as its own entry in the chooser.
            List<ResolveInfo> infos = pm.queryIntentActivities(captureIntent, 0);

            for (ResolveInfo resInfo : infos) {
                String packageName = resInfo.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                ComponentName comp = new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                intent.setComponent(comp);
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, "");
                // set front camera
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                cameraIntents.add(intent);
            }
            // Offer the camera apps alongside the gallery picker
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        } catch (Exception e) {
            // If building the camera list fails, the chooser below still opens, offering the
            // gallery picker alone.
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error));
        }

        // Only start the chooser if something can handle it
        if (pickIntent.resolveActivity(requireActivity().getPackageManager()) != null)
            startActivityForResult(pickIntent, CAPTURE_VIDEO_REQUEST_CODE);
    }

    protected void attachImagePressed() {

        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        galleryIntent.setType("image/*");

        final Intent pickIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        try {
            // A fresh empty file is created on each press and exposed through the FileProvider
            // authority, so camera apps can write to it; onActivityResult later reads emptyFile.
            emptyFile = StringDataHelper.createImageFile();
            Uri outputFileUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile);

            List<Intent> cameraIntents = new ArrayList<Intent>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager pm = requireActivity().getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo resInfo : infos) {
                String packageName = resInfo.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                ComponentName comp = new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                intent.setComponent(comp);
                intent.setPackage(packageName);
                // Every camera app receives the same output URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intent);
            }
            // Offer the camera apps alongside the gallery picker
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        } catch (IOException e) {
            // If the file cannot be created, no camera entries are added and only the gallery
            // picker is offered.
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error));
        }

        // Only start the chooser if something can handle it
        if (pickIntent.resolveActivity(requireActivity().getPackageManager()) != null)
            startActivityForResult(pickIntent, CAPTURE_IMAGE_REQUEST_CODE);
    }

    protected void attachDocsPressed() {
        String[] mimeTypes = {"application/pdf"}; // for document attachment ;

        Intent docsIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // limit of 24MB
        docsIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 24L * 1024 * 1024);

        // CATEGORY_OPENABLE limits results to URIs that can be opened as streams, which the copy
        // in onActivityResult needs. EXTRA_MIME_TYPES repeats the single PDF type.
        docsIntent.addCategory(Intent.CATEGORY_OPENABLE);
        docsIntent.setType(mimeTypes[0]);
        docsIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        if (docsIntent.resolveActivity(requireActivity().getPackageManager()) != null)
            startActivityForResult(Intent.createChooser(docsIntent, getString(R.string.choose_file)), GET_DOC_REQUEST_CODE);

    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        // Wraps a text value as the request body of one multipart field; it is used for event_id,
        // _method, title, body and vimeo_id.
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    @Override
    public void openFragment(Fragment fragment) {
        //Go back to previous page
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private void updateSuccessful(String msg, int postId, int eventId) {
        // Callback order matters here. onShown clears the inputs and shows the progress bar;
        // onDismissed, after the long duration, hides the bar and leaves the screen through
        // openFragment.
        Snackbar snackbar = Snackbar.make(mView, msg, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.GREEN);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextSize(18);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextColor(Color.GREEN);
        snackbar.show();
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // onDismissed can fire after onDestroyView has cleared binding, so it returns
                // early in that case.
                if (binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
                openFragment(
                        EventForumCommentsFragment.getInstance(postId, "notification_video_null", eventId)
                );
            }

            @Override
            public void onShown(Snackbar sb) {
                binding.editTextPostBody.setText("");
                binding.editTextPostTitle.setText("");
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void deleteSuccessful(String msg, Events event) {
        Snackbar snackbar = Snackbar.make(mView, msg, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.GREEN);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextSize(18);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextColor(Color.GREEN);
        snackbar.show();
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event2) {
                if (binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
                // The activity is held here: popping the comments entry below detaches this fragment.
                FragmentActivity activity = requireActivity();
                FragmentManager fm = activity.getSupportFragmentManager();
                // Reads the name of the top back-stack entry. If it is the comments screen, one
                // back press removes it before the event detail replaces the container.
                String fragmentName = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();//get the top stack fragment with name
                if (fragmentName.equalsIgnoreCase("EventForumCommentsFragment")) activity.onBackPressed();
                // The event passed in came from the refetch in deleteSelectedPost.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, EventDetailExtentionFragment.getInstance(activity.getString(R.string.event_detail_forms), event)).commit();
            }

            @Override
            public void onShown(Snackbar sb) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.editTextPostBody.setText("");
                binding.editTextPostTitle.setText("");
            }
        });
    }

    @Override
    public void showWarning(String msg) {
        // Only delegates; the document size check calls it.
        super.showWarning(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // update session and reset timer
    @Override
    public void onPause() {
        super.onPause();

        // Reports timeSpent for this page, with its page id and label, then clears the timer
        // fields so the next visit counts from zero.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_POST_UPDATE_PAGE_ID, "Event Post Update page", timeSpent)
                .enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both calls only request a collection.
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so later snackbar callbacks see null and skip view work.
        binding = null;
        super.onDestroyView();
    }

    // REGION | INNER-CLASS
    // ===========================================================================================>

    class AdapterPostFiles extends RecyclerView.Adapter<AdapterPostFiles.ViewHolder> {

        /**
         * This list is shared with the row callbacks, which remove entries from it after a
         * server-side delete.
         */
        ArrayList<EventFormPost.FormPostAttachment> listOfAttachments;
        /**
         * Post id passed to removePostAttachment; it comes from the loaded post rather than from
         * the fragment's field.
         */
        private int postID;

        public AdapterPostFiles(int postId, ArrayList<EventFormPost.FormPostAttachment> listOfAttachments) {
            this.postID = postId;
            this.listOfAttachments = listOfAttachments;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        @Override
        public int getItemCount() {
            return listOfAttachments.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindViews(listOfAttachments.get(position), position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemForumCommentUpdateBinding itemViewBinding =
                    ItemForumCommentUpdateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The holder binds the inflated root again in its constructor to keep its own binding.
            return new ViewHolder(itemViewBinding.getRoot());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemForumCommentUpdateBinding forumCommentUpdateBinding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                forumCommentUpdateBinding = ItemForumCommentUpdateBinding.bind(itemView);
            }

            /**
             * The delete listener captures the position this row was bound at and the attachment's
             * uuid.
             */
            private void bindViews(EventFormPost.FormPostAttachment attachment, final int position) {
                String attachmentUuid = attachment.getId(); // attachment uuid
                String attachmentName = attachment.getName(); // attachment name
                forumCommentUpdateBinding.txtFileName.setText(attachmentName);

                // set on delete attachment listener
                forumCommentUpdateBinding.imgDelete.setOnClickListener(view -> eventsViewModel
                        .removePostAttachment(postID, attachmentUuid)
                        .observe(getViewLifecycleOwner(), repo -> {
                            // On success, the row at the captured position is removed and the list
                            // is refreshed; a response without a JSON object leaves the list
                            // unchanged.
                            if (repo.getEventsJsonObject() != null) {
                                Snackbar snackbar = Snackbar.make(mView, getString(R.string.successfully_removed), Snackbar.LENGTH_LONG);
                                snackbar.setActionTextColor(Color.GREEN);
                                View snackbarView = snackbar.getView();
                                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                                textView.setTextSize(18);
                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                textView.setTextColor(Color.GREEN);
                                snackbar.show();

                                listOfAttachments.remove(position); // remove attachment from list
                                // getAdapter returns whichever adapter the list holds now, which
                                // is a different one if fillAttachmentsList ran again, so both
                                // adapters are notified.
                                if (binding.listViewAttachments.getAdapter() != null) { // update recycler view list
                                    binding.listViewAttachments.getAdapter().notifyDataSetChanged();
                                }
                                AdapterPostFiles.this.notifyDataSetChanged();
                            }
                        }));
            }
        }
    }
}
