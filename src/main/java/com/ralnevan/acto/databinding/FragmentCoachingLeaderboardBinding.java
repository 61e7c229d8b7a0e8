/*
 * Wraps the inflated leaderboard layout. It holds the root ConstraintLayout plus a TextView, a
 * RecyclerView and a SwipeRefreshLayout, each found by id. Both inflate overloads end in bind,
 * which looks up each child once and passes the results to the private constructor, so every
 * instance is built by bind. All fields are final and are set only in the constructor. If any of
 * the three views is absent, bind throws instead of returning a partly filled object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

// @formatter:off
public final class FragmentCoachingLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyVideosView;

  @NonNull
  public final RecyclerView listViewLeaderBoard;

  @NonNull
  public final SwipeRefreshLayout swipeLeaderBoard;

  private FragmentCoachingLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyVideosView, @NonNull RecyclerView listViewLeaderBoard,
      @NonNull SwipeRefreshLayout swipeLeaderBoard) {
    this.rootView = rootView;
    this.emptyVideosView = emptyVideosView;
    this.listViewLeaderBoard = listViewLeaderBoard;
    this.swipeLeaderBoard = swipeLeaderBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent still supplies layout parameters, and attaching is done by hand
    // afterwards, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_coaching_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order. The first null breaks out of the labeled block with id
    // still holding that view's resource id, so only the first missing view is reported.
    missingId: {
      id = R.id.empty_videos_view;
      TextView emptyVideosView = ViewBindings.findChildViewById(rootView, id);
      if (emptyVideosView == null) {
        break missingId;
      }

      id = R.id.listViewLeaderBoard;
      RecyclerView listViewLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (listViewLeaderBoard == null) {
        break missingId;
      }

      id = R.id.swipeLeaderBoard;
      SwipeRefreshLayout swipeLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (swipeLeaderBoard == null) {
        break missingId;
      }

      return new FragmentCoachingLeaderboardBinding((ConstraintLayout) rootView, emptyVideosView,
          listViewLeaderBoard, swipeLeaderBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// @formatter:on
