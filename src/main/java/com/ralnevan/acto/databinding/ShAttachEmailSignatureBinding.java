/*
 * Holds typed references for the sh_attach_email_signature layout: a title, cancel and update
 * controls with their labels, two plain views and a RichEditor field, all under a LinearLayout
 * root. Both inflate overloads create the tree and end in bind, which resolves eight children by
 * id in a fixed order and builds the binding only when every one is present. The root is reused as
 * userDetailLayout instead of being looked up, so that field and getRoot return the same view.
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

import jp.wasabeef.richeditor.RichEditor;

public final class ShAttachEmailSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnUserDetailCancel;

  @NonNull
  public final LinearLayout btnUserDetailUpdate;

  /**
   * Typed only as View, so any widget with this id satisfies bind; callers needing a subclass must
   * cast it themselves.
   */
  @NonNull
  public final View editorBottomView;

  @NonNull
  public final View editorTopView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOK;

  /**
   * The generic lookup result is cast to RichEditor on assignment in bind, so a different view
   * class at txtUserEmailSign throws ClassCastException there rather than reaching the
   * missing-view path.
   */
  @NonNull
  public final RichEditor txtUserEmailSign;

  @NonNull
  public final LinearLayout userDetailLayout;

  private ShAttachEmailSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnUserDetailCancel, @NonNull LinearLayout btnUserDetailUpdate,
      @NonNull View editorBottomView, @NonNull View editorTopView, @NonNull TextView textTitle,
      @NonNull TextView textViewCancel, @NonNull TextView textViewOK,
      @NonNull RichEditor txtUserEmailSign, @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.btnUserDetailCancel = btnUserDetailCancel;
    this.btnUserDetailUpdate = btnUserDetailUpdate;
    this.editorBottomView = editorBottomView;
    this.editorTopView = editorTopView;
    this.textTitle = textTitle;
    this.textViewCancel = textViewCancel;
    this.textViewOK = textViewOK;
    this.txtUserEmailSign = txtUserEmailSign;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShAttachEmailSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShAttachEmailSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; addView below does the actual attaching.
    View root = inflater.inflate(R.layout.sh_attach_email_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShAttachEmailSignatureBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first of the eight lookups to return null ends the block; for example, if textViewCancel
    // is absent, textViewOK and txtUserEmailSign are never searched and the message names
    // textViewCancel.
    missingId: {
      id = R.id.btnUserDetailCancel;
      LinearLayout btnUserDetailCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUserDetailCancel == null) {
        break missingId;
      }

      id = R.id.btnUserDetailUpdate;
      LinearLayout btnUserDetailUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUserDetailUpdate == null) {
        break missingId;
      }

      id = R.id.editorBottomView;
      View editorBottomView = ViewBindings.findChildViewById(rootView, id);
      if (editorBottomView == null) {
        break missingId;
      }

      id = R.id.editorTopView;
      View editorTopView = ViewBindings.findChildViewById(rootView, id);
      if (editorTopView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewOK;
      TextView textViewOK = ViewBindings.findChildViewById(rootView, id);
      if (textViewOK == null) {
        break missingId;
      }

      id = R.id.txtUserEmailSign;
      RichEditor txtUserEmailSign = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmailSign == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root's own view is taken directly
      // here; the cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout userDetailLayout = (LinearLayout) rootView;

      return new ShAttachEmailSignatureBinding((LinearLayout) rootView, btnUserDetailCancel,
          btnUserDetailUpdate, editorBottomView, editorTopView, textTitle, textViewCancel,
          textViewOK, txtUserEmailSign, userDetailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
