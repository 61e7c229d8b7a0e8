// Stand-in for PDFTron's ToolManager: not the vendor's code; there are no annotation tools here, only their names.
package com.pdftron.pdf.tools;

public class ToolManager {
    public enum ToolMode {
        TEXT_ANNOT_CREATE, TEXT_CREATE, TEXT_SQUIGGLY, INK_ERASER, FORM_CHECKBOX_CREATE, RECT_CREATE, TEXT_LINK_CREATE
    }
}
