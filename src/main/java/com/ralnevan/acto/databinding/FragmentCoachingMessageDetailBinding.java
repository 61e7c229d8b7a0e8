/*
 * Binds the coaching message detail layout: a root ConstraintLayout with a TextView, a CardView, a
 * SwipeRefreshLayout, a LinearLayout, a RecyclerView and a ListView, each located by id. inflate
 * produces the tree, and bind resolves the children in a fixed order, failing on the first absent
 * one. It then passes them to the private constructor. The frame field is not a child but the root
 * itself, so frame and getRoot refer to the same view.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

// @formatter:off
public final class FragmentCoachingMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmitResponse;

  @NonNull
  public final CardView cardsubmitresponse;

  @NonNull
  public final SwipeRefreshLayout coachingDetailSwipeLayout;

  /**
   * Same object as rootView. bind assigns it from a cast of the root rather than an id lookup, so
   * it can never be the missing view reported.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final LinearLayout replyUsersLayout;

  @NonNull
  public final RecyclerView replyUsersRecycler;

  @NonNull
  public final ListView statusesList;

  private FragmentCoachingMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmitResponse, @NonNull CardView cardsubmitresponse,
      @NonNull SwipeRefreshLayout coachingDetailSwipeLayout, @NonNull ConstraintLayout frame,
      @NonNull LinearLayout replyUsersLayout, @NonNull RecyclerView replyUsersRecycler,
      @NonNull ListView statusesList) {
    this.rootView = rootView;
    this.btnSubmitResponse = btnSubmitResponse;
    this.cardsubmitresponse = cardsubmitresponse;
    this.coachingDetailSwipeLayout = coachingDetailSwipeLayout;
    this.frame = frame;
    this.replyUsersLayout = replyUsersLayout;
    this.replyUsersRecycler = replyUsersRecycler;
    this.statusesList = statusesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's root rather than parent. The
    // manual addView below then attaches it only when asked, and bind always gets the new root.
    View root = inflater.inflate(R.layout.fragment_coaching_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. id keeps the id of that failed
    // search so the error below can name it.
    missingId: {
      id = R.id.btnSubmitResponse;
      TextView btnSubmitResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitResponse == null) {
        break missingId;
      }

      id = R.id.cardsubmitresponse;
      CardView cardsubmitresponse = ViewBindings.findChildViewById(rootView, id);
      if (cardsubmitresponse == null) {
        break missingId;
      }

      id = R.id.coachingDetailSwipeLayout;
      SwipeRefreshLayout coachingDetailSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachingDetailSwipeLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before
      // reply_users_layout and the later views are searched.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.reply_users_layout;
      LinearLayout replyUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyUsersLayout == null) {
        break missingId;
      }

      id = R.id.reply_users_recycler;
      RecyclerView replyUsersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (replyUsersRecycler == null) {
        break missingId;
      }

      id = R.id.statusesList;
      ListView statusesList = ViewBindings.findChildViewById(rootView, id);
      if (statusesList == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the private root and once as frame.
      return new FragmentCoachingMessageDetailBinding((ConstraintLayout) rootView, btnSubmitResponse,
          cardsubmitresponse, coachingDetailSwipeLayout, frame, replyUsersLayout, replyUsersRecycler,
          statusesList);
    }
    // For example, if the first three views are found but reply_users_recycler is missing, id
    // still equals R.id.reply_users_recycler and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// @formatter:on
