/*
 * Gives typed access to the fragment_offline layout: an image, a text view, and the
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up the two
 * child views by id and reuses the root itself as inPictureLayout.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOffline;

  /**
   * The same object as rootView, because bind assigns the root to this field instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout inPictureLayout;

  @NonNull
  public final TextView txtOfflineInfo;

  private FragmentOfflineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgOffline,
      @NonNull ConstraintLayout inPictureLayout, @NonNull TextView txtOfflineInfo) {
    this.rootView = rootView;
    this.imgOffline = imgOffline;
    this.inPictureLayout = inPictureLayout;
    this.txtOfflineInfo = txtOfflineInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two ids are searched; if either is absent, id still holds that id when the labelled block
   * is left.
   */
  @NonNull
  public static FragmentOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgOffline;
      ImageView imgOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgOffline == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup or null check; the lookups in this method
      // search below rootView, so the root's own id is never matched by them.
      ConstraintLayout inPictureLayout = (ConstraintLayout) rootView;

      id = R.id.txtOfflineInfo;
      TextView txtOfflineInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineInfo == null) {
        break missingId;
      }

      return new FragmentOfflineBinding((ConstraintLayout) rootView, imgOffline, inPictureLayout,
          txtOfflineInfo);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
