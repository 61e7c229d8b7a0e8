/*
 * Binds the deep search layout: a TabLayout of search tabs in a card, a search card, a progress
 * bar, a RecyclerView of results and an included search layout wrapped in its own
 * LayoutSearchBinding. inflate builds the tree and passes the root to bind. bind finds each child
 * by id in a fixed order, binds the included layout as soon as its root is found, and throws
 * naming the first missing id; otherwise it returns an instance whose fields are all set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDeepSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout actionPackSearchTabs;

  /**
   * A nested binding, not a View; the included layout's own views are reached through this object.
   */
  @NonNull
  public final LayoutSearchBinding includeLayout;

  @NonNull
  public final CardView layoutSearch;

  @NonNull
  public final CardView layoutSearchTabs;

  @NonNull
  public final ProgressBar progressBarAPSearch;

  @NonNull
  public final RecyclerView searchListView;

  private FragmentDeepSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout actionPackSearchTabs, @NonNull LayoutSearchBinding includeLayout,
      @NonNull CardView layoutSearch, @NonNull CardView layoutSearchTabs,
      @NonNull ProgressBar progressBarAPSearch, @NonNull RecyclerView searchListView) {
    this.rootView = rootView;
    this.actionPackSearchTabs = actionPackSearchTabs;
    this.includeLayout = includeLayout;
    this.layoutSearch = layoutSearch;
    this.layoutSearchTabs = layoutSearchTabs;
    this.progressBarAPSearch = progressBarAPSearch;
    this.searchListView = searchListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the ConstraintLayout root; a parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_deep_search, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionPackSearchTabs;
      TabLayout actionPackSearchTabs = ViewBindings.findChildViewById(rootView, id);
      if (actionPackSearchTabs == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      // Looked up as a plain View; the typed views inside it come from LayoutSearchBinding below.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so any exception from binding the included
      // layout escapes here and layoutSearch and the later views are never looked up.
      LayoutSearchBinding binding_includeLayout = LayoutSearchBinding.bind(includeLayout);

      id = R.id.layoutSearch;
      CardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearchTabs;
      CardView layoutSearchTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTabs == null) {
        break missingId;
      }

      id = R.id.progressBarAPSearch;
      ProgressBar progressBarAPSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAPSearch == null) {
        break missingId;
      }

      id = R.id.searchListView;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      // Stores the nested binding rather than the include's View, and casts the root to
      // ConstraintLayout, which throws ClassCastException for another root type.
      return new FragmentDeepSearchBinding((ConstraintLayout) rootView, actionPackSearchTabs,
          binding_includeLayout, layoutSearch, layoutSearchTabs, progressBarAPSearch,
          searchListView);
    }
    // For example, "com.ralnevan.acto:id/searchListView" when the result list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
