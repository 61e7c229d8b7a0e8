/*
 * Turns the admin layout, whose root is a LinearLayout, into one object that holds typed
 * references to its two buttons, two list views and bottom RelativeLayout. Callers either call an
 * inflate overload, which builds the view tree and then hands it to bind, or pass an already
 * inflated view straight to bind. In both cases bind looks up each child once, fails fast if any
 * is absent, and stores the results in final fields. getRoot returns the same view that bind
 * received.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ActivityBoAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddBo;

  @NonNull
  public final Button btnOpenBo;

  @NonNull
  public final ListView lvBo;

  @NonNull
  public final ListView lvUnassignedUsers;

  @NonNull
  public final RelativeLayout rlBottom;

  private ActivityBoAdminBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddBo,
      @NonNull Button btnOpenBo, @NonNull ListView lvBo, @NonNull ListView lvUnassignedUsers,
      @NonNull RelativeLayout rlBottom) {
    this.rootView = rootView;
    this.btnAddBo = btnAddBo;
    this.btnOpenBo = btnOpenBo;
    this.lvBo = lvBo;
    this.lvUnassignedUsers = lvUnassignedUsers;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here. The view
    // is then added by hand so that bind always receives the layout's own root and not the parent,
    // which the inflater would return if it attached the view itself.
    View root = inflater.inflate(R.layout.activity_bo_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // absent view. For example, if btn_add_bo is present and btn_open_bo is not, the error names
    // btn_open_bo.
    missingId: {
      id = R.id.btn_add_bo;
      Button btnAddBo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBo == null) {
        break missingId;
      }

      id = R.id.btn_open_bo;
      Button btnOpenBo = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBo == null) {
        break missingId;
      }

      id = R.id.lv_bo;
      ListView lvBo = ViewBindings.findChildViewById(rootView, id);
      if (lvBo == null) {
        break missingId;
      }

      id = R.id.lv_unassigned_users;
      ListView lvUnassignedUsers = ViewBindings.findChildViewById(rootView, id);
      if (lvUnassignedUsers == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ActivityBoAdminBinding((LinearLayout) rootView, btnAddBo, btnOpenBo, lvBo,
          lvUnassignedUsers, rlBottom);
    }
    // Only a break reaches this point. getResourceName turns the numeric id into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
