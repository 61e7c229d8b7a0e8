/*
 * Binds the item_detail_picture2 layout to typed, final fields so callers can reach its views
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind checks every required child and then calls the private constructor. bind can also be called
 * directly on a view inflated elsewhere. After construction an instance only holds these
 * references.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemDetailPicture2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionImageName;

  @NonNull
  public final ImageView imgActionContentBookmarked;

  @NonNull
  public final View inPictureBorder;

  @NonNull
  public final PhotoView inPictureImage;

  @NonNull
  public final LinearLayout inPictureLayout;

  @NonNull
  public final TextView inPictureName;

  @NonNull
  public final TextView lbAttachmentCount;

  private ItemDetailPicture2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView actionImageName, @NonNull ImageView imgActionContentBookmarked,
      @NonNull View inPictureBorder, @NonNull PhotoView inPictureImage,
      @NonNull LinearLayout inPictureLayout, @NonNull TextView inPictureName,
      @NonNull TextView lbAttachmentCount) {
    this.rootView = rootView;
    this.actionImageName = actionImageName;
    this.imgActionContentBookmarked = imgActionContentBookmarked;
    this.inPictureBorder = inPictureBorder;
    this.inPictureImage = inPictureImage;
    this.inPictureLayout = inPictureLayout;
    this.inPictureName = inPictureName;
    this.lbAttachmentCount = lbAttachmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailPicture2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailPicture2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the layout's own root comes back instead of the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_detail_picture2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so passing true with a null parent ends in a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailPicture2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. When a search returns null and breaks out
    // of this block, id still names the absent view for the code after the block. Checks run in
    // the order written and stop at the first view that is missing.
    missingId: {
      id = R.id.actionImageName;
      TextView actionImageName = ViewBindings.findChildViewById(rootView, id);
      if (actionImageName == null) {
        break missingId;
      }

      id = R.id.img_action_content_bookmarked;
      ImageView imgActionContentBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (imgActionContentBookmarked == null) {
        break missingId;
      }

      id = R.id.in_picture_border;
      View inPictureBorder = ViewBindings.findChildViewById(rootView, id);
      if (inPictureBorder == null) {
        break missingId;
      }

      id = R.id.in_picture_image;
      PhotoView inPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (inPictureImage == null) {
        break missingId;
      }

      // Not searched for, because this is the root itself, which the child search does not cover;
      // a root of another type throws ClassCastException here, after the four lookups above have
      // passed.
      LinearLayout inPictureLayout = (LinearLayout) rootView;

      id = R.id.in_picture_name;
      TextView inPictureName = ViewBindings.findChildViewById(rootView, id);
      if (inPictureName == null) {
        break missingId;
      }

      id = R.id.lbAttachmentCount;
      TextView lbAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (lbAttachmentCount == null) {
        break missingId;
      }

      return new ItemDetailPicture2Binding((LinearLayout) rootView, actionImageName,
          imgActionContentBookmarked, inPictureBorder, inPictureImage, inPictureLayout,
          inPictureName, lbAttachmentCount);
    }
    // Example: if in_picture_border is absent, the first two lookups succeed and the third breaks
    // out with id equal to R.id.in_picture_border, which getResourceName turns into a name of the
    // form package:id/in_picture_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
