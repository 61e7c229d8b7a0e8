/*
 * Holds typed references to the views of the fragment_messages layout, so callers can reach them
 * without repeating lookups. Either inflate overload builds the view tree and passes its root to
 * bind. Bind finds every required child by ID, wraps the included search layout in a
 * LayoutSearchBinding, and hands all of them to the private constructor. A missing view stops
 * construction with a NullPointerException that names that view's resource, so a returned binding
 * never holds a null reference.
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
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabCompose;

  @NonNull
  public final SwipeRefreshLayout inboxSwipeContainer;

  /**
   * This field is a binding object rather than a raw view: bind wraps the view found under
   * includeLayout, so the search layout's own children are reached through this field.
   */
  @NonNull
  public final LayoutSearchBinding includeLayout;

  @NonNull
  public final CardView layoutSearch;

  @NonNull
  public final CardView layoutTabs;

  @NonNull
  public final ListView listViewMessages;

  @NonNull
  public final TextView messageEmpty;

  @NonNull
  public final TabLayout tabs;

  private FragmentMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCompose,
      @NonNull SwipeRefreshLayout inboxSwipeContainer,
      @NonNull LayoutSearchBinding includeLayout, @NonNull CardView layoutSearch,
      @NonNull CardView layoutTabs, @NonNull ListView listViewMessages,
      @NonNull TextView messageEmpty, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.fabCompose = fabCompose;
    this.inboxSwipeContainer = inboxSwipeContainer;
    this.includeLayout = includeLayout;
    this.layoutSearch = layoutSearch;
    this.layoutTabs = layoutTabs;
    this.listViewMessages = listViewMessages;
    this.messageEmpty = messageEmpty;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // addView below does the attaching before bind runs. When attachToParent is true, the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw below with id still set to the ID being searched. For
    // example, if only tabs were absent, seven lookups would succeed and id would end as
    // R.id.tabs.
    missingId: {
      id = R.id.fabCompose;
      FloatingActionButton fabCompose = ViewBindings.findChildViewById(rootView, id);
      if (fabCompose == null) {
        break missingId;
      }

      id = R.id.inbox_swipe_container;
      SwipeRefreshLayout inboxSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxSwipeContainer == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the binding for the included layout is built at
      // this point by LayoutSearchBinding.bind.
      LayoutSearchBinding binding_includeLayout = LayoutSearchBinding.bind(includeLayout);

      id = R.id.layoutSearch;
      CardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      CardView layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.listViewMessages;
      ListView listViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (listViewMessages == null) {
        break missingId;
      }

      id = R.id.message_empty;
      TextView messageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messageEmpty == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only once all eight lookups have
      // succeeded.
      return new FragmentMessagesBinding((ConstraintLayout) rootView, fabCompose,
          inboxSwipeContainer, binding_includeLayout, layoutSearch, layoutTabs, listViewMessages,
          messageEmpty, tabs);
    }
    // getResourceName returns the package:type/entry form, such as com.ralnevan.acto:id/tabs in
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
