/*
 * Maps the item_collection layout, whose root is a CardView, onto five children looked up by ID
 * (three ImageViews, a ConstraintLayout and a TextView) plus inPictureLayout, which is the root
 * itself. inflate builds the hierarchy and passes it to bind, which either fills every field or
 * throws naming the first absent ID.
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

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgItemMenu;

  @NonNull
  public final ImageView inPictureImage;

  /**
   * Same object as rootView: bind casts the root into it, so no ID lookup or missing-view check
   * covers it.
   */
  @NonNull
  public final CardView inPictureLayout;

  @NonNull
  public final ConstraintLayout layoutInner;

  @NonNull
  public final TextView txtCollectionName;

  private ItemCollectionBinding(@NonNull CardView rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView imgItemMenu, @NonNull ImageView inPictureImage,
      @NonNull CardView inPictureLayout, @NonNull ConstraintLayout layoutInner,
      @NonNull TextView txtCollectionName) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgItemMenu = imgItemMenu;
    this.inPictureImage = inPictureImage;
    this.inPictureLayout = inPictureLayout;
    this.layoutInner = layoutInner;
    this.txtCollectionName = txtCollectionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only lends layout params. With attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block with id set to the ID just tried, so the error
    // names that view.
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

      // Cast from the root between lookups. A root that is not a CardView throws
      // ClassCastException here once the first three lookups pass, before layoutInner is checked.
      CardView inPictureLayout = (CardView) rootView;

      id = R.id.layoutInner;
      ConstraintLayout layoutInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInner == null) {
        break missingId;
      }

      id = R.id.txtCollectionName;
      TextView txtCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectionName == null) {
        break missingId;
      }

      // rootView is cast again for the private field, leaving it and inPictureLayout as one view.
      return new ItemCollectionBinding((CardView) rootView, imgDownload, imgItemMenu,
          inPictureImage, inPictureLayout, layoutInner, txtCollectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
