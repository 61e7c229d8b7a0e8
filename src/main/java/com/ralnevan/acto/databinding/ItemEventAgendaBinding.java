/*
 * Binds the item_event_agenda layout's views to typed, final fields: two images, an inner
 * LinearLayout, a progress bar, a frame and three text views. The inflate overloads create the
 * tree and pass its root to bind. bind searches the root's children for all eight IDs in a fixed
 * order. It constructs the binding only if every search succeeds and otherwise throws, naming the
 * first view that is absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemEventAgendaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAgendaAdding;

  @NonNull
  public final ImageView imgEventAgendaTopic;

  /**
   * Unlike the root-aliasing fields in similar bindings, this one is found by a child search, so
   * it is a view below the root and not the root itself.
   */
  @NonNull
  public final LinearLayout layoutAgendaItem;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout topframelayout;

  @NonNull
  public final TextView txtAgendaDate;

  @NonNull
  public final TextView txtAgendaName;

  @NonNull
  public final TextView txtStartAndEndTime;

  private ItemEventAgendaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAgendaAdding,
      @NonNull ImageView imgEventAgendaTopic, @NonNull LinearLayout layoutAgendaItem,
      @NonNull ProgressBar progressbar, @NonNull FrameLayout topframelayout,
      @NonNull TextView txtAgendaDate, @NonNull TextView txtAgendaName,
      @NonNull TextView txtStartAndEndTime) {
    this.rootView = rootView;
    this.imgAgendaAdding = imgAgendaAdding;
    this.imgEventAgendaTopic = imgEventAgendaTopic;
    this.layoutAgendaItem = layoutAgendaItem;
    this.progressbar = progressbar;
    this.topframelayout = topframelayout;
    this.txtAgendaDate = txtAgendaDate;
    this.txtAgendaName = txtAgendaName;
    this.txtStartAndEndTime = txtStartAndEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root and not the parent; any
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_event_agenda, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventAgendaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so breaking out of this block on a null result leaves id
    // naming the missing view.
    missingId: {
      id = R.id.imgAgendaAdding;
      ImageView imgAgendaAdding = ViewBindings.findChildViewById(rootView, id);
      if (imgAgendaAdding == null) {
        break missingId;
      }

      id = R.id.imgEventAgendaTopic;
      ImageView imgEventAgendaTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgEventAgendaTopic == null) {
        break missingId;
      }

      id = R.id.layoutAgendaItem;
      LinearLayout layoutAgendaItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgendaItem == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.topframelayout;
      FrameLayout topframelayout = ViewBindings.findChildViewById(rootView, id);
      if (topframelayout == null) {
        break missingId;
      }

      id = R.id.txtAgendaDate;
      TextView txtAgendaDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAgendaDate == null) {
        break missingId;
      }

      id = R.id.txtAgendaName;
      TextView txtAgendaName = ViewBindings.findChildViewById(rootView, id);
      if (txtAgendaName == null) {
        break missingId;
      }

      // Last lookup; a missing view earlier in the list is reported instead, and this one is not
      // searched for.
      id = R.id.txtStartAndEndTime;
      TextView txtStartAndEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartAndEndTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups, so a root of another
      // type throws ClassCastException only when every child was found.
      return new ItemEventAgendaBinding((LinearLayout) rootView, imgAgendaAdding,
          imgEventAgendaTopic, layoutAgendaItem, progressbar, topframelayout, txtAgendaDate,
          txtAgendaName, txtStartAndEndTime);
    }
    // Example: if txtAgendaDate is missing, the first five checks pass, id is R.id.txtAgendaDate,
    // and the message ends with package:id/txtAgendaDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
