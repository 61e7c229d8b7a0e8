/*
 * Holds one inflated bo_unassigned_user_list_item row along with its selection checkbox and
 * user-name text. inflate builds the row from the layout and then delegates to bind; a row that is
 * already inflated, for example a recycled one, can go to bind directly. The private constructor
 * is reached only from bind, which first confirms that both children exist below the given root.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * The unassigned user list item
 */
public final class BoUnassignedUserListItemBinding implements ViewBinding {
  /**
   * Row root, typed by the cast in bind; a root that is not a RelativeLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkSelect;

  @NonNull
  public final TextView tvUserName;

  private BoUnassignedUserListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkSelect, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.checkSelect = checkSelect;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoUnassignedUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoUnassignedUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it while leaving the
    // attach decision to the flag below; attachToParent set to true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.bo_unassigned_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoUnassignedUserListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each writes id first, so the exception reports the earliest
    // missing child: if check_select is absent, tv_user_name is never searched.
    missingId: {
      id = R.id.check_select;
      CheckBox checkSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new BoUnassignedUserListItemBinding((RelativeLayout) rootView, checkSelect,
          tvUserName);
    }
    // getResourceName turns the failing ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
