// Stand-in for PDFTron's BookmarksTabLayout: not the vendor's code; a plain container for the tabs of a bookmarks
// dialog, with the listener its pages report to.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pdftron.pdf.Annot;
import com.pdftron.pdf.Bookmark;
import com.pdftron.pdf.PDFDoc;

public class BookmarksTabLayout extends LinearLayout {
    public interface BookmarksTabsListener {
        void onUserBookmarkClick(int pageNum);

        void onOutlineClicked(Bookmark bookmark, Bookmark parent);

        void onAnnotationClicked(Annot annotation, int pageNum);

        void onExportAnnotations(PDFDoc outputDoc);
    }

    public BookmarksTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
