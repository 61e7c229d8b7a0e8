package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Binds the login_logo_domain layout, a logo ImageView and a LinearLayout block, under a
 * LinearLayout root. Besides standalone inflation, LoginEmailBinding and LoginEmailPasswordBinding
 * call bind on an included view. A missing mainLogo or power_by therefore surfaces as an exception
 * from their bind as well.
 */
public final class LoginLogoDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainLogo;

  /**
   * This field is a container view, typed as LinearLayout, not a single widget.
   */
  @NonNull
  public final LinearLayout powerBy;

  private LoginLogoDomainBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainLogo,
      @NonNull LinearLayout powerBy) {
    this.rootView = rootView;
    this.mainLogo = mainLogo;
    this.powerBy = powerBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLogoDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLogoDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.login_logo_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLogoDomainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // mainLogo is searched first. When it is absent, power_by is skipped and the error names
    // mainLogo.
    missingId: {
      id = R.id.mainLogo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.power_by;
      LinearLayout powerBy = ViewBindings.findChildViewById(rootView, id);
      if (powerBy == null) {
        break missingId;
      }

      // When reached through an include, rootView is the included view, and it must be a
      // LinearLayout for this cast to succeed.
      return new LoginLogoDomainBinding((LinearLayout) rootView, mainLogo, powerBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
