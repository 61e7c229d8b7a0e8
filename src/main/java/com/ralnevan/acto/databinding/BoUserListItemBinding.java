/*
 * Holds one inflated bo_user_list_item row with its move button and user-name text. inflate
 * creates the view tree from the layout and passes its root to bind, and bind can also take a row
 * that was inflated elsewhere. Because the constructor is private and only bind calls it, an
 * instance exists only after both children were found under its root.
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
 * The user list item
 */
public final class BoUserListItemBinding implements ViewBinding {
  /**
   * Row root; bind casts the incoming view to RelativeLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMoveTo;

  @NonNull
  public final TextView tvUserName;

  private BoUserListItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMoveTo,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnMoveTo = btnMoveTo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach off; the flag below does the
    // attaching, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.bo_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoUserListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first missing child;
    // btn_move_to is checked before tv_user_name.
    missingId: {
      id = R.id.btn_move_to;
      Button btnMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveTo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new BoUserListItemBinding((RelativeLayout) rootView, btnMoveTo, tvUserName);
    }
    // The failing ID is resolved to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
