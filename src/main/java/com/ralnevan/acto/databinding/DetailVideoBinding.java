/*
 * Binds the detail_video layout to its LinearLayout root, also exposed as fndVideoLayout, and to
 * the required RecyclerView at fnd_video_view. Either inflate overload builds the tree and passes
 * it to bind, which constructs the binding only when that RecyclerView is found.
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

public final class DetailVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fndVideoLayout;

  /**
   * Found by ID under the root and cast to RecyclerView on assignment, so a view of another class
   * there throws ClassCastException.
   */
  @NonNull
  public final RecyclerView fndVideoView;

  private DetailVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fndVideoLayout,
      @NonNull RecyclerView fndVideoView) {
    this.rootView = rootView;
    this.fndVideoLayout = fndVideoLayout;
    this.fndVideoView = fndVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent passed to the inflater supplies layout parameters only. Attaching happens
   * afterwards with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout fndVideoLayout = (LinearLayout) rootView;

      id = R.id.fnd_video_view;
      RecyclerView fndVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fndVideoView == null) {
        break missingId;
      }

      return new DetailVideoBinding((LinearLayout) rootView, fndVideoLayout, fndVideoView);
    }
    // Reached only by the break above, so id is fnd_video_view. getResourceName renders it as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
