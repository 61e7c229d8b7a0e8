/*
 * Wraps the item_notificaiton_archive_background_left layout and exposes only its RelativeLayout
 * root. There are no child lookups: inflate creates the view, bind checks it for null and casts
 * it, and getRoot returns it unchanged.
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

public final class ItemNotificaitonArchiveBackgroundLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemNotificaitonArchiveBackgroundLeftBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificaitonArchiveBackgroundLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificaitonArchiveBackgroundLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; it joins parent only through the addView call when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notificaiton_archive_background_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificaitonArchiveBackgroundLeftBinding bind(@NonNull View rootView) {
    // A null rootView fails here with message rootView, before the cast, instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
    return new ItemNotificaitonArchiveBackgroundLeftBinding((RelativeLayout) rootView);
  }
}
