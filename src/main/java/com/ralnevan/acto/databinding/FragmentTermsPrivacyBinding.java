/*
 * Inflates the terms-and-privacy layout, whose root must be a FrameLayout, and binds its
 * ProgressBar and WebView. bind is the only way to build an instance, and it throws unless both
 * views are found.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentTermsPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webTermsPrivacy;

  private FragmentTermsPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull WebView webTermsPrivacy) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.webTermsPrivacy = webTermsPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the new root rather than the parent.
    // The parent, if any, still supplies layout params. Attachment follows below only when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // progressbar is checked before webTermsPrivacy; if both are missing, only the progress bar's
    // id ends up in the message.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webTermsPrivacy;
      WebView webTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (webTermsPrivacy == null) {
        break missingId;
      }

      // The FrameLayout cast follows both lookups, so a wrong root type shows up as a
      // ClassCastException rather than a missing-view error.
      return new FragmentTermsPrivacyBinding((FrameLayout) rootView, progressbar, webTermsPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
