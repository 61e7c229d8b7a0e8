/*
 * Holds typed references to the views of the comment-update layout, whose root is a ScrollView, so
 * callers reach each widget without searching the view tree. Callers either use inflate, which
 * builds the tree from R.layout.fragment_event_forum_comment_update and passes its root to bind,
 * or call bind on a tree they already have. bind looks up every required child by id in a fixed
 * order and throws on the first one that is absent, so any instance it returns has all fields set.
 * Nothing is reassigned after construction.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventForumCommentUpdateBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and reached only through getRoot, which returns it typed
   * as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View borderViewLine;

  @NonNull
  public final Button btnAdditioanlUploadFile;

  @NonNull
  public final Button btnDeleteSelectedComment;

  @NonNull
  public final Button btnUpdateSelectedComment;

  @NonNull
  public final TextInputLayout editTextCommentLayout;

  @NonNull
  public final EditText editTextForumCommentMessage;

  /**
   * Typed as a RecyclerView despite its name, so whoever fills it must supply a RecyclerView
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView listViewAttachments;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtUploadedFile;

  /**
   * Private, so instances come only from bind, after all nine child lookups have returned non-null
   * views.
   */
  private FragmentEventForumCommentUpdateBinding(@NonNull ScrollView rootView,
      @NonNull View borderViewLine, @NonNull Button btnAdditioanlUploadFile,
      @NonNull Button btnDeleteSelectedComment, @NonNull Button btnUpdateSelectedComment,
      @NonNull TextInputLayout editTextCommentLayout,
      @NonNull EditText editTextForumCommentMessage, @NonNull RecyclerView listViewAttachments,
      @NonNull ProgressBar progressBar, @NonNull TextView txtUploadedFile) {
    this.rootView = rootView;
    this.borderViewLine = borderViewLine;
    this.btnAdditioanlUploadFile = btnAdditioanlUploadFile;
    this.btnDeleteSelectedComment = btnDeleteSelectedComment;
    this.btnUpdateSelectedComment = btnUpdateSelectedComment;
    this.editTextCommentLayout = editTextCommentLayout;
    this.editTextForumCommentMessage = editTextForumCommentMessage;
    this.listViewAttachments = listViewAttachments;
    this.progressBar = progressBar;
    this.txtUploadedFile = txtUploadedFile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventForumCommentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventForumCommentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because with true LayoutInflater would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_event_forum_comment_update, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventForumCommentUpdateBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block to the error path; if every lookup succeeds,
    // the return inside the block exits first.
    missingId: {
      id = R.id.borderViewLine;
      View borderViewLine = ViewBindings.findChildViewById(rootView, id);
      if (borderViewLine == null) {
        break missingId;
      }

      id = R.id.btnAdditioanlUploadFile;
      Button btnAdditioanlUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditioanlUploadFile == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelectedComment;
      Button btnDeleteSelectedComment = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelectedComment == null) {
        break missingId;
      }

      id = R.id.btnUpdateSelectedComment;
      Button btnUpdateSelectedComment = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSelectedComment == null) {
        break missingId;
      }

      id = R.id.editTextCommentLayout;
      TextInputLayout editTextCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextCommentLayout == null) {
        break missingId;
      }

      id = R.id.editTextForumCommentMessage;
      EditText editTextForumCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextForumCommentMessage == null) {
        break missingId;
      }

      id = R.id.listViewAttachments;
      RecyclerView listViewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (listViewAttachments == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtUploadedFile;
      TextView txtUploadedFile = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadedFile == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentEventForumCommentUpdateBinding((ScrollView) rootView, borderViewLine,
          btnAdditioanlUploadFile, btnDeleteSelectedComment, btnUpdateSelectedComment,
          editTextCommentLayout, editTextForumCommentMessage, listViewAttachments, progressBar,
          txtUploadedFile);
    }
    // Converts the failing id to its package-qualified resource name, so a missing delete button
    // is reported as btnDeleteSelectedComment rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
