/*
 * Wraps an inflated item_prerequisites layout, exposing its CardView root, three ImageViews and a
 * TextView as final fields. The inflate overloads inflate and optionally attach the layout, then
 * call bind, which resolves the four children in order and constructs the instance only when none
 * is missing.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * ViewBinding for item_prerequisites.xml.
 */
public final class ItemPrerequisitesBinding implements ViewBinding {
  /**
   * An androidx CardView, so getRoot returns that type rather than a framework layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIndicator;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final TextView itemTitle;

  private ItemPrerequisitesBinding(@NonNull CardView rootView, @NonNull ImageView itemIcon,
      @NonNull ImageView itemIndicator, @NonNull ImageView itemThumbnail,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemIndicator = itemIndicator;
    this.itemThumbnail = itemThumbnail;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrerequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrerequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the card while attachToRoot stays false; a true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_prerequisites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrerequisitesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_indicator;
      ImageView itemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemIndicator == null) {
        break missingId;
      }

      // The three ImageViews share one type, so only their ids keep them apart; swapped ids in the
      // layout would not be caught here.
      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // ClassCastException if the root is not a CardView.
      return new ItemPrerequisitesBinding((CardView) rootView, itemIcon, itemIndicator,
          itemThumbnail, itemTitle);
    }
    // Only the first missing id is named; for example, with item_icon absent, the other three are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
