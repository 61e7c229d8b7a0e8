/*
 * Provides typed access to the sso_login_activity layout: a login button, a token text field, a
 * progress bar, a LinearLayout panel and a connecting text, all under a LinearLayout root. inflate
 * builds the tree and passes the root to bind, which finds the five children by id, in order, and
 * throws an exception naming the first one missing. Fields are final and set once in the private
 * constructor, so a binding keeps pointing at the views it was bound to.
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

public final class SsoLoginActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginWithSSO;

  @NonNull
  public final EditText edtSSOToken;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final TextView txtConnecting;

  private SsoLoginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginWithSSO,
      @NonNull EditText edtSSOToken, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressPanel, @NonNull TextView txtConnecting) {
    this.rootView = rootView;
    this.btnLoginWithSSO = btnLoginWithSSO;
    this.edtSSOToken = edtSSOToken;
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
  public static SsoLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sso_login_activity, parent, false);
    // With attachToParent set, addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoLoginActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Order matters only for the error message: with progressBar and txtConnecting both absent,
    // the exception names progressBar because it is checked first.
    missingId: {
      id = R.id.btnLoginWithSSO;
      Button btnLoginWithSSO = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithSSO == null) {
        break missingId;
      }

      id = R.id.edtSSOToken;
      EditText edtSSOToken = ViewBindings.findChildViewById(rootView, id);
      if (edtSSOToken == null) {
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

      // The root cast comes after all lookups, so a wrongly typed root with all children present
      // fails with ClassCastException rather than the missing-view message.
      return new SsoLoginActivityBinding((LinearLayout) rootView, btnLoginWithSSO, edtSSOToken,
          progressBar, progressPanel, txtConnecting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
