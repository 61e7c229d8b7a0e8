/*
 * Binds the item_collection_list_view layout, rooted at a CardView, to typed fields for its
 * download and menu icons, a picture, a name label and the card itself. Either inflate overload
 * builds the view tree and passes its root to bind, and bind can also be called on a root that is
 * already inflated. bind looks up the four children by id in a fixed order and throws on the first
 * one that is absent, so a returned binding has every view set.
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

public final class ItemCollectionListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgItemMenu;

  @NonNull
  public final ImageView inPictureImage;

  /**
   * Receives the root card itself, so it is the same object that getRoot returns.
   */
  @Nullable
  public final CardView inPictureLayout;

  @NonNull
  public final TextView txtCollectionName;

  private ItemCollectionListViewBinding(@NonNull CardView rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView imgItemMenu, @NonNull ImageView inPictureImage,
      @Nullable CardView inPictureLayout, @NonNull TextView txtCollectionName) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgItemMenu = imgItemMenu;
    this.inPictureImage = inPictureImage;
    this.inPictureLayout = inPictureLayout;
    this.txtCollectionName = txtCollectionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. When
   * attachToParent is true the root is added below, and a null parent then makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static ItemCollectionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionListViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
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

      // Reuses the root instead of looking up a child, so a root that is not a CardView throws
      // ClassCastException here.
      CardView inPictureLayout = (CardView) rootView;

      id = R.id.txtCollectionName;
      TextView txtCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectionName == null) {
        break missingId;
      }

      return new ItemCollectionListViewBinding((CardView) rootView, imgDownload, imgItemMenu,
          inPictureImage, inPictureLayout, txtCollectionName);
    }
    // Reached only through a break, because a full match returns inside the block. id still holds
    // the first id that was not found, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
