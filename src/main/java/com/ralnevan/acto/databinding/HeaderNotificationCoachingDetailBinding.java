/*
 * Binds the views of the header_notification_coaching_detail layout, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads create the tree and hand it to bind.
 * bind finds each required child by ID, in a fixed order, before building the instance. One child,
 * nd_attachment, is wrapped in a NotificationModalBinding, so its inner views are reached through
 * that nested binding rather than through this class. If any lookup comes back null, bind throws
 * and reports the ID of the first missing view; otherwise every field is non-null.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class HeaderNotificationCoachingDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so binding a view of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachedImageHeader;

  @NonNull
  public final Barrier barrierCoachingAttachment;

  @NonNull
  public final TextView imgPdf;

  /**
   * A nested binding rather than a raw view. bind passes the found nd_attachment view to
   * NotificationModalBinding.bind and stores the result here.
   */
  @NonNull
  public final NotificationModalBinding ndAttachment;

  @NonNull
  public final View ndBorder;

  @NonNull
  public final TextView notificationDetailDate;

  @NonNull
  public final TextView notificationDetailDueDate;

  @NonNull
  public final TextView notificationDetailFrom;

  @NonNull
  public final TextView notificationDetailMentors;

  @NonNull
  public final TextView notificationDetailScenarioDesc;

  @NonNull
  public final TextView notificationDetailScenarioName;

  @NonNull
  public final TextView notificationDetailScenarioText;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final LinearLayout statusesInnerLayout;

  @NonNull
  public final ConstraintLayout statusesLayout;

  @NonNull
  public final TextView txtAssignedUsers;

  @NonNull
  public final TextView txtObjective;

  /**
   * Private, so the only route to an instance is bind, which checks each child first.
   */
  private HeaderNotificationCoachingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachedImageHeader, @NonNull Barrier barrierCoachingAttachment,
      @NonNull TextView imgPdf, @NonNull NotificationModalBinding ndAttachment,
      @NonNull View ndBorder, @NonNull TextView notificationDetailDate,
      @NonNull TextView notificationDetailDueDate, @NonNull TextView notificationDetailFrom,
      @NonNull TextView notificationDetailMentors, @NonNull TextView notificationDetailScenarioDesc,
      @NonNull TextView notificationDetailScenarioName,
      @NonNull TextView notificationDetailScenarioText, @NonNull Spinner spinnerStatus,
      @NonNull LinearLayout statusesInnerLayout, @NonNull ConstraintLayout statusesLayout,
      @NonNull TextView txtAssignedUsers, @NonNull TextView txtObjective) {
    this.rootView = rootView;
    this.attachedImageHeader = attachedImageHeader;
    this.barrierCoachingAttachment = barrierCoachingAttachment;
    this.imgPdf = imgPdf;
    this.ndAttachment = ndAttachment;
    this.ndBorder = ndBorder;
    this.notificationDetailDate = notificationDetailDate;
    this.notificationDetailDueDate = notificationDetailDueDate;
    this.notificationDetailFrom = notificationDetailFrom;
    this.notificationDetailMentors = notificationDetailMentors;
    this.notificationDetailScenarioDesc = notificationDetailScenarioDesc;
    this.notificationDetailScenarioName = notificationDetailScenarioName;
    this.notificationDetailScenarioText = notificationDetailScenarioText;
    this.spinnerStatus = spinnerStatus;
    this.statusesInnerLayout = statusesInnerLayout;
    this.statusesLayout = statusesLayout;
    this.txtAssignedUsers = txtAssignedUsers;
    this.txtObjective = txtObjective;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNotificationCoachingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNotificationCoachingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here. The parent is used only to build the root's layout params, and
    // attaching, if asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.header_notification_coaching_detail, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflating surfaces a missing required ID immediately.
    return bind(root);
  }

  @NonNull
  public static HeaderNotificationCoachingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Each failed lookup leaves this labelled block through break with id set to that view's ID; a
    // full pass returns from inside the block and skips the error code.
    missingId: {
      id = R.id.attachedImageHeader;
      ImageView attachedImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageHeader == null) {
        break missingId;
      }

      id = R.id.barrierCoachingAttachment;
      Barrier barrierCoachingAttachment = ViewBindings.findChildViewById(rootView, id);
      if (barrierCoachingAttachment == null) {
        break missingId;
      }

      id = R.id.imgPdf;
      TextView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      // The included layout's own root is looked up here as a plain View; only after the null
      // check is it handed to the nested binding.
      id = R.id.nd_attachment;
      View ndAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ndAttachment == null) {
        break missingId;
      }
      // This runs before the later lookups below, so any failure inside the nested bind surfaces
      // ahead of a missing nd_border or later view.
      NotificationModalBinding binding_ndAttachment = NotificationModalBinding.bind(ndAttachment);

      id = R.id.nd_border;
      View ndBorder = ViewBindings.findChildViewById(rootView, id);
      if (ndBorder == null) {
        break missingId;
      }

      id = R.id.notification_detail_date;
      TextView notificationDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailDate == null) {
        break missingId;
      }

      id = R.id.notification_detail_due_date;
      TextView notificationDetailDueDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailDueDate == null) {
        break missingId;
      }

      id = R.id.notification_detail_from;
      TextView notificationDetailFrom = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailFrom == null) {
        break missingId;
      }

      id = R.id.notification_detail_mentors;
      TextView notificationDetailMentors = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailMentors == null) {
        break missingId;
      }

      id = R.id.notification_detail_scenario_desc;
      TextView notificationDetailScenarioDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailScenarioDesc == null) {
        break missingId;
      }

      id = R.id.notification_detail_scenario_name;
      TextView notificationDetailScenarioName = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailScenarioName == null) {
        break missingId;
      }

      id = R.id.notification_detail_scenario_text;
      TextView notificationDetailScenarioText = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailScenarioText == null) {
        break missingId;
      }

      // For example, if both spinnerStatus and txtObjective are missing, the thirteenth lookup
      // breaks with id set to R.id.spinnerStatus. Only that view is reported, because txtObjective
      // is never searched for.
      id = R.id.spinnerStatus;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.statuses_inner_layout;
      LinearLayout statusesInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusesInnerLayout == null) {
        break missingId;
      }

      id = R.id.statuses_layout;
      ConstraintLayout statusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusesLayout == null) {
        break missingId;
      }

      id = R.id.txtAssignedUsers;
      TextView txtAssignedUsers = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedUsers == null) {
        break missingId;
      }

      id = R.id.txtObjective;
      TextView txtObjective = ViewBindings.findChildViewById(rootView, id);
      if (txtObjective == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The nested binding, not the raw
      // nd_attachment view, is passed into the constructor.
      return new HeaderNotificationCoachingDetailBinding((ConstraintLayout) rootView,
          attachedImageHeader, barrierCoachingAttachment, imgPdf, binding_ndAttachment, ndBorder,
          notificationDetailDate, notificationDetailDueDate, notificationDetailFrom,
          notificationDetailMentors, notificationDetailScenarioDesc, notificationDetailScenarioName,
          notificationDetailScenarioText, spinnerStatus, statusesInnerLayout, statusesLayout,
          txtAssignedUsers, txtObjective);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message carries a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
