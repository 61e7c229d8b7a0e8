/*
 * Binds the item_detail_video layout's views to typed, final fields: a menu icon, a file name, an
 * attachment count, a frame, a thumbnail and a player image. inflate creates the tree and calls
 * bind. bind looks up each required child in turn and either builds the binding or throws for the
 * first view it cannot find. The root LinearLayout is exposed both through getRoot and as
 * toplayout.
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
import com.ralnevan.acto.util.view.image.AspectImageView;

public final class ItemDetailVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVideoMenu;

  @NonNull
  public final TextView inlineVideoFileName;

  @NonNull
  public final TextView lbAttachmentCount;

  @NonNull
  public final FrameLayout topframelayout;

  /**
   * Identical to rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout toplayout;

  @NonNull
  public final ImageView videoPlayer;

  /**
   * Typed as AspectImageView, so a view of another class under video_thumbnail makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AspectImageView videoThumbnail;

  private ItemDetailVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVideoMenu,
      @NonNull TextView inlineVideoFileName, @NonNull TextView lbAttachmentCount,
      @NonNull FrameLayout topframelayout, @NonNull LinearLayout toplayout,
      @NonNull ImageView videoPlayer, @NonNull AspectImageView videoThumbnail) {
    this.rootView = rootView;
    this.imgVideoMenu = imgVideoMenu;
    this.inlineVideoFileName = inlineVideoFileName;
    this.lbAttachmentCount = lbAttachmentCount;
    this.topframelayout = topframelayout;
    this.toplayout = toplayout;
    this.videoPlayer = videoPlayer;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is what gets bound; a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_detail_video, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets any failed lookup skip the constructor, and id, set before each search,
    // carries the ID of the view that was not found.
    missingId: {
      id = R.id.imgVideoMenu;
      ImageView imgVideoMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoMenu == null) {
        break missingId;
      }

      id = R.id.inline_video_file_name;
      TextView inlineVideoFileName = ViewBindings.findChildViewById(rootView, id);
      if (inlineVideoFileName == null) {
        break missingId;
      }

      id = R.id.lbAttachmentCount;
      TextView lbAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (lbAttachmentCount == null) {
        break missingId;
      }

      id = R.id.topframelayout;
      FrameLayout topframelayout = ViewBindings.findChildViewById(rootView, id);
      if (topframelayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout, with no lookup; it throws ClassCastException if the root is
      // any other type, after the first four views are found.
      LinearLayout toplayout = (LinearLayout) rootView;

      id = R.id.video_player;
      ImageView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      AspectImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      return new ItemDetailVideoBinding((LinearLayout) rootView, imgVideoMenu, inlineVideoFileName,
          lbAttachmentCount, topframelayout, toplayout, videoPlayer, videoThumbnail);
    }
    // Example: if video_player is missing, the checks before it pass, id is R.id.video_player, and
    // the message ends with package:id/video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
