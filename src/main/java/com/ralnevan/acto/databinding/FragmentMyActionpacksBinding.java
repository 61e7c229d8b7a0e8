/*
 * Collects typed references to every view that the fragment_my_actionpacks layout must contain
 * under its FrameLayout root. The inflate overloads create the tree and pass its root to bind.
 * Bind looks up all nineteen child views by ID and stops at the first absent one with a
 * NullPointerException that names it; otherwise it builds the binding through the private
 * constructor. The fields are public and final, so a caller reads them directly and they keep
 * pointing at the same views for the binding's lifetime, while getRoot exposes the root itself.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.ExpandedGridView;

public final class FragmentMyActionpacksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fndActionPackLayout;

  @NonNull
  public final LinearLayout fndSetLayout;

  @NonNull
  public final LinearLayout fndSetPathLayout;

  @NonNull
  public final RecyclerView fndSetPathView;

  @NonNull
  public final LinearLayout fndSetTitle;

  @NonNull
  public final RecyclerView fndSetView;

  @NonNull
  public final LinearLayout fndSetVilt;

  @NonNull
  public final RecyclerView fndViltList;

  @NonNull
  public final ImageView imgNoActionPack;

  @NonNull
  public final LinearLayout myActionPackEmptyIndicator;

  /**
   * Typed as ExpandedGridView, so the view under my_action_pack_list must be of that class or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ExpandedGridView myActionPackList;

  @NonNull
  public final LinearLayout myActionPackTop;

  @NonNull
  public final ImageView pathSlash;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtActionPackTitle;

  @NonNull
  public final TextView txtNoActionPackInfo;

  /**
   * Declared as plain View, so only the base View API is available through this field and through
   * viewVilt.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewVilt;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check. Several neighbouring parameters share a type, such as the LinearLayout and
   * RecyclerView ones, so a swapped argument in the call from bind would still compile and put a
   * view in the wrong field.
   */
  private FragmentMyActionpacksBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fndActionPackLayout, @NonNull LinearLayout fndSetLayout,
      @NonNull LinearLayout fndSetPathLayout, @NonNull RecyclerView fndSetPathView,
      @NonNull LinearLayout fndSetTitle, @NonNull RecyclerView fndSetView,
      @NonNull LinearLayout fndSetVilt, @NonNull RecyclerView fndViltList,
      @NonNull ImageView imgNoActionPack, @NonNull LinearLayout myActionPackEmptyIndicator,
      @NonNull ExpandedGridView myActionPackList, @NonNull LinearLayout myActionPackTop,
      @NonNull ImageView pathSlash, @NonNull NestedScrollView scrollLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView txtActionPackTitle,
      @NonNull TextView txtNoActionPackInfo, @NonNull View view, @NonNull View viewVilt) {
    this.rootView = rootView;
    this.fndActionPackLayout = fndActionPackLayout;
    this.fndSetLayout = fndSetLayout;
    this.fndSetPathLayout = fndSetPathLayout;
    this.fndSetPathView = fndSetPathView;
    this.fndSetTitle = fndSetTitle;
    this.fndSetView = fndSetView;
    this.fndSetVilt = fndSetVilt;
    this.fndViltList = fndViltList;
    this.imgNoActionPack = imgNoActionPack;
    this.myActionPackEmptyIndicator = myActionPackEmptyIndicator;
    this.myActionPackList = myActionPackList;
    this.myActionPackTop = myActionPackTop;
    this.pathSlash = pathSlash;
    this.scrollLayout = scrollLayout;
    this.swipeContainer = swipeContainer;
    this.txtActionPackTitle = txtActionPackTitle;
    this.txtNoActionPackInfo = txtNoActionPackInfo;
    this.view = view;
    this.viewVilt = viewVilt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyActionpacksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActionpacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params, while the add
    // happens below only when asked. attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_my_actionpacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, so both overloads share one set of
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragmentMyActionpacksBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order listed here, so when several views are absent only the first one
    // here is reported. For example, with both path_slash and view_vilt missing, the block breaks
    // at path_slash and id keeps R.id.path_slash for the message.
    missingId: {
      id = R.id.fnd_action_pack_layout;
      LinearLayout fndActionPackLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndActionPackLayout == null) {
        break missingId;
      }

      id = R.id.fnd_set_layout;
      LinearLayout fndSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndSetLayout == null) {
        break missingId;
      }

      id = R.id.fnd_set_path_layout;
      LinearLayout fndSetPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndSetPathLayout == null) {
        break missingId;
      }

      id = R.id.fnd_set_path_view;
      RecyclerView fndSetPathView = ViewBindings.findChildViewById(rootView, id);
      if (fndSetPathView == null) {
        break missingId;
      }

      id = R.id.fnd_set_title;
      LinearLayout fndSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (fndSetTitle == null) {
        break missingId;
      }

      id = R.id.fnd_set_view;
      RecyclerView fndSetView = ViewBindings.findChildViewById(rootView, id);
      if (fndSetView == null) {
        break missingId;
      }

      id = R.id.fnd_set_vilt;
      LinearLayout fndSetVilt = ViewBindings.findChildViewById(rootView, id);
      if (fndSetVilt == null) {
        break missingId;
      }

      id = R.id.fnd_vilt_list;
      RecyclerView fndViltList = ViewBindings.findChildViewById(rootView, id);
      if (fndViltList == null) {
        break missingId;
      }

      id = R.id.imgNoActionPack;
      ImageView imgNoActionPack = ViewBindings.findChildViewById(rootView, id);
      if (imgNoActionPack == null) {
        break missingId;
      }

      id = R.id.my_action_pack_empty_indicator;
      LinearLayout myActionPackEmptyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackEmptyIndicator == null) {
        break missingId;
      }

      id = R.id.my_action_pack_list;
      ExpandedGridView myActionPackList = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackList == null) {
        break missingId;
      }

      id = R.id.my_action_pack_top;
      LinearLayout myActionPackTop = ViewBindings.findChildViewById(rootView, id);
      if (myActionPackTop == null) {
        break missingId;
      }

      id = R.id.path_slash;
      ImageView pathSlash = ViewBindings.findChildViewById(rootView, id);
      if (pathSlash == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.txt_action_pack_title;
      TextView txtActionPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActionPackTitle == null) {
        break missingId;
      }

      id = R.id.txtNoActionPackInfo;
      TextView txtNoActionPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNoActionPackInfo == null) {
        break missingId;
      }

      // A plain View lookup accepts any view type that carries this ID, unlike the typed lookups
      // above.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_vilt;
      View viewVilt = ViewBindings.findChildViewById(rootView, id);
      if (viewVilt == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all nineteen lookups pass, so a missing view is
      // always reported before a root of the wrong type.
      return new FragmentMyActionpacksBinding((FrameLayout) rootView, fndActionPackLayout,
          fndSetLayout, fndSetPathLayout, fndSetPathView, fndSetTitle, fndSetView, fndSetVilt,
          fndViltList, imgNoActionPack, myActionPackEmptyIndicator, myActionPackList, myActionPackTop,
          pathSlash, scrollLayout, swipeContainer, txtActionPackTitle, txtNoActionPackInfo, view,
          viewVilt);
    }
    // id still holds the failed lookup's ID here, and getResourceName turns it into a readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
