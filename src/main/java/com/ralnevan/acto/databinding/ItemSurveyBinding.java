/*
 * Binds item_survey, a LinearLayout root holding a nested LinearLayout, a CheckBox and a TextView.
 * itemQuiz is the root itself, while the three other views are found by id in bind. Lookup order
 * sets which id the exception reports when several views are absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken in bind by a cast.
   */
  @NonNull
  public final LinearLayout itemQuiz;

  @NonNull
  public final LinearLayout layoutChecklist;

  @NonNull
  public final CheckBox surveyMultiCheck;

  @NonNull
  public final TextView surveyOptionText;

  private ItemSurveyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemQuiz,
      @NonNull LinearLayout layoutChecklist, @NonNull CheckBox surveyMultiCheck,
      @NonNull TextView surveyOptionText) {
    this.rootView = rootView;
    this.itemQuiz = itemQuiz;
    this.layoutChecklist = layoutChecklist;
    this.surveyMultiCheck = surveyMultiCheck;
    this.surveyOptionText = surveyOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      LinearLayout itemQuiz = (LinearLayout) rootView;

      id = R.id.layoutChecklist;
      // Unlike itemQuiz, layoutChecklist is a separate LinearLayout found below the root by its
      // id.
      LinearLayout layoutChecklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutChecklist == null) {
        break missingId;
      }

      id = R.id.survey_multi_check;
      // The lookup returns whatever type the assignment asks for, so a view with this id that is
      // not a CheckBox fails with ClassCastException here.
      CheckBox surveyMultiCheck = ViewBindings.findChildViewById(rootView, id);
      if (surveyMultiCheck == null) {
        break missingId;
      }

      id = R.id.survey_option_text;
      TextView surveyOptionText = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionText == null) {
        break missingId;
      }

      // itemQuiz and the cast root are the same object.
      return new ItemSurveyBinding((LinearLayout) rootView, itemQuiz, layoutChecklist,
          surveyMultiCheck, surveyOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
