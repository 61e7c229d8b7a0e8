/*
 * Binds item_sent_email_message, a LinearLayout root with five required TextViews. inflate
 * produces the view tree and bind fetches the five children in a fixed order, breaking out at the
 * first one that is absent. The constructor stores each view once, so a built binding always holds
 * all five.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemSentEmailMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtToEmail;

  @NonNull
  public final TextView txtVisits;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ItemSentEmailMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDate,
      @NonNull TextView txtMessage, @NonNull TextView txtSubject, @NonNull TextView txtToEmail,
      @NonNull TextView txtVisits) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtMessage = txtMessage;
    this.txtSubject = txtSubject;
    this.txtToEmail = txtToEmail;
    this.txtVisits = txtVisits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentEmailMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentEmailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.item_sent_email_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSentEmailMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups go txtDate, txtMessage, txtSubject, txtToEmail, txtVisits. If only txtSubject and
      // txtVisits are absent, the error names txtSubject.
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtToEmail;
      TextView txtToEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtToEmail == null) {
        break missingId;
      }

      // Last required child; passing this check means the constructor receives no null argument.
      id = R.id.txtVisits;
      TextView txtVisits = ViewBindings.findChildViewById(rootView, id);
      if (txtVisits == null) {
        break missingId;
      }

      return new ItemSentEmailMessageBinding((LinearLayout) rootView, txtDate, txtMessage,
          txtSubject, txtToEmail, txtVisits);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
