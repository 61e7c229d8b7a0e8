/*
 * Binds the popupwindow layout, a LinearLayout root that must contain the ListView actionListView.
 * inflate builds the tree and forwards its root to bind. bind performs a single lookup and returns
 * a new instance, or throws NullPointerException naming the missing ID. The instance holds final
 * references to the root and the list.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class PopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView actionListView;

  private PopupwindowBinding(@NonNull LinearLayout rootView, @NonNull ListView actionListView) {
    this.rootView = rootView;
    this.actionListView = actionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root itself. addView runs only when attachToParent is true,
    // and the same root is then handed to bind.
    View root = inflater.inflate(R.layout.popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowBinding bind(@NonNull View rootView) {
    // With just one required child, a plain null check replaces the labelled block.
    int id = R.id.actionListView;
    ListView actionListView = ViewBindings.findChildViewById(rootView, id);
    if (actionListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a LinearLayout; any other root type fails here with
    // ClassCastException.
    return new PopupwindowBinding((LinearLayout) rootView, actionListView);
  }
}
