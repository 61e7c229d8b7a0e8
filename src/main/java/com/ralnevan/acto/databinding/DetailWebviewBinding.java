/*
 * Binds the detail_webview layout, whose LinearLayout root carries a WebView, a ProgressBar and a
 * signature LinearLayout. inflate builds the view tree and hands it to bind, which finds each
 * child by id and wraps them all in one immutable binding. contentContainer is not looked up: it
 * is the root itself under a second name, so it and getRoot always return the same object.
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

public final class DetailWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout detailSignatureSubmitted;

  @NonNull
  public final WebView detailWeb;

  @NonNull
  public final ProgressBar webProgressbar;

  private DetailWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout detailSignatureSubmitted,
      @NonNull WebView detailWeb, @NonNull ProgressBar webProgressbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.detailSignatureSubmitted = detailSignatureSubmitted;
    this.detailWeb = detailWeb;
    this.webProgressbar = webProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated unattached and then passed to addView, the root is attached
    // at most once. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.detail_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any child is searched, so a root of another type fails with
      // ClassCastException first. Since this field is the root itself, it can never be reported
      // missing.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.detail_signature_submitted;
      LinearLayout detailSignatureSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (detailSignatureSubmitted == null) {
        break missingId;
      }

      id = R.id.detail_web;
      WebView detailWeb = ViewBindings.findChildViewById(rootView, id);
      if (detailWeb == null) {
        break missingId;
      }

      id = R.id.web_progressbar;
      ProgressBar webProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressbar == null) {
        break missingId;
      }

      return new DetailWebviewBinding((LinearLayout) rootView, contentContainer,
          detailSignatureSubmitted, detailWeb, webProgressbar);
    }
    // id still holds the last id tried, so the message names the first missing child in lookup
    // order. For example, with detail_web absent, the web_progressbar lookup never runs and
    // detail_web is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
