/*
 * Binds the views of the item_myactionpack_searchh layout to typed fields, so callers can reach
 * every child without their own lookups. Both inflate overloads produce a root view and hand it to
 * bind. bind finds each required child by id, stops at the first one that is absent, and otherwise
 * passes all views to the private constructor. The resulting object holds only final references
 * set once, and getRoot returns the same root that bind received.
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

/**
 * Every public field is non-null once an instance exists, because bind throws before the
 * constructor is reached if any lookup fails.
 */
public final class ItemMyactionpackSearchhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderActionPackTide;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout frontLayout;

  @NonNull
  public final ImageView imgActionPack;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it;
   * this field and getRoot hand out one view.
   */
  @NonNull
  public final LinearLayout itemActionPack;

  @NonNull
  public final LinearLayout myActionPackBody;

  @NonNull
  public final TextView myActionPackDueBy;

  @NonNull
  public final TextView myActionPackDueByTitle;

  @NonNull
  public final LinearLayout myActionPackImage;

  @NonNull
  public final LinearLayout myActionPackTide;

  @NonNull
  public final TextView titleActionPack;

  @NonNull
  public final TextView txtPersentageCompleted;

  private ItemMyactionpackSearchhBinding(@NonNull LinearLayout rootView,
      @NonNull View borderActionPackTide, @NonNull TextView categoryName,
      @NonNull LinearLayout frontLayout, @NonNull ImageView imgActionPack,
      @NonNull LinearLayout itemActionPack, @NonNull LinearLayout myActionPackBody,
      @NonNull TextView myActionPackDueBy, @NonNull TextView myActionPackDueByTitle,
      @NonNull LinearLayout myActionPackImage, @NonNull LinearLayout myActionPackTide,
      @NonNull TextView titleActionPack, @NonNull TextView txtPersentageCompleted) {
    this.rootView = rootView;
    this.borderActionPackTide = borderActionPackTide;
    this.categoryName = categoryName;
    this.frontLayout = frontLayout;
    this.imgActionPack = imgActionPack;
    this.itemActionPack = itemActionPack;
    this.myActionPackBody = myActionPackBody;
    this.myActionPackDueBy = myActionPackDueBy;
    this.myActionPackDueByTitle = myActionPackDueByTitle;
    this.myActionPackImage = myActionPackImage;
    this.myActionPackTide = myActionPackTide;
    this.titleActionPack = titleActionPack;
    this.txtPersentageCompleted = txtPersentageCompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyactionpackSearchhBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyactionpackSearchhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand. This lets parent
    // supply layout params for the root while inflate still returns the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_myactionpack_searchh, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyactionpackSearchhBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // The checks run in this fixed order and stop at the first null. If several ids are absent,
    // only the earliest is named in the exception; for example, border_action_pack_tide is
    // reported before category_name.
    missingId: {
      id = R.id.border_action_pack_tide;
      View borderActionPackTide = ViewBindings.findChildViewById(rootView, id);
      if (borderActionPackTide == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.frontLayout;
      LinearLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.imgActionPack;
      ImageView imgActionPack = ViewBindings.findChildViewById(rootView, id);
      if (imgActionPack == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast. A layout
      // whose root is not a LinearLayout fails here with ClassCastException.
      LinearLayout itemActionPack = (LinearLayout) rootView;

      id = R.id.my_action_pack_body;
      LinearLayout myActionPackBody = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackBody == null) {
        break missingId;
      }

      id = R.id.my_action_pack_due_by;
      TextView myActionPackDueBy = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackDueBy == null) {
        break missingId;
      }

      id = R.id.my_action_pack_due_by_title;
      TextView myActionPackDueByTitle = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackDueByTitle == null) {
        break missingId;
      }

      id = R.id.my_action_pack_image;
      LinearLayout myActionPackImage = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackImage == null) {
        break missingId;
      }

      id = R.id.my_action_pack_tide;
      LinearLayout myActionPackTide = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackTide == null) {
        break missingId;
      }

      id = R.id.titleActionPack;
      TextView titleActionPack = ViewBindings.findChildViewById(rootView, id);
      if (titleActionPack == null) {
        break missingId;
      }

      id = R.id.txtPersentageCompleted;
      TextView txtPersentageCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtPersentageCompleted == null) {
        break missingId;
      }

      // The root is cast again, to fill both rootView and itemActionPack with the same view.
      return new ItemMyactionpackSearchhBinding((LinearLayout) rootView, borderActionPackTide,
          categoryName, frontLayout, imgActionPack, itemActionPack, myActionPackBody,
          myActionPackDueBy, myActionPackDueByTitle, myActionPackImage, myActionPackTide,
          titleActionPack, txtPersentageCompleted);
    }
    // This line is reached only through a break, with id still holding the lookup that returned
    // null. getResourceName turns that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
