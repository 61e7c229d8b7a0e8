/*
 * Holds typed references to the fourteen child views of the activity_rawdata layout and its
 * FrameLayout root, so callers never look views up by id themselves. Both inflate overloads build
 * the view tree and hand it to bind, which resolves every required child in a fixed order and
 * throws as soon as one is absent. bind can also be called directly on a tree that was inflated
 * elsewhere. A binding is only constructed after all lookups succeed, so every public field is
 * non-null and never changes afterward.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.rawdata.RawDataRender;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityRawdataBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the root to
   * FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionBarContainer;

  @NonNull
  public final ImageView audioStatusImage;

  @NonNull
  public final RawDataRender bigVideo;

  @NonNull
  public final LinearLayout btnAudio;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final TextView btnLeave;

  @NonNull
  public final LinearLayout btnSwitchCamera;

  @NonNull
  public final TextView btnSwitchShare;

  @NonNull
  public final TextView textAudio;

  @NonNull
  public final TextView textConnecting;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final RecyclerView userVideoList;

  @NonNull
  public final LinearLayout videoListContain;

  @NonNull
  public final ImageView videotatusImage;

  /**
   * Only stores views that bind has already resolved and does no checks of its own, so the
   * non-null guarantee of the fields rests entirely on bind.
   */
  private ActivityRawdataBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionBarContainer, @NonNull ImageView audioStatusImage,
      @NonNull RawDataRender bigVideo, @NonNull LinearLayout btnAudio,
      @NonNull LinearLayout btnCamera, @NonNull TextView btnLeave,
      @NonNull LinearLayout btnSwitchCamera, @NonNull TextView btnSwitchShare,
      @NonNull TextView textAudio, @NonNull TextView textConnecting, @NonNull TextView textVideo,
      @NonNull RecyclerView userVideoList, @NonNull LinearLayout videoListContain,
      @NonNull ImageView videotatusImage) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarContainer;
    this.audioStatusImage = audioStatusImage;
    this.bigVideo = bigVideo;
    this.btnAudio = btnAudio;
    this.btnCamera = btnCamera;
    this.btnLeave = btnLeave;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnSwitchShare = btnSwitchShare;
    this.textAudio = textAudio;
    this.textConnecting = textConnecting;
    this.textVideo = textVideo;
    this.userVideoList = userVideoList;
    this.videoListContain = videoListContain;
    this.videotatusImage = videotatusImage;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root receives no layout params from a
   * container.
   */
  @NonNull
  public static ActivityRawdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRawdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while attach stays false so inflate returns
    // the layout's own root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_rawdata, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id that is not found ends the search and is the only one reported, so if several
   * views are absent, later ones only surface after the earlier ones are added.
   */
  @NonNull
  public static ActivityRawdataBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // lands on the error code with id still holding the id that failed.
    missingId: {
      id = R.id.action_bar_container;
      // findChildViewById searches only below rootView, so a match on the root's own id is never
      // returned here.
      LinearLayout actionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionBarContainer == null) {
        break missingId;
      }

      id = R.id.audioStatusImage;
      ImageView audioStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusImage == null) {
        break missingId;
      }

      id = R.id.big_video;
      RawDataRender bigVideo = ViewBindings.findChildViewById(rootView, id);
      if (bigVideo == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      TextView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      LinearLayout btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_switch_share;
      TextView btnSwitchShare = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchShare == null) {
        break missingId;
      }

      id = R.id.text_audio;
      TextView textAudio = ViewBindings.findChildViewById(rootView, id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.text_connecting;
      TextView textConnecting = ViewBindings.findChildViewById(rootView, id);
      if (textConnecting == null) {
        break missingId;
      }

      id = R.id.text_video;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      id = R.id.userVideoList;
      RecyclerView userVideoList = ViewBindings.findChildViewById(rootView, id);
      if (userVideoList == null) {
        break missingId;
      }

      id = R.id.video_list_contain;
      LinearLayout videoListContain = ViewBindings.findChildViewById(rootView, id);
      if (videoListContain == null) {
        break missingId;
      }

      id = R.id.videotatusImage;
      ImageView videotatusImage = ViewBindings.findChildViewById(rootView, id);
      if (videotatusImage == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeeded, and it throws ClassCastException
      // if the root of the given tree is not a FrameLayout.
      return new ActivityRawdataBinding((FrameLayout) rootView, actionBarContainer,
          audioStatusImage, bigVideo, btnAudio, btnCamera, btnLeave, btnSwitchCamera,
          btnSwitchShare, textAudio, textConnecting, textVideo, userVideoList, videoListContain,
          videotatusImage);
    }
    // Reached only through break, and turns the numeric id into its resource name; for example, a
    // missing text_audio yields "Missing required view with ID: <package>:id/text_audio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
