/*
 * Binds the custom home screen layout, whose root is a SwipeRefreshLayout containing header, top
 * and footer images, a main ConstraintLayout and a RecyclerView of menus. inflate creates the tree
 * and passes the root to bind, which looks up five children by id and reuses the root for the
 * swipe field. The first missing id aborts binding with a NullPointerException naming it, so every
 * field of a returned object is set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentCustomHomeScreenBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView footerCustomScreen;

  @NonNull
  public final ImageView headerCustomScreen;

  @NonNull
  public final ImageView imgHeaderTop;

  @NonNull
  public final ConstraintLayout layoutMainCustomHomeScreen;

  @NonNull
  public final RecyclerView listViewMenus;

  /**
   * Refers to the root view, not a separate child, so calls on it and on getRoot() act on the same
   * layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeCustomScreen;

  private FragmentCustomHomeScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView footerCustomScreen, @NonNull ImageView headerCustomScreen,
      @NonNull ImageView imgHeaderTop, @NonNull ConstraintLayout layoutMainCustomHomeScreen,
      @NonNull RecyclerView listViewMenus, @NonNull SwipeRefreshLayout swipeCustomScreen) {
    this.rootView = rootView;
    this.footerCustomScreen = footerCustomScreen;
    this.headerCustomScreen = headerCustomScreen;
    this.imgHeaderTop = imgHeaderTop;
    this.layoutMainCustomHomeScreen = layoutMainCustomHomeScreen;
    this.listViewMenus = listViewMenus;
    this.swipeCustomScreen = swipeCustomScreen;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets the detached SwipeRefreshLayout and must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching, if asked for, happens next with addView.
    View root = inflater.inflate(R.layout.fragment_custom_home_screen, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHomeScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order, so when several views are absent the error names the earliest here,
      // e.g. footerCustomScreen before listViewMenus.
      id = R.id.footerCustomScreen;
      ImageView footerCustomScreen = ViewBindings.findChildViewById(rootView, id);
      if (footerCustomScreen == null) {
        break missingId;
      }

      id = R.id.headerCustomScreen;
      ImageView headerCustomScreen = ViewBindings.findChildViewById(rootView, id);
      if (headerCustomScreen == null) {
        break missingId;
      }

      id = R.id.imgHeaderTop;
      ImageView imgHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderTop == null) {
        break missingId;
      }

      id = R.id.layoutMainCustomHomeScreen;
      ConstraintLayout layoutMainCustomHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainCustomHomeScreen == null) {
        break missingId;
      }

      id = R.id.listViewMenus;
      RecyclerView listViewMenus = ViewBindings.findChildViewById(rootView, id);
      if (listViewMenus == null) {
        break missingId;
      }

      // The swipe layout is the root view itself.
      SwipeRefreshLayout swipeCustomScreen = (SwipeRefreshLayout) rootView;

      // The root is never looked up by id, since findChildViewById searches only the root's
      // descendants; if the root is not a SwipeRefreshLayout the cast above throws
      // ClassCastException before this point.
      return new FragmentCustomHomeScreenBinding((SwipeRefreshLayout) rootView,
          footerCustomScreen, headerCustomScreen, imgHeaderTop, layoutMainCustomHomeScreen,
          listViewMenus, swipeCustomScreen);
    }
    // For example, "com.ralnevan.acto:id/listViewMenus" when the menu list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
