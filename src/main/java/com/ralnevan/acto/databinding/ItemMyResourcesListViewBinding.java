/*
 * Gives typed access to the views of the item_my_resources_list_view layout, with a CardView root.
 * bind looks up four children by id, in a fixed order, and reuses the root as inPictureLayout. It
 * builds the holder only when all four are present, and otherwise throws a NullPointerException
 * naming the first missing id. Compared with ItemMyResourceBinding in this document, it binds no
 * layoutInner.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemMyResourcesListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgMenu;

  /**
   * Points to the same CardView as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final CardView inPictureLayout;

  @NonNull
  public final ImageView thumbnailResource;

  @NonNull
  public final TextView titleResource;

  private ItemMyResourcesListViewBinding(@NonNull CardView rootView,
      @NonNull ImageView imgDownload, @NonNull ImageView imgMenu,
      @NonNull CardView inPictureLayout, @NonNull ImageView thumbnailResource,
      @NonNull TextView titleResource) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgMenu = imgMenu;
    this.inPictureLayout = inPictureLayout;
    this.thumbnailResource = thumbnailResource;
    this.titleResource = titleResource;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyResourcesListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyResourcesListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params, and inflate still returns
    // the root rather than the parent.
    View root = inflater.inflate(R.layout.item_my_resources_list_view, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyResourcesListViewBinding bind(@NonNull View rootView) {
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

      // Cast from the root instead of looked up by id. A root that is not a CardView throws
      // ClassCastException.
      CardView inPictureLayout = (CardView) rootView;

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

      // The root CardView is passed both as rootView and as inPictureLayout.
      return new ItemMyResourcesListViewBinding(inPictureLayout, imgDownload, imgMenu,
          inPictureLayout, thumbnailResource, titleResource);
    }
    // Reached only by a break. For example, if thumbnailResource is absent after imgDownload and
    // imgMenu are found, the message names R.id.thumbnailResource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
