/*
 * Binds the onboarding_video_intro layout: a title text, a WebView, a LinearLayout used as the
 * done control with its text, and the root layout. inflate builds the tree and passes the root to
 * bind. bind looks up four children by ID and fails on the first one that is absent. The fifth
 * field, userDetailLayout, is not looked up at all but taken from the root, so it and getRoot
 * refer to the same view. Fields are final and set once in the private constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class OnboardingVideoIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout rather than a Button. The view with ID btnDone is therefore a
   * layout, and textDone is bound separately.
   */
  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final TextView onBoardVideoTitle;

  @NonNull
  public final WebView onBoardWebView;

  @NonNull
  public final TextView textDone;

  /**
   * The same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout userDetailLayout;

  private OnboardingVideoIntroBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDone,
      @NonNull TextView onBoardVideoTitle, @NonNull WebView onBoardWebView,
      @NonNull TextView textDone, @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.onBoardVideoTitle = onBoardVideoTitle;
    this.onBoardWebView = onBoardWebView;
    this.textDone = textDone;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingVideoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingVideoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. addView does it afterwards when attachToParent is true, and
    // bind then works on that same root.
    View root = inflater.inflate(R.layout.onboarding_video_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingVideoIntroBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: btnDone, onBoardVideoTitle, onBoardWebView, textDone. On a break,
    // id still holds the ID of the one that failed.
    missingId: {
      id = R.id.btnDone;
      LinearLayout btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.onBoardVideoTitle;
      TextView onBoardVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardVideoTitle == null) {
        break missingId;
      }

      id = R.id.onBoardWebView;
      WebView onBoardWebView = ViewBindings.findChildViewById(rootView, id);
      if (onBoardWebView == null) {
        break missingId;
      }

      id = R.id.textDone;
      TextView textDone = ViewBindings.findChildViewById(rootView, id);
      if (textDone == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so id is not updated here. Because the root is cast to
      // LinearLayout, this line throws ClassCastException if the root has another type.
      LinearLayout userDetailLayout = (LinearLayout) rootView;

      return new OnboardingVideoIntroBinding((LinearLayout) rootView, btnDone, onBoardVideoTitle,
          onBoardWebView, textDone, userDetailLayout);
    }
    // Looks up the resource name of the failing ID and reports the missing view as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
