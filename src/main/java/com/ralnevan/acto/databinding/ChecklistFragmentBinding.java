/*
 * Wraps the inflated checklist_fragment layout, whose ConstraintLayout root also serves as the
 * list container. inflate builds the layout and hands it to bind, which needs no child lookups.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralnevan.acto.R;

/**
 * Checklist overview.
 */
public final class ChecklistFragmentBinding implements ViewBinding {
  /**
   * Same object as listContainer; bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checklist overview
   */
  @NonNull
  public final ConstraintLayout listContainer;

  private ChecklistFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.checklist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistFragmentBinding bind(@NonNull View rootView) {
    // Casting null would succeed and no lookup runs here, so this check is what stops a null root
    // from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout listContainer = (ConstraintLayout) rootView;

    return new ChecklistFragmentBinding((ConstraintLayout) rootView, listContainer);
  }
}
