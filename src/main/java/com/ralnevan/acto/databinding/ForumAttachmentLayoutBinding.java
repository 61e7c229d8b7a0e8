/*
 * Binds the forum_attachment_layout: a LinearLayout root containing a RecyclerView for
 * attachments. Only the RecyclerView is searched for. forumCommentAttachmentLayout is the root
 * cast again, so it is the same object getRoot returns, and bind can fail only for a missing
 * attachmentsRecyclerView or a root of another type.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ForumAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final LinearLayout forumCommentAttachmentLayout;

  private ForumAttachmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull LinearLayout forumCommentAttachmentLayout) {
    this.rootView = rootView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.forumCommentAttachmentLayout = forumCommentAttachmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches only through the explicit addView. attachToParent true with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.forum_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumAttachmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      // Because this field is the root itself, it needs no lookup and can never be the one
      // reported missing.
      LinearLayout forumCommentAttachmentLayout = (LinearLayout) rootView;

      return new ForumAttachmentLayoutBinding((LinearLayout) rootView, attachmentsRecyclerView,
          forumCommentAttachmentLayout);
    }
    // With a single lookup, id here can only be R.id.attachmentsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
