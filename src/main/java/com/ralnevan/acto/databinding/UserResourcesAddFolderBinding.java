/*
 * Binds the add-folder layout, a LinearLayout root holding two LinearLayout containers, an
 * EditText for the folder name and three TextViews, to typed final fields. Both inflate methods
 * inflate the layout and hand the result to bind. bind checks each child in turn and builds the
 * binding only when all of them are found.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class UserResourcesAddFolderBinding implements ViewBinding {
  /**
   * Root of the layout; the same object is also stored in userDetailLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final EditText textFolderName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOK;

  @NonNull
  public final LinearLayout userDetailLayout;

  /**
   * Private; bind is the only caller, so every field is non-null once the object exists.
   */
  private UserResourcesAddFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnCreate,
      @NonNull EditText textFolderName, @NonNull TextView textTitle, @NonNull TextView textViewCancel,
      @NonNull TextView textViewOK, @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreate = btnCreate;
    this.textFolderName = textFolderName;
    this.textTitle = textTitle;
    this.textViewCancel = textViewCancel;
    this.textViewOK = textViewOK;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserResourcesAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserResourcesAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with a parent, the root still receives that parent's
    // layout parameters, and attaching happens only through addView below.
    View root = inflater.inflate(R.layout.user_resources_add_folder, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserResourcesAddFolderBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block; id then holds the ID of the first view that could
    // not be found, in the order btnCancel, btnCreate, textFolderName, textTitle, textViewCancel,
    // textViewOK.
    missingId: {
      id = R.id.btnCancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      LinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.textFolderName;
      EditText textFolderName = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textViewOK;
      TextView textViewOK = ViewBindings.findChildViewById(rootView, id);
      if (textViewOK == null) {
        break missingId;
      }

      // userDetailLayout is not searched for; it is the root itself, so the root must be a
      // LinearLayout or the cast throws.
      LinearLayout userDetailLayout = (LinearLayout) rootView;

      return new UserResourcesAddFolderBinding((LinearLayout) rootView, btnCancel, btnCreate,
          textFolderName, textTitle, textViewCancel, textViewOK, userDetailLayout);
    }
    // getResourceName turns the ID that failed into its resource name, which is added to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
