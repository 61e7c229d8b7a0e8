/*
 * Gives typed access to the views of the item_event_detail layout so callers need no findViewById
 * calls. Both inflate overloads create the layout and pass its root to bind, which looks up each
 * required child and either throws or returns an instance whose final fields never change. bind
 * also works on a view inflated elsewhere.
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

public final class ItemEventDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEventListItemIcon;

  @NonNull
  public final LinearLayout layoutDetailItem;

  @NonNull
  public final TextView txtEventListItemName;

  private ItemEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgEventListItemIcon, @NonNull LinearLayout layoutDetailItem,
      @NonNull TextView txtEventListItemName) {
    this.rootView = rootView;
    this.imgEventListItemIcon = imgEventListItemIcon;
    this.layoutDetailItem = layoutDetailItem;
    this.txtEventListItemName = txtEventListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only lends layout parameters and root stays
    // the layout's own root. addView below does the attaching, and it throws NullPointerException
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgEventListItemIcon;
      ImageView imgEventListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEventListItemIcon == null) {
        break missingId;
      }

      // This field is the root itself, so it is the same object getRoot returns. A root that is
      // not a LinearLayout fails this cast with ClassCastException.
      LinearLayout layoutDetailItem = (LinearLayout) rootView;

      id = R.id.txtEventListItemName;
      TextView txtEventListItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventListItemName == null) {
        break missingId;
      }

      return new ItemEventDetailBinding((LinearLayout) rootView, imgEventListItemIcon,
          layoutDetailItem, txtEventListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
