// Stand-in for PDFTron's ToolManagerBuilder: not the vendor's code; the options have no effect without tools.
package com.pdftron.pdf.config;

import android.app.Activity;

import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.tools.ToolManager;

public class ToolManagerBuilder {
    public static ToolManagerBuilder from() {
        return new ToolManagerBuilder();
    }

    public ToolManagerBuilder setEditInk(boolean editInk) {
        return this;
    }

    public ToolManagerBuilder setOpenToolbar(boolean openToolbar) {
        return this;
    }

    public ToolManagerBuilder setBuildInPageIndicator(boolean buildInPageIndicator) {
        return this;
    }

    public ToolManagerBuilder setCopyAnnot(boolean copyAnnot) {
        return this;
    }

    public ToolManagerBuilder disableToolModes(ToolManager.ToolMode[] modes) {
        return this;
    }

    public ToolManager build(Activity activity, PDFViewCtrl pdfViewCtrl) {
        // Returns a bare ToolManager and ignores both arguments; PDFTron's build attaches the
        // manager to the given PDFViewCtrl.
        return new ToolManager();
    }
}
