/*
 * Shows the registration form for one event and lets the user attach one image, video or document
 * before registering or saving. onCreateView reads the event from the arguments and parses its
 * event-user JSON. If the user has already opted in, it fills the form and the attachment list. It
 * then wires the buttons. The attach methods launch pickers, and onActivityResult turns the chosen
 * file into one multipart part held in at most one of three lists. registerForEvent picks a send
 * path by which list is set, posts through EventsViewModel, refreshes all events and opens
 * EventAgendaFragment on success.
 */
package com.ralnevan.acto.ui.events;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.data.models.EventUsers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentEventRegisterDetailBinding;
import com.ralnevan.acto.databinding.ItemForumCommentUpdateBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.ralnevan.acto.util.offline.FileUtil;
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
 * Fragment whose state lives in the fields below: the parsed event, the attachment lists filled by
 * onActivityResult, and the event-user id that every post and delete call targets.
 */
public class EventDetailRegisterFragment extends BaseDeepFragment {
    /**
     * Request codes that onActivityResult uses to tell the three pickers apart; each attach method
     * starts its chooser with its own code.
     */
    private static final int GET_DOC_REQUEST_CODE = 1;
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    private Events event;
    private EventsViewModel eventsViewModel;
    private View mView;
    private FragmentEventRegisterDetailBinding binding;
    private String fragmentName;
    /**
     * Path of the last accepted video, read by registerForEvent when it hands the file to
     * VimeoVideoUploader.
     */
    private File videoFile;
    /**
     * Of these three lists, at most one is non-null at a time, because each accepted pick nulls
     * the other two; registerForEvent uses that to choose its branch.
     */
    private List<MultipartBody.Part> videoAttachmentFile;
    private List<MultipartBody.Part> imageAttachmentFile;
    private List<MultipartBody.Part> docsAttachmentFile;
    /**
     * Copy of the last accepted document in the app's external files directory, deleted after a
     * successful document upload.
     */
    private File temDocFile;
    /**
     * Output file handed to camera apps by attachImagePressed and read back in onActivityResult
     * when the result came from the camera; attachVideoRecorded sets it to null.
     */
    private File emptyFile;
    private ProgressDialog progressDialog;
    /**
     * True while the attachment menu is collapsed; showFileUploadDialog flips it to choose between
     * the reveal and the hide animation.
     */
    boolean hidden = true;
    /**
     * Id of the event-user record parsed in onCreateView; it is 0 until then and identifies the
     * record that all register and save calls update.
     */
    private int eventUserID = 0;

    /**
     * 1.) Setup and construct the fragment
     **/
    public static EventDetailRegisterFragment getInstance(Events event) {
        // Stores the event as a Parcelable under "event", the key onCreateView reads back with
        // requireArguments, so the fragment can be recreated from its arguments.
        Bundle args = new Bundle();
        args.putParcelable("event", event);
        EventDetailRegisterFragment fragment = new EventDetailRegisterFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * 2.) this method sets the title of the fragment.
     **/
    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_registration_detail);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the result handlers and observers update these
        // views after onCreateView returns.
        binding = FragmentEventRegisterDetailBinding.inflate(inflater, container, false);
        mView = binding.getRoot();
        showActionBar();


         /*** 1.) Instantiate the viewModel*/
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        /** 2.) Get the event passed to the fragment***/
        event = requireArguments().getParcelable("event");
        /***3.) Here we create an object of the gson and add the eventUser object which is attached to the logged in user*/
        EventUsers registery = new Gson().fromJson(event.getEventUser(), EventUsers.class);
        /*** 4.) Here Now we check if the user is already registered for the event*/
        if (registery.getOptIN() == 1) {
            /** Here he is already registered so set the edit text for the data from the database*/
            binding.editTextRegistrDetailMessage.setText(registery.getOptInDetails());
            /** Hide the circles**/
            binding.imgFirstCicle.setVisibility(View.INVISIBLE);
            binding.imgSecondCicle.setVisibility(View.INVISIBLE);
            binding.imgThirdCicle.setVisibility(View.INVISIBLE);
            /** Change the button name to save too since he is been registered**/
            binding.btnRegister.setText(R.string.save);
            // Only a user who has already opted in gets the list of their earlier uploads; for
            // others the list keeps its layout default.
            fillAttachmentsList(registery);
        } else {
            binding.btnRegister.setText(R.string.event_register);
        }
        // Read after both branches so the id is set whether or not the user is already registered.
        eventUserID = registery.getId();
        // The button background must be a LayerDrawable whose first layer is a GradientDrawable;
        // any other drawable makes these casts throw. Only that layer is recoloured with the theme
        // colour.
        GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) binding.btnUploadFile.getBackground()).getDrawable(0);
        drawable.setColor(UserManagement.getThemeColor(binding.btnUploadFile.getContext()));
        binding.btnUploadFile.setOnClickListener(view -> showFileUploadDialog());

        //Register for the event
        GradientDrawable drawableButton = (GradientDrawable) ((LayerDrawable) binding.btnRegister.getBackground()).getDrawable(0);
        drawableButton.setColor(UserManagement.getThemeColor(binding.btnRegister.getContext()));
        binding.btnRegister.setOnClickListener(view -> registerForEvent());


        binding.videoAttachmentButton.setOnClickListener(v -> attachVideoRecorded());
        binding.imageAttachmentButton.setOnClickListener(v -> attachImagePressed());

        binding.docsAttachmentButton.setOnClickListener(view -> {
            //Pick file with document picker
            attachDocsPressed();
        });

        return mView;
    }

    /**
     * Builds the attachment list from the user's stored attachments JSON. Each element is parsed
     * on its own into FormPostAttachment. A null array hides the list, while an empty array still
     * shows it with no rows.
     */
    private void fillAttachmentsList(EventUsers registery) {
        JsonArray jsonArray = registery.getUserAttachments();
        ArrayList<EventFormPost.FormPostAttachment> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                EventFormPost.FormPostAttachment attachment = new Gson().fromJson(jsonArray.get(i), EventFormPost.FormPostAttachment.class);
                list.add(attachment);
            }
            binding.listViewAttachments.setVisibility(View.VISIBLE);
            binding.listViewAttachments.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // The adapter gets the event-user id so that its delete buttons can remove attachments
            // from this user's record.
            binding.listViewAttachments.setAdapter(new AdapterEventFiles(registery.getId(), list));
            binding.listViewAttachments.setHasFixedSize(true);
            // Each row has its own view type, so the cache of 20 views lets up to that many rows
            // be kept without rebinding.
            binding.listViewAttachments.setItemViewCacheSize(20);
            binding.listViewAttachments.setDrawingCacheEnabled(true);
            binding.listViewAttachments.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        } else {
            binding.listViewAttachments.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the attachments already stored for this registration and lets each one be deleted on
     * the server, then removed from the list.
     */
    class AdapterEventFiles extends RecyclerView.Adapter<AdapterEventFiles.ViewHolder> {

        /**
         * A copy of the id passed in, used for delete calls; it shadows the fragment's field of
         * the same name.
         */
        private int eventUserID;
        private ArrayList<EventFormPost.FormPostAttachment> listOfAttachments;

        public AdapterEventFiles(int eventUserID, ArrayList<EventFormPost.FormPostAttachment> listOfAttachments) {
            this.eventUserID = eventUserID;
            this.listOfAttachments = listOfAttachments;
        }

        @Override
        public int getItemCount() {
            return listOfAttachments.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            EventFormPost.FormPostAttachment postAttachment = listOfAttachments.get(position);
            holder.bindViews(postAttachment, position);
        }

        @Override
        public AdapterEventFiles.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the binding only to get the root view; the ViewHolder binds it again to
            // keep its own reference.
            ItemForumCommentUpdateBinding binding = ItemForumCommentUpdateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a view created for one
            // position is never reused for another.
            return position;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemForumCommentUpdateBinding itemForumCommentUpdateBinding;

            public ViewHolder(View itemView) {
                super(itemView);
                itemForumCommentUpdateBinding = ItemForumCommentUpdateBinding.bind(itemView);
            }

            @SuppressLint("SetTextI18n")
            private void bindViews(EventFormPost.FormPostAttachment item, int position) {
                String id = item.getId();
                String fileName = item.getName();
                itemForumCommentUpdateBinding.txtFileName.setText(fileName);
                // The delete click captures the id and position from bind time. The row leaves the
                // list only after the server reply carries a JSON object; any other reply leaves
                // the list as it is.
                itemForumCommentUpdateBinding.imgDelete.setOnClickListener(v -> {
                    eventsViewModel.removeEventAttachment(eventUserID, id)
                            .observe(getViewLifecycleOwner(), repo -> {
                                if (repo.getJsonObjectEvent() != null) {
                                    updateSuccessful(getString(R.string.successfully_removed));
                                    listOfAttachments.remove(position);

                                    // Refreshes the adapter that is set on the RecyclerView, then
                                    // this adapter as well, so that the rows after the removed one
                                    // are rebound with their new positions.
                                    if (binding.listViewAttachments.getAdapter() != null) {
                                        binding.listViewAttachments.getAdapter().notifyDataSetChanged();
                                    }

                                    AdapterEventFiles.this.notifyDataSetChanged();

                                }

                            });
                });
            }
        }
    }

    /**
     * Shows a long Snackbar on the fragment's root view with its text centred, 18 sp and green; it
     * is used to confirm that an attachment was removed.
     */
    private void updateSuccessful(String message) {
        Snackbar snackbar = Snackbar.make(mView, message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.GREEN);
        View snackbarView = snackbar.getView();
        // snackbar_text is the Material library's id for the Snackbar's message TextView, looked
        // up so its style can be changed.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextSize(18);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextColor(Color.GREEN);
        snackbar.show();
    }

    @SuppressLint("IntentReset")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent clipData) {
        super.onActivityResult(requestCode, resultCode, clipData);
        // A cancelled or failed picker returns no OK result and leaves all attachment state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                try {
                    File temFile = null;
                    // The result counts as a camera capture when no intent came back or its action
                    // is the capture action. The photo is then in emptyFile, which
                    // attachImagePressed must have set before starting the chooser.
                    boolean isCameraImage = clipData == null || clipData.getAction() != null && clipData.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (isCameraImage) {
                        temFile = emptyFile;
                        StringDataHelper.addPhotoToGallery(temFile, requireActivity());
                    } else {
                        //Get filepath from data
                        Uri filePathUri = clipData.getData();
                        // A gallery pick returns a content Uri, so it is resolved to a file path
                        // before a File can be built for the upload.
                        String filePath = StringDataHelper.getRealPathFromURI(requireContext(), filePathUri);
                        temFile = new File(filePath);

                    }

                    String fileName = temFile.getName();
                    String extReference = "";
                    // Extension after the last dot: "IMG_1.jpg" gives lastIndex 5 and "jpg", while
                    // a name with no dot or only a leading dot keeps "".
                    int lastIndex = fileName.lastIndexOf('.');
                    if (lastIndex > 0) {
                        extReference = fileName.substring(lastIndex + 1);
                    }

                    String mimeReference = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extReference);

                    // With "jpg", MimeTypeMap returns "image/jpeg" and the file is accepted; with
                    // "" the result is null and the error dialog is shown.
                    if (temFile != null && mimeReference != null) {
                        // The list is replaced on every accepted result, so at most one image is
                        // held and the count shows 1.
                        imageAttachmentFile = new ArrayList<>();
                        videoAttachmentFile = null;
                        docsAttachmentFile = null;
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), temFile);
                        // Every attachment kind uses the form field "attachments[]", so the server
                        // receives the same field whichever list is sent.
                        imageAttachmentFile.add(MultipartBody.Part.createFormData("attachments[]", temFile.getName(), requestFile));
                        binding.imgAttachment.setImageResource(R.drawable.notification_send_image);
                        binding.textAttachmentCount.setText(" (" + imageAttachmentFile.size() + ")");
                    } else {
                        SweetAlertDialog sweetAlert = SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection));
                        sweetAlert.show();
                    }

                } catch (Exception ex) {
                    // Any exception while resolving or reading the result, such as a null path,
                    // ends here with the camera error dialog and no attachment.
                    SweetAlertDialog sweetAlert = SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.camera_app_error));
                    sweetAlert.show();
                }
            } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
                try {
                    File temFile = null;

                    // Same camera-or-gallery test as for images, using the video capture action
                    // instead.
                    boolean isCameraImage = clipData == null || clipData.getAction() != null && clipData.getAction().equals(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (isCameraImage) {
                        temFile = emptyFile;
                        StringDataHelper.addPhotoToGallery(temFile, requireActivity());
                        // videoFile is set before the MIME check, so a rejected file still
                        // replaces the path; the list stays unchanged on rejection.
                        videoFile = temFile;
                    } else {
                        //Get filepath from data
                        Uri filePathUri = clipData.getData();
                        String filePath = StringDataHelper.getVideoRealPathFromURI(requireContext(), filePathUri);
                        temFile = new File(filePath);
                        videoFile = temFile;

                    }

                    String fileName = temFile.getName();
                    String extReference = "";
                    int lastIndex = fileName.lastIndexOf('.');
                    if (lastIndex > 0) {
                        extReference = fileName.substring(lastIndex + 1);
                    }

                    String mimeReference = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extReference);

                    if (temFile != null && mimeReference != null) {
                        videoAttachmentFile = new ArrayList<>();
                        imageAttachmentFile = null;
                        docsAttachmentFile = null;
                        // The multipart part is built so that videoAttachmentFile is non-null for
                        // registerForEvent, but that branch uploads videoFile through
                        // VimeoVideoUploader and never sends this part.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), temFile);
                        videoAttachmentFile.add(MultipartBody.Part.createFormData("attachments[]", temFile.getName(), requestFile));
                    } else {
                        SweetAlertDialog sweetAlert = SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.error_file_selection));
                        sweetAlert.show();
                        // The early returns skip the thumbnail and count update that follow the
                        // try block, so the view only changes for an accepted video.
                        return;
                    }
                } catch (Exception ex) {
                    SweetAlertDialog sweetAlert = SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.camera_app_error));
                    sweetAlert.show();
                    return;
                }

                binding.imgAttachment.setImageResource(R.drawable.notification_send_video);
                binding.textAttachmentCount.setText(" (" + videoAttachmentFile.size() + ")");
            } else if (requestCode == GET_DOC_REQUEST_CODE) {
                try {
                    Uri clipUri = clipData.getData();
                    // The document path branches on whether the content resolver can report a MIME
                    // type for the Uri. Only the typed branch builds an attachment; the untyped
                    // branch just resolves a file name.
                    if (requireActivity().getContentResolver().getType(clipUri) == null) {
                        String sfile = StringDataHelper.getPath(getActivity(), clipData.getData());
                        if (sfile != null) {
                            File file = new File(sfile);
                            String selectedDoc = file.getName();
                        }
                    } else {
                        Uri fileSelected = clipData.getData();
                        // Reads the display name and byte size the provider reports, since a
                        // content Uri gives no file path to inspect.
                        Cursor returnCursor = requireActivity().getContentResolver().query(fileSelected, null, null, null, null);
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        String fileName = new File(returnCursor.getString(nameIndex)).getName();
                        String size = Long.toString(returnCursor.getLong(sizeIndex));
                        returnCursor.close();
                        int fileSize = Integer.valueOf(size);
                        // Integer division to whole MiB: 24,117,247 bytes gives 22 and is
                        // accepted, while 24,117,248 bytes gives 23 and gets the size warning.
                        int siz = fileSize / 1048576;
                        if (siz < 23) {
                            File docFile;
                            // The document is copied into the app's external files directory so
                            // that OkHttp can stream it from a File.
                            String path = requireActivity().getExternalFilesDir(null).toString();
                            String extension = "";
                            int lastIndex = fileName.lastIndexOf('.');
                            if (lastIndex > 0) {
                                extension = fileName.substring(lastIndex + 1);
                            }
                            try {
                                docFile = new File(path + "/" + fileName);
                                // A display name such as "../x.pdf" resolves outside the target
                                // directory, fails this prefix test and is rejected with the
                                // selection error before anything is copied.
                                if (!docFile.getCanonicalPath().startsWith(new File(path).getCanonicalPath() + File.separator)) {
                                    throw new IOException("Invalid file name: " + fileName);
                                }
                                FileUtil.copyFileStream(docFile, fileSelected, getActivity());
                                // Any other extension shows a warning and attaches nothing.
                                // Matching is case sensitive: "PDF" passes but "DOCX" warns.
                                switch (extension) {
                                    case "pdf":
                                    case "PDF":
                                    case "doc":
                                    case "docx":
                                    case "xls":
                                    case "xlsx":
                                    case "ppt":
                                    case "pptx":
                                        break;
                                    default:
                                        showWarning(getString(R.string.invalid_format));
                                        return;
                                }
                                // The other two lists are cleared so that registerForEvent sends
                                // only this document.
                                docsAttachmentFile = new ArrayList<>();
                                imageAttachmentFile = null;
                                videoAttachmentFile = null;
                                temDocFile = docFile;
                                RequestBody requestFile = RequestBody.create(MediaType.parse("application/*"), docFile);
                                docsAttachmentFile.add(MultipartBody.Part.createFormData("attachments[]", fileName, requestFile));
                            } catch (Exception e) {
                                e.printStackTrace();
                                showWarning(getString(R.string.error_file_selection));
                            }
                        } else {
                            showWarning(getString(R.string.file_size_warning));
                        }
                    }
                } catch (Exception e) {
                    // Errors outside the inner try, such as a null cursor, are only logged; no
                    // dialog is shown.
                    e.printStackTrace();
                }
                // The icon and count change only while a document list is set; a failed pick
                // leaves any earlier document in place.
                if (docsAttachmentFile != null) {
                    binding.imgAttachment.setImageResource(R.drawable.notification_attachment_docs);
                    binding.textAttachmentCount.setText(" (" + docsAttachmentFile.size() + ")");
                }
            }
        }
    }

    /** 7.) Register for the event**/

    protected void registerForEvent() {
        // The message is read once here and reused by every branch, including the video callback
        // that runs after the upload finishes.
        String message = binding.editTextRegistrDetailMessage.getText().toString();
        /** Here we check if the user has added any file form the file explorer.*/
        Map<String, RequestBody> multipartMap = new HashMap<>();
        // Only one kind of attachment is sent, checked in this order: image, then video, then
        // document, then none. Accepting a pick clears the lists of the other kinds.
        if (imageAttachmentFile != null) {
            // The image branch blocks input with a non-cancelable progress dialog, which the
            // observer dismisses on success or on error.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();
            RequestBody optDetails = createPartFromString(message);
            multipartMap.put("opt_in_details", optDetails);
            // The multipart fields match the plain path, plus "_method" PATCH; the form fields use
            // createPartFromString so they travel as parts next to the file.
            RequestBody optIn = createPartFromString("1");
            multipartMap.put("opt_in", optIn);
            RequestBody method = createPartFromString("PATCH");
            multipartMap.put("_method", method);
            eventsViewModel.postEventFiles(eventUserID, multipartMap, imageAttachmentFile)
                    .observe(getViewLifecycleOwner(), repo -> {
                        if (repo.getJsonObjectEvent() != null) {
                            /*** Once the user has registered so again fetch all the events including the fresh event which he just registered**/
                            Events_Helper.fetchAllEvents();
                            // The isAdded checks stop dialogs and navigation once the fragment has
                            // left its activity before the reply arrives.
                            if (isAdded()) {
                                progressDialog.dismiss();
                                openFragment(EventAgendaFragment.getInstance(event));
                            }
                        } else if (repo.getError() != null) {
                            if (isAdded()) {
                                progressDialog.dismiss();
                                SweetAlert.createSweetAlert(getActivity(), repo.getError());
                            }
                        }
                    });
        } else if (videoAttachmentFile != null) {
            // Video branch: the file is first uploaded by VimeoVideoUploader, and only its
            // returned id is then sent to the backend.
            System.gc();
            VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(), new VimeoVideoUploader.UploadListener() {
                @Override
                public void onUploadStarted() {
                }

                @Override
                public void onUploadComplete(String vimeoID) {
                    // Plain string fields are enough here because no file goes to the backend; the
                    // video is referred to only by vimeo_id.
                    Map<String, String> multipartMap = new HashMap<>();
                    multipartMap.put("opt_in", "1");
                    multipartMap.put("_method", "PATCH");
                    multipartMap.put("vimeo_id", vimeoID);
                    // A message of spaces such as "   " trims to length 0, so opt_in_details is
                    // left out rather than sent blank.
                    if (message.trim().length() == 0 || message == null || message.equals("")) {
                        //Don't send a post message
                    } else {
                        multipartMap.put("opt_in_details", message);
                    }
                    eventsViewModel.postEventPostPlain(eventUserID, multipartMap)
                            .observe(EventDetailRegisterFragment.this, repo -> {
                                if (repo.getJsonObjectEvent() != null) {
                                    Events_Helper.fetchAllEvents();
                                    if (isAdded()) {
                                        openFragment(EventAgendaFragment.getInstance(event));
                                    }
                                } else if (repo.getError() != null) {
                                    if (isAdded()) {
                                        SweetAlert.createSweetAlert(getActivity(), repo.getError());
                                    }
                                }
                            });
                }

                @Override
                public void onError(String msg) {
                    if (isAdded()) {
                        // Upload errors from the uploader are shown with its message; no
                        // registration call is made.
                        SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.error), msg);
                    }
                }
            });


        } else if (docsAttachmentFile != null) {
            // Document branch: the same PATCH multipart call as for images, and the local copy is
            // removed once the upload succeeds.
            System.gc();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.uploading));
            progressDialog.show();
            RequestBody optDetails = createPartFromString(message);
            multipartMap.put("opt_in_details", optDetails);
            RequestBody optIn = createPartFromString("1");
            multipartMap.put("opt_in", optIn);
            RequestBody method = createPartFromString("PATCH");
            multipartMap.put("_method", method);
            eventsViewModel.postEventFiles(eventUserID, multipartMap, docsAttachmentFile)
                    .observe(getViewLifecycleOwner(), repo -> {
                        if (repo.getJsonObjectEvent() != null) {
                            Events_Helper.fetchAllEvents();
                            if (isAdded()) {
                                progressDialog.dismiss();
                                // Deletes the copy before leaving the screen, so each accepted
                                // document copy lasts only until a successful upload.
                                deleteDocFile();
                                openFragment(EventAgendaFragment.getInstance(event));
                            }
                        } else if (repo.getError() != null) {
                            if (isAdded()) {
                                progressDialog.dismiss();
                                SweetAlert.createSweetAlert(getActivity(), repo.getError());
                            }
                        }
                    });
        } else {
            // No attachment: a plain string map with opt_in and, when not blank, the message.
            // Unlike the other branches, this one sends no "_method" field.
            Map<String, String> plainMap = new HashMap<>();
            plainMap.put("opt_in", "1");
            if (message.trim().length() == 0 || message == null || message.equals("")) {
                //Don't send a post message
            } else {
                plainMap.put("opt_in_details", message);
            }
            eventsViewModel.postEventPostPlain(eventUserID, plainMap)
                    .observe(getViewLifecycleOwner(), repo -> {
                        if (repo.getJsonObjectEvent() != null) {
                            Events_Helper.fetchAllEvents();
                            if (isAdded()) {
                                openFragment(EventAgendaFragment.getInstance(event));
                            }
                        } else if (repo.getError() != null) {
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(), repo.getError());
                            }
                        }
                    });


        }

    }

    /**
     * Toggles the attachment menu with a circular reveal: it grows from radius 0 when hidden and
     * shrinks to 0 when shown. The hidden flag is only set back to true when the hide animation
     * ends.
     */
    protected void showFileUploadDialog() {
        //get the origin for the clipping circle
        int cx = binding.revealItems.getLeft() + binding.revealItems.getRight();
        int cy = binding.revealItems.getTop();

        //get the final radius for the clipping circle
        int finalRadius = Math.max(binding.revealItems.getWidth(), binding.revealItems.getHeight());

        if (hidden) {
            //create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.revealItems, cx, cy, 0, finalRadius);
            //make the view visible and start the animation
            binding.revealItems.setVisibility(View.VISIBLE);
            anim.start();
            hidden = false;


        } else {
            //create the animator for this view (the end radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.revealItems, cx, cy, finalRadius, 0);
            //Make the view gone after the animator ends

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE is applied after the shrink finishes; setting it earlier would cut the
                    // animation off at once.
                    binding.revealItems.setVisibility(View.GONE);
                    hidden = true;
                }
            });

            anim.start();
        }

    }


    /**
     * Offers a chooser over the gallery video picker with one extra entry for each app that
     * handles video capture. The result comes back to onActivityResult under
     * CAPTURE_VIDEO_REQUEST_CODE.
     */
    protected void attachVideoRecorded() {
        Intent pickIntentt = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        pickIntentt.setType("video/*");
        pickIntentt.putExtra("android.intent.extras.CAMERA_FACING", CameraInfo.CAMERA_FACING_FRONT);

        Intent pickIntent = Intent.createChooser(pickIntentt, getString(R.string.select_source));
        // Video capture has no output file of its own, so no earlier image target is reused.
        emptyFile = null;
        //Creating an intent for video capture
        try {

            List<Intent> cameraVideoIntents = new ArrayList<>();
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at 1800 s, which is 30
            // minutes.
            final int maxDuration = 1800;

            //we will handle the returned data in onActivityResult
            videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration);
            videoIntent.putExtra("android.intent.extras.CAMERA_FACING", CameraInfo.CAMERA_FACING_FRONT);

            // Each capture app is added as its own explicit intent so that it shows up next to the
            // gallery in the chooser.
            List<ResolveInfo> listCam = requireActivity().getPackageManager().queryIntentActivities(videoIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(videoIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, "");
                intent.putExtra("android.intent.extras.CAMERA_FACING", CameraInfo.CAMERA_FACING_FRONT);
                cameraVideoIntents.add(intent);
            }

            // Chooser extra that lists the capture apps beside the pick target; on an exception
            // the chooser opens with the gallery only.
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraVideoIntents.toArray(new Parcelable[cameraVideoIntents.size()]));

        } catch (Exception ex) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error)).show();
        }
        //Only start if some application can handle our request
        if (pickIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            //starting the intent
            startActivityForResult(pickIntent, CAPTURE_VIDEO_REQUEST_CODE);
        }
        // The menu is collapsed without changing hidden, so the next tap on the upload button runs
        // the hide animation first.
        binding.revealItems.setVisibility(View.GONE);
    }

    /**
     * Like attachVideoRecorded, but it first creates an empty image file and passes its
     * FileProvider Uri to every camera app as EXTRA_OUTPUT, so a capture lands where
     * onActivityResult reads emptyFile.
     */
    protected void attachImagePressed() {
        Uri imageUri = null;
        Intent pickIntentt = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntentt.setType("image/*");
        Intent pickIntent = Intent.createChooser(pickIntentt, getString(R.string.select_source));
        //Creating an intent for image capture
        try {
            File image = StringDataHelper.createImageFile();
            emptyFile = image;
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            imageUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", image);
            List<Intent> cameraIntents = new ArrayList<>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = requireActivity().getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(intent);
            }

            // Add the camera options to the chooser.
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        } catch (IOException ex) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error)).show();
        }
        //Only start if some application can handle our request
        if (pickIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            //starting the intent
            startActivityForResult(pickIntent, CAPTURE_IMAGE_REQUEST_CODE);
        }
        binding.revealItems.setVisibility(View.GONE);
    }

    /**
     * Opens a document chooser limited to PDF through both setType and EXTRA_MIME_TYPES; the
     * result comes back under GET_DOC_REQUEST_CODE.
     */
    protected void attachDocsPressed() {
        String[] mimeTypes = {"application/pdf"};

        //Choose file from storage
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 24 * 1024 * 1024 is 25,165,824 bytes, given to the picker as a size hint;
        // onActivityResult applies its own limit of under 23 MiB.
        final long MAX_FILE_SIZE = 24 * 1024 * 1024;
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, MAX_FILE_SIZE);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeTypes[0]);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // Check if the intent can be resolved to perform the selection
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), GET_DOC_REQUEST_CODE);
        }
        binding.revealItems.setVisibility(View.GONE);
    }

    private void deleteDocFile() {
        try {
            // This deletes the copy made for the last accepted document pick.
            if (temDocFile != null && temDocFile.exists()) {
                temDocFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        // Wraps a plain value as a request body typed multipart/form-data so it can sit in the
        // part map next to the file.
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }


    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void showWarning(String message) {
        super.showWarning(message);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this page to the backend each time the fragment pauses; the
        // reply is handled by a SimpleCallbackObject.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_REGISTRATION_PAGE_ID, "Event Registration page", timeSpent)
                .enqueue(new SimpleCallbackObject());
        // Resets the inherited timing fields so the next visit is measured from zero rather than
        // added to this one.
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The binding is released with the view. Observers that touch the view use the view
        // lifecycle owner, so they stop before it is cleared.
        binding = null;
        super.onDestroyView();
    }
}
