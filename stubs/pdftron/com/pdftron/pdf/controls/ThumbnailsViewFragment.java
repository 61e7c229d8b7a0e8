// Stand-in for PDFTron's ThumbnailsViewFragment: not the vendor's code; an empty dialog (no page thumbnails here).
package com.pdftron.pdf.controls;

import androidx.fragment.app.DialogFragment;

import com.pdftron.pdf.PDFViewCtrl;

public class ThumbnailsViewFragment extends DialogFragment {
    public static ThumbnailsViewFragment newInstance(boolean useDrawerLayout) {
        return new ThumbnailsViewFragment();
    }

    public ThumbnailsViewFragment setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
        return this;
    }
}
