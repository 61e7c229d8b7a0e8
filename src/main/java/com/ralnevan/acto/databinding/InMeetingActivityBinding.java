/*
 * Binds the layout for the in-meeting screen, a LinearLayout holding one button and one list, to
 * typed fields. The inflate overloads create the tree and pass it to bind. bind checks both
 * children by ID and builds the instance only when both are found, throwing with the first missing
 * ID otherwise.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class InMeetingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ListView meetingsListView;

  private InMeetingActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull ListView meetingsListView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.meetingsListView = meetingsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InMeetingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InMeetingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only supplies layout params, and
    // addView below attaches the root when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.in_meeting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InMeetingActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // A null lookup breaks out with id set to that view's ID; success returns from inside the
    // block.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.meetingsListView;
      ListView meetingsListView = ViewBindings.findChildViewById(rootView, id);
      if (meetingsListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InMeetingActivityBinding((LinearLayout) rootView, btnAction, meetingsListView);
    }
    // If btnAction is missing, meetingsListView is never looked up and only btnAction's resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
