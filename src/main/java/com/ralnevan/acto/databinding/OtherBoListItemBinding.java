/*
 * Binds the other_bo_list_item layout, a RelativeLayout root with a single required TextView,
 * tv_bo_name. inflate creates the tree and calls bind. bind finds that one view and either builds
 * the instance or throws. With only one child to check, bind needs no labelled block and tests the
 * single lookup directly.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class OtherBoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBoName;

  private OtherBoListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBoName) {
    this.rootView = rootView;
    this.tvBoName = tvBoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherBoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherBoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only if attachToParent is true.
    View root = inflater.inflate(R.layout.other_bo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherBoListItemBinding bind(@NonNull View rootView) {
    // One lookup is done; a null result means the layout has no view with this ID under the root.
    int id = R.id.tv_bo_name;
    TextView tvBoName = ViewBindings.findChildViewById(rootView, id);
    if (tvBoName == null) {
      // Converts the ID into its resource name so the exception names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new OtherBoListItemBinding((RelativeLayout) rootView, tvBoName);
  }
}
