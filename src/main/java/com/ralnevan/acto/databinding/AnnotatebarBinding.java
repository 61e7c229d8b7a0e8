/*
 * Gives typed access to the annotatebar layout, whose root is a ToolbarDragView containing ten
 * ImageViews, a RelativeLayout, a ColorSelectedImage and two LinearLayouts. The inflate overloads
 * build the tree and pass it to bind. bind resolves the fourteen children in a fixed order and
 * throws on the first missing one, naming it. Because the private constructor is reached only
 * after every lookup succeeds, each public field is non-null and final once the binding exists.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share.ColorSelectedImage;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share.ToolbarDragView;

public final class AnnotatebarBinding implements ViewBinding {
  /**
   * Kept as the ToolbarDragView type, so getRoot hands back that class without a cast; bind's cast
   * fails with ClassCastException if the layout's root is of another type.
   */
  @NonNull
  private final ToolbarDragView rootView;

  @NonNull
  public final ImageView btnAnnotate;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final ImageView btnClear;

  /**
   * Looked up as a RelativeLayout, so the layout must declare this id on a RelativeLayout or one
   * of its subclasses.
   */
  @NonNull
  public final RelativeLayout btnColorIndicator;

  @NonNull
  public final ImageView btnErase;

  @NonNull
  public final ImageView btnHighlight;

  @NonNull
  public final ImageView btnPen;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnSpotlight;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final ColorSelectedImage colorImage;

  @NonNull
  public final LinearLayout drawingtools;

  @NonNull
  public final ImageView shareEditBtn;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Does no validation and only copies its arguments, so a binding with null fields could only
   * arise if this were called from somewhere other than bind.
   */
  private AnnotatebarBinding(@NonNull ToolbarDragView rootView, @NonNull ImageView btnAnnotate,
      @NonNull ImageView btnArrow, @NonNull ImageView btnClear,
      @NonNull RelativeLayout btnColorIndicator, @NonNull ImageView btnErase,
      @NonNull ImageView btnHighlight, @NonNull ImageView btnPen, @NonNull ImageView btnRedo,
      @NonNull ImageView btnSpotlight, @NonNull ImageView btnUndo,
      @NonNull ColorSelectedImage colorImage, @NonNull LinearLayout drawingtools,
      @NonNull ImageView shareEditBtn, @NonNull LinearLayout toolBar) {
    this.rootView = rootView;
    this.btnAnnotate = btnAnnotate;
    this.btnArrow = btnArrow;
    this.btnClear = btnClear;
    this.btnColorIndicator = btnColorIndicator;
    this.btnErase = btnErase;
    this.btnHighlight = btnHighlight;
    this.btnPen = btnPen;
    this.btnRedo = btnRedo;
    this.btnSpotlight = btnSpotlight;
    this.btnUndo = btnUndo;
    this.colorImage = colorImage;
    this.drawingtools = drawingtools;
    this.shareEditBtn = shareEditBtn;
    this.toolBar = toolBar;
  }

  /**
   * Returns the root typed as ToolbarDragView rather than View.
   */
  @Override
  @NonNull
  public ToolbarDragView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static AnnotatebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotatebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the toolbar root rather than the
    // parent, keeping bind's lookups and cast aimed at the right view.
    View root = inflater.inflate(R.layout.annotatebar, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotatebarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // The lookup order fixes which view is reported: if btnPen and btnUndo are both absent, only
    // btnPen is named, because its lookup comes first.
    missingId: {
      id = R.id.btnAnnotate;
      // findChildViewById only searches the descendants of rootView, so the toolbar root is never
      // one of these results.
      ImageView btnAnnotate = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnotate == null) {
        break missingId;
      }

      id = R.id.btnArrow;
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnColorIndicator;
      RelativeLayout btnColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnColorIndicator == null) {
        break missingId;
      }

      id = R.id.btnErase;
      ImageView btnErase = ViewBindings.findChildViewById(rootView, id);
      if (btnErase == null) {
        break missingId;
      }

      id = R.id.btnHighlight;
      ImageView btnHighlight = ViewBindings.findChildViewById(rootView, id);
      if (btnHighlight == null) {
        break missingId;
      }

      id = R.id.btnPen;
      ImageView btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnSpotlight;
      ImageView btnSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (btnSpotlight == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.colorImage;
      ColorSelectedImage colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.drawingtools;
      LinearLayout drawingtools = ViewBindings.findChildViewById(rootView, id);
      if (drawingtools == null) {
        break missingId;
      }

      id = R.id.shareEditBtn;
      ImageView shareEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareEditBtn == null) {
        break missingId;
      }

      // The resource id tool_bar backs the field toolBar; a renamed id in the layout would fail
      // here at run time with the missing-view message.
      id = R.id.tool_bar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // This point is reached only when all fourteen lookups returned views; the root cast comes
      // last.
      return new AnnotatebarBinding((ToolbarDragView) rootView, btnAnnotate, btnArrow, btnClear,
          btnColorIndicator, btnErase, btnHighlight, btnPen, btnRedo, btnSpotlight, btnUndo,
          colorImage, drawingtools, shareEditBtn, toolBar);
    }
    // For example, a missing colorImage produces "Missing required view with ID:
    // <package>:id/colorImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
