/*
 * Binds the views of the item_my_resource layout, whose root is a CardView. Both inflate overloads
 * end in bind. bind looks up five children by id and reuses the root as inPictureLayout, so that
 * field and getRoot return the same object. The holder is only built when every lookup succeeds;
 * the first id that is not found is reported in a NullPointerException.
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

public final class ItemMyResourceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgMenu;

  /**
   * Filled from the root view in bind rather than by id, so it is the same CardView as rootView.
   */
  @NonNull
  public final CardView inPictureLayout;

  @NonNull
  public final ConstraintLayout layoutInner;

  @NonNull
  public final ImageView thumbnailResource;

  @NonNull
  public final TextView titleResource;

  private ItemMyResourceBinding(@NonNull CardView rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView imgMenu, @NonNull CardView inPictureLayout,
      @NonNull ConstraintLayout layoutInner, @NonNull ImageView thumbnailResource,
      @NonNull TextView titleResource) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgMenu = imgMenu;
    this.inPictureLayout = inPictureLayout;
    this.layoutInner = layoutInner;
    this.thumbnailResource = thumbnailResource;
    this.titleResource = titleResource;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. addView does the attaching, so that root is
    // still the inflated view.
    View root = inflater.inflate(R.layout.item_my_resource, parent, false);
    // A true flag calls addView on parent, so parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      // Taken from the root because it is the root. No id is set for it, so id still refers to the
      // previous lookup until layoutInner is assigned. A root that is not a CardView fails this
      // cast.
      CardView inPictureLayout = (CardView) rootView;

      id = R.id.layoutInner;
      ConstraintLayout layoutInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInner == null) {
        break missingId;
      }

      id = R.id.thumbnailResource;
      ImageView thumbnailResource = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailResource == null) {
        break missingId;
      }

      id = R.id.titleResource;
      TextView titleResource = ViewBindings.findChildViewById(rootView, id);
      if (titleResource == null) {
        break missingId;
      }

      // inPictureLayout is passed twice: once as the root and once as its own field.
      return new ItemMyResourceBinding(inPictureLayout, imgDownload, imgMenu, inPictureLayout,
          layoutInner, thumbnailResource, titleResource);
    }
    // Reached only after a break. For example, if imgDownload and imgMenu are found but
    // layoutInner is not, id is R.id.layoutInner and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
