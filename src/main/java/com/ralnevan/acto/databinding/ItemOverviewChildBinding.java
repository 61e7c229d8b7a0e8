/*
 * Wraps an inflated item_overview_child layout, exposing its LinearLayout root, two ImageViews and
 * a TextView as final fields so callers skip repeated id lookups. Both inflate overloads end in
 * bind, which resolves every child before the constructor runs, so an instance exists only when
 * all three were found.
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

/**
 * View binding for item_overview_child.xml.
 */
public final class ItemOverviewChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView overviewChildCurrent;

  @NonNull
  public final ImageView overviewChildDone;

  @NonNull
  public final TextView overviewChildName;

  /**
   * Private so that bind is the only way in, and bind never passes a null view.
   */
  private ItemOverviewChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView overviewChildCurrent, @NonNull ImageView overviewChildDone,
      @NonNull TextView overviewChildName) {
    this.rootView = rootView;
    this.overviewChildCurrent = overviewChildCurrent;
    this.overviewChildDone = overviewChildDone;
    this.overviewChildName = overviewChildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while attachment is decided below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_overview_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.overview_child_current;
      ImageView overviewChildCurrent = ViewBindings.findChildViewById(rootView, id);
      if (overviewChildCurrent == null) {
        break missingId;
      }

      id = R.id.overview_child_done;
      ImageView overviewChildDone = ViewBindings.findChildViewById(rootView, id);
      if (overviewChildDone == null) {
        break missingId;
      }

      id = R.id.overview_child_name;
      TextView overviewChildName = ViewBindings.findChildViewById(rootView, id);
      if (overviewChildName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, as with the root
      // of some other layout.
      return new ItemOverviewChildBinding((LinearLayout) rootView, overviewChildCurrent,
          overviewChildDone, overviewChildName);
    }
    // Reached only through a break; getResourceName turns the id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
