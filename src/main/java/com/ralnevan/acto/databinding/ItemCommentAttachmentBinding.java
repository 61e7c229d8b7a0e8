/*
 * Binds the item_comment_attachment layout, rooted at a LinearLayout, to a background image and a
 * count text. inflate creates the view tree and delegates to bind. bind looks up the two children
 * in order and either returns a binding with both set or throws naming the first id that is
 * absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemCommentAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAttachmentBackground;

  @NonNull
  public final TextView txtAttachmentCount;

  private ItemCommentAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAttachmentBackground, @NonNull TextView txtAttachmentCount) {
    this.rootView = rootView;
    this.imgAttachmentBackground = imgAttachmentBackground;
    this.txtAttachmentCount = txtAttachmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the view is added
    // to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_comment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentAttachmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgAttachmentBackground;
      ImageView imgAttachmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachmentBackground == null) {
        break missingId;
      }

      id = R.id.txtAttachmentCount;
      TextView txtAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new ItemCommentAttachmentBinding((LinearLayout) rootView, imgAttachmentBackground,
          txtAttachmentCount);
    }
    // id holds imgAttachmentBackground's id if the first lookup failed, otherwise
    // txtAttachmentCount's, so the message names the view that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
