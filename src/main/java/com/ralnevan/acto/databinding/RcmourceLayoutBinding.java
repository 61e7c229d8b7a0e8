/*
 * Binds the rcmource_layout layout, a FrameLayout root with two required children of the app's own
 * view classes, RCFloatView and RCMouseView. inflate builds the tree and passes its root to bind.
 * bind resolves rc_float and then rc_mouse by ID, and returns an instance only when both are
 * present. A missing child raises a NullPointerException naming its resource ID. The root and both
 * children are held in final fields set by the private constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share.RCFloatView;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share.RCMouseView;

public final class RcmourceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under R.id.rc_float must be an RCFloatView, or the assignment in bind fails
   * with a cast error.
   */
  @NonNull
  public final RCFloatView rcFloat;

  /**
   * Likewise, R.id.rc_mouse must resolve to an RCMouseView.
   */
  @NonNull
  public final RCMouseView rcMouse;

  private RcmourceLayoutBinding(@NonNull FrameLayout rootView, @NonNull RCFloatView rcFloat,
      @NonNull RCMouseView rcMouse) {
    this.rootView = rootView;
    this.rcFloat = rcFloat;
    this.rcMouse = rcMouse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcmourceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcmourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and only after inflation is
    // complete.
    View root = inflater.inflate(R.layout.rcmource_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcmourceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // rc_float is checked first. If it is absent, the break skips the rc_mouse lookup, so only
    // rc_float is reported.
    missingId: {
      id = R.id.rc_float;
      RCFloatView rcFloat = ViewBindings.findChildViewById(rootView, id);
      if (rcFloat == null) {
        break missingId;
      }

      id = R.id.rc_mouse;
      RCMouseView rcMouse = ViewBindings.findChildViewById(rootView, id);
      if (rcMouse == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new RcmourceLayoutBinding((FrameLayout) rootView, rcFloat, rcMouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
