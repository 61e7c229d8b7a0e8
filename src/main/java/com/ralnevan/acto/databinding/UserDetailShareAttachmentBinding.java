/*
 * Binds the user_detail_share_attachment layout, a ScrollView holding a ConstraintLayout, an icon,
 * a title, OK and cancel controls with their labels and four text inputs, to typed fields. Each of
 * the four inputs is exposed twice, once as a TextInputLayout and once as an AutoCompleteTextView,
 * so callers can reach both the wrapper and the text field. inflate creates the tree and passes it
 * to bind, which performs fifteen id lookups in a fixed order and throws an exception on the first
 * that fails.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

public final class UserDetailShareAttachmentBinding implements ViewBinding {
  /**
   * Unlike every other view here, the root is not looked up; it is the view bind received, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnUserDetailCancel;

  @NonNull
  public final LinearLayout btnUserDetailOK;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The TextInputLayout fields come from the Material components library and are matched by the
   * layoutUser ids; their AutoCompleteTextView counterparts are separate fields found by the
   * txtUser ids.
   */
  @NonNull
  public final TextInputLayout layoutUserEmail;

  @NonNull
  public final TextInputLayout layoutUserLastName;

  @NonNull
  public final TextInputLayout layoutUserName;

  @NonNull
  public final TextInputLayout layoutUserPhone;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOK;

  @NonNull
  public final AutoCompleteTextView txtUserEmail;

  @NonNull
  public final AutoCompleteTextView txtUserLastName;

  @NonNull
  public final AutoCompleteTextView txtUserName;

  @NonNull
  public final AutoCompleteTextView txtUserPhoneNo;

  /**
   * This view is searched for as a child rather than taken from the root, so it is a
   * ConstraintLayout somewhere under the ScrollView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout userDetailLayout;

  private UserDetailShareAttachmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnUserDetailCancel, @NonNull LinearLayout btnUserDetailOK,
      @NonNull ImageView imgIcon, @NonNull TextInputLayout layoutUserEmail,
      @NonNull TextInputLayout layoutUserLastName, @NonNull TextInputLayout layoutUserName,
      @NonNull TextInputLayout layoutUserPhone, @NonNull TextView textTitle,
      @NonNull TextView textViewCancel, @NonNull TextView textViewOK,
      @NonNull AutoCompleteTextView txtUserEmail, @NonNull AutoCompleteTextView txtUserLastName,
      @NonNull AutoCompleteTextView txtUserName, @NonNull AutoCompleteTextView txtUserPhoneNo,
      @NonNull ConstraintLayout userDetailLayout) {
    this.rootView = rootView;
    this.btnUserDetailCancel = btnUserDetailCancel;
    this.btnUserDetailOK = btnUserDetailOK;
    this.imgIcon = imgIcon;
    this.layoutUserEmail = layoutUserEmail;
    this.layoutUserLastName = layoutUserLastName;
    this.layoutUserName = layoutUserName;
    this.layoutUserPhone = layoutUserPhone;
    this.textTitle = textTitle;
    this.textViewCancel = textViewCancel;
    this.textViewOK = textViewOK;
    this.txtUserEmail = txtUserEmail;
    this.txtUserLastName = txtUserLastName;
    this.txtUserName = txtUserName;
    this.txtUserPhoneNo = txtUserPhoneNo;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailShareAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailShareAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params for that
    // parent; addView then attaches it only on request, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.user_detail_share_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailShareAttachmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The fifteen lookups run in field order and stop at the first null; for example, if only
    // layoutUserPhone is missing, the six views before it are found, the rest are skipped, and id
    // holds R.id.layoutUserPhone for the message.
    missingId: {
      id = R.id.btnUserDetailCancel;
      LinearLayout btnUserDetailCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUserDetailCancel == null) {
        break missingId;
      }

      id = R.id.btnUserDetailOK;
      LinearLayout btnUserDetailOK = ViewBindings.findChildViewById(rootView, id);
      if (btnUserDetailOK == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // A view of another class at one of these ids makes the implicit cast on assignment throw
      // ClassCastException instead of reaching the missing-view path.
      id = R.id.layoutUserEmail;
      TextInputLayout layoutUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserEmail == null) {
        break missingId;
      }

      id = R.id.layoutUserLastName;
      TextInputLayout layoutUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLastName == null) {
        break missingId;
      }

      id = R.id.layoutUserName;
      TextInputLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.layoutUserPhone;
      TextInputLayout layoutUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPhone == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewOK;
      TextView textViewOK = ViewBindings.findChildViewById(rootView, id);
      if (textViewOK == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      AutoCompleteTextView txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txtUserLastName;
      AutoCompleteTextView txtUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserLastName == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AutoCompleteTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtUserPhoneNo;
      AutoCompleteTextView txtUserPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPhoneNo == null) {
        break missingId;
      }

      // This id uses underscores while the field is camelCase, so a missing view here is reported
      // as user_detail_layout, not by the field name.
      id = R.id.user_detail_layout;
      ConstraintLayout userDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDetailLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen children exist; the ScrollView cast then throws
      // ClassCastException if the root is of another class.
      return new UserDetailShareAttachmentBinding((ScrollView) rootView, btnUserDetailCancel,
          btnUserDetailOK, imgIcon, layoutUserEmail, layoutUserLastName, layoutUserName,
          layoutUserPhone, textTitle, textViewCancel, textViewOK, txtUserEmail, txtUserLastName,
          txtUserName, txtUserPhoneNo, userDetailLayout);
    }
    // getResourceName gives "package:id/name", so the message reads e.g. "Missing required view
    // with ID: com.ralnevan.acto:id/imgIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
