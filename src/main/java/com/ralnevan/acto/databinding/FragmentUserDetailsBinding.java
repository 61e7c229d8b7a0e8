/*
 * Wraps the inflated user details layout in an object that holds its LinearLayout root and a
 * typed, non-null reference to each of its seven required child views. Both inflate overloads load
 * fragment_user_details and pass the new root to bind. bind looks up every child by id, stops at
 * the first one that is absent, and otherwise builds the instance through the private constructor.
 * Callers read the public final fields directly and place getRoot in the view hierarchy; no field
 * changes after construction.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

/**
 * A view binding for the user details layout.
 */
public final class FragmentUserDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLasName;

  @NonNull
  public final CircularImageView imgUserProfile;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtPrivacyTerms;

  @NonNull
  public final TextView txtTermsAndConditions;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private FragmentUserDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull EditText etFirstName, @NonNull EditText etLasName,
      @NonNull CircularImageView imgUserProfile, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtPrivacyTerms, @NonNull TextView txtTermsAndConditions) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etFirstName = etFirstName;
    this.etLasName = etLasName;
    this.imgUserProfile = imgUserProfile;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtPrivacyTerms = txtPrivacyTerms;
    this.txtTermsAndConditions = txtTermsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params,
    // while the inflater still returns the layout's own root, which bind needs; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. If etFirstName and etLasName were both absent, id ends as R.id.etFirstName, because
    // checking stops at the first null.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLasName;
      EditText etLasName = ViewBindings.findChildViewById(rootView, id);
      if (etLasName == null) {
        break missingId;
      }

      id = R.id.imgUserProfile;
      CircularImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtPrivacyTerms;
      TextView txtPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.txtTermsAndConditions;
      TextView txtTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditions == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentUserDetailsBinding((LinearLayout) rootView, btnFinish, etFirstName,
          etLasName, imgUserProfile, txtPrivacyPolicy, txtPrivacyTerms, txtTermsAndConditions);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
