/*
 * Carries a collection id, button position, resource id and updated date captured at creation into
 * getVideoFolderActionContentAfterLoad each time the observed value changes.
 */
package com.ralnevan.acto.ui.my_resources;

import androidx.lifecycle.Observer;

import com.ralnevan.acto.repository.MyResourcesRepo;

/* Forwards the observed repository together with the captured values to MyResourcesFragment. */
public final class FolderResourceCacheObserver implements Observer {
    public final MyResourcesFragment fragment;
    public final int collectionID;
    public final int buttonPosition;
    public final int resourceID;
    public final String updatedDate;

    public FolderResourceCacheObserver(MyResourcesFragment fragment, int collectionID, int buttonPosition, int resourceID, String updatedDate) {
        this.fragment = fragment;
        this.collectionID = collectionID;
        this.buttonPosition = buttonPosition;
        this.resourceID = resourceID;
        this.updatedDate = updatedDate;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException if the emitted value is not a MyResourcesRepo, and
        // the captured fields stay the same between calls.
        this.fragment.getVideoFolderActionContentAfterLoad(this.collectionID, this.buttonPosition, this.resourceID, this.updatedDate, (MyResourcesRepo) obj);
    }
}
