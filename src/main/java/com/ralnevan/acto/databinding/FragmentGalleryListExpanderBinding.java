/*
 * Binds the gallery list layout: a LinearLayout root with a RecyclerView inside it. bind performs
 * only one id lookup, because the second exposed layout is the root itself. If the RecyclerView is
 * found, both are handed to the private constructor; otherwise bind throws, naming its id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentGalleryListExpanderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout fndPictureLayout;

  @NonNull
  public final RecyclerView fullScreenImagesView;

  private FragmentGalleryListExpanderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fndPictureLayout, @NonNull RecyclerView fullScreenImagesView) {
    this.rootView = rootView;
    this.fndPictureLayout = fndPictureLayout;
    this.fullScreenImagesView = fullScreenImagesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryListExpanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryListExpanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery_list_expander, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryListExpanderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast, not looked up, so no id lookup can fail for it. A root of another type
      // throws ClassCastException before the RecyclerView is searched.
      LinearLayout fndPictureLayout = (LinearLayout) rootView;
      id = R.id.fullScreenImagesView;
      // This is the only lookup. If it fails, id holds R.id.fullScreenImagesView when control
      // leaves the block.
      RecyclerView fullScreenImagesView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImagesView == null) {
        break missingId;
      }

      // Passes the root twice: once as the binding root and once as fndPictureLayout.
      return new FragmentGalleryListExpanderBinding((LinearLayout) rootView, fndPictureLayout,
          fullScreenImagesView);
    }
    // Converts the RecyclerView's id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
