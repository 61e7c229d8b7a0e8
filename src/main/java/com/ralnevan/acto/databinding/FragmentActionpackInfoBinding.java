/*
 * Connects the views of the fragment_actionpack_info layout to typed final fields, so callers can
 * reach them without their own id lookups. A binding is built in a fixed order: inflate builds the
 * view tree, bind finds each required child by id, and the private constructor stores the results.
 * bind creates the object only after every lookup succeeds, and otherwise throws with the name of
 * the first id that is missing. The top-level LinearLayout is stored twice, as the private root
 * returned by getRoot and as the public LinearLayout1 field. Three of the tab views are found by
 * framework ids instead of the app's own ids.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.AspectImageView;

/**
 * Holds one final reference per required view of the layout. Only bind calls the constructor, and
 * only after every lookup has returned a non-null view, so no field of a built instance is null.
 */
public final class FragmentActionpackInfoBinding implements ViewBinding {
  /**
   * The inflated top-level view returned by getRoot; it is the same object as LinearLayout1.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout GUL;

  @NonNull
  public final LinearLayout GUR;

  /**
   * Not looked up by id: bind fills this field by casting the root itself, so it always aliases
   * rootView.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ImageView acitonPackDetailBookmarked;

  @NonNull
  public final LinearLayout acitonPackDetailBookmarkedBtm;

  @NonNull
  public final LinearLayout actionDetailLayout;

  /**
   * This field's type is a custom view class from the app's util package. The layout must declare
   * that exact class, or a subclass of it, or the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AspectImageView actionpackDetailThumbnail;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fiamActionDoneToday;

  @NonNull
  public final TextView fiamActions;

  @NonNull
  public final TextView fiamAvgQuizGrade;

  @NonNull
  public final TextView fiamCompletionDate;

  @NonNull
  public final TextView fiamCurrentAction;

  @NonNull
  public final TextView fiamCurrentMilestone;

  @NonNull
  public final TextView fiamDueDate;

  @NonNull
  public final TextView fiamFeedbacksSubmitted;

  @NonNull
  public final TextView fiamMilestones;

  @NonNull
  public final TextView fiamOverallProgress;

  @NonNull
  public final TextView fiamStartDate;

  @NonNull
  public final TextView fiamStatus;

  @NonNull
  public final TextView fmaCategory;

  @NonNull
  public final TextView fmaCreated;

  @NonNull
  public final TextView fmaCreatedBy;

  @NonNull
  public final TextView fmaDescription;

  @NonNull
  public final TextView fmaLastUpdate;

  @NonNull
  public final TextView fmaVersion;

  @NonNull
  public final TextView numActions;

  @NonNull
  public final TextView numActionsDay;

  @NonNull
  public final TextView numMilestones;

  @NonNull
  public final LinearLayout pauseButton;

  @NonNull
  public final ImageView pauseIamge;

  @NonNull
  public final TextView pauseText;

  @NonNull
  public final LinearLayout restartButton;

  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final LinearLayout tab2;

  /**
   * tabcontent, tabhost and tabs use the android.R.id ids because TabHost expects its TabWidget
   * under android.R.id.tabs and its content FrameLayout under android.R.id.tabcontent. Renaming
   * these ids in the layout would break both the lookups here and the TabHost setup.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ProgressBar thumbnailProgressBar;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and many share the type TextView, so swapping two of them in the bind
   * call still compiles but binds the wrong views. The argument order must stay in step with the
   * call at the end of bind.
   */
  private FragmentActionpackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout GUL,
      @NonNull LinearLayout GUR,
      @NonNull LinearLayout LinearLayout1,
      @NonNull ImageView acitonPackDetailBookmarked,
      @NonNull LinearLayout acitonPackDetailBookmarkedBtm,
      @NonNull LinearLayout actionDetailLayout,
      @NonNull AspectImageView actionpackDetailThumbnail,
      @NonNull TextView duration,
      @NonNull TextView fiamActionDoneToday,
      @NonNull TextView fiamActions,
      @NonNull TextView fiamAvgQuizGrade,
      @NonNull TextView fiamCompletionDate,
      @NonNull TextView fiamCurrentAction,
      @NonNull TextView fiamCurrentMilestone,
      @NonNull TextView fiamDueDate,
      @NonNull TextView fiamFeedbacksSubmitted,
      @NonNull TextView fiamMilestones,
      @NonNull TextView fiamOverallProgress,
      @NonNull TextView fiamStartDate,
      @NonNull TextView fiamStatus,
      @NonNull TextView fmaCategory,
      @NonNull TextView fmaCreated,
      @NonNull TextView fmaCreatedBy,
      @NonNull TextView fmaDescription,
      @NonNull TextView fmaLastUpdate,
      @NonNull TextView fmaVersion,
      @NonNull TextView numActions,
      @NonNull TextView numActionsDay,
      @NonNull TextView numMilestones,
      @NonNull LinearLayout pauseButton,
      @NonNull ImageView pauseIamge,
      @NonNull TextView pauseText,
      @NonNull LinearLayout restartButton,
      @NonNull LinearLayout tab1,
      @NonNull LinearLayout tab2,
      @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost,
      @NonNull TabWidget tabs,
      @NonNull ProgressBar thumbnailProgressBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.GUL = GUL;
    this.GUR = GUR;
    this.LinearLayout1 = LinearLayout1;
    this.acitonPackDetailBookmarked = acitonPackDetailBookmarked;
    this.acitonPackDetailBookmarkedBtm = acitonPackDetailBookmarkedBtm;
    this.actionDetailLayout = actionDetailLayout;
    this.actionpackDetailThumbnail = actionpackDetailThumbnail;
    this.duration = duration;
    this.fiamActionDoneToday = fiamActionDoneToday;
    this.fiamActions = fiamActions;
    this.fiamAvgQuizGrade = fiamAvgQuizGrade;
    this.fiamCompletionDate = fiamCompletionDate;
    this.fiamCurrentAction = fiamCurrentAction;
    this.fiamCurrentMilestone = fiamCurrentMilestone;
    this.fiamDueDate = fiamDueDate;
    this.fiamFeedbacksSubmitted = fiamFeedbacksSubmitted;
    this.fiamMilestones = fiamMilestones;
    this.fiamOverallProgress = fiamOverallProgress;
    this.fiamStartDate = fiamStartDate;
    this.fiamStatus = fiamStatus;
    this.fmaCategory = fmaCategory;
    this.fmaCreated = fmaCreated;
    this.fmaCreatedBy = fmaCreatedBy;
    this.fmaDescription = fmaDescription;
    this.fmaLastUpdate = fmaLastUpdate;
    this.fmaVersion = fmaVersion;
    this.numActions = numActions;
    this.numActionsDay = numActionsDay;
    this.numMilestones = numMilestones;
    this.pauseButton = pauseButton;
    this.pauseIamge = pauseIamge;
    this.pauseText = pauseText;
    this.restartButton = restartButton;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.thumbnailProgressBar = thumbnailProgressBar;
    this.title = title;
  }

  /**
   * Returns the same LinearLayout that is exposed as LinearLayout1.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params, so the
   * layout_ attributes on the root element are not applied until the caller attaches the view
   * somewhere.
   */
  @NonNull
  public static FragmentActionpackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionpackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachment is always false here. That way inflate returns the layout's own root rather than
    // the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_actionpack_info, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a LinearLayout holding
   * every required id. A missing id throws NullPointerException, and a view of the wrong class
   * throws ClassCastException at its typed assignment.
   */
  @NonNull
  public static FragmentActionpackInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so at a break id holds the view that failed. The order
    // of the steps decides which id is reported when several are missing, and only that first one
    // is named.
    missingId: {
      id = R.id.GUL;
      LinearLayout GUL = ViewBindings.findChildViewById(rootView, id);
      if (GUL == null) {
        break missingId;
      }

      id = R.id.GUR;
      LinearLayout GUR = ViewBindings.findChildViewById(rootView, id);
      if (GUR == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never trigger the missing-view
      // exception. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      id = R.id.aciton_pack_detail_bookmarked;
      ImageView acitonPackDetailBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (acitonPackDetailBookmarked == null) {
        break missingId;
      }

      id = R.id.aciton_pack_detail_bookmarked_btm;
      LinearLayout acitonPackDetailBookmarkedBtm = ViewBindings.findChildViewById(rootView, id);
      if (acitonPackDetailBookmarkedBtm == null) {
        break missingId;
      }

      id = R.id.actionDetailLayout;
      LinearLayout actionDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailLayout == null) {
        break missingId;
      }

      id = R.id.actionpack_detail_thumbnail;
      AspectImageView actionpackDetailThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (actionpackDetailThumbnail == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fiam_action_done_today;
      TextView fiamActionDoneToday = ViewBindings.findChildViewById(rootView, id);
      if (fiamActionDoneToday == null) {
        break missingId;
      }

      id = R.id.fiam_actions;
      TextView fiamActions = ViewBindings.findChildViewById(rootView, id);
      if (fiamActions == null) {
        break missingId;
      }

      id = R.id.fiam_avg_quiz_grade;
      TextView fiamAvgQuizGrade = ViewBindings.findChildViewById(rootView, id);
      if (fiamAvgQuizGrade == null) {
        break missingId;
      }

      id = R.id.fiam_completion_date;
      TextView fiamCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (fiamCompletionDate == null) {
        break missingId;
      }

      id = R.id.fiam_current_action;
      TextView fiamCurrentAction = ViewBindings.findChildViewById(rootView, id);
      if (fiamCurrentAction == null) {
        break missingId;
      }

      id = R.id.fiam_current_milestone;
      TextView fiamCurrentMilestone = ViewBindings.findChildViewById(rootView, id);
      if (fiamCurrentMilestone == null) {
        break missingId;
      }

      id = R.id.fiam_due_date;
      TextView fiamDueDate = ViewBindings.findChildViewById(rootView, id);
      if (fiamDueDate == null) {
        break missingId;
      }

      id = R.id.fiam_feedbacks_submitted;
      TextView fiamFeedbacksSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (fiamFeedbacksSubmitted == null) {
        break missingId;
      }

      id = R.id.fiam_milestones;
      TextView fiamMilestones = ViewBindings.findChildViewById(rootView, id);
      if (fiamMilestones == null) {
        break missingId;
      }

      id = R.id.fiam_overall_progress;
      TextView fiamOverallProgress = ViewBindings.findChildViewById(rootView, id);
      if (fiamOverallProgress == null) {
        break missingId;
      }

      id = R.id.fiam_start_date;
      TextView fiamStartDate = ViewBindings.findChildViewById(rootView, id);
      if (fiamStartDate == null) {
        break missingId;
      }

      id = R.id.fiam_status;
      TextView fiamStatus = ViewBindings.findChildViewById(rootView, id);
      if (fiamStatus == null) {
        break missingId;
      }

      id = R.id.fma_category;
      TextView fmaCategory = ViewBindings.findChildViewById(rootView, id);
      if (fmaCategory == null) {
        break missingId;
      }

      id = R.id.fma_created;
      TextView fmaCreated = ViewBindings.findChildViewById(rootView, id);
      if (fmaCreated == null) {
        break missingId;
      }

      id = R.id.fma_created_by;
      TextView fmaCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (fmaCreatedBy == null) {
        break missingId;
      }

      id = R.id.fma_description;
      TextView fmaDescription = ViewBindings.findChildViewById(rootView, id);
      if (fmaDescription == null) {
        break missingId;
      }

      id = R.id.fma_last_update;
      TextView fmaLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fmaLastUpdate == null) {
        break missingId;
      }

      id = R.id.fma_version;
      TextView fmaVersion = ViewBindings.findChildViewById(rootView, id);
      if (fmaVersion == null) {
        break missingId;
      }

      id = R.id.numActions;
      TextView numActions = ViewBindings.findChildViewById(rootView, id);
      if (numActions == null) {
        break missingId;
      }

      id = R.id.numActionsDay;
      TextView numActionsDay = ViewBindings.findChildViewById(rootView, id);
      if (numActionsDay == null) {
        break missingId;
      }

      id = R.id.numMilestones;
      TextView numMilestones = ViewBindings.findChildViewById(rootView, id);
      if (numMilestones == null) {
        break missingId;
      }

      id = R.id.pause_button;
      LinearLayout pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.pause_iamge;
      ImageView pauseIamge = ViewBindings.findChildViewById(rootView, id);
      if (pauseIamge == null) {
        break missingId;
      }

      id = R.id.pause_text;
      TextView pauseText = ViewBindings.findChildViewById(rootView, id);
      if (pauseText == null) {
        break missingId;
      }

      id = R.id.restart_button;
      LinearLayout restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.tab1;
      LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      LinearLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // Framework ids, not app ids, are used for the three TabHost parts.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.thumbnail_ProgressBar;
      ProgressBar thumbnailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailProgressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // LinearLayout1 is passed twice: first as the private rootView, then as the public field of
      // the same name.
      return new FragmentActionpackInfoBinding(LinearLayout1, GUL, GUR, LinearLayout1,
          acitonPackDetailBookmarked, acitonPackDetailBookmarkedBtm, actionDetailLayout,
          actionpackDetailThumbnail,
          duration, fiamActionDoneToday, fiamActions, fiamAvgQuizGrade, fiamCompletionDate,
          fiamCurrentAction, fiamCurrentMilestone, fiamDueDate, fiamFeedbacksSubmitted,
          fiamMilestones, fiamOverallProgress, fiamStartDate, fiamStatus, fmaCategory, fmaCreated,
          fmaCreatedBy, fmaDescription, fmaLastUpdate, fmaVersion, numActions, numActionsDay,
          numMilestones, pauseButton, pauseIamge, pauseText, restartButton, tab1, tab2, tabcontent,
          tabhost, tabs, thumbnailProgressBar, title);
    }
    // Worked case: if fiam_due_date is absent, every earlier check passes, id was last set to
    // R.id.fiam_due_date, and getResourceName turns it into a full name of the form
    // package:id/fiam_due_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a plain NullPointerException, so callers that catch it cannot
    // tell it apart from other null errors by type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
