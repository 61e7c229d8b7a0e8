/*
 * Binds the item_myevent layout, whose root is a CardView, to typed fields for a button, an image
 * and three text views. Inflation always ends in bind, which resolves the children in order and
 * builds the instance only when all of them are present. A missing id is turned into its resource
 * name and reported in a NullPointerException.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Instances exist only through bind, so every field has passed the null checks.
 */
public final class ItemMyeventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * This holds the root card itself, not a child, so changes to it affect the whole item returned
   * by getRoot.
   */
  @NonNull
  public final CardView eventItemLayout;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView virtualEventEnabled;

  private ItemMyeventBinding(@NonNull CardView rootView, @NonNull Button btnRegister,
      @NonNull CardView eventItemLayout, @NonNull ImageView imgEvent,
      @NonNull TextView txtEventDate, @NonNull TextView txtEventName,
      @NonNull TextView virtualEventEnabled) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.eventItemLayout = eventItemLayout;
    this.imgEvent = imgEvent;
    this.txtEventDate = txtEventDate;
    this.txtEventName = txtEventName;
    this.virtualEventEnabled = virtualEventEnabled;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyeventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false keeps the parent's layout params on the card
    // without adding it yet.
    View root = inflater.inflate(R.layout.item_myevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyeventBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the labelled block with id already set. The code after the block
    // can therefore report the exact view that was not found.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only at descendants, so it is
      // cast. A root of any other type raises ClassCastException.
      CardView eventItemLayout = (CardView) rootView;

      id = R.id.imgEvent;
      ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.txtEventDate;
      TextView txtEventDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      TextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.virtual_event_enabled;
      TextView virtualEventEnabled = ViewBindings.findChildViewById(rootView, id);
      if (virtualEventEnabled == null) {
        break missingId;
      }

      return new ItemMyeventBinding((CardView) rootView, btnRegister, eventItemLayout, imgEvent,
          txtEventDate, txtEventName, virtualEventEnabled);
    }
    // Any path that reaches here came through a break; a complete lookup returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
