/*
 * Wraps an inflated item_poll_question layout, exposing its LinearLayout root, a nested
 * LinearLayout, two ImageViews and a TextView as final fields. The root is exposed twice, as
 * rootView through getRoot and as itemQuiz, both the same object. inflate hands the inflated view
 * to bind, which resolves the four children in order and throws naming the first one absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * ViewBinding for item_poll_question.xml.
 */
public final class ItemPollQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout itemQuiz;

  @NonNull
  public final LinearLayout layoutPollItem;

  @NonNull
  public final ImageView quizOptionResult;

  @NonNull
  public final TextView quizOptionText;

  @NonNull
  public final ImageView quizSingleCheck;

  private ItemPollQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemQuiz,
      @NonNull LinearLayout layoutPollItem, @NonNull ImageView quizOptionResult,
      @NonNull TextView quizOptionText, @NonNull ImageView quizSingleCheck) {
    this.rootView = rootView;
    this.itemQuiz = itemQuiz;
    this.layoutPollItem = layoutPollItem;
    this.quizOptionResult = quizOptionResult;
    this.quizOptionText = quizOptionText;
    this.quizSingleCheck = quizSingleCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poll_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // Taken from the root itself, so it cannot be missing; only a non-LinearLayout root makes
      // this cast fail, with ClassCastException rather than the missing-view message.
      LinearLayout itemQuiz = (LinearLayout) rootView;

      id = R.id.layoutPollItem;
      LinearLayout layoutPollItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutPollItem == null) {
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

      id = R.id.quiz_single_check;
      ImageView quizSingleCheck = ViewBindings.findChildViewById(rootView, id);
      if (quizSingleCheck == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the first one succeeded.
      return new ItemPollQuestionBinding((LinearLayout) rootView, itemQuiz, layoutPollItem,
          quizOptionResult, quizOptionText, quizSingleCheck);
    }
    // getResourceName gives a package:type/entry form, so a missing quiz_option_text appears under
    // its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
