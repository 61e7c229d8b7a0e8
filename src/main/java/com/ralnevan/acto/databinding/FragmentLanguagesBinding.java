/*
 * Binds the language list layout to typed fields: two text views used as cancel and confirm
 * controls, a RecyclerView for the entries and a label, all under a ConstraintLayout root.
 * Inflating goes through the inflate overloads, which delegate to bind; bind may also be called
 * directly on an existing tree. bind checks the four children in declaration order and throws a
 * NullPointerException naming the first one absent, so the returned binding holds only non-null
 * views.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView listViewLanguages;

  @NonNull
  public final TextView txtLabel;

  private FragmentLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull RecyclerView listViewLanguages, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.listViewLanguages = listViewLanguages;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps no container-derived layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps parent-based layout
    // parameters while leaving attaching optional; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // btnCancel and btnConfirm are TextViews here, so click handling has to be set on these text
      // views.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.listViewLanguages;
      // The list is typed as RecyclerView, so the layout element under this ID must be a
      // RecyclerView or a subclass.
      RecyclerView listViewLanguages = ViewBindings.findChildViewById(rootView, id);
      if (listViewLanguages == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout for this cast to succeed.
      return new FragmentLanguagesBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          listViewLanguages, txtLabel);
    }
    // id holds whichever ID was assigned last before the break, so the message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
