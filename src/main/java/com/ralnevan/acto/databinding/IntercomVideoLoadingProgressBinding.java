/*
 * Binds the intercom_video_loading_progress layout, a LinearLayout root holding a ProgressBar. The
 * root itself is exposed twice, as getRoot and as progressIndicator, so only the ProgressBar needs
 * a lookup.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class IntercomVideoLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView; no separate view exists for it.
   */
  @NonNull
  public final LinearLayout progressIndicator;

  private IntercomVideoLoadingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressIndicator) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntercomVideoLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntercomVideoLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intercom_video_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntercomVideoLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the platform's android.R.id.progress rather than an app ID, so the layout's
      // ProgressBar must carry that framework ID.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by lookup, since findChildViewById never matches the
      // root view; no ID check happens for it.
      LinearLayout progressIndicator = (LinearLayout) rootView;

      return new IntercomVideoLoadingProgressBinding((LinearLayout) rootView, progress,
          progressIndicator);
    }
    // Only the progress lookup can lead here, so the message always names the platform progress
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
