/*
 * Binds the message compose layout, a scrolling root with a send image, an EditTag for email tags,
 * a message field inside a TextInputLayout and a comment switch, to typed fields. The inflate
 * overloads build the view tree and call bind, which also accepts a tree inflated elsewhere. bind
 * checks the five children in order and throws a NullPointerException naming the first absent ID,
 * so a returned binding has every field set. The message EditText and its TextInputLayout are
 * looked up separately by their own IDs.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

import me.originqiu.library.EditTag;

public final class FragmentMessageComposeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ndSendImage;

  /**
   * The field type is the library view me.originqiu.library.EditTag, so the layout element under
   * this ID must be that class.
   */
  @NonNull
  public final EditTag shareAttachmentEmailEditTag;

  @NonNull
  public final EditText shareAttachmentMessage;

  @NonNull
  public final TextInputLayout shareAttachmentMessageInputLayout;

  /**
   * The field type is the framework android.widget.Switch, so the layout element under this ID
   * must be that framework class or a subclass.
   */
  @NonNull
  public final Switch switchComment;

  private FragmentMessageComposeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ndSendImage, @NonNull EditTag shareAttachmentEmailEditTag,
      @NonNull EditText shareAttachmentMessage,
      @NonNull TextInputLayout shareAttachmentMessageInputLayout, @NonNull Switch switchComment) {
    this.rootView = rootView;
    this.ndSendImage = ndSendImage;
    this.shareAttachmentEmailEditTag = shareAttachmentEmailEditTag;
    this.shareAttachmentMessage = shareAttachmentMessage;
    this.shareAttachmentMessageInputLayout = shareAttachmentMessageInputLayout;
    this.switchComment = switchComment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so addView below decides attaching; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_message_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageComposeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.nd_send_image;
      // ndSendImage is typed as ImageView, so the layout element under this ID must be an
      // ImageView or a subclass.
      ImageView ndSendImage = ViewBindings.findChildViewById(rootView, id);
      if (ndSendImage == null) {
        break missingId;
      }

      id = R.id.share_attachment_email_edit_tag;
      EditTag shareAttachmentEmailEditTag = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentEmailEditTag == null) {
        break missingId;
      }

      id = R.id.share_attachment_message;
      // The EditText and the TextInputLayout are found by separate IDs, so renaming either ID in
      // the layout breaks bind.
      EditText shareAttachmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentMessage == null) {
        break missingId;
      }

      id = R.id.share_attachment_message_input_layout;
      // TextInputLayout comes from the Material components library, so the element with this ID
      // must be that class or a subclass.
      TextInputLayout shareAttachmentMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.switchComment;
      Switch switchComment = ViewBindings.findChildViewById(rootView, id);
      if (switchComment == null) {
        break missingId;
      }

      // The top element of the layout must be a ScrollView for this cast.
      return new FragmentMessageComposeBinding((ScrollView) rootView, ndSendImage,
          shareAttachmentEmailEditTag, shareAttachmentMessage, shareAttachmentMessageInputLayout,
          switchComment);
    }
    // Only the first missing view in check order is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
