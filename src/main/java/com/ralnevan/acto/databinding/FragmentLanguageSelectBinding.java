/*
 * Binds the language selection layout, a linear root with a clickable next container, a spinner
 * and a label, to typed fields. The two inflate methods build the view tree and hand it to bind,
 * and bind also accepts a tree inflated elsewhere. bind checks the three children in a fixed order
 * and stops at the first one missing, throwing with that ID's resource name; otherwise all fields
 * are non-null.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final Spinner languagesSpinner;

  @NonNull
  public final TextView textNext;

  private FragmentLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnNext, @NonNull Spinner languagesSpinner,
      @NonNull TextView textNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.languagesSpinner = languagesSpinner;
    this.textNext = textNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout parameters from the XML are not
    // applied, and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching happens in the next step,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // btnNext is bound as a LinearLayout, so whatever the layout declares under this ID must be
      // a LinearLayout or the assignment throws ClassCastException.
      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.languagesSpinner;
      Spinner languagesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languagesSpinner == null) {
        break missingId;
      }

      id = R.id.textNext;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new FragmentLanguageSelectBinding((LinearLayout) rootView, btnNext, languagesSpinner,
          textNext);
    }
    // Because the checks run in order, only the first absent view is reported; for example, if
    // both languagesSpinner and textNext are absent, the message names languagesSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
