/*
 * Gives typed access to the first onboarding screen, whose root is a FrameLayout holding a
 * container frame, a background image and a LinearLayout filter. The inflate overloads build the
 * layout and delegate to bind; bind finds the three children by id and stores them. getRoot
 * returns the outer frame passed to bind, which is separate from the inner container field.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ActivityIntroOnboardingFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView loginBackground;

  @NonNull
  public final LinearLayout loginBackgroundFilter;

  private ActivityIntroOnboardingFirstBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView loginBackground,
      @NonNull LinearLayout loginBackgroundFilter) {
    this.rootView = rootView;
    this.container = container;
    this.loginBackground = loginBackground;
    this.loginBackgroundFilter = loginBackgroundFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own FrameLayout; when attachToParent
    // is set, the view is added afterwards.
    View root = inflater.inflate(R.layout.activity_intro_onboarding_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroOnboardingFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path. id always holds
    // the id being searched, so the message names that view.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.login_background;
      ImageView loginBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginBackground == null) {
        break missingId;
      }

      id = R.id.login_background_filter;
      LinearLayout loginBackgroundFilter = ViewBindings.findChildViewById(rootView, id);
      if (loginBackgroundFilter == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. container is a separate child looked up by id
      // and is not the root itself.
      return new ActivityIntroOnboardingFirstBinding((FrameLayout) rootView, container,
          loginBackground, loginBackgroundFilter);
    }
    // Converts the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
