/*
 * Wraps an inflated item_picguide layout, exposing its FrameLayout root, a plain View, a TextView,
 * an AspectImageView and a ProgressBar as final fields. The inflate overloads inflate and
 * optionally attach the layout, then delegate to bind, which resolves the four children in order
 * and constructs the instance only after every lookup succeeded.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.AspectImageView;

/**
 * ViewBinding for item_picguide.xml.
 */
public final class ItemPicguideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderToday;

  @NonNull
  public final TextView picguideCaption;

  /**
   * The lookup result is assigned to this type, so a view with this id of another class would
   * surface as a ClassCastException at that assignment in bind.
   */
  @NonNull
  public final AspectImageView picguideImage;

  @NonNull
  public final ProgressBar todayProgressBar;

  private ItemPicguideBinding(@NonNull FrameLayout rootView, @NonNull View borderToday,
      @NonNull TextView picguideCaption, @NonNull AspectImageView picguideImage,
      @NonNull ProgressBar todayProgressBar) {
    this.rootView = rootView;
    this.borderToday = borderToday;
    this.picguideCaption = picguideCaption;
    this.picguideImage = picguideImage;
    this.todayProgressBar = todayProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attaching happens in the next step when
    // attachToParent is true, which also needs parent non-null.
    View root = inflater.inflate(R.layout.item_picguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicguideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.borderToday;
      View borderToday = ViewBindings.findChildViewById(rootView, id);
      if (borderToday == null) {
        break missingId;
      }

      id = R.id.picguide_caption;
      TextView picguideCaption = ViewBindings.findChildViewById(rootView, id);
      if (picguideCaption == null) {
        break missingId;
      }

      id = R.id.picguide_image;
      AspectImageView picguideImage = ViewBindings.findChildViewById(rootView, id);
      if (picguideImage == null) {
        break missingId;
      }

      id = R.id.today_ProgressBar;
      ProgressBar todayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (todayProgressBar == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws ClassCastException.
      return new ItemPicguideBinding((FrameLayout) rootView, borderToday, picguideCaption,
          picguideImage, todayProgressBar);
    }
    // Only the first missing id is reported; for example, if borderToday is absent, the later
    // three are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
