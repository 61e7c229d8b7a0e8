/*
 * Binds the sent email detail layout to typed fields: a RecyclerView, a separator view, and text
 * views for recipient, date, message, subject and viewed time. The inflate overloads inflate the
 * layout and call bind, which is also usable on a tree inflated elsewhere. bind looks up each
 * child in order, takes ndMainLayout from the root itself, and throws a NullPointerException
 * naming the first absent ID. rootView and ndMainLayout therefore refer to the same LinearLayout.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentMessageSentEmailDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listviewSentEmails;

  /**
   * The separator is typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View ndCommentSeperator;

  /**
   * This is the root layout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout ndMainLayout;

  @NonNull
  public final TextView textToEmail;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtViewedAndTimeSpent;

  private FragmentMessageSentEmailDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listviewSentEmails, @NonNull View ndCommentSeperator,
      @NonNull LinearLayout ndMainLayout, @NonNull TextView textToEmail, @NonNull TextView txtDate,
      @NonNull TextView txtMessage, @NonNull TextView txtSubject,
      @NonNull TextView txtViewedAndTimeSpent) {
    this.rootView = rootView;
    this.listviewSentEmails = listviewSentEmails;
    this.ndCommentSeperator = ndCommentSeperator;
    this.ndMainLayout = ndMainLayout;
    this.textToEmail = textToEmail;
    this.txtDate = txtDate;
    this.txtMessage = txtMessage;
    this.txtSubject = txtSubject;
    this.txtViewedAndTimeSpent = txtViewedAndTimeSpent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSentEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout parameters unresolved and the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSentEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters; attaching happens below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_sent_email_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSentEmailDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.listviewSentEmails;
      // The list is typed as RecyclerView, so the layout element under this ID must be a
      // RecyclerView or a subclass.
      RecyclerView listviewSentEmails = ViewBindings.findChildViewById(rootView, id);
      if (listviewSentEmails == null) {
        break missingId;
      }

      id = R.id.nd_comment_seperator;
      // Since the variable is typed as View, the lookup here can only fail by absence, not by a
      // type mismatch.
      View ndCommentSeperator = ViewBindings.findChildViewById(rootView, id);
      if (ndCommentSeperator == null) {
        break missingId;
      }

      // The lookups search only below the root, and this ID belongs to the root, so the view is
      // taken by a cast and never reported as missing.
      LinearLayout ndMainLayout = (LinearLayout) rootView;

      id = R.id.textToEmail;
      // The five text views are each checked in turn; for example, if txtDate and txtSubject are
      // both absent, the exception names txtDate.
      TextView textToEmail = ViewBindings.findChildViewById(rootView, id);
      if (textToEmail == null) {
        break missingId;
      }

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

      id = R.id.txtViewedAndTimeSpent;
      TextView txtViewedAndTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (txtViewedAndTimeSpent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ndMainLayout.
      return new FragmentMessageSentEmailDetailBinding((LinearLayout) rootView, listviewSentEmails,
          ndCommentSeperator, ndMainLayout, textToEmail, txtDate, txtMessage, txtSubject,
          txtViewedAndTimeSpent);
    }
    // id still holds the ID of the failed lookup; ndMainLayout never assigns id, so it can never
    // be the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
