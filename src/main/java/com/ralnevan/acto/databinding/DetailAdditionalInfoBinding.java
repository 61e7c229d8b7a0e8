/*
 * Holds the inflated detail_additional_info panel with its summary button, its web view for the
 * text and its full-screen icon. inflate builds the layout and passes the root to bind, which
 * finds the three children by ID under a LinearLayout root. The private constructor is called only
 * from bind, so an instance exists only once all three were found.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Detail view of additional information
 */
public final class DetailAdditionalInfoBinding implements ViewBinding {
  /**
   * Panel root; bind casts to LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Additional information button
   */
  @NonNull
  public final AppCompatButton actionToolSummary;

  /**
   * Additional information text
   */
  @NonNull
  public final WebView detailWeb;

  /**
   * Full-screen button
   */
  @NonNull
  public final ImageView inlineDocsFullscreen;

  private DetailAdditionalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionToolSummary, @NonNull WebView detailWeb,
      @NonNull ImageView inlineDocsFullscreen) {
    this.rootView = rootView;
    this.actionToolSummary = actionToolSummary;
    this.detailWeb = detailWeb;
    this.inlineDocsFullscreen = inlineDocsFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the panel root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.detail_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAdditionalInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is summary button, web view, full-screen icon, with id set before each search, so the
    // exception names the first one absent; if both detail_web and inline_docsFullscreen are
    // missing it names detail_web.
    missingId: {
      id = R.id.action_tool_summary;
      AppCompatButton actionToolSummary = ViewBindings.findChildViewById(rootView, id);
      if (actionToolSummary == null) {
        break missingId;
      }

      id = R.id.detail_web;
      WebView detailWeb = ViewBindings.findChildViewById(rootView, id);
      if (detailWeb == null) {
        break missingId;
      }

      // The mixed-case resource name must match the layout exactly, or this lookup returns null
      // and bind throws.
      id = R.id.inline_docsFullscreen;
      ImageView inlineDocsFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (inlineDocsFullscreen == null) {
        break missingId;
      }

      return new DetailAdditionalInfoBinding((LinearLayout) rootView, actionToolSummary, detailWeb,
          inlineDocsFullscreen);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
