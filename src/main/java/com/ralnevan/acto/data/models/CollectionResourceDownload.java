/*
 * Holds one downloadable resource that Gson reads from JSON. The content name, download URL,
 * thumbnail URL, byte size and update date map onto video-named fields. Folder, collection and
 * file-extension values have no JSON binding and are set through setters. It is a plain data
 * holder with no parceling and no derived values.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class CollectionResourceDownload {
    /**
     * The JSON "id" is exposed as resourceID, and "content_name" below is exposed as videoName.
     */
    @SerializedName("id")
    private int resourceID;
    @SerializedName("content_name")
    private String videoName;
    @SerializedName("download_url")
    private String videoDownloadUrl;
    @SerializedName("thumbnail_url")
    private String videoThumbnailUrl;
    /**
     * The JSON "size" key fills a long, so sizes past the int limit fit.
     */
    @SerializedName("size")
    private long videoSize;
    private String fileExtention;
    private int folderID;
    private int collectionID;

    public int getFolderID() {
        return folderID;
    }

    public void setFolderID(int folderID) {
        this.folderID = folderID;
    }

    public int getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(int collectionID) {
        this.collectionID = collectionID;
    }

    /**
     * Although it is declared among the accessors rather than with the other fields, Gson binds it
     * to "update_date" in the same way.
     */
    @SerializedName("update_date")
    private String updateDate;

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    public int getResourceID() {
        return resourceID;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }


}
