/*
 * Binds the full-screen attachment layout. Its ConstraintLayout root carries both a WebView and a
 * PDFViewCtrl, along with that viewer's find-text overlay, search toolbar, search results view,
 * thumbnail slider, and a progress bar. All seven children are required, so bind fails on a layout
 * that has only the web view or only the PDF controls. Choosing which viewer to show is not done
 * here. inflate builds the layout and hands its root to bind. bind looks up the children in a
 * fixed order, throws on the first absent one, and otherwise passes them to the private
 * constructor.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.controls.FindTextOverlay;
import com.pdftron.pdf.controls.SearchResultsView;
import com.pdftron.pdf.controls.SearchToolbar;
import com.pdftron.pdf.controls.ThumbnailSlider;

public final class FragmentFullscreenWebAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This PDF viewer and originalAttachmentWeb are both present in every successful binding;
   * neither field is ever null.
   */
  @NonNull
  public final PDFViewCtrl attachmentFullscreenPdfviewctrl;

  @NonNull
  public final ProgressBar attachmentFullscreenProgressbar;

  @NonNull
  public final FindTextOverlay findTextViewDoc;

  /**
   * The WebView shares the root with the PDF controls. This class does nothing to hide either one
   * or switch between them.
   */
  @NonNull
  public final WebView originalAttachmentWeb;

  @NonNull
  public final SearchResultsView searchResultsViewDoc;

  @NonNull
  public final SearchToolbar searchtoolbarDoc;

  @NonNull
  public final ThumbnailSlider thumbnailSliderDoc;

  private FragmentFullscreenWebAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDFViewCtrl attachmentFullscreenPdfviewctrl,
      @NonNull ProgressBar attachmentFullscreenProgressbar, @NonNull FindTextOverlay findTextViewDoc,
      @NonNull WebView originalAttachmentWeb, @NonNull SearchResultsView searchResultsViewDoc,
      @NonNull SearchToolbar searchtoolbarDoc, @NonNull ThumbnailSlider thumbnailSliderDoc) {
    this.rootView = rootView;
    this.attachmentFullscreenPdfviewctrl = attachmentFullscreenPdfviewctrl;
    this.attachmentFullscreenProgressbar = attachmentFullscreenProgressbar;
    this.findTextViewDoc = findTextViewDoc;
    this.originalAttachmentWeb = originalAttachmentWeb;
    this.searchResultsViewDoc = searchResultsViewDoc;
    this.searchtoolbarDoc = searchtoolbarDoc;
    this.thumbnailSliderDoc = thumbnailSliderDoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenWebAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenWebAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. bind
    // needs that root to cast and search.
    View root = inflater.inflate(R.layout.fragment_fullscreen_web_attachment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenWebAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Seven lookups run in this order. For example, if only original_attachment_web is missing,
      // the first three succeed and id ends as R.id.original_attachment_web.
      id = R.id.attachment_fullscreen_pdfviewctrl;
      PDFViewCtrl attachmentFullscreenPdfviewctrl = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFullscreenPdfviewctrl == null) {
        break missingId;
      }

      id = R.id.attachment_fullscreen_progressbar;
      ProgressBar attachmentFullscreenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFullscreenProgressbar == null) {
        break missingId;
      }

      // These ids carry a Doc suffix and are separate ids from the ones the fullscreen PDF layout
      // uses, such as R.id.find_text_view. Each binding therefore finds only its own layout's
      // views.
      id = R.id.find_text_viewDoc;
      FindTextOverlay findTextViewDoc = ViewBindings.findChildViewById(rootView, id);
      if (findTextViewDoc == null) {
        break missingId;
      }

      id = R.id.original_attachment_web;
      WebView originalAttachmentWeb = ViewBindings.findChildViewById(rootView, id);
      if (originalAttachmentWeb == null) {
        break missingId;
      }

      id = R.id.searchResultsViewDoc;
      SearchResultsView searchResultsViewDoc = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsViewDoc == null) {
        break missingId;
      }

      id = R.id.searchtoolbarDoc;
      SearchToolbar searchtoolbarDoc = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbarDoc == null) {
        break missingId;
      }

      id = R.id.thumbnailSliderDoc;
      ThumbnailSlider thumbnailSliderDoc = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSliderDoc == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast requires the layout root to
      // be a ConstraintLayout.
      return new FragmentFullscreenWebAttachmentBinding((ConstraintLayout) rootView,
          attachmentFullscreenPdfviewctrl, attachmentFullscreenProgressbar, findTextViewDoc,
          originalAttachmentWeb, searchResultsViewDoc, searchtoolbarDoc, thumbnailSliderDoc);
    }
    // Resolves the failing id to its resource name. Later missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
