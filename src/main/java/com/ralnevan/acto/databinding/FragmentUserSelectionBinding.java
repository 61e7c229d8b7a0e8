/*
 * Wraps the inflated user selection layout, holding its RelativeLayout root and four required
 * children: a LinearLayout used as btnNext, two TextViews and a RecyclerView. Both inflate
 * overloads load fragment_user_selection and pass the root to bind. bind checks each child in turn
 * and constructs the instance only once all of them are found; the fields are final and callers
 * read them directly.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * A view binding for the user selection layout.
 */
public final class FragmentUserSelectionBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final TextView selectionsTitle;

  @NonNull
  public final TextView textNext;

  @NonNull
  public final RecyclerView usersRecycler;

  private FragmentUserSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnNext, @NonNull TextView selectionsTitle,
      @NonNull TextView textNext, @NonNull RecyclerView usersRecycler) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.selectionsTitle = selectionsTitle;
    this.textNext = textNext;
    this.usersRecycler = usersRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach, so it returns the
    // layout's own root for bind. A true attachToParent then adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so breaking out leaves it holding the first missing view's id.
    // Lookup ids such as R.id.selections_title are spelled differently from the fields they fill.
    missingId: {
      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.selections_title;
      TextView selectionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionsTitle == null) {
        break missingId;
      }

      id = R.id.textNext;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.users_recycler;
      RecyclerView usersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usersRecycler == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new FragmentUserSelectionBinding((RelativeLayout) rootView, btnNext, selectionsTitle,
          textNext, usersRecycler);
    }
    // Only a break reaches here; the resource name of id makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
