/*
 * Wraps the layout item_forum_comment_update, a RelativeLayout root with a delete icon, an inner
 * item container and a file name text, behind typed final fields. Inflation and binding follow one
 * path: inflate builds the tree, and bind resolves the three children in order. bind either
 * returns a filled binding or throws a NullPointerException naming the first missing ID.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemForumCommentUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView txtFileName;

  private ItemForumCommentUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelete, @NonNull RelativeLayout layoutItem,
      @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.layoutItem = layoutItem;
    this.txtFileName = txtFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumCommentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumCommentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater; a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.item_forum_comment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumCommentUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // layoutItem is looked up rather than taken from the root, so it must be found beneath
      // rootView for bind to succeed.
      id = R.id.layoutItem;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      return new ItemForumCommentUpdateBinding((RelativeLayout) rootView, imgDelete, layoutItem,
          txtFileName);
    }
    // id still holds imgDelete, layoutItem or txtFileName, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
