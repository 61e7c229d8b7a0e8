/*
 * Binds the detail_scorm layout, exposing its LinearLayout root a second time as fndScormLayout
 * next to the one required RecyclerView. Inflation hands the tree to bind, which fails if
 * fnd_scorm_view is not found.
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

public final class DetailScormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fndScormLayout;

  @NonNull
  public final RecyclerView fndScormView;

  /**
   * rootView and fndScormLayout receive the same object from bind.
   */
  private DetailScormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fndScormLayout,
      @NonNull RecyclerView fndScormView) {
    this.rootView = rootView;
    this.fndScormLayout = fndScormLayout;
    this.fndScormView = fndScormView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout parameters during inflation. Attaching is a separate
   * addView call, made only when attachToParent is true, and it needs a non-null parent then.
   */
  @NonNull
  public static DetailScormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_scorm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before id is assigned. The throw below can only be reached through the break, which
      // happens after id is set.
      LinearLayout fndScormLayout = (LinearLayout) rootView;

      id = R.id.fnd_scorm_view;
      RecyclerView fndScormView = ViewBindings.findChildViewById(rootView, id);
      if (fndScormView == null) {
        break missingId;
      }

      return new DetailScormBinding((LinearLayout) rootView, fndScormLayout, fndScormView);
    }
    // getResourceName gives the package:type/entry name of the unfound ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
