/*
 * Inflates the user custom-fields layout, whose root must be a ScrollView, and binds a Button, a
 * CircularImageView, a RecyclerView and two TextViews. bind checks the five ids in field order and
 * either returns a complete binding or throws, naming the first id it could not find. inflate only
 * creates the view tree and hands it to bind. getRoot returns the ScrollView so callers can place
 * or return it without a cast.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class FragmentUserCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CircularImageView imgUserProfile;

  @NonNull
  public final RecyclerView recyclerViewCustomFields;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtTermsAndConditions;

  private FragmentUserCustomFieldsBinding(@NonNull ScrollView rootView, @NonNull Button btnFinish,
      @NonNull CircularImageView imgUserProfile,
      @NonNull RecyclerView recyclerViewCustomFields, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtTermsAndConditions) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.imgUserProfile = imgUserProfile;
    this.recyclerViewCustomFields = recyclerViewCustomFields;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTermsAndConditions = txtTermsAndConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. The caller must attach it,
    // and whichever container receives it decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching is deferred so
    // that inflate returns the new root for bind.
    View root = inflater.inflate(R.layout.fragment_user_custom_fields, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCustomFieldsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if btnFinish and imgUserProfile are found but recycler_view_custom_fields is not,
    // id holds R.id.recycler_view_custom_fields at the break, and the two TextView ids are never
    // checked.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.imgUserProfile;
      CircularImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.recycler_view_custom_fields;
      RecyclerView recyclerViewCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCustomFields == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtTermsAndConditions;
      TextView txtTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditions == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups, so a wrong root type with all ids
      // present ends in a ClassCastException.
      return new FragmentUserCustomFieldsBinding((ScrollView) rootView, btnFinish, imgUserProfile,
          recyclerViewCustomFields, txtPrivacyPolicy, txtTermsAndConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
