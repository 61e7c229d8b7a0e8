/*
 * Gives typed access to the views of the item_event_presentation layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the layout and hand its root to bind, which
 * finds four children by ID and throws on the first one absent. bind also accepts a view inflated
 * elsewhere.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemEventPresentationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; inPictureLayout holds the same object, while eventAttachmentLayout
   * is a separate descendant ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout eventAttachmentLayout;

  @NonNull
  public final ImageView imgAttachmentIcon;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ConstraintLayout inPictureLayout;

  @NonNull
  public final TextView txtAttachmentName;

  private ItemEventPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventAttachmentLayout, @NonNull ImageView imgAttachmentIcon,
      @NonNull ImageView imgMenu, @NonNull ConstraintLayout inPictureLayout,
      @NonNull TextView txtAttachmentName) {
    this.rootView = rootView;
    this.eventAttachmentLayout = eventAttachmentLayout;
    this.imgAttachmentIcon = imgAttachmentIcon;
    this.imgMenu = imgMenu;
    this.inPictureLayout = inPictureLayout;
    this.txtAttachmentName = txtAttachmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root. addView attaches it when asked and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_event_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventPresentationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eventAttachmentLayout;
      // findChildViewById is generic, so the assignment casts to ConstraintLayout; a view with
      // this ID but another class would throw ClassCastException here.
      ConstraintLayout eventAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.imgAttachmentIcon;
      ImageView imgAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      // Not looked up: the root cast to ConstraintLayout fills this field, so it equals getRoot(),
      // and a root of any other type fails the cast.
      ConstraintLayout inPictureLayout = (ConstraintLayout) rootView;

      id = R.id.txtAttachmentName;
      TextView txtAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentName == null) {
        break missingId;
      }

      return new ItemEventPresentationBinding((ConstraintLayout) rootView, eventAttachmentLayout,
          imgAttachmentIcon, imgMenu, inPictureLayout, txtAttachmentName);
    }
    // Reached only by a break, so id is the ID of the lookup that returned null, for example
    // txtAttachmentName when that is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
