/*
 * Wraps the item_survey_event layout: a LinearLayout root and ten views under it, held as typed
 * final fields. Both inflate overloads end in bind. bind looks up all ten children by id in a
 * fixed order, then either builds the binding or throws, naming the first id it did not find. Once
 * built, the instance only holds these references.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("UnusedDeclaration")
public final class ItemSurveyEventBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot. It is typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextLong;

  @NonNull
  public final TextInputLayout editTextLongBodyLayout;

  @NonNull
  public final TextInputLayout editTextShortBodyLayout;

  @NonNull
  public final EditText editTextSort;

  @NonNull
  public final RecyclerView surveyListView;

  @NonNull
  public final FrameLayout surveyMediaLayout;

  @NonNull
  public final ProgressBar surveyProgressBar;

  @NonNull
  public final TextView surveyQuestion;

  @NonNull
  public final ImageView surveyVideoPlay;

  @NonNull
  public final RatingBar videoRating;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemSurveyEventBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextLong,
      @NonNull TextInputLayout editTextLongBodyLayout,
      @NonNull TextInputLayout editTextShortBodyLayout, @NonNull EditText editTextSort,
      @NonNull RecyclerView surveyListView, @NonNull FrameLayout surveyMediaLayout,
      @NonNull ProgressBar surveyProgressBar, @NonNull TextView surveyQuestion,
      @NonNull ImageView surveyVideoPlay, @NonNull RatingBar videoRating) {
    this.rootView = rootView;
    this.editTextLong = editTextLong;
    this.editTextLongBodyLayout = editTextLongBodyLayout;
    this.editTextShortBodyLayout = editTextShortBodyLayout;
    this.editTextSort = editTextSort;
    this.surveyListView = surveyListView;
    this.surveyMediaLayout = surveyMediaLayout;
    this.surveyProgressBar = surveyProgressBar;
    this.surveyQuestion = surveyQuestion;
    this.surveyVideoPlay = surveyVideoPlay;
    this.videoRating = videoRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params for the root, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static ItemSurveyEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the call returns the layout root itself rather than the
    // parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_survey_event, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the constructor call and
    // reaches the throw with id still set to the failed lookup. For example, if editTextLong and
    // both layouts are found but editTextSort is not, id equals R.id.editTextSort and no later
    // lookup runs.
    missingId: {
      id = R.id.editTextLong;
      EditText editTextLong = ViewBindings.findChildViewById(rootView, id);
      if (editTextLong == null) {
        break missingId;
      }

      id = R.id.editTextLongBodyLayout;
      TextInputLayout editTextLongBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLongBodyLayout == null) {
        break missingId;
      }

      id = R.id.editTextShortBodyLayout;
      TextInputLayout editTextShortBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextShortBodyLayout == null) {
        break missingId;
      }

      id = R.id.editTextSort;
      EditText editTextSort = ViewBindings.findChildViewById(rootView, id);
      if (editTextSort == null) {
        break missingId;
      }

      id = R.id.survey_listView;
      RecyclerView surveyListView = ViewBindings.findChildViewById(rootView, id);
      if (surveyListView == null) {
        break missingId;
      }

      id = R.id.survey_media_layout;
      FrameLayout surveyMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyMediaLayout == null) {
        break missingId;
      }

      id = R.id.survey_ProgressBar;
      ProgressBar surveyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (surveyProgressBar == null) {
        break missingId;
      }

      id = R.id.survey_question;
      TextView surveyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestion == null) {
        break missingId;
      }

      id = R.id.survey_video_play;
      ImageView surveyVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (surveyVideoPlay == null) {
        break missingId;
      }

      id = R.id.videoRating;
      RatingBar videoRating = ViewBindings.findChildViewById(rootView, id);
      if (videoRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all ten children were found.
      return new ItemSurveyEventBinding((LinearLayout) rootView, editTextLong,
          editTextLongBodyLayout, editTextShortBodyLayout, editTextSort, surveyListView,
          surveyMediaLayout, surveyProgressBar, surveyQuestion, surveyVideoPlay, videoRating);
    }
    // Turns the numeric id into its full resource name, so the message names the view in readable
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
