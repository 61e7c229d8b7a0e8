/*
 * Binds a layout that consists of a single MeditTextAutoComplete as its root.
 * competencyInputTagEditText and rootView hold the same object, so bind performs no child lookups
 * and only casts the root.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.MeditTextAutoComplete;

public final class ViewCoachingCompetencyInputTagBinding implements ViewBinding {
  @NonNull
  private final MeditTextAutoComplete rootView;

  @NonNull
  public final MeditTextAutoComplete competencyInputTagEditText;

  private ViewCoachingCompetencyInputTagBinding(@NonNull MeditTextAutoComplete rootView,
      @NonNull MeditTextAutoComplete competencyInputTagEditText) {
    this.rootView = rootView;
    this.competencyInputTagEditText = competencyInputTagEditText;
  }

  @Override
  @NonNull
  public MeditTextAutoComplete getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoachingCompetencyInputTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoachingCompetencyInputTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_coaching_competency_input_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoachingCompetencyInputTagBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but a null argument is still rejected here with
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the input field; a root of any other type throws ClassCastException.
    MeditTextAutoComplete competencyInputTagEditText = (MeditTextAutoComplete) rootView;

    return new ViewCoachingCompetencyInputTagBinding((MeditTextAutoComplete) rootView,
        competencyInputTagEditText);
  }
}
