/*
 * Binds the item_custom_home_screen layout, rooted at a CardView, to a button container, a menu
 * label and the card itself. inflate creates the tree and passes it to bind. bind looks up the two
 * children in order and throws with the resource name of the first one missing, so a returned
 * binding has both set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemCustomHomeScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout layoutButtons;

  /**
   * Assigned the root card itself, so it is the same object that getRoot returns.
   */
  @Nullable
  public final CardView layoutCustomItem;

  @NonNull
  public final TextView txtMenuName;

  private ItemCustomHomeScreenBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout layoutButtons, @Nullable CardView layoutCustomItem,
      @NonNull TextView txtMenuName) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.layoutCustomItem = layoutCustomItem;
    this.txtMenuName = txtMenuName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attachment, if requested, happens through addView
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomHomeScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      ConstraintLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The cast runs before txtMenuName is checked, so a root that is not a CardView throws
      // ClassCastException even when txtMenuName is also missing.
      CardView layoutCustomItem = (CardView) rootView;

      id = R.id.txtMenuName;
      TextView txtMenuName = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuName == null) {
        break missingId;
      }

      return new ItemCustomHomeScreenBinding((CardView) rootView, layoutButtons, layoutCustomItem,
          txtMenuName);
    }
    // id is layoutButtons' or txtMenuName's id, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
