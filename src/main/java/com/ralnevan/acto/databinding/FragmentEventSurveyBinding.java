/*
 * Inflates or wraps the survey layout and exposes its border view, submit TextView and
 * RecyclerView list as final fields beside the LinearLayout root. Each inflate overload ends in
 * bind, which alone calls the private constructor. Construction happens only once all three views
 * are found by id; the first view that is absent makes bind throw with its resource name.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentEventSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final TextView btnEventSurveySubmit;

  @NonNull
  public final RecyclerView listViewEventSurvey;

  private FragmentEventSurveyBinding(@NonNull LinearLayout rootView, @NonNull View borderView,
      @NonNull TextView btnEventSurveySubmit, @NonNull RecyclerView listViewEventSurvey) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.btnEventSurveySubmit = btnEventSurveySubmit;
    this.listViewEventSurvey = listViewEventSurvey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters have nothing to be built against, and the view
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root instead of parent, so bind gets the
    // layout's own root. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_event_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventSurveyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.btnEventSurveySubmit;
      TextView btnEventSurveySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnEventSurveySubmit == null) {
        break missingId;
      }

      id = R.id.listViewEventSurvey;
      RecyclerView listViewEventSurvey = ViewBindings.findChildViewById(rootView, id);
      if (listViewEventSurvey == null) {
        break missingId;
      }

      // All three lookups passed. The cast requires the layout root to be a LinearLayout and fails
      // with ClassCastException otherwise.
      return new FragmentEventSurveyBinding((LinearLayout) rootView, borderView, btnEventSurveySubmit,
          listViewEventSurvey);
    }
    // With a present border view and a missing submit view, id is R.id.btnEventSurveySubmit here.
    // The message carries that view's full resource name, and listViewEventSurvey is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
