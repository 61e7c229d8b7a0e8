/*
 * Inflates or wraps the poll chart layout and exposes its close button, result list and question
 * text as typed fields, with the RelativeLayout root returned by getRoot. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor. A binding therefore exists
 * only when every required view was found; otherwise bind throws and names the first missing id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentEventPollChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPollChartClose;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than
   * looking it up by id.
   */
  @NonNull
  public final RelativeLayout layoutChartEventPoll;

  @NonNull
  public final RecyclerView pollResultListView;

  @NonNull
  public final TextView txtPollQuestionName;

  private FragmentEventPollChartBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPollChartClose, @NonNull RelativeLayout layoutChartEventPoll,
      @NonNull RecyclerView pollResultListView, @NonNull TextView txtPollQuestionName) {
    this.rootView = rootView;
    this.btnPollChartClose = btnPollChartClose;
    this.layoutChartEventPoll = layoutChartEventPoll;
    this.pollResultListView = pollResultListView;
    this.txtPollQuestionName = txtPollQuestionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventPollChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventPollChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, so bind
    // receives the right view, while parent still supplies layout parameters. When attachToParent
    // is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_event_poll_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventPollChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnPollChartClose;
      Button btnPollChartClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPollChartClose == null) {
        break missingId;
      }

      RelativeLayout layoutChartEventPoll = (RelativeLayout) rootView;

      id = R.id.pollResultListView;
      RecyclerView pollResultListView = ViewBindings.findChildViewById(rootView, id);
      if (pollResultListView == null) {
        break missingId;
      }

      id = R.id.txtPollQuestionName;
      TextView txtPollQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (txtPollQuestionName == null) {
        break missingId;
      }

      return new FragmentEventPollChartBinding((RelativeLayout) rootView, btnPollChartClose,
          layoutChartEventPoll, pollResultListView, txtPollQuestionName);
    }
    // For example, if the close button is found but pollResultListView is not, id still holds
    // R.id.pollResultListView when the break lands here. Its full resource name goes into the
    // message, and txtPollQuestionName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
