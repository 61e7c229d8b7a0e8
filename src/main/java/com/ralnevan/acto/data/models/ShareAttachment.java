/*
 * Carries what is needed to share content by email: the content, the user action pack download it
 * belongs to, a subject, a message, recipient addresses and a cc setting. One constructor takes a
 * list of content IDs, sent as content_ids; the other takes a single ID, sent as content_id. The
 * field the chosen constructor leaves out keeps its default: 0 for contentID and null for the
 * list. With default settings, Gson omits the null list, while the int contentID is always
 * written, as 0 when unset. subject, message, emails and ccStatus have no SerializedName, so Gson
 * uses those field names as the keys.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShareAttachment {
    @SerializedName("content_id")
            private int contentID;

    @SerializedName("user_action_pack_download_id")
            private int userActionPackDownloadID;

    private String subject;
    private String message;
    private String[] emails;

    private int ccStatus;

    @SerializedName("content_ids")
            ArrayList<Integer> action_content_ids;

    public ShareAttachment(ArrayList<Integer> action_content_ids, int userActionPackDownloadID, String subject, String message, String[] emails, int ccStatus) {
        this.action_content_ids = action_content_ids;
        this.userActionPackDownloadID = userActionPackDownloadID;
        this.subject = subject;
        this.message = message;
        this.emails = emails;
        this.ccStatus = ccStatus;
    }

    public ShareAttachment(int contentID, int userActionPackDownloadID, String subject, String message, String[] emails, int ccStatus) {
        this.contentID = contentID;
        this.userActionPackDownloadID = userActionPackDownloadID;
        this.subject = subject;
        this.message = message;
        this.emails = emails;
        this.ccStatus = ccStatus;
    }

    public ArrayList<Integer> getAction_content_ids() {
        return action_content_ids;
    }

    public void setAction_content_ids(ArrayList<Integer> action_content_ids) {
        this.action_content_ids = action_content_ids;
    }

    public int getCcStatus() {
        return ccStatus;
    }

    public void setCcStatus(int ccStatus) {
        this.ccStatus = ccStatus;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setUserActionPackDownloadID(int userActionPackDownloadID) {
        this.userActionPackDownloadID = userActionPackDownloadID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String[] getEmails() {
        return emails;
    }

    public void setEmails(String[] emails) {
        this.emails = emails;
    }
}
