/*
 * Wraps an inflated item_poll_result layout, exposing its LinearLayout root, a FrameLayout, two
 * TextViews and a plain View as final fields. Both inflate overloads end in bind, which checks the
 * four children in order and returns an instance only when each lookup yielded a view; otherwise
 * it throws NullPointerException with the first missing view's resource name.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * ViewBinding for item_poll_result.xml.
 */
public final class ItemPollResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frmLayoutPollname;

  @NonNull
  public final TextView txtPollName;

  @NonNull
  public final TextView txtSelectedPollCount;

  /**
   * Declared as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewColor;

  private ItemPollResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frmLayoutPollname, @NonNull TextView txtPollName,
      @NonNull TextView txtSelectedPollCount, @NonNull View viewColor) {
    this.rootView = rootView;
    this.frmLayoutPollname = frmLayoutPollname;
    this.txtPollName = txtPollName;
    this.txtSelectedPollCount = txtSelectedPollCount;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only supplies layout params, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.item_poll_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.frmLayoutPollname;
      FrameLayout frmLayoutPollname = ViewBindings.findChildViewById(rootView, id);
      if (frmLayoutPollname == null) {
        break missingId;
      }

      id = R.id.txtPollName;
      TextView txtPollName = ViewBindings.findChildViewById(rootView, id);
      if (txtPollName == null) {
        break missingId;
      }

      id = R.id.txtSelectedPollCount;
      TextView txtSelectedPollCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedPollCount == null) {
        break missingId;
      }

      id = R.id.viewColor;
      // Last lookup; reaching the constructor means all four children were found.
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // ClassCastException if the inflated root is not a LinearLayout.
      return new ItemPollResultBinding((LinearLayout) rootView, frmLayoutPollname, txtPollName,
          txtSelectedPollCount, viewColor);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
