/*
 * Binds item_search_milestone, a LinearLayout root with a single required TextView. inflate builds
 * the tree and bind looks up the one child by id, returning a binding or throwing with the missing
 * view's resource name.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemSearchMilestoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overviewGroupName;

  /**
   * Private; bind is the only caller, and it passes a non-null TextView.
   */
  private ItemSearchMilestoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView overviewGroupName) {
    this.rootView = rootView;
    this.overviewGroupName = overviewGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no parent-resolved layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMilestoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.overview_group_name;
      TextView overviewGroupName = ViewBindings.findChildViewById(rootView, id);
      if (overviewGroupName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSearchMilestoneBinding((LinearLayout) rootView, overviewGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
