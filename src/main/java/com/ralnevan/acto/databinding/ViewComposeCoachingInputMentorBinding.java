/*
 * Binds a layout whose root is a single MeditTextAutoComplete, exposed as inputTagEditTextMentor.
 * Both inflate methods funnel into bind, which has no child to look up and simply casts the root.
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

public final class ViewComposeCoachingInputMentorBinding implements ViewBinding {
  @NonNull
  private final MeditTextAutoComplete rootView;

  @NonNull
  public final MeditTextAutoComplete inputTagEditTextMentor;

  private ViewComposeCoachingInputMentorBinding(@NonNull MeditTextAutoComplete rootView,
      @NonNull MeditTextAutoComplete inputTagEditTextMentor) {
    this.rootView = rootView;
    this.inputTagEditTextMentor = inputTagEditTextMentor;
  }

  @Override
  @NonNull
  public MeditTextAutoComplete getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComposeCoachingInputMentorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComposeCoachingInputMentorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; a given parent supplies only layout parameters, and
    // attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.view_compose_coaching_input_mentor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComposeCoachingInputMentorBinding bind(@NonNull View rootView) {
    // A null rootView is rejected explicitly with NullPointerException despite the non-null
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so the root must be a MeditTextAutoComplete or the cast throws
    // ClassCastException.
    MeditTextAutoComplete inputTagEditTextMentor = (MeditTextAutoComplete) rootView;

    return new ViewComposeCoachingInputMentorBinding((MeditTextAutoComplete) rootView,
        inputTagEditTextMentor);
  }
}
