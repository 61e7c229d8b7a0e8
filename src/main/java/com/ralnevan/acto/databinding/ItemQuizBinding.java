/*
 * Wraps an inflated item_quiz layout, exposing its LinearLayout root, a nested LinearLayout, a
 * CheckBox, two ImageViews and two TextViews as final fields. The root appears twice, as rootView
 * and as itemQuiz, which are the same object. inflate passes the inflated view to bind. bind casts
 * the root, then resolves six children in a fixed order and builds the instance only when all six
 * exist; the first absent one is named in a NullPointerException.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * ViewBinding for item_quiz.xml.
 */
public final class ItemQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout itemQuiz;

  @NonNull
  public final LinearLayout layoutPollItem;

  /**
   * A CheckBox alongside the quizSingleCheck ImageView; bind requires both, so the layout must
   * contain both whichever one a caller shows.
   */
  @NonNull
  public final CheckBox quizMultiCheck;

  @NonNull
  public final ImageView quizOptionResult;

  @NonNull
  public final TextView quizOptionText;

  @NonNull
  public final TextView quizOptionTextExplanation;

  @NonNull
  public final ImageView quizSingleCheck;

  private ItemQuizBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemQuiz,
      @NonNull LinearLayout layoutPollItem, @NonNull CheckBox quizMultiCheck,
      @NonNull ImageView quizOptionResult, @NonNull TextView quizOptionText,
      @NonNull TextView quizOptionTextExplanation, @NonNull ImageView quizSingleCheck) {
    this.rootView = rootView;
    this.itemQuiz = itemQuiz;
    this.layoutPollItem = layoutPollItem;
    this.quizMultiCheck = quizMultiCheck;
    this.quizOptionResult = quizOptionResult;
    this.quizOptionText = quizOptionText;
    this.quizOptionTextExplanation = quizOptionTextExplanation;
    this.quizSingleCheck = quizSingleCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attaching is explicit below and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // Comes from the root itself, so it can never be the missing view; a non-LinearLayout root
      // throws ClassCastException here instead.
      LinearLayout itemQuiz = (LinearLayout) rootView;

      id = R.id.layoutPollItem;
      LinearLayout layoutPollItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutPollItem == null) {
        break missingId;
      }

      id = R.id.quiz_multi_check;
      CheckBox quizMultiCheck = ViewBindings.findChildViewById(rootView, id);
      if (quizMultiCheck == null) {
        break missingId;
      }

      id = R.id.quiz_option_result;
      ImageView quizOptionResult = ViewBindings.findChildViewById(rootView, id);
      if (quizOptionResult == null) {
        break missingId;
      }

      id = R.id.quiz_option_text;
      TextView quizOptionText = ViewBindings.findChildViewById(rootView, id);
      if (quizOptionText == null) {
        break missingId;
      }

      // Lookups run in this order, so with both the explanation and single-check views absent,
      // only quiz_option_text_explanation is reported.
      id = R.id.quiz_option_text_explanation;
      TextView quizOptionTextExplanation = ViewBindings.findChildViewById(rootView, id);
      if (quizOptionTextExplanation == null) {
        break missingId;
      }

      id = R.id.quiz_single_check;
      ImageView quizSingleCheck = ViewBindings.findChildViewById(rootView, id);
      if (quizSingleCheck == null) {
        break missingId;
      }

      return new ItemQuizBinding((LinearLayout) rootView, itemQuiz, layoutPollItem, quizMultiCheck,
          quizOptionResult, quizOptionText, quizOptionTextExplanation, quizSingleCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
