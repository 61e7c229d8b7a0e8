package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Binds the login_landing layout, two FrameLayout entries for email login and for the sf login,
 * under a LinearLayout root. Both inflate overloads inflate and then call bind. bind needs both
 * children present by ID before building the instance through the private constructor.
 */
public final class LoginLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoginEmail;

  @NonNull
  public final FrameLayout flLoginSf;

  private LoginLandingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLoginEmail,
      @NonNull FrameLayout flLoginSf) {
    this.rootView = rootView;
    this.flLoginEmail = flLoginEmail;
    this.flLoginSf = flLoginSf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attachment, so no container layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater. Adding the root to it happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLandingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // If fl_login_email is missing, id stays at that ID, fl_login_sf is never looked up, and the
    // exception names fl_login_email.
    missingId: {
      id = R.id.fl_login_email;
      FrameLayout flLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (flLoginEmail == null) {
        break missingId;
      }

      id = R.id.fl_login_sf;
      FrameLayout flLoginSf = ViewBindings.findChildViewById(rootView, id);
      if (flLoginSf == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new LoginLandingBinding((LinearLayout) rootView, flLoginEmail, flLoginSf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
