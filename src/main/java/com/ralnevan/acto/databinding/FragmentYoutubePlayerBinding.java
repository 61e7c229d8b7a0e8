/*
 * Wraps the inflated YouTube player layout, exposing its RelativeLayout root twice, as rootView
 * and layoutYoutube, together with the YouTubePlayerView child. Both inflate overloads load
 * fragment_youtube_player and pass the root to bind, which needs just one lookup.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * A view binding for the YouTube player layout.
 */
public final class FragmentYoutubePlayerBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutYoutube;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentYoutubePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutYoutube, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.layoutYoutube = layoutYoutube;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubePlayerBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any missing-view check.
    RelativeLayout layoutYoutube = (RelativeLayout) rootView;

    // Only one child is required, so the null check throws in place, with the id's resource name
    // in the message, instead of breaking out of a labelled block.
    int id = R.id.youtube_player_view;
    YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
    if (youtubePlayerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // layoutYoutube and rootView are the same object, cast twice from the bound root.
    return new FragmentYoutubePlayerBinding((RelativeLayout) rootView, layoutYoutube,
        youtubePlayerView);
  }
}
