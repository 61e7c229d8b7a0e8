/*
 * Holds a snapshot of one resource row's details and, each time the observed value changes, hands
 * them with the new repository to the fragment's cache-folder handler.
 */
package com.ralnevan.acto.ui.my_resources;

import androidx.lifecycle.Observer;

import com.ralnevan.acto.repository.MyResourcesRepo;

/* Forwards the observed repository together with the captured values to MyResourcesFragment. */
public final class CacheFolderResourceObserver implements Observer {
    /**
     * Every field is fixed at construction, so each change notification sends the same row data
     * and only the repository argument differs between calls.
     */
    public final MyResourcesFragment fragment;
    public final int row_ID;
    public final int buttonPosition;
    public final String filePath;
    public final int resourceType;
    public final int collectionID;
    public final int resourceID;
    public final String url;
    public final String name;
    public final String extensionExt;
    public final String updatedDate;
    public final int fileSizeInt;
    public final String scormZippedPackageURL;
    public final String scormRegID;

    /**
     * Takes the fragment plus thirteen row values in the same order that
     * cacheFolderResourceAfterLoad expects them; the repository is added last when a change
     * arrives.
     */
    public CacheFolderResourceObserver(MyResourcesFragment fragment, int row_ID, int buttonPosition, String filePath, int resourceType, int collectionID, int resourceID, String url, String name, String extensionExt, String updatedDate, int fileSizeInt, String scormZippedPackageURL, String scormRegID) {
        this.fragment = fragment;
        this.row_ID = row_ID;
        this.buttonPosition = buttonPosition;
        this.filePath = filePath;
        this.resourceType = resourceType;
        this.collectionID = collectionID;
        this.resourceID = resourceID;
        this.url = url;
        this.name = name;
        this.extensionExt = extensionExt;
        this.updatedDate = updatedDate;
        this.fileSizeInt = fileSizeInt;
        this.scormZippedPackageURL = scormZippedPackageURL;
        this.scormRegID = scormRegID;
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw Observer hands over an Object, so a value that is not a MyResourcesRepo makes
        // the cast throw ClassCastException before the fragment is called.
        this.fragment.cacheFolderResourceAfterLoad(this.row_ID, this.buttonPosition, this.filePath, this.resourceType, this.collectionID, this.resourceID, this.url, this.name, this.extensionExt, this.updatedDate, this.fileSizeInt, this.scormZippedPackageURL, this.scormRegID, (MyResourcesRepo) obj);
    }
}
