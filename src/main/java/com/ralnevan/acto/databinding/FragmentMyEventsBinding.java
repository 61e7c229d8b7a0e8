/*
 * Wraps the fragment_my_events layout, whose FrameLayout root must contain a RecyclerView, a
 * SwipeRefreshLayout and a TextView. The inflate overloads build the tree and call bind. Bind
 * checks those three IDs in turn and then either constructs the binding or throws a
 * NullPointerException that names the first absent view.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentMyEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout eventsSwipeContainer;

  @NonNull
  public final TextView messageEmpty;

  private FragmentMyEventsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView eventsRecyclerView,
      @NonNull SwipeRefreshLayout eventsSwipeContainer, @NonNull TextView messageEmpty) {
    this.rootView = rootView;
    this.eventsRecyclerView = eventsRecyclerView;
    this.eventsSwipeContainer = eventsSwipeContainer;
    this.messageEmpty = messageEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is left to the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEventsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // For example, if the list and the swipe container exist but message_empty does not, the block
    // breaks with id equal to R.id.message_empty.
    missingId: {
      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.eventsSwipeContainer;
      SwipeRefreshLayout eventsSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsSwipeContainer == null) {
        break missingId;
      }

      id = R.id.message_empty;
      TextView messageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messageEmpty == null) {
        break missingId;
      }

      // Casts to FrameLayout only after all three lookups have succeeded.
      return new FragmentMyEventsBinding((FrameLayout) rootView, eventsRecyclerView,
          eventsSwipeContainer, messageEmpty);
    }
    // The exception text names the resource, for example com.ralnevan.acto:id/message_empty in the
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
