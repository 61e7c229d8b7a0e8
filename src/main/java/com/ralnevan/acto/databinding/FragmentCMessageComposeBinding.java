/*
 * Connects the fragment_c_message_compose layout to typed fields: a ScrollView root with seventeen
 * required children. Among them are three TextViews whose ids start with btn, an EditText and a
 * TextInputLayout under separate ids, two EditTag inputs, an ImageView, a Spinner, a LinearLayout
 * and several plain TextViews. inflate builds the view tree and hands it to bind, which resolves
 * every child by id in declaration order and throws with the first absent id. Fields are final and
 * set once in the private constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

import me.originqiu.library.EditTag;

public final class FragmentCMessageComposeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, so the view under this id must be a TextView or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView btnAttachFile;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnSendCoachingMessage;

  @NonNull
  public final EditText coachingMessage;

  @NonNull
  public final TextInputLayout coachingMessageInputLayout;

  /**
   * editTagMentor and editTagUser are two separate EditTag instances under their own ids, and bind
   * requires both.
   */
  @NonNull
  public final EditTag editTagMentor;

  @NonNull
  public final EditTag editTagUser;

  @NonNull
  public final ImageView imgAttachmentThumbnail;

  @NonNull
  public final LinearLayout layoutSpinner;

  @NonNull
  public final View line1;

  @NonNull
  public final Spinner spinnerSenario;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtDueDateSelect;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSenario;

  @NonNull
  public final TextView txtTagMentor;

  @NonNull
  public final TextView txtTagUser;

  /**
   * Takes views that bind has already checked are non-null. The constructor is private, so bind is
   * the only way to create an instance.
   */
  private FragmentCMessageComposeBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnAttachFile, @NonNull TextView btnPreview,
      @NonNull TextView btnSendCoachingMessage, @NonNull EditText coachingMessage,
      @NonNull TextInputLayout coachingMessageInputLayout, @NonNull EditTag editTagMentor,
      @NonNull EditTag editTagUser, @NonNull ImageView imgAttachmentThumbnail,
      @NonNull LinearLayout layoutSpinner, @NonNull View line1, @NonNull Spinner spinnerSenario,
      @NonNull TextView txtDueDate, @NonNull TextView txtDueDateSelect,
      @NonNull TextView txtMessage, @NonNull TextView txtSenario, @NonNull TextView txtTagMentor,
      @NonNull TextView txtTagUser) {
    this.rootView = rootView;
    this.btnAttachFile = btnAttachFile;
    this.btnPreview = btnPreview;
    this.btnSendCoachingMessage = btnSendCoachingMessage;
    this.coachingMessage = coachingMessage;
    this.coachingMessageInputLayout = coachingMessageInputLayout;
    this.editTagMentor = editTagMentor;
    this.editTagUser = editTagUser;
    this.imgAttachmentThumbnail = imgAttachmentThumbnail;
    this.layoutSpinner = layoutSpinner;
    this.line1 = line1;
    this.spinnerSenario = spinnerSenario;
    this.txtDueDate = txtDueDate;
    this.txtDueDateSelect = txtDueDateSelect;
    this.txtMessage = txtMessage;
    this.txtSenario = txtSenario;
    this.txtTagMentor = txtTagMentor;
    this.txtTagUser = txtTagUser;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCMessageComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied, and the root is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCMessageComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ScrollView root, which bind casts; with
    // a parent, the root still picks up its layout params.
    View root = inflater.inflate(R.layout.fragment_c_message_compose, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException, after inflation
    // but before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCMessageComposeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so on a break id names exactly the view that
      // was null.
      id = R.id.btnAttachFile;
      TextView btnAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachFile == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSendCoachingMessage;
      TextView btnSendCoachingMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCoachingMessage == null) {
        break missingId;
      }

      id = R.id.coaching_message;
      EditText coachingMessage = ViewBindings.findChildViewById(rootView, id);
      if (coachingMessage == null) {
        break missingId;
      }

      id = R.id.coaching_message_input_layout;
      TextInputLayout coachingMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachingMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.editTagMentor;
      EditTag editTagMentor = ViewBindings.findChildViewById(rootView, id);
      if (editTagMentor == null) {
        break missingId;
      }

      id = R.id.editTagUser;
      EditTag editTagUser = ViewBindings.findChildViewById(rootView, id);
      if (editTagUser == null) {
        break missingId;
      }

      id = R.id.imgAttachmentThumbnail;
      ImageView imgAttachmentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachmentThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutSpinner;
      LinearLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 is fetched as a plain View, so no view class is checked for it, while the other
      // lookups throw ClassCastException if the found view is not of the declared type.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.spinnerSenario;
      Spinner spinnerSenario = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSenario == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtDueDateSelect;
      TextView txtDueDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDateSelect == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSenario;
      TextView txtSenario = ViewBindings.findChildViewById(rootView, id);
      if (txtSenario == null) {
        break missingId;
      }

      id = R.id.txtTagMentor;
      TextView txtTagMentor = ViewBindings.findChildViewById(rootView, id);
      if (txtTagMentor == null) {
        break missingId;
      }

      id = R.id.txtTagUser;
      TextView txtTagUser = ViewBindings.findChildViewById(rootView, id);
      if (txtTagUser == null) {
        break missingId;
      }

      // The ScrollView cast means bind on any other root class throws ClassCastException, even
      // when all seventeen children exist.
      return new FragmentCMessageComposeBinding((ScrollView) rootView, btnAttachFile, btnPreview,
          btnSendCoachingMessage, coachingMessage, coachingMessageInputLayout, editTagMentor,
          editTagUser, imgAttachmentThumbnail, layoutSpinner, line1, spinnerSenario, txtDueDate,
          txtDueDateSelect, txtMessage, txtSenario, txtTagMentor, txtTagUser);
    }
    // Worked case: if every view before txtDueDate is found but txtDueDate is null, the break
    // leaves id as R.id.txtDueDate and the message ends in id/txtDueDate. txtDueDateSelect and the
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
