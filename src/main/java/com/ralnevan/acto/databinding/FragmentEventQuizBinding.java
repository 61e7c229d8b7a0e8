/*
 * Inflates or wraps the quiz layout, a LinearLayout root with a border view, a submit TextView and
 * a RecyclerView list, and exposes them as final fields. Both inflate overloads hand the inflated
 * root to bind, which is the only caller of the private constructor. A built binding therefore
 * always holds all three views, and a missing one makes bind throw with that view's resource name.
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

public final class FragmentEventQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final TextView btnEventQuizSubmit;

  @NonNull
  public final RecyclerView listViewEventQuiz;

  private FragmentEventQuizBinding(@NonNull LinearLayout rootView, @NonNull View borderView,
      @NonNull TextView btnEventQuizSubmit, @NonNull RecyclerView listViewEventQuiz) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.btnEventQuizSubmit = btnEventQuizSubmit;
    this.listViewEventQuiz = listViewEventQuiz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root, which bind
    // needs. Attaching happens afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_event_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.btnEventQuizSubmit;
      TextView btnEventQuizSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnEventQuizSubmit == null) {
        break missingId;
      }

      id = R.id.listViewEventQuiz;
      RecyclerView listViewEventQuiz = ViewBindings.findChildViewById(rootView, id);
      if (listViewEventQuiz == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentEventQuizBinding((LinearLayout) rootView, borderView, btnEventQuizSubmit,
          listViewEventQuiz);
    }
    // Lookups run in the order border, submit, list. If both the submit view and the list are
    // missing, only R.id.btnEventQuizSubmit is reported, because the break happens before the list
    // is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
