/*
 * Wraps an inflated item_rating_compitence layout, exposing its LinearLayout root, a RatingBar and
 * a TextView as final fields. Both inflate overloads end in bind, which resolves the two children
 * in order and constructs the instance only when both are present.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * ViewBinding for item_rating_compitence.xml.
 */
public final class ItemRatingCompitenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar compitenceRating;

  @NonNull
  public final TextView compitenceTitle;

  private ItemRatingCompitenceBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar compitenceRating, @NonNull TextView compitenceTitle) {
    this.rootView = rootView;
    this.compitenceRating = compitenceRating;
    this.compitenceTitle = compitenceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingCompitenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingCompitenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; a true attachToParent adds the root below and needs
    // parent non-null.
    View root = inflater.inflate(R.layout.item_rating_compitence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingCompitenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.compitence_rating;
      RatingBar compitenceRating = ViewBindings.findChildViewById(rootView, id);
      if (compitenceRating == null) {
        break missingId;
      }

      // Reached only when the rating bar was found; if both were missing, only compitence_rating
      // is reported.
      id = R.id.compitence_title;
      TextView compitenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (compitenceTitle == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemRatingCompitenceBinding((LinearLayout) rootView, compitenceRating,
          compitenceTitle);
    }
    // The message uses the full resource name from getResourceName, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
