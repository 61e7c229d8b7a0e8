// Stand-in for PDFTron's AnnotationDialogFragment: not the vendor's code; an empty tab page (no annotations here).
package com.pdftron.pdf.controls;

import androidx.fragment.app.Fragment;

public class AnnotationDialogFragment extends Fragment {
}
