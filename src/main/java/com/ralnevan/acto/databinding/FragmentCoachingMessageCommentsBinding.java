/*
 * Binds the coaching message comments layout: a root ConstraintLayout and seventeen views found
 * under it, including buttons, image views, an EditText, nested layouts, a RecyclerView, a
 * SwipeRefreshLayout and several TextViews. inflate creates the tree and hands its root to bind.
 * bind resolves every view by id in one pass and passes them to the private constructor. Sixteen
 * of the lookups are required; btnCoachingVoice is the only one allowed to come back null. The
 * root is stored twice, as rootView and as layoutParentCoachingComments, so both refer to the same
 * object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// @formatter:off
public final class FragmentCoachingMessageCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addNotificationAttachment;

  @NonNull
  public final Button addNotificationUser;

  @NonNull
  public final ConstraintLayout bottomSendLayout;

  /**
   * This is the only nullable field. bind stores whatever the lookup returned, so code using it
   * must check for null before touching it.
   */
  @Nullable
  public final FloatingActionButton btnCoachingVoice;

  @NonNull
  public final ImageView btnDeleteVideo;

  @NonNull
  public final TextView btnSearchUsers;

  @NonNull
  public final SwipeRefreshLayout coachingMessageCommentsSwipeLayout;

  @NonNull
  public final RelativeLayout commentsFilterLayout;

  /**
   * Not a child lookup. bind sets this to the root view itself, so it is the same object getRoot
   * returns and never goes through the missing-id check.
   */
  @NonNull
  public final ConstraintLayout layoutParentCoachingComments;

  @NonNull
  public final RecyclerView listViewMessageComments;

  @NonNull
  public final ImageButton ncSendButton;

  @NonNull
  public final ImageView ndSendImage;

  @NonNull
  public final EditText notificationCommentEdit;

  @NonNull
  public final ConstraintLayout notificationCommentSendBar;

  @NonNull
  public final LinearLayout searchUserCommentsLayout;

  @NonNull
  public final TextView txtCommentInfo;

  @NonNull
  public final TextView txtCommentsCount;

  @NonNull
  public final TextView txtNotificationMessage;

  /**
   * Takes the views in the same order bind collects them. It only assigns fields and performs no
   * checks, so the non-null guarantees on the fields come from bind.
   */
  private FragmentCoachingMessageCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addNotificationAttachment, @NonNull Button addNotificationUser,
      @NonNull ConstraintLayout bottomSendLayout, @Nullable FloatingActionButton btnCoachingVoice,
      @NonNull ImageView btnDeleteVideo, @NonNull TextView btnSearchUsers,
      @NonNull SwipeRefreshLayout coachingMessageCommentsSwipeLayout,
      @NonNull RelativeLayout commentsFilterLayout,
      @NonNull ConstraintLayout layoutParentCoachingComments,
      @NonNull RecyclerView listViewMessageComments, @NonNull ImageButton ncSendButton,
      @NonNull ImageView ndSendImage, @NonNull EditText notificationCommentEdit,
      @NonNull ConstraintLayout notificationCommentSendBar,
      @NonNull LinearLayout searchUserCommentsLayout, @NonNull TextView txtCommentInfo,
      @NonNull TextView txtCommentsCount, @NonNull TextView txtNotificationMessage) {
    this.rootView = rootView;
    this.addNotificationAttachment = addNotificationAttachment;
    this.addNotificationUser = addNotificationUser;
    this.bottomSendLayout = bottomSendLayout;
    this.btnCoachingVoice = btnCoachingVoice;
    this.btnDeleteVideo = btnDeleteVideo;
    this.btnSearchUsers = btnSearchUsers;
    this.coachingMessageCommentsSwipeLayout = coachingMessageCommentsSwipeLayout;
    this.commentsFilterLayout = commentsFilterLayout;
    this.layoutParentCoachingComments = layoutParentCoachingComments;
    this.listViewMessageComments = listViewMessageComments;
    this.ncSendButton = ncSendButton;
    this.ndSendImage = ndSendImage;
    this.notificationCommentEdit = notificationCommentEdit;
    this.notificationCommentSendBar = notificationCommentSendBar;
    this.searchUserCommentsLayout = searchUserCommentsLayout;
    this.txtCommentInfo = txtCommentInfo;
    this.txtCommentsCount = txtCommentsCount;
    this.txtNotificationMessage = txtNotificationMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingMessageCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingMessageCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root instead of parent, so
    // bind searches the right tree. The parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.fragment_coaching_message_comments, parent, false);
    if (attachToParent) {
      // Runs after inflation so bind still receives the new root. When attachToParent is true,
      // parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingMessageCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first and breaks on null, so the code after the block knows
    // exactly which view was absent without any extra flag.
    missingId: {
      id = R.id.add_notification_attachment;
      ImageButton addNotificationAttachment = ViewBindings.findChildViewById(rootView, id);
      if (addNotificationAttachment == null) {
        break missingId;
      }

      id = R.id.add_notification_user;
      Button addNotificationUser = ViewBindings.findChildViewById(rootView, id);
      if (addNotificationUser == null) {
        break missingId;
      }

      id = R.id.bottomSendLayout;
      ConstraintLayout bottomSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSendLayout == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      FloatingActionButton btnCoachingVoice = ViewBindings.findChildViewById(rootView,
          R.id.btnCoachingVoice);

      // The optional lookup above leaves id unchanged, so that view can never be the one named in
      // the exception. id is set again here before the next required search.
      id = R.id.btnDeleteVideo;
      ImageView btnDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteVideo == null) {
        break missingId;
      }

      id = R.id.btn_search_users;
      TextView btnSearchUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchUsers == null) {
        break missingId;
      }

      id = R.id.coachingMessageCommentsSwipeLayout;
      SwipeRefreshLayout coachingMessageCommentsSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachingMessageCommentsSwipeLayout == null) {
        break missingId;
      }

      id = R.id.comments_filter_layout;
      RelativeLayout commentsFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsFilterLayout == null) {
        break missingId;
      }

      // This cast happens in the middle of the sequence. If the root is not a ConstraintLayout, it
      // throws ClassCastException before the remaining lookups run, rather than the missing-view
      // exception.
      ConstraintLayout layoutParentCoachingComments = (ConstraintLayout) rootView;

      id = R.id.listViewMessageComments;
      RecyclerView listViewMessageComments = ViewBindings.findChildViewById(rootView, id);
      if (listViewMessageComments == null) {
        break missingId;
      }

      id = R.id.nc_send_button;
      ImageButton ncSendButton = ViewBindings.findChildViewById(rootView, id);
      if (ncSendButton == null) {
        break missingId;
      }

      id = R.id.nd_send_image;
      ImageView ndSendImage = ViewBindings.findChildViewById(rootView, id);
      if (ndSendImage == null) {
        break missingId;
      }

      id = R.id.notification_comment_edit;
      EditText notificationCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (notificationCommentEdit == null) {
        break missingId;
      }

      id = R.id.notification_comment_send_bar;
      ConstraintLayout notificationCommentSendBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationCommentSendBar == null) {
        break missingId;
      }

      id = R.id.search_user_comments_layout;
      LinearLayout searchUserCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchUserCommentsLayout == null) {
        break missingId;
      }

      id = R.id.txtCommentInfo;
      TextView txtCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentInfo == null) {
        break missingId;
      }

      id = R.id.txtCommentsCount;
      TextView txtCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentsCount == null) {
        break missingId;
      }

      id = R.id.txtNotificationMessage;
      TextView txtNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationMessage == null) {
        break missingId;
      }

      // Reached only when all sixteen required lookups succeeded. rootView is passed both as the
      // private root and as layoutParentCoachingComments.
      return new FragmentCoachingMessageCommentsBinding((ConstraintLayout) rootView,
          addNotificationAttachment, addNotificationUser, bottomSendLayout, btnCoachingVoice,
          btnDeleteVideo, btnSearchUsers, coachingMessageCommentsSwipeLayout, commentsFilterLayout,
          layoutParentCoachingComments, listViewMessageComments, ncSendButton, ndSendImage,
          notificationCommentEdit, notificationCommentSendBar, searchUserCommentsLayout,
          txtCommentInfo, txtCommentsCount, txtNotificationMessage);
    }
    // id is the last required id assigned before the break. For example, if nc_send_button is
    // found but nd_send_image is not, the message carries the nd_send_image resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// @formatter:on
