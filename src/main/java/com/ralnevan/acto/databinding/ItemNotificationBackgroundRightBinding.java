/*
 * Wraps the item_notification_background_right layout and exposes only its RelativeLayout root.
 * Both inflate paths end in bind, which rejects null, casts the view and stores it; there are no
 * child views to resolve.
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

public final class ItemNotificationBackgroundRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemNotificationBackgroundRightBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBackgroundRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBackgroundRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the return value is the root itself; attaching is left
    // to the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_background_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBackgroundRightBinding bind(@NonNull View rootView) {
    // A null root throws here, with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of another type fails this cast with ClassCastException.
    return new ItemNotificationBackgroundRightBinding((RelativeLayout) rootView);
  }
}
