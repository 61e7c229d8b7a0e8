/*
 * Binds the item_coaching_leaderboard layout's ConstraintLayout root and its eleven children (a
 * CircularImageView, a FrameLayout, two ImageViews and seven TextViews) to typed fields. inflate
 * builds the hierarchy and passes it to bind. bind looks up each child below the root in field
 * order and either constructs the holder with every field set or throws, naming the first absent
 * ID. The fields are final, so a holder keeps the same views for its lifetime.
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

public final class ItemCoachingLeaderboardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imgCoachingLeaderImage;

  /**
   * Declared as a TextView despite its img prefix, and bind fetches it as one, so only TextView
   * methods apply without a cast.
   */
  @NonNull
  public final TextView imgLeaderVideoLike;

  @NonNull
  public final ImageView imgLeaderVideoThumbnail;

  @NonNull
  public final ImageView imgMenuLeaderBoard;

  @NonNull
  public final FrameLayout layoutProfileImage;

  @NonNull
  public final TextView txtCoachingLeaderDate;

  @NonNull
  public final TextView txtCoachingLeaderInitials;

  @NonNull
  public final TextView txtCoachingLeaderName;

  @NonNull
  public final TextView txtCoachingVideoLikes;

  @NonNull
  public final TextView txtVideoByName;

  @NonNull
  public final TextView videoProcessing;

  private ItemCoachingLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imgCoachingLeaderImage, @NonNull TextView imgLeaderVideoLike,
      @NonNull ImageView imgLeaderVideoThumbnail, @NonNull ImageView imgMenuLeaderBoard,
      @NonNull FrameLayout layoutProfileImage, @NonNull TextView txtCoachingLeaderDate,
      @NonNull TextView txtCoachingLeaderInitials, @NonNull TextView txtCoachingLeaderName,
      @NonNull TextView txtCoachingVideoLikes, @NonNull TextView txtVideoByName,
      @NonNull TextView videoProcessing) {
    this.rootView = rootView;
    this.imgCoachingLeaderImage = imgCoachingLeaderImage;
    this.imgLeaderVideoLike = imgLeaderVideoLike;
    this.imgLeaderVideoThumbnail = imgLeaderVideoThumbnail;
    this.imgMenuLeaderBoard = imgMenuLeaderBoard;
    this.layoutProfileImage = layoutProfileImage;
    this.txtCoachingLeaderDate = txtCoachingLeaderDate;
    this.txtCoachingLeaderInitials = txtCoachingLeaderInitials;
    this.txtCoachingLeaderName = txtCoachingLeaderName;
    this.txtCoachingVideoLikes = txtCoachingVideoLikes;
    this.txtVideoByName = txtVideoByName;
    this.videoProcessing = videoProcessing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoachingLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachingLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attach is false, a given parent only lends layout params. attachToParent true relies
    // on the addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coaching_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachingLeaderboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks here to the error path with id holding the ID just tried. For
    // example, with txtVideoByName and video_processing both absent, txtVideoByName is reported
    // because it is looked up first.
    missingId: {
      id = R.id.imgCoachingLeaderImage;
      CircularImageView imgCoachingLeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCoachingLeaderImage == null) {
        break missingId;
      }

      id = R.id.imgLeaderVideoLike;
      // If the view with this ID exists but is not a TextView, the assignment's cast throws
      // ClassCastException rather than the missing-view error.
      TextView imgLeaderVideoLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaderVideoLike == null) {
        break missingId;
      }

      id = R.id.imgLeaderVideoThumbnail;
      ImageView imgLeaderVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaderVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.imgMenuLeaderBoard;
      ImageView imgMenuLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuLeaderBoard == null) {
        break missingId;
      }

      id = R.id.layoutProfileImage;
      FrameLayout layoutProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileImage == null) {
        break missingId;
      }

      id = R.id.txtCoachingLeaderDate;
      TextView txtCoachingLeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachingLeaderDate == null) {
        break missingId;
      }

      id = R.id.txtCoachingLeaderInitials;
      TextView txtCoachingLeaderInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachingLeaderInitials == null) {
        break missingId;
      }

      id = R.id.txtCoachingLeaderName;
      TextView txtCoachingLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachingLeaderName == null) {
        break missingId;
      }

      id = R.id.txtCoachingVideoLikes;
      TextView txtCoachingVideoLikes = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachingVideoLikes == null) {
        break missingId;
      }

      id = R.id.txtVideoByName;
      TextView txtVideoByName = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoByName == null) {
        break missingId;
      }

      id = R.id.video_processing;
      TextView videoProcessing = ViewBindings.findChildViewById(rootView, id);
      if (videoProcessing == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new ItemCoachingLeaderboardBinding((ConstraintLayout) rootView, imgCoachingLeaderImage,
          imgLeaderVideoLike, imgLeaderVideoThumbnail, imgMenuLeaderBoard, layoutProfileImage,
          txtCoachingLeaderDate, txtCoachingLeaderInitials, txtCoachingLeaderName,
          txtCoachingVideoLikes, txtVideoByName, videoProcessing);
    }
    // The ID is resolved to its resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
