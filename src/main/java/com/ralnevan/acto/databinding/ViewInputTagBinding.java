/*
 * Binds a layout whose root is one MeditTextAutoComplete, exposed as inputTagEditText. bind does
 * no lookups by ID; it checks for null and casts the root.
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

public final class ViewInputTagBinding implements ViewBinding {
  @NonNull
  private final MeditTextAutoComplete rootView;

  @NonNull
  public final MeditTextAutoComplete inputTagEditText;

  private ViewInputTagBinding(@NonNull MeditTextAutoComplete rootView,
      @NonNull MeditTextAutoComplete inputTagEditText) {
    this.rootView = rootView;
    this.inputTagEditText = inputTagEditText;
  }

  @Override
  @NonNull
  public MeditTextAutoComplete getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true, addView attaches
    // the root and the parent must not be null.
    View root = inflater.inflate(R.layout.view_input_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects null explicitly, despite the non-null annotation.
      throw new NullPointerException("rootView");
    }

    // The field and the root are one object; a mismatched root type throws ClassCastException.
    MeditTextAutoComplete inputTagEditText = (MeditTextAutoComplete) rootView;

    return new ViewInputTagBinding((MeditTextAutoComplete) rootView, inputTagEditText);
  }
}
