/*
 * Binds the item_detail_audio layout, a LinearLayout with a menu icon and a caption text, to typed
 * fields, and also exposes the root under a second name. inflate builds the tree and hands it to
 * bind. bind finds the two children in order and throws naming the first missing id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemDetailAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAudioMenu;

  @NonNull
  public final TextView inAudioCaption;

  /**
   * Refers to the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout inAudioLayout;

  private ItemDetailAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAudioMenu,
      @NonNull TextView inAudioCaption, @NonNull LinearLayout inAudioLayout) {
    this.rootView = rootView;
    this.imgAudioMenu = imgAudioMenu;
    this.inAudioCaption = inAudioCaption;
    this.inAudioLayout = inAudioLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. With attachToParent true it must be non-null,
    // because addView below is called on it.
    View root = inflater.inflate(R.layout.item_detail_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAudioBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgAudioMenu;
      ImageView imgAudioMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioMenu == null) {
        break missingId;
      }

      id = R.id.in_audio_caption;
      TextView inAudioCaption = ViewBindings.findChildViewById(rootView, id);
      if (inAudioCaption == null) {
        break missingId;
      }

      // The root is reused here, so only the imgAudioMenu and in_audio_caption lookups can send
      // control to the error path.
      LinearLayout inAudioLayout = (LinearLayout) rootView;

      return new ItemDetailAudioBinding((LinearLayout) rootView, imgAudioMenu, inAudioCaption,
          inAudioLayout);
    }
    // getResourceName gives the id's full name in package:type/entry form, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
