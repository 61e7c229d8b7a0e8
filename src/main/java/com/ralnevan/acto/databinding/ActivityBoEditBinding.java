/*
 * Binds the BO edit layout, whose root is a RelativeLayout, to typed fields for its delete and
 * save buttons, name field, user list, bottom container and two titles. inflate builds the tree
 * with the parent supplying only layout params, attaches it if asked, and passes the layout root
 * to bind. bind resolves all seven children in a fixed order and builds the object only when every
 * one is found; otherwise it throws, naming the first absent id. Because the fields are final, a
 * binding always reflects the view tree it was built from.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ActivityBoEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteBo;

  @NonNull
  public final Button btnSaveBoName;

  @NonNull
  public final EditText edtxBoName;

  @NonNull
  public final ListView lvBoUsers;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final TextView tvUsersTitle;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and bind passes it
   * only non-null children.
   */
  private ActivityBoEditBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDeleteBo,
      @NonNull Button btnSaveBoName, @NonNull EditText edtxBoName, @NonNull ListView lvBoUsers,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvEditTitle,
      @NonNull TextView tvUsersTitle) {
    this.rootView = rootView;
    this.btnDeleteBo = btnDeleteBo;
    this.btnSaveBoName = btnSaveBoName;
    this.edtxBoName = edtxBoName;
    this.lvBoUsers = lvBoUsers;
    this.rlBottom = rlBottom;
    this.tvEditTitle = tvEditTitle;
    this.tvUsersTitle = tvUsersTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching happens below so that root
    // stays the layout's own RelativeLayout, which bind expects.
    View root = inflater.inflate(R.layout.activity_bo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated just before each search, so after a break it names the view that was not
    // found. The checks run in field order, so if both lv_bo_users and tv_users_title are absent,
    // only lv_bo_users is reported.
    missingId: {
      id = R.id.btn_delete_bo;
      Button btnDeleteBo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteBo == null) {
        break missingId;
      }

      id = R.id.btn_save_bo_name;
      Button btnSaveBoName = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBoName == null) {
        break missingId;
      }

      id = R.id.edtx_bo_name;
      EditText edtxBoName = ViewBindings.findChildViewById(rootView, id);
      if (edtxBoName == null) {
        break missingId;
      }

      id = R.id.lv_bo_users;
      ListView lvBoUsers = ViewBindings.findChildViewById(rootView, id);
      if (lvBoUsers == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_edit_title;
      TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_users_title;
      TextView tvUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a view tree with a different root type fails here
      // even when all seven children are present.
      return new ActivityBoEditBinding((RelativeLayout) rootView, btnDeleteBo, btnSaveBoName,
          edtxBoName, lvBoUsers, rlBottom, tvEditTitle, tvUsersTitle);
    }
    // Builds the error text from the resource name of the absent id, so the message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
