/*
 * Binds the item_bookmark_home layout: a LinearLayout root with two images and a folder-name
 * label. The root doubles as inPictureLayout, so bind looks up three children and reuses the root
 * for the fourth field, throwing if any lookup fails.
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

public final class ItemBookmarkHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgFolder1;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout inPictureLayout;

  @NonNull
  public final TextView txtFolderName1;

  private ItemBookmarkHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBookmark,
      @NonNull ImageView imgFolder1, @NonNull LinearLayout inPictureLayout,
      @NonNull TextView txtFolderName1) {
    this.rootView = rootView;
    this.imgBookmark = imgBookmark;
    this.imgFolder1 = imgFolder1;
    this.inPictureLayout = inPictureLayout;
    this.txtFolderName1 = txtFolderName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookmark_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run as imgBookmark, imgFolder1, then txtFolderName1; the first absent one ends
      // the block.
      id = R.id.imgBookmark;
      ImageView imgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.imgFolder1;
      ImageView imgFolder1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder1 == null) {
        break missingId;
      }

      // Not a lookup, so it cannot fail and leaves id unchanged; a later miss is reported under
      // txtFolderName1's ID.
      LinearLayout inPictureLayout = (LinearLayout) rootView;

      id = R.id.txtFolderName1;
      TextView txtFolderName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName1 == null) {
        break missingId;
      }

      // The first and fourth arguments are the same cast rootView.
      return new ItemBookmarkHomeBinding((LinearLayout) rootView, imgBookmark, imgFolder1,
          inPictureLayout, txtFolderName1);
    }
    // With imgBookmark found but imgFolder1 missing, id equals R.id.imgFolder1 here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
