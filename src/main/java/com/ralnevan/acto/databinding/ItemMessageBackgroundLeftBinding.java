/*
 * Wraps the item_message_background_left layout without binding any child views. Callers get only
 * its RelativeLayout root, which bind null-checks and then casts.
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

public final class ItemMessageBackgroundLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMessageBackgroundLeftBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBackgroundLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBackgroundLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params; attaching is left to
    // addView so that root stays the inflated view.
    View root = inflater.inflate(R.layout.item_message_background_left, parent, false);
    // When attachToParent is true, the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBackgroundLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a RelativeLayout; any other class throws
    // ClassCastException.
    return new ItemMessageBackgroundLeftBinding((RelativeLayout) rootView);
  }
}
