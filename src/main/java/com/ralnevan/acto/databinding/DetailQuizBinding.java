/*
 * Holds typed references to the thirteen required views of the detail_quiz layout, among them a
 * ListView, a custom AspectImageView and separate video header and footer layouts. An inflate
 * overload builds the tree and passes its root to bind. bind searches the IDs one after another
 * and builds the binding only once every search has succeeded. Callers read the public final
 * fields directly, and getRoot returns the LinearLayout root that bind cast from its argument.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.AspectImageView;

public final class DetailQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quizButton;

  @NonNull
  public final TextView quizCountTextView;

  /**
   * AspectImageView is a class of this application, and bind requires the view at quiz_image_view
   * to be that class or a subclass of it.
   */
  @NonNull
  public final AspectImageView quizImageView;

  /**
   * The event-page and one-page item bindings bind the same quiz_listView ID as a RecyclerView,
   * but this layout declares a ListView. It therefore takes a ListAdapter rather than a
   * RecyclerView adapter.
   */
  @NonNull
  public final ListView quizListView;

  @NonNull
  public final TextView quizMaxAllowedCount;

  @NonNull
  public final FrameLayout quizMediaLayout;

  @NonNull
  public final TextView quizName;

  @NonNull
  public final ProgressBar quizProgressBar;

  @NonNull
  public final TextView quizQuestion;

  @NonNull
  public final TextView quizTitle;

  @NonNull
  public final LinearLayout quizVideoFooterView;

  @NonNull
  public final LinearLayout quizVideoHeaderView;

  @NonNull
  public final ImageView quizVideoPlay;

  /**
   * Private, so instances come only from bind, which passes the thirteen children in the order the
   * fields are declared.
   */
  private DetailQuizBinding(@NonNull LinearLayout rootView, @NonNull TextView quizButton,
      @NonNull TextView quizCountTextView, @NonNull AspectImageView quizImageView,
      @NonNull ListView quizListView, @NonNull TextView quizMaxAllowedCount,
      @NonNull FrameLayout quizMediaLayout, @NonNull TextView quizName,
      @NonNull ProgressBar quizProgressBar, @NonNull TextView quizQuestion,
      @NonNull TextView quizTitle, @NonNull LinearLayout quizVideoFooterView,
      @NonNull LinearLayout quizVideoHeaderView, @NonNull ImageView quizVideoPlay) {
    this.rootView = rootView;
    this.quizButton = quizButton;
    this.quizCountTextView = quizCountTextView;
    this.quizImageView = quizImageView;
    this.quizListView = quizListView;
    this.quizMaxAllowedCount = quizMaxAllowedCount;
    this.quizMediaLayout = quizMediaLayout;
    this.quizName = quizName;
    this.quizProgressBar = quizProgressBar;
    this.quizQuestion = quizQuestion;
    this.quizTitle = quizTitle;
    this.quizVideoFooterView = quizVideoFooterView;
    this.quizVideoHeaderView = quizVideoHeaderView;
    this.quizVideoPlay = quizVideoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so a given parent only provides layout
   * parameters. addView then attaches it when asked, and that step needs a non-null parent.
   */
  @NonNull
  public static DetailQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches run in the order listed and stop at the first null, so when several views are
    // missing only the first is reported. Fixing that one may reveal the next on the following
    // run.
    missingId: {
      id = R.id.quiz_button;
      TextView quizButton = ViewBindings.findChildViewById(rootView, id);
      if (quizButton == null) {
        break missingId;
      }

      id = R.id.quiz_countTextView;
      TextView quizCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (quizCountTextView == null) {
        break missingId;
      }

      id = R.id.quiz_image_view;
      // The result is cast on assignment, so a view at this ID of another class throws
      // ClassCastException before the null check.
      AspectImageView quizImageView = ViewBindings.findChildViewById(rootView, id);
      if (quizImageView == null) {
        break missingId;
      }

      id = R.id.quiz_listView;
      ListView quizListView = ViewBindings.findChildViewById(rootView, id);
      if (quizListView == null) {
        break missingId;
      }

      id = R.id.quiz_max_allowed_count;
      TextView quizMaxAllowedCount = ViewBindings.findChildViewById(rootView, id);
      if (quizMaxAllowedCount == null) {
        break missingId;
      }

      id = R.id.quiz_media_layout;
      FrameLayout quizMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizMediaLayout == null) {
        break missingId;
      }

      id = R.id.quiz_name;
      TextView quizName = ViewBindings.findChildViewById(rootView, id);
      if (quizName == null) {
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

      id = R.id.quiz_title;
      TextView quizTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizTitle == null) {
        break missingId;
      }

      // The footer is searched before the header, so if both are absent the message names
      // quiz_video_footerView.
      id = R.id.quiz_video_footerView;
      LinearLayout quizVideoFooterView = ViewBindings.findChildViewById(rootView, id);
      if (quizVideoFooterView == null) {
        break missingId;
      }

      id = R.id.quiz_video_headerView;
      LinearLayout quizVideoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (quizVideoHeaderView == null) {
        break missingId;
      }

      id = R.id.quiz_video_play;
      ImageView quizVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (quizVideoPlay == null) {
        break missingId;
      }

      // Reached only once all thirteen searches succeed. The root cast throws ClassCastException
      // if the tree's root is not a LinearLayout.
      return new DetailQuizBinding((LinearLayout) rootView, quizButton, quizCountTextView,
          quizImageView, quizListView, quizMaxAllowedCount, quizMediaLayout, quizName,
          quizProgressBar, quizQuestion, quizTitle, quizVideoFooterView, quizVideoHeaderView,
          quizVideoPlay);
    }
    // id still holds the ID whose search failed. getResourceName converts it to a readable
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
