/*
 * Binds the item_detail_scorm layout's eleven views to typed, final fields, among them a WebView,
 * a progress bar and an offline panel. Either inflate overload creates the tree and then calls
 * bind, which searches the root's children for each required ID in turn. When every view is found,
 * bind passes them to the private constructor. Otherwise it throws a NullPointerException naming
 * the first view that is missing. An instance keeps no state beyond these references.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class ItemDetailScormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView detailWeb;

  @NonNull
  public final ImageView imgOffline;

  @NonNull
  public final ImageView imgScormDownload;

  @NonNull
  public final ImageView imgScormMenu;

  @NonNull
  public final TextView lbAttachmentCount;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final FrameLayout topframelayout;

  /**
   * The root view under a second name: bind takes it from the root by casting rather than by
   * searching children.
   */
  @NonNull
  public final LinearLayout toplayout;

  @NonNull
  public final TextView txtOfflineInfo;

  @NonNull
  public final TextView txtScormName;

  @NonNull
  public final ProgressBar webProgressbar;

  private ItemDetailScormBinding(@NonNull LinearLayout rootView, @NonNull WebView detailWeb,
      @NonNull ImageView imgOffline, @NonNull ImageView imgScormDownload,
      @NonNull ImageView imgScormMenu, @NonNull TextView lbAttachmentCount,
      @NonNull LinearLayout offlineLayout, @NonNull FrameLayout topframelayout,
      @NonNull LinearLayout toplayout, @NonNull TextView txtOfflineInfo,
      @NonNull TextView txtScormName, @NonNull ProgressBar webProgressbar) {
    this.rootView = rootView;
    this.detailWeb = detailWeb;
    this.imgOffline = imgOffline;
    this.imgScormDownload = imgScormDownload;
    this.imgScormMenu = imgScormMenu;
    this.lbAttachmentCount = lbAttachmentCount;
    this.offlineLayout = offlineLayout;
    this.topframelayout = topframelayout;
    this.toplayout = toplayout;
    this.txtOfflineInfo = txtOfflineInfo;
    this.txtScormName = txtScormName;
    this.webProgressbar = webProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailScormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailScormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated root, not the parent, is the view
    // passed to bind; the parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.item_detail_scorm, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then requires a non-null parent, or addView
      // fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailScormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the ID to id before searching, so a null result can break straight out with
    // id already naming the view that was missing.
    missingId: {
      id = R.id.detail_web;
      WebView detailWeb = ViewBindings.findChildViewById(rootView, id);
      if (detailWeb == null) {
        break missingId;
      }

      id = R.id.imgOffline;
      ImageView imgOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgOffline == null) {
        break missingId;
      }

      id = R.id.imgScormDownload;
      ImageView imgScormDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgScormDownload == null) {
        break missingId;
      }

      id = R.id.imgScormMenu;
      ImageView imgScormMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgScormMenu == null) {
        break missingId;
      }

      id = R.id.lbAttachmentCount;
      TextView lbAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (lbAttachmentCount == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.topframelayout;
      FrameLayout topframelayout = ViewBindings.findChildViewById(rootView, id);
      if (topframelayout == null) {
        break missingId;
      }

      // Cast, not looked up, because the root is not among the children the search covers; a
      // non-LinearLayout root throws ClassCastException here, after the seven lookups before it
      // succeed.
      LinearLayout toplayout = (LinearLayout) rootView;

      id = R.id.txtOfflineInfo;
      TextView txtOfflineInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineInfo == null) {
        break missingId;
      }

      id = R.id.txtScormName;
      TextView txtScormName = ViewBindings.findChildViewById(rootView, id);
      if (txtScormName == null) {
        break missingId;
      }

      // Final check. Any earlier missing view is reported before this one is ever searched for.
      id = R.id.web_progressbar;
      ProgressBar webProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressbar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root returned by getRoot and as toplayout, so both refer
      // to the same LinearLayout.
      return new ItemDetailScormBinding((LinearLayout) rootView, detailWeb, imgOffline,
          imgScormDownload, imgScormMenu, lbAttachmentCount, offlineLayout, topframelayout,
          toplayout, txtOfflineInfo, txtScormName, webProgressbar);
    }
    // Example: if web_progressbar is the only view missing, all ten earlier checks pass, id is
    // R.id.web_progressbar, and the message ends with package:id/web_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
