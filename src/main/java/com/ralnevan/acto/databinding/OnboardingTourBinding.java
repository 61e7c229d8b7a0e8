/*
 * Binds the onboarding_tour layout, whose root is a FrameLayout, to a ViewPager, a
 * CirclePageIndicator, a skip button and the RelativeLayout that contains the buttons. inflate
 * builds the view tree and delegates to bind. bind resolves the four children by ID in a fixed
 * order and stops at the first one that is absent, reporting it by resource name. Each field is
 * final and refers into the single tree that was bound.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralnevan.acto.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class OnboardingTourBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * Typed as the library class CirclePageIndicator. The view found under R.id.indicator must be of
   * that class, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button skipButton;

  private OnboardingTourBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull CirclePageIndicator indicator,
      @NonNull ViewPager pager, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.indicator = indicator;
    this.pager = pager;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and only added to parent when attachToParent is true. A caller
    // that asks to attach must therefore pass a parent.
    View root = inflater.inflate(R.layout.onboarding_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTourBinding bind(@NonNull View rootView) {
    int id;
    // Checks buttonContainer, indicator, pager and skipButton in that order. A null from any
    // lookup leaves id at that child's ID and jumps past the constructor.
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new OnboardingTourBinding((FrameLayout) rootView, buttonContainer, indicator, pager,
          skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
