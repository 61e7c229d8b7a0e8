/*
 * Connects the fragment_audio layout's twelve required child views to typed final fields under a
 * LinearLayout root. inflate builds the tree from the layout and passes it to bind. bind looks up
 * each child in a fixed order and either passes all of them to the private constructor or throws
 * with the name of the first id it could not find. Because construction happens only after every
 * check passes, a built binding has no null fields.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackward;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutPlayer;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SeekBar sBar;

  @NonNull
  public final TextView txtAudioFileName;

  @NonNull
  public final TextView txtAudioFileTime;

  @NonNull
  public final TextView txtPlaying;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Positional arguments with several of the same type, four ImageViews and four TextViews, so
   * reordering them in the bind call compiles but swaps views. The order must match the call at
   * the end of bind.
   */
  private FragmentAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBackward,
      @NonNull ImageView btnForward, @NonNull ImageView btnPlay, @NonNull ImageView imgLogo,
      @NonNull ConstraintLayout layoutBottom, @NonNull LinearLayout layoutPlayer,
      @NonNull ConstraintLayout layoutTop, @NonNull SeekBar sBar,
      @NonNull TextView txtAudioFileName, @NonNull TextView txtAudioFileTime,
      @NonNull TextView txtPlaying, @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
    this.btnPlay = btnPlay;
    this.imgLogo = imgLogo;
    this.layoutBottom = layoutBottom;
    this.layoutPlayer = layoutPlayer;
    this.layoutTop = layoutTop;
    this.sBar = sBar;
    this.txtAudioFileName = txtAudioFileName;
    this.txtAudioFileTime = txtAudioFileTime;
    this.txtPlaying = txtPlaying;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the returned view is the layout's root, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order sets which id is reported when more than one is missing; only the first is
    // named.
    missingId: {
      id = R.id.btnBackward;
      ImageView btnBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Both layoutBottom and layoutTop must be androidx ConstraintLayout in the layout, or their
      // typed assignments throw ClassCastException.
      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutPlayer;
      LinearLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.sBar;
      SeekBar sBar = ViewBindings.findChildViewById(rootView, id);
      if (sBar == null) {
        break missingId;
      }

      id = R.id.txtAudioFileName;
      TextView txtAudioFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioFileName == null) {
        break missingId;
      }

      id = R.id.txtAudioFileTime;
      TextView txtAudioFileTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioFileTime == null) {
        break missingId;
      }

      id = R.id.txtPlaying;
      TextView txtPlaying = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaying == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it is never the subject of the missing-view
      // message.
      return new FragmentAudioBinding((LinearLayout) rootView, btnBackward, btnForward, btnPlay,
          imgLogo, layoutBottom, layoutPlayer, layoutTop, sBar, txtAudioFileName, txtAudioFileTime,
          txtPlaying, txtStartTime);
    }
    // Worked case: if btnPlay is absent, btnBackward and btnForward are found, id was last set to
    // R.id.btnPlay, and the message ends with a full resource name of the form package:id/btnPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
