/*
 * Gives typed access to the fragment_overview layout, a LinearLayout root holding a search area, a
 * header, an action button with its text, and an expandable list. inflate creates the tree and
 * passes it to bind. bind finds six required views in order and wraps both includes in their own
 * binding types. The first absent id ends binding with an exception that names it.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LayoutSearchBinding built from the include view, so its children are reached through that
   * binding's fields.
   */
  @NonNull
  public final LayoutSearchBinding includeLayout;

  @NonNull
  public final CardView layoutSearch;

  /**
   * Typed as LinearLayout even though it is named as a button; it is the container found under
   * overview_current_action_button, and callers use it as a plain LinearLayout.
   */
  @NonNull
  public final LinearLayout overviewCurrentActionButton;

  @NonNull
  public final TextView overviewCurrentActionText;

  /**
   * A second nested binding, HeaderOverviewBinding, built from the view found under
   * R.id.overview_header.
   */
  @NonNull
  public final HeaderOverviewBinding overviewHeader;

  @NonNull
  public final ExpandableListView overviewListview;

  /**
   * Private, so every instance comes from bind with each view and nested binding already resolved.
   */
  private FragmentOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchBinding includeLayout, @NonNull CardView layoutSearch,
      @NonNull LinearLayout overviewCurrentActionButton,
      @NonNull TextView overviewCurrentActionText, @NonNull HeaderOverviewBinding overviewHeader,
      @NonNull ExpandableListView overviewListview) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.layoutSearch = layoutSearch;
    this.overviewCurrentActionButton = overviewCurrentActionButton;
    this.overviewCurrentActionText = overviewCurrentActionText;
    this.overviewHeader = overviewHeader;
    this.overviewListview = overviewListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.includeLayout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      LayoutSearchBinding binding_includeLayout = LayoutSearchBinding.bind(includeLayout);

      id = R.id.layoutSearch;
      CardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.overview_current_action_button;
      LinearLayout overviewCurrentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (overviewCurrentActionButton == null) {
        break missingId;
      }

      id = R.id.overview_current_action_text;
      TextView overviewCurrentActionText = ViewBindings.findChildViewById(rootView, id);
      if (overviewCurrentActionText == null) {
        break missingId;
      }

      id = R.id.overview_header;
      View overviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (overviewHeader == null) {
        break missingId;
      }
      HeaderOverviewBinding binding_overviewHeader = HeaderOverviewBinding.bind(overviewHeader);

      id = R.id.overview_listview;
      ExpandableListView overviewListview = ViewBindings.findChildViewById(rootView, id);
      if (overviewListview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOverviewBinding((LinearLayout) rootView, binding_includeLayout,
          layoutSearch, overviewCurrentActionButton, overviewCurrentActionText,
          binding_overviewHeader, overviewListview);
    }
    // Names the id that caused the break, so the message shows which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
