/*
 * Captures the ids, date, name and SCORM identifiers of one folder entry and replays them into
 * getScormFolderActionContentAfterLoad on each change of the observed value, with the repository
 * appended last.
 */
package com.ralnevan.acto.ui.my_resources;

import androidx.lifecycle.Observer;

import com.ralnevan.acto.repository.MyResourcesRepo;

/* Forwards the observed repository together with the captured values to MyResourcesFragment. */
public final class FolderResourceCacheTemplateObserver implements Observer {
    public final MyResourcesFragment fragment;
    public final int collectionID;
    public final int buttonPosition;
    public final int resourceID;
    public final String updatedDate;
    public final String name;
    public final String scormCourseID;
    public final String scormRegID;

    public FolderResourceCacheTemplateObserver(MyResourcesFragment fragment, int collectionID, int buttonPosition, int resourceID, String updatedDate, String name, String scormCourseID, String scormRegID) {
        this.fragment = fragment;
        this.collectionID = collectionID;
        this.buttonPosition = buttonPosition;
        this.resourceID = resourceID;
        this.updatedDate = updatedDate;
        this.name = name;
        this.scormCourseID = scormCourseID;
        this.scormRegID = scormRegID;
    }

    @Override
    public final void onChanged(Object obj) {
        // Arguments go out in constructor order, so adding a field means changing both signatures
        // together; a value that is not a MyResourcesRepo makes the cast throw ClassCastException.
        this.fragment.getScormFolderActionContentAfterLoad(this.collectionID, this.buttonPosition, this.resourceID, this.updatedDate, this.name, this.scormCourseID, this.scormRegID, (MyResourcesRepo) obj);
    }
}
