/*
 * Wraps the bottom_attatchment_options layout, which exposes no child views, only its
 * ConstraintLayout root; inflate builds it and bind only checks and casts that root.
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

public final class BottomAttatchmentOptionsBinding implements ViewBinding {
  /**
   * Only reference kept; callers reach any content through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private BottomAttatchmentOptionsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAttatchmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAttatchmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_attatchment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAttatchmentOptionsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java and there is no child lookup here to fail, so without this
    // check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new BottomAttatchmentOptionsBinding((ConstraintLayout) rootView);
  }
}
