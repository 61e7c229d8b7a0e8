// Stand-in for PDFTron's DocumentConversion: not the vendor's code; the result of a conversion that the stand-in
// renderer cannot do, holding the reason.
package com.pdftron.pdf;

public class DocumentConversion {
    private final String errorString;

    DocumentConversion(String errorString) {
        this.errorString = errorString;
    }

    public String getErrorString() {
        return errorString;
    }
}
