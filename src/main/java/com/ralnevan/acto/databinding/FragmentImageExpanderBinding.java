/*
 * Binds the image expander layout. Its LinearLayout root holds a TouchImageView, a VideoView, a
 * progress bar, four TextViews and a separate confirm LinearLayout. All eight children are
 * required, so the layout must contain both the image view and the video view for bind to succeed.
 * inflate builds the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and throws on the first one missing; otherwise it hands all eight to the private
 * constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.touchgallery.TouchView.TouchImageView;

public final class FragmentImageExpanderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btCenter1;

  @NonNull
  public final TextView btCenter2;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TouchImageView ieFullscreenImage;

  @NonNull
  public final ProgressBar ieFullscreenProgressbar;

  /**
   * This view is looked up on its own. bind checks only that each id exists somewhere under the
   * root, not that the four TextViews sit inside this layout.
   */
  @NonNull
  public final LinearLayout llConfirmLayout;

  @NonNull
  public final VideoView videoViewNotification;

  private FragmentImageExpanderBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btCenter1, @NonNull TextView btCenter2, @NonNull TextView btConfirm,
      @NonNull TouchImageView ieFullscreenImage, @NonNull ProgressBar ieFullscreenProgressbar,
      @NonNull LinearLayout llConfirmLayout, @NonNull VideoView videoViewNotification) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCenter1 = btCenter1;
    this.btCenter2 = btCenter2;
    this.btConfirm = btConfirm;
    this.ieFullscreenImage = ieFullscreenImage;
    this.ieFullscreenProgressbar = ieFullscreenProgressbar;
    this.llConfirmLayout = llConfirmLayout;
    this.videoViewNotification = videoViewNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageExpanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageExpanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_image_expander, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageExpanderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The four TextViews are looked up first, then the image, progress bar, confirm layout and
      // video view. For example, if only the video view is missing, seven lookups succeed and id
      // ends as R.id.video_view_notification.
      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btCenter1;
      TextView btCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (btCenter1 == null) {
        break missingId;
      }

      id = R.id.btCenter2;
      TextView btCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (btCenter2 == null) {
        break missingId;
      }

      id = R.id.btConfirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.ie_fullscreen_image;
      // The typed assignment requires this id to belong to a TouchImageView. A plain ImageView
      // with the same id would throw ClassCastException rather than the missing-view exception.
      TouchImageView ieFullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (ieFullscreenImage == null) {
        break missingId;
      }

      id = R.id.ie_fullscreen_progressbar;
      ProgressBar ieFullscreenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (ieFullscreenProgressbar == null) {
        break missingId;
      }

      id = R.id.llConfirmLayout;
      LinearLayout llConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmLayout == null) {
        break missingId;
      }

      id = R.id.video_view_notification;
      VideoView videoViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (videoViewNotification == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view. The cast requires the layout root to be
      // a LinearLayout.
      return new FragmentImageExpanderBinding((LinearLayout) rootView, btCancel, btCenter1,
          btCenter2, btConfirm, ieFullscreenImage, ieFullscreenProgressbar, llConfirmLayout,
          videoViewNotification);
    }
    // Resolves the failing id to its resource name. Only the first missing view is reported, even
    // if others are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
