/*
 * Binds the pre_meeting_activity layout, a LinearLayout root holding the btnSchedule button and
 * the meetingsListView list. inflate builds the view tree and calls bind. bind finds both children
 * by ID, button first, and builds the instance only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing ID. Both public fields and the root are final and
 * assigned once.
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

public final class PreMeetingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final ListView meetingsListView;

  private PreMeetingActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSchedule,
      @NonNull ListView meetingsListView) {
    this.rootView = rootView;
    this.btnSchedule = btnSchedule;
    this.meetingsListView = meetingsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreMeetingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreMeetingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is not attached by the inflater; addView attaches it afterwards when asked, so
    // bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.pre_meeting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreMeetingActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up. If btnSchedule is missing, the list is never looked up and
    // the message names btnSchedule.
    missingId: {
      id = R.id.btnSchedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.meetingsListView;
      ListView meetingsListView = ViewBindings.findChildViewById(rootView, id);
      if (meetingsListView == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a LinearLayout.
      return new PreMeetingActivityBinding((LinearLayout) rootView, btnSchedule, meetingsListView);
    }
    // Reports the failure by resource name, as in "com.ralnevan.acto:id/btnSchedule", inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
