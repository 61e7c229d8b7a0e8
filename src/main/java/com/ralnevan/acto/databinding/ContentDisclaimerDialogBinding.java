/*
 * Holds the inflated content_disclaimer_dialog with its web view for the disclaimer text, its
 * button container and its positive and negative buttons. inflate builds the layout and passes the
 * root to bind, which looks up all four children by ID before wrapping them. The container is
 * looked up as its own child, not taken from the root, so both it and the buttons must exist under
 * the root. Only bind calls the private constructor, so no instance lacks any of the four views.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Disclaimer dialog.
 */
public final class ContentDisclaimerDialogBinding implements ViewBinding {
  /**
   * Dialog root; bind casts to RelativeLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Negative button
   */
  @NonNull
  public final Button btnDisclaimerNegative;

  /**
   * Positive button
   */
  @NonNull
  public final Button btnDisclaimerPositive;

  /**
   * Button container
   */
  @NonNull
  public final LinearLayout contentButtons;

  /**
   * Disclaimer
   */
  @NonNull
  public final WebView webviewContent;

  private ContentDisclaimerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDisclaimerNegative, @NonNull Button btnDisclaimerPositive,
      @NonNull LinearLayout contentButtons, @NonNull WebView webviewContent) {
    this.rootView = rootView;
    this.btnDisclaimerNegative = btnDisclaimerNegative;
    this.btnDisclaimerPositive = btnDisclaimerPositive;
    this.contentButtons = contentButtons;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the dialog root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays off; the flag below attaches it and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.content_disclaimer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDisclaimerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in the order negative button, positive button, container, web view, each
    // setting id first; if only webview_content is missing, the first three succeed and the
    // message names webview_content.
    missingId: {
      id = R.id.btn_disclaimer_negative;
      Button btnDisclaimerNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDisclaimerNegative == null) {
        break missingId;
      }

      id = R.id.btn_disclaimer_positive;
      Button btnDisclaimerPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDisclaimerPositive == null) {
        break missingId;
      }

      id = R.id.content_buttons;
      // The result is checked against the declared type, so a view with this ID that is not a
      // LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout contentButtons = ViewBindings.findChildViewById(rootView, id);
      if (contentButtons == null) {
        break missingId;
      }

      id = R.id.webview_content;
      WebView webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      return new ContentDisclaimerDialogBinding((RelativeLayout) rootView, btnDisclaimerNegative,
          btnDisclaimerPositive, contentButtons, webviewContent);
    }
    // The failing ID is resolved to its resource name so the message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
