/*
 * Gives typed access to the seven views of the item_event_speakers_and_sponsors layout: a
 * CircularImageView, an ImageView, a FrameLayout and three TextViews under a ConstraintLayout
 * root. Both inflate overloads build the layout and pass its root to bind, and callers holding a
 * view inflated elsewhere call bind directly. bind looks up six children in declaration order and
 * reuses the root for layoutSpeakSponsorItem. It either returns a complete instance or throws
 * naming the first missing ID.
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

public final class ItemEventSpeakersAndSponsorsBinding implements ViewBinding {
  /**
   * Private root for getRoot; layoutSpeakSponsorItem refers to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imgEventSponsor;

  @NonNull
  public final FrameLayout inFf;

  @NonNull
  public final ImageView inReadIndicator;

  @NonNull
  public final ConstraintLayout layoutSpeakSponsorItem;

  @NonNull
  public final TextView txtSpeakerCompany;

  @NonNull
  public final TextView txtSpeakerSponsorName;

  @NonNull
  public final TextView txtinitials;

  private ItemEventSpeakersAndSponsorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imgEventSponsor, @NonNull FrameLayout inFf,
      @NonNull ImageView inReadIndicator, @NonNull ConstraintLayout layoutSpeakSponsorItem,
      @NonNull TextView txtSpeakerCompany, @NonNull TextView txtSpeakerSponsorName,
      @NonNull TextView txtinitials) {
    this.rootView = rootView;
    this.imgEventSponsor = imgEventSponsor;
    this.inFf = inFf;
    this.inReadIndicator = inReadIndicator;
    this.layoutSpeakSponsorItem = layoutSpeakSponsorItem;
    this.txtSpeakerCompany = txtSpeakerCompany;
    this.txtSpeakerSponsorName = txtSpeakerSponsorName;
    this.txtinitials = txtinitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventSpeakersAndSponsorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the inflater does not apply the root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventSpeakersAndSponsorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching is left to addView, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.item_event_speakers_and_sponsors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventSpeakersAndSponsorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgEventSponsor;
      CircularImageView imgEventSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imgEventSponsor == null) {
        break missingId;
      }

      id = R.id.in_ff;
      FrameLayout inFf = ViewBindings.findChildViewById(rootView, id);
      if (inFf == null) {
        break missingId;
      }

      // in_read_indicator is required like the rest: a layout without it fails here even if every
      // other view exists.
      id = R.id.in_read_indicator;
      ImageView inReadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inReadIndicator == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout rather than a lookup; a root of another type throws
      // ClassCastException before the remaining checks run.
      ConstraintLayout layoutSpeakSponsorItem = (ConstraintLayout) rootView;

      id = R.id.txtSpeakerCompany;
      TextView txtSpeakerCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerCompany == null) {
        break missingId;
      }

      id = R.id.txtSpeakerSponsorName;
      TextView txtSpeakerSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerSponsorName == null) {
        break missingId;
      }

      id = R.id.txtinitials;
      TextView txtinitials = ViewBindings.findChildViewById(rootView, id);
      if (txtinitials == null) {
        break missingId;
      }

      return new ItemEventSpeakersAndSponsorsBinding((ConstraintLayout) rootView, imgEventSponsor,
          inFf, inReadIndicator, layoutSpeakSponsorItem, txtSpeakerCompany, txtSpeakerSponsorName,
          txtinitials);
    }
    // Example: a layout lacking txtSpeakerCompany breaks after three passing checks, and the
    // exception text ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
