/*
 * Holds typed references to the six required child views of the detail_quiz_one_page_item layout
 * under its LinearLayout root. It matches DetailEventPageItemBinding view for view, apart from the
 * extra AspectImageView at quiz_image_view, which is searched first. Either inflate overload
 * passes the new tree to bind. bind constructs the binding only when every lookup succeeds, and
 * otherwise throws naming the first missing ID.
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
import com.ralnevan.acto.util.view.image.AspectImageView;

public final class DetailQuizOnePageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectImageView quizImageView;

  /**
   * A RecyclerView here, though DetailQuizBinding binds the same quiz_listView ID as a ListView.
   * The type follows each layout, not the ID.
   */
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

  /**
   * Private, and bind is the only caller, so each field is non-null and refers into the one tree
   * passed to bind.
   */
  private DetailQuizOnePageItemBinding(@NonNull LinearLayout rootView,
      @NonNull AspectImageView quizImageView, @NonNull RecyclerView quizListView,
      @NonNull FrameLayout quizMediaLayout, @NonNull ProgressBar quizProgressBar,
      @NonNull TextView quizQuestion, @NonNull ImageView quizVideoPlay) {
    this.rootView = rootView;
    this.quizImageView = quizImageView;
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
  public static DetailQuizOnePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a given parent supplies layout parameters only.
   * Attachment then happens by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DetailQuizOnePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_quiz_one_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailQuizOnePageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because quiz_image_view is checked first, a layout lacking it fails here even if the five
    // views it shares with the event-page item are all present.
    missingId: {
      id = R.id.quiz_image_view;
      AspectImageView quizImageView = ViewBindings.findChildViewById(rootView, id);
      if (quizImageView == null) {
        break missingId;
      }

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

      // The root cast means a tree rooted in any class other than LinearLayout throws
      // ClassCastException at this point.
      return new DetailQuizOnePageItemBinding((LinearLayout) rootView, quizImageView, quizListView,
          quizMediaLayout, quizProgressBar, quizQuestion, quizVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
