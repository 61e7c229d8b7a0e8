// Stand-in for PDFTron's PDFNetException: not the vendor's code; the checked error of the stand-in renderer.
package com.pdftron.common;

public class PDFNetException extends Exception {
    public PDFNetException(String message) {
        super(message);
    }
}
