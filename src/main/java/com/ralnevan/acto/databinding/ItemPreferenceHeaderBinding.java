/*
 * Wraps an inflated item_preference_header layout, exposing its LinearLayout root and one
 * TextView. inflate passes the inflated view to bind, which resolves the single child and throws
 * if it is absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * ViewBinding for item_preference_header.xml for the preference headers.
 */
public final class ItemPreferenceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemPreferenceHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the header root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preference_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceHeaderBinding bind(@NonNull View rootView) {
    // With a single child no labeled block is needed; the check and the throw sit inline.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // The message carries the full resource name, in a package:id/title form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException if rootView is not a LinearLayout.
    return new ItemPreferenceHeaderBinding((LinearLayout) rootView, title);
  }
}
