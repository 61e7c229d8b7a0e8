/*
 * Wraps the card layout item_handouts with typed final references to a file icon, a thumbnail, a
 * title and the card itself. The inflate methods inflate the layout and call bind. bind searches
 * for the three children in order, then takes the card from the root; the private constructor only
 * stores what bind found.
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

public final class ItemHandoutsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView handoutsFileIcon;

  @NonNull
  public final ImageView handoutsThumbnail;

  @NonNull
  public final TextView handoutsTitle;

  /**
   * Always the same object as rootView, since bind assigns it from the root.
   */
  @NonNull
  public final CardView inPictureLayout;

  private ItemHandoutsBinding(@NonNull CardView rootView, @NonNull ImageView handoutsFileIcon,
      @NonNull ImageView handoutsThumbnail, @NonNull TextView handoutsTitle,
      @NonNull CardView inPictureLayout) {
    this.rootView = rootView;
    this.handoutsFileIcon = handoutsFileIcon;
    this.handoutsThumbnail = handoutsThumbnail;
    this.handoutsTitle = handoutsTitle;
    this.inPictureLayout = inPictureLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only, and addView below does the attaching. So
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_handouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandoutsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup's ID. The three searches run before the root cast, so
    // a missing child is reported even if the root has the wrong type.
    missingId: {
      id = R.id.handouts_file_icon;
      ImageView handoutsFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (handoutsFileIcon == null) {
        break missingId;
      }

      id = R.id.handouts_thumbnail;
      ImageView handoutsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (handoutsThumbnail == null) {
        break missingId;
      }

      id = R.id.handouts_title;
      TextView handoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (handoutsTitle == null) {
        break missingId;
      }

      // Cast rather than searched for; a root that is not a CardView throws ClassCastException
      // here.
      CardView inPictureLayout = (CardView) rootView;

      return new ItemHandoutsBinding((CardView) rootView, handoutsFileIcon, handoutsThumbnail,
          handoutsTitle, inPictureLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
