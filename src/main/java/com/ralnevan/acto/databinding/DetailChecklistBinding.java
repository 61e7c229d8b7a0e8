/*
 * Holds the inflated detail_checklist section: a LinearLayout container, which is the root itself,
 * and the app's SingleExpandableListView that shows the checklist. inflate builds the layout and
 * hands the root to bind, which casts it and finds the list view by ID. Only bind calls the
 * private constructor, so every instance holds a list view found under its own root.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.SingleExpandableListView;

/**
 * Detail view of checklist
 */
public final class DetailChecklistBinding implements ViewBinding {
  /**
   * Same object as checklistContainer; bind passes the one cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container
   */
  @NonNull
  public final LinearLayout checklistContainer;

  /**
   * Checklist view
   */
  @NonNull
  public final SingleExpandableListView detailChecklistView;

  private DetailChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checklistContainer,
      @NonNull SingleExpandableListView detailChecklistView) {
    this.rootView = rootView;
    this.checklistContainer = checklistContainer;
    this.detailChecklistView = detailChecklistView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is up to the flag, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.detail_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailChecklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout checklistContainer = (LinearLayout) rootView;

    // The lookup result is checked against the declared type, so a view with this ID that is not a
    // SingleExpandableListView throws ClassCastException, while an absent one gives null and the
    // exception below.
    int id = R.id.detail_checklist_view;
    SingleExpandableListView detailChecklistView = ViewBindings.findChildViewById(rootView, id);
    if (detailChecklistView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast root goes in twice, as the root and as the container.
    return new DetailChecklistBinding((LinearLayout) rootView, checklistContainer,
        detailChecklistView);
  }
}
