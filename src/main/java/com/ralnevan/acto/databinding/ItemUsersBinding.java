/*
 * Binds the item_users layout, a LinearLayout root holding a checkbox and a name label, and
 * exposes both as final fields. inflate creates the view tree. bind resolves the two children by
 * id and either returns a binding or throws with the resource name of the first missing id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

@SuppressWarnings("UnusedDeclaration")
public final class ItemUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox userCheck;

  @NonNull
  public final TextView userName;

  private ItemUsersBinding(@NonNull LinearLayout rootView, @NonNull CheckBox userCheck,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.userCheck = userCheck;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the item root; attaching, if requested, happens
    // in the next step.
    View root = inflater.inflate(R.layout.item_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The checkbox is looked up before the name label, so when both are missing the message names
    // user_check.
    missingId: {
      id = R.id.user_check;
      CheckBox userCheck = ViewBindings.findChildViewById(rootView, id);
      if (userCheck == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Both lookups succeeded here, so both fields are non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemUsersBinding((LinearLayout) rootView, userCheck, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
