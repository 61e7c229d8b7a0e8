/*
 * Holds one content item as a plain data object. Gson fills the annotated fields from snake_case
 * JSON keys, and MessageContents_Helper copies the fields to and from SentEmailContents rows
 * through the getters and setters. No method does more than read or write one field, so nothing
 * here validates or defaults a value; ints stay 0 and Strings stay null when a JSON key is absent.
 * The model and the table do not line up fully: the insert helper takes the share and download IDs
 * as arguments, and the cursor reader leaves id, userActionContentShareID and thumbnailUrl unset.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class MessageContents {

    @SerializedName("content_id")
    private int contentID;
    @SerializedName("domain_id")
    private int domainID;
    @SerializedName("action_pack_id")
    private int actionPackID;
    @SerializedName("version_no")
    private int versionNo;
    @SerializedName("milestone_id")
    private int milestoneID;
    @SerializedName("action_id")
    private int actionID;
    @SerializedName("content_type_id")
    private int contentTypeID;
    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;
    @SerializedName("sequence_number")
    private int sequenceNumber;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("content_size")
    private int contentSize;
    @SerializedName("description")
    private String description;
    @SerializedName("caption")
    private String caption;
    @SerializedName("list")
    private String list;
    @SerializedName("tags")
    private String tags;
    /**
     * isShareable, isDownloadable and active are kept as int, not boolean, and the helper writes
     * and reads them as ints unchanged, so any test on them compares numbers.
     */
    @SerializedName("is_shareable")
    private int isShareable;
    @SerializedName("is_downloadable")
    private int isDownloadable;
    @SerializedName("watson_document_id")
    private int watsonDocumentID;
    @SerializedName("active")
    private int active;
    @SerializedName("list_status")
    private int list_status;
    /**
     * Dates are kept as the raw strings from JSON or the table; nothing here parses or formats
     * them.
     */
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("created_by")
    private String createdBy;
    @SerializedName("updated_by")
    private String updatedBy;
    @SerializedName("user_checklist_status_id")
    private int userChecklistStatusID;

    @SerializedName("checklist_status")
    private String checklistStatus;
    @SerializedName("content_file_name")
    private String contentFileName;

    int userActionContentShareID;
    int userActionPackDownloadID;
    /**
     * id is also unannotated, and neither MessageContents_Helper method reads or writes it, so it
     * keeps whatever setId gave it.
     */
    private int id;
    /**
     * thumbnailUrl is filled from JSON only; the SentEmailContents insert does not store it, so it
     * is null on objects rebuilt from a cursor.
     */
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public int getId() {
        return id;
    }

    public void setId(int _id) {
        this.id = _id;
    }

    public int getUserActionContentShareID() {
        return userActionContentShareID;
    }

    /**
     * insertSentEmailContentsInDB ignores this value and writes its messageId argument to the
     * share column instead, and getMessageContentsFromCursor does not restore it.
     */
    public void setUserActionContentShareID(int userActionContentShareID) {
        this.userActionContentShareID = userActionContentShareID;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setUserActionPackDownloadID(int userActionPackDownloadID) {
        this.userActionPackDownloadID = userActionPackDownloadID;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getActionPackID() {
        return actionPackID;
    }

    public void setActionPackID(int actionPackID) {
        this.actionPackID = actionPackID;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public int getMilestoneID() {
        return milestoneID;
    }

    public void setMilestoneID(int milestoneID) {
        this.milestoneID = milestoneID;
    }

    public int getActionID() {
        return actionID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public int getContentTypeID() {
        return contentTypeID;
    }

    public void setContentTypeID(int contentTypeID) {
        this.contentTypeID = contentTypeID;
    }

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public void setActionContentTemplateID(int actionContentTemplateID) {
        this.actionContentTemplateID = actionContentTemplateID;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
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

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getIsShareable() {
        return isShareable;
    }

    public void setIsShareable(int isShareable) {
        this.isShareable = isShareable;
    }

    public int getIsDownloadable() {
        return isDownloadable;
    }

    public void setIsDownloadable(int isDownloadable) {
        this.isDownloadable = isDownloadable;
    }

    public int getWatsonDocumentID() {
        return watsonDocumentID;
    }

    public void setWatsonDocumentID(int watsonDocumentID) {
        this.watsonDocumentID = watsonDocumentID;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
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

    public int getUserChecklistStatusID() {
        return userChecklistStatusID;
    }

    public void setUserChecklistStatusID(int userChecklistStatusID) {
        this.userChecklistStatusID = userChecklistStatusID;
    }

    /**
     * The getter keeps the underscore of the list_status field name, and the helper calls it under
     * this exact name for the list_status column.
     */
    public int getList_status() {
        return list_status;
    }

    public void setList_status(int list_status) {
        this.list_status = list_status;
    }

    public String getChecklistStatus() {
        return checklistStatus;
    }

    public void setChecklistStatus(String checklistStatus) {
        this.checklistStatus = checklistStatus;
    }

    public String getContentFileName() {
        return contentFileName;
    }

    public void setContentFileName(String contentFileName) {
        this.contentFileName = contentFileName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
