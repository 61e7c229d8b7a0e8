// Stand-in for PDFTron's Bookmark (outline entry): not the vendor's code; the stand-in renderer reads no outlines.
package com.pdftron.pdf;

public class Bookmark {
}
