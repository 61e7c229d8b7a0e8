/*
 * Exposes the four required children of one onboarding_tour_page layout: two text views, content
 * and title, and two image views, icon and onboarding_image. A page is made either by inflate,
 * which builds the tree and calls bind, or by bind on an existing root. bind checks the children
 * one by one and either returns a fully populated instance or throws. No view is optional here, so
 * every public field is non-null after construction.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class OnboardingTourPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way an instance is created, and that happens only after all four
   * lookups succeed.
   */
  private OnboardingTourPageBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView icon, @NonNull ImageView onboardingImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.onboardingImage = onboardingImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTourPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTourPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a parent adds the new page root to it after inflation. With false,
    // the root stays detached and the caller decides where it goes.
    View root = inflater.inflate(R.layout.onboarding_tour_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTourPageBinding bind(@NonNull View rootView) {
    int id;
    // The order is content, icon, onboarding_image, title. For example, if only title is missing,
    // the first three lookups succeed and the exception names the title ID.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException results if the inflated root is not a LinearLayout.
      return new OnboardingTourPageBinding((LinearLayout) rootView, content, icon, onboardingImage,
          title);
    }
    // Converts the failing numeric ID to its resource name for the message, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
