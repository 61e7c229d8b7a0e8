/*
 * Binds item_saved_folder, a LinearLayout root with two required ImageViews and one TextView.
 * inPictureLayout is the root itself. bind checks imgBookmark, imgFolder and then txtFolderName,
 * and throws for the first one that is absent, so a binding only exists once all three are
 * present.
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

public final class ItemSavedFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgFolder;

  /**
   * Refers to the root LinearLayout, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout inPictureLayout;

  @NonNull
  public final TextView txtFolderName;

  private ItemSavedFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBookmark,
      @NonNull ImageView imgFolder, @NonNull LinearLayout inPictureLayout,
      @NonNull TextView txtFolderName) {
    this.rootView = rootView;
    this.imgBookmark = imgBookmark;
    this.imgFolder = imgFolder;
    this.inPictureLayout = inPictureLayout;
    this.txtFolderName = txtFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saved_folder, parent, false);
    // The view was inflated with attach false, so root is the inflated item and not the parent. A
    // true attachToParent therefore needs a non-null parent to add it to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.imgBookmark;
      ImageView imgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.imgFolder;
      ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder == null) {
        break missingId;
      }

      // No lookup and no change to id happen here, so a later failure still reports a child's id,
      // never the root's.
      LinearLayout inPictureLayout = (LinearLayout) rootView;

      id = R.id.txtFolderName;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object.
      return new ItemSavedFolderBinding((LinearLayout) rootView, imgBookmark, imgFolder,
          inPictureLayout, txtFolderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
