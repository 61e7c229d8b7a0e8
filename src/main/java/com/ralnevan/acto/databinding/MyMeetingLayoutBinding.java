/*
 * Gives typed access to the views of my_meeting_layout: video containers and a RecyclerView list,
 * a share view with its container, an annotation toolbar, an option bar, two buttons and several
 * status TextViews. The root FrameLayout is held twice: in the private rootView_, which getRoot
 * returns, and in the public rootView field. The inflate methods build the layout and pass its
 * root to bind. bind looks up the thirteen other views in a fixed order, casts the root partway
 * through, and throws on the first view it cannot find.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.MeetingOptionBar;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.VideoListLayout;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share.AnnotateToolbar;

import us.zoom.sdk.MobileRTCShareView;

public final class MyMeetingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore keeps it from colliding with the public rootView
   * field, which refers to the same view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final Button btnJoinBo;

  @NonNull
  public final Button btnRequestHelp;

  @NonNull
  public final TextView connectingTxt;

  @NonNull
  public final AnnotateToolbar drawingView;

  @NonNull
  public final MeetingOptionBar meetingOptionContain;

  @NonNull
  public final FrameLayout meetingVideoView;

  /**
   * Set in bind from the same cast of the root as rootView_, so it is the root FrameLayout itself,
   * not a child found by ID.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout shareContain;

  @NonNull
  public final MobileRTCShareView sharingView;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final ImageView videoListIndicator;

  @NonNull
  public final VideoListLayout videoListLayout;

  @NonNull
  public final TextView waitJoinView;

  @NonNull
  public final TextView waitingRoom;

  /**
   * Argument order must match the call at the end of bind, where the root appears both first and
   * as the eighth argument.
   */
  private MyMeetingLayoutBinding(@NonNull FrameLayout rootView_, @NonNull Button btnJoinBo,
      @NonNull Button btnRequestHelp, @NonNull TextView connectingTxt,
      @NonNull AnnotateToolbar drawingView, @NonNull MeetingOptionBar meetingOptionContain,
      @NonNull FrameLayout meetingVideoView, @NonNull FrameLayout rootView,
      @NonNull FrameLayout shareContain, @NonNull MobileRTCShareView sharingView,
      @NonNull RecyclerView videoList, @NonNull ImageView videoListIndicator,
      @NonNull VideoListLayout videoListLayout, @NonNull TextView waitJoinView,
      @NonNull TextView waitingRoom) {
    this.rootView_ = rootView_;
    this.btnJoinBo = btnJoinBo;
    this.btnRequestHelp = btnRequestHelp;
    this.connectingTxt = connectingTxt;
    this.drawingView = drawingView;
    this.meetingOptionContain = meetingOptionContain;
    this.meetingVideoView = meetingVideoView;
    this.rootView = rootView;
    this.shareContain = shareContain;
    this.sharingView = sharingView;
    this.videoList = videoList;
    this.videoListIndicator = videoListIndicator;
    this.videoListLayout = videoListLayout;
    this.waitJoinView = waitJoinView;
    this.waitingRoom = waitingRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MyMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. With attachToParent true, the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_meeting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMeetingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its ID in id before searching, so a break leaves id on the first absent
    // view. For example, if only videoList is missing, the first eight lookups succeed and the
    // message names videoList.
    missingId: {
      id = R.id.btn_join_bo;
      Button btnJoinBo = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinBo == null) {
        break missingId;
      }

      id = R.id.btn_request_help;
      Button btnRequestHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestHelp == null) {
        break missingId;
      }

      id = R.id.connectingTxt;
      TextView connectingTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectingTxt == null) {
        break missingId;
      }

      id = R.id.drawingView;
      AnnotateToolbar drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.meeting_option_contain;
      MeetingOptionBar meetingOptionContain = ViewBindings.findChildViewById(rootView, id);
      if (meetingOptionContain == null) {
        break missingId;
      }

      id = R.id.meetingVideoView;
      FrameLayout meetingVideoView = ViewBindings.findChildViewById(rootView, id);
      if (meetingVideoView == null) {
        break missingId;
      }

      // The root view itself is also exposed as the rootView field
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The root cast just above runs before the remaining seven lookups. A root that is not a
      // FrameLayout therefore throws ClassCastException there, even if a later view is also
      // absent.
      id = R.id.share_contain;
      FrameLayout shareContain = ViewBindings.findChildViewById(rootView, id);
      if (shareContain == null) {
        break missingId;
      }

      id = R.id.sharingView;
      MobileRTCShareView sharingView = ViewBindings.findChildViewById(rootView, id);
      if (sharingView == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.videoList_indicator;
      ImageView videoListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoListIndicator == null) {
        break missingId;
      }

      id = R.id.videoListLayout;
      VideoListLayout videoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListLayout == null) {
        break missingId;
      }

      id = R.id.waitJoinView;
      TextView waitJoinView = ViewBindings.findChildViewById(rootView, id);
      if (waitJoinView == null) {
        break missingId;
      }

      id = R.id.waitingRoom;
      TextView waitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (waitingRoom == null) {
        break missingId;
      }

      // Both the first argument and rootView_ are the root itself. The root is taken from the cast
      // rather than from findChildViewById, which searches only the root's descendants.
      return new MyMeetingLayoutBinding((FrameLayout) rootView, btnJoinBo, btnRequestHelp,
          connectingTxt, drawingView, meetingOptionContain, meetingVideoView, rootView_, shareContain,
          sharingView, videoList, videoListIndicator, videoListLayout, waitJoinView, waitingRoom);
    }
    // getResourceName turns the stored ID into its resource name, so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
