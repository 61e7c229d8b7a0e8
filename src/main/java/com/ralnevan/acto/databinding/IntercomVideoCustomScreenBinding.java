/*
 * Binds the intercom_video_custom_screen layout, whose FrameLayout root contains an error console
 * panel and two FrameLayout content areas. bind looks up the three children in order and throws on
 * the first absence; inflate optionally adds the root to a parent before binding.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class IntercomVideoCustomScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorConsole;

  @NonNull
  public final FrameLayout fullscreenCustomContent;

  @NonNull
  public final FrameLayout mainContent;

  private IntercomVideoCustomScreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorConsole, @NonNull FrameLayout fullscreenCustomContent,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.errorConsole = errorConsole;
    this.fullscreenCustomContent = fullscreenCustomContent;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntercomVideoCustomScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntercomVideoCustomScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up parent-specific
    // LayoutParams while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.intercom_video_custom_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntercomVideoCustomScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is error_console, fullscreen_custom_content, main_content; only the first
      // missing ID is reported even if several are absent.
      id = R.id.error_console;
      LinearLayout errorConsole = ViewBindings.findChildViewById(rootView, id);
      if (errorConsole == null) {
        break missingId;
      }

      id = R.id.fullscreen_custom_content;
      FrameLayout fullscreenCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCustomContent == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // fullscreenCustomContent and mainContent are child FrameLayouts found by lookup, so they
      // are never the same object as the FrameLayout root returned by getRoot.
      return new IntercomVideoCustomScreenBinding((FrameLayout) rootView, errorConsole,
          fullscreenCustomContent, mainContent);
    }
    // For a missing main_content view, id still equals R.id.main_content here and the message ends
    // with id/main_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
