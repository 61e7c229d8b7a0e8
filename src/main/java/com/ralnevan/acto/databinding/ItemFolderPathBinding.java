/*
 * Wraps the row layout item_folder_path, a name text and a slash image inside a LinearLayout, with
 * typed final references. The inflate methods inflate the layout and pass the root to bind. bind
 * resolves both children or throws a NullPointerException naming the first missing ID.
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

public final class ItemFolderPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inPictureLayout;

  @NonNull
  public final TextView pathName;

  @NonNull
  public final ImageView pathSlash;

  private ItemFolderPathBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inPictureLayout, @NonNull TextView pathName,
      @NonNull ImageView pathSlash) {
    this.rootView = rootView;
    this.inPictureLayout = inPictureLayout;
    this.pathName = pathName;
    this.pathSlash = pathSlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_folder_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderPathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is not a lookup: inPictureLayout is the root cast to LinearLayout, so it and rootView
      // are one object. A root of a different type throws ClassCastException before any ID check.
      LinearLayout inPictureLayout = (LinearLayout) rootView;

      id = R.id.path_name;
      TextView pathName = ViewBindings.findChildViewById(rootView, id);
      if (pathName == null) {
        break missingId;
      }

      id = R.id.path_slash;
      ImageView pathSlash = ViewBindings.findChildViewById(rootView, id);
      if (pathSlash == null) {
        break missingId;
      }

      return new ItemFolderPathBinding((LinearLayout) rootView, inPictureLayout, pathName,
          pathSlash);
    }
    // Reached only by a break, with id holding path_name or path_slash, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
