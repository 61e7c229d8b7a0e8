/*
 * Wraps the views of the layout_vilt_handouts layout, a header indicator image, a header title and
 * a RecyclerView list under a RelativeLayout root, as typed final fields. Both inflate overloads
 * end in bind, which finds each child by ID in a fixed order and only then calls the private
 * constructor. A built instance therefore never holds a null view reference.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LayoutViltHandoutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView handoutsHeaderIndicator;

  @NonNull
  public final TextView handoutsHeaderTitle;

  @NonNull
  public final RecyclerView handoutsListView;

  private LayoutViltHandoutsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView handoutsHeaderIndicator, @NonNull TextView handoutsHeaderTitle,
      @NonNull RecyclerView handoutsListView) {
    this.rootView = rootView;
    this.handoutsHeaderIndicator = handoutsHeaderIndicator;
    this.handoutsHeaderTitle = handoutsHeaderTitle;
    this.handoutsListView = handoutsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViltHandoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViltHandoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while attachment waits for the check
    // below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_vilt_handouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViltHandoutsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookups stop at the first missing view. For example, if the indicator is found but the
    // title is not, id still equals R.id.handouts_header_title at the break, the list is never
    // searched, and the message names the title.
    missingId: {
      id = R.id.handouts_header_indicator;
      ImageView handoutsHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (handoutsHeaderIndicator == null) {
        break missingId;
      }

      id = R.id.handouts_header_title;
      TextView handoutsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (handoutsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.handouts_list_view;
      RecyclerView handoutsListView = ViewBindings.findChildViewById(rootView, id);
      if (handoutsListView == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this cast throws ClassCastException even though every
      // child was found.
      return new LayoutViltHandoutsBinding((RelativeLayout) rootView, handoutsHeaderIndicator,
          handoutsHeaderTitle, handoutsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
