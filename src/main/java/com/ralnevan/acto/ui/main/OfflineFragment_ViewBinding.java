/*
 * Binds the txtOfflineInfo text view of an OfflineFragment from the given root view and clears
 * that field again in unbind, which throws if called a second time.
 */
package com.ralnevan.acto.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevan.acto.R;

public final class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
    this.target = target;

    target.txtOfflineInfo = Utils.findRequiredViewAsType(source, R.id.txtOfflineInfo, "field 'txtOfflineInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOfflineInfo = null;
  }
}
