/*
 * Gives typed access to the twelve views of the item_event_forms layout, one of them the app's own
 * CircularImageView. Both inflate overloads build the layout and hand its root to bind, and bind
 * can also be called on a view inflated elsewhere. bind looks up eleven children by ID in
 * declaration order and reuses the root for the twelfth field. The returned object keeps those
 * final references for as long as the caller holds it.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class ItemEventFormsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public layoutFormItem field points to the same
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView imgFormPoster;

  @NonNull
  public final FrameLayout inFf;

  @NonNull
  public final RelativeLayout layoutCounts;

  @NonNull
  public final LinearLayout layoutFormItem;

  @NonNull
  public final TextView textPostAttachment;

  @NonNull
  public final TextView textPostCommentCount;

  @NonNull
  public final TextView textPostImages;

  @NonNull
  public final TextView textPostVideos;

  @NonNull
  public final TextView txtPostBy;

  @NonNull
  public final TextView txtPostDate;

  @NonNull
  public final TextView txtPostTittle;

  @NonNull
  public final TextView txtinitials;

  private ItemEventFormsBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView imgFormPoster, @NonNull FrameLayout inFf,
      @NonNull RelativeLayout layoutCounts, @NonNull LinearLayout layoutFormItem,
      @NonNull TextView textPostAttachment, @NonNull TextView textPostCommentCount,
      @NonNull TextView textPostImages, @NonNull TextView textPostVideos,
      @NonNull TextView txtPostBy, @NonNull TextView txtPostDate, @NonNull TextView txtPostTittle,
      @NonNull TextView txtinitials) {
    this.rootView = rootView;
    this.imgFormPoster = imgFormPoster;
    this.inFf = inFf;
    this.layoutCounts = layoutCounts;
    this.layoutFormItem = layoutFormItem;
    this.textPostAttachment = textPostAttachment;
    this.textPostCommentCount = textPostCommentCount;
    this.textPostImages = textPostImages;
    this.textPostVideos = textPostVideos;
    this.txtPostBy = txtPostBy;
    this.txtPostDate = txtPostDate;
    this.txtPostTittle = txtPostTittle;
    this.txtinitials = txtinitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventFormsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_width and layout_height from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not parent. Attaching
    // happens through addView below, which throws NullPointerException when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.item_event_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventFormsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgFormPoster;
      // ViewBindings.findChildViewById searches only below rootView, so an ID placed on the root
      // itself would not be found here.
      CircularImageView imgFormPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgFormPoster == null) {
        break missingId;
      }

      id = R.id.in_ff;
      FrameLayout inFf = ViewBindings.findChildViewById(rootView, id);
      if (inFf == null) {
        break missingId;
      }

      id = R.id.layoutCounts;
      RelativeLayout layoutCounts = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounts == null) {
        break missingId;
      }

      // No lookup for this field: it is the root cast to LinearLayout, which throws
      // ClassCastException if the layout root has another type.
      LinearLayout layoutFormItem = (LinearLayout) rootView;

      id = R.id.textPostAttachment;
      TextView textPostAttachment = ViewBindings.findChildViewById(rootView, id);
      if (textPostAttachment == null) {
        break missingId;
      }

      id = R.id.textPostCommentCount;
      TextView textPostCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textPostCommentCount == null) {
        break missingId;
      }

      id = R.id.textPostImages;
      TextView textPostImages = ViewBindings.findChildViewById(rootView, id);
      if (textPostImages == null) {
        break missingId;
      }

      id = R.id.textPostVideos;
      TextView textPostVideos = ViewBindings.findChildViewById(rootView, id);
      if (textPostVideos == null) {
        break missingId;
      }

      // Example: if both txtPostBy and txtinitials are absent, the break at txtPostBy fires first,
      // so the message names txtPostBy and the later checks never run.
      id = R.id.txtPostBy;
      TextView txtPostBy = ViewBindings.findChildViewById(rootView, id);
      if (txtPostBy == null) {
        break missingId;
      }

      id = R.id.txtPostDate;
      TextView txtPostDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPostDate == null) {
        break missingId;
      }

      id = R.id.txtPostTittle;
      TextView txtPostTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtPostTittle == null) {
        break missingId;
      }

      id = R.id.txtinitials;
      TextView txtinitials = ViewBindings.findChildViewById(rootView, id);
      if (txtinitials == null) {
        break missingId;
      }

      return new ItemEventFormsBinding((LinearLayout) rootView, imgFormPoster, inFf, layoutCounts,
          layoutFormItem, textPostAttachment, textPostCommentCount, textPostImages, textPostVideos,
          txtPostBy, txtPostDate, txtPostTittle, txtinitials);
    }
    // Turns the numeric value in id into its resource name so the message is readable. id holds
    // the last ID assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
