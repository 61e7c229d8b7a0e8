/*
 * Shows one event forum post as the header of a comment list and lets the signed-in user add a
 * comment, with an optional image, video or PDF. The header holds the author, title, body, date
 * and the post's attachments. onCreateView wires the views, then configAttachment fills the header
 * and the list from the view model's post LiveData. A Handler reruns configComments(true) every 30
 * seconds, which fetches the post again from BackendManager and rebuilds the comment adapter. The
 * attachment sheet opens a picker, onActivityResult turns the result into a multipart part in one
 * of three lists, and sendPressed sends the first list that is set, checking image, then video,
 * then document, and otherwise sends a plain form post; postSuccessful clears that state and
 * reloads, and onPause reports the time spent on the page.
 */
package com.ralnevan.acto.ui.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.databinding.FragmentEventForumCommentsBinding;
import com.ralnevan.acto.databinding.ItemCommentAttachmentBinding;
import com.ralnevan.acto.databinding.ItemForumCommentBinding;
import com.ralnevan.acto.repository.EventsRepo;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface;
import com.ralnevan.acto.util.fileUtil.FileDownloadTask;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.ralnevan.acto.util.offline.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FileDownloadInterface so it can be passed to FileDownloadTask for PDF attachments;
 * its three callbacks are empty, so finishing, failing or progressing downloads change nothing on
 * screen.
 */
public class EventForumCommentsFragment extends BaseDeepFragment implements FileDownloadInterface {
    /**
     * Created in onCreateView and scoped to this fragment; it supplies the LiveData for loading
     * the post (getOnePost) and for sending comments (postForumComment, postForumCommentPlain).
     */
    private EventsViewModel eventsViewModel;
    /**
     * Argument key written by getInstance and read back in onCreateView; both sides must use the
     * same constant.
     */
    private static final String POST_ID = "post_id";
    /**
     * Key under which getInstance stores the imagePath argument.
     */
    private static final String NOTIFICATION_PATH = "notification_video_null";
    /**
     * Self-rescheduling refresh task; it must be removed from handler when the view or fragment is
     * destroyed, otherwise it keeps firing network calls against views that no longer exist.
     */
    private Runnable myHandlerRunnable;
    /**
     * Request code for the PDF picker, matched in onActivityResult to take the document branch.
     */
    private static final int GET_DOC_REQUEST_CODE = 1;
    /**
     * Request code for the image chooser (gallery pick or camera capture), matched in
     * onActivityResult.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Request code for the video chooser; onActivityResult uses it to fill videoFile and
     * videoAttachmentFile.
     */
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    private static final int REQUEST_CAMERA = 0;
    /**
     * Assigned in onCreateView; every view access in this class goes through it, including the
     * ListView that holds the post header.
     */
    private FragmentEventForumCommentsBinding binding;
    /**
     * Id of the shown post, from the arguments; used to fetch the post, to open the update screens
     * and as the last folder name of the local PDF path in bindViews.
     */
    private int postID;
    /**
     * Header views found in bindHeaderManually from the header layout; both configAttachment and
     * the refresh write into them.
     */
    private FrameLayout userInitials;
    private TextView txtCommentPostTittle, txtCommentPostedBy, txtCommentPostDate,
            forumPostBody, txtCommentSize, nc_from_initials;
    private List<EventFormPost.FormPostComments> formPostComments;
    private ImageView img_forum_post_user_image;
    /**
     * Most recently loaded post, set by configAttachment and by the refresh; sendPressed takes
     * forum_post_id from it, so it must be loaded before a comment can be sent.
     */
    private EventFormPost.FormPostDetail postDetail;
    /**
     * emptyFile is the camera output file created before a chooser opens, videoFile is the chosen
     * video that sendPressed uploads, and temDocFile is the local copy of the last picked PDF,
     * deleted in onDestroyView.
     */
    private File videoFile, emptyFile, temDocFile;
    /**
     * Rebuilt on every send; the image, document and plain branches show and dismiss it, the video
     * branch never shows it.
     */
    private ProgressDialog progressDialog;
    /**
     * Author of the post, parsed from the post's user JSON in configAttachment; its id decides
     * whether the post edit menu item is visible.
     */
    private EventFormPost.FormPostUser formPostUser;
    /**
     * Created in bindHeaderManually for the post's attachment strip, but CommentsAdapter.getView
     * reassigns both fields whenever a comment has attachments, so after that they refer to the
     * strip built for that comment.
     */
    private View attachmentView;
    private RecyclerView attachmentsRecyclerView;
    /**
     * Container in the post header that receives attachmentView; hidden when the post has no
     * attachments array.
     */
    private LinearLayout attachmentHeaderLayout;
    /**
     * Both lists are recreated on every load of the post, so adapters built from an earlier load
     * keep their own older list objects.
     */
    private ArrayList<EventFormPost.FormPostAttachment> listOfAttachments;
    private ArrayList<EventFormPost.FormPostComments> listOfComments;
    /**
     * At most one of these is meant to be in use per send: sendPressed checks image, then video,
     * then documents, and postSuccessful sets all three back to null; each picker result replaces
     * only its own list.
     */
    private List<MultipartBody.Part> imageAttachmentFile;
    private List<MultipartBody.Part> videoAttachmentFile;
    private List<MultipartBody.Part> docsAttachmentFile;
    /**
     * Replaced with a new adapter on every load rather than updated in place.
     */
    private CommentsAdapter mAdapter;
    /**
     * Event the post belongs to, from the arguments; passed on to the post and comment update
     * fragments.
     */
    private int eventID;
    /**
     * Content type given to each plain text part of a multipart request built by
     * createPartFromString.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Signed-in user's id, compared with each comment's author and with the post's author to
     * decide which edit controls to show.
     */
    private int userID;
    /**
     * Author id of the post, set in configAttachment and compared with userID for the post_update
     * menu item.
     */
    private int postUserID;
    /**
     * Options menu captured in onCreateOptionsMenu so that configAttachment can show or hide the
     * post_update item once the author is known.
     */
    private Menu menu;
    /**
     * Created in onCreateView on the thread that builds the view, so the refresh runs on that
     * thread's looper and may touch views.
     */
    private Handler handler;
    @Override
    public String getToolbarTitle() {
        // Toolbar title for this screen, taken from string resources.
        return getString(R.string.event_forum_comments);
    }

    /**
     * Packs the post id, image path and event id into the arguments bundle; onCreateView reads
     * POST_ID and "event_id" back, so the keys here and there must stay identical.
     */
    public static EventForumCommentsFragment getInstance(int postID, String imagePath, int eventID) {
        Bundle args = new Bundle();
        args.putInt(POST_ID, postID);
        args.putString(NOTIFICATION_PATH, imagePath);
        args.putInt("event_id", eventID);
        EventForumCommentsFragment fragment = new EventForumCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports the time spent on the page with a fixed page id and label, using a callback that
     * ignores the result, then zeroes startTime and timeSpent so the next report does not count
     * the same time again.
     */
    @Override
    public void onPause() {
        super.onPause();
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_FORUM_POST_DETAIL_PAGE_ID, "Event Comments page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent=0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The order of calls matters: binding must exist before clicks and header are wired, the
     * header views must be found before configAttachment's observer writes into them, and the view
     * model must exist before configAttachment observes it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the container supplied by the fragment manager becomes the
        // parent when the root view is returned.
        binding = FragmentEventForumCommentsBinding.inflate(inflater, null, false);
        showActionBar();
        bindViewClicks();
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        Bundle bundle = getArguments();
        // Read once per view creation; later comparisons with comment and post authors use this
        // value.
        userID = UserManagement.getUserID(requireActivity());
        // Requires the fragment to have been created through getInstance; getArguments returns
        // null otherwise and this line would throw.
        postID = bundle.getInt(POST_ID);
        eventID = bundle.getInt("event_id");
        bindHeaderManually();
        configAttachment();
        // With false nothing happens, because configComments only acts when refreshData is true;
        // the first load comes from configAttachment.
        configComments(false);
        configBottomToolbar();
        // new Handler() binds to the current thread's Looper, here the main thread, so the refresh
        // may update views directly.
        handler = new Handler();
        // The refresh re-posts itself every 30000 ms (30 s) and reloads the post and its comments
        // until onDestroyView or onDestroy removes it. Each onCreateView schedules a new instance.
        myHandlerRunnable = new Runnable() {
            @Override
            public void run() {
                configComments(true);
                handler.postDelayed(this, 30000);
            }
        };
        // The first refresh runs 30 seconds after the view is created, not immediately, since
        // configAttachment already loads the post.
        handler.postDelayed(myHandlerRunnable, 30000);
        return binding.getRoot();
    }

    /**
     * The attach button opens the bottom sheet of attachment types; the send button posts the
     * comment with whatever attachment is pending.
     */
    private void bindViewClicks() {
        binding.addNotificationAttachment.setOnClickListener(view -> showAttachmentDialog());
        binding.ncSendButton.setOnClickListener(view -> sendPressed());
    }

    // Inflates the post header of the list and keeps references to its views
    private void bindHeaderManually() {
        // Inflated without a parent so that the ListView can supply its own layout params when it
        // is added as a header row.
        View headerView = requireActivity().getLayoutInflater().inflate(R.layout.header_forum_comment, null);
        LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
        // Inflated on its own and kept apart; configAttachment adds it into attachmentHeaderLayout
        // only when the post carries an attachments array.
        attachmentView = inflater.inflate(R.layout.forum_attachment_layout, null, false);
        attachmentsRecyclerView = attachmentView.findViewById(R.id.attachmentsRecyclerView);
        userInitials = headerView.findViewById(R.id.userInitials);
        img_forum_post_user_image = headerView.findViewById(R.id.img_forum_post_user_image);
        nc_from_initials = headerView.findViewById(R.id.nc_from_initials);
        txtCommentPostTittle = headerView.findViewById(R.id.txtCommentPostTittle);
        txtCommentPostedBy = headerView.findViewById(R.id.txtCommentPostedBy);
        txtCommentPostDate = headerView.findViewById(R.id.txtCommentPostDate);
        forumPostBody = headerView.findViewById(R.id.forumPostBody);
        attachmentHeaderLayout = headerView.findViewById(R.id.attachmentHeaderLayout);

        txtCommentSize = headerView.findViewById(R.id.txtCommentSize);
        // The header is added before any adapter is set, since ListView on older platform versions
        // refuses headers added after setAdapter; later setAdapter calls keep this header.
        binding.ndListview.addHeaderView(headerView);
        formPostComments = new ArrayList<>();
    }

    /**
     * Sets the send button's state from the current text, then keeps it in sync as the text
     * changes: non-empty text enables it with no tint, empty text disables it and tints it grey
     * with SRC_IN. For example, typing "a" enables it and deleting that "a" disables it again, so
     * a comment cannot be sent with an attachment alone.
     */
    private void configBottomToolbar() {
        if (binding.notificationCommentEdit.getText().length() > 0) {
            binding.ncSendButton.setEnabled(true);
            binding.ncSendButton.getBackground().setColorFilter(null);
        } else {
            binding.ncSendButton.setEnabled(false);
            binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
        binding.notificationCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (binding.notificationCommentEdit.getText().length() > 0) {
                    binding.ncSendButton.setEnabled(true);
                    binding.ncSendButton.getBackground().setColorFilter(null);
                } else {
                    binding.ncSendButton.setEnabled(false);
                    binding.ncSendButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                }
            }
        });
    }

    /**
     * Refresh path used by the timer and by postSuccessful: fetches the post directly through
     * BackendManager, rewrites the header texts, rebuilds the comment adapter and scrolls to the
     * last comment. Unlike configAttachment it leaves the post's attachment strip and the menu
     * item untouched; failed or unsuccessful responses change nothing and the next timer tick
     * tries again.
     */
    private void configComments(boolean refreshData) {
        if (refreshData) {
            BackendManager.getInstance().getOnePost(postID).enqueue(new Callback<EventFormPost.FormPostDetail>() {
                @Override
                public void onResponse(Call<EventFormPost.FormPostDetail> call, Response<EventFormPost.FormPostDetail> response) {
                    if (response.isSuccessful()) {
                        postDetail = response.body();
                        // The post's author arrives as a JSON element and is turned into a
                        // FormPostUser with Gson on every refresh.
                        EventFormPost.FormPostUser postUser = new Gson().fromJson(postDetail.getUser(), EventFormPost.FormPostUser.class);
                        String imageUrl = postUser.getProfilePictureurl();
                        String postUserFullName = postUser.getFullName();
                        String postTittle = postDetail.getTittle();
                        String postBody = postDetail.getBody();
                        String wasPosted = postDetail.getWasPosted();

                        ImageLoader.loadImageInto(imageUrl, img_forum_post_user_image, nc_from_initials);
                        txtCommentPostedBy.setText(postUserFullName);
                        txtCommentPostTittle.setText(postTittle);
                        forumPostBody.setText(postBody);
                        txtCommentPostDate.setText(wasPosted);
                        // listOfAttachments is emptied here but only configAttachment fills it, so
                        // the header's attachment strip keeps the adapter built on the first load.
                        listOfAttachments = new ArrayList<>();
                        listOfComments = new ArrayList<>();

                        JsonArray commentsArray = postDetail.getForumPostComments();
                        // A null comments array hides the whole ListView, and with it the post
                        // header, since the header is a row of that list; nothing in this method
                        // makes it visible again.
                        if (commentsArray != null) {
                        for (int i = 0; i < commentsArray.size(); i++) {
                            EventFormPost.FormPostComments comment = new Gson().fromJson(commentsArray.get(i), EventFormPost.FormPostComments.class);
                            listOfComments.add(comment);
                        }
                        mAdapter = new CommentsAdapter(postDetail, listOfComments);
                        binding.ndListview.setAdapter(mAdapter);
                        // Positions count the header, so the last comment sits at header count
                        // plus comment count minus one; with 1 header and 5 comments that is
                        // position 5, and with no comments it is position 0, the header itself.
                        binding.ndListview.setSelection(binding.ndListview.getHeaderViewsCount() + mAdapter.getCount() - 1);
                        } else {
                            binding.ndListview.setVisibility(View.GONE);
                        }
                        // Picks the label by count: 0 uses no_comments, 1 uses one_comment filled
                        // with "1", anything larger uses comments filled with the number, for
                        // example 7 gives the comments string with 7 inserted; a format exception
                        // is only logged.
                        try {
                            if (listOfComments.size() == 0) {
                                txtCommentSize.setText(getString(R.string.no_comments));
                            } else if (listOfComments.size() == 1) {
                                txtCommentSize.setText(String.format(getString(R.string.one_comment), "1"));
                            } else {
                                // The count is passed as an int, so the comments string's
                                // placeholder must accept an integer.
                                txtCommentSize.setText(String.format(getString(R.string.comments), listOfComments.size()));
                            }

                        } catch (Exception e) {
                            Log.d("errorHappened", e.getMessage());

                        }

                    }
                }

                // Network failures are ignored; the header and list keep their current content
                // until a later refresh succeeds.
                @Override
                public void onFailure(Call<EventFormPost.FormPostDetail> call, Throwable t) {

                }
            });

        }

    }

    /**
     * List adapter for the comments below the post header; each row shows author, date, text, the
     * author's picture or initials, an attachment strip when the comment has attachments, and an
     * update button for the user's own comments.
     */
    class CommentsAdapter extends BaseAdapter {
        EventFormPost.FormPostDetail postDetail;
        ArrayList<EventFormPost.FormPostComments> listOfComments;

        public CommentsAdapter(EventFormPost.FormPostDetail postDetail, ArrayList<EventFormPost.FormPostComments> listOfComments) {
            this.postDetail = postDetail;
            this.listOfComments = listOfComments;
        }

        /**
         * Counts comments only; ListView adds the header row on top of this count itself.
         */
        @Override
        public int getCount() {
            return listOfComments.size();
        }

        /**
         * Returns the position, not the comment; callers of getItem get an Integer.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView, so the Gson parsing and
         * attachment strip setup below run each time a row comes into view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemForumCommentBinding holder = ItemForumCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            EventFormPost.FormPostComments postComment = listOfComments.get(position);
            // Each comment's author arrives as JSON and is parsed per row with Gson.
            EventFormPost.FormPostUser postUser = new Gson().fromJson(postComment.getUserObject(), EventFormPost.FormPostUser.class);
            // The row background must be a LayerDrawable whose thumbnail_foreground layer is a
            // GradientDrawable, otherwise these casts throw; that layer is recolored with the
            // user's theme color.
            LayerDrawable initialLayerDrawable = (LayerDrawable) holder.layoutCommentUserDetails.getBackground();
            GradientDrawable gradientDrawable = (GradientDrawable) initialLayerDrawable.findDrawableByLayerId(R.id.thumbnail_foreground);
            gradientDrawable.setColor(UserManagement.getThemeColor(requireActivity()));
            String wasPosted = postComment.getWasPosted();
            String fullName = postUser.getFullName();
            // This local shadows the fragment's userID field, which is why the ownership check
            // below qualifies the field with EventForumCommentsFragment.this.
            int userID = postUser.getUserID();
            String imageUrl = postUser.getProfilePictureurl();
            String body = postComment.getBody();
            holder.txtCommentPostDate.setText(wasPosted);
            holder.txtUserFullName.setText(fullName);
            holder.txtUserComment.setText(body);
            ImageLoader.loadImageInto(imageUrl, holder.imgUserProfile, holder.txtUserInitials);

            //This is to bind attachments to each comment
            JsonArray array = postComment.getAttachments();
            // Comment attachments arrive as a JSON array and are parsed one by one into
            // FormPostAttachment objects.
            ArrayList<EventFormPost.FormPostAttachment> attachmentList = new ArrayList<>();

            // size() is called without a null check, so each comment must carry an attachments
            // array, empty when it has none.
            for (int i = 0; i < array.size(); i++) {
                EventFormPost.FormPostAttachment attachment = new Gson().fromJson(array.get(i), EventFormPost.FormPostAttachment.class);
                attachmentList.add(attachment);
            }

            // Only the author of a comment sees its update button; everyone else gets it removed
            // from layout with GONE.
            if (EventForumCommentsFragment.this.userID == userID) {
                holder.layoutBtnUpdate.setVisibility(View.VISIBLE);
            } else {
                holder.layoutBtnUpdate.setVisibility(View.GONE);
            }


            // Each comment with attachments gets its own horizontal RecyclerView inflated into the
            // new row; this also reassigns the fragment's attachmentView and
            // attachmentsRecyclerView fields to this row's strip.
            if (attachmentList.size() != 0) {
                holder.attachmentHeaderLayout.setVisibility(View.VISIBLE);
                attachmentView = LayoutInflater.from(holder.getRoot().getContext()).inflate(R.layout.forum_attachment_layout, null, false);
                attachmentsRecyclerView = attachmentView.findViewById(R.id.attachmentsRecyclerView);
                attachmentsRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                attachmentsRecyclerView.setAdapter(new AdapterCommentHeader(attachmentList));
                attachmentsRecyclerView.setHasFixedSize(true);
                // Same list settings as the post's own attachment strip in configAttachment: fixed
                // size, up to 20 cached item views and a high quality drawing cache.
                attachmentsRecyclerView.setItemViewCacheSize(20);
                attachmentsRecyclerView.setDrawingCacheEnabled(true);
                attachmentsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                holder.attachmentHeaderLayout.addView(attachmentView);
            } else {
                holder.attachmentHeaderLayout.setVisibility(View.GONE);
            }

            // The update button's background must be a LayerDrawable whose first layer is a
            // GradientDrawable; that layer is tinted with the theme color.
            GradientDrawable updateDrawable = (GradientDrawable) ((LayerDrawable) holder.btnUpdateComment.getBackground()).getDrawable(0);
            updateDrawable.setColor(UserManagement.getThemeColor(holder.btnUpdateComment.getContext()));
            // Opens the comment editor with the event, the post and this row's comment object.
            holder.btnUpdateComment.setOnClickListener(view -> {
                openFragment(EventForumCommentUpdateFragment.getInstance(eventID, postID, postComment));
            });
            return holder.getRoot();
        }

        /**
         * Always reports non-empty, so with zero comments the ListView still treats the adapter as
         * having content and does not swap in an empty view.
         */
        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * this class hold adapter for diplaying attachment
     */
    class AdapterCommentHeader extends RecyclerView.Adapter<AdapterCommentHeader.ViewHolder> {
        /**
         * Shadows the fragment's field of the same name; bindViews reads this adapter's own list
         * for the "n/total" counter.
         */
        ArrayList<EventFormPost.FormPostAttachment> listOfAttachments;

        public AdapterCommentHeader(ArrayList<EventFormPost.FormPostAttachment> listOfAttachments) {
            this.listOfAttachments = listOfAttachments;
        }

        /**
         * One item per attachment in the list given to the constructor.
         */
        @Override
        public int getItemCount() {
            return listOfAttachments.size();
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterCommentHeader.ViewHolder holder, int position) {
            // Passes the position along so the tile can show its own place in the strip.
            holder.bindViews(listOfAttachments.get(position), position);
        }

        @NonNull
        @Override
        public AdapterCommentHeader.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the item layout; the ViewHolder binds it again from the root view to get
            // its own binding object.
            ItemCommentAttachmentBinding binding = ItemCommentAttachmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }

        /**
         * Returning the position makes every position its own view type, so a holder is never
         * recycled into another position and click listeners or padding set for one attachment
         * never carry over to another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemCommentAttachmentBinding itemCommentAttachmentBinding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemCommentAttachmentBinding = ItemCommentAttachmentBinding.bind(itemView);
            }

            /**
             * Sets the counter, then chooses the tile by extension: a 0-based position of 1 in a
             * list of 3 shows "2/3". PDFs get an icon and start a download, images load through
             * Glide, videos show a thumbnail or a processing image, and a null attachment hides
             * the tile; a null extension throws NullPointerException in the switch, as with any
             * switch on a String.
             */
            private void bindViews(EventFormPost.FormPostAttachment attachment, int pos) {
                if (attachment != null) {
                    String attachmentURL = attachment.getUrl();
                    String extension = attachment.getExtention();
                    int position = pos + 1;
                    itemCommentAttachmentBinding.txtAttachmentCount.setText(position + "/" + listOfAttachments.size());
                    switch (extension) {
                        case "PDF":
                        case "pdf":
                            // The 150 pixel padding on each side makes the PDF icon background
                            // smaller than the tile.
                            itemCommentAttachmentBinding.imgAttachmentBackground.setPadding(150, 150, 150, 150);
                            itemCommentAttachmentBinding.imgAttachmentBackground.setBackgroundResource(R.drawable.svg_file_pdf_new);
                            // Start downloading the PDF attachment
                            new FileDownloadTask(getActivity(), EventForumCommentsFragment.this, 1, postID, 0).execute(
                                    attachmentURL);
                            // Path under the app's private files folder, ending in the post id;
                            // tapping hands this folder and the attachment's name separately to
                            // openPdfFullscreen. A download is started every time this tile is
                            // bound.
                            String filePath = "/data/data/com.ralnevan.acto/files/ACTO/0/attachments/" + postID;
                            itemCommentAttachmentBinding.imgAttachmentBackground.setOnClickListener(view -> {
                                String filename = attachment.getName();
                                openPdfFullscreen(filePath, filename);
                            });
                            break;
                        case "jpg":
                        case "jpeg":
                        case "png":
                        case "gif":
                            // fitCenter keeps the whole image visible, RESOURCE caches the
                            // transformed result on disk, and a circular progress drawable is
                            // shown while loading.
                            Glide.with(itemCommentAttachmentBinding.imgAttachmentBackground.getContext())
                                    .load(attachmentURL)
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(),2))
                                    .into(itemCommentAttachmentBinding.imgAttachmentBackground);
                            // Tapping opens the gallery viewer for this single image URL, starting
                            // at index 0.
                            itemCommentAttachmentBinding.imgAttachmentBackground.setOnClickListener(view -> {
                                GalleryExpanderFragment fragment = GalleryExpanderFragment.getInstance(attachmentURL, 0);
                                openFragment(fragment);
                            });
                            break;
                        case "mp4":
                        case "wmv":
                        case "avi":
                        case "flv":
                        case "mov":
                            // Video URL and thumbnail are read once at bind time; a video still
                            // being processed shows the processing image and a warning on tap
                            // until a later load rebuilds the adapter with new values.
                            String videoUrl = attachment.getVideoUrl();
                            String thumbNailPath = attachment.getThumbnailPlayButton();
                            if (thumbNailPath != null) {
                                Glide.with(itemCommentAttachmentBinding.imgAttachmentBackground.getContext()).load(thumbNailPath).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(GlideImageCache.showCircularProgressDrawable(getActivity(),2)).into(itemCommentAttachmentBinding.imgAttachmentBackground);
                            } else {
                                itemCommentAttachmentBinding.imgAttachmentBackground.setImageResource(R.drawable.svg_portrait_video_porcessing);
                            }
                            itemCommentAttachmentBinding.imgAttachmentBackground.setOnClickListener(view -> {
                                if (videoUrl != null) {
                                    // VideoFragment takes a CollectionResource, so the URL is
                                    // wrapped in one before opening the player.
                                    CollectionResource collectionResource = new CollectionResource();
                                    collectionResource.setContentUrl(videoUrl);
                                    Fragment fragment = VideoFragment.getInstance(collectionResource);
                                    openFragment(fragment);
                                } else {
                                    showWarning(getString(R.string.video_not_ready));
                                }
                            });
                            break;
                        // Any other extension shows the invalid format warning while binding, and
                        // the tile keeps neither an image nor a click handler.
                        default:
                            showWarning(getString(R.string.invalid_video_format));
                    }
                } else {
                    // A null entry hides the image instead of leaving an empty tile.
                    itemCommentAttachmentBinding.imgAttachmentBackground.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Wraps a string in a multipart form-data request body
     * @param descriptionString String value of whatever was typed to be posted
     * @return RequestBody
     */
    private RequestBody createPartFromString(String descriptionString) {
        // Used by sendPressed for the forum_post_id, body and vimeo_id parts, each sent as text
        // with the multipart form-data type.
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Display on success and also reset the variables
     */
    private void postSuccessful() {
        // Long green snackbar; snackbar_text is the message TextView inside the Material Snackbar
        // layout, enlarged to 18 and centered.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), getString(R.string.successfully_posted), Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.GREEN);
        View snackBarView = snackbar.getView();
        TextView snackbarActionTextView = snackBarView.findViewById(R.id.snackbar_text);
        snackbarActionTextView.setTextSize(18);
        snackbarActionTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbarActionTextView.setTextColor(Color.GREEN);
        snackbar.show();
        // Clears the text box and the preview and drops the image, video and document parts before reloading
        // comments, so the next send starts from the plain path unless something new is picked.
        binding.notificationCommentEdit.setText("");
        binding.ndSendImage.setImageResource(0);
        binding.ndSendImage.setBackground(null);
        binding.ndSendImage.setVisibility(View.GONE);
        imageAttachmentFile = null;
        videoAttachmentFile = null;
        docsAttachmentFile = null;
        ((InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.notificationCommentEdit.getWindowToken(), 0);
        // Reloads through the refresh path, which rebuilds the list and scrolls to the last
        // comment, so the new comment comes into view.
        configComments(true);
    }


    /**
     * Builds a chooser whose main entry picks a video from the gallery and adds one extra entry
     * per camera app that handles video capture, each told to write into emptyFile. The result
     * arrives in onActivityResult with CAPTURE_VIDEO_REQUEST_CODE.
     */
    private void attachVideoRecorded() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("video/*");
        pickIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

        Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.select_source));
        try {
            // The output file is created before the chooser opens; if a camera app returns no
            // data, onActivityResult uses this same file as the recording.
            emptyFile = StringDataHelper.createImageFile();

            List<Intent> intentList = new ArrayList<>();

            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // 30 * 60 = 1800 seconds, which caps recordings at 30 minutes through
            // EXTRA_DURATION_LIMIT.
            int time = 30 * 60;
           takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, time);
            takeVideoIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

            // Every activity that answers the capture intent becomes its own explicit intent, so
            // each camera app appears as a separate choice next to the gallery.
            List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(takeVideoIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(takeVideoIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                // The authority must match the FileProvider declared for the app, otherwise
                // getUriForFile throws.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile));
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                intentList.add(intent);
            }

            //intentList now contains the camera intents.
            Intent[] intentArray = intentList.toArray(new Intent[intentList.size()]);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,intentArray);
        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.file_system_error));
        }

        // Only launches if some activity can handle the chooser, which avoids
        // ActivityNotFoundException.
        if (chooserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Same scheme as attachVideoRecorded for photos: gallery pick as the main entry, every camera
     * app as an extra entry writing to one shared URI for emptyFile, result under
     * CAPTURE_IMAGE_REQUEST_CODE.
     */
    private void attachImagePressed() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.select_source));
        try {
            emptyFile = StringDataHelper.createImageFile();
            Uri outUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile);
            List<Intent> intentList = new ArrayList<>();

            Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(takePicIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(takePicIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
                intentList.add(intent);

            }

            //intentList now contains the camera intents.
            Intent[] intentArray = intentList.toArray(new Intent[intentList.size()]);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.file_system_error));
        }

        if (chooserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Opens a document picker limited to openable PDF content and returns under
     * GET_DOC_REQUEST_CODE.
     */
    private void attachDocsPressed() {
        String[] mimeTypes =
                {"application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 24 * 1024 * 1024 = 25,165,824 bytes is passed as a size hint; onActivityResult
        // separately rejects files of 23 MiB or more.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,24*1024*1024L);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeTypes[0]);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), GET_DOC_REQUEST_CODE);
        }
    }

    /**
     * Attach a document, image or video
     */
    private void showAttachmentDialog() {
        // Hiding the preview does not clear any pending attachment list; a part picked earlier is
        // still sent unless replaced.
        binding.ndSendImage.setVisibility(View.GONE);

        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.notificationCommentEdit.getWindowToken(), 0);
        // Three options share one listener that dispatches on the clicked view's id and dismisses
        // the sheet after starting the chosen picker.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.bottom_attatch_compose_options, null);

        View.OnClickListener listener = v -> {
            int id = v.getId();
            if (id == R.id.docs_attachment) {
                attachDocsPressed();
            } else if (id == R.id.video_attachment) {
                attachVideoRecorded();
            } else if (id == R.id.image_attachment) {
                attachImagePressed();
            }
            dialog.dismiss();
        };
        contentView.findViewById(R.id.docs_attachment).setOnClickListener(listener);
        contentView.findViewById(R.id.video_attachment).setOnClickListener(listener);
        contentView.findViewById(R.id.image_attachment).setOnClickListener(listener);
        dialog.setContentView(contentView);
        dialog.show();

    }

    /**
     * Posts the comment together with the selected attachment, if any
     */
    void sendPressed() {
        // Sends the typed text with at most one attachment: the image list wins over video, video
        // over documents, and with none of them a plain form post is made. The send button stays
        // unclickable until an observer or the upload callback reports success or an error.
        System.gc();
        binding.ndSendImage.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(getString(R.string.uploading));
        // Blocks repeated sends while a request is in flight; each branch re-enables it on success
        // or error.
        binding.ncSendButton.setClickable(false);
        String notificationCommentEdit = binding.notificationCommentEdit.getText().toString();
        HashMap<String, RequestBody> parameters = new HashMap<>();

        if (imageAttachmentFile != null) {
            progressDialog.show();
            // The id is turned into a string by concatenation, so a post id of 42 becomes the text
            // part "42".
            parameters.put("forum_post_id", createPartFromString(postDetail.getId()+""));
            parameters.put("body", createPartFromString(notificationCommentEdit));
            // Observed with the view's lifecycle, so the observer is dropped when the view is
            // destroyed; isAdded is checked again before touching the dialog or views.
            eventsViewModel.postForumComment(parameters, imageAttachmentFile).observe(getViewLifecycleOwner(), new Observer<EventsRepo>() {
                @Override
                public void onChanged(EventsRepo eventsRepo) {
                    // A non-null JSON object counts as success; otherwise an alert is shown only
                    // when an error text is present, and with neither the dialog stays up and the
                    // button stays unclickable.
                    if (eventsRepo.getEventsJsonObject() != null){
                        if (isAdded()){
                            progressDialog.dismiss();
                            postSuccessful();
                            binding.ncSendButton.setClickable(true);
                        }
                    }else {
                        if (eventsRepo.getError() != null && isAdded()){
                            SweetAlert.createSweetAlert(getActivity(), eventsRepo.getError());
                            progressDialog.dismiss();
                            binding.ncSendButton.setClickable(true);
                        }
                    }
                }
            });

        } else if (videoAttachmentFile != null) {
            // The multipart part built in onActivityResult is not sent here; the raw videoFile is
            // uploaded through VimeoVideoUploader first, and only then is the comment posted.
            System.gc();
            parameters.put("forum_post_id", createPartFromString(postDetail.getId()+""));
            parameters.put("body", createPartFromString(notificationCommentEdit));
            VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(), new VimeoVideoUploader.UploadListener() {
                @Override
                public void onUploadStarted() {

                }

                @Override
                public void onUploadComplete(String videoUrl) {
                    // Adds the uploaded video's URL as the vimeo_id part to the same map that
                    // already holds forum_post_id and body, and posts without file parts.
                    parameters.put("vimeo_id", createPartFromString(videoUrl));
                    // Observed with the fragment as the owner rather than the view's lifecycle,
                    // because this runs from the upload callback; isAdded guards the UI updates.
                    eventsViewModel.postForumComment(parameters, null).observe(EventForumCommentsFragment.this, new Observer<EventsRepo>() {
                        @Override
                        public void onChanged(EventsRepo eventsRepo) {
                            if (eventsRepo.getEventsJsonObject() != null){
                                if (isAdded()){
                                    postSuccessful();
                                    binding.ncSendButton.setClickable(true);
                                }
                            }else {
                                if (eventsRepo.getError() != null && isAdded()){
                                    SweetAlert.createSweetAlert(getActivity(), eventsRepo.getError());
                                    binding.ncSendButton.setClickable(true);
                                }
                            }
                        }
                    });
                }

                // Upload errors show an error alert; the button is re-enabled only if the view
                // binding still exists.
                @Override
                public void onError(String errorMessage) {
                    SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.error), errorMessage);
                    if (binding != null)
                        binding.ncSendButton.setClickable(true);
                }
            });
        } else if (docsAttachmentFile != null) {
            // Document branch: sends the PDF part built in onActivityResult together with the text
            // parts, under the same success and error handling as the image branch.
            progressDialog.show();
            System.gc();
            parameters.put("forum_post_id", createPartFromString(postDetail.getId()+""));
            parameters.put("body", createPartFromString(notificationCommentEdit));
            eventsViewModel.postForumComment(parameters, docsAttachmentFile).observe(getViewLifecycleOwner(), new Observer<EventsRepo>() {
                @Override
                public void onChanged(EventsRepo eventsRepo) {
                    if (eventsRepo.getEventsJsonObject() != null){
                        if (isAdded()){
                            progressDialog.dismiss();
                            postSuccessful();
                            binding.ncSendButton.setClickable(true);
                        }
                    }else {
                        if (eventsRepo.getError() != null && isAdded()){
                            SweetAlert.createSweetAlert(getActivity(), eventsRepo.getError());
                            progressDialog.dismiss();
                            binding.ncSendButton.setClickable(true);
                        }
                    }
                }
            });

        } else {
            // plain post without attachments
            progressDialog.show();
            // With no attachment the comment goes as plain string fields through
            // postForumCommentPlain instead of a multipart request.
            Map<String, String> params = new HashMap<>();
            params.put("forum_post_id",postDetail.getId()+"");
            params.put("body",notificationCommentEdit);

            eventsViewModel.postForumCommentPlain(params).observe(getViewLifecycleOwner(), new Observer<EventsRepo>() {
                @Override
                public void onChanged(EventsRepo eventsRepo) {
                    if (eventsRepo.getEventsJsonObject() != null){
                        if (isAdded()){
                            progressDialog.dismiss();
                            postSuccessful();
                            binding.ncSendButton.setClickable(true);
                        }
                    }else {
                        if (eventsRepo.getError() != null && isAdded()){
                            SweetAlert.createSweetAlert(getActivity(), eventsRepo.getError());
                            progressDialog.dismiss();
                            binding.ncSendButton.setClickable(true);
                        }
                    }
                }
            });

        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled pickers leave every pending attachment as it
     * was. The request code selects the image, video or document branch.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                try {
                    Uri imageUri;
                    boolean isCamera;
                    // A result without data is treated as a camera capture written to emptyFile; a
                    // result whose action is the capture action is also a capture; any other
                    // result is a gallery pick whose data URI points at the chosen file.
                    if (data == null) {
                        isCamera = true;
                    } else {
                        String action = data.getAction();
                        if (action == null) {
                            isCamera = false;
                        } else {
                            isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                        }
                    }
                    // A new list replaces any earlier image part, so only the last picked image is
                    // sent.
                    imageAttachmentFile = new ArrayList<>();
                    File file;
                    if (isCamera) {
                        file = emptyFile;
                        // Camera shots are written to emptyFile by the camera app, and
                        // addPhotoToGallery is called with that file.
                        StringDataHelper.addPhotoToGallery(file, getActivity());
                    } else {

                        imageUri = data.getData();
                        // Gallery picks are resolved from their content URI to a file path before
                        // being wrapped in a request body.
                        String realPath = StringDataHelper.getRealPathFromURI(getContext(), imageUri);
                        file = new File(realPath);
                    }
                    String imagePath = file.getName();
                    String ext = "";
                    // this will tell u whther image is jpeg or png
                    int i = imagePath.lastIndexOf('.');
                    if (i > 0) {
                        ext = imagePath.substring(i + 1);
                    }

                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (file == null || mimeType == null) {
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                                        getString(R.string.error_file_selection)).show();
                        return;
                    }
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("attachments[]", file.getName(), requestFile);
                    imageAttachmentFile.add(body);

                    // Shows the chosen image as the preview next to the composer; postSuccessful
                    // hides and clears it.
                    ImageLoader.getInstance(binding.ndSendImage.getId()).load(file).fit().centerCrop().into(binding.ndSendImage);
                    binding.ndSendImage.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.camera_app_error)).show();
                }

            } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
                try {
                    Uri videoUri = null;
                    boolean isCamera;
                    // Same capture-or-pick detection as the image branch, comparing against the
                    // video capture action.
                    if (data == null) {
                        isCamera = true;
                    } else {
                        String action = data.getAction();

                        isCamera = (action == null) ? false : action.equals(MediaStore.ACTION_VIDEO_CAPTURE);
                    }
                    if (isCamera) {
                        videoFile = emptyFile;
                        StringDataHelper.addPhotoToGallery(videoFile, getActivity());
                    } else {
                        videoUri = data.getData();
                        // Gallery videos are resolved to a file path; videoFile is what
                        // sendPressed later uploads.
                        videoFile = new File(StringDataHelper.getVideoRealPathFromURI(getContext(), videoUri));
                    }
                    String videoName = videoFile.getName();
                    // Same extension rule as for images; "clip.mp4" gives "mp4", which MimeTypeMap
                    // maps to video/mp4.
                    int k = videoName.lastIndexOf('.');
                    String ext = "";
                    if (k > 0) {
                        ext = videoName.substring(k + 1);
                    }

                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

                    if (videoFile == null || mimeType == null) {
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                                    getString(R.string.error_file_selection)).show();
                        return;
                    }
                    // Setting this list is what makes sendPressed take the video branch.
                    videoAttachmentFile = new ArrayList<>();
                    RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), videoFile);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("attachments[]", videoName, requestFile);
                    videoAttachmentFile.add(body);
                    binding.ndSendImage.setVisibility(View.VISIBLE);
                    // A MINI_KIND thumbnail is set as the preview's background rather than its
                    // image; postSuccessful clears the background.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(StringDataHelper.getVideoRealPathFromURI(getContext(), videoUri), MediaStore.Images.Thumbnails.MINI_KIND);
                    BitmapDrawable mediaThumbnail = new BitmapDrawable(getResources(), bitmap);
                    binding.ndSendImage.setBackground(mediaThumbnail);

                } catch (Exception ex) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                           getString(R.string.camera_app_error)).show();
                }
            } else if (requestCode == GET_DOC_REQUEST_CODE) {
                try {

                    // The document's MIME type comes from the content resolver; only a non-null
                    // type leads to a part being built.
                    Uri uri = data.getData();
                    String mimeType = getActivity().getContentResolver().getType(uri);
                    if (mimeType == null) {
                        String path = StringDataHelper.getPath(getActivity(), uri);
                        if (path != null) {
                            File file = new File(path);
                            String fileName = file.getName();

                        }
                    }
                    else {
                        Uri myUri = data.getData();
                        // DISPLAY_NAME and SIZE are read from the first row of the provider's
                        // cursor, and the cursor is closed before the size is checked.
                        Cursor returnCursor = getActivity().getContentResolver().query(myUri, null, null, null, null);
                        /*
                         * Get the column indexes of the data in the Cursor,
                         * move to the first row in the Cursor, get the data, and display it.
                         */
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        String name = (returnCursor.getString(nameIndex));
                        Long sizeLong = returnCursor.getLong(sizeIndex);
                        returnCursor.close();
                        String size = Long.toString(sizeLong);
                        // The size is converted to whole MiB by integer division: 24,000,000 bytes
                        // gives 22 and is accepted, while 24,200,000 bytes gives 23 and shows the
                        // size warning, so the cut-off is 23 × 1,048,576 = 24,117,248 bytes. A
                        // size beyond the int range makes Integer.valueOf throw, which the outer
                        // catch only prints.
                        int result = Integer.valueOf(size);
                        int result2 = result / (1024 * 1024);
                        if (result2 >= 23) {
                            showWarning(getString(R.string.file_size_warning));
                        } else {
                            // The copy goes to the app-specific external files folder.
                            String destinationPath = getActivity().getExternalFilesDir(null).toString();
                            // extension of the selected file

                            int i = name.lastIndexOf('.');
                            // Extension after the last dot of the display name, as for images;
                            // only "pdf" or "PDF" is accepted below.
                            String extension = "";
                            if (i > 0) {
                                extension = name.substring(i + 1);
                            }

                            try {
                                // Keeps the copy inside destinationDir: getName drops any folders,
                                // so "../x.pdf" becomes "x.pdf", and a name whose canonical parent
                                // still differs is rejected with an IOException that the catch
                                // below prints.
                                File destinationDir = new File(destinationPath);
                                File selectedFile = new File(destinationDir, new File(name).getName());
                                if (!destinationDir.getCanonicalFile().equals(selectedFile.getCanonicalFile().getParentFile())) {
                                    throw new IOException("Invalid file name");
                                }
                                // Recorded before copying so that onDestroyView deletes the copy
                                // even if a later step fails.
                                temDocFile = selectedFile;
                                // Copies the picked content into the local file, which the request
                                // body below reads from.
                                FileUtil.copyFileStream(selectedFile, uri
                                        , getActivity());
                                binding.ndSendImage.setVisibility(View.VISIBLE);
                                binding.ndSendImage.setImageResource(0);
                                // Any non-PDF extension shows a warning and returns before
                                // docsAttachmentFile is set, so nothing is attached; the copied
                                // file stays until onDestroyView.
                                switch (extension) {
                                    case "PDF":
                                    case "pdf":
                                        binding.ndSendImage.setImageResource(R.drawable.svg_file_pdf);
                                        break;
                                    default:
                                        showWarning(getString(R.string.invalid_video_format));
                                        return;
                                }
                                docsAttachmentFile = new ArrayList<>();
                                RequestBody requestFile =
                                        RequestBody.create(MediaType.parse("application/*"), selectedFile);


                                MultipartBody.Part body =
                                        MultipartBody.Part.createFormData("attachments[]", name, requestFile);
                                docsAttachmentFile.add(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the copy made for the last picked document, if there is one. Any error is
     * ignored by the catch.
     */
    private void deleteDocFile() {
        try {
            // Only the most recent copy is tracked, since each document pick overwrites
            // temDocFile.
            if (temDocFile != null && temDocFile.exists()) {
                temDocFile.delete();
            }

        } catch (Exception e) {
            // nothing to delete
        }
    }

    /**
     * Wraps the path and display name in an ActionContent, the input PdfFullscreenFragment takes,
     * and opens it.
     */
    private void openPdfFullscreen(String noticePdfPath, String pdfTittle) {

        ActionContent actionContent = new ActionContent();
        actionContent.setContentUrl(noticePdfPath);
        actionContent.setContentFileName(pdfTittle);
        openFragment(PdfFullscreenFragment.getInstance(actionContent));
    }


    /**
     * Delegates to BaseDeepFragment; the adapters' click handlers route through this method.
     */
    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    /**
     * Completion, error and progress callbacks of FileDownloadTask do nothing here.
     */
    @Override
    public void downloadCompleted(File path) {
    }

    @Override
    public void downloadError() {

    }

    @Override
    public void updateProgress(int progress) {

    }

    /**
     * Stops the refresh so it no longer runs against a destroyed view, and removes the local PDF
     * copy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(myHandlerRunnable);
        deleteDocFile();
    }

    /**
     * Removes the refresh again; removeCallbacks is a no-op when nothing is pending.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(myHandlerRunnable);
        super.onDestroy();
    }

    /**
     * Adds the post edit item and keeps the menu so configAttachment can set its visibility once
     * the post's author is known.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menuItems, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menuItems, inflater);
        inflater.inflate(R.menu.menu_event_forum_post_update, menuItems);
        menu = menuItems;
    }

    /**
     * Opens the post editor in the activity's container and adds it to the back stack, so Back
     * returns to this screen; every item is then passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.post_update){
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, EventForumPostUpdateFragment.getInstance(eventID, postID))
                    .addToBackStack("EventForumCommentsFragment").commit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Delegates to BaseDeepFragment; used by the attachment tiles and the document picker.
     */
    @Override
    public void showWarning(String message) {
        super.showWarning(message);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * First full load through the view model: stores the post and its author, sets the edit menu
     * item's visibility, fills the header texts, builds the post's attachment strip and the
     * comment adapter, and sets the count label. It is observed with the view's lifecycle, so it
     * runs again for each new emission while the view exists; unlike the refresh it does not
     * scroll to the last comment.
     */
    private void configAttachment() {
        eventsViewModel.getOnePost(postID).observe(getViewLifecycleOwner(), new Observer<EventsRepo>() {
            @Override
            public void onChanged(EventsRepo eventsRepo) {
                // An emission without a post changes nothing.
                if (eventsRepo.getEventFormOnePost() != null){
                    postDetail = eventsRepo.getEventFormOnePost();
                    formPostUser = new Gson().fromJson(postDetail.getUser(), EventFormPost.FormPostUser.class);
                    postUserID = formPostUser.getUserID();
                    MenuItem menuItem = menu.findItem(R.id.post_update);
                    if (menuItem != null){
                        // The edit item is shown only to the author of the post.
                        if (userID == postUserID) {
                            menuItem.setVisible(true);
                        } else {
                            menuItem.setVisible(false);
                        }
                    }

                    String imageUrl = formPostUser.getProfilePictureurl();
                    String postUserFullName = formPostUser.getFullName();
                    String postTittle = postDetail.getTittle();
                    String postBody = postDetail.getBody();
                    String wasPosted = postDetail.getWasPosted();

                    ImageLoader.loadImageInto(imageUrl, img_forum_post_user_image, nc_from_initials);
                    txtCommentPostedBy.setText(postUserFullName);
                    txtCommentPostTittle.setText(postTittle);
                    forumPostBody.setText(postBody);
                    txtCommentPostDate.setText(wasPosted);
                    listOfAttachments = new ArrayList<>();
                    listOfComments = new ArrayList<>();

                    JsonArray jsonArray = postDetail.getAttachments();
                    JsonArray commentsArray = postDetail.getForumPostComments();
                    // A null attachments array hides the strip; an empty array still shows the
                    // strip with an empty adapter.
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.size(); j++) {

                            EventFormPost.FormPostAttachment attachment = new Gson().fromJson(jsonArray.get(j), EventFormPost.FormPostAttachment.class);
                            listOfAttachments.add(attachment);
                        }
                        //this will populate the header with all attachments in the post
                        attachmentHeaderLayout.setVisibility(View.VISIBLE);
                        attachmentsRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        // The post's attachment tiles use the same adapter as comment tiles,
                        // including the "n/total" counter and the PDF download.
                        attachmentsRecyclerView.setAdapter(new AdapterCommentHeader(listOfAttachments));
                        attachmentsRecyclerView.setHasFixedSize(true);
                        attachmentsRecyclerView.setItemViewCacheSize(20);
                        attachmentsRecyclerView.setDrawingCacheEnabled(true);
                        attachmentsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        // Detach the attachment view from a previous parent before adding it again
                        if (attachmentView.getParent() != null) {
                            ((ViewGroup) attachmentView.getParent()).removeView(attachmentView);
                        }
                        // Adds the strip into the header container; it was detached from any
                        // previous parent just above, because a view can have only one parent.
                        attachmentHeaderLayout.addView(attachmentView);
                    } else {
                        attachmentHeaderLayout.setVisibility(View.GONE);
                    }
                    //**after binding header attachments, lets bind comments**

                    if (commentsArray != null) {
                        // Comments are parsed the same way as in the refresh path and shown in a
                        // new adapter.
                        for (int k = 0; k < commentsArray.size(); k++) {

                            EventFormPost.FormPostComments comment = new Gson().fromJson(commentsArray.get(k), EventFormPost.FormPostComments.class);
                            listOfComments.add(comment);

                        }
                        mAdapter = new CommentsAdapter(postDetail, listOfComments);
                        binding.ndListview.setAdapter(mAdapter);
                    } else {
                        // Hides the whole list, and with it the post header, which is a row of
                        // this list.
                        binding.ndListview.setVisibility(View.GONE);
                    }

                    // Same count label as the refresh path: 0 shows no_comments, 1 shows
                    // one_comment and larger counts fill the comments string with the number.
                    try {
                        if (listOfComments.size() == 0) {
                            txtCommentSize.setText(getString(R.string.no_comments));
                        } else if (listOfComments.size() == 1) {
                            txtCommentSize.setText(String.format(getString(R.string.one_comment), "1"));
                        } else {
                            txtCommentSize.setText(String.format(getString(R.string.comments), listOfComments.size()));
                        }

                    } catch (Exception e) {
                        Log.d("errorHappened", e.getMessage());

                    }


                }
            }
        });
    }

}
