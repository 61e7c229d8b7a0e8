/*
 * Gives typed access to the views of the post-update layout, whose root is a ScrollView. inflate
 * builds the tree from R.layout.fragment_event_forum_post_update and hands its root to bind, and
 * bind also accepts a tree created elsewhere. bind finds the eleven required children by id in a
 * fixed order; the first one missing aborts the whole bind with a NullPointerException naming it,
 * so a partially filled instance is never returned. Fields are final and set once by the private
 * constructor.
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

public final class FragmentEventForumPostUpdateBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDeleteSelectedPost;

  @NonNull
  public final Button btnUpdateSelectedPost;

  @NonNull
  public final Button btnUploadFile;

  @NonNull
  public final TextInputLayout editTextBodyLayout;

  @NonNull
  public final EditText editTextPostBody;

  @NonNull
  public final EditText editTextPostTitle;

  @NonNull
  public final TextInputLayout editTextTitleLayout;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View lineView;

  /**
   * A RecyclerView, so filling it needs a RecyclerView adapter and layout manager, not a ListView
   * adapter.
   */
  @NonNull
  public final RecyclerView listViewAttachments;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtUploadedFile;

  /**
   * Private: instances are made only by bind, once every lookup has succeeded.
   */
  private FragmentEventForumPostUpdateBinding(@NonNull ScrollView rootView,
      @NonNull Button btnDeleteSelectedPost, @NonNull Button btnUpdateSelectedPost,
      @NonNull Button btnUploadFile, @NonNull TextInputLayout editTextBodyLayout,
      @NonNull EditText editTextPostBody, @NonNull EditText editTextPostTitle,
      @NonNull TextInputLayout editTextTitleLayout, @NonNull View lineView,
      @NonNull RecyclerView listViewAttachments, @NonNull ProgressBar progressBar,
      @NonNull TextView txtUploadedFile) {
    this.rootView = rootView;
    this.btnDeleteSelectedPost = btnDeleteSelectedPost;
    this.btnUpdateSelectedPost = btnUpdateSelectedPost;
    this.btnUploadFile = btnUploadFile;
    this.editTextBodyLayout = editTextBodyLayout;
    this.editTextPostBody = editTextPostBody;
    this.editTextPostTitle = editTextPostTitle;
    this.editTextTitleLayout = editTextTitleLayout;
    this.lineView = lineView;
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
  public static FragmentEventForumPostUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventForumPostUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; with true it would return
    // parent, which bind could not use as the root.
    View root = inflater.inflate(R.layout.fragment_event_forum_post_update, parent, false);
    if (attachToParent) {
      // parent must not be null here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventForumPostUpdateBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, which the error path reports after a break.
    int id;
    // Every null lookup jumps past this labeled block to the throw; only a full set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.btnDeleteSelectedPost;
      Button btnDeleteSelectedPost = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelectedPost == null) {
        break missingId;
      }

      id = R.id.btnUpdateSelectedPost;
      Button btnUpdateSelectedPost = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSelectedPost == null) {
        break missingId;
      }

      id = R.id.btnUploadFile;
      Button btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = R.id.editTextBodyLayout;
      TextInputLayout editTextBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextBodyLayout == null) {
        break missingId;
      }

      id = R.id.editTextPostBody;
      EditText editTextPostBody = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostBody == null) {
        break missingId;
      }

      id = R.id.editTextPostTitle;
      EditText editTextPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostTitle == null) {
        break missingId;
      }

      id = R.id.editTextTitleLayout;
      TextInputLayout editTextTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitleLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Unlike the typed lookups, this one cannot fail on the view's class, only on its absence.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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

      // The cast requires a ScrollView root; with another root type it throws ClassCastException
      // even though all lookups passed.
      return new FragmentEventForumPostUpdateBinding((ScrollView) rootView, btnDeleteSelectedPost,
          btnUpdateSelectedPost, btnUploadFile, editTextBodyLayout, editTextPostBody,
          editTextPostTitle, editTextTitleLayout, lineView, listViewAttachments, progressBar,
          txtUploadedFile);
    }
    // For instance, if lineView is absent, id equals R.id.lineView and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
