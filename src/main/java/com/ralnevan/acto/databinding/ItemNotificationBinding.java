/*
 * Binds the item_notification layout: a RelativeLayout root with sender and message text, a
 * timestamp, read and attachment indicators, and an attachment image with a FrameLayout and a
 * ProgressBar. Inflation always goes through bind, which resolves the eight children in a fixed
 * order. If all are found, bind passes them to the constructor; the first absent child instead
 * stops the lookup and is reported by resource name in a NullPointerException. Fields are final
 * and set once, so an instance always refers to the views of one inflated item.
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

/**
 * Unlike the LinearLayout and CardView items, no field repeats the root here; it is reachable only
 * through getRoot.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView inAttachmentIndicator;

  @NonNull
  public final TextView inFrom;

  @NonNull
  public final TextView inMessage;

  @NonNull
  public final ImageView inReadIndicator;

  @NonNull
  public final TextView itemNotificationTimestamp;

  @NonNull
  public final ImageView ndAttachmentImage;

  /**
   * This holds the FrameLayout looked up by nd_attachment_image_ff, which is separate from the
   * attachment image and progress views stored beside it.
   */
  @NonNull
  public final FrameLayout ndAttachmentImageFf;

  @NonNull
  public final ProgressBar ndAttachmentImageProgress;

  private ItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView inAttachmentIndicator, @NonNull TextView inFrom,
      @NonNull TextView inMessage, @NonNull ImageView inReadIndicator,
      @NonNull TextView itemNotificationTimestamp, @NonNull ImageView ndAttachmentImage,
      @NonNull FrameLayout ndAttachmentImageFf, @NonNull ProgressBar ndAttachmentImageProgress) {
    this.rootView = rootView;
    this.inAttachmentIndicator = inAttachmentIndicator;
    this.inFrom = inFrom;
    this.inMessage = inMessage;
    this.inReadIndicator = inReadIndicator;
    this.itemNotificationTimestamp = itemNotificationTimestamp;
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
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root rather than the parent. The parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // This branch dereferences parent, so passing true together with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Ids are tried from in_attachment_indicator through nd_attachment_image_progress. If only the
    // progress bar and the timestamp were absent, the timestamp would be named, because it is
    // checked first.
    missingId: {
      id = R.id.in_attachment_indicator;
      // findChildViewById is generic, so assigning its result to ImageView inserts a cast. A view
      // with this id but of another type throws ClassCastException rather than yielding null.
      ImageView inAttachmentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inAttachmentIndicator == null) {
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

      id = R.id.item_notification_timestamp;
      TextView itemNotificationTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationTimestamp == null) {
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

      // The root is cast only after every child is found, so a wrong root type is detected last.
      return new ItemNotificationBinding((RelativeLayout) rootView, inAttachmentIndicator, inFrom,
          inMessage, inReadIndicator, itemNotificationTimestamp, ndAttachmentImage,
          ndAttachmentImageFf, ndAttachmentImageProgress);
    }
    // id was assigned just before the failing lookup and is unchanged by the break, so it names
    // exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
