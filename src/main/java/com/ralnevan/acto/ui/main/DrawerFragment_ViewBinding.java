/*
 * Binds a DrawerFragment to its layout by looking up the drawer list and logo views into the
 * fragment's fields and wiring the lbLogout view to call logOut; unbind undoes both so the
 * fragment no longer holds those views.
 */
package com.ralnevan.acto.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevan.acto.R;

public final class DrawerFragment_ViewBinding implements Unbinder {
  private DrawerFragment target;

  /**
   * Holds the lbLogout view so unbind can detach its click listener.
   */
  private View view7f0900c9;

  public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
    this.target = target;

    View view;
    target.mDrawerListView = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'mDrawerListView'", ListView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.drawer_logo, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lbLogout, "method 'logOut'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  @Override
  public void unbind() {
    DrawerFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerListView = null;
    target.mImageView = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
