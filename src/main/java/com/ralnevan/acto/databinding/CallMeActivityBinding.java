/*
 * Holds the inflated call_me_activity screen with its phone-number input and its call and hang-up
 * buttons. inflate builds the layout and passes the root to bind, which finds the three children
 * by ID and then wraps them. The private constructor is reached only from bind, so each instance
 * has all three children found under one LinearLayout root.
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

public final class CallMeActivityBinding implements ViewBinding {
  /**
   * Screen root; bind casts to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnHangUp;

  @NonNull
  public final EditText edtPhoneNumber;

  private CallMeActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnCall,
      @NonNull Button btnHangUp, @NonNull EditText edtPhoneNumber) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnHangUp = btnHangUp;
    this.edtPhoneNumber = edtPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the flag below attaches it, and it must be non-null
    // when the flag is true.
    View root = inflater.inflate(R.layout.call_me_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order btnCall, btnHangUp, edtPhoneNumber, and id is set before
    // each search, so the exception names the first one missing; if all three are absent it names
    // btnCall.
    missingId: {
      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      Button btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      return new CallMeActivityBinding((LinearLayout) rootView, btnCall, btnHangUp, edtPhoneNumber);
    }
    // Converts the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
