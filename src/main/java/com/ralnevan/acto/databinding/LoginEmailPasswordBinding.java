package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Wraps the login_email_password layout: a login button, a forgot-password button, an included
 * logo block, an email field, and a password field inside a TextInputLayout, all under a
 * ConstraintLayout root. bind, reached directly or through either inflate overload, looks up each
 * child by ID. It converts the included view into a LoginLogoDomainBinding, whose own required
 * views must exist as well, and only then calls the private constructor.
 */
public final class LoginEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button forgotPassword;

  /**
   * This nested binding is built by LoginLogoDomainBinding.bind over the view with ID
   * layoutInclude.
   */
  @NonNull
  public final LoginLogoDomainBinding layoutInclude;

  @NonNull
  public final EditText loginEmail;

  /**
   * The TextInputLayout and the txtPassword EditText are bound separately, each by its own ID.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText txtPassword;

  private LoginEmailPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button forgotPassword, @NonNull LoginLogoDomainBinding layoutInclude,
      @NonNull EditText loginEmail, @NonNull TextInputLayout passwordLayout,
      @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.forgotPassword = forgotPassword;
    this.layoutInclude = layoutInclude;
    this.loginEmail = loginEmail;
    this.passwordLayout = passwordLayout;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that it happens only when attachToParent is true. That path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.login_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The first missing view ends the block with id still set to its ID. For example, if
    // forgot_password is absent, the included layout is never bound and the message names
    // forgot_password.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.layoutInclude;
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from the nested bind with the inner ID,
      // before login_email and the later fields are checked.
      LoginLogoDomainBinding binding_layoutInclude = LoginLogoDomainBinding.bind(layoutInclude);

      id = R.id.login_email;
      EditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.txt_password;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LoginEmailPasswordBinding((ConstraintLayout) rootView, btnLogin, forgotPassword,
          binding_layoutInclude, loginEmail, passwordLayout, txtPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
