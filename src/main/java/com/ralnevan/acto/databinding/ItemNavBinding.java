/*
 * Binds the item_nav layout: a LinearLayout root holding a counter text, an icon and a title. The
 * inflate overloads create the root and delegate to bind, which checks the three children in order
 * and fails on the first one absent.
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

public final class ItemNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counter;

  /**
   * This is the root LinearLayout itself, held under a second name alongside rootView.
   */
  @NonNull
  public final LinearLayout drawerRelativeLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemNavBinding(@NonNull LinearLayout rootView, @NonNull TextView counter,
      @NonNull LinearLayout drawerRelativeLayout, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.drawerRelativeLayout = drawerRelativeLayout;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to resolve layout params here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Lookup order is counter, then icon, then title. If both counter and title are absent, the
    // exception names counter.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // findChildViewById skips the root view, so the root is cast to LinearLayout and throws
      // ClassCastException if the layout root has another type.
      LinearLayout drawerRelativeLayout = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNavBinding((LinearLayout) rootView, counter, drawerRelativeLayout, icon, title);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
