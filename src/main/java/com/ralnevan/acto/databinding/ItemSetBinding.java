/*
 * Binds item_set, a CardView root with a thumbnail ImageView and two TextViews. inPictureLayout is
 * the root CardView itself, so getRoot and inPictureLayout return the same object. bind checks the
 * three children in order and throws with the resource name of the first one that is absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemSetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgLearningSetThumbnail;

  /**
   * Same object as rootView; bind takes it by a cast, not by an id lookup.
   */
  @NonNull
  public final CardView inPictureLayout;

  @NonNull
  public final TextView txtActionPackCount;

  @NonNull
  public final TextView txtLearningSetName;

  private ItemSetBinding(@NonNull CardView rootView,
      @NonNull ImageView imgLearningSetThumbnail, @NonNull CardView inPictureLayout,
      @NonNull TextView txtActionPackCount, @NonNull TextView txtLearningSetName) {
    this.rootView = rootView;
    this.imgLearningSetThumbnail = imgLearningSetThumbnail;
    this.inPictureLayout = inPictureLayout;
    this.txtActionPackCount = txtActionPackCount;
    this.txtLearningSetName = txtLearningSetName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching is handled by the check below.
    View root = inflater.inflate(R.layout.item_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.imgLearningSetThumbnail;
      ImageView imgLearningSetThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgLearningSetThumbnail == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView, otherwise it throws ClassCastException before
      // the remaining lookups run.
      CardView inPictureLayout = (CardView) rootView;

      id = R.id.txtActionPackCount;
      TextView txtActionPackCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActionPackCount == null) {
        break missingId;
      }

      id = R.id.txtLearningSetName;
      TextView txtLearningSetName = ViewBindings.findChildViewById(rootView, id);
      if (txtLearningSetName == null) {
        break missingId;
      }

      // Both CardView arguments are the same root object.
      return new ItemSetBinding((CardView) rootView, imgLearningSetThumbnail, inPictureLayout,
          txtActionPackCount, txtLearningSetName);
    }
    // id names the lookup that broke out, for example txtActionPackCount when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
