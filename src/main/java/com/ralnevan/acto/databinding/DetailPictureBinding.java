/*
 * Binds the detail_picture layout, whose LinearLayout root is also exposed as fndPictureLayout, to
 * its one required RecyclerView. Inflating passes the new tree to bind, which throws if
 * fnd_picture_view cannot be found in it.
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

public final class DetailPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout fndPictureLayout;

  @NonNull
  public final RecyclerView fndPictureView;

  private DetailPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fndPictureLayout, @NonNull RecyclerView fndPictureView) {
    this.rootView = rootView;
    this.fndPictureLayout = fndPictureLayout;
    this.fndPictureView = fndPictureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching follows separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before id is set. That compiles because the throw below is reached only
      // through the break, after id has a value.
      LinearLayout fndPictureLayout = (LinearLayout) rootView;

      id = R.id.fnd_picture_view;
      RecyclerView fndPictureView = ViewBindings.findChildViewById(rootView, id);
      if (fndPictureView == null) {
        break missingId;
      }

      return new DetailPictureBinding((LinearLayout) rootView, fndPictureLayout, fndPictureView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
