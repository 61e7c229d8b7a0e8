/*
 * Holds typed references to the views of the forum comments layout, rooted at a ConstraintLayout
 * that also fills the frame field. inflate builds the tree from
 * R.layout.fragment_event_forum_comments and hands its root to bind, and bind may also be called
 * on an existing tree. bind checks each required child in a fixed order and stops at the first
 * missing one, reporting it by name in a NullPointerException, so a returned instance never holds
 * a null field.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentEventForumCommentsBinding implements ViewBinding {
  /**
   * The same object as frame; getRoot returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addNotificationAttachment;

  /**
   * Not found by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ImageButton ncSendButton;

  @NonNull
  public final ListView ndListview;

  @NonNull
  public final ImageView ndSendImage;

  @NonNull
  public final EditText notificationCommentEdit;

  @NonNull
  public final ConstraintLayout notificationCommentSendBar;

  private FragmentEventForumCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addNotificationAttachment, @NonNull ConstraintLayout frame,
      @NonNull RelativeLayout layoutBottom, @NonNull ImageButton ncSendButton,
      @NonNull ListView ndListview, @NonNull ImageView ndSendImage,
      @NonNull EditText notificationCommentEdit,
      @NonNull ConstraintLayout notificationCommentSendBar) {
    this.rootView = rootView;
    this.addNotificationAttachment = addNotificationAttachment;
    this.frame = frame;
    this.layoutBottom = layoutBottom;
    this.ncSendButton = ncSendButton;
    this.ndListview = ndListview;
    this.ndSendImage = ndSendImage;
    this.notificationCommentEdit = notificationCommentEdit;
    this.notificationCommentSendBar = notificationCommentSendBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventForumCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventForumCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than here so that bind receives the layout root;
    // LayoutInflater would return the parent if asked to attach.
    View root = inflater.inflate(R.layout.fragment_event_forum_comments, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventForumCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the error path, where id still names the view that was not
    // found.
    missingId: {
      id = R.id.add_notification_attachment;
      ImageView addNotificationAttachment = ViewBindings.findChildViewById(rootView, id);
      if (addNotificationAttachment == null) {
        break missingId;
      }

      // The root plays the frame role, so it is cast instead of being searched for among its
      // children; a root that is not a ConstraintLayout throws ClassCastException before any later
      // lookup runs.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.nc_send_button;
      ImageButton ncSendButton = ViewBindings.findChildViewById(rootView, id);
      if (ncSendButton == null) {
        break missingId;
      }

      id = R.id.nd_listview;
      ListView ndListview = ViewBindings.findChildViewById(rootView, id);
      if (ndListview == null) {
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

      // rootView and frame are passed the same object, so both fields point at one view.
      return new FragmentEventForumCommentsBinding((ConstraintLayout) rootView,
          addNotificationAttachment, frame, layoutBottom, ncSendButton, ndListview, ndSendImage,
          notificationCommentEdit, notificationCommentSendBar);
    }
    // For example, a missing send button is reported under the name nc_send_button instead of its
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
