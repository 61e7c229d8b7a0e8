/*
 * Connects the fragment_bh_portal layout to typed fields: a ConstraintLayout root holding a
 * ProgressBar and a WebView. Both inflate overloads end in bind, which looks up each required
 * child by id in turn and throws naming the first one that is absent. When all are found, bind
 * passes them to the private constructor, so every instance has every field set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentBhPortalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bhPortalProgressbar;

  @NonNull
  public final WebView bhPortalWebView;

  private FragmentBhPortalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bhPortalProgressbar, @NonNull WebView bhPortalWebView) {
    this.rootView = rootView;
    this.bhPortalProgressbar = bhPortalProgressbar;
    this.bhPortalWebView = bhPortalWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBhPortalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached,
    // so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBhPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout root, not the parent, which is
    // what bind needs; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_bh_portal, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBhPortalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bh_portal_progressbar;
      ProgressBar bhPortalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bhPortalProgressbar == null) {
        break missingId;
      }

      id = R.id.bh_portal_web_view;
      WebView bhPortalWebView = ViewBindings.findChildViewById(rootView, id);
      if (bhPortalWebView == null) {
        break missingId;
      }

      return new FragmentBhPortalBinding((ConstraintLayout) rootView, bhPortalProgressbar,
          bhPortalWebView);
    }
    // id still holds the id that failed: if only the WebView is absent it is
    // R.id.bh_portal_web_view, and the message ends in id/bh_portal_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
