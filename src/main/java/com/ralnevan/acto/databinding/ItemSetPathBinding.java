/*
 * Binds item_set_path, a LinearLayout root with a name TextView and a slash ImageView.
 * inPictureLayout is the root itself. bind checks path_name and then path_slash, returning a
 * binding only when both exist and otherwise throwing with the missing view's resource name.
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

public final class ItemSetPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and the value returned by getRoot.
   */
  @NonNull
  public final LinearLayout inPictureLayout;

  @NonNull
  public final TextView pathName;

  @NonNull
  public final ImageView pathSlash;

  private ItemSetPathBinding(@NonNull LinearLayout rootView,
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
  public static ItemSetPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_set_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetPathBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout inPictureLayout = (LinearLayout) rootView;

      id = R.id.path_name;
      TextView pathName = ViewBindings.findChildViewById(rootView, id);
      if (pathName == null) {
        break missingId;
      }

      // If path_name is present but path_slash is absent, id now holds path_slash and the throw
      // names it.
      id = R.id.path_slash;
      ImageView pathSlash = ViewBindings.findChildViewById(rootView, id);
      if (pathSlash == null) {
        break missingId;
      }

      // rootView and inPictureLayout passed here are the same object.
      return new ItemSetPathBinding((LinearLayout) rootView, inPictureLayout, pathName, pathSlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
