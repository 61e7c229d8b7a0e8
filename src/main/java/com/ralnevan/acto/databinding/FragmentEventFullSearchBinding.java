/*
 * Binds the event search layout, rooted at a ConstraintLayout, and exposes its included section
 * through a nested LayoutSearchBinding rather than as a raw view. inflate creates the tree from
 * R.layout.fragment_event_full_search and hands its root to bind. bind resolves each id in a fixed
 * order and throws a NullPointerException naming the first missing one, so a returned instance has
 * every field set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEventFullSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  /**
   * A nested binding, not a View, so the included layout's children are reached as fields of this
   * binding.
   */
  @NonNull
  public final LayoutSearchBinding includeLayout;

  @NonNull
  public final CardView layoutSearch;

  @NonNull
  public final CardView layoutTabs;

  @NonNull
  public final TabLayout tabsEventSearch;

  private FragmentEventFullSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsRecyclerView, @NonNull LayoutSearchBinding includeLayout,
      @NonNull CardView layoutSearch, @NonNull CardView layoutTabs,
      @NonNull TabLayout tabsEventSearch) {
    this.rootView = rootView;
    this.eventsRecyclerView = eventsRecyclerView;
    this.includeLayout = includeLayout;
    this.layoutSearch = layoutSearch;
    this.layoutTabs = layoutTabs;
    this.tabsEventSearch = tabsEventSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventFullSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventFullSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below so that bind always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_event_full_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventFullSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      // Found as a plain View because only its presence is checked here; its own children are
      // bound in the next step.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later id is missing, this nested binding is
      // simply discarded along with the exception.
      LayoutSearchBinding binding_includeLayout = LayoutSearchBinding.bind(includeLayout);

      id = R.id.layoutSearch;
      CardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      CardView layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.tabsEventSearch;
      TabLayout tabsEventSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabsEventSearch == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout.
      return new FragmentEventFullSearchBinding((ConstraintLayout) rootView, eventsRecyclerView,
          binding_includeLayout, layoutSearch, layoutTabs, tabsEventSearch);
    }
    // id holds the last id tried, for example R.id.layoutTabs if that card was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
