/*
 * Holds typed references to the views of the detail_video_fragment layout: a LinearLayout root and
 * one WebView. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or pass an existing root straight to bind. If the WebView is missing, bind
 * throws rather than return a binding with a null field.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class DetailVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView dvfVideoView;

  private DetailVideoFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebView dvfVideoView) {
    this.rootView = rootView;
    this.dvfVideoView = dvfVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so attaching happens only through the explicit
    // addView below, while a non-null parent still supplies layout parameters. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.detail_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailVideoFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dvf_video_view;
      WebView dvfVideoView = ViewBindings.findChildViewById(rootView, id);
      if (dvfVideoView == null) {
        break missingId;
      }

      return new DetailVideoFragmentBinding((LinearLayout) rootView, dvfVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
