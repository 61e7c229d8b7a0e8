/*
 * Wraps an inflated item_profile_group layout whose root is itself a TextView, exposed both
 * through getRoot and as fpGroupName. bind needs no child lookup; it checks for null, casts the
 * root and builds the instance.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevan.acto.R;

/**
 * ViewBinding for item_profile_group.xml, whose root is the group name text.
 */
public final class ItemProfileGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final TextView fpGroupName;

  private ItemProfileGroupBinding(@NonNull TextView rootView, @NonNull TextView fpGroupName) {
    this.rootView = rootView;
    this.fpGroupName = fpGroupName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGroupBinding bind(@NonNull View rootView) {
    // Without child lookups this is the only check; it fails early with a plain
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a TextView.
    TextView fpGroupName = (TextView) rootView;

    return new ItemProfileGroupBinding((TextView) rootView, fpGroupName);
  }
}
