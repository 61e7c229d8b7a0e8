/*
 * Binds a layout made of one MeditTextAutoComplete, which serves as both the root and
 * inputTagEditTextReviewer. inflate creates the view and calls bind. bind checks for null and
 * casts; it does no lookups by ID.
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

public final class ViewComposeCoachingInputReviewerBinding implements ViewBinding {
  @NonNull
  private final MeditTextAutoComplete rootView;

  @NonNull
  public final MeditTextAutoComplete inputTagEditTextReviewer;

  private ViewComposeCoachingInputReviewerBinding(@NonNull MeditTextAutoComplete rootView,
      @NonNull MeditTextAutoComplete inputTagEditTextReviewer) {
    this.rootView = rootView;
    this.inputTagEditTextReviewer = inputTagEditTextReviewer;
  }

  @Override
  @NonNull
  public MeditTextAutoComplete getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComposeCoachingInputReviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComposeCoachingInputReviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only provides layout parameters, and attaching happens
    // through the addView call below.
    View root = inflater.inflate(R.layout.view_compose_coaching_input_reviewer, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComposeCoachingInputReviewerBinding bind(@NonNull View rootView) {
    // Null is checked explicitly, so the failure is a NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a different root type fails with ClassCastException.
    MeditTextAutoComplete inputTagEditTextReviewer = (MeditTextAutoComplete) rootView;

    return new ViewComposeCoachingInputReviewerBinding((MeditTextAutoComplete) rootView,
        inputTagEditTextReviewer);
  }
}
