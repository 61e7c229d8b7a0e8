/*
 * Binds the item_notification_image_comment layout: a ConstraintLayout root with a circular
 * profile picture inside a FrameLayout, initials and name text, message, timestamp, an attachment
 * image and a video processing label. The inflate overloads produce the root and delegate to bind.
 * bind resolves the eight children in order and either constructs the instance or throws a
 * NullPointerException naming the first missing id. All references are final and set once in the
 * constructor.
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

/**
 * The root is held only privately and returned by getRoot; no public field aliases it.
 */
public final class ItemNotificationImageCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as the project's CircularImageView, so the view with this id in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final CircularImageView imgProfilePicture;

  @NonNull
  public final FrameLayout layoutProfileImage;

  @NonNull
  public final ImageView ncAttachmentImage;

  @NonNull
  public final TextView ncFromInitials;

  @NonNull
  public final TextView ncFromName;

  @NonNull
  public final TextView ncMessage;

  @NonNull
  public final TextView ncTimestamp;

  @NonNull
  public final TextView videoProcessing;

  private ItemNotificationImageCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imgProfilePicture, @NonNull FrameLayout layoutProfileImage,
      @NonNull ImageView ncAttachmentImage, @NonNull TextView ncFromInitials,
      @NonNull TextView ncFromName, @NonNull TextView ncMessage, @NonNull TextView ncTimestamp,
      @NonNull TextView videoProcessing) {
    this.rootView = rootView;
    this.imgProfilePicture = imgProfilePicture;
    this.layoutProfileImage = layoutProfileImage;
    this.ncAttachmentImage = ncAttachmentImage;
    this.ncFromInitials = ncFromInitials;
    this.ncFromName = ncFromName;
    this.ncMessage = ncMessage;
    this.ncTimestamp = ncTimestamp;
    this.videoProcessing = videoProcessing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationImageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached item, with no parent whose layout params could apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationImageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the inflated ConstraintLayout. Adding it to parent
    // is done separately, and only when asked.
    View root = inflater.inflate(R.layout.item_notification_image_comment, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationImageCommentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // The order is imgProfilePicture, layoutProfileImage, then the nc_ views, then
    // video_processing. The earliest absent id in that sequence is the one reported.
    missingId: {
      id = R.id.imgProfilePicture;
      // The generic lookup casts on assignment, so a plain ImageView carrying this id throws
      // ClassCastException instead of leaving the field null.
      CircularImageView imgProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.layoutProfileImage;
      FrameLayout layoutProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileImage == null) {
        break missingId;
      }

      id = R.id.nc_attachment_image;
      ImageView ncAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (ncAttachmentImage == null) {
        break missingId;
      }

      id = R.id.nc_from_initials;
      TextView ncFromInitials = ViewBindings.findChildViewById(rootView, id);
      if (ncFromInitials == null) {
        break missingId;
      }

      id = R.id.nc_from_name;
      TextView ncFromName = ViewBindings.findChildViewById(rootView, id);
      if (ncFromName == null) {
        break missingId;
      }

      id = R.id.nc_message;
      TextView ncMessage = ViewBindings.findChildViewById(rootView, id);
      if (ncMessage == null) {
        break missingId;
      }

      id = R.id.nc_timestamp;
      TextView ncTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ncTimestamp == null) {
        break missingId;
      }

      id = R.id.video_processing;
      TextView videoProcessing = ViewBindings.findChildViewById(rootView, id);
      if (videoProcessing == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new ItemNotificationImageCommentBinding((ConstraintLayout) rootView, imgProfilePicture,
          layoutProfileImage, ncAttachmentImage, ncFromInitials, ncFromName, ncMessage, ncTimestamp,
          videoProcessing);
    }
    // This is reached only after a break; getResourceName converts the id that came back null into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
