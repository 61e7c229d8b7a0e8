/*
 * Binds the item_competency_model layout, a LinearLayout root holding a rating bar, an EditText
 * with a TextInputLayout, a RecyclerView and two text views, to typed fields. inflate builds the
 * tree and passes its root to bind. bind looks up the six children in declaration order and
 * constructs the binding only after all of them are found. If one is absent, bind stops at it and
 * throws with its resource name, so the views after it are never looked up. A returned binding
 * therefore never carries a null field.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemCompetencyModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar btnRatingBar;

  @NonNull
  public final EditText competencyMessage;

  @NonNull
  public final TextInputLayout competencyMessageInputLayout;

  @NonNull
  public final RecyclerView competencyModelIstView;

  @NonNull
  public final TextView txtCompetencyDescription;

  @NonNull
  public final TextView txtCompetencyQuestion;

  private ItemCompetencyModelBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar btnRatingBar, @NonNull EditText competencyMessage,
      @NonNull TextInputLayout competencyMessageInputLayout,
      @NonNull RecyclerView competencyModelIstView, @NonNull TextView txtCompetencyDescription,
      @NonNull TextView txtCompetencyQuestion) {
    this.rootView = rootView;
    this.btnRatingBar = btnRatingBar;
    this.competencyMessage = competencyMessage;
    this.competencyMessageInputLayout = competencyMessageInputLayout;
    this.competencyModelIstView = competencyModelIstView;
    this.txtCompetencyDescription = txtCompetencyDescription;
    this.txtCompetencyQuestion = txtCompetencyQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetencyModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetencyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent contributes only LayoutParams; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_competency_model, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetencyModelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnRatingBar;
      RatingBar btnRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingBar == null) {
        break missingId;
      }

      id = R.id.competency_message;
      EditText competencyMessage = ViewBindings.findChildViewById(rootView, id);
      if (competencyMessage == null) {
        break missingId;
      }

      id = R.id.competency_message_input_layout;
      // The TextInputLayout and the EditText are each looked up by their own id, so both ids must
      // be present in the layout for bind to succeed.
      TextInputLayout competencyMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (competencyMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.competency_model_istView;
      RecyclerView competencyModelIstView = ViewBindings.findChildViewById(rootView, id);
      if (competencyModelIstView == null) {
        break missingId;
      }

      id = R.id.txtCompetencyDescription;
      TextView txtCompetencyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetencyDescription == null) {
        break missingId;
      }

      id = R.id.txtCompetencyQuestion;
      TextView txtCompetencyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetencyQuestion == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so the cast to LinearLayout is the last step
      // that can fail.
      return new ItemCompetencyModelBinding((LinearLayout) rootView, btnRatingBar,
          competencyMessage, competencyMessageInputLayout, competencyModelIstView,
          txtCompetencyDescription, txtCompetencyQuestion);
    }
    // The message carries the resource name of the first id that failed. For example, if
    // btnRatingBar was found but competency_message was not, it names competency_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
