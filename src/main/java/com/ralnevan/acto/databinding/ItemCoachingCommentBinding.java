/*
 * Wraps the item_coaching_comment layout in a holder: its ConstraintLayout root plus thirteen
 * children looked up by ID (seven TextViews, an ImageView, a RecyclerView, a CircularImageView, a
 * FrameLayout and two LinearLayouts). inflate creates the hierarchy and hands it to bind, which
 * fills every field or throws, so a returned instance has no null fields.
 * layoutItemCoachingComment is not a separate child but the root itself, so that field and getRoot
 * return the same view.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemCoachingCommentBinding implements ViewBinding {
  /**
   * Holds the same object as layoutItemCoachingComment; it stays private and is exposed as a
   * ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToLeaderboard;

  @NonNull
  public final ImageView attachedVideo;

  @NonNull
  public final RecyclerView commentUsersRecycler;

  @NonNull
  public final CircularImageView itemNotificationImage;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it can never be the view named in
   * the missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutItemCoachingComment;

  @NonNull
  public final FrameLayout layoutProfileImage;

  @NonNull
  public final LinearLayout layoutTextAddToLeaderBoard;

  @NonNull
  public final LinearLayout layoutTextReview;

  @NonNull
  public final TextView ncFromInitials;

  @NonNull
  public final TextView ncFromName;

  @NonNull
  public final TextView ncMessage;

  @NonNull
  public final TextView ncTimestamp;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView videoProcessing;

  private ItemCoachingCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addToLeaderboard, @NonNull ImageView attachedVideo,
      @NonNull RecyclerView commentUsersRecycler,
      @NonNull CircularImageView itemNotificationImage,
      @NonNull ConstraintLayout layoutItemCoachingComment,
      @NonNull FrameLayout layoutProfileImage,
      @NonNull LinearLayout layoutTextAddToLeaderBoard, @NonNull LinearLayout layoutTextReview,
      @NonNull TextView ncFromInitials, @NonNull TextView ncFromName, @NonNull TextView ncMessage,
      @NonNull TextView ncTimestamp, @NonNull TextView review, @NonNull TextView videoProcessing) {
    this.rootView = rootView;
    this.addToLeaderboard = addToLeaderboard;
    this.attachedVideo = attachedVideo;
    this.commentUsersRecycler = commentUsersRecycler;
    this.itemNotificationImage = itemNotificationImage;
    this.layoutItemCoachingComment = layoutItemCoachingComment;
    this.layoutProfileImage = layoutProfileImage;
    this.layoutTextAddToLeaderBoard = layoutTextAddToLeaderBoard;
    this.layoutTextReview = layoutTextReview;
    this.ncFromInitials = ncFromInitials;
    this.ncFromName = ncFromName;
    this.ncMessage = ncMessage;
    this.ncTimestamp = ncTimestamp;
    this.review = review;
    this.videoProcessing = videoProcessing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoachingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the parent only provides layout params. The
    // explicit addView below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_coaching_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachingCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup jumps past the return to the error path with id still set to the ID just
    // tried. Lookups run in field order, so if both nc_message and review were absent, nc_message
    // would be reported.
    missingId: {
      id = R.id.add_to_leaderboard;
      // findChildViewById returns whatever type the variable asks for, so if the view with this ID
      // is not a TextView, the assignment throws ClassCastException instead of reaching the error
      // path.
      TextView addToLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (addToLeaderboard == null) {
        break missingId;
      }

      id = R.id.attachedVideo;
      ImageView attachedVideo = ViewBindings.findChildViewById(rootView, id);
      if (attachedVideo == null) {
        break missingId;
      }

      id = R.id.comment_users_recycler;
      RecyclerView commentUsersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentUsersRecycler == null) {
        break missingId;
      }

      id = R.id.item_notification_image;
      CircularImageView itemNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationImage == null) {
        break missingId;
      }

      // Taken by casting the root instead of a lookup. A root of another type throws
      // ClassCastException here, only after the first four lookups have succeeded.
      ConstraintLayout layoutItemCoachingComment = (ConstraintLayout) rootView;

      id = R.id.layoutProfileImage;
      FrameLayout layoutProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileImage == null) {
        break missingId;
      }

      id = R.id.layoutTextAddToLeaderBoard;
      LinearLayout layoutTextAddToLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAddToLeaderBoard == null) {
        break missingId;
      }

      id = R.id.layoutTextReview;
      LinearLayout layoutTextReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextReview == null) {
        break missingId;
      }

      id = R.id.nc_from_initials;
      TextView ncFromInitials = ViewBindings.findChildViewById(rootView, id);
      if (ncFromInitials == null) {
        break missingId;
      }

      id = R.id.nc_from_name;
      TextView ncFromName = ViewBindings.findChildViewById(rootView, id);
      if (ncFromName == null) {
        break missingId;
      }

      id = R.id.nc_message;
      TextView ncMessage = ViewBindings.findChildViewById(rootView, id);
      if (ncMessage == null) {
        break missingId;
      }

      id = R.id.nc_timestamp;
      TextView ncTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ncTimestamp == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.video_processing;
      TextView videoProcessing = ViewBindings.findChildViewById(rootView, id);
      if (videoProcessing == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and layoutItemCoachingComment
      // refer to one view.
      return new ItemCoachingCommentBinding((ConstraintLayout) rootView, addToLeaderboard,
          attachedVideo, commentUsersRecycler, itemNotificationImage, layoutItemCoachingComment,
          layoutProfileImage, layoutTextAddToLeaderBoard, layoutTextReview, ncFromInitials,
          ncFromName, ncMessage, ncTimestamp, review, videoProcessing);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
