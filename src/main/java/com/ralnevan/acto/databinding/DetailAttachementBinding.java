/*
 * Holds the inflated detail_attachement section: a LinearLayout container, which is the root
 * itself, and the RecyclerView listing attachments. inflate builds the layout and passes it to
 * bind, which casts the root and looks up the one child. Only bind calls the private constructor,
 * so the list view is always present in an instance.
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

/**
 * Detail nugget :: Attachments
 */
public final class DetailAttachementBinding implements ViewBinding {
  /**
   * Same object as fndAttachmentLayout, since bind passes the one cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container
   */
  @NonNull
  public final LinearLayout fndAttachmentLayout;

  /**
   * List of all attachments.
   */
  @NonNull
  public final RecyclerView fndAttachmentView;

  private DetailAttachementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fndAttachmentLayout, @NonNull RecyclerView fndAttachmentView) {
    this.rootView = rootView;
    this.fndAttachmentLayout = fndAttachmentLayout;
    this.fndAttachmentView = fndAttachmentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAttachementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAttachementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.detail_attachement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAttachementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout fndAttachmentLayout = (LinearLayout) rootView;

    // With only one child there is no labelled block: a missing list view throws straight away
    // with its resource name, after the root cast above has already passed.
    int id = R.id.fnd_attachment_view;
    RecyclerView fndAttachmentView = ViewBindings.findChildViewById(rootView, id);
    if (fndAttachmentView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, as the root and as the container field.
    return new DetailAttachementBinding((LinearLayout) rootView, fndAttachmentLayout,
        fndAttachmentView);
  }
}
