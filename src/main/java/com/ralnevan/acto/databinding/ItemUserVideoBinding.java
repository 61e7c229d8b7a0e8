/*
 * Binds the item_user_video layout, a FrameLayout root holding a name label and a RawDataRender
 * view, to typed fields. inflate builds the view tree and passes it to bind. bind looks up the two
 * children in order and throws, naming whichever id is missing first.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.rawdata.RawDataRender;

@SuppressWarnings("UnusedDeclaration")
public final class ItemUserVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemUserName;

  /**
   * Typed as RawDataRender, so the lookup result is assigned straight to that type. A view with
   * this id but of another class fails at that assignment.
   */
  @NonNull
  public final RawDataRender videoRawdataCanvas;

  private ItemUserVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView itemUserName,
      @NonNull RawDataRender videoRawdataCanvas) {
    this.rootView = rootView;
    this.itemUserName = itemUserName;
    this.videoRawdataCanvas = videoRawdataCanvas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is added after the parent's
   * existing children once inflation is done.
   */
  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // If item_user_name is missing, the block exits before videoRawdataCanvas is looked up, so the
    // exception names item_user_name.
    missingId: {
      id = R.id.item_user_name;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.videoRawdataCanvas;
      RawDataRender videoRawdataCanvas = ViewBindings.findChildViewById(rootView, id);
      if (videoRawdataCanvas == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is of a
      // different class.
      return new ItemUserVideoBinding((FrameLayout) rootView, itemUserName, videoRawdataCanvas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
