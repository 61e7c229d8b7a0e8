/*
 * Binds the custom home description layout, a ScrollView holding a title, a description, close and
 * next controls, and a card around the next control. inflate builds the view tree and hands its
 * root to bind, which finds the five children by id in declaration order and throws with the name
 * of the first one absent, so a returned instance never has a null field.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentCustomHomeDescriptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CardView btnNextLayout;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDescriptionTitle;

  private FragmentCustomHomeDescriptionBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnClose, @NonNull TextView btnNext, @NonNull CardView btnNextLayout,
      @NonNull TextView txtDescription, @NonNull TextView txtDescriptionTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnNextLayout = btnNextLayout;
    this.txtDescription = txtDescription;
    this.txtDescriptionTitle = txtDescriptionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHomeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHomeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the ScrollView itself; a parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_custom_home_description, parent, false);
    // A true flag with a null parent fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHomeDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextLayout;
      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // CardView throws ClassCastException here.
      CardView btnNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnNextLayout == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDescriptionTitle;
      TextView txtDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionTitle == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root is some other view type.
      return new FragmentCustomHomeDescriptionBinding((ScrollView) rootView, btnClose, btnNext,
          btnNextLayout, txtDescription, txtDescriptionTitle);
    }
    // For example, "com.ralnevan.acto:id/txtDescription" when that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
