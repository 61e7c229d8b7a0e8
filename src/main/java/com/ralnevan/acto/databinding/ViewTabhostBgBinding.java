/*
 * Wraps an inflated tab indicator in an object that holds its root LinearLayout and its one label,
 * so callers reach the label without looking it up. inflate builds the view tree and hands it to
 * bind, which finds the label by id and stops with an exception if it is absent.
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
 * Binds the view_tabhost_bg layout, a tab indicator holding one label.
 */
public final class ViewTabhostBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabsText;

  private ViewTabhostBgBinding(@NonNull LinearLayout rootView, @NonNull TextView tabsText) {
    this.rootView = rootView;
    this.tabsText = tabsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabhostBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when asked, so bind receives
    // the layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_tabhost_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabhostBgBinding bind(@NonNull View rootView) {
    int id = R.id.tabsText;
    TextView tabsText = ViewBindings.findChildViewById(rootView, id);
    // If the layout has no tabsText, this throws with the readable resource name of the id, so the
    // layout and this class must agree on it.
    if (tabsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ViewTabhostBgBinding((LinearLayout) rootView, tabsText);
  }
}
