/*
 * Binds the item_coaching_assigned_user layout, a ConstraintLayout root with a CircularImageView,
 * a FrameLayout and three TextViews, to typed fields. Both inflate overloads end in bind, which
 * finds each child beneath the root and either builds the holder or throws. A returned instance
 * therefore has every field set. Callers then read the views through the public final fields and
 * the root through getRoot.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemCoachingAssignedUserBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, whose return type narrows View to
   * ConstraintLayout and spares callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imgProfilePicture;

  @NonNull
  public final FrameLayout layoutProfileImage;

  @NonNull
  public final TextView txtInitials;

  @NonNull
  public final TextView txtResponseStatus;

  @NonNull
  public final TextView txtUserName;

  private ItemCoachingAssignedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imgProfilePicture, @NonNull FrameLayout layoutProfileImage,
      @NonNull TextView txtInitials, @NonNull TextView txtResponseStatus,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgProfilePicture = imgProfilePicture;
    this.layoutProfileImage = layoutProfileImage;
    this.txtInitials = txtInitials;
    this.txtResponseStatus = txtResponseStatus;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoachingAssignedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachingAssignedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, a given parent only supplies layout params. Attaching happens
    // through the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coaching_assigned_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachingAssignedUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the single error path, where id still
    // holds the ID that was just tried.
    missingId: {
      id = R.id.imgProfilePicture;
      CircularImageView imgProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.layoutProfileImage;
      FrameLayout layoutProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileImage == null) {
        break missingId;
      }

      id = R.id.txtInitials;
      TextView txtInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtInitials == null) {
        break missingId;
      }

      id = R.id.txtResponseStatus;
      TextView txtResponseStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtResponseStatus == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // five lookups have passed.
      return new ItemCoachingAssignedUserBinding((ConstraintLayout) rootView, imgProfilePicture,
          layoutProfileImage, txtInitials, txtResponseStatus, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
