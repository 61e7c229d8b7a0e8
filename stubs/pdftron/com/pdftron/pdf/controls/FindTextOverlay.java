// Stand-in for PDFTron's FindTextOverlay: not the vendor's code. A plain container (its next/previous buttons come
// from the layout); the stand-in renderer has no text to search, so the search calls find nothing.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pdftron.pdf.PDFViewCtrl;

public class FindTextOverlay extends FrameLayout {
    public FindTextOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
    }

    public void setSearchQuery(String query) {
    }

    public void queryTextSubmit(String query) {
    }

    public void setSearchMatchCase(boolean matchCase) {
    }

    public void setSearchWholeWord(boolean wholeWord) {
    }

    public void resetFullTextResults() {
    }

    public void cancelFindText() {
    }

    public void exitSearchMode() {
    }
}
