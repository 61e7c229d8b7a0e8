// Stand-in for PDFTron's NavigationListDialogFragment: not the vendor's code; the base of the bookmarks dialog's tab
// pages. It keeps the viewer whose document a page lists and the listener that a picked entry is reported to.
package com.pdftron.pdf.controls;

import androidx.fragment.app.Fragment;

import com.pdftron.pdf.PDFViewCtrl;

public class NavigationListDialogFragment extends Fragment {
    protected PDFViewCtrl pdfViewCtrl;
    protected BookmarksTabLayout.BookmarksTabsListener bookmarksTabsListener;

    public NavigationListDialogFragment setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
        return this;
    }

    public void setBookmarksTabsListener(BookmarksTabLayout.BookmarksTabsListener listener) {
        this.bookmarksTabsListener = listener;
    }
}
