/*
 * Looks up the languagesSpinner and btnNext views under the given root into a
 * LanguageSelectFragment's fields, and unbind sets them back to null. findRequiredViewAsType
 * throws if a required id is absent or has another type.
 */
package com.ralnevan.acto.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevan.acto.R;

public final class LanguageSelectFragment_ViewBinding implements Unbinder {
  private LanguageSelectFragment target;

  public LanguageSelectFragment_ViewBinding(LanguageSelectFragment target, View source) {
    this.target = target;

    target.languagesSpinner = Utils.findRequiredViewAsType(source, R.id.languagesSpinner, "field 'languagesSpinner'", Spinner.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LanguageSelectFragment target = this.target;
    // Unbinding twice throws because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languagesSpinner = null;
    target.btnNext = null;
  }
}
