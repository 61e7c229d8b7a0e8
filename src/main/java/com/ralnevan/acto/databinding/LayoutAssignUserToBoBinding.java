/*
 * Binds the layout_assign_user_to_bo layout, a RelativeLayout root holding one ListView. inflate
 * builds the tree, then bind resolves the list by id. bind returns the binding, or throws with the
 * list's resource name when it is absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

@SuppressWarnings("UnusedDeclaration")
public final class LayoutAssignUserToBoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The one child reference. It is set once and is non-null after a successful bind.
   */
  @NonNull
  public final ListView lvUsers;

  private LayoutAssignUserToBoBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvUsers) {
    this.rootView = rootView;
    this.lvUsers = lvUsers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssignUserToBoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssignUserToBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_assign_user_to_bo, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssignUserToBoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // With a single lookup the block has one way out: a missing lv_users always produces the
    // exception naming lv_users.
    missingId: {
      id = R.id.lv_users;
      ListView lvUsers = ViewBindings.findChildViewById(rootView, id);
      if (lvUsers == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutAssignUserToBoBinding((RelativeLayout) rootView, lvUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
