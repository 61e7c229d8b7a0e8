/*
 * Binds the invite_activity layout: a LinearLayout root with one EditText and five TextViews for
 * meeting ID, password, raw password, subject and URL. bind fetches them in declaration order and
 * aborts with a NullPointerException naming the first ID it cannot find; inflate only creates the
 * tree and optionally attaches it before delegating.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class InviteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final TextView txtMeetingId;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtRawPassword;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtUrl;

  /**
   * Takes views already resolved by bind; it does no checks of its own.
   */
  private InviteActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText edtText,
      @NonNull TextView txtMeetingId, @NonNull TextView txtPassword,
      @NonNull TextView txtRawPassword, @NonNull TextView txtSubject, @NonNull TextView txtUrl) {
    this.rootView = rootView;
    this.edtText = edtText;
    this.txtMeetingId = txtMeetingId;
    this.txtPassword = txtPassword;
    this.txtRawPassword = txtRawPassword;
    this.txtSubject = txtSubject;
    this.txtUrl = txtUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteActivityBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup under way; six lookups run in the order edtText, txtMeetingId,
    // txtPassword, txtRawPassword, txtSubject, txtUrl.
    int id;
    missingId: {
      id = R.id.edtText;
      EditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      id = R.id.txtMeetingId;
      TextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // txtPassword and txtRawPassword are separate views with distinct IDs, and bind requires
      // both.
      id = R.id.txtRawPassword;
      TextView txtRawPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtRawPassword == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtUrl;
      TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtUrl == null) {
        break missingId;
      }

      // Only reachable after all six lookups returned non-null.
      return new InviteActivityBinding((LinearLayout) rootView, edtText, txtMeetingId, txtPassword,
          txtRawPassword, txtSubject, txtUrl);
    }
    // If txtSubject is missing, the block exits with id equal to R.id.txtSubject and txtUrl is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
