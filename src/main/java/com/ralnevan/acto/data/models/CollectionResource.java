/*
 * Represents one content resource in a collection. Gson fills it from JSON, Android passes it
 * between components as a Parcelable, and the Search_Helper interface identifies it through
 * getIdentifyID, which returns the resource id. Annotated fields take values from matching JSON
 * keys, while the unannotated ones, such as collectionID, downloaded and the status and download
 * ids, are filled through setters or matched by their Java names. writeToParcel and the protected
 * Parcel constructor move all thirty-four fields in one fixed order, and the public no-arg
 * constructor lets callers build an empty instance and then populate it.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnevan.acto.util.view.search.Search_Helper;
import com.google.gson.annotations.SerializedName;

public class CollectionResource implements Search_Helper, Parcelable {
    @SerializedName("id")
    private int ID;
    private int collectionID;
    @SerializedName("domain_id")
    private int domainID;
    @SerializedName("user_id")
    private int userID;
    @SerializedName("template_folder_id")
    private int templateFolderID;
    @SerializedName("content_type_id")
    private int contentTypeID;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("content_url")
    private String contentUrl;
    /**
     * This is a long, unlike the int fields, so sizes above the int limit of 2,147,483,647 fit.
     * The parcel code moves it with writeLong and readLong to match.
     */
    @SerializedName("content_size")
    private long contentSize;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("content_file_name")
    private String contentFileName;
    @SerializedName("description")
    private String description;
    @SerializedName("caption")
    private String caption;
    /**
     * This and the other flag fields down to approved are ints rather than booleans. Gson reads
     * JSON numbers into them, and the parcel code moves each with writeInt and readInt.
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
    /**
     * Both SCORM ids are Strings, not ints, so they are kept exactly as the JSON gives them.
     */
    @SerializedName("scorm_course_id")
    private String scormCourseId;
    @SerializedName("scorm_registration_id")
    private String scormRegistrationId;
    @SerializedName("created_by")
    private String createdBy;
    @SerializedName("updated_by")
    private String updatedBy;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;
    /**
     * downloaded and every field declared after it have no JSON binding. They are set through
     * setters or matched by their Java names, and they are still parceled, so they survive being
     * passed between components.
     */
    private int downloaded;
    private String downloadDate,extention,videoUrl;


    /**
     * These five ints share one declaration, but each is written and read on its own at the end of
     * the parcel layout, in the order shown here.
     */
    private int notificationCommentId,scenarioId,userStatusId,contentId,userDownloadId;

    public int getUserDownloadId() {
        return userDownloadId;
    }

    public void setUserDownloadId(int userDownloadId) {
        this.userDownloadId = userDownloadId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getUserStatusId() {
        return userStatusId;
    }

    public void setUserStatusId(int userStatusId) {
        this.userStatusId = userStatusId;
    }

    public int getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }

    public int getNotificationCommentId() {
        return notificationCommentId;
    }

    public void setNotificationCommentId(int notificationCommentId) {
        this.notificationCommentId = notificationCommentId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getScormCourseId() {
        return scormCourseId;
    }

    public void setScormCourseId(String scormCourseId) {
        this.scormCourseId = scormCourseId;
    }

    public String getScormRegistrationId() {
        return scormRegistrationId;
    }

    public void setScormRegistrationId(String scormRegistrationId) {
        this.scormRegistrationId = scormRegistrationId;
    }

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public String getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(String downloadDate) {
        this.downloadDate = downloadDate;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(int collectionID) {
        this.collectionID = collectionID;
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

    public long getContentSize() {
        return contentSize;
    }

    public void setContentSize(long contentSize) {
        this.contentSize = contentSize;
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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Search_Helper identifies items by this value, so search code sees the same id that getID
     * returns. A resource whose id was never set reports 0.
     */
    @Override
    public int getIdentifyID() {
        return getID();
    }

    /**
     * This constructor is needed because declaring the Parcel constructor removes Java's implicit
     * no-arg constructor. Without it, new CollectionResource() would not compile. Every field
     * starts at 0 or null until set.
     */
    public CollectionResource() {
    }


    /**
     * Reads values in exactly the order and types that writeToParcel writes them. Any added field
     * must be written and read at the same position in both methods, for example after
     * userDownloadId in each. Reading a string where an int was written shifts every later value
     * and corrupts the whole object.
     */
    protected CollectionResource(Parcel in) {
        ID = in.readInt();
        collectionID = in.readInt();
        domainID = in.readInt();
        userID = in.readInt();
        templateFolderID = in.readInt();
        contentTypeID = in.readInt();
        contentName = in.readString();
        contentUrl = in.readString();
        // readLong here pairs with writeLong. Reading this value as an int would leave the
        // remaining bytes of the long in place and misalign every field after it.
        contentSize = in.readLong();
        thumbnailUrl = in.readString();
        contentFileName = in.readString();
        description = in.readString();
        caption = in.readString();
        isSharable = in.readInt();
        isDownloadable = in.readInt();
        isBookmarkable = in.readInt();
        approvalRequired = in.readInt();
        approvalRequiredByEveyone = in.readInt();
        approved = in.readInt();
        scormCourseId = in.readString();
        scormRegistrationId = in.readString();
        createdBy = in.readString();
        updatedBy = in.readString();
        createDate = in.readString();
        updateDate = in.readString();
        // From here on the values are the unannotated fields, read back so that download and
        // status data set on the sender survive the parcel round trip.
        downloaded = in.readInt();
        downloadDate = in.readString();
        extention = in.readString();
        videoUrl = in.readString();
        notificationCommentId = in.readInt();
        scenarioId = in.readInt();
        userStatusId = in.readInt();
        contentId = in.readInt();
        userDownloadId = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CollectionResource> CREATOR = new Creator<CollectionResource>() {
        @Override
        public CollectionResource createFromParcel(Parcel in) {
            return new CollectionResource(in);
        }

        @Override
        public CollectionResource[] newArray(int size) {
            return new CollectionResource[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor depends on. A
        // null String is written as null and reads back as null.
        dest.writeInt(ID);
        dest.writeInt(collectionID);
        dest.writeInt(domainID);
        dest.writeInt(userID);
        dest.writeInt(templateFolderID);
        dest.writeInt(contentTypeID);
        dest.writeString(contentName);
        dest.writeString(contentUrl);
        dest.writeLong(contentSize);
        dest.writeString(thumbnailUrl);
        dest.writeString(contentFileName);
        dest.writeString(description);
        dest.writeString(caption);
        dest.writeInt(isSharable);
        dest.writeInt(isDownloadable);
        dest.writeInt(isBookmarkable);
        dest.writeInt(approvalRequired);
        dest.writeInt(approvalRequiredByEveyone);
        dest.writeInt(approved);
        dest.writeString(scormCourseId);
        dest.writeString(scormRegistrationId);
        dest.writeString(createdBy);
        dest.writeString(updatedBy);
        dest.writeString(createDate);
        dest.writeString(updateDate);
        dest.writeInt(downloaded);
        dest.writeString(downloadDate);
        dest.writeString(extention);
        dest.writeString(videoUrl);
        dest.writeInt(notificationCommentId);
        dest.writeInt(scenarioId);
        dest.writeInt(userStatusId);
        dest.writeInt(contentId);
        dest.writeInt(userDownloadId);
    }
}
