/*
 * Inflates the fragment_thirdpartylinkwebfragment layout, whose root must be a FrameLayout, and
 * binds its ProgressBar and WebView into final fields. Both inflate overloads pass through bind,
 * which looks the two views up by id and throws on the first one it cannot find, so no instance
 * exists with a null field.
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

public final class FragmentThirdpartylinkwebfragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar thirdpartylinkFullscreenProgressbar;

  @NonNull
  public final WebView thirdpartylinkFullscreenWebView;

  /**
   * Private; bind supplies the non-null views, and the constructor only stores them.
   */
  private FragmentThirdpartylinkwebfragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar thirdpartylinkFullscreenProgressbar,
      @NonNull WebView thirdpartylinkFullscreenWebView) {
    this.rootView = rootView;
    this.thirdpartylinkFullscreenProgressbar = thirdpartylinkFullscreenProgressbar;
    this.thirdpartylinkFullscreenWebView = thirdpartylinkFullscreenWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdpartylinkwebfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdpartylinkwebfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the inflated root, which bind
    // needs. The parent still shapes the root's layout params, and a true attachToParent later
    // requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_thirdpartylinkwebfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdpartylinkwebfragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The progress bar id is tried first. When both views are absent, the message names the
    // progress bar and the web view id is never checked.
    missingId: {
      id = R.id.thirdpartylink_fullscreen_progressbar;
      ProgressBar thirdpartylinkFullscreenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (thirdpartylinkFullscreenProgressbar == null) {
        break missingId;
      }

      id = R.id.thirdpartylink_fullscreen_web_view;
      WebView thirdpartylinkFullscreenWebView = ViewBindings.findChildViewById(rootView, id);
      if (thirdpartylinkFullscreenWebView == null) {
        break missingId;
      }

      return new FragmentThirdpartylinkwebfragmentBinding((FrameLayout) rootView,
          thirdpartylinkFullscreenProgressbar, thirdpartylinkFullscreenWebView);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
