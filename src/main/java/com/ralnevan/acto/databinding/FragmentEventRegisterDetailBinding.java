/*
 * Binds the registration detail layout: a LinearLayout root holding register and upload buttons,
 * image, video and docs attachment buttons, a message EditText and a TextInputLayout, an
 * attachment image, list and count label, imgFirstCicle, imgSecondCicle, imgThirdCicle and the
 * revealItems LinearLayout. The inflate overloads pass the inflated root to bind. Bind looks up
 * fourteen views by id in a fixed order and builds the binding only if all of them are present.
 * The first id that finds nothing stops the lookups and is named in the thrown exception.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventRegisterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnUploadFile;

  @NonNull
  public final Button docsAttachmentButton;

  @NonNull
  public final TextInputLayout editTextRegistrDetailInputLayout;

  @NonNull
  public final EditText editTextRegistrDetailMessage;

  @NonNull
  public final Button imageAttachmentButton;

  @NonNull
  public final ImageView imgAttachment;

  @NonNull
  public final ImageView imgFirstCicle;

  @NonNull
  public final ImageView imgSecondCicle;

  @NonNull
  public final ImageView imgThirdCicle;

  @NonNull
  public final RecyclerView listViewAttachments;

  @NonNull
  public final LinearLayout revealItems;

  @NonNull
  public final TextView textAttachmentCount;

  @NonNull
  public final Button videoAttachmentButton;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores its fourteen
   * arguments without checking them and relies on bind's null checks to keep every field non-null.
   */
  private FragmentEventRegisterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegister, @NonNull Button btnUploadFile,
      @NonNull Button docsAttachmentButton,
      @NonNull TextInputLayout editTextRegistrDetailInputLayout,
      @NonNull EditText editTextRegistrDetailMessage, @NonNull Button imageAttachmentButton,
      @NonNull ImageView imgAttachment, @NonNull ImageView imgFirstCicle,
      @NonNull ImageView imgSecondCicle, @NonNull ImageView imgThirdCicle,
      @NonNull RecyclerView listViewAttachments, @NonNull LinearLayout revealItems,
      @NonNull TextView textAttachmentCount, @NonNull Button videoAttachmentButton) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnUploadFile = btnUploadFile;
    this.docsAttachmentButton = docsAttachmentButton;
    this.editTextRegistrDetailInputLayout = editTextRegistrDetailInputLayout;
    this.editTextRegistrDetailMessage = editTextRegistrDetailMessage;
    this.imageAttachmentButton = imageAttachmentButton;
    this.imgAttachment = imgAttachment;
    this.imgFirstCicle = imgFirstCicle;
    this.imgSecondCicle = imgSecondCicle;
    this.imgThirdCicle = imgThirdCicle;
    this.listViewAttachments = listViewAttachments;
    this.revealItems = revealItems;
    this.textAttachmentCount = textAttachmentCount;
    this.videoAttachmentButton = videoAttachmentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventRegisterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventRegisterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root rather than parent, and bind depends
    // on that. Parent is still used for the root's layout parameters. Adding to parent is done by
    // hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_register_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventRegisterDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnUploadFile;
      Button btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      // Several ids use underscores (docs_attachment_button, image_attachment_button,
      // reveal_items, video_attachment_button) while their fields are camel case. To match a field
      // to the layout, search by the id string, not the field name.
      id = R.id.docs_attachment_button;
      Button docsAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (docsAttachmentButton == null) {
        break missingId;
      }

      id = R.id.editTextRegistrDetailInputLayout;
      // The TextInputLayout and the EditText after it are found separately by their own ids, so
      // each must carry its id in the layout for bind to succeed.
      TextInputLayout editTextRegistrDetailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextRegistrDetailInputLayout == null) {
        break missingId;
      }

      id = R.id.editTextRegistrDetailMessage;
      EditText editTextRegistrDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextRegistrDetailMessage == null) {
        break missingId;
      }

      id = R.id.image_attachment_button;
      Button imageAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentButton == null) {
        break missingId;
      }

      id = R.id.imgAttachment;
      ImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.imgFirstCicle;
      ImageView imgFirstCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstCicle == null) {
        break missingId;
      }

      id = R.id.imgSecondCicle;
      ImageView imgSecondCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondCicle == null) {
        break missingId;
      }

      id = R.id.imgThirdCicle;
      ImageView imgThirdCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdCicle == null) {
        break missingId;
      }

      id = R.id.listViewAttachments;
      RecyclerView listViewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (listViewAttachments == null) {
        break missingId;
      }

      id = R.id.reveal_items;
      // This LinearLayout is a child found by id and is a different view from the LinearLayout
      // root that getRoot returns.
      LinearLayout revealItems = ViewBindings.findChildViewById(rootView, id);
      if (revealItems == null) {
        break missingId;
      }

      id = R.id.textAttachmentCount;
      TextView textAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (textAttachmentCount == null) {
        break missingId;
      }

      id = R.id.video_attachment_button;
      Button videoAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAttachmentButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentEventRegisterDetailBinding((LinearLayout) rootView, btnRegister,
          btnUploadFile, docsAttachmentButton, editTextRegistrDetailInputLayout,
          editTextRegistrDetailMessage, imageAttachmentButton, imgAttachment, imgFirstCicle,
          imgSecondCicle, imgThirdCicle, listViewAttachments, revealItems, textAttachmentCount,
          videoAttachmentButton);
    }
    // For example, if every view through imgAttachment is found but imgFirstCicle is missing, id
    // holds R.id.imgFirstCicle here. The six views after it are never looked up, and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
