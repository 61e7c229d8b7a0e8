/*
 * Binds the views of the header_forum_comment layout to typed fields, so callers reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind can also be called directly on a tree inflated elsewhere; it checks every required child by
 * ID before calling the private constructor. Because of that check, a returned instance never
 * holds a null field. A missing child makes bind throw instead of returning.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class HeaderForumCommentBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentHeaderLayout;

  /**
   * This is not a separate child. bind assigns the root view itself here, so this field and
   * rootView refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout fndVideoLayout;

  @NonNull
  public final TextView forumPostBody;

  @NonNull
  public final CircularImageView imgForumPostUserImage;

  @NonNull
  public final LinearLayout layoutTitles;

  @NonNull
  public final TextView ncFromInitials;

  @NonNull
  public final View ndBorder;

  @NonNull
  public final View ndCommentSeperator;

  @NonNull
  public final TextView txtCommentPostDate;

  @NonNull
  public final TextView txtCommentPostTittle;

  @NonNull
  public final TextView txtCommentPostedBy;

  @NonNull
  public final TextView txtCommentSize;

  @NonNull
  public final FrameLayout userInitials;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private HeaderForumCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentHeaderLayout, @NonNull LinearLayout fndVideoLayout,
      @NonNull TextView forumPostBody, @NonNull CircularImageView imgForumPostUserImage,
      @NonNull LinearLayout layoutTitles, @NonNull TextView ncFromInitials, @NonNull View ndBorder,
      @NonNull View ndCommentSeperator, @NonNull TextView txtCommentPostDate,
      @NonNull TextView txtCommentPostTittle, @NonNull TextView txtCommentPostedBy,
      @NonNull TextView txtCommentSize, @NonNull FrameLayout userInitials) {
    this.rootView = rootView;
    this.attachmentHeaderLayout = attachmentHeaderLayout;
    this.fndVideoLayout = fndVideoLayout;
    this.forumPostBody = forumPostBody;
    this.imgForumPostUserImage = imgForumPostUserImage;
    this.layoutTitles = layoutTitles;
    this.ncFromInitials = ncFromInitials;
    this.ndBorder = ndBorder;
    this.ndCommentSeperator = ndCommentSeperator;
    this.txtCommentPostDate = txtCommentPostDate;
    this.txtCommentPostTittle = txtCommentPostTittle;
    this.txtCommentPostedBy = txtCommentPostedBy;
    this.txtCommentSize = txtCommentSize;
    this.userInitials = userInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.header_forum_comment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree at once means a layout that lacks a required ID fails here, at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static HeaderForumCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // A break leaves this block with id still holding the ID that came back null; when every
    // lookup succeeds, the return inside the block runs and the error code below is never reached.
    missingId: {
      id = R.id.attachmentHeaderLayout;
      LinearLayout attachmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHeaderLayout == null) {
        break missingId;
      }

      // Filled from the root with no lookup. A root that is not a LinearLayout raises
      // ClassCastException here, before the remaining children are checked.
      LinearLayout fndVideoLayout = (LinearLayout) rootView;

      id = R.id.forumPostBody;
      TextView forumPostBody = ViewBindings.findChildViewById(rootView, id);
      if (forumPostBody == null) {
        break missingId;
      }

      id = R.id.img_forum_post_user_image;
      CircularImageView imgForumPostUserImage = ViewBindings.findChildViewById(rootView, id);
      if (imgForumPostUserImage == null) {
        break missingId;
      }

      id = R.id.layoutTitles;
      LinearLayout layoutTitles = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitles == null) {
        break missingId;
      }

      id = R.id.nc_from_initials;
      TextView ncFromInitials = ViewBindings.findChildViewById(rootView, id);
      if (ncFromInitials == null) {
        break missingId;
      }

      id = R.id.nd_border;
      View ndBorder = ViewBindings.findChildViewById(rootView, id);
      if (ndBorder == null) {
        break missingId;
      }

      id = R.id.nd_comment_seperator;
      View ndCommentSeperator = ViewBindings.findChildViewById(rootView, id);
      if (ndCommentSeperator == null) {
        break missingId;
      }

      id = R.id.txtCommentPostDate;
      TextView txtCommentPostDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentPostDate == null) {
        break missingId;
      }

      id = R.id.txtCommentPostTittle;
      TextView txtCommentPostTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentPostTittle == null) {
        break missingId;
      }

      id = R.id.txtCommentPostedBy;
      TextView txtCommentPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentPostedBy == null) {
        break missingId;
      }

      id = R.id.txtCommentSize;
      TextView txtCommentSize = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentSize == null) {
        break missingId;
      }

      id = R.id.userInitials;
      FrameLayout userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      // Only reached after all eleven lookups have returned non-null views.
      return new HeaderForumCommentBinding((LinearLayout) rootView, attachmentHeaderLayout,
          fndVideoLayout, forumPostBody, imgForumPostUserImage, layoutTitles, ncFromInitials,
          ndBorder, ndCommentSeperator, txtCommentPostDate, txtCommentPostTittle, txtCommentPostedBy,
          txtCommentSize, userInitials);
    }
    // For example, if only txtCommentSize is absent, the ten lookups before it succeed, the break
    // fires with id set to R.id.txtCommentSize, and the message names that resource. Only the
    // first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
