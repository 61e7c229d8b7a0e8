/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * doing their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required child by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. Each call to inflate or bind builds a new instance that only holds
 * view references and shares no state. The root view is exposed twice: through getRoot and through
 * eventDetailTopRelativeLayout.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.ExpandedGridView;

/**
 * Every public field is final and set once by the private constructor, so a binding cannot be
 * pointed at other views after bind returns.
 */
public final class FragmentEventAgendaExtentionBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ScrollView because bind casts the root to that class before
   * it builds the instance.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is not a child lookup: bind passes the cast root here as well, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ScrollView eventDetailTopRelativeLayout;

  /**
   * Looked up first in bind, so if several ids are absent the error message names this one.
   */
  @NonNull
  public final ExpandedGridView eventDetailsList;

  @NonNull
  public final ImageView imgAgendaType;

  @NonNull
  public final LinearLayout layoutEventDate;

  @NonNull
  public final LinearLayout layoutEventRegDueDate;

  @NonNull
  public final LinearLayout layoutEventSeatLimit;

  @NonNull
  public final LinearLayout layoutEventTitle;

  @NonNull
  public final LinearLayout layoutEventVenue;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView txtEventCoordinator;

  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventDetail;

  @NonNull
  public final TextView txtEventDetailTitle;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtEventRegistSeatLimit;

  @NonNull
  public final TextView txtEventRegistrDueDate;

  @NonNull
  public final TextView txtEventVenue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentEventAgendaExtentionBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView eventDetailTopRelativeLayout, @NonNull ExpandedGridView eventDetailsList,
      @NonNull ImageView imgAgendaType, @NonNull LinearLayout layoutEventDate,
      @NonNull LinearLayout layoutEventRegDueDate, @NonNull LinearLayout layoutEventSeatLimit,
      @NonNull LinearLayout layoutEventTitle, @NonNull LinearLayout layoutEventVenue,
      @NonNull ProgressBar progressbar, @NonNull TextView txtEventCoordinator,
      @NonNull TextView txtEventDate, @NonNull TextView txtEventDetail,
      @NonNull TextView txtEventDetailTitle, @NonNull TextView txtEventName,
      @NonNull TextView txtEventRegistSeatLimit, @NonNull TextView txtEventRegistrDueDate,
      @NonNull TextView txtEventVenue) {
    this.rootView = rootView;
    this.eventDetailTopRelativeLayout = eventDetailTopRelativeLayout;
    this.eventDetailsList = eventDetailsList;
    this.imgAgendaType = imgAgendaType;
    this.layoutEventDate = layoutEventDate;
    this.layoutEventRegDueDate = layoutEventRegDueDate;
    this.layoutEventSeatLimit = layoutEventSeatLimit;
    this.layoutEventTitle = layoutEventTitle;
    this.layoutEventVenue = layoutEventVenue;
    this.progressbar = progressbar;
    this.txtEventCoordinator = txtEventCoordinator;
    this.txtEventDate = txtEventDate;
    this.txtEventDetail = txtEventDetail;
    this.txtEventDetailTitle = txtEventDetailTitle;
    this.txtEventName = txtEventName;
    this.txtEventRegistSeatLimit = txtEventRegistSeatLimit;
    this.txtEventRegistrDueDate = txtEventRegistrDueDate;
    this.txtEventVenue = txtEventVenue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventAgendaExtentionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout params are built for the root and the root stays detached;
    // the caller has to add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventAgendaExtentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent, while the parent still supplies layout params; attaching is then done by
    // hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_event_agenda_extention, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventAgendaExtentionBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ScrollView throws
      // ClassCastException here, before any child is checked.
      ScrollView eventDetailTopRelativeLayout = (ScrollView) rootView;

      id = R.id.eventDetailsList;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has this id, which sends control to the error path below.
      ExpandedGridView eventDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsList == null) {
        break missingId;
      }

      id = R.id.imgAgendaType;
      ImageView imgAgendaType = ViewBindings.findChildViewById(rootView, id);
      if (imgAgendaType == null) {
        break missingId;
      }

      id = R.id.layoutEventDate;
      LinearLayout layoutEventDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventDate == null) {
        break missingId;
      }

      id = R.id.layoutEventRegDueDate;
      LinearLayout layoutEventRegDueDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventRegDueDate == null) {
        break missingId;
      }

      id = R.id.layoutEventSeatLimit;
      LinearLayout layoutEventSeatLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventSeatLimit == null) {
        break missingId;
      }

      id = R.id.layoutEventTitle;
      LinearLayout layoutEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventTitle == null) {
        break missingId;
      }

      id = R.id.layoutEventVenue;
      LinearLayout layoutEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventVenue == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.txtEventCoordinator;
      TextView txtEventCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (txtEventCoordinator == null) {
        break missingId;
      }

      id = R.id.txtEventDate;
      TextView txtEventDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txtEventDetail;
      TextView txtEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDetail == null) {
        break missingId;
      }

      id = R.id.txtEventDetailTitle;
      TextView txtEventDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDetailTitle == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      TextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtEventRegistSeatLimit;
      TextView txtEventRegistSeatLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtEventRegistSeatLimit == null) {
        break missingId;
      }

      id = R.id.txtEventRegistrDueDate;
      TextView txtEventRegistrDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventRegistrDueDate == null) {
        break missingId;
      }

      id = R.id.txtEventVenue;
      TextView txtEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (txtEventVenue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; rootView fills both the private root
      // field and eventDetailTopRelativeLayout.
      return new FragmentEventAgendaExtentionBinding((ScrollView) rootView,
          eventDetailTopRelativeLayout, eventDetailsList, imgAgendaType, layoutEventDate,
          layoutEventRegDueDate, layoutEventSeatLimit, layoutEventTitle, layoutEventVenue,
          progressbar, txtEventCoordinator, txtEventDate, txtEventDetail, txtEventDetailTitle,
          txtEventName, txtEventRegistSeatLimit, txtEventRegistrDueDate, txtEventVenue);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/txtEventVenue, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A view missing from the layout fails here at bind time rather than later, when the null
    // field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
