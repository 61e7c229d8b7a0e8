/*
 * Gives typed access to the meeting_list layout: a ScheduledMeetingsListView and a LinearLayout
 * panel, both under a FrameLayout root. The inflate methods build the layout and pass its root to
 * bind. bind looks up the two views in order and throws on the first one absent. getRoot returns
 * the FrameLayout.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.zipow.videobox.view.ScheduledMeetingsListView;

public final class MeetingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScheduledMeetingsListView meetingsListView;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  private MeetingListBinding(@NonNull FrameLayout rootView,
      @NonNull ScheduledMeetingsListView meetingsListView, @NonNull LinearLayout panelNoItemMsg) {
    this.rootView = rootView;
    this.meetingsListView = meetingsListView;
    this.panelNoItemMsg = panelNoItemMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the parent only supplies layout parameters. A true
    // flag adds the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingListBinding bind(@NonNull View rootView) {
    int id;
    // If meetingsListView is missing, the block breaks with id still set to R.id.meetingsListView,
    // and panelNoItemMsg is not searched.
    missingId: {
      id = R.id.meetingsListView;
      ScheduledMeetingsListView meetingsListView = ViewBindings.findChildViewById(rootView, id);
      if (meetingsListView == null) {
        break missingId;
      }

      id = R.id.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new MeetingListBinding((FrameLayout) rootView, meetingsListView, panelNoItemMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
