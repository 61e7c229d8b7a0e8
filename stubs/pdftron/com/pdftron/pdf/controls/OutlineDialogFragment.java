// Stand-in for PDFTron's OutlineDialogFragment: not the vendor's code; an empty tab page (no outline here).
package com.pdftron.pdf.controls;

import androidx.fragment.app.Fragment;

public class OutlineDialogFragment extends Fragment {
}
