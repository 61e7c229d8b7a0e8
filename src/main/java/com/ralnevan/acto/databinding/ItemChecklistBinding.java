/*
 * Binds the item_checklist layout: a LinearLayout root holding a CheckBox and a TextView label.
 * The root is also exposed as itemToday, so bind looks up only the checkbox and label and throws
 * NullPointerException naming the first ID it cannot find.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkItem;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout itemToday;

  @NonNull
  public final TextView lbItem;

  private ItemChecklistBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkItem,
      @NonNull LinearLayout itemToday, @NonNull TextView lbItem) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.itemToday = itemToday;
    this.lbItem = lbItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chkItem;
      CheckBox chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      // Taken from the root by cast; this step cannot fail, so id still holds R.id.chkItem until
      // the next assignment.
      LinearLayout itemToday = (LinearLayout) rootView;

      id = R.id.lbItem;
      TextView lbItem = ViewBindings.findChildViewById(rootView, id);
      if (lbItem == null) {
        break missingId;
      }

      // rootView is passed twice in effect: as the root and, through itemToday, as the item
      // container.
      return new ItemChecklistBinding((LinearLayout) rootView, chkItem, itemToday, lbItem);
    }
    // A rootView that is not a ViewGroup makes every lookup return null, so the first lookup fails
    // and the message names chkItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
