/*
 * Binds the annocolorlayout layout, whose LinearLayout root is also exposed as colorSelect, along
 * with a ColorTable, a SeekBar and a line-width TextView. bind checks the three children in order
 * and throws on the first one that is missing. Both inflate overloads end in bind, so every
 * binding holds four non-null views plus the root.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share.ColorTable;

public final class AnnocolorlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout colorSelect;

  @NonNull
  public final ColorTable colorTable;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView txtLineWidth;

  private AnnocolorlayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout colorSelect,
      @NonNull ColorTable colorTable, @NonNull SeekBar seekbar, @NonNull TextView txtLineWidth) {
    this.rootView = rootView;
    this.colorSelect = colorSelect;
    this.colorTable = colorTable;
    this.seekbar = seekbar;
    this.txtLineWidth = txtLineWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnocolorlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnocolorlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens afterwards through
    // addView, which throws NullPointerException if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.annocolorlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnocolorlayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below it; this cast runs before any id is set, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      LinearLayout colorSelect = (LinearLayout) rootView;

      id = R.id.colorTable;
      ColorTable colorTable = ViewBindings.findChildViewById(rootView, id);
      if (colorTable == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.txtLineWidth;
      TextView txtLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (txtLineWidth == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as colorSelect.
      return new AnnocolorlayoutBinding((LinearLayout) rootView, colorSelect, colorTable, seekbar,
          txtLineWidth);
    }
    // For example, a missing seekbar produces "Missing required view with ID:
    // <package>:id/seekbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
