/*
 * Inflates the share-attachment form, whose root must be a LinearLayout, and binds seven views: a
 * check box, an EditTag, two EditText fields with their TextInputLayout wrappers, and the root
 * itself. Six of them come from id lookups in bind; the seventh is the root cast to LinearLayout.
 * bind either returns a binding with every field set or throws, and both inflate overloads end
 * there.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

import me.originqiu.library.EditTag;

public final class FragmentShareAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkSendCopy;

  @NonNull
  public final EditTag shareAttachmentEmailEditTag;

  /**
   * Refers to the same object as rootView; it is public, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout shareAttachmentLayout;

  @NonNull
  public final EditText shareAttachmentMessage;

  @NonNull
  public final TextInputLayout shareAttachmentMessageInputLayout;

  @NonNull
  public final EditText shareAttachmentSubject;

  @NonNull
  public final TextInputLayout shareAttachmentSubjectInputLayout;

  private FragmentShareAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkSendCopy, @NonNull EditTag shareAttachmentEmailEditTag,
      @NonNull LinearLayout shareAttachmentLayout, @NonNull EditText shareAttachmentMessage,
      @NonNull TextInputLayout shareAttachmentMessageInputLayout,
      @NonNull EditText shareAttachmentSubject,
      @NonNull TextInputLayout shareAttachmentSubjectInputLayout) {
    this.rootView = rootView;
    this.checkSendCopy = checkSendCopy;
    this.shareAttachmentEmailEditTag = shareAttachmentEmailEditTag;
    this.shareAttachmentLayout = shareAttachmentLayout;
    this.shareAttachmentMessage = shareAttachmentMessage;
    this.shareAttachmentMessageInputLayout = shareAttachmentMessageInputLayout;
    this.shareAttachmentSubject = shareAttachmentSubject;
    this.shareAttachmentSubjectInputLayout = shareAttachmentSubjectInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done after inflation so that
    // the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_share_attachment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field order. The first id whose view is absent is the one reported, and none
    // of the later ids are tried.
    missingId: {
      id = R.id.checkSendCopy;
      CheckBox checkSendCopy = ViewBindings.findChildViewById(rootView, id);
      if (checkSendCopy == null) {
        break missingId;
      }

      id = R.id.share_attachment_email_edit_tag;
      EditTag shareAttachmentEmailEditTag = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentEmailEditTag == null) {
        break missingId;
      }

      // This field is not looked up by id; the root itself fills it. The cast runs here, between
      // lookups. A root that is not a LinearLayout therefore fails with a ClassCastException even
      // when checkSendCopy and the EditTag were found, and before the four remaining ids are
      // checked.
      LinearLayout shareAttachmentLayout = (LinearLayout) rootView;

      id = R.id.share_attachment_message;
      EditText shareAttachmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentMessage == null) {
        break missingId;
      }

      id = R.id.share_attachment_message_input_layout;
      TextInputLayout shareAttachmentMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.share_attachment_subject;
      EditText shareAttachmentSubject = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentSubject == null) {
        break missingId;
      }

      id = R.id.share_attachment_subject_input_layout;
      TextInputLayout shareAttachmentSubjectInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentSubjectInputLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The same root object is passed
      // both as rootView and as shareAttachmentLayout.
      return new FragmentShareAttachmentBinding((LinearLayout) rootView, checkSendCopy,
          shareAttachmentEmailEditTag, shareAttachmentLayout, shareAttachmentMessage,
          shareAttachmentMessageInputLayout, shareAttachmentSubject,
          shareAttachmentSubjectInputLayout);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
