/*
 * Connects the fragment_coaching layout to typed fields. The ConstraintLayout root holds three
 * FloatingActionButtons, a SwipeRefreshLayout, a CardView, a ListView and a TextView, plus an
 * included layout exposed through its own LayoutSearchBinding. inflate builds the tree and hands
 * it to bind. bind checks each child by id in declaration order, wraps the included view in a
 * nested binding, and throws with the first missing id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCoachingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabCoaching;

  @NonNull
  public final FloatingActionButton fabCompose;

  @NonNull
  public final FloatingActionButton fabLeaderBoard;

  @NonNull
  public final SwipeRefreshLayout inboxSwipeContainer;

  /**
   * Unlike the other fields, this one holds a nested binding rather than a view, and the included
   * layout's own views are reached through it.
   */
  @NonNull
  public final LayoutSearchBinding includeLayout;

  @NonNull
  public final CardView layoutSearch;

  @NonNull
  public final ListView listViewInbox;

  @NonNull
  public final TextView messageEmpty;

  /**
   * Receives the nested LayoutSearchBinding already built by bind, together with the views.
   * Because the constructor is private, it is reached only through bind.
   */
  private FragmentCoachingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCoaching, @NonNull FloatingActionButton fabCompose,
      @NonNull FloatingActionButton fabLeaderBoard,
      @NonNull SwipeRefreshLayout inboxSwipeContainer, @NonNull LayoutSearchBinding includeLayout,
      @NonNull CardView layoutSearch, @NonNull ListView listViewInbox,
      @NonNull TextView messageEmpty) {
    this.rootView = rootView;
    this.fabCoaching = fabCoaching;
    this.fabCompose = fabCompose;
    this.fabLeaderBoard = fabLeaderBoard;
    this.inboxSwipeContainer = inboxSwipeContainer;
    this.includeLayout = includeLayout;
    this.layoutSearch = layoutSearch;
    this.listViewInbox = listViewInbox;
    this.messageEmpty = messageEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind; the parent, if
    // given, only supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.fragment_coaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // fabCoaching is checked first, and when several views are missing, only the earliest in
      // this order is reported.
      id = R.id.fabCoaching;
      FloatingActionButton fabCoaching = ViewBindings.findChildViewById(rootView, id);
      if (fabCoaching == null) {
        break missingId;
      }

      id = R.id.fabCompose;
      FloatingActionButton fabCompose = ViewBindings.findChildViewById(rootView, id);
      if (fabCompose == null) {
        break missingId;
      }

      id = R.id.fabLeaderBoard;
      FloatingActionButton fabLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (fabLeaderBoard == null) {
        break missingId;
      }

      id = R.id.inbox_swipe_container;
      SwipeRefreshLayout inboxSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxSwipeContainer == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      // Fetched as a plain View and passed to LayoutSearchBinding.bind, whose result fills
      // includeLayout.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested bind runs before layoutSearch and the later lookups, so any exception it throws
      // surfaces before those views are checked.
      LayoutSearchBinding binding_includeLayout = LayoutSearchBinding.bind(includeLayout);

      id = R.id.layoutSearch;
      CardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.listViewInbox;
      ListView listViewInbox = ViewBindings.findChildViewById(rootView, id);
      if (listViewInbox == null) {
        break missingId;
      }

      id = R.id.message_empty;
      TextView messageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messageEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other class throws
      // ClassCastException.
      return new FragmentCoachingBinding((ConstraintLayout) rootView, fabCoaching, fabCompose,
          fabLeaderBoard, inboxSwipeContainer, binding_includeLayout, layoutSearch, listViewInbox,
          messageEmpty);
    }
    // Example: with every view present except message_empty, id was last set to
    // R.id.message_empty, so the message ends in id/message_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
