/*
 * Declares the callbacks that a resources screen offers: two share-dialog openers for an
 * ActionContent, a warning display, two fragment openers, and a connectivity check.
 */
package com.ralnevan.acto.ui.my_resources;

import androidx.fragment.app.Fragment;

import com.ralnevan.acto.data.models.ActionContent;

public interface MyResourcesInterface {

    public void openShareAttachmentOptionsOtherDialog(ActionContent actionContent);

    public void openShareAttachmentOptionsEmailDialog(ActionContent actionContent);

    public void showWarningMessage(final String warning);

    public void openFragment(final Fragment fragment);

    public void openVideoFragment(final Fragment fragment);

    boolean isOnline();
}
