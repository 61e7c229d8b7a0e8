/*
 * Gives typed access to the notification_modal layout under a FrameLayout root: a title TextView,
 * two ImageViews, a LinearLayout and a FrameLayout. The inflate methods build the layout and hand
 * its root to bind, which resolves the five views in order and throws on the first missing one.
 * getRoot returns the root for display.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class NotificationModalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutImages;

  @NonNull
  public final ImageView modalImage;

  @NonNull
  public final FrameLayout modalLayoutLeft;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final ImageView modalVideo;

  private NotificationModalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutImages, @NonNull ImageView modalImage,
      @NonNull FrameLayout modalLayoutLeft, @NonNull TextView modalTitle,
      @NonNull ImageView modalVideo) {
    this.rootView = rootView;
    this.layoutImages = layoutImages;
    this.modalImage = modalImage;
    this.modalLayoutLeft = modalLayoutLeft;
    this.modalTitle = modalTitle;
    this.modalVideo = modalVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout parameters. The
    // addView step below runs only when attachToParent is true, and then it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves the missing view's ID behind. For example,
    // with modal_title absent, the first three views are found and the fourth step breaks before
    // modal_video is searched.
    missingId: {
      id = R.id.layoutImages;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.modal_image;
      ImageView modalImage = ViewBindings.findChildViewById(rootView, id);
      if (modalImage == null) {
        break missingId;
      }

      id = R.id.modalLayoutLeft;
      FrameLayout modalLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (modalLayoutLeft == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.modal_video;
      ImageView modalVideo = ViewBindings.findChildViewById(rootView, id);
      if (modalVideo == null) {
        break missingId;
      }

      // All five views were found at this point. The cast requires the layout root to be a
      // FrameLayout.
      return new NotificationModalBinding((FrameLayout) rootView, layoutImages, modalImage,
          modalLayoutLeft, modalTitle, modalVideo);
    }
    // getResourceName maps the stored ID back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
