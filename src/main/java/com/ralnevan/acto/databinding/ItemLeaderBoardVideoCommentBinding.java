/*
 * Gives typed access to the views of the item_leader_board_video_comment layout, so callers do not
 * have to look each one up by id. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up six required child views in a fixed order and builds the holder only when
 * every one of them is found. If a lookup fails, binding stops with a NullPointerException that
 * names the missing view's resource id. All fields are final and set once in the private
 * constructor, so each holder matches exactly one inflated view tree.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemLeaderBoardVideoCommentBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imgCommentBy;

  @NonNull
  public final ImageView imgMenuComment;

  @NonNull
  public final FrameLayout layoutProfileImage;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCommentByName;

  @NonNull
  public final TextView txtCommentInitials;

  private ItemLeaderBoardVideoCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imgCommentBy, @NonNull ImageView imgMenuComment,
      @NonNull FrameLayout layoutProfileImage, @NonNull TextView txtComment,
      @NonNull TextView txtCommentByName, @NonNull TextView txtCommentInitials) {
    this.rootView = rootView;
    this.imgCommentBy = imgCommentBy;
    this.imgMenuComment = imgMenuComment;
    this.layoutProfileImage = layoutProfileImage;
    this.txtComment = txtComment;
    this.txtCommentByName = txtCommentByName;
    this.txtCommentInitials = txtCommentInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderBoardVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderBoardVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but the root is
    // not attached here. Attaching at this point would make inflate return the parent instead of
    // the inflated view.
    View root = inflater.inflate(R.layout.item_leader_board_video_comment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderBoardVideoCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCommentBy;
      CircularImageView imgCommentBy = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentBy == null) {
        break missingId;
      }

      id = R.id.imgMenuComment;
      ImageView imgMenuComment = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuComment == null) {
        break missingId;
      }

      id = R.id.layoutProfileImage;
      FrameLayout layoutProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileImage == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommentByName;
      TextView txtCommentByName = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentByName == null) {
        break missingId;
      }

      id = R.id.txtCommentInitials;
      TextView txtCommentInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentInitials == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; a root of any other class fails this cast
      // with ClassCastException.
      return new ItemLeaderBoardVideoCommentBinding((ConstraintLayout) rootView, imgCommentBy,
          imgMenuComment, layoutProfileImage, txtComment, txtCommentByName, txtCommentInitials);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // imgCommentBy is found but imgMenuComment is not, id is R.id.imgMenuComment and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
