// Stand-in for PDFTron's Annot: not the vendor's code; the stand-in renderer reads no annotations, so none exist.
package com.pdftron.pdf;

public class Annot {
}
