/*
 * Gives typed access to the views of the item_folder layout, whose root is a CardView. Both
 * inflate overloads create the layout and pass its root to bind, which finds five children by ID
 * and reuses the root for inPictureLayout. bind then either returns an instance with final
 * references or throws naming the first missing ID.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemFolderBinding implements ViewBinding {
  /**
   * Root for getRoot; the public inPictureLayout field is the same CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgItemMenu;

  @NonNull
  public final ImageView inPictureImage;

  @NonNull
  public final CardView inPictureLayout;

  @NonNull
  public final ConstraintLayout layoutInner;

  @NonNull
  public final TextView txtFolderName;

  private ItemFolderBinding(@NonNull CardView rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView imgItemMenu, @NonNull ImageView inPictureImage,
      @NonNull CardView inPictureLayout, @NonNull ConstraintLayout layoutInner,
      @NonNull TextView txtFolderName) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgItemMenu = imgItemMenu;
    this.inPictureImage = inPictureImage;
    this.inPictureLayout = inPictureLayout;
    this.layoutInner = layoutInner;
    this.txtFolderName = txtFolderName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no layout parameters from the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent. addView attaches
    // it only when asked and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgItemMenu;
      ImageView imgItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgItemMenu == null) {
        break missingId;
      }

      id = R.id.in_picture_image;
      ImageView inPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (inPictureImage == null) {
        break missingId;
      }

      // The root cast to CardView fills this field; a root that is not a CardView throws
      // ClassCastException after three lookups have passed.
      CardView inPictureLayout = (CardView) rootView;

      id = R.id.layoutInner;
      // layoutInner must be a ConstraintLayout found below the root; a view with this ID of
      // another class fails the implicit cast on assignment.
      ConstraintLayout layoutInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInner == null) {
        break missingId;
      }

      id = R.id.txtFolderName;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      return new ItemFolderBinding((CardView) rootView, imgDownload, imgItemMenu, inPictureImage,
          inPictureLayout, layoutInner, txtFolderName);
    }
    // Example: a layout without txtFolderName passes the first four lookups, and the message then
    // names txtFolderName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
