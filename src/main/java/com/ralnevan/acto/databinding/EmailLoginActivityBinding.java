/*
 * Binds the email_login_activity layout: a LinearLayout root with user name and password
 * EditTexts, a login Button, a progress panel LinearLayout, a ProgressBar and a connecting
 * TextView. bind looks up six children in a fixed order and stops at the first null, so every
 * field of a returned binding is set. Each progress view is a separate field found by its own id;
 * this code does not check how they nest.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class EmailLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final TextView txtConnecting;

  @NonNull
  public final EditText userName;

  private EmailLoginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText password, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressPanel, @NonNull TextView txtConnecting,
      @NonNull EditText userName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.password = password;
    this.progressBar = progressBar;
    this.progressPanel = progressPanel;
    this.txtConnecting = txtConnecting;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container until
    // the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added only through the explicit addView.
    // Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.email_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLoginActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressPanel;
      LinearLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }

      id = R.id.txtConnecting;
      TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new EmailLoginActivityBinding((LinearLayout) rootView, btnLogin, password, progressBar,
          progressPanel, txtConnecting, userName);
    }
    // Reached only through a break, with id holding the first missing child's id in the order
    // btnLogin, password, progressBar, progressPanel, txtConnecting, userName. For example, with
    // only userName absent, five lookups succeed and userName is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
