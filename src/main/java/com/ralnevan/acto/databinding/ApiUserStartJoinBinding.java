/*
 * Binds the api_user_start_join layout, a LinearLayout root holding four buttons, five text inputs
 * and a progress area with a bar, a panel and a status text. Either inflate overload inflates the
 * tree and delegates to bind. bind resolves all twelve children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. A binding exists only when every view
 * was found, so its public fields are never null.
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

public final class ApiUserStartJoinBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind's cast throws ClassCastException for any other
   * root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinMeeting;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnStartMeeting;

  @NonNull
  public final EditText editUserId;

  @NonNull
  public final EditText editZak;

  @NonNull
  public final EditText edtMeetingNo;

  @NonNull
  public final EditText edtMeetingPassword;

  @NonNull
  public final EditText edtVanityUrl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final TextView txtConnecting;

  /**
   * Private, so bind is the only caller and the only place where the non-null rule is checked.
   */
  private ApiUserStartJoinBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinMeeting,
      @NonNull Button btnReturn, @NonNull Button btnSettings, @NonNull Button btnStartMeeting,
      @NonNull EditText editUserId, @NonNull EditText editZak, @NonNull EditText edtMeetingNo,
      @NonNull EditText edtMeetingPassword, @NonNull EditText edtVanityUrl,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressPanel,
      @NonNull TextView txtConnecting) {
    this.rootView = rootView;
    this.btnJoinMeeting = btnJoinMeeting;
    this.btnReturn = btnReturn;
    this.btnSettings = btnSettings;
    this.btnStartMeeting = btnStartMeeting;
    this.editUserId = editUserId;
    this.editZak = editZak;
    this.edtMeetingNo = edtMeetingNo;
    this.edtMeetingPassword = edtMeetingPassword;
    this.edtVanityUrl = edtVanityUrl;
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
  public static ApiUserStartJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiUserStartJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that inflate returns this layout's root, not the parent, which
    // keeps bind working on the right tree.
    View root = inflater.inflate(R.layout.api_user_start_join, parent, false);
    // A true flag together with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiUserStartJoinBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and a failure stops them, so only the earliest missing
    // view appears in the error.
    missingId: {
      id = R.id.btnJoinMeeting;
      // findChildViewById looks only at descendants, so an id set on the root itself would not be
      // found.
      Button btnJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinMeeting == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnStartMeeting;
      Button btnStartMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMeeting == null) {
        break missingId;
      }

      id = R.id.editUserId;
      EditText editUserId = ViewBindings.findChildViewById(rootView, id);
      if (editUserId == null) {
        break missingId;
      }

      id = R.id.editZak;
      EditText editZak = ViewBindings.findChildViewById(rootView, id);
      if (editZak == null) {
        break missingId;
      }

      id = R.id.edtMeetingNo;
      EditText edtMeetingNo = ViewBindings.findChildViewById(rootView, id);
      if (edtMeetingNo == null) {
        break missingId;
      }

      id = R.id.edtMeetingPassword;
      EditText edtMeetingPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtMeetingPassword == null) {
        break missingId;
      }

      id = R.id.edtVanityUrl;
      EditText edtVanityUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtVanityUrl == null) {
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

      // Reached only after all twelve lookups returned views.
      return new ApiUserStartJoinBinding((LinearLayout) rootView, btnJoinMeeting, btnReturn,
          btnSettings, btnStartMeeting, editUserId, editZak, edtMeetingNo, edtMeetingPassword,
          edtVanityUrl, progressBar, progressPanel, txtConnecting);
    }
    // For example, a missing edtVanityUrl produces "Missing required view with ID:
    // <package>:id/edtVanityUrl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
