/*
 * Exposes the item_coaching_liderbaord_likes layout, a LinearLayout root with the single TextView
 * txtUserLikeName, through a holder that inflate builds by way of bind.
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

public final class ItemCoachingLiderbaordLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtUserLikeName;

  private ItemCoachingLiderbaordLikesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtUserLikeName) {
    this.rootView = rootView;
    this.txtUserLikeName = txtUserLikeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoachingLiderbaordLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachingLiderbaordLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, a given parent only supplies layout params. With attachToParent
    // true, the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coaching_liderbaord_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachingLiderbaordLikesBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // If the lookup fails, the labeled break skips the return and id still holds the
    // txtUserLikeName ID for the message.
    missingId: {
      id = R.id.txtUserLikeName;
      TextView txtUserLikeName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserLikeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ItemCoachingLiderbaordLikesBinding((LinearLayout) rootView, txtUserLikeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
