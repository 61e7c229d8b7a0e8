/*
 * Wraps the inflated voice search dialog in one object holding its root and four required child
 * views. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and throws on the first one missing, so a binding it returns has
 * every field set.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralnevan.acto.R;
import com.skyfishjy.library.RippleBackground;

/**
 * Typed references to the views of the voice_search_dialog layout: the prompt text, the ripple
 * around the microphone button and the try-again text.
 */
public final class VoiceSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabActoSearch;

  @NonNull
  public final TextView textViewActoTry;

  @NonNull
  public final TextView textViewActoTryAgain;

  @NonNull
  public final RippleBackground voiceSearchRippleView;

  private VoiceSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabActoSearch, @NonNull TextView textViewActoTry,
      @NonNull TextView textViewActoTryAgain, @NonNull RippleBackground voiceSearchRippleView) {
    this.rootView = rootView;
    this.fabActoSearch = fabActoSearch;
    this.textViewActoTry = textViewActoTry;
    this.textViewActoTryAgain = textViewActoTryAgain;
    this.voiceSearchRippleView = voiceSearchRippleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created unattached, and the layout_ attributes of the XML root
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when asked, so bind sees the
    // layout root itself. With attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.voice_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSearchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each lookup stores its id in id before searching. For example, a layout without
    // voiceSearchRippleView passes the first three checks and breaks with id set to
    // R.id.voiceSearchRippleView, which the message below then names.
    missingId: {
      id = R.id.fabActoSearch;
      FloatingActionButton fabActoSearch = ViewBindings.findChildViewById(rootView, id);
      if (fabActoSearch == null) {
        break missingId;
      }

      id = R.id.textViewActoTry;
      TextView textViewActoTry = ViewBindings.findChildViewById(rootView, id);
      if (textViewActoTry == null) {
        break missingId;
      }

      id = R.id.textViewActoTryAgain;
      TextView textViewActoTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textViewActoTryAgain == null) {
        break missingId;
      }

      id = R.id.voiceSearchRippleView;
      RippleBackground voiceSearchRippleView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchRippleView == null) {
        break missingId;
      }

      // This point is reached only when all four lookups succeeded; the cast requires the layout
      // root to be a LinearLayout.
      return new VoiceSearchDialogBinding((LinearLayout) rootView, fabActoSearch, textViewActoTry,
          textViewActoTryAgain, voiceSearchRippleView);
    }
    // This is reached only through a break; getResourceName turns the stored id into its readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
