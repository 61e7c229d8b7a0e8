/*
 * Binds the item_detail_picture layout to typed, final fields, one per required view plus the
 * root. The inflate overloads create the view tree and hand its root to bind. bind resolves all
 * nine references or throws, naming the first view it could not find. Callers then use the fields
 * directly and call getRoot to add the item to a hierarchy.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemDetailPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionImageName;

  @NonNull
  public final ImageView imgPictureMenu;

  @NonNull
  public final View inPictureBorder;

  @NonNull
  public final ImageView inPictureImage;

  /**
   * Holds the same object as rootView, since bind takes both from the root it was given.
   */
  @NonNull
  public final LinearLayout inPictureLayout;

  @NonNull
  public final TextView inPictureName;

  @NonNull
  public final TextView lbAttachmentCount;

  @NonNull
  public final RelativeLayout parentImage;

  private ItemDetailPictureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionImageName, @NonNull ImageView imgPictureMenu,
      @NonNull View inPictureBorder, @NonNull ImageView inPictureImage,
      @NonNull LinearLayout inPictureLayout, @NonNull TextView inPictureName,
      @NonNull TextView lbAttachmentCount, @NonNull RelativeLayout parentImage) {
    this.rootView = rootView;
    this.actionImageName = actionImageName;
    this.imgPictureMenu = imgPictureMenu;
    this.inPictureBorder = inPictureBorder;
    this.inPictureImage = inPictureImage;
    this.inPictureLayout = inPictureLayout;
    this.inPictureName = inPictureName;
    this.lbAttachmentCount = lbAttachmentCount;
    this.parentImage = parentImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_ attributes get no parent to produce layout params
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value the inflated root even
    // when attaching, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_detail_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // with id still set to the last ID searched for.
    missingId: {
      id = R.id.actionImageName;
      TextView actionImageName = ViewBindings.findChildViewById(rootView, id);
      if (actionImageName == null) {
        break missingId;
      }

      id = R.id.imgPictureMenu;
      ImageView imgPictureMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgPictureMenu == null) {
        break missingId;
      }

      id = R.id.in_picture_border;
      View inPictureBorder = ViewBindings.findChildViewById(rootView, id);
      if (inPictureBorder == null) {
        break missingId;
      }

      id = R.id.in_picture_image;
      ImageView inPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (inPictureImage == null) {
        break missingId;
      }

      // The root cast to LinearLayout, with no search; this throws ClassCastException when bind is
      // given a root of any other type.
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

      // Checked last, so if several views are missing the message names an earlier one, and a
      // missing parentImage is only reported once all the views before it are found.
      id = R.id.parentImage;
      RelativeLayout parentImage = ViewBindings.findChildViewById(rootView, id);
      if (parentImage == null) {
        break missingId;
      }

      return new ItemDetailPictureBinding((LinearLayout) rootView, actionImageName, imgPictureMenu,
          inPictureBorder, inPictureImage, inPictureLayout, inPictureName, lbAttachmentCount,
          parentImage);
    }
    // Reached only by a break above. Example: with in_picture_name missing, id is
    // R.id.in_picture_name, and the message ends with its resource name in the form
    // package:id/in_picture_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
