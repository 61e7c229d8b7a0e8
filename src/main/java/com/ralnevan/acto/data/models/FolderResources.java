/*
 * Bookmark model holding the ids Gson reads from the bookmark JSON, plus two transient fields for
 * local download state. Gson neither fills nor writes those two, and they have setters only.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One bookmark of a content (or template) in a user's folder, as the bookmarks endpoints return
 * it. FolderResources_Helper maps it to and from the FolderResources table.
 */
public class FolderResources {

    /**
     * Stays 0 until Gson or setId assigns it.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("content_id")
    private int contentID;

    /**
     * Left at 0 when the JSON lacks the key.
     */
    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;

    @SerializedName("user_id")
    private int userID;

    @SerializedName("folder_id")
    private int folderID;

    @SerializedName("user_action_pack_download_id")
    private int userActionPackDownloadID;

    /**
     * Local cache state from the "downloaded" and "download_date" columns; not part of the JSON.
     */
    private transient int downloaded;
    /**
     * Transient like downloaded: it is set through setDownloadedDate and lost on any Gson round
     * trip.
     */
    private transient String downloadedDate;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    /**
     * actionContentTemplateID, userID and userActionPackDownloadID have no setters, so only Gson
     * assigns them.
     */
    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public int getUserID() {
        return userID;
    }

    public int getFolderID() {
        return folderID;
    }

    /**
     * Reassigns the folder with no check that the id exists.
     */
    public void setFolderID(int folderID) {
        this.folderID = folderID;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloadedDate(String downloadedDate) {
        this.downloadedDate = downloadedDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
