/*
 * Gives typed access to the sent_email_resource_detail layout: a title text, an image and the
 * RelativeLayout root. inflate builds the tree and delegates to bind, which looks up the two
 * children by id and throws, naming the id, if either is absent.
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

public final class SentEmailResourceDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final ImageView resourceVideo;

  @NonNull
  public final RelativeLayout sentEmailsItemTopLayout;

  private SentEmailResourceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView resourceTitle, @NonNull ImageView resourceVideo,
      @NonNull RelativeLayout sentEmailsItemTopLayout) {
    this.rootView = rootView;
    this.resourceTitle = resourceTitle;
    this.resourceVideo = resourceVideo;
    this.sentEmailsItemTopLayout = sentEmailsItemTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentEmailResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentEmailResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent;
    // addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.sent_email_resource_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentEmailResourceDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The title is checked before the image, so if both are missing the message names
    // resourceTitle.
    missingId: {
      id = R.id.resourceTitle;
      TextView resourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (resourceTitle == null) {
        break missingId;
      }

      id = R.id.resourceVideo;
      ImageView resourceVideo = ViewBindings.findChildViewById(rootView, id);
      if (resourceVideo == null) {
        break missingId;
      }

      // The root itself serves as sentEmailsItemTopLayout; it is cast rather than looked up
      // because findChildViewById searches only below rootView and would not match the root's own
      // id. Both fields therefore refer to the same object, and a root of another class throws
      // ClassCastException here.
      RelativeLayout sentEmailsItemTopLayout = (RelativeLayout) rootView;

      return new SentEmailResourceDetailBinding((RelativeLayout) rootView, resourceTitle,
          resourceVideo, sentEmailsItemTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
