/*
 * Holds typed references to the views of the fragment_action_detail layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and hands the root
 * to bind, or from bind directly on an already inflated view. bind looks up each required child by
 * ID and calls the private constructor only after every lookup succeeds, so each public field is
 * non-null once an instance exists. A layout lacking any expected ID makes bind throw instead of
 * returning a partial binding, and getRoot returns the same root view the lookups ran against.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 */
public final class FragmentActionDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is the same object as mainLinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionDetailActionToolBtn;

  @NonNull
  public final LinearLayout actionDetailBottomNav;

  @NonNull
  public final ImageButton actionDetailCompleteActionBtn;

  @NonNull
  public final FrameLayout actionDetailCompleteActionLayout;

  @NonNull
  public final TextView actionDetailCompleteText;

  @NonNull
  public final ImageButton actionDetailNextBtn;

  @NonNull
  public final ImageButton actionDetailPreviousBtn;

  @NonNull
  public final ImageView actionDetailRetryQuizImg;

  @NonNull
  public final LinearLayout actionDetailRetryQuizLayout;

  @NonNull
  public final LinearLayout detailTopLayout;

  @NonNull
  public final FrameLayout greyLayout;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutProtip;

  @NonNull
  public final FrameLayout layoutTitleAction;

  @NonNull
  public final TextView lbAction;

  @NonNull
  public final View lbGreyBarBetweenActionAndProtip;

  @NonNull
  public final TextView lbProtip;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final ImageView lbTitleBackground;

  @NonNull
  public final TextView lbTitleMilestone;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final NestedScrollView scrollWrap;

  /**
   * Private so that bind is the only way in, which keeps the rule that no field is null.
   */
  private FragmentActionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionDetailActionToolBtn, @NonNull LinearLayout actionDetailBottomNav,
      @NonNull ImageButton actionDetailCompleteActionBtn,
      @NonNull FrameLayout actionDetailCompleteActionLayout,
      @NonNull TextView actionDetailCompleteText, @NonNull ImageButton actionDetailNextBtn,
      @NonNull ImageButton actionDetailPreviousBtn, @NonNull ImageView actionDetailRetryQuizImg,
      @NonNull LinearLayout actionDetailRetryQuizLayout, @NonNull LinearLayout detailTopLayout,
      @NonNull FrameLayout greyLayout, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutProtip, @NonNull FrameLayout layoutTitleAction,
      @NonNull TextView lbAction, @NonNull View lbGreyBarBetweenActionAndProtip,
      @NonNull TextView lbProtip, @NonNull TextView lbTitle, @NonNull ImageView lbTitleBackground,
      @NonNull TextView lbTitleMilestone, @NonNull LinearLayout mainLinearLayout,
      @NonNull NestedScrollView scrollWrap) {
    this.rootView = rootView;
    this.actionDetailActionToolBtn = actionDetailActionToolBtn;
    this.actionDetailBottomNav = actionDetailBottomNav;
    this.actionDetailCompleteActionBtn = actionDetailCompleteActionBtn;
    this.actionDetailCompleteActionLayout = actionDetailCompleteActionLayout;
    this.actionDetailCompleteText = actionDetailCompleteText;
    this.actionDetailNextBtn = actionDetailNextBtn;
    this.actionDetailPreviousBtn = actionDetailPreviousBtn;
    this.actionDetailRetryQuizImg = actionDetailRetryQuizImg;
    this.actionDetailRetryQuizLayout = actionDetailRetryQuizLayout;
    this.detailTopLayout = detailTopLayout;
    this.greyLayout = greyLayout;
    this.layoutAction = layoutAction;
    this.layoutProtip = layoutProtip;
    this.layoutTitleAction = layoutTitleAction;
    this.lbAction = lbAction;
    this.lbGreyBarBetweenActionAndProtip = lbGreyBarBetweenActionAndProtip;
    this.lbProtip = lbProtip;
    this.lbTitle = lbTitle;
    this.lbTitleBackground = lbTitleBackground;
    this.lbTitleMilestone = lbTitleMilestone;
    this.mainLinearLayout = mainLinearLayout;
    this.scrollWrap = scrollWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is not in any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, not the
    // parent, which bind needs; the parent is still passed so the root's layout params are built
    // for it. Adding the view by hand afterwards gives the same attach result, but only with a
    // non-null parent when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_action_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionDetailBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so when one fails the break leaves id naming the
    // missing view for the error below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; code after the
    // block is reached only when a required view is missing.
    missingId: {
      id = R.id.action_detail_action_tool_btn;
      // The result type is taken from the variable it is assigned to, so a view with this ID but a
      // different class fails with a ClassCastException rather than the missing-view error.
      ImageButton actionDetailActionToolBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailActionToolBtn == null) {
        break missingId;
      }

      id = R.id.action_detail_bottom_nav;
      LinearLayout actionDetailBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailBottomNav == null) {
        break missingId;
      }

      id = R.id.action_detail_complete_action_btn;
      ImageButton actionDetailCompleteActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailCompleteActionBtn == null) {
        break missingId;
      }

      id = R.id.action_detail_complete_action_layout;
      FrameLayout actionDetailCompleteActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailCompleteActionLayout == null) {
        break missingId;
      }

      id = R.id.action_detail_complete_text;
      TextView actionDetailCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailCompleteText == null) {
        break missingId;
      }

      id = R.id.action_detail_next_btn;
      ImageButton actionDetailNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailNextBtn == null) {
        break missingId;
      }

      id = R.id.action_detail_previous_btn;
      ImageButton actionDetailPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailPreviousBtn == null) {
        break missingId;
      }

      id = R.id.action_detail_retry_quiz_img;
      ImageView actionDetailRetryQuizImg = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailRetryQuizImg == null) {
        break missingId;
      }

      id = R.id.action_detail_retry_quiz_layout;
      LinearLayout actionDetailRetryQuizLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailRetryQuizLayout == null) {
        break missingId;
      }

      id = R.id.detail_top_layout;
      LinearLayout detailTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTopLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so with several IDs absent the
      // error names only the earliest one in this sequence.
      id = R.id.greyLayout;
      FrameLayout greyLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyLayout == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutProtip;
      LinearLayout layoutProtip = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtip == null) {
        break missingId;
      }

      id = R.id.layoutTitleAction;
      FrameLayout layoutTitleAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAction == null) {
        break missingId;
      }

      id = R.id.lbAction;
      TextView lbAction = ViewBindings.findChildViewById(rootView, id);
      if (lbAction == null) {
        break missingId;
      }

      id = R.id.lbGreyBarBetweenActionAndProtip;
      View lbGreyBarBetweenActionAndProtip = ViewBindings.findChildViewById(rootView, id);
      if (lbGreyBarBetweenActionAndProtip == null) {
        break missingId;
      }

      id = R.id.lbProtip;
      TextView lbProtip = ViewBindings.findChildViewById(rootView, id);
      if (lbProtip == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.lbTitleBackground;
      ImageView lbTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (lbTitleBackground == null) {
        break missingId;
      }

      id = R.id.lbTitle_milestone;
      TextView lbTitleMilestone = ViewBindings.findChildViewById(rootView, id);
      if (lbTitleMilestone == null) {
        break missingId;
      }

      // A direct cast rather than a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before scrollWrap is checked.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.scrollWrap;
      NestedScrollView scrollWrap = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrap == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null, so every argument satisfies the
      // constructor's non-null parameters.
      return new FragmentActionDetailBinding((LinearLayout) rootView, actionDetailActionToolBtn,
          actionDetailBottomNav, actionDetailCompleteActionBtn, actionDetailCompleteActionLayout,
          actionDetailCompleteText, actionDetailNextBtn, actionDetailPreviousBtn,
          actionDetailRetryQuizImg, actionDetailRetryQuizLayout, detailTopLayout, greyLayout,
          layoutAction, layoutProtip, layoutTitleAction, lbAction, lbGreyBarBetweenActionAndProtip,
          lbProtip, lbTitle, lbTitleBackground, lbTitleMilestone, mainLinearLayout, scrollWrap);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example a missing
    // scroll view leaves id as R.id.scrollWrap and the message ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding at all; the exception carries the readable name so the missing
    // view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
