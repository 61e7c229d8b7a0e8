/*
 * Binds the views of the header_notification_detail layout to typed fields under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind looks up
 * nine required children by ID, reuses the root for one more field, and only then constructs the
 * instance. The first child not found makes bind throw with that child's resource name, so a
 * returned binding never holds a null field.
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

public final class HeaderNotificationDetailBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachedImageHeader;

  @NonNull
  public final CircularImageView itemNotificationImage;

  @NonNull
  public final TextView ncFromInitials;

  @NonNull
  public final View ndBorder;

  @NonNull
  public final TextView ndCommentTitle;

  /**
   * Holds the same object as rootView. bind assigns the root itself here instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout notificationCommentLl;

  @NonNull
  public final TextView notificationDetailDate;

  @NonNull
  public final TextView notificationDetailFrom;

  @NonNull
  public final TextView notificationDetailText;

  @NonNull
  public final FrameLayout userInitials;

  private HeaderNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachedImageHeader, @NonNull CircularImageView itemNotificationImage,
      @NonNull TextView ncFromInitials, @NonNull View ndBorder, @NonNull TextView ndCommentTitle,
      @NonNull ConstraintLayout notificationCommentLl, @NonNull TextView notificationDetailDate,
      @NonNull TextView notificationDetailFrom, @NonNull TextView notificationDetailText,
      @NonNull FrameLayout userInitials) {
    this.rootView = rootView;
    this.attachedImageHeader = attachedImageHeader;
    this.itemNotificationImage = itemNotificationImage;
    this.ncFromInitials = ncFromInitials;
    this.ndBorder = ndBorder;
    this.ndCommentTitle = ndCommentTitle;
    this.notificationCommentLl = notificationCommentLl;
    this.notificationDetailDate = notificationDetailDate;
    this.notificationDetailFrom = notificationDetailFrom;
    this.notificationDetailText = notificationDetailText;
    this.userInitials = userInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only gives the root its layout
    // params, and the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.header_notification_detail, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNotificationDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // When a lookup returns null, break carries control out of this block to the throw below, with
    // id still naming that view. When every lookup succeeds, the return inside the block ends the
    // method.
    missingId: {
      id = R.id.attachedImageHeader;
      ImageView attachedImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageHeader == null) {
        break missingId;
      }

      id = R.id.item_notification_image;
      CircularImageView itemNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationImage == null) {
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

      id = R.id.nd_comment_title;
      TextView ndCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ndCommentTitle == null) {
        break missingId;
      }

      // Taken from the root with no lookup. A root of another type fails here with
      // ClassCastException, after the first five children have already been found.
      ConstraintLayout notificationCommentLl = (ConstraintLayout) rootView;

      id = R.id.notification_detail_date;
      TextView notificationDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailDate == null) {
        break missingId;
      }

      id = R.id.notification_detail_from;
      TextView notificationDetailFrom = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailFrom == null) {
        break missingId;
      }

      id = R.id.notification_detail_text;
      TextView notificationDetailText = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailText == null) {
        break missingId;
      }

      id = R.id.userInitials;
      FrameLayout userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      // The root is cast a second time, so notificationCommentLl and rootView end up as the same
      // object.
      return new HeaderNotificationDetailBinding((ConstraintLayout) rootView, attachedImageHeader,
          itemNotificationImage, ncFromInitials, ndBorder, ndCommentTitle, notificationCommentLl,
          notificationDetailDate, notificationDetailFrom, notificationDetailText, userInitials);
    }
    // For example, if notification_detail_text is missing, the eight lookups before it succeed,
    // and the message names that resource in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
