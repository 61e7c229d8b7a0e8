/*
 * Binds the detail_quiz_one_page layout: a RecyclerView for questions plus two text views, under a
 * LinearLayout root. Inflation hands the tree to bind, which looks up the three IDs in turn and
 * throws on the first one not found.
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

public final class DetailQuizOnePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  @NonNull
  public final TextView quizButton;

  @NonNull
  public final TextView quizMaxAllowedCount;

  /**
   * Only bind calls this, after all three lookups have succeeded, so none of the fields is ever
   * null.
   */
  private DetailQuizOnePageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView questionsRecyclerView, @NonNull TextView quizButton,
      @NonNull TextView quizMaxAllowedCount) {
    this.rootView = rootView;
    this.questionsRecyclerView = questionsRecyclerView;
    this.quizButton = quizButton;
    this.quizMaxAllowedCount = quizMaxAllowedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailQuizOnePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflation rather than by the inflater, so a given
   * parent supplies layout parameters either way. A true flag with a null parent fails.
   */
  @NonNull
  public static DetailQuizOnePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_quiz_one_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailQuizOnePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if questions_recycler_view and quiz_button are found but quiz_max_allowed_count
    // is not, id is left at quiz_max_allowed_count and the message names it.
    missingId: {
      id = R.id.questions_recycler_view;
      RecyclerView questionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.quiz_button;
      TextView quizButton = ViewBindings.findChildViewById(rootView, id);
      if (quizButton == null) {
        break missingId;
      }

      id = R.id.quiz_max_allowed_count;
      TextView quizMaxAllowedCount = ViewBindings.findChildViewById(rootView, id);
      if (quizMaxAllowedCount == null) {
        break missingId;
      }

      return new DetailQuizOnePageBinding((LinearLayout) rootView, questionsRecyclerView,
          quizButton, quizMaxAllowedCount);
    }
    // getResourceName renders the failing ID as a package:type/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
