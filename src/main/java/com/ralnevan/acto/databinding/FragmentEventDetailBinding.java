/*
 * Gives typed, final references to the views of the fragment_event_detail layout. The one-argument
 * inflate calls the three-argument one. That one inflates the layout, adds it to the parent only
 * when asked and passes it to bind, and bind also accepts a view inflated elsewhere. bind finds
 * each required child by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Only when all are present does it call the private constructor. The root must be
 * a RelativeLayout, because bind casts it and stores it both as the root and as scrollLayout.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.ExpandedGridView;

/**
 * One instance holds the bound views of one inflated layout, and no field changes after
 * construction because every field is final.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it, and scrollLayout holds the
   * very same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnJoinVirtualEvent;

  @NonNull
  public final Button btnNext;

  /**
   * Declared as ScrollView, so bind throws a ClassCastException if the view under this id in the
   * layout is of another type.
   */
  @NonNull
  public final ScrollView eventDetailTopRelativeLayout;

  @NonNull
  public final ExpandedGridView eventDetailsList;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final ImageView imgFirstCicle;

  @NonNull
  public final ImageView imgSecondCicle;

  @NonNull
  public final ImageView imgThirdCicle;

  @NonNull
  public final LinearLayout layoutEventDetailBottom;

  @NonNull
  public final LinearLayout layoutEventDetailTop;

  @NonNull
  public final LinearLayout layoutEventEndDate;

  @NonNull
  public final LinearLayout layoutEventRegDueDate;

  @NonNull
  public final LinearLayout layoutEventSeatLimit;

  @NonNull
  public final LinearLayout layoutEventStartDate;

  @NonNull
  public final LinearLayout layoutEventVenue;

  @NonNull
  public final LinearLayout layoutVirtualEvent;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout scrollLayout;

  @NonNull
  public final TextView txtEventCoordinator;

  @NonNull
  public final TextView txtEventDetail;

  @NonNull
  public final TextView txtEventDetailTitle;

  @NonNull
  public final TextView txtEventEndDate;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtEventRegistSeatLimit;

  @NonNull
  public final TextView txtEventRegistrDueDate;

  @NonNull
  public final TextView txtEventStartDate;

  @NonNull
  public final TextView txtEventVenue;

  @NonNull
  public final TextView txtVirtualEventIsLive;

  /**
   * Found under the id virtual_event_enabled; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView virtualEventEnabled;

  /**
   * Only bind calls this, after every lookup succeeded, so each field receives a non-null view;
   * the constructor itself does no checks and only stores the references.
   */
  private FragmentEventDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnJoinVirtualEvent, @NonNull Button btnNext,
      @NonNull ScrollView eventDetailTopRelativeLayout, @NonNull ExpandedGridView eventDetailsList,
      @NonNull ImageView imgEvent, @NonNull ImageView imgFirstCicle,
      @NonNull ImageView imgSecondCicle, @NonNull ImageView imgThirdCicle,
      @NonNull LinearLayout layoutEventDetailBottom, @NonNull LinearLayout layoutEventDetailTop,
      @NonNull LinearLayout layoutEventEndDate, @NonNull LinearLayout layoutEventRegDueDate,
      @NonNull LinearLayout layoutEventSeatLimit, @NonNull LinearLayout layoutEventStartDate,
      @NonNull LinearLayout layoutEventVenue, @NonNull LinearLayout layoutVirtualEvent,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout scrollLayout,
      @NonNull TextView txtEventCoordinator, @NonNull TextView txtEventDetail,
      @NonNull TextView txtEventDetailTitle, @NonNull TextView txtEventEndDate,
      @NonNull TextView txtEventName, @NonNull TextView txtEventRegistSeatLimit,
      @NonNull TextView txtEventRegistrDueDate, @NonNull TextView txtEventStartDate,
      @NonNull TextView txtEventVenue, @NonNull TextView txtVirtualEventIsLive,
      @NonNull TextView virtualEventEnabled) {
    this.rootView = rootView;
    this.btnJoinVirtualEvent = btnJoinVirtualEvent;
    this.btnNext = btnNext;
    this.eventDetailTopRelativeLayout = eventDetailTopRelativeLayout;
    this.eventDetailsList = eventDetailsList;
    this.imgEvent = imgEvent;
    this.imgFirstCicle = imgFirstCicle;
    this.imgSecondCicle = imgSecondCicle;
    this.imgThirdCicle = imgThirdCicle;
    this.layoutEventDetailBottom = layoutEventDetailBottom;
    this.layoutEventDetailTop = layoutEventDetailTop;
    this.layoutEventEndDate = layoutEventEndDate;
    this.layoutEventRegDueDate = layoutEventRegDueDate;
    this.layoutEventSeatLimit = layoutEventSeatLimit;
    this.layoutEventStartDate = layoutEventStartDate;
    this.layoutEventVenue = layoutEventVenue;
    this.layoutVirtualEvent = layoutVirtualEvent;
    this.progressbar = progressbar;
    this.scrollLayout = scrollLayout;
    this.txtEventCoordinator = txtEventCoordinator;
    this.txtEventDetail = txtEventDetail;
    this.txtEventDetailTitle = txtEventDetailTitle;
    this.txtEventEndDate = txtEventEndDate;
    this.txtEventName = txtEventName;
    this.txtEventRegistSeatLimit = txtEventRegistSeatLimit;
    this.txtEventRegistrDueDate = txtEventRegistrDueDate;
    this.txtEventStartDate = txtEventStartDate;
    this.txtEventVenue = txtEventVenue;
    this.txtVirtualEventIsLive = txtVirtualEventIsLive;
    this.virtualEventEnabled = virtualEventEnabled;
  }

  /**
   * Returns the same RelativeLayout object as scrollLayout; when the binding was inflated without
   * attaching, this is the view the caller must add to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout params from the layout are not resolved
   * against any parent and nothing is attached; the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or parent.addView throws a
   * NullPointerException; with a parent and false, the parent only supplies layout params.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of the parent, which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached, because the add happens
    // first.
    return bind(root);
  }

  /**
   * Lookups run in the order below, so when several views are missing the error names the first in
   * that order; for example, with both btnNext and imgEvent absent it names btnNext's resource.
   */
  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // id is set before every lookup so that, on a break, it holds exactly the id that failed.
      id = R.id.btnJoinVirtualEvent;
      Button btnJoinVirtualEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinVirtualEvent == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.eventDetailTopRelativeLayout;
      ScrollView eventDetailTopRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTopRelativeLayout == null) {
        break missingId;
      }

      id = R.id.eventDetailsList;
      ExpandedGridView eventDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsList == null) {
        break missingId;
      }

      id = R.id.imgEvent;
      ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.imgFirstCicle;
      ImageView imgFirstCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstCicle == null) {
        break missingId;
      }

      id = R.id.imgSecondCicle;
      ImageView imgSecondCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondCicle == null) {
        break missingId;
      }

      id = R.id.imgThirdCicle;
      ImageView imgThirdCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdCicle == null) {
        break missingId;
      }

      id = R.id.layoutEventDetailBottom;
      LinearLayout layoutEventDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventDetailBottom == null) {
        break missingId;
      }

      id = R.id.layoutEventDetailTop;
      LinearLayout layoutEventDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventDetailTop == null) {
        break missingId;
      }

      id = R.id.layoutEventEndDate;
      LinearLayout layoutEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventEndDate == null) {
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

      id = R.id.layoutEventStartDate;
      LinearLayout layoutEventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventStartDate == null) {
        break missingId;
      }

      id = R.id.layoutEventVenue;
      LinearLayout layoutEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventVenue == null) {
        break missingId;
      }

      id = R.id.layoutVirtualEvent;
      LinearLayout layoutVirtualEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutVirtualEvent == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, but only after the sixteen earlier lookups all succeeded.
      RelativeLayout scrollLayout = (RelativeLayout) rootView;

      id = R.id.txtEventCoordinator;
      TextView txtEventCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (txtEventCoordinator == null) {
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

      id = R.id.txtEventEndDate;
      TextView txtEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventEndDate == null) {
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

      id = R.id.txtEventStartDate;
      TextView txtEventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventStartDate == null) {
        break missingId;
      }

      id = R.id.txtEventVenue;
      TextView txtEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (txtEventVenue == null) {
        break missingId;
      }

      id = R.id.txtVirtualEventIsLive;
      TextView txtVirtualEventIsLive = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualEventIsLive == null) {
        break missingId;
      }

      id = R.id.virtual_event_enabled;
      TextView virtualEventEnabled = ViewBindings.findChildViewById(rootView, id);
      if (virtualEventEnabled == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and scrollLayout end up as
      // one object and getRoot() == scrollLayout holds.
      return new FragmentEventDetailBinding((RelativeLayout) rootView, btnJoinVirtualEvent, btnNext,
          eventDetailTopRelativeLayout, eventDetailsList, imgEvent, imgFirstCicle, imgSecondCicle,
          imgThirdCicle, layoutEventDetailBottom, layoutEventDetailTop, layoutEventEndDate,
          layoutEventRegDueDate, layoutEventSeatLimit, layoutEventStartDate, layoutEventVenue,
          layoutVirtualEvent, progressbar, scrollLayout, txtEventCoordinator, txtEventDetail,
          txtEventDetailTitle, txtEventEndDate, txtEventName, txtEventRegistSeatLimit,
          txtEventRegistrDueDate, txtEventStartDate, txtEventVenue, txtVirtualEventIsLive,
          virtualEventEnabled);
    }
    // getResourceName turns the numeric id into its package:type/name text so the message is
    // readable; it throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here reports a layout that lacks a required view, naming the id so
    // the failure surfaces at binding time rather than at a later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
