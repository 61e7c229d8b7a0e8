/*
 * Connects the fragment_bookmark_pdftron_dialog layout to typed fields: a LinearLayout root
 * holding a BookmarksTabLayout, a Toolbar and a ViewPager. inflate creates the views and defers to
 * bind, which requires all three children by id and only then builds the instance through the
 * private constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralnevan.acto.R;
import com.pdftron.pdf.controls.BookmarksTabLayout;

public final class FragmentBookmarkPdftronDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookmarksTabLayout tabhost;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBookmarkPdftronDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BookmarksTabLayout tabhost, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabhost = tabhost;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkPdftronDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkPdftronDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // needs; the optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_bookmark_pdftron_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkPdftronDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in the order tabhost, toolbar, view_pager. The first null ends the search, so
      // only that id is reported even when several are absent.
      id = R.id.tabhost;
      BookmarksTabLayout tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A view found under this id but of another class fails at this assignment with
      // ClassCastException, not with the missing-view exception below.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBookmarkPdftronDialogBinding((LinearLayout) rootView, tabhost, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
