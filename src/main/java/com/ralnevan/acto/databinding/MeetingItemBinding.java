/*
 * Gives typed access to the views of a meeting_item row under a RelativeLayout root: an action
 * panel, a delete button, and four TextViews for host name, meeting number, time and topic. The
 * inflate methods build the layout and pass its root to bind, which finds every required view
 * below the root and throws on the first missing one. getRoot returns the root for placement in a
 * list or container.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class MeetingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionPanel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView txtHostName;

  @NonNull
  public final TextView txtMeetingNo;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTopic;

  private MeetingItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionPanel,
      @NonNull Button btnDelete, @NonNull TextView txtHostName, @NonNull TextView txtMeetingNo,
      @NonNull TextView txtTime, @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.btnDelete = btnDelete;
    this.txtHostName = txtHostName;
    this.txtMeetingNo = txtMeetingNo;
    this.txtTime = txtTime;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout parameters. When attachToParent is
    // true, the root is added by addView below, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so breaking out on a null leaves the first missing
    // view's ID for the message. For example, a row lacking txtTime breaks at the fifth step, and
    // txtTopic is never searched.
    missingId: {
      id = R.id.actionPanel;
      LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.txtHostName;
      TextView txtHostName = ViewBindings.findChildViewById(rootView, id);
      if (txtHostName == null) {
        break missingId;
      }

      id = R.id.txtMeetingNo;
      TextView txtMeetingNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNo == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTopic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the type getRoot
      // declares.
      return new MeetingItemBinding((RelativeLayout) rootView, actionPanel, btnDelete, txtHostName,
          txtMeetingNo, txtTime, txtTopic);
    }
    // getResourceName converts the stored ID to its resource name, so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
