/*
 * Binds the eight child views of the header_overview layout to typed fields under a FrameLayout
 * root. The inflate overloads create the tree and pass it to bind. bind finds each child by ID in
 * declaration order before calling the private constructor. If any child is absent, bind throws
 * with the resource name of the first one not found, so a returned binding always has every field
 * set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class HeaderOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view to FrameLayout, so a root of
   * another type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionPie;

  @NonNull
  public final FrameLayout greyLayout;

  @NonNull
  public final ImageView infoActionPack;

  @NonNull
  public final ImageView overviewActionPackCertificate;

  @NonNull
  public final ProgressBar overviewProgress;

  @NonNull
  public final TextView overviewProgressLabel;

  @NonNull
  public final ImageView overviewThumbnail;

  @NonNull
  public final TextView overviewTitle;

  /**
   * Private, so callers must go through bind, which checks every child first.
   */
  private HeaderOverviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionPie,
      @NonNull FrameLayout greyLayout, @NonNull ImageView infoActionPack,
      @NonNull ImageView overviewActionPackCertificate, @NonNull ProgressBar overviewProgress,
      @NonNull TextView overviewProgressLabel, @NonNull ImageView overviewThumbnail,
      @NonNull TextView overviewTitle) {
    this.rootView = rootView;
    this.actionPie = actionPie;
    this.greyLayout = greyLayout;
    this.infoActionPack = infoActionPack;
    this.overviewActionPackCertificate = overviewActionPackCertificate;
    this.overviewProgress = overviewProgress;
    this.overviewProgressLabel = overviewProgressLabel;
    this.overviewThumbnail = overviewThumbnail;
    this.overviewTitle = overviewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here. The parent, if any, only supplies layout params, and attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.header_overview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOverviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // The break leaves this block as soon as a lookup returns null, with id holding that ID; a
    // full pass returns from inside the block.
    missingId: {
      id = R.id.actionPie;
      FrameLayout actionPie = ViewBindings.findChildViewById(rootView, id);
      if (actionPie == null) {
        break missingId;
      }

      id = R.id.greyLayout;
      FrameLayout greyLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyLayout == null) {
        break missingId;
      }

      id = R.id.infoActionPack;
      ImageView infoActionPack = ViewBindings.findChildViewById(rootView, id);
      if (infoActionPack == null) {
        break missingId;
      }

      id = R.id.overview_action_pack_certificate;
      ImageView overviewActionPackCertificate = ViewBindings.findChildViewById(rootView, id);
      if (overviewActionPackCertificate == null) {
        break missingId;
      }

      id = R.id.overview_progress;
      ProgressBar overviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (overviewProgress == null) {
        break missingId;
      }

      id = R.id.overview_progress_label;
      TextView overviewProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (overviewProgressLabel == null) {
        break missingId;
      }

      id = R.id.overview_thumbnail;
      ImageView overviewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (overviewThumbnail == null) {
        break missingId;
      }

      id = R.id.overview_title;
      TextView overviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new HeaderOverviewBinding((FrameLayout) rootView, actionPie, greyLayout,
          infoActionPack, overviewActionPackCertificate, overviewProgress, overviewProgressLabel,
          overviewThumbnail, overviewTitle);
    }
    // For example, if overview_thumbnail and overview_title are both missing, the break happens at
    // overview_thumbnail and only that name appears, because overview_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
