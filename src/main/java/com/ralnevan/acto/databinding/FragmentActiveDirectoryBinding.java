/*
 * Connects the fragment_active_directory layout to a binding whose LinearLayout root must contain
 * a WebView with id webViewActiveDirectory. inflate builds the tree and passes it to bind, which
 * either wraps the root and the WebView or throws with the name of the missing id.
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

public final class FragmentActiveDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webViewActiveDirectory;

  private FragmentActiveDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webViewActiveDirectory) {
    this.rootView = rootView;
    this.webViewActiveDirectory = webViewActiveDirectory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_active_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.webViewActiveDirectory;
      WebView webViewActiveDirectory = ViewBindings.findChildViewById(rootView, id);
      if (webViewActiveDirectory == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here.
      return new FragmentActiveDirectoryBinding((LinearLayout) rootView, webViewActiveDirectory);
    }
    // Only one id is checked, so on this path the message always names webViewActiveDirectory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
