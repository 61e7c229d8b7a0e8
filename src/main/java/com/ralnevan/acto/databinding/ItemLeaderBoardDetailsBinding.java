/*
 * Wraps the row layout item_leader_board_details and holds typed final references to six views
 * beneath its LinearLayout root, plus the root itself under a second name. Control runs from
 * inflate to bind to the private constructor. bind fails with a NullPointerException naming the
 * first missing ID, and an unexpected root type fails with ClassCastException.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemLeaderBoardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frmHeader;

  @NonNull
  public final CircularImageView imgProfilePicture;

  /**
   * Same object as rootView: bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView txtFullName;

  @NonNull
  public final TextView txtInitials;

  @NonNull
  public final TextView txtItemCount;

  @NonNull
  public final TextView txtScore;

  private ItemLeaderBoardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frmHeader, @NonNull CircularImageView imgProfilePicture,
      @NonNull LinearLayout itemLayout, @NonNull TextView txtFullName,
      @NonNull TextView txtInitials, @NonNull TextView txtItemCount, @NonNull TextView txtScore) {
    this.rootView = rootView;
    this.frmHeader = frmHeader;
    this.imgProfilePicture = imgProfilePicture;
    this.itemLayout = itemLayout;
    this.txtFullName = txtFullName;
    this.txtInitials = txtInitials;
    this.txtItemCount = txtItemCount;
    this.txtScore = txtScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderBoardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderBoardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate followed by a manual addView; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_leader_board_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderBoardDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every search assigns id first, so a break out of this block leaves the ID of the first view
    // that was not found, checked in field order.
    missingId: {
      id = R.id.frmHeader;
      FrameLayout frmHeader = ViewBindings.findChildViewById(rootView, id);
      if (frmHeader == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      CircularImageView imgProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      // Cast once the frmHeader and imgProfilePicture lookups have succeeded. A root that is not a
      // LinearLayout then throws ClassCastException rather than the missing-ID error.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.txtFullName;
      TextView txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txtInitials;
      TextView txtInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtInitials == null) {
        break missingId;
      }

      id = R.id.txtItemCount;
      TextView txtItemCount = ViewBindings.findChildViewById(rootView, id);
      if (txtItemCount == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      // rootView and itemLayout get the same object.
      return new ItemLeaderBoardDetailsBinding((LinearLayout) rootView, frmHeader,
          imgProfilePicture, itemLayout, txtFullName, txtInitials, txtItemCount, txtScore);
    }
    // For example, if every view but txtScore is found, id is R.id.txtScore and the message names
    // package:id/txtScore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
