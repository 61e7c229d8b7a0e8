// Stand-in for PDFTron's ConversionOptions: not the vendor's code; no conversion runs here, so it has no options.
package com.pdftron.pdf;

public class ConversionOptions {
}
