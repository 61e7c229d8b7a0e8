// Stand-in for PDFTron's UserBookmarkDialogFragment: not the vendor's code; a tab page of the bookmarks dialog. It gets
// the viewer and listener, but the stand-in renderer keeps no user bookmarks, so the page lists none.
package com.pdftron.pdf.controls;

public class UserBookmarkDialogFragment extends NavigationListDialogFragment {
}
