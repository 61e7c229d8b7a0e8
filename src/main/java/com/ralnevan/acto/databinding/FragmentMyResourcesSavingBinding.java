/*
 * Gives typed access to the views of the fragment_my_resources_saving layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up ten required descendants in a fixed order, wraps the included layout
 * in its own binding type, and hands everything to the private constructor. Instances are only
 * created through bind, every field is final, and getRoot returns the FrameLayout root.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentMyResourcesSavingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires; its
   * FrameLayout type depends on the cast done in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fndFolderLayout;

  @NonNull
  public final LinearLayout fndFolderPathLayout;

  @NonNull
  public final RecyclerView fndFolderPathView;

  @NonNull
  public final LinearLayout fndFolderTitle;

  @NonNull
  public final RecyclerView fndFolderView;

  @NonNull
  public final ImageView imgAddFolder;

  /**
   * Holds a binding object, not the raw include view, so children of the included layout are
   * reached through its fields; it is built from the view that bind found under
   * R.id.includeLayout.
   */
  @NonNull
  public final ItemBookmarkHomeBinding includeLayout;

  @NonNull
  public final ImageView pathSlash;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Typed as plain View after its id R.id.view, so callers must cast before using any
   * subclass-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * references is null.
   */
  private FragmentMyResourcesSavingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fndFolderLayout, @NonNull LinearLayout fndFolderPathLayout,
      @NonNull RecyclerView fndFolderPathView, @NonNull LinearLayout fndFolderTitle,
      @NonNull RecyclerView fndFolderView, @NonNull ImageView imgAddFolder,
      @NonNull ItemBookmarkHomeBinding includeLayout, @NonNull ImageView pathSlash,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull View view) {
    this.rootView = rootView;
    this.fndFolderLayout = fndFolderLayout;
    this.fndFolderPathLayout = fndFolderPathLayout;
    this.fndFolderPathView = fndFolderPathView;
    this.fndFolderTitle = fndFolderTitle;
    this.fndFolderView = fndFolderView;
    this.imgAddFolder = imgAddFolder;
    this.includeLayout = includeLayout;
    this.pathSlash = pathSlash;
    this.swipeContainer = swipeContainer;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyResourcesSavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyResourcesSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_resources_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is absent the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyResourcesSavingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fnd_folder_layout;
      LinearLayout fndFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndFolderLayout == null) {
        break missingId;
      }

      id = R.id.fnd_folder_path_layout;
      LinearLayout fndFolderPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndFolderPathLayout == null) {
        break missingId;
      }

      id = R.id.fnd_folder_path_view;
      RecyclerView fndFolderPathView = ViewBindings.findChildViewById(rootView, id);
      if (fndFolderPathView == null) {
        break missingId;
      }

      id = R.id.fnd_folder_title;
      LinearLayout fndFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fndFolderTitle == null) {
        break missingId;
      }

      id = R.id.fnd_folder_view;
      RecyclerView fndFolderView = ViewBindings.findChildViewById(rootView, id);
      if (fndFolderView == null) {
        break missingId;
      }

      id = R.id.imgAddFolder;
      ImageView imgAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFolder == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding type before the remaining lookups; the raw
      // View is not stored in any field.
      ItemBookmarkHomeBinding binding_includeLayout = ItemBookmarkHomeBinding.bind(includeLayout);

      id = R.id.path_slash;
      ImageView pathSlash = ViewBindings.findChildViewById(rootView, id);
      if (pathSlash == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type would throw
      // ClassCastException here, after every lookup has passed.
      return new FragmentMyResourcesSavingBinding((FrameLayout) rootView, fndFolderLayout,
          fndFolderPathLayout, fndFolderPathView, fndFolderTitle, fndFolderView, imgAddFolder,
          binding_includeLayout, pathSlash, swipeContainer, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
