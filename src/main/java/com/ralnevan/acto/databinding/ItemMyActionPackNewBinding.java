/*
 * Holds typed references to the views of the item_my_action_pack_new layout, whose root is a
 * CardView. inflate builds the layout and passes it to bind. bind looks up thirteen child views by
 * id, fills inPictureLayout from the root itself, and only then constructs the holder. rootView
 * and inPictureLayout therefore refer to the same CardView. A required view that cannot be found
 * ends binding with a NullPointerException naming its id. myActionPackPercentage is a
 * CircleProgressView from the at.grabner.circleprogress library, so that view must be of that
 * class in the layout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.ralnevan.acto.R;

public final class ItemMyActionPackNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View borderActionPackBottom;

  @NonNull
  public final LinearLayout frontLayout;

  @NonNull
  public final ImageView imgActionPack;

  @NonNull
  public final ConstraintLayout imgLayout;

  /**
   * Not looked up by id. bind sets it to the root view cast to CardView, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final CardView inPictureLayout;

  @NonNull
  public final ImageView myActionPackBookmarked;

  @NonNull
  public final TextView myActionPackContinue;

  @NonNull
  public final TextView myActionPackCurrentActionName;

  @NonNull
  public final TextView myActionPackCurrentActionNameTitle;

  @NonNull
  public final TextView myActionPackDueBy;

  @NonNull
  public final TextView myActionPackDueByTitle;

  @NonNull
  public final ImageView myActionPackNewAp;

  @NonNull
  public final CircleProgressView myActionPackPercentage;

  @NonNull
  public final TextView titleActionPack;

  private ItemMyActionPackNewBinding(@NonNull CardView rootView,
      @NonNull View borderActionPackBottom, @NonNull LinearLayout frontLayout,
      @NonNull ImageView imgActionPack, @NonNull ConstraintLayout imgLayout,
      @NonNull CardView inPictureLayout, @NonNull ImageView myActionPackBookmarked,
      @NonNull TextView myActionPackContinue, @NonNull TextView myActionPackCurrentActionName,
      @NonNull TextView myActionPackCurrentActionNameTitle, @NonNull TextView myActionPackDueBy,
      @NonNull TextView myActionPackDueByTitle, @NonNull ImageView myActionPackNewAp,
      @NonNull CircleProgressView myActionPackPercentage, @NonNull TextView titleActionPack) {
    this.rootView = rootView;
    this.borderActionPackBottom = borderActionPackBottom;
    this.frontLayout = frontLayout;
    this.imgActionPack = imgActionPack;
    this.imgLayout = imgLayout;
    this.inPictureLayout = inPictureLayout;
    this.myActionPackBookmarked = myActionPackBookmarked;
    this.myActionPackContinue = myActionPackContinue;
    this.myActionPackCurrentActionName = myActionPackCurrentActionName;
    this.myActionPackCurrentActionNameTitle = myActionPackCurrentActionNameTitle;
    this.myActionPackDueBy = myActionPackDueBy;
    this.myActionPackDueByTitle = myActionPackDueByTitle;
    this.myActionPackNewAp = myActionPackNewAp;
    this.myActionPackPercentage = myActionPackPercentage;
    this.titleActionPack = titleActionPack;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyActionPackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyActionPackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately so that root
    // remains the inflated CardView.
    View root = inflater.inflate(R.layout.item_my_action_pack_new, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyActionPackNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order, and the first one that fails is the one reported. For
    // example, if frontLayout and titleActionPack are both absent, the error names frontLayout.
    missingId: {
      id = R.id.border_action_pack_bottom;
      View borderActionPackBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderActionPackBottom == null) {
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

      id = R.id.imgLayout;
      ConstraintLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up. This also sets no
      // id, meaning a failure in the later lookups still reports the correct id. A root that is
      // not a CardView throws ClassCastException here.
      CardView inPictureLayout = (CardView) rootView;

      id = R.id.my_action_pack_bookmarked;
      ImageView myActionPackBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackBookmarked == null) {
        break missingId;
      }

      id = R.id.my_action_pack_continue;
      TextView myActionPackContinue = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackContinue == null) {
        break missingId;
      }

      id = R.id.my_action_pack_current_action_name;
      TextView myActionPackCurrentActionName = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackCurrentActionName == null) {
        break missingId;
      }

      id = R.id.my_action_pack_current_action_name_title;
      TextView myActionPackCurrentActionNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackCurrentActionNameTitle == null) {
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

      id = R.id.my_action_pack_new_ap;
      ImageView myActionPackNewAp = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackNewAp == null) {
        break missingId;
      }

      id = R.id.my_action_pack_percentage;
      // The view under this id must be a CircleProgressView or a subclass; otherwise the
      // assignment throws ClassCastException.
      CircleProgressView myActionPackPercentage = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackPercentage == null) {
        break missingId;
      }

      id = R.id.titleActionPack;
      TextView titleActionPack = ViewBindings.findChildViewById(rootView, id);
      if (titleActionPack == null) {
        break missingId;
      }

      // The same CardView is passed as both the root and inPictureLayout.
      return new ItemMyActionPackNewBinding(inPictureLayout, borderActionPackBottom, frontLayout,
          imgActionPack, imgLayout, inPictureLayout, myActionPackBookmarked, myActionPackContinue,
          myActionPackCurrentActionName, myActionPackCurrentActionNameTitle, myActionPackDueBy,
          myActionPackDueByTitle, myActionPackNewAp, myActionPackPercentage, titleActionPack);
    }
    // Reached only through a break, so id holds the failing lookup. For example, if everything up
    // to my_action_pack_due_by_title is found but my_action_pack_new_ap is not, the message names
    // my_action_pack_new_ap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
