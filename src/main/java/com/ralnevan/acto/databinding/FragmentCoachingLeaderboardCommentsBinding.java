/*
 * Binds the leaderboard video-comments layout: a root ConstraintLayout holding a Button, an
 * EditText, a nested ConstraintLayout, a ListView and a SwipeRefreshLayout. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind resolves all five children
 * by id and builds the immutable holder through the private constructor. A caller that already has
 * the inflated view can call bind directly. All five views are required, and a missing one makes
 * bind throw rather than return.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

// @formatter:off
public final class FragmentCoachingLeaderboardCommentsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout
   * when constructing, so a root of another type fails with ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendVideoComment;

  @NonNull
  public final EditText etxLeaderBoardVideoComment;

  @NonNull
  public final ConstraintLayout layoutBottomVideoComment;

  @NonNull
  public final ListView videoCommentsListView;

  @NonNull
  public final SwipeRefreshLayout videoCommentsSwipeLayout;

  private FragmentCoachingLeaderboardCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendVideoComment, @NonNull EditText etxLeaderBoardVideoComment,
      @NonNull ConstraintLayout layoutBottomVideoComment, @NonNull ListView videoCommentsListView,
      @NonNull SwipeRefreshLayout videoCommentsSwipeLayout) {
    this.rootView = rootView;
    this.btnSendVideoComment = btnSendVideoComment;
    this.etxLeaderBoardVideoComment = etxLeaderBoardVideoComment;
    this.layoutBottomVideoComment = layoutBottomVideoComment;
    this.videoCommentsListView = videoCommentsListView;
    this.videoCommentsSwipeLayout = videoCommentsSwipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingLeaderboardCommentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's own layout parameters from the
    // resource are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingLeaderboardCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root itself, which bind needs;
    // adding it to parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_coaching_leaderboard_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingLeaderboardCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a null result leaves id naming that view. For
    // example, if the button and EditText are found but layoutBottomVideoComment is not, the
    // exception names layoutBottomVideoComment's resource.
    missingId: {
      id = R.id.btnSendVideoComment;
      Button btnSendVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVideoComment == null) {
        break missingId;
      }

      id = R.id.etxLeaderBoardVideoComment;
      EditText etxLeaderBoardVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (etxLeaderBoardVideoComment == null) {
        break missingId;
      }

      id = R.id.layoutBottomVideoComment;
      ConstraintLayout layoutBottomVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomVideoComment == null) {
        break missingId;
      }

      id = R.id.videoCommentsListView;
      ListView videoCommentsListView = ViewBindings.findChildViewById(rootView, id);
      if (videoCommentsListView == null) {
        break missingId;
      }

      id = R.id.videoCommentsSwipeLayout;
      SwipeRefreshLayout videoCommentsSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCommentsSwipeLayout == null) {
        break missingId;
      }

      return new FragmentCoachingLeaderboardCommentsBinding((ConstraintLayout) rootView,
          btnSendVideoComment, etxLeaderBoardVideoComment, layoutBottomVideoComment,
          videoCommentsListView, videoCommentsSwipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name is appended to the message, so the failing id is readable in the
    // stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// @formatter:on
