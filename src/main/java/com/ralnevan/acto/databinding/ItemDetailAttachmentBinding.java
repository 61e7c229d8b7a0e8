/*
 * Binds the item_detail_attachment layout to typed fields. The layout is a ConstraintLayout
 * holding top and bottom linear layouts, a menu icon, file icon, name and thumbnail views, a count
 * label, a PDF viewer with a progress bar in its own ConstraintLayout, a WebView and an
 * AdvancedWebView. inflate creates the tree and calls bind, which looks up twelve children by id
 * in declaration order and then reuses the root for the inline container field. The first child
 * not found stops the lookups and raises an exception naming its resource; otherwise every field
 * of the returned binding is non-null. The binding only holds references and does not configure
 * any of the viewers.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.pdftron.pdf.PDFViewCtrl;

import im.delight.android.webview.AdvancedWebView;

public final class ItemDetailAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentBottomLayout;

  @NonNull
  public final LinearLayout attachmentTopLayout;

  @NonNull
  public final ImageView imgAttachmentMenu;

  @NonNull
  public final ImageView inlineFileIcon;

  @NonNull
  public final TextView inlineFileName;

  @NonNull
  public final ImageView inlineFileThumbnail;

  @NonNull
  public final ConstraintLayout inlinePdfLayout;

  @NonNull
  public final ProgressBar inlinePdfProgress;

  @NonNull
  public final PDFViewCtrl inlinePdfViewer;

  @NonNull
  public final AdvancedWebView inlineWebview;

  @NonNull
  public final WebView inlineWebviewExcel;

  @NonNull
  public final TextView lbAttachmentCount;

  /**
   * Holds the root ConstraintLayout itself, the same object that getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout llItemDetailAttachementInline;

  private ItemDetailAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentBottomLayout, @NonNull LinearLayout attachmentTopLayout,
      @NonNull ImageView imgAttachmentMenu, @NonNull ImageView inlineFileIcon,
      @NonNull TextView inlineFileName, @NonNull ImageView inlineFileThumbnail,
      @NonNull ConstraintLayout inlinePdfLayout, @NonNull ProgressBar inlinePdfProgress,
      @NonNull PDFViewCtrl inlinePdfViewer, @NonNull AdvancedWebView inlineWebview,
      @NonNull WebView inlineWebviewExcel, @NonNull TextView lbAttachmentCount,
      @NonNull ConstraintLayout llItemDetailAttachementInline) {
    this.rootView = rootView;
    this.attachmentBottomLayout = attachmentBottomLayout;
    this.attachmentTopLayout = attachmentTopLayout;
    this.imgAttachmentMenu = imgAttachmentMenu;
    this.inlineFileIcon = inlineFileIcon;
    this.inlineFileName = inlineFileName;
    this.inlineFileThumbnail = inlineFileThumbnail;
    this.inlinePdfLayout = inlinePdfLayout;
    this.inlinePdfProgress = inlinePdfProgress;
    this.inlinePdfViewer = inlinePdfViewer;
    this.inlineWebview = inlineWebview;
    this.inlineWebviewExcel = inlineWebviewExcel;
    this.lbAttachmentCount = lbAttachmentCount;
    this.llItemDetailAttachementInline = llItemDetailAttachementInline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters during inflation. When attachToParent is true the
    // root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAttachmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.attachmentBottomLayout;
      LinearLayout attachmentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBottomLayout == null) {
        break missingId;
      }

      id = R.id.attachmentTopLayout;
      LinearLayout attachmentTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTopLayout == null) {
        break missingId;
      }

      id = R.id.imgAttachmentMenu;
      ImageView imgAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.inline_file_icon;
      ImageView inlineFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineFileIcon == null) {
        break missingId;
      }

      id = R.id.inline_file_name;
      TextView inlineFileName = ViewBindings.findChildViewById(rootView, id);
      if (inlineFileName == null) {
        break missingId;
      }

      id = R.id.inline_file_thumbnail;
      ImageView inlineFileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (inlineFileThumbnail == null) {
        break missingId;
      }

      id = R.id.inline_pdf_layout;
      ConstraintLayout inlinePdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (inlinePdfLayout == null) {
        break missingId;
      }

      id = R.id.inline_pdf_progress;
      ProgressBar inlinePdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (inlinePdfProgress == null) {
        break missingId;
      }

      id = R.id.inline_pdf_viewer;
      // findChildViewById's generic result is assigned without an explicit cast. If the view under
      // inline_pdf_viewer is not a PDFViewCtrl, the assignment throws ClassCastException here.
      PDFViewCtrl inlinePdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (inlinePdfViewer == null) {
        break missingId;
      }

      id = R.id.inline_webview;
      // The AdvancedWebView and the plain WebView below are separate views with separate ids, and
      // both must exist for bind to succeed.
      AdvancedWebView inlineWebview = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebview == null) {
        break missingId;
      }

      id = R.id.inline_webview_excel;
      WebView inlineWebviewExcel = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewExcel == null) {
        break missingId;
      }

      id = R.id.lbAttachmentCount;
      TextView lbAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (lbAttachmentCount == null) {
        break missingId;
      }

      // Runs after all twelve lookups, so this cast only happens once every child is known to
      // exist.
      ConstraintLayout llItemDetailAttachementInline = (ConstraintLayout) rootView;

      return new ItemDetailAttachmentBinding((ConstraintLayout) rootView, attachmentBottomLayout,
          attachmentTopLayout, imgAttachmentMenu, inlineFileIcon, inlineFileName,
          inlineFileThumbnail, inlinePdfLayout, inlinePdfProgress, inlinePdfViewer, inlineWebview,
          inlineWebviewExcel, lbAttachmentCount, llItemDetailAttachementInline);
    }
    // id holds the last id assigned, which is the first one missing. For example, if
    // inline_pdf_progress is absent, the message names inline_pdf_progress, and the PDF viewer and
    // both web views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
