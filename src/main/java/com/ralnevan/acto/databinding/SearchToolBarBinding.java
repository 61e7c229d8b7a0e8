/*
 * Wraps the search_tool_bar layout so callers get typed references to its back, clear and voice
 * buttons, its inner ConstraintLayout and its text field without repeated lookups. Both inflate
 * overloads build the view tree and hand the root to bind, which resolves each child by id and
 * fills the final fields through the private constructor. bind can also be called on a tree
 * inflated elsewhere, and it throws an exception naming the first id it cannot find, so no
 * instance ever holds a null view.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class SearchToolBarBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCleanView;

  @NonNull
  public final ImageView btnVoiceSearch;

  @NonNull
  public final ConstraintLayout layoutParentSearch;

  @NonNull
  public final EditText searchEditText;

  private SearchToolBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCleanView, @NonNull ImageView btnVoiceSearch,
      @NonNull ConstraintLayout layoutParentSearch, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCleanView = btnCleanView;
    this.btnVoiceSearch = btnVoiceSearch;
    this.layoutParentSearch = layoutParentSearch;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params suited to
    // that parent while returning the layout's own root; attaching is then done by addView below.
    View root = inflater.inflate(R.layout.search_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolBarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set, so with
    // btnBack present but btnCleanView absent the exception names btnCleanView and the later views
    // are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCleanView;
      ImageView btnCleanView = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanView == null) {
        break missingId;
      }

      id = R.id.btnVoiceSearch;
      ImageView btnVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSearch == null) {
        break missingId;
      }

      id = R.id.layoutParentSearch;
      ConstraintLayout layoutParentSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentSearch == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new SearchToolBarBinding((ConstraintLayout) rootView, btnBack, btnCleanView,
          btnVoiceSearch, layoutParentSearch, searchEditText);
    }
    // getResourceName gives "package:id/name", e.g. "com.ralnevan.acto:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
