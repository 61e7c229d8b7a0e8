/*
 * Turns the onboarding_domain layout into an object with typed fields for its six required child
 * views. The two inflate methods build the view tree from the layout resource and pass its root to
 * bind. bind looks up each child by ID in a fixed order and constructs the instance only when all
 * of them are found. Callers either inflate a fresh tree or bind a root they already have, then
 * read the public fields and use getRoot as the screen's view. Every field is final and set once
 * in the private constructor, so one instance always refers to one view tree.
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

public final class OnboardingDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final LinearLayout domainEntry;

  @NonNull
  public final EditText domainText;

  @NonNull
  public final TextView domainTitle;

  @NonNull
  public final TextView txtDomainName;

  @NonNull
  public final View viewStub;

  private OnboardingDomainBinding(@NonNull LinearLayout rootView, @NonNull Button buttonContinue,
      @NonNull LinearLayout domainEntry, @NonNull EditText domainText,
      @NonNull TextView domainTitle, @NonNull TextView txtDomainName, @NonNull View viewStub) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.domainEntry = domainEntry;
    this.domainText = domainText;
    this.domainTitle = domainTitle;
    this.txtDomainName = txtDomainName;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; parent is passed so the root's layout params are built for
    // it. Attaching, when asked, happens through addView, so bind receives the same root in both
    // cases.
    View root = inflater.inflate(R.layout.onboarding_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDomainBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the child that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor. For example,
    // a tree with no domain_text child leaves id at R.id.domain_text and falls through to the
    // exception below.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.domain_entry;
      LinearLayout domainEntry = ViewBindings.findChildViewById(rootView, id);
      if (domainEntry == null) {
        break missingId;
      }

      id = R.id.domain_text;
      EditText domainText = ViewBindings.findChildViewById(rootView, id);
      if (domainText == null) {
        break missingId;
      }

      id = R.id.domain_title;
      TextView domainTitle = ViewBindings.findChildViewById(rootView, id);
      if (domainTitle == null) {
        break missingId;
      }

      id = R.id.txtDomainName;
      TextView txtDomainName = ViewBindings.findChildViewById(rootView, id);
      if (txtDomainName == null) {
        break missingId;
      }

      id = R.id.viewStub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new OnboardingDomainBinding((LinearLayout) rootView, buttonContinue, domainEntry,
          domainText, domainTitle, txtDomainName, viewStub);
    }
    // The missing ID is turned into its full resource name, such as
    // "com.ralnevan.acto:id/domain_text", and reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
