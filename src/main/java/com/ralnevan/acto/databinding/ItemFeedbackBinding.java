/*
 * Gives typed access to the item_feedback layout: an ImageView, a TextView and the root
 * LinearLayout. Both inflate overloads create the layout and pass its root to bind, which finds
 * the two children by ID and throws naming the first one absent.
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

public final class ItemFeedbackBinding implements ViewBinding {
  /**
   * Root for getRoot; itemNotification holds the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackCheck;

  @NonNull
  public final TextView feedbackOptionText;

  @NonNull
  public final LinearLayout itemNotification;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView feedbackCheck,
      @NonNull TextView feedbackOptionText, @NonNull LinearLayout itemNotification) {
    this.rootView = rootView;
    this.feedbackCheck = feedbackCheck;
    this.feedbackOptionText = feedbackOptionText;
    this.itemNotification = itemNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout root. addView attaches on request and
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // feedback_check is checked first, so if both children are missing the message names
      // feedback_check.
      id = R.id.feedback_check;
      ImageView feedbackCheck = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCheck == null) {
        break missingId;
      }

      id = R.id.feedback_option_text;
      TextView feedbackOptionText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOptionText == null) {
        break missingId;
      }

      // The last step before construction: the root cast to LinearLayout fills this field, so a
      // root of another type throws ClassCastException only after both lookups succeed.
      LinearLayout itemNotification = (LinearLayout) rootView;

      return new ItemFeedbackBinding((LinearLayout) rootView, feedbackCheck, feedbackOptionText,
          itemNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
