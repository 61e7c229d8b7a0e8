/*
 * Binds the leaderboard screen layout, whose root is a SwipeRefreshLayout, to typed fields,
 * including a nested binding for an included item layout. The inflate overloads build the tree and
 * pass it to bind. bind looks up each child in order, wraps the included view with
 * ItemLeaderBoardDetailsBinding.bind, takes the swipe layout from the root itself, and throws with
 * the resource name of the first missing ID. rootView and swipeLeaderBoardScreen end up as the
 * same object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ItemLeaderBoardDetailsBinding includeLayout;

  @NonNull
  public final RecyclerView listviewLeaderBoard;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLeaderBoardScreen;

  @NonNull
  public final TextView txtLeaderBoardEmpty;

  private FragmentLeaderBoardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ItemLeaderBoardDetailsBinding includeLayout,
      @NonNull RecyclerView listviewLeaderBoard, @NonNull ConstraintLayout mainLayout,
      @NonNull SwipeRefreshLayout swipeLeaderBoardScreen, @NonNull TextView txtLeaderBoardEmpty) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.includeLayout = includeLayout;
    this.listviewLeaderBoard = listviewLeaderBoard;
    this.mainLayout = mainLayout;
    this.swipeLeaderBoardScreen = swipeLeaderBoardScreen;
    this.txtLeaderBoardEmpty = txtLeaderBoardEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not resolved and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters; attaching is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderBoardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      // The included layout is first found as a plain View so that its absence is reported under
      // includeLayout before any nested binding runs.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind, for example for a view missing inside the
      // included layout, passes through this method unchanged.
      ItemLeaderBoardDetailsBinding binding_includeLayout = ItemLeaderBoardDetailsBinding.bind(includeLayout);

      id = R.id.listviewLeaderBoard;
      RecyclerView listviewLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (listviewLeaderBoard == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The swipe layout is the root itself, and the child lookups search only below the root, so
      // it is taken by a cast instead of a lookup.
      SwipeRefreshLayout swipeLeaderBoardScreen = (SwipeRefreshLayout) rootView;

      id = R.id.txtLeaderBoardEmpty;
      TextView txtLeaderBoardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderBoardEmpty == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as swipeLeaderBoardScreen.
      return new FragmentLeaderBoardBinding((SwipeRefreshLayout) rootView, bottomLayout,
          binding_includeLayout, listviewLeaderBoard, mainLayout, swipeLeaderBoardScreen,
          txtLeaderBoardEmpty);
    }
    // The message names the ID last assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
