/*
 * Binds the item_detail_url layout to a menu image, a caption text view and the root LinearLayout.
 * inflate builds the tree and passes its root to bind. bind checks both children and then
 * constructs the binding.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemDetailUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUrlMenu;

  @NonNull
  public final TextView inUrlCaption;

  /**
   * Same object as rootView, since bind assigns both from the root it receives.
   */
  @NonNull
  public final LinearLayout inUrlLayout;

  private ItemDetailUrlBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUrlMenu,
      @NonNull TextView inUrlCaption, @NonNull LinearLayout inUrlLayout) {
    this.rootView = rootView;
    this.imgUrlMenu = imgUrlMenu;
    this.inUrlCaption = inUrlCaption;
    this.inUrlLayout = inUrlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned value is the layout's root; attachment, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it naming the missing view for the error
    // below.
    missingId: {
      id = R.id.imgUrlMenu;
      ImageView imgUrlMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgUrlMenu == null) {
        break missingId;
      }

      id = R.id.in_url_caption;
      TextView inUrlCaption = ViewBindings.findChildViewById(rootView, id);
      if (inUrlCaption == null) {
        break missingId;
      }

      // The root cast directly, because child searches never return the root; a root of another
      // type throws ClassCastException.
      LinearLayout inUrlLayout = (LinearLayout) rootView;

      return new ItemDetailUrlBinding((LinearLayout) rootView, imgUrlMenu, inUrlCaption,
          inUrlLayout);
    }
    // Example: with in_url_caption absent, the imgUrlMenu check passes and id is
    // R.id.in_url_caption, reported as package:id/in_url_caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
