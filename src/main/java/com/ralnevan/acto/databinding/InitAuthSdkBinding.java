/*
 * Binds the init_auth_sdk layout: a LinearLayout root with five buttons, two text fields, a join
 * panel, a progress bar with its panel and a connecting label. bind resolves each of the eleven
 * child views by ID in a fixed order and stops at the first one not found, so a returned object
 * always has every field set. inflate produces the tree either detached or added to a given
 * parent, then defers to bind.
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

public final class InitAuthSdkBinding implements ViewBinding {
  /**
   * The same object getRoot returns; kept private so callers reach it only through the interface
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmailLogin;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnSSOLogin;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnWithoutLogin;

  @NonNull
  public final EditText editJoinName;

  @NonNull
  public final EditText editJoinNumber;

  @NonNull
  public final LinearLayout layoutJoin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final TextView txtConnecting;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private InitAuthSdkBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmailLogin,
      @NonNull Button btnReturn, @NonNull Button btnSSOLogin, @NonNull Button btnSettings,
      @NonNull Button btnWithoutLogin, @NonNull EditText editJoinName,
      @NonNull EditText editJoinNumber, @NonNull LinearLayout layoutJoin,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressPanel,
      @NonNull TextView txtConnecting) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnReturn = btnReturn;
    this.btnSSOLogin = btnSSOLogin;
    this.btnSettings = btnSettings;
    this.btnWithoutLogin = btnWithoutLogin;
    this.editJoinName = editJoinName;
    this.editJoinNumber = editJoinNumber;
    this.layoutJoin = layoutJoin;
    this.progressBar = progressBar;
    this.progressPanel = progressPanel;
    this.txtConnecting = txtConnecting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitAuthSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitAuthSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_auth_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitAuthSdkBinding bind(@NonNull View rootView) {
    // id tracks the most recently attempted lookup; the labeled block exits with break as soon as
    // one lookup returns null, and id then names the missing view. For example, if btnEmailLogin
    // is found but btn_return is absent, id holds R.id.btn_return when the block exits and the
    // later lookups never run.
    int id;
    missingId: {
      // findChildViewById walks rootView's children in order and returns the first match, so a
      // duplicated ID resolves to the earliest one; rootView itself is never matched.
      id = R.id.btnEmailLogin;
      Button btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btnSSOLogin;
      Button btnSSOLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSSOLogin == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnWithoutLogin;
      Button btnWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutLogin == null) {
        break missingId;
      }

      id = R.id.edit_join_name;
      EditText editJoinName = ViewBindings.findChildViewById(rootView, id);
      if (editJoinName == null) {
        break missingId;
      }

      id = R.id.edit_join_number;
      EditText editJoinNumber = ViewBindings.findChildViewById(rootView, id);
      if (editJoinNumber == null) {
        break missingId;
      }

      id = R.id.layout_join;
      LinearLayout layoutJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoin == null) {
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

      // Reached only when all eleven lookups succeeded; the cast assumes the root is a
      // LinearLayout.
      return new InitAuthSdkBinding((LinearLayout) rootView, btnEmailLogin, btnReturn, btnSSOLogin,
          btnSettings, btnWithoutLogin, editJoinName, editJoinNumber, layoutJoin, progressBar,
          progressPanel, txtConnecting);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means inflate and bind never yield a partially
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
