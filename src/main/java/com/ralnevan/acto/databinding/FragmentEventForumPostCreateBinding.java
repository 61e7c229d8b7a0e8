/*
 * Gives typed access to the views of the post-creation form, whose layout root is a
 * ConstraintLayout. inflate builds the tree from R.layout.fragment_event_forum_post_create and
 * passes its root to bind; bind can also wrap a tree inflated elsewhere. Every field is required:
 * bind looks each view up by id and throws a NullPointerException naming the first id it cannot
 * find, so a returned instance is always complete.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventForumPostCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateForumPost;

  @NonNull
  public final Button btnUploadPostFile;

  @NonNull
  public final TextInputLayout editTextBodyLayout;

  @NonNull
  public final EditText editTextPostBody;

  @NonNull
  public final EditText editTextPostTitle;

  @NonNull
  public final TextInputLayout editTextTitleLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtUploadedFile;

  /**
   * Only bind calls this, after all eight child lookups have succeeded.
   */
  private FragmentEventForumPostCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateForumPost, @NonNull Button btnUploadPostFile,
      @NonNull TextInputLayout editTextBodyLayout, @NonNull EditText editTextPostBody,
      @NonNull EditText editTextPostTitle, @NonNull TextInputLayout editTextTitleLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView txtUploadedFile) {
    this.rootView = rootView;
    this.btnCreateForumPost = btnCreateForumPost;
    this.btnUploadPostFile = btnUploadPostFile;
    this.editTextBodyLayout = editTextBodyLayout;
    this.editTextPostBody = editTextPostBody;
    this.editTextPostTitle = editTextPostTitle;
    this.editTextTitleLayout = editTextTitleLayout;
    this.progressBar = progressBar;
    this.txtUploadedFile = txtUploadedFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventForumPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventForumPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the result is the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.fragment_event_forum_post_create, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventForumPostCreateBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the error path can name exactly which id failed.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, only the first one,
      // starting from btnCreateForumPost, is reported.
      id = R.id.btnCreateForumPost;
      Button btnCreateForumPost = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateForumPost == null) {
        break missingId;
      }

      id = R.id.btnUploadPostFile;
      Button btnUploadPostFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPostFile == null) {
        break missingId;
      }

      id = R.id.editTextBodyLayout;
      TextInputLayout editTextBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextBodyLayout == null) {
        break missingId;
      }

      id = R.id.editTextPostBody;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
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

      // Assumes the layout root is a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new FragmentEventForumPostCreateBinding((ConstraintLayout) rootView,
          btnCreateForumPost, btnUploadPostFile, editTextBodyLayout, editTextPostBody,
          editTextPostTitle, editTextTitleLayout, progressBar, txtUploadedFile);
    }
    // Reached only through a break; getResourceName turns the failing id into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
