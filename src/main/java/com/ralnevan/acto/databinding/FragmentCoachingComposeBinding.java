/*
 * Connects the fragment_coaching_compose layout to typed fields. The LinearLayout root holds a
 * second LinearLayout, two Buttons, an ImageView, an EditTag, and a TextInputEditText and a
 * TextInputLayout under separate ids. inflate builds the tree and delegates to bind, which
 * resolves all seven children by id and stops at the first absent one to throw with its name.
 * Otherwise bind builds the binding through the private constructor, so each instance holds every
 * view.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.originqiu.library.EditTag;

public final class FragmentCoachingComposeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * coachingMessageComposeSendBar is itself a LinearLayout, distinct from the LinearLayout root
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout coachingMessageComposeSendBar;

  @NonNull
  public final Button coachingNcSendButton;

  @NonNull
  public final ImageView coachingNdSendImage;

  @NonNull
  public final EditTag coachingShareAttachmentEmailEditTag;

  /**
   * Typed as TextInputEditText, so a plain EditText under this id would fail bind with
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText coachingShareAttachmentMessage;

  @NonNull
  public final TextInputLayout coachingShareAttachmentMessageInputLayout;

  @NonNull
  public final Button coachingVideoAttachmentButton;

  private FragmentCoachingComposeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coachingMessageComposeSendBar, @NonNull Button coachingNcSendButton,
      @NonNull ImageView coachingNdSendImage,
      @NonNull EditTag coachingShareAttachmentEmailEditTag,
      @NonNull TextInputEditText coachingShareAttachmentMessage,
      @NonNull TextInputLayout coachingShareAttachmentMessageInputLayout,
      @NonNull Button coachingVideoAttachmentButton) {
    this.rootView = rootView;
    this.coachingMessageComposeSendBar = coachingMessageComposeSendBar;
    this.coachingNcSendButton = coachingNcSendButton;
    this.coachingNdSendImage = coachingNdSendImage;
    this.coachingShareAttachmentEmailEditTag = coachingShareAttachmentEmailEditTag;
    this.coachingShareAttachmentMessage = coachingShareAttachmentMessage;
    this.coachingShareAttachmentMessageInputLayout = coachingShareAttachmentMessageInputLayout;
    this.coachingVideoAttachmentButton = coachingVideoAttachmentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the LinearLayout root; with true and a parent,
    // inflate would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_coaching_compose, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingComposeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The send bar is the first lookup, so when every child is absent the exception names
      // coaching_message_compose_send_bar.
      id = R.id.coaching_message_compose_send_bar;
      LinearLayout coachingMessageComposeSendBar = ViewBindings.findChildViewById(rootView, id);
      if (coachingMessageComposeSendBar == null) {
        break missingId;
      }

      id = R.id.coaching_nc_send_button;
      Button coachingNcSendButton = ViewBindings.findChildViewById(rootView, id);
      if (coachingNcSendButton == null) {
        break missingId;
      }

      id = R.id.coaching_nd_send_image;
      ImageView coachingNdSendImage = ViewBindings.findChildViewById(rootView, id);
      if (coachingNdSendImage == null) {
        break missingId;
      }

      id = R.id.coaching_share_attachment_email_edit_tag;
      EditTag coachingShareAttachmentEmailEditTag = ViewBindings.findChildViewById(rootView, id);
      if (coachingShareAttachmentEmailEditTag == null) {
        break missingId;
      }

      id = R.id.coaching_share_attachment_message;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment instead of returning null.
      TextInputEditText coachingShareAttachmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (coachingShareAttachmentMessage == null) {
        break missingId;
      }

      id = R.id.coaching_share_attachment_message_input_layout;
      TextInputLayout coachingShareAttachmentMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachingShareAttachmentMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.coaching_video_attachment_button;
      Button coachingVideoAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (coachingVideoAttachmentButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCoachingComposeBinding((LinearLayout) rootView,
          coachingMessageComposeSendBar, coachingNcSendButton, coachingNdSendImage,
          coachingShareAttachmentEmailEditTag, coachingShareAttachmentMessage,
          coachingShareAttachmentMessageInputLayout, coachingVideoAttachmentButton);
    }
    // Example: if only coaching_video_attachment_button is absent, the six earlier lookups pass,
    // id ends as R.id.coaching_video_attachment_button, and the message ends in
    // id/coaching_video_attachment_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
