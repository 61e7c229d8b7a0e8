/*
 * Gives typed access to the views of the detail_expandable_image layout: two text views, a
 * PhotoView and the ConstraintLayout root. Inflating builds the tree and hands it to bind, which
 * checks three child IDs in order and throws on the first one that is absent. The inPictureLayout
 * field and getRoot return the same object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class DetailExpandableImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionCaptionName;

  @NonNull
  public final TextView actionImageName;

  @NonNull
  public final PhotoView inPictureImage;

  /**
   * Not found by ID: bind assigns the root itself, so this field and getRoot refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout inPictureLayout;

  private DetailExpandableImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionCaptionName, @NonNull TextView actionImageName,
      @NonNull PhotoView inPictureImage, @NonNull ConstraintLayout inPictureLayout) {
    this.rootView = rootView;
    this.actionCaptionName = actionCaptionName;
    this.actionImageName = actionImageName;
    this.inPictureImage = inPictureImage;
    this.inPictureLayout = inPictureLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailExpandableImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a given parent still supplies layout parameters. It then adds
   * the root when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DetailExpandableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_expandable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailExpandableImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID last searched for, so after a break the message names the first missing
    // view. With actionCaptionName present and actionImageName absent, it names actionImageName.
    missingId: {
      id = R.id.actionCaptionName;
      TextView actionCaptionName = ViewBindings.findChildViewById(rootView, id);
      if (actionCaptionName == null) {
        break missingId;
      }

      id = R.id.actionImageName;
      TextView actionImageName = ViewBindings.findChildViewById(rootView, id);
      if (actionImageName == null) {
        break missingId;
      }

      id = R.id.in_picture_image;
      PhotoView inPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (inPictureImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception below.
      ConstraintLayout inPictureLayout = (ConstraintLayout) rootView;

      return new DetailExpandableImageBinding((ConstraintLayout) rootView, actionCaptionName,
          actionImageName, inPictureImage, inPictureLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
