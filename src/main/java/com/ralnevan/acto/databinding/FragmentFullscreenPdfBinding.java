/*
 * Binds the full-screen PDF layout. Its ConstraintLayout root contains a PDFViewCtrl together with
 * a find-text overlay, a search toolbar, a search results view, a thumbnail slider and a progress
 * bar. inflate builds the layout and hands the root to bind. bind looks up all six children by id
 * in a fixed order and throws on the first missing one; otherwise it passes them to the private
 * constructor. The class only holds these views and does no wiring between them.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentFullscreenPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FindTextOverlay findTextView;

  @NonNull
  public final ProgressBar fullscreenPdfProgressBar;

  /**
   * This is the document view itself. The search and thumbnail controls are separate views found
   * by their own ids, and nothing here connects them to it.
   */
  @NonNull
  public final PDFViewCtrl fullscreenPdfView;

  @NonNull
  public final SearchResultsView searchResultsView;

  @NonNull
  public final SearchToolbar searchtoolbar;

  @NonNull
  public final ThumbnailSlider thumbnailSlider;

  private FragmentFullscreenPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull FindTextOverlay findTextView, @NonNull ProgressBar fullscreenPdfProgressBar,
      @NonNull PDFViewCtrl fullscreenPdfView, @NonNull SearchResultsView searchResultsView,
      @NonNull SearchToolbar searchtoolbar, @NonNull ThumbnailSlider thumbnailSlider) {
    this.rootView = rootView;
    this.findTextView = findTextView;
    this.fullscreenPdfProgressBar = fullscreenPdfProgressBar;
    this.fullscreenPdfView = fullscreenPdfView;
    this.searchResultsView = searchResultsView;
    this.searchtoolbar = searchtoolbar;
    this.thumbnailSlider = thumbnailSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. Passing parent
    // still gives the root layout params derived from it.
    View root = inflater.inflate(R.layout.fragment_fullscreen_pdf, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups run in this order. For example, if only searchtoolbar is missing, the first
      // four succeed and the block is left with id equal to R.id.searchtoolbar.
      id = R.id.find_text_view;
      FindTextOverlay findTextView = ViewBindings.findChildViewById(rootView, id);
      if (findTextView == null) {
        break missingId;
      }

      id = R.id.fullscreen_pdf_progress_bar;
      ProgressBar fullscreenPdfProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPdfProgressBar == null) {
        break missingId;
      }

      id = R.id.fullscreen_pdf_view;
      PDFViewCtrl fullscreenPdfView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPdfView == null) {
        break missingId;
      }

      id = R.id.searchResultsView;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.searchtoolbar;
      SearchToolbar searchtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbar == null) {
        break missingId;
      }

      id = R.id.thumbnailSlider;
      ThumbnailSlider thumbnailSlider = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSlider == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentFullscreenPdfBinding((ConstraintLayout) rootView, findTextView,
          fullscreenPdfProgressBar, fullscreenPdfView, searchResultsView, searchtoolbar,
          thumbnailSlider);
    }
    // Turns the failing id into its resource name. Only the first missing view appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
