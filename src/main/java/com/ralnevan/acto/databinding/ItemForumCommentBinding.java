/*
 * Wraps the comment item layout item_forum_comment and exposes its user details, comment text and
 * update controls through typed final fields. The inflate methods build the view tree and pass its
 * root to bind. bind resolves nine children in a fixed order, and the constructor stores them. Any
 * missing child stops bind with a NullPointerException naming it. The fields are assigned once, so
 * a binding always points at the tree it was bound to.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemForumCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentHeaderLayout;

  @NonNull
  public final Button btnUpdateComment;

  /**
   * Refers to the root LinearLayout itself, not to a child; see the cast in bind.
   */
  @NonNull
  public final LinearLayout fndVideoLayout;

  @NonNull
  public final CircularImageView imgUserProfile;

  @NonNull
  public final RelativeLayout layoutBtnUpdate;

  @NonNull
  public final FrameLayout layoutCommentUserDetails;

  @NonNull
  public final TextView txtCommentPostDate;

  @NonNull
  public final TextView txtUserComment;

  @NonNull
  public final TextView txtUserFullName;

  @NonNull
  public final TextView txtUserInitials;

  private ItemForumCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentHeaderLayout, @NonNull Button btnUpdateComment,
      @NonNull LinearLayout fndVideoLayout, @NonNull CircularImageView imgUserProfile,
      @NonNull RelativeLayout layoutBtnUpdate, @NonNull FrameLayout layoutCommentUserDetails,
      @NonNull TextView txtCommentPostDate, @NonNull TextView txtUserComment,
      @NonNull TextView txtUserFullName, @NonNull TextView txtUserInitials) {
    this.rootView = rootView;
    this.attachmentHeaderLayout = attachmentHeaderLayout;
    this.btnUpdateComment = btnUpdateComment;
    this.fndVideoLayout = fndVideoLayout;
    this.imgUserProfile = imgUserProfile;
    this.layoutBtnUpdate = layoutBtnUpdate;
    this.layoutCommentUserDetails = layoutCommentUserDetails;
    this.txtCommentPostDate = txtCommentPostDate;
    this.txtUserComment = txtUserComment;
    this.txtUserFullName = txtUserFullName;
    this.txtUserInitials = txtUserInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern: parent only lends layout parameters, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_forum_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break carries the ID that failed. With several
    // views missing, the one reported is the earliest in this sequence, for example
    // attachmentHeaderLayout before txtUserInitials.
    missingId: {
      id = R.id.attachmentHeaderLayout;
      LinearLayout attachmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.btnUpdateComment;
      Button btnUpdateComment = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateComment == null) {
        break missingId;
      }

      // The root is cast rather than searched for. Once the first two lookups have succeeded, a
      // root that is not a LinearLayout throws ClassCastException here, even when every later
      // child exists.
      LinearLayout fndVideoLayout = (LinearLayout) rootView;

      id = R.id.imgUserProfile;
      // findChildViewById returns a generic view type, so if the view under this ID is of another
      // class, the assignment throws ClassCastException rather than the missing-ID error.
      CircularImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.layoutBtnUpdate;
      RelativeLayout layoutBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnUpdate == null) {
        break missingId;
      }

      id = R.id.layoutCommentUserDetails;
      FrameLayout layoutCommentUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentUserDetails == null) {
        break missingId;
      }

      id = R.id.txtCommentPostDate;
      TextView txtCommentPostDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentPostDate == null) {
        break missingId;
      }

      id = R.id.txtUserComment;
      TextView txtUserComment = ViewBindings.findChildViewById(rootView, id);
      if (txtUserComment == null) {
        break missingId;
      }

      id = R.id.txtUserFullName;
      TextView txtUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserFullName == null) {
        break missingId;
      }

      id = R.id.txtUserInitials;
      TextView txtUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtUserInitials == null) {
        break missingId;
      }

      // rootView and fndVideoLayout receive the same object, cast twice.
      return new ItemForumCommentBinding((LinearLayout) rootView, attachmentHeaderLayout,
          btnUpdateComment, fndVideoLayout, imgUserProfile, layoutBtnUpdate,
          layoutCommentUserDetails, txtCommentPostDate, txtUserComment, txtUserFullName,
          txtUserInitials);
    }
    // Builds the message from the resource name, such as package:id/txtUserComment when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
