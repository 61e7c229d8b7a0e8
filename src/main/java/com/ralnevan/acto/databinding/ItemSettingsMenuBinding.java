/*
 * Binds item_settings_menu, a LinearLayout root with one required TextView. itemMenuLayout is the
 * root itself. bind looks up txtMenuName and either returns a binding or throws with its resource
 * name.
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

public final class ItemSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout; no separate child view backs it.
   */
  @NonNull
  public final LinearLayout itemMenuLayout;

  @NonNull
  public final TextView txtMenuName;

  private ItemSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMenuLayout, @NonNull TextView txtMenuName) {
    this.rootView = rootView;
    this.itemMenuLayout = itemMenuLayout;
    this.txtMenuName = txtMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have nothing to resolve against and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // A cast, not a lookup, so it cannot send control to the missing-view error.
      LinearLayout itemMenuLayout = (LinearLayout) rootView;

      id = R.id.txtMenuName;
      TextView txtMenuName = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuName == null) {
        break missingId;
      }

      return new ItemSettingsMenuBinding((LinearLayout) rootView, itemMenuLayout, txtMenuName);
    }
    // Only txtMenuName can break out, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
