/*
 * Binds the settings_fragment layout, whose only required child is the RecyclerView for the
 * settings menu, to a typed holder. inflate creates the tree and passes its root to bind, which
 * either returns a binding over the ConstraintLayout root or throws an exception naming the
 * missing list id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingMenuRecyclerView;

  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingMenuRecyclerView) {
    this.rootView = rootView;
    this.settingMenuRecyclerView = settingMenuRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // Attaching happens after inflation, so the returned root, not the parent, is what bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With a single lookup, the exception path can only ever report settingMenuRecyclerView.
    missingId: {
      id = R.id.settingMenuRecyclerView;
      RecyclerView settingMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuRecyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root class makes this cast throw
      // ClassCastException after the list was already found.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, settingMenuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
