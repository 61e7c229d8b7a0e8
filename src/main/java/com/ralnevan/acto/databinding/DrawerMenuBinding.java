/*
 * Binds the drawer_menu layout: a LinearLayout root holding a ListView, a logo ImageView, and a
 * logout icon and label. bind checks the four children in the order list, logo, logout icon,
 * logout label and throws for the first one that is absent. drawerSlideLayout is the root itself,
 * cast without a lookup, so getRoot and that field return the same object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class DrawerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView drawerList;

  @NonNull
  public final ImageView drawerLogo;

  @NonNull
  public final LinearLayout drawerSlideLayout;

  @NonNull
  public final ImageView imgLogoutIcon;

  @NonNull
  public final TextView lbLogout;

  private DrawerMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView drawerList,
      @NonNull ImageView drawerLogo, @NonNull LinearLayout drawerSlideLayout,
      @NonNull ImageView imgLogoutIcon, @NonNull TextView lbLogout) {
    this.rootView = rootView;
    this.drawerList = drawerList;
    this.drawerLogo = drawerLogo;
    this.drawerSlideLayout = drawerSlideLayout;
    this.imgLogoutIcon = imgLogoutIcon;
    this.lbLogout = lbLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView only when asked keeps attachment to one
    // explicit step. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.drawer_list;
      ListView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.drawer_logo;
      ImageView drawerLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogo == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout is only caught after
      // drawer_list and drawer_logo were found. If either of those is missing, the missing-id
      // exception is thrown instead.
      LinearLayout drawerSlideLayout = (LinearLayout) rootView;

      id = R.id.imgLogoutIcon;
      ImageView imgLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoutIcon == null) {
        break missingId;
      }

      id = R.id.lbLogout;
      TextView lbLogout = ViewBindings.findChildViewById(rootView, id);
      if (lbLogout == null) {
        break missingId;
      }

      return new DrawerMenuBinding((LinearLayout) rootView, drawerList, drawerLogo,
          drawerSlideLayout, imgLogoutIcon, lbLogout);
    }
    // Turns the numeric id left in id back into its full resource name, so the exception names the
    // view as the layout does; for example, a missing lbLogout is reported by its resource name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
