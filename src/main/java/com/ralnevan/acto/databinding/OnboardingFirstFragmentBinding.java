/*
 * Wraps the onboarding_first_fragment layout, whose LinearLayout root holds three required
 * buttons. inflate creates the view tree and hands its root to bind. bind must find each button by
 * ID before it builds the instance, and it throws on the first one missing. Fields are final and
 * assigned only in the private constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class OnboardingFirstFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button demoButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button tourButton;

  private OnboardingFirstFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button demoButton, @NonNull Button startButton, @NonNull Button tourButton) {
    this.rootView = rootView;
    this.demoButton = demoButton;
    this.startButton = startButton;
    this.tourButton = tourButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFirstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFirstFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. attachToParent is honoured by addView, and the
    // same root is then bound.
    View root = inflater.inflate(R.layout.onboarding_first_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFirstFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order demo, start, tour. The first one that returns null breaks out with
    // id still naming it, so only that button is reported, even if later ones are also absent.
    missingId: {
      id = R.id.demo_button;
      Button demoButton = ViewBindings.findChildViewById(rootView, id);
      if (demoButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tour_button;
      Button tourButton = ViewBindings.findChildViewById(rootView, id);
      if (tourButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new OnboardingFirstFragmentBinding((LinearLayout) rootView, demoButton, startButton,
          tourButton);
    }
    // The resource name lets the message show which ID was missing, and the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
