/*
 * Holds the inflated bottom_attatch_compose_options sheet with its three attachment choices for
 * documents, images and video, plus its container. inflate builds the layout and passes the root
 * to bind, which finds the three text views by ID and uses the root itself as the container. Only
 * bind calls the private constructor, so an instance always has all three options found under the
 * root it wraps.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Bottom sheet with attachment options
 */
public final class BottomAttatchComposeOptionsBinding implements ViewBinding {
  /**
   * Same object as layoutBottomSheet, since bind passes the cast root for both, so either
   * reference reaches the sheet container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView docsAttachment;

  @NonNull
  public final TextView imageAttachment;

  @NonNull
  public final LinearLayout layoutBottomSheet;

  @NonNull
  public final TextView videoAttachment;

  private BottomAttatchComposeOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView docsAttachment, @NonNull TextView imageAttachment,
      @NonNull LinearLayout layoutBottomSheet, @NonNull TextView videoAttachment) {
    this.rootView = rootView;
    this.docsAttachment = docsAttachment;
    this.imageAttachment = imageAttachment;
    this.layoutBottomSheet = layoutBottomSheet;
    this.videoAttachment = videoAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAttatchComposeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAttatchComposeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the flag, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.bottom_attatch_compose_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAttatchComposeOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run docs, image, then video, each setting id first, so the message names the
    // earliest one missing; with both image_attachment and video_attachment absent it names
    // image_attachment.
    missingId: {
      id = R.id.docs_attachment;
      TextView docsAttachment = ViewBindings.findChildViewById(rootView, id);
      if (docsAttachment == null) {
        break missingId;
      }

      id = R.id.image_attachment;
      TextView imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }

      // Not looked up: the container is the root itself, so it cannot be missing, but this cast
      // runs before the video lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when video_attachment is also absent.
      LinearLayout layoutBottomSheet = (LinearLayout) rootView;

      id = R.id.video_attachment;
      TextView videoAttachment = ViewBindings.findChildViewById(rootView, id);
      if (videoAttachment == null) {
        break missingId;
      }

      return new BottomAttatchComposeOptionsBinding((LinearLayout) rootView, docsAttachment,
          imageAttachment, layoutBottomSheet, videoAttachment);
    }
    // The failing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
