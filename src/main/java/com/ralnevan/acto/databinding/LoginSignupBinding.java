/*
 * Gives typed access to the views of the login_signup layout: a sign-up button, two password
 * EditTexts with their TextInputLayout wrappers, an email TextView and an included section. Either
 * inflate method builds the layout and passes its root to bind. bind resolves each required child
 * in a fixed order, throws on the first one missing, and hands the rest to the private
 * constructor. getRoot returns the LinearLayout root.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  /**
   * Holds a binding over the included section rather than its View, so the included layout's own
   * views are reached through this object.
   */
  @NonNull
  public final LoginLogoDomainBinding includeLayout;

  @NonNull
  public final TextView loginEmail;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText txtConfirmPassword;

  @NonNull
  public final EditText txtPassword;

  private LoginSignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignUp,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull LoginLogoDomainBinding includeLayout, @NonNull TextView loginEmail,
      @NonNull TextInputLayout passwordLayout, @NonNull EditText txtConfirmPassword,
      @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.includeLayout = includeLayout;
    this.loginEmail = loginEmail;
    this.passwordLayout = passwordLayout;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply the root's layout parameters
    // without attaching it yet. Attaching happens in the step below, and a true flag there needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.login_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSignupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // absent view. Lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The found view is passed to LoginLogoDomainBinding.bind, and the returned binding is
      // stored instead of the raw view.
      LoginLogoDomainBinding binding_includeLayout = LoginLogoDomainBinding.bind(includeLayout);

      id = R.id.login_email;
      TextView loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.txt_confirm_password;
      EditText txtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txt_password;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // This is reached only when all seven children were found. The cast requires the layout root
      // to be a LinearLayout, or a ClassCastException is thrown.
      return new LoginSignupBinding((LinearLayout) rootView, btnSignUp, confirmPasswordLayout,
          binding_includeLayout, loginEmail, passwordLayout, txtConfirmPassword, txtPassword);
    }
    // getResourceName turns the stored numeric ID into its full name. For example, if only
    // txt_password is absent, id still holds R.id.txt_password and the message names it in
    // package:id/txt_password form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
