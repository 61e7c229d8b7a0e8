/*
 * Binds the item_camera_chooser layout: a LinearLayout root with a title, gallery and take-photo
 * labels, a cancel label and a LinearLayout named btnUserPasswordCancel. The root is also exposed
 * as userDetailLayout. bind looks up the five children in order and throws on the first miss;
 * inflate creates and optionally attaches the tree before binding.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemCameraChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with this ID in the layout must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout btnUserPasswordCancel;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtGallery;

  @NonNull
  public final TextView txtTakePhoto;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout userDetailLayout;

  private ItemCameraChooserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnUserPasswordCancel, @NonNull TextView textTitle,
      @NonNull TextView txtGallery, @NonNull TextView txtTakePhoto,
      @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUserPasswordCancel = btnUserPasswordCancel;
    this.textTitle = textTitle;
    this.txtGallery = txtGallery;
    this.txtTakePhoto = txtTakePhoto;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root LayoutParams suited to parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.item_camera_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUserPasswordCancel;
      LinearLayout btnUserPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUserPasswordCancel == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txtGallery;
      TextView txtGallery = ViewBindings.findChildViewById(rootView, id);
      if (txtGallery == null) {
        break missingId;
      }

      id = R.id.txtTakePhoto;
      TextView txtTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtTakePhoto == null) {
        break missingId;
      }

      // Cast from rootView instead of looked up; findChildViewById never returns the root, so the
      // outermost view is used directly.
      LinearLayout userDetailLayout = (LinearLayout) rootView;

      return new ItemCameraChooserBinding((LinearLayout) rootView, btnCancel, btnUserPasswordCancel,
          textTitle, txtGallery, txtTakePhoto, userDetailLayout);
    }
    // Example: if btnCancel and btnUserPasswordCancel were found but textTitle is missing, id is
    // R.id.textTitle and txtGallery and txtTakePhoto are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
