/*
 * Binds a layout consisting of a single MeditTextAutoComplete root, which also serves as
 * inputTagEditText. Either inflate method inflates the layout and delegates to bind, which only
 * null-checks and casts.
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

public final class ViewComposeMessageInputTagBinding implements ViewBinding {
  @NonNull
  private final MeditTextAutoComplete rootView;

  @NonNull
  public final MeditTextAutoComplete inputTagEditText;

  private ViewComposeMessageInputTagBinding(@NonNull MeditTextAutoComplete rootView,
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
  public static ViewComposeMessageInputTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComposeMessageInputTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies only layout parameters; addView attaches the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_compose_message_input_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComposeMessageInputTagBinding bind(@NonNull View rootView) {
    // A null rootView fails here with NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the input field, so any other root type throws ClassCastException.
    MeditTextAutoComplete inputTagEditText = (MeditTextAutoComplete) rootView;

    return new ViewComposeMessageInputTagBinding((MeditTextAutoComplete) rootView, inputTagEditText);
  }
}
