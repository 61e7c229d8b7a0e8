// Stand-in for PDFTron's AnnotationDialogFragment: not the vendor's code; a tab page of the bookmarks dialog. It gets
// the viewer and listener, but the stand-in renderer keeps no annotations, so the page lists none.
package com.pdftron.pdf.controls;

public class AnnotationDialogFragment extends NavigationListDialogFragment {
}
