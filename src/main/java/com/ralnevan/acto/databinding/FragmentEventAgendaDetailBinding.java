/*
 * Binds the event agenda detail layout: a LinearLayout root with a message EditText and a
 * TextInputLayout, next and upload buttons, image, video and document attachment buttons, a
 * revealItems LinearLayout and three images. inflate builds the tree and passes its root to bind,
 * which finds eleven child ids in declaration order. If any is missing, bind stops at it and
 * throws a NullPointerException naming it; otherwise every field of the returned instance is
 * non-null.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventAgendaDetailBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; bind's cast fixes this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnUploadFile;

  @NonNull
  public final Button docsAttachmentButton;

  /**
   * The Material input wrapper; editTextRegistrDetailMessage is looked up by its own id rather
   * than through this layout.
   */
  @NonNull
  public final TextInputLayout editTextRegistrDetailInputLayout;

  /**
   * Typed as EditText, so any EditText subclass under this id binds, and getText works without a
   * cast.
   */
  @NonNull
  public final EditText editTextRegistrDetailMessage;

  @NonNull
  public final Button imageAttachmentButton;

  @NonNull
  public final ImageView imgFirstCicle;

  @NonNull
  public final ImageView imgSecondCicle;

  @NonNull
  public final ImageView imgThirdCicle;

  @NonNull
  public final LinearLayout revealItems;

  @NonNull
  public final Button videoAttachmentButton;

  /**
   * Only bind calls this private constructor, after all eleven lookups succeed.
   */
  private FragmentEventAgendaDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnUploadFile, @NonNull Button docsAttachmentButton,
      @NonNull TextInputLayout editTextRegistrDetailInputLayout,
      @NonNull EditText editTextRegistrDetailMessage, @NonNull Button imageAttachmentButton,
      @NonNull ImageView imgFirstCicle, @NonNull ImageView imgSecondCicle,
      @NonNull ImageView imgThirdCicle, @NonNull LinearLayout revealItems,
      @NonNull Button videoAttachmentButton) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnUploadFile = btnUploadFile;
    this.docsAttachmentButton = docsAttachmentButton;
    this.editTextRegistrDetailInputLayout = editTextRegistrDetailInputLayout;
    this.editTextRegistrDetailMessage = editTextRegistrDetailMessage;
    this.imageAttachmentButton = imageAttachmentButton;
    this.imgFirstCicle = imgFirstCicle;
    this.imgSecondCicle = imgSecondCicle;
    this.imgThirdCicle = imgThirdCicle;
    this.revealItems = revealItems;
    this.videoAttachmentButton = videoAttachmentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventAgendaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers without a container; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventAgendaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's LinearLayout, not the parent; a non-null
    // parent just supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_event_agenda_detail, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventAgendaDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here decides the error: with btnNext and reveal_items both absent, the message
      // names btnNext.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnUploadFile;
      Button btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = R.id.docs_attachment_button;
      Button docsAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (docsAttachmentButton == null) {
        break missingId;
      }

      id = R.id.editTextRegistrDetailInputLayout;
      // The generic lookup is cast at this assignment, so a view under this id that is not a
      // TextInputLayout throws ClassCastException.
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

      id = R.id.reveal_items;
      LinearLayout revealItems = ViewBindings.findChildViewById(rootView, id);
      if (revealItems == null) {
        break missingId;
      }

      id = R.id.video_attachment_button;
      Button videoAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAttachmentButton == null) {
        break missingId;
      }

      // Reached only after all eleven checks; casting the root to LinearLayout throws
      // ClassCastException if the layout's top element is another type.
      return new FragmentEventAgendaDetailBinding((LinearLayout) rootView, btnNext, btnUploadFile,
          docsAttachmentButton, editTextRegistrDetailInputLayout, editTextRegistrDetailMessage,
          imageAttachmentButton, imgFirstCicle, imgSecondCicle, imgThirdCicle, revealItems,
          videoAttachmentButton);
    }
    // For example, "com.ralnevan.acto:id/reveal_items" when the revealItems container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking one of these ids therefore fails with NullPointerException, the same
    // exception type a null dereference would raise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
