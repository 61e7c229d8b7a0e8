/*
 * Wraps an inflated item_overview_group layout, exposing its LinearLayout root, a plain View and
 * three TextViews as final fields. Each inflate overload inflates the layout, optionally adds it
 * to a parent, then calls bind. bind looks the four children up in a fixed order and builds the
 * instance only when all are present; otherwise it throws naming the first missing one.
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

/**
 * ViewBinding for item_overview_group.xml.
 */
public final class ItemOverviewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View overviewBadge;

  @NonNull
  public final TextView overviewGroupCount;

  @NonNull
  public final TextView overviewGroupName;

  @NonNull
  public final TextView overviewGroupNumber;

  private ItemOverviewGroupBinding(@NonNull LinearLayout rootView, @NonNull View overviewBadge,
      @NonNull TextView overviewGroupCount, @NonNull TextView overviewGroupName,
      @NonNull TextView overviewGroupNumber) {
    this.rootView = rootView;
    this.overviewBadge = overviewBadge;
    this.overviewGroupCount = overviewGroupCount;
    this.overviewGroupName = overviewGroupName;
    this.overviewGroupNumber = overviewGroupNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_overview_group, parent, false);
    if (attachToParent) {
      // Added after inflation rather than through the inflater; a null parent here raises
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.overview_badge;
      View overviewBadge = ViewBindings.findChildViewById(rootView, id);
      if (overviewBadge == null) {
        break missingId;
      }

      id = R.id.overview_group_count;
      TextView overviewGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (overviewGroupCount == null) {
        break missingId;
      }

      id = R.id.overview_group_name;
      TextView overviewGroupName = ViewBindings.findChildViewById(rootView, id);
      if (overviewGroupName == null) {
        break missingId;
      }

      id = R.id.overview_group_number;
      TextView overviewGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (overviewGroupNumber == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemOverviewGroupBinding((LinearLayout) rootView, overviewBadge, overviewGroupCount,
          overviewGroupName, overviewGroupNumber);
    }
    // Lookups stop at the first miss, so if both the count and name views were absent the message
    // names only overview_group_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
