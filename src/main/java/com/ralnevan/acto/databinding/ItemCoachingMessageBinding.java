/*
 * Holds the item_coaching_message layout's ConstraintLayout root and its nine children: six
 * TextViews, an ImageView, a CircularImageView and a FrameLayout. inflate creates the hierarchy
 * and hands it to bind. bind looks each child up below the root in field order and either builds
 * the holder with every field set or throws, naming the first ID it could not find.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemCoachingMessageBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inCommentsCount;

  @NonNull
  public final FrameLayout inFf;

  @NonNull
  public final TextView inFrom;

  @NonNull
  public final TextView inMessage;

  @NonNull
  public final ImageView inReadIndicator;

  @NonNull
  public final CircularImageView inTypeIndicator;

  @NonNull
  public final TextView itemNotificationDueDate;

  @NonNull
  public final TextView ncFromInitials;

  @NonNull
  public final TextView txtAssignedUsers;

  private ItemCoachingMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inCommentsCount, @NonNull FrameLayout inFf, @NonNull TextView inFrom,
      @NonNull TextView inMessage, @NonNull ImageView inReadIndicator,
      @NonNull CircularImageView inTypeIndicator, @NonNull TextView itemNotificationDueDate,
      @NonNull TextView ncFromInitials, @NonNull TextView txtAssignedUsers) {
    this.rootView = rootView;
    this.inCommentsCount = inCommentsCount;
    this.inFf = inFf;
    this.inFrom = inFrom;
    this.inMessage = inMessage;
    this.inReadIndicator = inReadIndicator;
    this.inTypeIndicator = inTypeIndicator;
    this.itemNotificationDueDate = itemNotificationDueDate;
    this.ncFromInitials = ncFromInitials;
    this.txtAssignedUsers = txtAssignedUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoachingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent only supply layout params. Attaching is left to
    // the addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coaching_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachingMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the error path with id still holding the ID just tried. For
    // example, if in_from and txtAssignedUsers were both absent, in_from is reported because it
    // comes earlier.
    missingId: {
      id = R.id.in_comments_count;
      TextView inCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (inCommentsCount == null) {
        break missingId;
      }

      id = R.id.in_ff;
      // If the view with in_ff is not a FrameLayout, the cast at this assignment throws
      // ClassCastException instead of reaching the error path.
      FrameLayout inFf = ViewBindings.findChildViewById(rootView, id);
      if (inFf == null) {
        break missingId;
      }

      id = R.id.in_from;
      TextView inFrom = ViewBindings.findChildViewById(rootView, id);
      if (inFrom == null) {
        break missingId;
      }

      id = R.id.in_message;
      TextView inMessage = ViewBindings.findChildViewById(rootView, id);
      if (inMessage == null) {
        break missingId;
      }

      id = R.id.in_read_indicator;
      ImageView inReadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inReadIndicator == null) {
        break missingId;
      }

      id = R.id.in_type_indicator;
      CircularImageView inTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inTypeIndicator == null) {
        break missingId;
      }

      id = R.id.item_notification_due_date;
      TextView itemNotificationDueDate = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationDueDate == null) {
        break missingId;
      }

      id = R.id.nc_from_initials;
      TextView ncFromInitials = ViewBindings.findChildViewById(rootView, id);
      if (ncFromInitials == null) {
        break missingId;
      }

      id = R.id.txtAssignedUsers;
      TextView txtAssignedUsers = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedUsers == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // nine lookups succeed.
      return new ItemCoachingMessageBinding((ConstraintLayout) rootView, inCommentsCount, inFf,
          inFrom, inMessage, inReadIndicator, inTypeIndicator, itemNotificationDueDate,
          ncFromInitials, txtAssignedUsers);
    }
    // Resolving the ID to its resource name makes the message name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
