/*
 * Holds the inflated detail_audio section: a LinearLayout container, which is the root itself, and
 * the RecyclerView listing audio files. inflate builds the layout and hands the root to bind,
 * which casts it and finds the single child by ID. The private constructor is used only by bind,
 * so every instance has its list view.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Detail nugget :: Audio
 */
public final class DetailAudioBinding implements ViewBinding {
  /**
   * Same object as fndAudioLayout; bind uses the one cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container
   */
  @NonNull
  public final LinearLayout fndAudioLayout;

  /**
   * List of all audio files.
   */
  @NonNull
  public final RecyclerView fndAudioView;

  private DetailAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fndAudioLayout, @NonNull RecyclerView fndAudioView) {
    this.rootView = rootView;
    this.fndAudioLayout = fndAudioLayout;
    this.fndAudioView = fndAudioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.detail_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout fndAudioLayout = (LinearLayout) rootView;

    // The cast above runs first, so a root that is not a LinearLayout fails with
    // ClassCastException before this lookup; a missing child then throws with its resource name.
    int id = R.id.fnd_audio_view;
    RecyclerView fndAudioView = ViewBindings.findChildViewById(rootView, id);
    if (fndAudioView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DetailAudioBinding((LinearLayout) rootView, fndAudioLayout, fndAudioView);
  }
}
