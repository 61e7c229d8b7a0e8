/*
 * Holds typed references to the views of the detail_event_page_item layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which finds each required child by ID and constructs the object only when all five are
 * present. bind can also wrap a tree inflated elsewhere. The fields are final and set once in the
 * private constructor, so an instance stays tied to the tree it was built from.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class DetailEventPageItemBinding implements ViewBinding {
  /**
   * Root of the tree, handed back by getRoot. bind casts the given view to LinearLayout, so a root
   * of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView quizListView;

  @NonNull
  public final FrameLayout quizMediaLayout;

  @NonNull
  public final ProgressBar quizProgressBar;

  @NonNull
  public final TextView quizQuestion;

  @NonNull
  public final ImageView quizVideoPlay;

  private DetailEventPageItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView quizListView, @NonNull FrameLayout quizMediaLayout,
      @NonNull ProgressBar quizProgressBar, @NonNull TextView quizQuestion,
      @NonNull ImageView quizVideoPlay) {
    this.rootView = rootView;
    this.quizListView = quizListView;
    this.quizMediaLayout = quizMediaLayout;
    this.quizProgressBar = quizProgressBar;
    this.quizQuestion = quizQuestion;
    this.quizVideoPlay = quizVideoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailEventPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes attachToParent as false, so a non-null parent only supplies layout
   * parameters. Attaching is done afterwards by addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static DetailEventPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_event_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailEventPageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view. If
    // quiz_listView is found but quiz_media_layout is not, the message names quiz_media_layout and
    // the later IDs are never searched.
    missingId: {
      id = R.id.quiz_listView;
      RecyclerView quizListView = ViewBindings.findChildViewById(rootView, id);
      if (quizListView == null) {
        break missingId;
      }

      id = R.id.quiz_media_layout;
      FrameLayout quizMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizMediaLayout == null) {
        break missingId;
      }

      id = R.id.quiz_ProgressBar;
      ProgressBar quizProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (quizProgressBar == null) {
        break missingId;
      }

      id = R.id.quiz_question;
      TextView quizQuestion = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestion == null) {
        break missingId;
      }

      id = R.id.quiz_video_play;
      ImageView quizVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (quizVideoPlay == null) {
        break missingId;
      }

      return new DetailEventPageItemBinding((LinearLayout) rootView, quizListView, quizMediaLayout,
          quizProgressBar, quizQuestion, quizVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
