/*
 * Binds the item_resource_to_lesson layout, a LinearLayout root with three required TextViews.
 * inflate builds the view tree and hands it to bind, and bind fetches each text view by id in a
 * fixed order. It stops at the first one that is absent and throws with that view's resource name.
 * itemLinkLayout and rootView refer to the same root object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemResourceToLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast instead of an id lookup.
   */
  @NonNull
  public final LinearLayout itemLinkLayout;

  @NonNull
  public final TextView txtActionName;

  @NonNull
  public final TextView txtActionPackName;

  @NonNull
  public final TextView txtItemCount;

  private ItemResourceToLessonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLinkLayout, @NonNull TextView txtActionName,
      @NonNull TextView txtActionPackName, @NonNull TextView txtItemCount) {
    this.rootView = rootView;
    this.itemLinkLayout = itemLinkLayout;
    this.txtActionName = txtActionName;
    this.txtActionPackName = txtActionPackName;
    this.txtItemCount = txtItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceToLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceToLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resource_to_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceToLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      LinearLayout itemLinkLayout = (LinearLayout) rootView;

      // Lookups run in this order, so if both txtActionName and txtItemCount are absent, the error
      // names txtActionName.
      id = R.id.txtActionName;
      TextView txtActionName = ViewBindings.findChildViewById(rootView, id);
      if (txtActionName == null) {
        break missingId;
      }

      id = R.id.txtActionPackName;
      TextView txtActionPackName = ViewBindings.findChildViewById(rootView, id);
      if (txtActionPackName == null) {
        break missingId;
      }

      id = R.id.txtItemCount;
      TextView txtItemCount = ViewBindings.findChildViewById(rootView, id);
      if (txtItemCount == null) {
        break missingId;
      }

      return new ItemResourceToLessonBinding((LinearLayout) rootView, itemLinkLayout, txtActionName,
          txtActionPackName, txtItemCount);
    }
    // id still holds the lookup that failed, so the message carries that view's full resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
