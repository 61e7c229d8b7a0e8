/*
 * Data holder for one content template item. Gson fills it from JSON using the @SerializedName
 * keys, and MessageActionContentTemplate_Helper fills it from a database row through the setters.
 * The flag fields are plain ints and the dates are plain Strings, passed through with no parsing
 * or checks.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class MessageActionContentTemplate
{
    @SerializedName("domain_id")
    private int domainID;

    @SerializedName("user_id")
    private int userID;

    int actionContentTemplateID;

    /**
     * Holds the id of the folder the template belongs to, as a plain int; nothing here checks that
     * the folder exists.
     */
    @SerializedName("template_folder_id")
    private int templateFolderID;

    @SerializedName("content_type_id")
    private int contentTypeID;

    @SerializedName("content_name")
    private String contentName;

    @SerializedName("content_url")
    private String contentUrl;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * The size is kept as an int, taken as is from the "content_size" JSON value or the
     * content_size column.
     */
    @SerializedName("content_size")
    private int contentSize;

    @SerializedName("content_file_name")
    private String contentFileName;

    @SerializedName("description")
    private String description;

    @SerializedName("caption")
    private String caption;

    /**
     * The flags below stay ints rather than booleans, so any number the JSON or the row holds is
     * kept unchanged. If a key is absent, Gson leaves the field at 0.
     */
    @SerializedName("is_shareable")
    private int isSharable;

    @SerializedName("is_downloadable")
    private int isDownloadable;

    @SerializedName("is_bookmarkable")
    private int isBookmarkable;

    @SerializedName("approval_required")
    private int approvalRequired;

    @SerializedName("approval_required_by_everyone")
    private int approvalRequiredByEveyone;

    @SerializedName("approved")
    private int approved;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("updated_by")
    private String updatedBy;

    /**
     * The dates stay Strings exactly as received, so ordering or comparing them works on the text,
     * not on parsed times.
     */
    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    /**
     * Filled from the JSON key "id", while the cursor helper reads it from the _id column, so the
     * same field serves both sources.
     */
    @SerializedName("id")
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public void setActionContentTemplateID(int actionContentTemplateID) {
        this.actionContentTemplateID = actionContentTemplateID;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getTemplateFolderID() {
        return templateFolderID;
    }

    public void setTemplateFolderID(int templateFolderID) {
        this.templateFolderID = templateFolderID;
    }

    public int getContentTypeID() {
        return contentTypeID;
    }

    public void setContentTypeID(int contentTypeID) {
        this.contentTypeID = contentTypeID;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getContentSize() {
        return contentSize;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getContentFileName() {
        return contentFileName;
    }

    public void setContentFileName(String contentFileName) {
        this.contentFileName = contentFileName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getIsSharable() {
        return isSharable;
    }

    public void setIsSharable(int isSharable) {
        this.isSharable = isSharable;
    }

    public int getIsDownloadable() {
        return isDownloadable;
    }

    public void setIsDownloadable(int isDownloadable) {
        this.isDownloadable = isDownloadable;
    }

    public int getIsBookmarkable() {
        return isBookmarkable;
    }

    public void setIsBookmarkable(int isBookmarkable) {
        this.isBookmarkable = isBookmarkable;
    }

    public int getApprovalRequired() {
        return approvalRequired;
    }

    public void setApprovalRequired(int approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public int getApprovalRequiredByEveyone() {
        return approvalRequiredByEveyone;
    }

    public void setApprovalRequiredByEveyone(int approvalRequiredByEveyone) {
        this.approvalRequiredByEveyone = approvalRequiredByEveyone;
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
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
