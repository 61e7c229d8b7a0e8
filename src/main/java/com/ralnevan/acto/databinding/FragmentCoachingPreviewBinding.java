/*
 * Binds the coaching preview layout, whose root is a NestedScrollView holding a RecyclerView, a
 * plain View, a LinearLayout and five TextViews. inflate builds the tree from
 * fragment_coaching_preview, and bind resolves all eight children by id before handing them to the
 * private constructor. getRoot returns the NestedScrollView, so callers that place this binding's
 * view get the scroll container itself. Every child is required, and bind throws on the first one
 * it cannot find.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

// @formatter:off
public final class FragmentCoachingPreviewBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot here overrides with that return type instead of
   * ConstraintLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView competencyRecyclerView;

  /**
   * Typed only as View, so bind accepts a view of any class under this id; only its presence is
   * checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout previewMiddleLayout;

  @NonNull
  public final TextView txtCompetencyDescription;

  @NonNull
  public final TextView txtCompetencyName;

  @NonNull
  public final TextView txtScenarioDescription;

  @NonNull
  public final TextView txtScenarioName;

  @NonNull
  public final TextView txtScenarioText;

  private FragmentCoachingPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView competencyRecyclerView, @NonNull View line1,
      @NonNull LinearLayout previewMiddleLayout, @NonNull TextView txtCompetencyDescription,
      @NonNull TextView txtCompetencyName, @NonNull TextView txtScenarioDescription,
      @NonNull TextView txtScenarioName, @NonNull TextView txtScenarioText) {
    this.rootView = rootView;
    this.competencyRecyclerView = competencyRecyclerView;
    this.line1 = line1;
    this.previewMiddleLayout = previewMiddleLayout;
    this.txtCompetencyDescription = txtCompetencyDescription;
    this.txtCompetencyName = txtCompetencyName;
    this.txtScenarioDescription = txtScenarioDescription;
    this.txtScenarioName = txtScenarioName;
    this.txtScenarioText = txtScenarioText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater, so it returns the NestedScrollView root itself. That
    // root is then optionally added to parent and always handed to bind.
    View root = inflater.inflate(R.layout.fragment_coaching_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search, then breaks on null. The statements after the
    // block therefore see the id of the first view that was absent.
    missingId: {
      id = R.id.competency_recycler_view;
      RecyclerView competencyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (competencyRecyclerView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.preview_middle_layout;
      LinearLayout previewMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewMiddleLayout == null) {
        break missingId;
      }

      id = R.id.txtCompetencyDescription;
      TextView txtCompetencyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetencyDescription == null) {
        break missingId;
      }

      id = R.id.txtCompetencyName;
      TextView txtCompetencyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetencyName == null) {
        break missingId;
      }

      id = R.id.txtScenarioDescription;
      TextView txtScenarioDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtScenarioDescription == null) {
        break missingId;
      }

      id = R.id.txtScenarioName;
      TextView txtScenarioName = ViewBindings.findChildViewById(rootView, id);
      if (txtScenarioName == null) {
        break missingId;
      }

      id = R.id.txtScenarioText;
      TextView txtScenarioText = ViewBindings.findChildViewById(rootView, id);
      if (txtScenarioText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all eight lookups. A root of another
      // type passes every search and then fails with ClassCastException.
      return new FragmentCoachingPreviewBinding((NestedScrollView) rootView,
          competencyRecyclerView, line1, previewMiddleLayout, txtCompetencyDescription,
          txtCompetencyName, txtScenarioDescription, txtScenarioName, txtScenarioText);
    }
    // For example, with the first four views found and txtCompetencyName absent, id still holds
    // R.id.txtCompetencyName, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// @formatter:on
