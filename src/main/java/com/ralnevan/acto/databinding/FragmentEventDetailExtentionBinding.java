/*
 * Gives typed, final references to the views of the fragment_event_detail_extention layout,
 * including a Material Components FloatingActionButton and a RichEditor. inflate inflates the
 * layout, adds it to the parent only when asked and passes it to bind. bind finds each of eight
 * children by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Every field except the root comes from an id lookup, and the root must be a RelativeLayout
 * for the final cast.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.wasabeef.richeditor.RichEditor;

public final class FragmentEventDetailExtentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddForumPost;

  @NonNull
  public final Button btnSaveNote;

  @NonNull
  public final ExpandedGridView eventCollectionList;

  @NonNull
  public final ExpandedGridView eventExtDetailsList;

  /**
   * Found by id, so it is a child RelativeLayout and not the root; the root is reached only
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout layoutNotes;

  @NonNull
  public final ExpandedGridView myActionPackList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RichEditor txtEventUserNote;

  private FragmentEventDetailExtentionBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAddForumPost, @NonNull Button btnSaveNote,
      @NonNull ExpandedGridView eventCollectionList, @NonNull ExpandedGridView eventExtDetailsList,
      @NonNull RelativeLayout layoutNotes, @NonNull ExpandedGridView myActionPackList,
      @NonNull ProgressBar progressBar, @NonNull RichEditor txtEventUserNote) {
    this.rootView = rootView;
    this.btnAddForumPost = btnAddForumPost;
    this.btnSaveNote = btnSaveNote;
    this.eventCollectionList = eventCollectionList;
    this.eventExtDetailsList = eventExtDetailsList;
    this.layoutNotes = layoutNotes;
    this.myActionPackList = myActionPackList;
    this.progressBar = progressBar;
    this.txtEventUserNote = txtEventUserNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailExtentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the layout is inflated unattached so bind
   * gets the layout's own root, which is then added by hand.
   */
  @NonNull
  public static FragmentEventDetailExtentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_detail_extention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailExtentionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookup order decides the reported id: with btnSaveNote and progressBar both missing, the
    // message names btnSaveNote.
    missingId: {
      id = R.id.btnAddForumPost;
      FloatingActionButton btnAddForumPost = ViewBindings.findChildViewById(rootView, id);
      if (btnAddForumPost == null) {
        break missingId;
      }

      id = R.id.btnSaveNote;
      Button btnSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNote == null) {
        break missingId;
      }

      id = R.id.eventCollectionList;
      ExpandedGridView eventCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (eventCollectionList == null) {
        break missingId;
      }

      id = R.id.eventExtDetailsList;
      ExpandedGridView eventExtDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (eventExtDetailsList == null) {
        break missingId;
      }

      id = R.id.layoutNotes;
      RelativeLayout layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }

      // Looked up under my_action_pack_list, the snake-case id behind the myActionPackList field.
      id = R.id.my_action_pack_list;
      ExpandedGridView myActionPackList = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackList == null) {
        break missingId;
      }

      // R.id.progressBar is a different id from R.id.progressbar used by the event detail binding;
      // the letter case matters.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtEventUserNote;
      RichEditor txtEventUserNote = ViewBindings.findChildViewById(rootView, id);
      if (txtEventUserNote == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new FragmentEventDetailExtentionBinding((RelativeLayout) rootView, btnAddForumPost,
          btnSaveNote, eventCollectionList, eventExtDetailsList, layoutNotes, myActionPackList,
          progressBar, txtEventUserNote);
    }
    // Reports the failed id by resource name; getResourceName throws Resources.NotFoundException
    // instead for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
