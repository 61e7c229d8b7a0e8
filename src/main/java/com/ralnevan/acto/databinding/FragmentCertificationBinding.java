/*
 * Connects the fragment_certification layout to typed fields: a FrameLayout root holding a
 * PDFViewCtrl and a ProgressBar. inflate produces the view tree and calls bind, which requires
 * both children by id and returns a binding only when both exist.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.pdftron.pdf.PDFViewCtrl;

public final class FragmentCertificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFViewCtrl certificationPdfView;

  @NonNull
  public final ProgressBar certificationProgressBar;

  private FragmentCertificationBinding(@NonNull FrameLayout rootView,
      @NonNull PDFViewCtrl certificationPdfView,
      @NonNull ProgressBar certificationProgressBar) {
    this.rootView = rootView;
    this.certificationPdfView = certificationPdfView;
    this.certificationProgressBar = certificationProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the FrameLayout root, not the parent. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The PDF view is looked up first, so if both children are absent the exception names
      // certification_pdf_view.
      id = R.id.certification_pdf_view;
      PDFViewCtrl certificationPdfView = ViewBindings.findChildViewById(rootView, id);
      if (certificationPdfView == null) {
        break missingId;
      }

      id = R.id.certification_progress_bar;
      ProgressBar certificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (certificationProgressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentCertificationBinding((FrameLayout) rootView, certificationPdfView,
          certificationProgressBar);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message, for
    // example ending in id/certification_progress_bar when only the ProgressBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
