/*
 * Gives typed access to the views of the fragment_notifications layout, a tabbed screen with two
 * list-and-swipe-container pairs and a search area. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up twelve required views in a fixed order, turns the
 * include into a LayoutSearchBinding, and fails with the name of the first absent id. The tab host
 * parts are found under platform ids, while every other view uses an id from the app's own R
 * class.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout archiveSwipeContainer;

  @NonNull
  public final SwipeRefreshLayout inboxSwipeContainer;

  /**
   * Holds a LayoutSearchBinding built from the include view, so the search layout's children are
   * reached through its fields rather than through this class.
   */
  @NonNull
  public final LayoutSearchBinding includeLayout;

  /**
   * A separate CardView found under its own id, distinct from the include root that backs
   * includeLayout.
   */
  @NonNull
  public final CardView layoutSearch;

  @NonNull
  public final ListView listViewArchived;

  @NonNull
  public final ListView listViewInbox;

  @NonNull
  public final TextView messageEmpty;

  /**
   * The TabHost found by the app id R.id.notificationsTabhost; its tab strip and content frame are
   * the tabs and tabcontent fields below.
   */
  @NonNull
  public final TabHost notificationsTabhost;

  @NonNull
  public final LinearLayout tabArchived;

  @NonNull
  public final LinearLayout tabInbox;

  /**
   * Found under the platform id android.R.id.tabcontent, the id TabHost.setup() looks for to
   * locate its content frame.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Found under the platform id android.R.id.tabs, the id TabHost.setup() uses to locate its tab
   * strip.
   */
  @NonNull
  public final TabWidget tabs;

  /**
   * Private, so every instance comes from bind with all twelve references non-null.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout archiveSwipeContainer,
      @NonNull SwipeRefreshLayout inboxSwipeContainer, @NonNull LayoutSearchBinding includeLayout,
      @NonNull CardView layoutSearch, @NonNull ListView listViewArchived,
      @NonNull ListView listViewInbox, @NonNull TextView messageEmpty,
      @NonNull TabHost notificationsTabhost, @NonNull LinearLayout tabArchived,
      @NonNull LinearLayout tabInbox, @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.archiveSwipeContainer = archiveSwipeContainer;
    this.inboxSwipeContainer = inboxSwipeContainer;
    this.includeLayout = includeLayout;
    this.layoutSearch = layoutSearch;
    this.listViewArchived = listViewArchived;
    this.listViewInbox = listViewInbox;
    this.messageEmpty = messageEmpty;
    this.notificationsTabhost = notificationsTabhost;
    this.tabArchived = tabArchived;
    this.tabInbox = tabInbox;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.archive_swipe_container;
      SwipeRefreshLayout archiveSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (archiveSwipeContainer == null) {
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
      // The include is converted right after its null check, before layoutSearch and the other
      // lookups run; only the binding object is kept.
      LayoutSearchBinding binding_includeLayout = LayoutSearchBinding.bind(includeLayout);

      id = R.id.layoutSearch;
      CardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.listViewArchived;
      ListView listViewArchived = ViewBindings.findChildViewById(rootView, id);
      if (listViewArchived == null) {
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

      id = R.id.notificationsTabhost;
      TabHost notificationsTabhost = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTabhost == null) {
        break missingId;
      }

      id = R.id.tabArchived;
      LinearLayout tabArchived = ViewBindings.findChildViewById(rootView, id);
      if (tabArchived == null) {
        break missingId;
      }

      id = R.id.tabInbox;
      LinearLayout tabInbox = ViewBindings.findChildViewById(rootView, id);
      if (tabInbox == null) {
        break missingId;
      }

      // The last two lookups use android.R.id rather than the app's R.id; getResourceName still
      // resolves these ids, giving an android: prefixed name if one is missing.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type would
      // throw ClassCastException after all lookups have passed.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, archiveSwipeContainer,
          inboxSwipeContainer, binding_includeLayout, layoutSearch, listViewArchived, listViewInbox,
          messageEmpty, notificationsTabhost, tabArchived, tabInbox, tabcontent, tabs);
    }
    // Only reached through a break, with id holding the failed lookup, so the resource name in the
    // message matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
