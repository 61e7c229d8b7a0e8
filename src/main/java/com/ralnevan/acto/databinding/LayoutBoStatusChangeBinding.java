/*
 * Binds the layout_bo_status_change layout to typed fields: a FrameLayout root holding joining and
 * leaving images, their prompts and a waiting image. inflate builds the tree and calls bind. bind
 * resolves the five children by id in a fixed order. The first one not found stops the search, and
 * its resource name goes into a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

@SuppressWarnings("UnusedDeclaration")
public final class LayoutBoStatusChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView joiningImage;

  @NonNull
  public final ImageView leavingImage;

  @NonNull
  public final TextView txtJoiningPrompt;

  @NonNull
  public final TextView txtLeavingPrompt;

  /**
   * Typed as a plain ImageView; bind only resolves it and starts no animation.
   */
  @NonNull
  public final ImageView waitingAnimation;

  private LayoutBoStatusChangeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView joiningImage, @NonNull ImageView leavingImage,
      @NonNull TextView txtJoiningPrompt, @NonNull TextView txtLeavingPrompt,
      @NonNull ImageView waitingAnimation) {
    this.rootView = rootView;
    this.joiningImage = joiningImage;
    this.leavingImage = leavingImage;
    this.txtJoiningPrompt = txtJoiningPrompt;
    this.txtLeavingPrompt = txtLeavingPrompt;
    this.waitingAnimation = waitingAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The root is added to it afterwards if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bo_status_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoStatusChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Both images are resolved before the prompts, so a layout missing both joiningImage and
    // txtLeavingPrompt reports joiningImage.
    missingId: {
      id = R.id.joiningImage;
      ImageView joiningImage = ViewBindings.findChildViewById(rootView, id);
      if (joiningImage == null) {
        break missingId;
      }

      id = R.id.leavingImage;
      ImageView leavingImage = ViewBindings.findChildViewById(rootView, id);
      if (leavingImage == null) {
        break missingId;
      }

      id = R.id.txtJoiningPrompt;
      TextView txtJoiningPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtJoiningPrompt == null) {
        break missingId;
      }

      id = R.id.txtLeavingPrompt;
      TextView txtLeavingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtLeavingPrompt == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all five views were found, so every field of
      // the binding is non-null.
      id = R.id.waitingAnimation;
      ImageView waitingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (waitingAnimation == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root class.
      return new LayoutBoStatusChangeBinding((FrameLayout) rootView, joiningImage, leavingImage,
          txtJoiningPrompt, txtLeavingPrompt, waitingAnimation);
    }
    // id holds the failed lookup's id here. Each assignment comes before its lookup, and the block
    // is left right after a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
