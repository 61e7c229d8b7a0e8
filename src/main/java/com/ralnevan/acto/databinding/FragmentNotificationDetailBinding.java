/*
 * Gives typed access to the views of the fragment_notification_detail layout. Either inflate
 * overload inflates the layout and passes its root to bind. bind finds eight required descendants
 * by id, in a fixed order, and stops at the first one that is absent. All references are final and
 * are set once by the private constructor, which only bind calls. getRoot returns the
 * ConstraintLayout root.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentNotificationDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOpenBottomSheet;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final SwipeRefreshLayout messageDetailSwipeLayout;

  /**
   * The ImageButton found under nc_send_button, separate from the ImageView held in ndSendImage.
   */
  @NonNull
  public final ImageButton ncSendButton;

  @NonNull
  public final ListView ndListview;

  @NonNull
  public final ImageView ndSendImage;

  @NonNull
  public final EditText notificationCommentEdit;

  /**
   * A ConstraintLayout found by its own id below the root, so it is a different object from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout notificationCommentSendBar;

  /**
   * Callable only from bind, which guarantees that every argument was found and is non-null.
   */
  private FragmentNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOpenBottomSheet, @NonNull RelativeLayout layoutBottom,
      @NonNull SwipeRefreshLayout messageDetailSwipeLayout, @NonNull ImageButton ncSendButton,
      @NonNull ListView ndListview, @NonNull ImageView ndSendImage,
      @NonNull EditText notificationCommentEdit,
      @NonNull ConstraintLayout notificationCommentSendBar) {
    this.rootView = rootView;
    this.imgOpenBottomSheet = imgOpenBottomSheet;
    this.layoutBottom = layoutBottom;
    this.messageDetailSwipeLayout = messageDetailSwipeLayout;
    this.ncSendButton = ncSendButton;
    this.ndListview = ndListview;
    this.ndSendImage = ndSendImage;
    this.notificationCommentEdit = notificationCommentEdit;
    this.notificationCommentSendBar = notificationCommentSendBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgOpenBottomSheet;
      ImageView imgOpenBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenBottomSheet == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.messageDetailSwipeLayout;
      SwipeRefreshLayout messageDetailSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailSwipeLayout == null) {
        break missingId;
      }

      id = R.id.nc_send_button;
      ImageButton ncSendButton = ViewBindings.findChildViewById(rootView, id);
      if (ncSendButton == null) {
        break missingId;
      }

      id = R.id.nd_listview;
      ListView ndListview = ViewBindings.findChildViewById(rootView, id);
      if (ndListview == null) {
        break missingId;
      }

      id = R.id.nd_send_image;
      ImageView ndSendImage = ViewBindings.findChildViewById(rootView, id);
      if (ndSendImage == null) {
        break missingId;
      }

      id = R.id.notification_comment_edit;
      EditText notificationCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (notificationCommentEdit == null) {
        break missingId;
      }

      id = R.id.notification_comment_send_bar;
      ConstraintLayout notificationCommentSendBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationCommentSendBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout relies on the layout's root type; any other root type throws
      // ClassCastException here.
      return new FragmentNotificationDetailBinding((ConstraintLayout) rootView, imgOpenBottomSheet,
          layoutBottom, messageDetailSwipeLayout, ncSendButton, ndListview, ndSendImage,
          notificationCommentEdit, notificationCommentSendBar);
    }
    // Turns the id that caused the break into its resource name, so the exception text identifies
    // which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
