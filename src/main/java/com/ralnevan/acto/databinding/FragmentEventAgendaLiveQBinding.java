/*
 * Binds the views of a layout with a RelativeLayout root to typed final fields: a question list, a
 * text input and send button, three bars, a progress bar and three labels. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up all ten children by id in order,
 * stops at the first one missing, and throws a NullPointerException carrying that view's resource
 * name. The root is reachable only through getRoot.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentEventAgendaLiveQBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSendQuestion;

  @NonNull
  public final EditText editTextQuestion;

  @NonNull
  public final RecyclerView listQuestions;

  @NonNull
  public final LinearLayout liveQaMessageBar;

  @NonNull
  public final LinearLayout liveQaRefreshBar;

  @NonNull
  public final LinearLayout liveQaSendBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtQAMessage;

  @NonNull
  public final TextView txtRefresh;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so every instance comes from bind with all ten child views already found and
   * non-null.
   */
  private FragmentEventAgendaLiveQBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSendQuestion, @NonNull EditText editTextQuestion,
      @NonNull RecyclerView listQuestions, @NonNull LinearLayout liveQaMessageBar,
      @NonNull LinearLayout liveQaRefreshBar, @NonNull LinearLayout liveQaSendBar,
      @NonNull ProgressBar progressBar, @NonNull TextView txtQAMessage,
      @NonNull TextView txtRefresh, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnSendQuestion = btnSendQuestion;
    this.editTextQuestion = editTextQuestion;
    this.listQuestions = listQuestions;
    this.liveQaMessageBar = liveQaMessageBar;
    this.liveQaRefreshBar = liveQaRefreshBar;
    this.liveQaSendBar = liveQaSendBar;
    this.progressBar = progressBar;
    this.txtQAMessage = txtQAMessage;
    this.txtRefresh = txtRefresh;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventAgendaLiveQBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a hierarchy and cannot rely
    // on layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventAgendaLiveQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_event_agenda_live_q, parent, false);
    if (attachToParent) {
      // The parent must be non-null here, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventAgendaLiveQBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the first one checked,
      // btnSendQuestion, is the one reported.
      id = R.id.btnSendQuestion;
      ImageButton btnSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSendQuestion == null) {
        break missingId;
      }

      id = R.id.editTextQuestion;
      EditText editTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuestion == null) {
        break missingId;
      }

      id = R.id.listQuestions;
      RecyclerView listQuestions = ViewBindings.findChildViewById(rootView, id);
      if (listQuestions == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields: live_qa_message_bar becomes liveQaMessageBar, and
      // the same holds for the other two bars.
      id = R.id.live_qa_message_bar;
      LinearLayout liveQaMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (liveQaMessageBar == null) {
        break missingId;
      }

      id = R.id.live_qa_refresh_bar;
      LinearLayout liveQaRefreshBar = ViewBindings.findChildViewById(rootView, id);
      if (liveQaRefreshBar == null) {
        break missingId;
      }

      id = R.id.live_qa_send_bar;
      LinearLayout liveQaSendBar = ViewBindings.findChildViewById(rootView, id);
      if (liveQaSendBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtQAMessage;
      TextView txtQAMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtQAMessage == null) {
        break missingId;
      }

      id = R.id.txtRefresh;
      TextView txtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtRefresh == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups have succeeded; a root that is not a
      // RelativeLayout throws ClassCastException at this point instead of the missing-view error.
      return new FragmentEventAgendaLiveQBinding((RelativeLayout) rootView, btnSendQuestion,
          editTextQuestion, listQuestions, liveQaMessageBar, liveQaRefreshBar, liveQaSendBar,
          progressBar, txtQAMessage, txtRefresh, txtTime);
    }
    // Converts the id that broke out of the block into its resource name, such as one ending in
    // id/txtTime, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
