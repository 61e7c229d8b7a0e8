/*
 * Gives typed access to the fragment_picguide layout: a ViewPager and a CirclePageIndicator from
 * the viewpagerindicator library, inside a RelativeLayout root. inflate builds the tree and calls
 * bind. bind finds both views by id or throws, naming the first id it could not find.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralnevan.acto.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentPicguideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A widget type from the viewpagerindicator library; it is found by id like any platform view.
   */
  @NonNull
  public final CirclePageIndicator picguideIndicator;

  @NonNull
  public final ViewPager picguidePager;

  private FragmentPicguideBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator picguideIndicator, @NonNull ViewPager picguidePager) {
    this.rootView = rootView;
    this.picguideIndicator = picguideIndicator;
    this.picguidePager = picguidePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_picguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The indicator is looked up before the pager, so if both are absent the exception names
   * picguide_indicator.
   */
  @NonNull
  public static FragmentPicguideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.picguide_indicator;
      CirclePageIndicator picguideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (picguideIndicator == null) {
        break missingId;
      }

      id = R.id.picguide_pager;
      ViewPager picguidePager = ViewBindings.findChildViewById(rootView, id);
      if (picguidePager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPicguideBinding((RelativeLayout) rootView, picguideIndicator,
          picguidePager);
    }
    // Reached only after a failed lookup, and turns that id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
