/*
 * Binds the message rating layout, a RelativeLayout root with a RecyclerView and a submit button,
 * to typed fields. The inflate overloads create the tree and pass it to bind, which finds both
 * children by ID in order and throws a NullPointerException naming the first absent one.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentMessageRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name keeps the spelling of its layout ID, compitence_rating_recyclerview, so a
   * search for it must use the same spelling.
   */
  @NonNull
  public final RecyclerView compitenceRatingRecyclerview;

  @NonNull
  public final Button submit;

  private FragmentMessageRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView compitenceRatingRecyclerview, @NonNull Button submit) {
    this.rootView = rootView;
    this.compitenceRatingRecyclerview = compitenceRatingRecyclerview;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved and the tree is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater; addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageRatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.compitence_rating_recyclerview;
      // If this lookup fails, the submit button is never checked and only this ID is reported.
      RecyclerView compitenceRatingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (compitenceRatingRecyclerview == null) {
        break missingId;
      }

      id = R.id.submit;
      // The submit view must be a Button or a subclass, or the assignment throws
      // ClassCastException.
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new FragmentMessageRatingBinding((RelativeLayout) rootView,
          compitenceRatingRecyclerview, submit);
    }
    // id is the last ID assigned, which is the failed lookup, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
