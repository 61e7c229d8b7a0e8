/*
 * Binds a layout whose only view is a MeditTextAutoComplete root, exposed as inputTagEditText.
 * bind, reached directly or through either inflate method, rejects null and casts the root; no
 * child lookups take place.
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

public final class ViewComposeCoachingMessageInputTagBinding implements ViewBinding {
  @NonNull
  private final MeditTextAutoComplete rootView;

  @NonNull
  public final MeditTextAutoComplete inputTagEditText;

  private ViewComposeCoachingMessageInputTagBinding(@NonNull MeditTextAutoComplete rootView,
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
  public static ViewComposeCoachingMessageInputTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComposeCoachingMessageInputTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout parameters, and the root is attached only by
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_compose_coaching_message_input_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComposeCoachingMessageInputTagBinding bind(@NonNull View rootView) {
    // An explicit null check, even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The binding's only field refers to the root itself; a root that is not a
    // MeditTextAutoComplete throws ClassCastException.
    MeditTextAutoComplete inputTagEditText = (MeditTextAutoComplete) rootView;

    return new ViewComposeCoachingMessageInputTagBinding((MeditTextAutoComplete) rootView,
        inputTagEditText);
  }
}
