/*
 * Holds an action's content items split into seven separate ArrayList<ActionContent> lists, one
 * per kind. Each getter creates an empty list on its first call when none is set, so callers can
 * add to or loop over the result without a null check. A setter stores whatever reference it is
 * given, null included, and the next get turns a null back into a fresh empty list.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import com.ralnevan.acto.data.models.ActionContent;

import java.util.ArrayList;

/**
 * A plain holder with no logic beyond lazy creation. The fields are package-visible, so code in
 * this package can read them directly and see null where a getter would not.
 */
public class ActionDetailAggregatedActionContent {

    ArrayList<ActionContent> acUrlList;
    ArrayList<ActionContent> acCheckList;
    ArrayList<ActionContent> acVideo;
    ArrayList<ActionContent> acPicture;
    ArrayList<ActionContent> acAttachementPDF;

    ArrayList<ActionContent> acAttachement;
    ArrayList<ActionContent> acScormList;

    /**
     * Example: on a new instance, getAcUrlList().add(x) creates the list and adds x, and a second
     * call returns that same list, still holding x.
     */
    public ArrayList<ActionContent> getAcUrlList() {
        if (acUrlList == null) {
            acUrlList = new ArrayList<>();
        }

        return acUrlList;
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show up here too.
     */
    public void setAcUrlList(ArrayList<ActionContent> acUrlList) {
        this.acUrlList = acUrlList;
    }

    public ArrayList<ActionContent> getAcCheckList() {
        if (acCheckList == null) {
            acCheckList = new ArrayList<>();
        }

        return acCheckList;
    }

    public void setAcCheckList(ArrayList<ActionContent> acCheckList) {
        this.acCheckList = acCheckList;
    }

    public ArrayList<ActionContent> getAcVideo() {
        if (acVideo == null) {
            acVideo = new ArrayList<>();
        }

        return acVideo;
    }

    public void setAcVideo(ArrayList<ActionContent> acVideo) {
        this.acVideo = acVideo;
    }

    public ArrayList<ActionContent> getAcPicture() {
        if (acPicture == null) {
            acPicture = new ArrayList<>();
        }

        return acPicture;
    }

    public void setAcPicture(ArrayList<ActionContent> acPicture) {
        this.acPicture = acPicture;
    }

    public ArrayList<ActionContent> getAcAttachementPDF() {
        if (acAttachementPDF == null) {
            acAttachementPDF = new ArrayList<>();
        }

        return acAttachementPDF;
    }

    public void setAcAttachementPDF(ArrayList<ActionContent> acAttachementPDF) {
        this.acAttachementPDF = acAttachementPDF;
    }

    public ArrayList<ActionContent> getAcAttachement() {
        if (acAttachement == null) {
            acAttachement = new ArrayList<>();
        }

        return acAttachement;
    }

    public void setAcAttachement(ArrayList<ActionContent> acAttachement) {
        this.acAttachement = acAttachement;
    }

    public ArrayList<ActionContent> getAcScormList() {
        if (acScormList == null) {
            acScormList = new ArrayList<>();
        }

        return acScormList;
    }

    public void setAcScormList(ArrayList<ActionContent> acScormList) {
        this.acScormList = acScormList;
    }


}
