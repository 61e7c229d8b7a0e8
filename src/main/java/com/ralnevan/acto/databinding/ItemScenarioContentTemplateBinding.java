/*
 * Binds item_scenario_content_template, a ConstraintLayout root holding a thumbnail ImageView and
 * a name TextView. inflate creates the tree and passes it to bind, which fetches both children by
 * id. It returns a binding only when both are found and otherwise throws with the missing view's
 * resource name.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemScenarioContentTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor from a successful lookup, so it is never null on a built binding.
   */
  @NonNull
  public final ImageView imgThumbnailScenarioContentTemplate;

  @NonNull
  public final TextView txtScenarioAttachmentName;

  private ItemScenarioContentTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgThumbnailScenarioContentTemplate,
      @NonNull TextView txtScenarioAttachmentName) {
    this.rootView = rootView;
    this.imgThumbnailScenarioContentTemplate = imgThumbnailScenarioContentTemplate;
    this.txtScenarioAttachmentName = txtScenarioAttachmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioContentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioContentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view is done separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_scenario_content_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioContentTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // First required child; if it is absent, id keeps this value and the throw below names it.
      id = R.id.imgThumbnailScenarioContentTemplate;
      ImageView imgThumbnailScenarioContentTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnailScenarioContentTemplate == null) {
        break missingId;
      }

      id = R.id.txtScenarioAttachmentName;
      TextView txtScenarioAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (txtScenarioAttachmentName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemScenarioContentTemplateBinding((ConstraintLayout) rootView,
          imgThumbnailScenarioContentTemplate, txtScenarioAttachmentName);
    }
    // The id that caused the break is turned into its resource name, so the message reads like
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
