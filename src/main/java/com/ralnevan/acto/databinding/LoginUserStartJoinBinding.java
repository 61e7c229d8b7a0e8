/*
 * Gives typed access to the views of the login_user_start_join layout: seven buttons and three
 * EditText fields, held as final fields alongside the LinearLayout root. Instances come only from
 * bind, reached either directly or through the inflate methods, which create the layout first.
 * Because the constructor is private, every instance has passed bind's checks. bind looks up each
 * view below the root in a fixed order and throws as soon as one is absent, naming that view in
 * the message.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LoginUserStartJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinMeeting;

  @NonNull
  public final Button btnLoginUserStartInstant;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnPreMeeting;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnStartMeeting;

  @NonNull
  public final EditText edtMeetingNo;

  @NonNull
  public final EditText edtMeetingPassword;

  @NonNull
  public final EditText edtVanityUrl;

  private LoginUserStartJoinBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinMeeting,
      @NonNull Button btnLoginUserStartInstant, @NonNull Button btnLogout,
      @NonNull Button btnPreMeeting, @NonNull Button btnReturn, @NonNull Button btnSettings,
      @NonNull Button btnStartMeeting, @NonNull EditText edtMeetingNo,
      @NonNull EditText edtMeetingPassword, @NonNull EditText edtVanityUrl) {
    this.rootView = rootView;
    this.btnJoinMeeting = btnJoinMeeting;
    this.btnLoginUserStartInstant = btnLoginUserStartInstant;
    this.btnLogout = btnLogout;
    this.btnPreMeeting = btnPreMeeting;
    this.btnReturn = btnReturn;
    this.btnSettings = btnSettings;
    this.btnStartMeeting = btnStartMeeting;
    this.edtMeetingNo = edtMeetingNo;
    this.edtMeetingPassword = edtMeetingPassword;
    this.edtVanityUrl = edtVanityUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUserStartJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the layout_ attributes on the layout's root
    // element, and the returned hierarchy is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUserStartJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent supply the root's layout
    // parameters. Attaching is left to the separate step below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.login_user_start_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUserStartJoinBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, and the block is left by break on the first null, so
    // afterwards id holds the absent view's ID. For example, if only edtMeetingNo is missing, the
    // seven button lookups succeed and the eighth step breaks with id equal to R.id.edtMeetingNo.
    // The two later fields are never searched.
    missingId: {
      id = R.id.btnJoinMeeting;
      Button btnJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinMeeting == null) {
        break missingId;
      }

      id = R.id.btnLoginUserStartInstant;
      Button btnLoginUserStartInstant = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginUserStartInstant == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPreMeeting;
      Button btnPreMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnPreMeeting == null) {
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

      // This is reached only when all ten lookups succeed. The cast requires the layout root to be
      // a LinearLayout.
      return new LoginUserStartJoinBinding((LinearLayout) rootView, btnJoinMeeting,
          btnLoginUserStartInstant, btnLogout, btnPreMeeting, btnReturn, btnSettings,
          btnStartMeeting, edtMeetingNo, edtMeetingPassword, edtVanityUrl);
    }
    // getResourceName maps the numeric ID back to its resource name, and the failure is raised as
    // a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
