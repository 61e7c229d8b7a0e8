/*
 * Wraps the item_notification_background_left layout, exposing only its root as a RelativeLayout.
 * Inflating delegates to bind, which checks for null and casts without looking up any children;
 * getRoot hands back the same root.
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

public final class ItemNotificationBackgroundLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemNotificationBackgroundLeftBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBackgroundLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBackgroundLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. Attaching happens only
    // in the branch below, where a null parent would throw.
    View root = inflater.inflate(R.layout.item_notification_background_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBackgroundLeftBinding bind(@NonNull View rootView) {
    // Runtime guard for a null root, because the annotation alone does not stop null from being
    // passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a non-RelativeLayout root throws ClassCastException.
    return new ItemNotificationBackgroundLeftBinding((RelativeLayout) rootView);
  }
}
