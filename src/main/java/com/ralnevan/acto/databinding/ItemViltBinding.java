/*
 * Binds the item_vilt layout, whose root is a CardView, to a button, an image and five text views
 * found under it. inflate builds the view tree, then bind runs. bind first takes the root itself
 * as inPictureLayout. It then resolves the seven children by id in order and throws with the
 * resource name of the first one not found.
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

@SuppressWarnings("UnusedDeclaration")
public final class ItemViltBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView. bind fills it by casting the root, not by looking up a child, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final CardView inPictureLayout;

  @NonNull
  public final Button viltButtonJoin;

  @NonNull
  public final TextView viltDate;

  @NonNull
  public final ImageView viltImg;

  @NonNull
  public final TextView viltName;

  @NonNull
  public final TextView viltSpeakers;

  @NonNull
  public final TextView viltTime;

  @NonNull
  public final TextView viltTimeRemaining;

  private ItemViltBinding(@NonNull CardView rootView, @NonNull CardView inPictureLayout,
      @NonNull Button viltButtonJoin, @NonNull TextView viltDate, @NonNull ImageView viltImg,
      @NonNull TextView viltName, @NonNull TextView viltSpeakers, @NonNull TextView viltTime,
      @NonNull TextView viltTimeRemaining) {
    this.rootView = rootView;
    this.inPictureLayout = inPictureLayout;
    this.viltButtonJoin = viltButtonJoin;
    this.viltDate = viltDate;
    this.viltImg = viltImg;
    this.viltName = viltName;
    this.viltSpeakers = viltSpeakers;
    this.viltTime = viltTime;
    this.viltTimeRemaining = viltTimeRemaining;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViltBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Set before any lookup and never null-checked, because the root is always present. A root
      // that is not a CardView throws ClassCastException here, before any child is searched.
      CardView inPictureLayout = (CardView) rootView;

      // Each lookup from here on can fail. For example, if vilt_img is absent, the break leaves id
      // at R.id.vilt_img, and vilt_name, vilt_speakers and both time views are never searched.
      id = R.id.vilt_button_join;
      Button viltButtonJoin = ViewBindings.findChildViewById(rootView, id);
      if (viltButtonJoin == null) {
        break missingId;
      }

      id = R.id.vilt_date;
      TextView viltDate = ViewBindings.findChildViewById(rootView, id);
      if (viltDate == null) {
        break missingId;
      }

      id = R.id.vilt_img;
      ImageView viltImg = ViewBindings.findChildViewById(rootView, id);
      if (viltImg == null) {
        break missingId;
      }

      id = R.id.vilt_name;
      TextView viltName = ViewBindings.findChildViewById(rootView, id);
      if (viltName == null) {
        break missingId;
      }

      id = R.id.vilt_speakers;
      TextView viltSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (viltSpeakers == null) {
        break missingId;
      }

      id = R.id.vilt_time;
      TextView viltTime = ViewBindings.findChildViewById(rootView, id);
      if (viltTime == null) {
        break missingId;
      }

      id = R.id.vilt_time_remaining;
      TextView viltTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (viltTimeRemaining == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both CardView arguments are the same
      // instance.
      return new ItemViltBinding((CardView) rootView, inPictureLayout, viltButtonJoin, viltDate,
          viltImg, viltName, viltSpeakers, viltTime, viltTimeRemaining);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
