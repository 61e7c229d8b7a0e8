/*
 * Wraps the inflated vilt detail layout. It exposes the RelativeLayout root, each direct child
 * view with its concrete widget type, and four included sections as nested bindings of their own.
 * Both inflate overloads load fragment_vilt_detail and hand the root to bind. bind walks a fixed
 * sequence of child ids, builds each nested binding as soon as its view is found, and constructs
 * this object only when every lookup has succeeded. The first absent child ends the walk with a
 * NullPointerException that names it, so a returned instance always has all of its fields set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * A view binding for the vilt detail layout.
 */
public final class FragmentViltDetailBinding implements ViewBinding {

  /**
   * Same object as layoutViltDetail, since bind casts the root for both; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The handouts, instructor, prerequisites and pullthroughs sections are held as bindings of
   * their own, built in bind from the matching child views. Their inner views are reached through
   * those objects rather than through fields here.
   */
  @NonNull
  public final LayoutViltHandoutsBinding handoutsLayout;

  @NonNull
  public final LayoutViltInstructorBinding instructorLayout;

  /**
   * Not a separate child: bind assigns the root itself here, so layoutViltDetail and getRoot
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutViltDetail;

  @NonNull
  public final LinearLayout linearParticipantsLayout;

  @NonNull
  public final LinearLayout linearPermissionsLayout;

  @NonNull
  public final LinearLayout linearTimeSpentLayout;

  @NonNull
  public final LinearLayout linearViltCertificateLayout;

  @NonNull
  public final LayoutViltPrerequisitesBinding prerequisitesLayout;

  @NonNull
  public final LayoutViltPullthroughsBinding pullthroughsLayout;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final CardView viltCardView;

  @NonNull
  public final TextView viltCertificateDownload;

  @NonNull
  public final TextView viltCertificateHeading;

  @NonNull
  public final TextView viltDetailDate;

  @NonNull
  public final TextView viltDetailDescription;

  @NonNull
  public final ImageView viltDetailImg;

  @NonNull
  public final TextView viltDetailTime;

  @NonNull
  public final TextView viltDetailTitle;

  @NonNull
  public final Button viltEnrollButton;

  @NonNull
  public final TextView viltParticipantsLimit;

  @NonNull
  public final TextView viltParticipantsLimitHeading;

  @NonNull
  public final ImageButton viltPermissionVideo;

  @NonNull
  public final ImageButton viltPermissionVoice;

  @NonNull
  public final TextView viltPermissionsHeading;

  @NonNull
  public final TextView viltTimeSpent;

  @NonNull
  public final TextView viltTimeSpentSessionHeading;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viltView1;

  /**
   * Only bind calls this, passing arguments in the same order as the fields; each one has already
   * been found, so none is null.
   */
  private FragmentViltDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutViltHandoutsBinding handoutsLayout,
      @NonNull LayoutViltInstructorBinding instructorLayout,
      @NonNull RelativeLayout layoutViltDetail,
      @NonNull LinearLayout linearParticipantsLayout,
      @NonNull LinearLayout linearPermissionsLayout,
      @NonNull LinearLayout linearTimeSpentLayout,
      @NonNull LinearLayout linearViltCertificateLayout,
      @NonNull LayoutViltPrerequisitesBinding prerequisitesLayout,
      @NonNull LayoutViltPullthroughsBinding pullthroughsLayout, @NonNull ScrollView scrollLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull CardView viltCardView,
      @NonNull TextView viltCertificateDownload, @NonNull TextView viltCertificateHeading,
      @NonNull TextView viltDetailDate, @NonNull TextView viltDetailDescription,
      @NonNull ImageView viltDetailImg, @NonNull TextView viltDetailTime,
      @NonNull TextView viltDetailTitle, @NonNull Button viltEnrollButton,
      @NonNull TextView viltParticipantsLimit, @NonNull TextView viltParticipantsLimitHeading,
      @NonNull ImageButton viltPermissionVideo, @NonNull ImageButton viltPermissionVoice,
      @NonNull TextView viltPermissionsHeading, @NonNull TextView viltTimeSpent,
      @NonNull TextView viltTimeSpentSessionHeading, @NonNull View viltView1) {
    this.rootView = rootView;
    this.handoutsLayout = handoutsLayout;
    this.instructorLayout = instructorLayout;
    this.layoutViltDetail = layoutViltDetail;
    this.linearParticipantsLayout = linearParticipantsLayout;
    this.linearPermissionsLayout = linearPermissionsLayout;
    this.linearTimeSpentLayout = linearTimeSpentLayout;
    this.linearViltCertificateLayout = linearViltCertificateLayout;
    this.prerequisitesLayout = prerequisitesLayout;
    this.pullthroughsLayout = pullthroughsLayout;
    this.scrollLayout = scrollLayout;
    this.swipeContainer = swipeContainer;
    this.viltCardView = viltCardView;
    this.viltCertificateDownload = viltCertificateDownload;
    this.viltCertificateHeading = viltCertificateHeading;
    this.viltDetailDate = viltDetailDate;
    this.viltDetailDescription = viltDetailDescription;
    this.viltDetailImg = viltDetailImg;
    this.viltDetailTime = viltDetailTime;
    this.viltDetailTitle = viltDetailTitle;
    this.viltEnrollButton = viltEnrollButton;
    this.viltParticipantsLimit = viltParticipantsLimit;
    this.viltParticipantsLimitHeading = viltParticipantsLimitHeading;
    this.viltPermissionVideo = viltPermissionVideo;
    this.viltPermissionVoice = viltPermissionVoice;
    this.viltPermissionsHeading = viltPermissionsHeading;
    this.viltTimeSpent = viltTimeSpent;
    this.viltTimeSpentSessionHeading = viltTimeSpentSessionHeading;
    this.viltView1 = viltView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViltDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViltDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns this layout's root rather
    // than parent. parent still provides layout params, and attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_vilt_detail, parent, false);
    // A true attachToParent with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViltDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every lookup assigns id first, so a break leaves id naming the child that was missing. For
    // example, if scroll_layout is absent, the four included sections and four linear layouts are
    // found and bound, and then id is R.id.scroll_layout when the block exits.
    missingId: {
      id = R.id.handouts_layout;
      // The included section is fetched as a plain View and wrapped at once by its own binding's
      // bind. Anything that call throws leaves this method immediately, before the later children
      // are checked.
      View handoutsLayout = ViewBindings.findChildViewById(rootView, id);
      if (handoutsLayout == null) {
        break missingId;
      }
      LayoutViltHandoutsBinding binding_handoutsLayout = LayoutViltHandoutsBinding.bind(handoutsLayout);

      id = R.id.instructor_layout;
      View instructorLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructorLayout == null) {
        break missingId;
      }
      LayoutViltInstructorBinding binding_instructorLayout = LayoutViltInstructorBinding.bind(instructorLayout);

      // The cast runs before the remaining lookups. A root that is not a RelativeLayout therefore
      // raises ClassCastException ahead of any missing-view error from the later checks.
      RelativeLayout layoutViltDetail = (RelativeLayout) rootView;

      // The four LinearLayout section containers come next; each is required, and the first absent
      // one ends the search.
      id = R.id.linear_participants_layout;
      // findChildViewById is generic, so the type check happens at this assignment. A child with
      // this id that is not a LinearLayout throws ClassCastException rather than yielding null,
      // and the same holds for every typed lookup below.
      LinearLayout linearParticipantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearParticipantsLayout == null) {
        break missingId;
      }

      id = R.id.linear_permissions_layout;
      LinearLayout linearPermissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearPermissionsLayout == null) {
        break missingId;
      }

      id = R.id.linear_time_spent_layout;
      LinearLayout linearTimeSpentLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearTimeSpentLayout == null) {
        break missingId;
      }

      id = R.id.linear_vilt_certificate_layout;
      LinearLayout linearViltCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearViltCertificateLayout == null) {
        break missingId;
      }

      id = R.id.prerequisites_layout;
      View prerequisitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (prerequisitesLayout == null) {
        break missingId;
      }
      // Like the other included sections, this nested binding is built as soon as its view is
      // found, and it is discarded if a later lookup fails.
      LayoutViltPrerequisitesBinding binding_prerequisitesLayout = LayoutViltPrerequisitesBinding.bind(prerequisitesLayout);

      id = R.id.pullthroughs_layout;
      View pullthroughsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullthroughsLayout == null) {
        break missingId;
      }
      LayoutViltPullthroughsBinding binding_pullthroughsLayout = LayoutViltPullthroughsBinding.bind(pullthroughsLayout);

      // The scroll, swipe refresh and card containers are checked next, each fetched with its
      // concrete type.
      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.vilt_card_view;
      CardView viltCardView = ViewBindings.findChildViewById(rootView, id);
      if (viltCardView == null) {
        break missingId;
      }

      // The remaining children, from the certificate views through viltView1, follow the same
      // pattern. The order of these checks alone decides which id is reported when several
      // children are missing.
      id = R.id.vilt_certificate_download;
      TextView viltCertificateDownload = ViewBindings.findChildViewById(rootView, id);
      if (viltCertificateDownload == null) {
        break missingId;
      }

      id = R.id.vilt_certificate_heading;
      TextView viltCertificateHeading = ViewBindings.findChildViewById(rootView, id);
      if (viltCertificateHeading == null) {
        break missingId;
      }

      id = R.id.vilt_detail_date;
      TextView viltDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (viltDetailDate == null) {
        break missingId;
      }

      id = R.id.vilt_detail_description;
      TextView viltDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (viltDetailDescription == null) {
        break missingId;
      }

      id = R.id.vilt_detail_img;
      ImageView viltDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (viltDetailImg == null) {
        break missingId;
      }

      id = R.id.vilt_detail_time;
      TextView viltDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (viltDetailTime == null) {
        break missingId;
      }

      id = R.id.vilt_detail_title;
      TextView viltDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (viltDetailTitle == null) {
        break missingId;
      }

      id = R.id.vilt_enroll_button;
      Button viltEnrollButton = ViewBindings.findChildViewById(rootView, id);
      if (viltEnrollButton == null) {
        break missingId;
      }

      id = R.id.vilt_participants_limit;
      TextView viltParticipantsLimit = ViewBindings.findChildViewById(rootView, id);
      if (viltParticipantsLimit == null) {
        break missingId;
      }

      id = R.id.vilt_participants_limit_heading;
      TextView viltParticipantsLimitHeading = ViewBindings.findChildViewById(rootView, id);
      if (viltParticipantsLimitHeading == null) {
        break missingId;
      }

      // Both permission controls are ImageButtons, so a view with either id that has a different
      // widget type fails at this assignment.
      id = R.id.vilt_permission_video;
      ImageButton viltPermissionVideo = ViewBindings.findChildViewById(rootView, id);
      if (viltPermissionVideo == null) {
        break missingId;
      }

      id = R.id.vilt_permission_voice;
      ImageButton viltPermissionVoice = ViewBindings.findChildViewById(rootView, id);
      if (viltPermissionVoice == null) {
        break missingId;
      }

      id = R.id.vilt_permissions_heading;
      TextView viltPermissionsHeading = ViewBindings.findChildViewById(rootView, id);
      if (viltPermissionsHeading == null) {
        break missingId;
      }

      id = R.id.vilt_time_spent;
      TextView viltTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (viltTimeSpent == null) {
        break missingId;
      }

      id = R.id.vilt_time_spent_session_heading;
      TextView viltTimeSpentSessionHeading = ViewBindings.findChildViewById(rootView, id);
      if (viltTimeSpentSessionHeading == null) {
        break missingId;
      }

      // viltView1 is the last required child; once it is found, every constructor argument exists.
      id = R.id.vilt_view1;
      View viltView1 = ViewBindings.findChildViewById(rootView, id);
      if (viltView1 == null) {
        break missingId;
      }

      // Passes the nested bindings rather than their raw views, and passes the root twice: cast as
      // rootView and again as layoutViltDetail.
      return new FragmentViltDetailBinding((RelativeLayout) rootView, binding_handoutsLayout,
          binding_instructorLayout, layoutViltDetail, linearParticipantsLayout,
          linearPermissionsLayout, linearTimeSpentLayout, linearViltCertificateLayout,
          binding_prerequisitesLayout, binding_pullthroughsLayout, scrollLayout, swipeContainer,
          viltCardView, viltCertificateDownload, viltCertificateHeading, viltDetailDate,
          viltDetailDescription, viltDetailImg, viltDetailTime, viltDetailTitle, viltEnrollButton,
          viltParticipantsLimit, viltParticipantsLimitHeading, viltPermissionVideo,
          viltPermissionVoice, viltPermissionsHeading, viltTimeSpent, viltTimeSpentSessionHeading,
          viltView1);
    }
    // Only a break reaches here; the id's resource name gives a readable message before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
