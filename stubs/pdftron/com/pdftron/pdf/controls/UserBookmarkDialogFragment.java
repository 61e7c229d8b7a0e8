// Stand-in for PDFTron's UserBookmarkDialogFragment: not the vendor's code; an empty tab page (no bookmarks here).
package com.pdftron.pdf.controls;

import androidx.fragment.app.Fragment;

public class UserBookmarkDialogFragment extends Fragment {
}
