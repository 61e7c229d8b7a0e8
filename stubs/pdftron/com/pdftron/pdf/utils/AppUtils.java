// Stand-in for PDFTron's AppUtils: not the vendor's code; the stand-in view has no rendering settings to set up.
package com.pdftron.pdf.utils;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFViewCtrl;

public class AppUtils {
    public static void setupPDFViewCtrl(PDFViewCtrl pdfViewCtrl) throws PDFNetException {
    }
}
