/*
 * Inflates or wraps the feedback layout and exposes nine views: a comment EditText, count, header,
 * name and question TextViews, a submit TextView, header and footer LinearLayouts and a ListView.
 * The root LinearLayout is returned by getRoot. Both inflate overloads pass the inflated root to
 * bind, which is the only caller of the private constructor. Bind looks up each view by id in a
 * fixed order, builds the binding only if all nine exist, and otherwise throws naming the first
 * one that was not found.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackCommentEditText;

  @NonNull
  public final TextView feedbackCountTextView;

  @NonNull
  public final LinearLayout feedbackFooterView;

  @NonNull
  public final TextView feedbackHeaderTextView;

  @NonNull
  public final LinearLayout feedbackHeaderView;

  /**
   * An android.widget.ListView, so it is filled through a ListAdapter and not a RecyclerView
   * adapter.
   */
  @NonNull
  public final ListView feedbackListView;

  @NonNull
  public final TextView feedbackName;

  @NonNull
  public final TextView feedbackQuestionTextView;

  @NonNull
  public final TextView feedbackSubmit;

  /**
   * Private so that only bind creates instances. Its nine view arguments are stored unchecked,
   * because bind has already rejected any null.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText feedbackCommentEditText, @NonNull TextView feedbackCountTextView,
      @NonNull LinearLayout feedbackFooterView, @NonNull TextView feedbackHeaderTextView,
      @NonNull LinearLayout feedbackHeaderView, @NonNull ListView feedbackListView,
      @NonNull TextView feedbackName, @NonNull TextView feedbackQuestionTextView,
      @NonNull TextView feedbackSubmit) {
    this.rootView = rootView;
    this.feedbackCommentEditText = feedbackCommentEditText;
    this.feedbackCountTextView = feedbackCountTextView;
    this.feedbackFooterView = feedbackFooterView;
    this.feedbackHeaderTextView = feedbackHeaderTextView;
    this.feedbackHeaderView = feedbackHeaderView;
    this.feedbackListView = feedbackListView;
    this.feedbackName = feedbackName;
    this.feedbackQuestionTextView = feedbackQuestionTextView;
    this.feedbackSubmit = feedbackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout parameters against a container,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout's root rather than parent, which is the
    // view bind must receive. Parent still shapes the root's layout parameters, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ids keep the feedback_ prefix with an underscore (feedback_commentEditText and so on)
      // while the fields are camel case, so match fields to the layout by these id strings.
      id = R.id.feedback_commentEditText;
      EditText feedbackCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommentEditText == null) {
        break missingId;
      }

      id = R.id.feedback_countTextView;
      TextView feedbackCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCountTextView == null) {
        break missingId;
      }

      id = R.id.feedback_footerView;
      LinearLayout feedbackFooterView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFooterView == null) {
        break missingId;
      }

      id = R.id.feedback_headerTextView;
      TextView feedbackHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHeaderTextView == null) {
        break missingId;
      }

      id = R.id.feedback_headerView;
      LinearLayout feedbackHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHeaderView == null) {
        break missingId;
      }

      id = R.id.feedback_listView;
      ListView feedbackListView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListView == null) {
        break missingId;
      }

      id = R.id.feedback_name;
      TextView feedbackName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.feedback_questionTextView;
      TextView feedbackQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestionTextView == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      TextView feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentFeedbackBinding((LinearLayout) rootView, feedbackCommentEditText,
          feedbackCountTextView, feedbackFooterView, feedbackHeaderTextView, feedbackHeaderView,
          feedbackListView, feedbackName, feedbackQuestionTextView, feedbackSubmit);
    }
    // Lookup order decides what is reported. If the comment, count and footer views are found but
    // feedback_headerTextView is missing, id holds R.id.feedback_headerTextView here. The five
    // views after it are never searched, and only that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
