/*
 * Binds the twelve named child views of the item_messages layout to final fields, with a
 * RelativeLayout as the root. Callers inflate through either inflate overload or hand an existing
 * root to bind. bind resolves each id in turn and returns the holder only when all twelve are
 * present. The first absent id stops the process and is reported by its resource name in a
 * NullPointerException. No state is shared between holders; each one points into the single view
 * tree it was bound from.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemMessagesBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the RelativeLayout type rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView inAttachmentIndicator;

  @NonNull
  public final TextView inCommentsCount;

  @NonNull
  public final FrameLayout inFf;

  @NonNull
  public final TextView inFrom;

  @NonNull
  public final TextView inMessage;

  @NonNull
  public final ImageView inReadIndicator;

  /**
   * Typed as the project's CircularImageView. The view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView inTypeIndicator;

  @NonNull
  public final TextView itemNotificationTimestamp;

  @NonNull
  public final TextView ncFromInitials;

  @NonNull
  public final ImageView ndAttachmentImage;

  @NonNull
  public final FrameLayout ndAttachmentImageFf;

  @NonNull
  public final ProgressBar ndAttachmentImageProgress;

  private ItemMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView inAttachmentIndicator, @NonNull TextView inCommentsCount,
      @NonNull FrameLayout inFf, @NonNull TextView inFrom, @NonNull TextView inMessage,
      @NonNull ImageView inReadIndicator, @NonNull CircularImageView inTypeIndicator,
      @NonNull TextView itemNotificationTimestamp, @NonNull TextView ncFromInitials,
      @NonNull ImageView ndAttachmentImage, @NonNull FrameLayout ndAttachmentImageFf,
      @NonNull ProgressBar ndAttachmentImageProgress) {
    this.rootView = rootView;
    this.inAttachmentIndicator = inAttachmentIndicator;
    this.inCommentsCount = inCommentsCount;
    this.inFf = inFf;
    this.inFrom = inFrom;
    this.inMessage = inMessage;
    this.inReadIndicator = inReadIndicator;
    this.inTypeIndicator = inTypeIndicator;
    this.itemNotificationTimestamp = itemNotificationTimestamp;
    this.ncFromInitials = ncFromInitials;
    this.ndAttachmentImage = ndAttachmentImage;
    this.ndAttachmentImageFf = ndAttachmentImageFf;
    this.ndAttachmentImageProgress = ndAttachmentImageProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays false. This keeps the return value
    // as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_messages, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. If in_from and in_message are both absent,
    // the lookup breaks at in_from, so only in_from is named.
    missingId: {
      id = R.id.in_attachment_indicator;
      ImageView inAttachmentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inAttachmentIndicator == null) {
        break missingId;
      }

      id = R.id.in_comments_count;
      TextView inCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (inCommentsCount == null) {
        break missingId;
      }

      id = R.id.in_ff;
      FrameLayout inFf = ViewBindings.findChildViewById(rootView, id);
      if (inFf == null) {
        break missingId;
      }

      id = R.id.in_from;
      TextView inFrom = ViewBindings.findChildViewById(rootView, id);
      if (inFrom == null) {
        break missingId;
      }

      id = R.id.in_message;
      TextView inMessage = ViewBindings.findChildViewById(rootView, id);
      if (inMessage == null) {
        break missingId;
      }

      id = R.id.in_read_indicator;
      ImageView inReadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inReadIndicator == null) {
        break missingId;
      }

      id = R.id.in_type_indicator;
      // Lookup results are narrowed to the declared class on assignment. A view of a different
      // class with this id raises ClassCastException instead of being reported as missing.
      CircularImageView inTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inTypeIndicator == null) {
        break missingId;
      }

      id = R.id.item_notification_timestamp;
      TextView itemNotificationTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationTimestamp == null) {
        break missingId;
      }

      id = R.id.nc_from_initials;
      TextView ncFromInitials = ViewBindings.findChildViewById(rootView, id);
      if (ncFromInitials == null) {
        break missingId;
      }

      id = R.id.nd_attachment_image;
      ImageView ndAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (ndAttachmentImage == null) {
        break missingId;
      }

      id = R.id.nd_attachment_image_ff;
      FrameLayout ndAttachmentImageFf = ViewBindings.findChildViewById(rootView, id);
      if (ndAttachmentImageFf == null) {
        break missingId;
      }

      id = R.id.nd_attachment_image_progress;
      ProgressBar ndAttachmentImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (ndAttachmentImageProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemMessagesBinding((RelativeLayout) rootView, inAttachmentIndicator,
          inCommentsCount, inFf, inFrom, inMessage, inReadIndicator, inTypeIndicator,
          itemNotificationTimestamp, ncFromInitials, ndAttachmentImage, ndAttachmentImageFf,
          ndAttachmentImageProgress);
    }
    // Reached only by a break, so id is the first failed lookup. For example, if the first ten
    // lookups succeed and nd_attachment_image_ff is absent, the message names
    // R.id.nd_attachment_image_ff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
