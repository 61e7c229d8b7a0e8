/*
 * Wraps the item_message_backgound_right layout, which binds no child views. The holder exposes
 * only the RelativeLayout root, which bind checks for null and casts.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevan.acto.R;

public final class ItemMessageBackgoundRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMessageBackgoundRightBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBackgoundRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBackgoundRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from it, while the
    // returned root stays the inflated view.
    View root = inflater.inflate(R.layout.item_message_backgound_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBackgoundRightBinding bind(@NonNull View rootView) {
    // Fails straight away with the parameter name, instead of storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout raises ClassCastException here.
    return new ItemMessageBackgoundRightBinding((RelativeLayout) rootView);
  }
}
