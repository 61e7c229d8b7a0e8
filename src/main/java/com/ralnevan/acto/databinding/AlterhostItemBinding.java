/*
 * Wraps the alterhost_item layout, a LinearLayout root holding a single required TextView. The
 * inflate overloads produce the tree and pass it to bind, which looks up txtHostName and throws if
 * it is absent, so a constructed binding always holds both views.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class AlterhostItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHostName;

  /**
   * Private, so bind's null check is the only path to an instance.
   */
  private AlterhostItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHostName) {
    this.rootView = rootView;
    this.txtHostName = txtHostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlterhostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlterhostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and the attach flag is handled
    // separately below, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.alterhost_item, parent, false);
    // When the flag is true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlterhostItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // With only one lookup, the error path always names txtHostName.
    missingId: {
      id = R.id.txtHostName;
      TextView txtHostName = ViewBindings.findChildViewById(rootView, id);
      if (txtHostName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AlterhostItemBinding((LinearLayout) rootView, txtHostName);
    }
    // Converts the id into a name of the form "<package>:id/txtHostName" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
