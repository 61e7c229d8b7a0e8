/*
 * Holds one inflated bo_new_user_list_item row together with direct references to its assign
 * button and user-name text, so callers look the children up only once. The row is built either by
 * inflate, which inflates the layout and passes the root on to bind, or by handing an already
 * inflated row straight to bind. bind is the only caller of the private constructor, so every
 * instance has both children found under the same root.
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

/**
 * The new user list item
 */
public final class BoNewUserListItemBinding implements ViewBinding {
  /**
   * Row root: bind casts the given view to RelativeLayout, so a layout whose root is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAssignTo;

  @NonNull
  public final TextView tvUserName;

  private BoNewUserListItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAssignTo,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAssignTo = btnAssignTo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoNewUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoNewUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can size the root from it without attaching
    // it; attaching happens below only on request, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bo_new_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoNewUserListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // missing child; with both children absent the message names btn_assign_to.
    missingId: {
      id = R.id.btn_assign_to;
      Button btnAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new BoNewUserListItemBinding((RelativeLayout) rootView, btnAssignTo, tvUserName);
    }
    // The numeric ID is turned into its resource name so the exception text shows which layout
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
