/*
 * Connects LandingFragment's views to its fields and click handlers. The constructor looks up the
 * logo and branding views, then wires two tap targets to emailPressed and sfPressed. It keeps
 * those two views so unbind can detach their listeners and clear every reference; unbind can run
 * only once.
 */
package com.ralnevan.acto.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevan.acto.R;

public final class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0a0622;

  private View view7f0a0623;

  @UiThread
  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not the expected type; the
    // message names the field.
    target.mainLogo = Utils.findRequiredViewAsType(source, R.id.mainLogo, "field 'mainLogo'", ImageView.class);
    target.powerBy = Utils.findRequiredViewAsType(source, R.id.power_by, "field 'powerBy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_login_email, "method 'emailPressed'");
    view7f0a0622 = view;
    // The debouncing listener ignores further clicks that arrive right after one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.emailPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_login_sf, "method 'sfPressed'");
    view7f0a0623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sfPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLogo = null;
    target.powerBy = null;

    // Listeners are removed so these views no longer hold a reference to the fragment.
    view7f0a0622.setOnClickListener(null);
    view7f0a0622 = null;
    view7f0a0623.setOnClickListener(null);
    view7f0a0623 = null;
  }
}
