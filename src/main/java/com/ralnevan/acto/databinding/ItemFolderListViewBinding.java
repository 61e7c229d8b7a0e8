/*
 * Wraps the card layout item_folder_list_view with typed, final references to the views inside it.
 * Both inflate methods end in bind. bind looks up every view once and throws if any is absent, so
 * a binding that has been built never holds a null view.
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

public final class ItemFolderListViewBinding implements ViewBinding {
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
  public final TextView txtFolderName;

  private ItemFolderListViewBinding(@NonNull CardView rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView imgItemMenu, @NonNull ImageView inPictureImage,
      @NonNull CardView inPictureLayout, @NonNull TextView txtFolderName) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgItemMenu = imgItemMenu;
    this.inPictureImage = inPictureImage;
    this.inPictureLayout = inPictureLayout;
    this.txtFolderName = txtFolderName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here, and attaching is done by
    // hand below. So attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_folder_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the first
    // missing view in lookup order.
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

      // The root itself is this view, so it is cast instead of searched for; a root that is not a
      // CardView throws ClassCastException.
      CardView inPictureLayout = (CardView) rootView;

      id = R.id.txtFolderName;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      return new ItemFolderListViewBinding((CardView) rootView, imgDownload, imgItemMenu,
          inPictureImage, inPictureLayout, txtFolderName);
    }
    // Turns the numeric ID into its resource name, for example package:id/imgItemMenu when
    // imgDownload was found but imgItemMenu was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
