/*
 * Binds the item_attend layout, a LinearLayout root wrapping one MobileRTCVideoView from the
 * imported SDK. inflate builds the tree and bind fetches the video view by ID, throwing if it is
 * absent.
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

public final class ItemAttendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById's generic result is assigned to this type, so a view with this ID of another
   * type would raise ClassCastException in bind.
   */
  @NonNull
  public final MobileRTCVideoView itemVideoView;

  private ItemAttendBinding(@NonNull LinearLayout rootView,
      @NonNull MobileRTCVideoView itemVideoView) {
    this.rootView = rootView;
    this.itemVideoView = itemVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; if it is missing, the exception names item_videoView.
      id = R.id.item_videoView;
      MobileRTCVideoView itemVideoView = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new ItemAttendBinding((LinearLayout) rootView, itemVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
