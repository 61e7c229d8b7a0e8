/*
 * Binds the expiry_date_alert layout: a ScrollView root with a title TextView, a CalendarView and
 * a post TextView. The inflate overloads build the tree and defer to bind, which checks
 * alertTitle, calendarView and post in that order. It throws a NullPointerException naming the
 * first absent one rather than return a partial binding.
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

public final class ExpiryDateAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView post;

  private ExpiryDateAlertBinding(@NonNull ScrollView rootView, @NonNull TextView alertTitle,
      @NonNull CalendarView calendarView, @NonNull TextView post) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.calendarView = calendarView;
    this.post = post;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiryDateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiryDateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView runs only for attachToParent true, which
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.expiry_date_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiryDateAlertBinding bind(@NonNull View rootView) {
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

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other type fails this cast with ClassCastException, and
      // only after all three children were found.
      return new ExpiryDateAlertBinding((ScrollView) rootView, alertTitle, calendarView, post);
    }
    // id is whichever lookup broke out; for example, if calendarView is absent, post is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
