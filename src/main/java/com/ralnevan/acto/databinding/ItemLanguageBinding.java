/*
 * Wraps the layout item_language, a ConstraintLayout holding one radio button, and exposes the
 * root twice, as rootView and languageLayoutItem. With a single child to find, bind has no labeled
 * block and throws directly when the radio button is absent.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout languageLayoutItem;

  @NonNull
  public final RadioButton radioBtnLanguage;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageLayoutItem, @NonNull RadioButton radioBtnLanguage) {
    this.rootView = rootView;
    this.languageLayoutItem = languageLayoutItem;
    this.radioBtnLanguage = radioBtnLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a ConstraintLayout fails with
    // ClassCastException before the radio button is searched for.
    ConstraintLayout languageLayoutItem = (ConstraintLayout) rootView;

    int id = R.id.radioBtnLanguage;
    RadioButton radioBtnLanguage = ViewBindings.findChildViewById(rootView, id);
    if (radioBtnLanguage == null) {
      // The message ends with the resource name, for example package:id/radioBtnLanguage.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemLanguageBinding((ConstraintLayout) rootView, languageLayoutItem,
        radioBtnLanguage);
  }
}
