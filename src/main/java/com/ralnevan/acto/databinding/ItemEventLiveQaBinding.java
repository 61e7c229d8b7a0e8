/*
 * Gives typed access to the seven views of the item_event_live_qa layout: a CircularImageView, a
 * FrameLayout, four TextViews and the root LinearLayout. Both inflate overloads create the layout
 * and pass its root to bind, which finds six children by ID and reuses the root for
 * layoutFormItem. A missing child stops bind with a NullPointerException naming its ID, so a
 * caller gets either a complete instance or none.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemEventLiveQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView imgBy;

  @NonNull
  public final FrameLayout inFf;

  @NonNull
  public final LinearLayout layoutFormItem;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionBy;

  @NonNull
  public final TextView txtQuestionDate;

  @NonNull
  public final TextView txtinitials;

  private ItemEventLiveQaBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView imgBy,
      @NonNull FrameLayout inFf, @NonNull LinearLayout layoutFormItem,
      @NonNull TextView txtQuestion, @NonNull TextView txtQuestionBy,
      @NonNull TextView txtQuestionDate, @NonNull TextView txtinitials) {
    this.rootView = rootView;
    this.imgBy = imgBy;
    this.inFf = inFf;
    this.layoutFormItem = layoutFormItem;
    this.txtQuestion = txtQuestion;
    this.txtQuestionBy = txtQuestionBy;
    this.txtQuestionDate = txtQuestionDate;
    this.txtinitials = txtinitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventLiveQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML's root layout parameters are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventLiveQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching and makes it return the layout root.
    // addView below attaches only when asked, and fails with NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.item_event_live_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventLiveQaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id before searching, which lets the code after the block report the
      // right ID.
      id = R.id.imgBy;
      CircularImageView imgBy = ViewBindings.findChildViewById(rootView, id);
      if (imgBy == null) {
        break missingId;
      }

      id = R.id.in_ff;
      FrameLayout inFf = ViewBindings.findChildViewById(rootView, id);
      if (inFf == null) {
        break missingId;
      }

      // The root itself, so layoutFormItem and getRoot() are one object; a root of another type
      // makes this cast throw.
      LinearLayout layoutFormItem = (LinearLayout) rootView;

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestionBy;
      TextView txtQuestionBy = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionBy == null) {
        break missingId;
      }

      id = R.id.txtQuestionDate;
      TextView txtQuestionDate = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionDate == null) {
        break missingId;
      }

      id = R.id.txtinitials;
      TextView txtinitials = ViewBindings.findChildViewById(rootView, id);
      if (txtinitials == null) {
        break missingId;
      }

      return new ItemEventLiveQaBinding((LinearLayout) rootView, imgBy, inFf, layoutFormItem,
          txtQuestion, txtQuestionBy, txtQuestionDate, txtinitials);
    }
    // Example: a layout lacking txtQuestionDate passes the four checks before it and breaks at
    // that one. The message then names txtQuestionDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
