/*
 * Wraps the coaching review layout in an object whose public final fields hold its two submit
 * buttons, the competency list, a divider view and three text views. Either inflate overload
 * builds the view tree and passes its root to bind, or a caller can call bind on a view it already
 * has. bind looks up each child by id in a fixed order, then either builds the object or throws
 * naming the first id it could not find, so every field of a returned instance is non-null.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentCoachingReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmitApprove;

  @NonNull
  public final Button btnSubmitResubmission;

  @NonNull
  public final RecyclerView competencyReviewRecyclerView;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtCompetencyDescription;

  @NonNull
  public final TextView txtCompetencyInfo;

  @NonNull
  public final TextView txtCompetencyName;

  /**
   * Private, so bind is the only caller, and it calls this only after finding every view; that is
   * what keeps the public fields non-null.
   */
  private FragmentCoachingReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmitApprove, @NonNull Button btnSubmitResubmission,
      @NonNull RecyclerView competencyReviewRecyclerView, @NonNull View line,
      @NonNull TextView txtCompetencyDescription, @NonNull TextView txtCompetencyInfo,
      @NonNull TextView txtCompetencyName) {
    this.rootView = rootView;
    this.btnSubmitApprove = btnSubmitApprove;
    this.btnSubmitResubmission = btnSubmitResubmission;
    this.competencyReviewRecyclerView = competencyReviewRecyclerView;
    this.line = line;
    this.txtCompetencyDescription = txtCompetencyDescription;
    this.txtCompetencyInfo = txtCompetencyInfo;
    this.txtCompetencyName = txtCompetencyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no parent LayoutParams until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects
    // rather than the parent; a non-null parent only lets LayoutInflater build matching
    // LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_coaching_review, parent, false);
    // A true flag needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSubmitApprove;
      // findChildViewById searches below rootView, so each id must belong to a descendant, not to
      // the root itself.
      Button btnSubmitApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitApprove == null) {
        break missingId;
      }

      id = R.id.btnSubmitResubmission;
      Button btnSubmitResubmission = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitResubmission == null) {
        break missingId;
      }

      id = R.id.competency_review_recycler_view;
      RecyclerView competencyReviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (competencyReviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtCompetencyDescription;
      TextView txtCompetencyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetencyDescription == null) {
        break missingId;
      }

      id = R.id.txtCompetencyInfo;
      TextView txtCompetencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetencyInfo == null) {
        break missingId;
      }

      id = R.id.txtCompetencyName;
      TextView txtCompetencyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetencyName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout's top element
      // is a ConstraintLayout.
      return new FragmentCoachingReviewBinding((ConstraintLayout) rootView, btnSubmitApprove,
          btnSubmitResubmission, competencyReviewRecyclerView, line, txtCompetencyDescription,
          txtCompetencyInfo, txtCompetencyName);
    }
    // getResourceName returns "package:type/entry", for example "com.ralnevan.acto:id/line" when the
    // line view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
