/*
 * Binds the due_date_alert layout, a ScrollView root with a title TextView, a CalendarView and a
 * select TextView. Both inflate overloads end in bind, which looks up the three children in order.
 * It either returns a binding holding all of them or throws for the first one missing. getRoot
 * returns the ScrollView, which is the view callers place into a parent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class DueDateAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView select;

  private DueDateAlertBinding(@NonNull ScrollView rootView, @NonNull TextView alertTitle,
      @NonNull CalendarView calendarView, @NonNull TextView select) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.calendarView = calendarView;
    this.select = select;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DueDateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DueDateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by addView only when attachToParent is true. In
    // that case parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.due_date_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DueDateAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a ScrollView. Any other root type
      // fails here with ClassCastException, and only after all three children were found.
      return new DueDateAlertBinding((ScrollView) rootView, alertTitle, calendarView, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
