/*
 * Binds the poll layout, whose root is a ScrollView that also fills the scrollLayout field.
 * inflate builds the tree from R.layout.fragment_event_poll and passes its root to bind; bind
 * looks up each remaining view by id and throws a NullPointerException naming the first id it
 * cannot find. A returned instance therefore holds every view, and the root is reachable both
 * through getRoot and through scrollLayout.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentEventPollBinding implements ViewBinding {
  /**
   * The same object as scrollLayout; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPollSubmit;

  @NonNull
  public final ImageView imgPollTemplateThumbnail;

  @NonNull
  public final LinearLayout layoutPoll;

  @NonNull
  public final ListView pollListView;

  /**
   * Not found by id: bind assigns the root view here.
   */
  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView txtPollName;

  private FragmentEventPollBinding(@NonNull ScrollView rootView, @NonNull Button btnPollSubmit,
      @NonNull ImageView imgPollTemplateThumbnail, @NonNull LinearLayout layoutPoll,
      @NonNull ListView pollListView, @NonNull ScrollView scrollLayout,
      @NonNull TextView txtPollName) {
    this.rootView = rootView;
    this.btnPollSubmit = btnPollSubmit;
    this.imgPollTemplateThumbnail = imgPollTemplateThumbnail;
    this.layoutPoll = layoutPoll;
    this.pollListView = pollListView;
    this.scrollLayout = scrollLayout;
    this.txtPollName = txtPollName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind gets the layout root; attaching to parent happens
    // below.
    View root = inflater.inflate(R.layout.fragment_event_poll, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventPollBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, which the error path reports after a break.
    int id;
    missingId: {
      id = R.id.btnPollSubmit;
      Button btnPollSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnPollSubmit == null) {
        break missingId;
      }

      id = R.id.imgPollTemplateThumbnail;
      ImageView imgPollTemplateThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgPollTemplateThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutPoll;
      LinearLayout layoutPoll = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoll == null) {
        break missingId;
      }

      id = R.id.poll_listView;
      ListView pollListView = ViewBindings.findChildViewById(rootView, id);
      if (pollListView == null) {
        break missingId;
      }

      // The root is the scroll container itself, so it is cast rather than looked up by id; a root
      // that is not a ScrollView throws ClassCastException at this line.
      ScrollView scrollLayout = (ScrollView) rootView;

      id = R.id.txtPollName;
      TextView txtPollName = ViewBindings.findChildViewById(rootView, id);
      if (txtPollName == null) {
        break missingId;
      }

      // rootView and scrollLayout are passed the same object.
      return new FragmentEventPollBinding((ScrollView) rootView, btnPollSubmit,
          imgPollTemplateThumbnail, layoutPoll, pollListView, scrollLayout, txtPollName);
    }
    // Gives the readable resource name; for example, a missing submit button is reported as
    // btnPollSubmit rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
