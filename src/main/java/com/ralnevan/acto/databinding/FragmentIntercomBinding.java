/*
 * Binds the intercom screen's layout, a frame that holds a progress bar and a web view, to typed
 * fields. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated tree to bind. Both inflate paths end in bind, which looks up each child by ID
 * and throws an exception naming the first one that is absent, so a returned object never holds a
 * null view.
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

public final class FragmentIntercomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar intercomProgressbar;

  @NonNull
  public final WebView webIntercom;

  private FragmentIntercomBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar intercomProgressbar, @NonNull WebView webIntercom) {
    this.rootView = rootView;
    this.intercomProgressbar = intercomProgressbar;
    this.webIntercom = webIntercom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any container
    // and the new tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, and attaching is a separate
    // step below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intercom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntercomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.intercom_progressbar;
      // The lookup searches the root's descendants, and the generic result is cast to ProgressBar
      // on assignment, so a view of another type under this ID throws ClassCastException.
      ProgressBar intercomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (intercomProgressbar == null) {
        break missingId;
      }

      id = R.id.webIntercom;
      WebView webIntercom = ViewBindings.findChildViewById(rootView, id);
      if (webIntercom == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout.
      return new FragmentIntercomBinding((FrameLayout) rootView, intercomProgressbar, webIntercom);
    }
    // id still holds the last ID tried, which is the one whose lookup failed, and getResourceName
    // turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
