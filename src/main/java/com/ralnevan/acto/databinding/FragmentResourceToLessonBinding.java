/*
 * Inflates the resource-to-lesson layout, whose root must be a ConstraintLayout, and binds its
 * list view and text view. inflate always funnels into bind, which either returns a binding with
 * both views or throws.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentResourceToLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView resourceList;

  @NonNull
  public final TextView txtLinkInfo;

  private FragmentResourceToLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView resourceList, @NonNull TextView txtLinkInfo) {
    this.rootView = rootView;
    this.resourceList = resourceList;
    this.txtLinkInfo = txtLinkInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceToLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceToLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching during inflation would make inflate
    // return the parent, so attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resource_to_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceToLessonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // resourceList is looked up before txtLinkInfo. If both are absent, the error names only
    // resourceList, because the first break ends the block before the second id is stored.
    missingId: {
      id = R.id.resourceList;
      ListView resourceList = ViewBindings.findChildViewById(rootView, id);
      if (resourceList == null) {
        break missingId;
      }

      id = R.id.txtLinkInfo;
      TextView txtLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkInfo == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a ConstraintLayout but has both
      // ids ends in a ClassCastException.
      return new FragmentResourceToLessonBinding((ConstraintLayout) rootView, resourceList,
          txtLinkInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
