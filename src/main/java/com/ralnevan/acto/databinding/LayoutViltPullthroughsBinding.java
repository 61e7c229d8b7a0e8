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

/**
 * Holds the views of the layout_vilt_pullthroughs layout, a header indicator ImageView, a header
 * title TextView and a RecyclerView list, with a RelativeLayout as root. bind is the single point
 * where instances are built: the inflate overloads inflate first and then call it. It requires
 * every child to exist by ID before the private constructor stores them.
 */
public final class LayoutViltPullthroughsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pullthroughsHeaderIndicator;

  @NonNull
  public final TextView pullthroughsHeaderTitle;

  @NonNull
  public final RecyclerView pullthroughsListView;

  private LayoutViltPullthroughsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pullthroughsHeaderIndicator, @NonNull TextView pullthroughsHeaderTitle,
      @NonNull RecyclerView pullthroughsListView) {
    this.rootView = rootView;
    this.pullthroughsHeaderIndicator = pullthroughsHeaderIndicator;
    this.pullthroughsHeaderTitle = pullthroughsHeaderTitle;
    this.pullthroughsListView = pullthroughsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViltPullthroughsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps only the layout params from its own XML and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViltPullthroughsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params. It is attached manually just after, and
    // only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vilt_pullthroughs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViltPullthroughsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so on a break it names the first absent view. For
    // example, a missing list view with both header views present reports pullthroughs_list_view.
    missingId: {
      id = R.id.pullthroughs_header_indicator;
      ImageView pullthroughsHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pullthroughsHeaderIndicator == null) {
        break missingId;
      }

      id = R.id.pullthroughs_header_title;
      TextView pullthroughsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (pullthroughsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.pullthroughs_list_view;
      RecyclerView pullthroughsListView = ViewBindings.findChildViewById(rootView, id);
      if (pullthroughsListView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A view of another type here throws ClassCastException
      // after all lookups succeed.
      return new LayoutViltPullthroughsBinding((RelativeLayout) rootView,
          pullthroughsHeaderIndicator, pullthroughsHeaderTitle, pullthroughsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
