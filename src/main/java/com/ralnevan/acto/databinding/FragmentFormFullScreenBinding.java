/*
 * Binds the full-screen form layout, a LinearLayout root holding a WebView and a ProgressBar.
 * inflate builds the layout and passes its root to bind. bind finds both children by id and
 * throws, naming the first one absent; otherwise it gives both views and the root to the private
 * constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentFormFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView actionDetailFormWeb;

  @NonNull
  public final ProgressBar actionDetailFromProgressbar;

  private FragmentFormFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull WebView actionDetailFormWeb, @NonNull ProgressBar actionDetailFromProgressbar) {
    this.rootView = rootView;
    this.actionDetailFormWeb = actionDetailFormWeb;
    this.actionDetailFromProgressbar = actionDetailFromProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attaching stays false so that
    // the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_form_full_screen, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both views are missing, the message names
      // the WebView's id, because its lookup runs first.
      id = R.id.action_detail_form_web;
      WebView actionDetailFormWeb = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailFormWeb == null) {
        break missingId;
      }

      id = R.id.action_detail_from_progressbar;
      ProgressBar actionDetailFromProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailFromProgressbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFormFullScreenBinding((LinearLayout) rootView, actionDetailFormWeb,
          actionDetailFromProgressbar);
    }
    // Converts the failing int id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
