/*
 * Binds the item_custom_field layout, a RelativeLayout with a single EditText, to a typed field.
 * inflate creates the tree and calls bind, which either returns a binding that holds the text
 * field or throws naming its id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemCustomFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText customField1;

  private ItemCustomFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText customField1) {
    this.rootView = rootView;
    this.customField1 = customField1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent for layout parameters only. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFieldBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.custom_field_1;
      EditText customField1 = ViewBindings.findChildViewById(rootView, id);
      if (customField1 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the text field is found, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new ItemCustomFieldBinding((RelativeLayout) rootView, customField1);
    }
    // With only one lookup, id here is always custom_field_1's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
