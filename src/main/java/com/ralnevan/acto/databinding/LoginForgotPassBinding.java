package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Binds the login_forgot_pass layout: a FrameLayout that acts as the button and an email EditText
 * inside a LinearLayout root. bind is the only path to an instance: it looks up both children by
 * ID and passes them to the private constructor. The inflate overloads reach it after inflating.
 */
public final class LoginForgotPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout the btnLogin ID refers to a FrameLayout, not a Button, so only FrameLayout
   * methods are available here.
   */
  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final EditText txtEmail;

  private LoginForgotPassBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnLogin,
      @NonNull EditText txtEmail) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor sized by container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException at addView after
    // inflation.
    View root = inflater.inflate(R.layout.login_forgot_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForgotPassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // btnLogin is checked before txt_email. If both are missing, only btnLogin appears in the
    // message.
    missingId: {
      id = R.id.btnLogin;
      FrameLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LoginForgotPassBinding((LinearLayout) rootView, btnLogin, txtEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
