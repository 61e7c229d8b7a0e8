// Stand-in for PDFTron's SearchResultsView: not the vendor's code; a plain view. The stand-in renderer has no text
// to search, so findText finds nothing and the list stays empty.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.TextSearchResult;

public class SearchResultsView extends FrameLayout {
    public interface SearchResultsListener {
        void onFullTextSearchStart();

        void onSearchResultFound(TextSearchResult result);

        void onSearchResultClicked(TextSearchResult result);
    }

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
    }

    public void setSearchResultsListener(SearchResultsListener listener) {
    }

    public void findText(String query) {
    }

    public void add(TextSearchResult result) {
    }
}
