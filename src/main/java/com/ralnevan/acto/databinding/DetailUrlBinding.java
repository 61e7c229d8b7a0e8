/*
 * Binds the detail_url layout to its LinearLayout root, reachable both by getRoot and as
 * fndUrlLayout, and to the RecyclerView at fnd_url_view. Inflating passes the new tree to bind,
 * which throws if that RecyclerView is absent.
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

public final class DetailUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by ID. bind fills it with the root cast to LinearLayout, so a different root
   * class throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fndUrlLayout;

  @NonNull
  public final RecyclerView fndUrlView;

  private DetailUrlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fndUrlLayout,
      @NonNull RecyclerView fndUrlView) {
    this.rootView = rootView;
    this.fndUrlLayout = fndUrlLayout;
    this.fndUrlView = fndUrlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the parent, when given, sets layout parameters only. A
   * true flag then adds the root by addView, which requires a non-null parent.
   */
  @NonNull
  public static DetailUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout fndUrlLayout = (LinearLayout) rootView;

      id = R.id.fnd_url_view;
      // fnd_url_view is the only lookup, so it is the only ID the NullPointerException below can
      // name.
      RecyclerView fndUrlView = ViewBindings.findChildViewById(rootView, id);
      if (fndUrlView == null) {
        break missingId;
      }

      return new DetailUrlBinding((LinearLayout) rootView, fndUrlLayout, fndUrlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
