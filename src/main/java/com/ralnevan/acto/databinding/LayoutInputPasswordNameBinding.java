/*
 * Binds the layout_input_password_name layout to typed fields: a LinearLayout root holding leave
 * and OK buttons, name and password inputs and two nested LinearLayouts. Both inflate overloads
 * end in bind. bind resolves the six children by id in field order and throws with the first
 * missing id's resource name, so a returned binding has every reference set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

@SuppressWarnings("UnusedDeclaration")
public final class LayoutInputPasswordNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPwd;

  /**
   * Resolved as a LinearLayout under the root. A view with this id but of a different class fails
   * when the lookup result is assigned.
   */
  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPwd;

  private LayoutInputPasswordNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeave,
      @NonNull Button btnOk, @NonNull EditText editName, @NonNull EditText editPwd,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutPwd) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnOk = btnOk;
    this.editName = editName;
    this.editPwd = editPwd;
    this.layoutName = layoutName;
    this.layoutPwd = layoutPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no layout params from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static LayoutInputPasswordNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputPasswordNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root can be handed to bind whether or not it is attached next.
    View root = inflater.inflate(R.layout.layout_input_password_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputPasswordNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The buttons are resolved first, then the inputs, then the two containers. If btn_ok and
    // layout_pwd were both missing, the exception would name btn_ok.
    missingId: {
      id = R.id.btn_leave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // Last lookup; passing this check means all six children exist.
      id = R.id.layout_pwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // every child was found.
      return new LayoutInputPasswordNameBinding((LinearLayout) rootView, btnLeave, btnOk, editName,
          editPwd, layoutName, layoutPwd);
    }
    // Reached only through a break, with id equal to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
