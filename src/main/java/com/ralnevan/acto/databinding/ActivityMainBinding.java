/*
 * Binds the main layout, whose root is a DrawerLayout, to typed fields for the content container,
 * a reachability TextView and a Toolbar. inflate builds the tree, optionally adds it to a parent,
 * and passes the layout root to bind. bind looks up the three children by id, treats the root
 * itself as the drawer, and throws with the resource name of the first absent id. The drawer field
 * and getRoot therefore return the same object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TextView reachabilityIndicator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawer, @NonNull TextView reachabilityIndicator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.drawer = drawer;
    this.reachabilityIndicator = reachabilityIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's DrawerLayout and not the parent. That
    // matters because bind casts it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break can come from only three lookups; the drawer step between them cannot fail to be
    // found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child found by id, so it needs no null check and no
      // id update. The cast throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.reachability_indicator;
      TextView reachabilityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. The lookup order container,
      // reachability_indicator, toolbar decides which id is reported when several are absent.
      return new ActivityMainBinding((DrawerLayout) rootView, container, drawer,
          reachabilityIndicator, toolbar);
    }
    // id still holds the last id searched, which is the one that returned null, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
