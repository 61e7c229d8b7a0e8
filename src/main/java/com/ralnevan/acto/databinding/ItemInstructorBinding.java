/*
 * Wraps the card layout item_instructor and holds typed final references to five views found
 * beneath its root. Inflation goes through bind, which looks up each view once in a fixed order.
 * If all are present, the private constructor stores them; otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing one. None of the fields
 * here is the root itself.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemInstructorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView instructorFromInitials;

  /**
   * Uses the app's CircularImageView type, so the view declared under instructor_img must be that
   * class or a subclass for the generic lookup's assignment to succeed.
   */
  @NonNull
  public final CircularImageView instructorImg;

  @NonNull
  public final FrameLayout instructorImgLayout;

  @NonNull
  public final TextView instructorName;

  @NonNull
  public final TextView instructorTitle;

  private ItemInstructorBinding(@NonNull CardView rootView,
      @NonNull TextView instructorFromInitials, @NonNull CircularImageView instructorImg,
      @NonNull FrameLayout instructorImgLayout, @NonNull TextView instructorName,
      @NonNull TextView instructorTitle) {
    this.rootView = rootView;
    this.instructorFromInitials = instructorFromInitials;
    this.instructorImg = instructorImg;
    this.instructorImgLayout = instructorImgLayout;
    this.instructorName = instructorName;
    this.instructorTitle = instructorTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by addView when asked; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_instructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructorBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order, and each writes id first, so the code after the block reports
    // exactly the view whose search returned null. For example, if all are found except
    // instructor_name, id equals R.id.instructor_name and instructor_title is never searched for.
    missingId: {
      id = R.id.instructor_from_initials;
      TextView instructorFromInitials = ViewBindings.findChildViewById(rootView, id);
      if (instructorFromInitials == null) {
        break missingId;
      }

      id = R.id.instructor_img;
      CircularImageView instructorImg = ViewBindings.findChildViewById(rootView, id);
      if (instructorImg == null) {
        break missingId;
      }

      id = R.id.instructor_img_layout;
      FrameLayout instructorImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructorImgLayout == null) {
        break missingId;
      }

      id = R.id.instructor_name;
      TextView instructorName = ViewBindings.findChildViewById(rootView, id);
      if (instructorName == null) {
        break missingId;
      }

      id = R.id.instructor_title;
      TextView instructorTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorTitle == null) {
        break missingId;
      }

      return new ItemInstructorBinding((CardView) rootView, instructorFromInitials, instructorImg,
          instructorImgLayout, instructorName, instructorTitle);
    }
    // getResourceName gives the full name, package:id/entry, for the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
