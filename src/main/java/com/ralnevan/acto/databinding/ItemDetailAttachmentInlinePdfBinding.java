/*
 * Binds the item_detail_attachment_inline_pdf layout, whose root is itself a PDFViewCtrl, so the
 * binding has no children to find. inflate creates the view and passes it to bind. bind casts the
 * root and stores it twice, once as the root and once as pdfView.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevan.acto.R;
import com.pdftron.pdf.PDFViewCtrl;

public final class ItemDetailAttachmentInlinePdfBinding implements ViewBinding {
  @NonNull
  private final PDFViewCtrl rootView;

  @NonNull
  public final PDFViewCtrl pdfView;

  private ItemDetailAttachmentInlinePdfBinding(@NonNull PDFViewCtrl rootView,
      @NonNull PDFViewCtrl pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public PDFViewCtrl getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAttachmentInlinePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAttachmentInlinePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_attachment_inline_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAttachmentInlinePdfBinding bind(@NonNull View rootView) {
    // There is no child lookup, so this null check and the cast below are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a PDFViewCtrl. On success, pdfView and the
    // root are the same object.
    PDFViewCtrl pdfView = (PDFViewCtrl) rootView;

    return new ItemDetailAttachmentInlinePdfBinding((PDFViewCtrl) rootView, pdfView);
  }
}
