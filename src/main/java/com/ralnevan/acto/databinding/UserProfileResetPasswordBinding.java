/*
 * Wraps the password-reset layout, whose root is a LinearLayout, in an object that holds typed
 * references to its views: three AutoCompleteTextView inputs, two LinearLayout containers, a title
 * and two other TextViews. Callers either inflate the layout with one of the inflate methods or
 * pass an already inflated view to bind. Both routes end in bind, which looks up each view once
 * and throws if any is absent, so a built binding always has every field set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class UserProfileResetPasswordBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind also passes this same object as
   * userDetailLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnUserPasswordCancel;

  @NonNull
  public final LinearLayout btnUserPasswordUpdate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOK;

  @NonNull
  public final AutoCompleteTextView txtUserConfirmPassword;

  @NonNull
  public final AutoCompleteTextView txtUserCurrentPassword;

  @NonNull
  public final AutoCompleteTextView txtUserNewPassword;

  @NonNull
  public final LinearLayout userDetailLayout;

  /**
   * Private, so instances come only from bind, after it has checked that every child view exists.
   */
  private UserProfileResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnUserPasswordCancel, @NonNull LinearLayout btnUserPasswordUpdate,
      @NonNull TextView textTitle, @NonNull TextView textViewCancel, @NonNull TextView textViewOK,
      @NonNull AutoCompleteTextView txtUserConfirmPassword,
      @NonNull AutoCompleteTextView txtUserCurrentPassword,
      @NonNull AutoCompleteTextView txtUserNewPassword, @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.btnUserPasswordCancel = btnUserPasswordCancel;
    this.btnUserPasswordUpdate = btnUserPasswordUpdate;
    this.textTitle = textTitle;
    this.textViewCancel = textViewCancel;
    this.textViewOK = textViewOK;
    this.txtUserConfirmPassword = txtUserConfirmPassword;
    this.txtUserCurrentPassword = txtUserCurrentPassword;
    this.txtUserNewPassword = txtUserNewPassword;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout parameters for the
    // root, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.user_profile_reset_password, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID in a fixed order inside the labeled block; a null result breaks out
   * of the block with id still holding the missing view's ID.
   */
  @NonNull
  public static UserProfileResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the first missing view in
      // this order; if both textTitle and textViewOK were absent, the error would name textTitle.
      id = R.id.btnUserPasswordCancel;
      LinearLayout btnUserPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUserPasswordCancel == null) {
        break missingId;
      }

      id = R.id.btnUserPasswordUpdate;
      LinearLayout btnUserPasswordUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUserPasswordUpdate == null) {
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

      id = R.id.txtUserConfirmPassword;
      AutoCompleteTextView txtUserConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtUserConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtUserCurrentPassword;
      AutoCompleteTextView txtUserCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCurrentPassword == null) {
        break missingId;
      }

      id = R.id.txtUserNewPassword;
      AutoCompleteTextView txtUserNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNewPassword == null) {
        break missingId;
      }

      // No lookup here: userDetailLayout is the root itself, cast to LinearLayout, so a root of
      // any other type fails with ClassCastException.
      LinearLayout userDetailLayout = (LinearLayout) rootView;

      return new UserProfileResetPasswordBinding((LinearLayout) rootView, btnUserPasswordCancel,
          btnUserPasswordUpdate, textTitle, textViewCancel, textViewOK, txtUserConfirmPassword,
          txtUserCurrentPassword, txtUserNewPassword, userDetailLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
