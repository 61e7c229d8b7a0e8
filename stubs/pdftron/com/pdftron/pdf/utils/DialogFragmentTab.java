// Stand-in for PDFTron's DialogFragmentTab: not the vendor's code; describes one tab (fragment class, tag, label)
// of a tabbed dialog.
package com.pdftron.pdf.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class DialogFragmentTab {
    public final Class<?> _class;
    public final String tabTag;
    public final Drawable tabIcon;
    public final String tabText;
    public final String toolbarTitle;
    public final Bundle bundle;

    public DialogFragmentTab(Class<?> clazz, String tabTag, Drawable tabIcon, String tabText, String toolbarTitle, Bundle bundle) {
        this._class = clazz;
        this.tabTag = tabTag;
        this.tabIcon = tabIcon;
        this.tabText = tabText;
        this.toolbarTitle = toolbarTitle;
        this.bundle = bundle;
    }
}
