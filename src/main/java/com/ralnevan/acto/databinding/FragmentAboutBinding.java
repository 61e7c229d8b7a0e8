/*
 * Binds the fragment_about layout, whose LinearLayout root holds a ScrollView, an alias TextView,
 * an inner about LinearLayout, a CircularImageView avatar, and description and profession
 * TextViews. bind finds six children by id and also exposes the root a second time as
 * LinearLayout1. A binding is returned only when every child was found; otherwise bind throws for
 * the first one missing.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ScrollView ScrollView1;

  @NonNull
  public final TextView aboutAlias;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView profession;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout1,
      @NonNull ScrollView ScrollView1, @NonNull TextView aboutAlias,
      @NonNull LinearLayout aboutLayout, @NonNull CircularImageView avatar,
      @NonNull TextView description, @NonNull TextView profession) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.ScrollView1 = ScrollView1;
    this.aboutAlias = aboutAlias;
    this.aboutLayout = aboutLayout;
    this.avatar = avatar;
    this.description = description;
    this.profession = profession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and addView attaches only when asked. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // LinearLayout1 is the root itself, cast before any lookup, so a root of another type fails
      // with ClassCastException straight away. The local variable is lower-case, while the field
      // it fills is LinearLayout1.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      // ScrollView1 is checked first, so if it and a later child are both missing, only
      // ScrollView1 is named in the message.
      id = R.id.ScrollView1;
      ScrollView ScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView1 == null) {
        break missingId;
      }

      id = R.id.aboutAlias;
      TextView aboutAlias = ViewBindings.findChildViewById(rootView, id);
      if (aboutAlias == null) {
        break missingId;
      }

      id = R.id.aboutLayout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, linearLayout1, ScrollView1,
          aboutAlias, aboutLayout, avatar, description, profession);
    }
    // For example, with avatar and profession both absent, the break happens at avatar with id
    // still R.id.avatar. profession is never checked, and only avatar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
