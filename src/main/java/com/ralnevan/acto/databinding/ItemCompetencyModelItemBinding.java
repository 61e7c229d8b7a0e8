/*
 * Binds the item_competency_model_item layout, a LinearLayout holding a checkbox and a radio
 * button, to typed fields. inflate creates the tree and calls bind, which finds the two buttons by
 * id and reuses the root as the third field. A missing button stops bind with an exception naming
 * its id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemCompetencyModelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btnMultiChoice;

  @NonNull
  public final RadioButton btnSingleChoice;

  /**
   * Set to the root itself rather than a child, so it refers to the same LinearLayout as getRoot.
   */
  @NonNull
  public final LinearLayout layoutCompetencyItem;

  private ItemCompetencyModelItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox btnMultiChoice, @NonNull RadioButton btnSingleChoice,
      @NonNull LinearLayout layoutCompetencyItem) {
    this.rootView = rootView;
    this.btnMultiChoice = btnMultiChoice;
    this.btnSingleChoice = btnSingleChoice;
    this.layoutCompetencyItem = layoutCompetencyItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetencyModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetencyModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attachment is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_competency_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetencyModelItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnMultiChoice;
      CheckBox btnMultiChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiChoice == null) {
        break missingId;
      }

      id = R.id.btnSingleChoice;
      RadioButton btnSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleChoice == null) {
        break missingId;
      }

      // Reusing the root involves no id lookup, so it cannot trigger the missing-view path. A root
      // of another type throws ClassCastException instead.
      LinearLayout layoutCompetencyItem = (LinearLayout) rootView;

      return new ItemCompetencyModelItemBinding((LinearLayout) rootView, btnMultiChoice,
          btnSingleChoice, layoutCompetencyItem);
    }
    // Only the two button ids can reach this point, and id names whichever of them was checked
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
