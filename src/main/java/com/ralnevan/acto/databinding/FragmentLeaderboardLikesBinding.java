/*
 * Binds the leaderboard likes layout, a linear root holding a single RecyclerView, to typed
 * fields. Both inflate overloads inflate the layout and pass the tree to bind, which finds the
 * list by ID, casts the root, and throws a NullPointerException naming the ID if the list is
 * absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentLeaderboardLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listViewLeaderBoardLikes;

  private FragmentLeaderboardLikesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listViewLeaderBoardLikes) {
    this.rootView = rootView;
    this.listViewLeaderBoardLikes = listViewLeaderBoardLikes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved and the caller
    // attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is the next step, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardLikesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.listViewLeaderBoardLikes;
      // The found view is cast to RecyclerView on assignment, so a view of another type under this
      // ID throws ClassCastException.
      RecyclerView listViewLeaderBoardLikes = ViewBindings.findChildViewById(rootView, id);
      if (listViewLeaderBoardLikes == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout for this cast.
      return new FragmentLeaderboardLikesBinding((LinearLayout) rootView, listViewLeaderBoardLikes);
    }
    // With only one lookup, this branch can only report listViewLeaderBoardLikes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
