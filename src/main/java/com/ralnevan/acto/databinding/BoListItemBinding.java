/*
 * Wraps the bo_list_item layout: a RelativeLayout root holding one Button and one TextView. The
 * inflate overloads build the tree and pass it to bind, which resolves both children in order and
 * throws on the first missing one, so a constructed binding always holds three non-null views.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class BoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAssign;

  @NonNull
  public final TextView tvBoName;

  /**
   * Private, so bind's checks are the only way to obtain an instance.
   */
  private BoListItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAssign,
      @NonNull TextView tvBoName) {
    this.rootView = rootView;
    this.btnAssign = btnAssign;
    this.tvBoName = tvBoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens next through addView, which
    // throws NullPointerException if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.bo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // btn_assign is checked first, so if both views are absent only it is named.
    missingId: {
      id = R.id.btn_assign;
      Button btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.tv_bo_name;
      TextView tvBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoName == null) {
        break missingId;
      }

      // Throws ClassCastException if the item's root is not a RelativeLayout.
      return new BoListItemBinding((RelativeLayout) rootView, btnAssign, tvBoName);
    }
    // For example, a missing tv_bo_name yields "Missing required view with ID:
    // <package>:id/tv_bo_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
