/*
 * Binds a layout whose LinearLayout root contains a single MobileRTCVideoView, looked up by ID.
 * Both inflate methods pass the inflated view to bind, which throws NullPointerException naming
 * the ID if that child is absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

import us.zoom.sdk.MobileRTCVideoView;

public final class VideoviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MobileRTCVideoView videoViewItem;

  private VideoviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull MobileRTCVideoView videoViewItem) {
    this.rootView = rootView;
    this.videoViewItem = videoViewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; the addView below attaches
    // the root when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.videoview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoViewItem;
      // The single lookup; if it returns null, the break leaves id set so that the error names
      // this view.
      MobileRTCVideoView videoViewItem = ViewBindings.findChildViewById(rootView, id);
      if (videoViewItem == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type fails with ClassCastException.
      return new VideoviewItemBinding((LinearLayout) rootView, videoViewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
