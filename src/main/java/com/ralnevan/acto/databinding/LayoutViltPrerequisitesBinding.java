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
 * Gives typed access to the layout_vilt_prerequisites layout: a header indicator image, a header
 * title TextView and a RecyclerView list inside a RelativeLayout root. Inflating through either
 * inflate overload, or binding an existing view, ends in bind. bind checks all three children by
 * ID before the private constructor runs, so the public fields are either all set or no instance
 * exists.
 */
public final class LayoutViltPrerequisitesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView prerequisitesHeaderIndicator;

  @NonNull
  public final TextView prerequisitesHeaderTitle;

  @NonNull
  public final RecyclerView prerequisitesListView;

  private LayoutViltPrerequisitesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView prerequisitesHeaderIndicator,
      @NonNull TextView prerequisitesHeaderTitle, @NonNull RecyclerView prerequisitesListView) {
    this.rootView = rootView;
    this.prerequisitesHeaderIndicator = prerequisitesHeaderIndicator;
    this.prerequisitesHeaderTitle = prerequisitesHeaderTitle;
    this.prerequisitesListView = prerequisitesListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViltPrerequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument overload with a null parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViltPrerequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching is decided only by attachToParent below. A null parent
    // combined with true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_vilt_prerequisites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViltPrerequisitesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The order of lookups is indicator, title, list. The first one that returns null leaves id at
    // its own value, so only that view is reported and the rest are not searched.
    missingId: {
      id = R.id.prerequisites_header_indicator;
      ImageView prerequisitesHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (prerequisitesHeaderIndicator == null) {
        break missingId;
      }

      id = R.id.prerequisites_header_title;
      TextView prerequisitesHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (prerequisitesHeaderTitle == null) {
        break missingId;
      }

      id = R.id.prerequisites_list_view;
      RecyclerView prerequisitesListView = ViewBindings.findChildViewById(rootView, id);
      if (prerequisitesListView == null) {
        break missingId;
      }

      // The casted root must be the RelativeLayout from the layout, or a ClassCastException
      // replaces the missing-view error.
      return new LayoutViltPrerequisitesBinding((RelativeLayout) rootView,
          prerequisitesHeaderIndicator, prerequisitesHeaderTitle, prerequisitesListView);
    }
    // getResourceName turns the numeric ID kept in id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
