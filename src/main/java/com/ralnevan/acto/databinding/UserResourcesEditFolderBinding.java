/*
 * Binds the edit-folder layout to typed fields: a LinearLayout root, three LinearLayout
 * containers, an AutoCompleteTextView for the folder name and four TextViews. Inflating through
 * either inflate method, or calling bind on an existing view, yields a binding only if bind finds
 * all eight child views. Otherwise bind throws a NullPointerException that names the first ID it
 * could not find.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class UserResourcesEditFolderBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it and userDetailLayout refers to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnUpdate;

  @NonNull
  public final AutoCompleteTextView textFolderName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewUpdate;

  @NonNull
  public final LinearLayout userDetailLayout;

  /**
   * Private constructor; bind calls it only after every lookup has succeeded.
   */
  private UserResourcesEditFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnUpdate, @NonNull AutoCompleteTextView textFolderName,
      @NonNull TextView textTitle, @NonNull TextView textViewCancel,
      @NonNull TextView textViewDelete, @NonNull TextView textViewUpdate,
      @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.textFolderName = textFolderName;
    this.textTitle = textTitle;
    this.textViewCancel = textViewCancel;
    this.textViewDelete = textViewDelete;
    this.textViewUpdate = textViewUpdate;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserResourcesEditFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without a container's layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserResourcesEditFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; the parent, when given, only supplies layout parameters,
    // and the addView below does any attaching.
    View root = inflater.inflate(R.layout.user_resources_edit_folder, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserResourcesEditFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, because the code after the labeled block reads id
      // to report which view was missing.
      id = R.id.btnCancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      LinearLayout btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.textFolderName;
      AutoCompleteTextView textFolderName = ViewBindings.findChildViewById(rootView, id);
      if (textFolderName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewDelete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewUpdate;
      TextView textViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      // The root doubles as userDetailLayout; a root that is not a LinearLayout raises
      // ClassCastException here.
      LinearLayout userDetailLayout = (LinearLayout) rootView;

      return new UserResourcesEditFolderBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnUpdate, textFolderName, textTitle, textViewCancel, textViewDelete, textViewUpdate,
          userDetailLayout);
    }
    // Only a break reaches this line; the numeric ID is turned into its resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
