/*
 * Binds item_search_action, a LinearLayout root with three TextViews and one ImageView. Both
 * inflate overloads route the new view tree into bind. bind looks up the four children in
 * declaration order and stops at the first null result. The constructor is reached only when all
 * four exist, so the public fields of any instance hold real views.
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

public final class ItemSearchActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overviewActionPackName;

  @NonNull
  public final ImageView overviewChildCurrent;

  @NonNull
  public final TextView overviewChildName;

  @NonNull
  public final TextView overviewMilestoneName;

  /**
   * Private, so the only way to build an instance is through bind, which has checked every
   * argument.
   */
  private ItemSearchActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView overviewActionPackName, @NonNull ImageView overviewChildCurrent,
      @NonNull TextView overviewChildName, @NonNull TextView overviewMilestoneName) {
    this.rootView = rootView;
    this.overviewActionPackName = overviewActionPackName;
    this.overviewChildCurrent = overviewChildCurrent;
    this.overviewChildName = overviewChildName;
    this.overviewMilestoneName = overviewMilestoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root pointing at the item view in
    // either case, so bind always sees the item's own tree.
    View root = inflater.inflate(R.layout.item_search_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Order matters for the error: if overview_action_pack_name and overview_milestone_name are
      // both absent, the exception names overview_action_pack_name.
      id = R.id.overview_action_pack_name;
      TextView overviewActionPackName = ViewBindings.findChildViewById(rootView, id);
      if (overviewActionPackName == null) {
        break missingId;
      }

      id = R.id.overview_child_current;
      ImageView overviewChildCurrent = ViewBindings.findChildViewById(rootView, id);
      if (overviewChildCurrent == null) {
        break missingId;
      }

      id = R.id.overview_child_name;
      TextView overviewChildName = ViewBindings.findChildViewById(rootView, id);
      if (overviewChildName == null) {
        break missingId;
      }

      id = R.id.overview_milestone_name;
      TextView overviewMilestoneName = ViewBindings.findChildViewById(rootView, id);
      if (overviewMilestoneName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all four children
      // were found.
      return new ItemSearchActionBinding((LinearLayout) rootView, overviewActionPackName,
          overviewChildCurrent, overviewChildName, overviewMilestoneName);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
