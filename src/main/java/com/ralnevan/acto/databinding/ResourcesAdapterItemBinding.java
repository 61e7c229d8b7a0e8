/*
 * Binds one resources_adapter_item layout, a LinearLayout root with nine typed view fields.
 * inflate builds the tree and passes the root to bind. bind looks up eight children by ID in a
 * fixed order and returns an instance only when all of them are found. The ninth, inItemLayout, is
 * not looked up but taken from the root, so it and getRoot return the same view. Every field is
 * final and set once in the private constructor, so each instance is tied to the single item view
 * it was bound to.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ResourcesAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView inItemImage;

  /**
   * Refers to the root view itself, not to a separate child; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout inItemLayout;

  @NonNull
  public final TextView itemActionPackName;

  @NonNull
  public final LinearLayout itemBody;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView itemLessonName;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout itemTitles;

  /**
   * Typed as a plain View, so any view class under R.id.view_actionpackname_bottom satisfies the
   * lookup.
   */
  @NonNull
  public final View viewActionpacknameBottom;

  /**
   * Private, so the only way to create an instance is through bind. It takes the root followed by
   * the nine views in the order bind resolves them.
   */
  private ResourcesAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMenu,
      @NonNull ImageView inItemImage, @NonNull LinearLayout inItemLayout,
      @NonNull TextView itemActionPackName, @NonNull LinearLayout itemBody,
      @NonNull RelativeLayout itemLayout, @NonNull TextView itemLessonName,
      @NonNull TextView itemName, @NonNull LinearLayout itemTitles,
      @NonNull View viewActionpacknameBottom) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.inItemImage = inItemImage;
    this.inItemLayout = inItemLayout;
    this.itemActionPackName = itemActionPackName;
    this.itemBody = itemBody;
    this.itemLayout = itemLayout;
    this.itemLessonName = itemLessonName;
    this.itemName = itemName;
    this.itemTitles = itemTitles;
    this.viewActionpacknameBottom = viewActionpacknameBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourcesAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attaching; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourcesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. addView attaches it afterwards when attachToParent is true, so
    // bind always receives the same root.
    View root = inflater.inflate(R.layout.resources_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourcesAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imgMenu, in_item_image, item_action_pack_name, item_body,
    // item_layout, itemLessonName, itemName, item_titles, view_actionpackname_bottom. For example,
    // if item_body is missing, the first three succeed, the break skips the remaining four, and id
    // still names item_body.
    missingId: {
      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.in_item_image;
      ImageView inItemImage = ViewBindings.findChildViewById(rootView, id);
      if (inItemImage == null) {
        break missingId;
      }

      // No lookup and no null check are made here, so id keeps the previous ID. If the root is not
      // a LinearLayout, this cast fails before the later lookups run.
      LinearLayout inItemLayout = (LinearLayout) rootView;

      id = R.id.item_action_pack_name;
      TextView itemActionPackName = ViewBindings.findChildViewById(rootView, id);
      if (itemActionPackName == null) {
        break missingId;
      }

      id = R.id.item_body;
      LinearLayout itemBody = ViewBindings.findChildViewById(rootView, id);
      if (itemBody == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemLessonName;
      TextView itemLessonName = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonName == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_titles;
      LinearLayout itemTitles = ViewBindings.findChildViewById(rootView, id);
      if (itemTitles == null) {
        break missingId;
      }

      id = R.id.view_actionpackname_bottom;
      View viewActionpacknameBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewActionpacknameBottom == null) {
        break missingId;
      }

      // The root is cast again here and passed both as the root and, through inItemLayout, as a
      // field.
      return new ResourcesAdapterItemBinding((LinearLayout) rootView, imgMenu, inItemImage,
          inItemLayout, itemActionPackName, itemBody, itemLayout, itemLessonName, itemName,
          itemTitles, viewActionpacknameBottom);
    }
    // Turns the failing ID into its resource name for the message and throws NullPointerException,
    // so no partly filled instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
