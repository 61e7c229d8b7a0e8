/*
 * Holds one piece of action content as a flat bean that the app fills from JSON and passes between
 * Android components. The SerializedName annotations bind most fields to snake_case JSON keys for
 * Gson, and the fields without one are matched by their own names or set through setters. For
 * passing between components it is a Parcelable: writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR ties them together. isPDF and isPDFCaptial
 * derive a MIME type from the stored content file name, getMimeType does the same lookup for any
 * path passed in, and getIdentifyID exposes the action id to Search_Helper.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.search.Search_Helper;
import com.google.gson.annotations.SerializedName;

/**
 * getIdentifyID, overridden below, is the Search_Helper member; describeContents, writeToParcel
 * and the static CREATOR are the Parcelable members.
 */
public class ActionContent implements Search_Helper, Parcelable {




    public int getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }

    /**
     * Has no SerializedName, so Gson matches it only to a JSON key spelled exactly scenarioId; the
     * same holds for userStatusId, notificationID, fileExtention, downloadDate and downloaded. All
     * of them are still carried through the Parcel.
     */
    private int scenarioId;

    public int getUserStatusId() {
        return userStatusId;
    }

    public void setUserStatusId(int userStatusId) {
        this.userStatusId = userStatusId;
    }

    private int userStatusId;

    public int getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    private int notificationID;



    public String getFileExtention() {
        return fileExtention;
    }

    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    /**
     * Stored separately from contentFileName; isPDF does not read it and works out the extension
     * from the file name instead.
     */
    private String fileExtention;

    public String getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(String downloadDate) {
        this.downloadDate = downloadDate;
    }

    private String downloadDate;

    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    private int downloaded;


    /**
     * Bound to the content_size key; as an int it cannot hold a value above Integer.MAX_VALUE.
     */
    @SerializedName("content_size")
    private int contentSize;

    public int getContentSize() {
        return contentSize;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    private String category_name;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }


    /**
     * Leaves every field at its Java default (0 or null) except active, which its initializer sets
     * to 1; Gson can build instances through this constructor.
     */
    public ActionContent() {
    }

    /**
     * Sets only the caption; every other field keeps its default, so active is still 1 here.
     */
    public ActionContent(String caption) {
        this.caption = caption;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    private String action_name;

    public String getMilestone_name() {
        return milestone_name;
    }

    public void setMilestone_name(String milestone_name) {
        this.milestone_name = milestone_name;
    }

    private String milestone_name;

    public String getAction_pack_name() {
        return action_pack_name;
    }

    public void setAction_pack_name(String action_pack_name) {
        this.action_pack_name = action_pack_name;
    }

    private String action_pack_name;


    @SerializedName("action_id")
    private int actionID;


    @SerializedName("content_id")
    private int contentID;

    @SerializedName("content_type_id")
    private int contentTypeID;


    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;
    /**
     * No SerializedName, so the JSON key is caption itself; list, active, userDownloadId and
     * localFilePath are matched the same way.
     */
    private String caption;

    @SerializedName("description")
    private String description;

    @SerializedName("content_name")
    private String contentName;

    @SerializedName("content_url")
    private String contentUrl;

    /**
     * This flag and the two after it are ints that match the JSON numbers; the getters return them
     * unchanged and no method here turns them into booleans.
     */
    @SerializedName("is_downloadable")
    private int isDownloadable;

    @SerializedName("is_shareable")
    private int isShareable;

    @SerializedName("is_bookmarkable")
    private int isBookmarkable;
    @SerializedName("action_pack_id")
    private int actionPackID;

    @SerializedName("version_no")
    private int versionNo;

    @SerializedName("milestone_id")
    private int milestoneID;
    private String list;

    @SerializedName("sequence_number")
    private int sequenceNo;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("user_checklist_status_id")
    private int userChecklistStatusID;

    @SerializedName("list_status")
    private String listStatus;

    @SerializedName("content_file_name")
    private String contentFileName;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("scorm_course_id")
    private String scormCourseId;

    @SerializedName("scorm_registration_id")
    private String scormRegistrationId;




    /**
     * Starts at 1 for both public constructors, and Gson leaves that value when the JSON has no
     * active key; the Parcel constructor overwrites it with whatever was written.
     */
    private int active=1;

    public int getUserDownloadId() {
        return userDownloadId;
    }

    public void setUserDownloadId(int userDownloadId) {
        this.userDownloadId = userDownloadId;
    }

    private int userDownloadId;
    private String localFilePath;

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public int getActionID() {
        return actionID;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getContentID() {
        return contentID;
    }

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public void setActionContentTemplateID(int actionContentTemplateID) {
        this.actionContentTemplateID = actionContentTemplateID;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentTypeID(int contentTypeID) {
        this.contentTypeID = contentTypeID;
    }

    public int getContentTypeID() {
        return contentTypeID;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getList() {
        return list;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public int getUserChecklistStatusID() {
        return userChecklistStatusID;
    }

    public void setUserChecklistStatusID(int userChecklistStatusID) {
        this.userChecklistStatusID = userChecklistStatusID;
    }

    public String getListStatus() {
        return listStatus;
    }

    public void setListStatus(String listStatus) {
        this.listStatus = listStatus;
    }

    public String getContentFileName() {
        return contentFileName;
    }

    public void setContentFileName(String contentFileName) {
        this.contentFileName = contentFileName;
    }

    public int getIsDownloadable() {
        return isDownloadable;
    }

    public void setIsDownloadable(int isDownloadable) {
        this.isDownloadable = isDownloadable;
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

    /**
     * Returns true only when the content file name is present, has an extension after its last
     * dot, and MimeTypeMap maps that extension to exactly application/pdf; every other path ends
     * at the final return false.
     */
    public boolean isPDF() {
        if (!StringDataHelper.isNull(getContentFileName())) {
            final String fileName = getContentFileName();
            String extension = "";

            // lastIndexOf takes the text after the last dot, so report.v2.pdf gives i = 9 and
            // extension pdf.
            int i = fileName.lastIndexOf('.');  //determine the file extension by using fileName
            // Requiring i > 0 skips a dot in the first position, so a name like .pdf keeps the
            // empty extension and is not treated as pdf; a name with no dot gives i = -1 and is
            // skipped the same way.
            if (i > 0) {
                extension = fileName.substring(i+1);
            }
            // An extension the map does not know yields no MIME type, which the next check turns
            // into a false result.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);  //match the extension with mimeType
            // Without this guard, mimeType.equals would be called on a null value when the lookup
            // finds nothing.
            if (!StringDataHelper.isNull(mimeType))
            return mimeType.equals("application/pdf");
        }
        return false;
    }

    /**
     * Follows the same steps as isPDF, but String.equals is case-sensitive, so it returns true
     * only when the looked-up type is the exact string application/PDF; a lookup result of
     * application/pdf gives false here.
     */
    public boolean isPDFCaptial() {
        if (!StringDataHelper.isNull(getContentFileName())) {
            final String fileName = getContentFileName();
            String extension = "";

            int i = fileName.lastIndexOf('.');  //determine the file extension by using fileName
            if (i > 0) {
                extension = fileName.substring(i+1);
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);  //match the extension with mimeType
            if (!StringDataHelper.isNull(mimeType))
                return mimeType.equals("application/PDF");
        }
        return false;
    }

    /**
     * Uses no field of this object: getFileExtensionFromUrl takes the extension from the given
     * path or URL, and the singleton MimeTypeMap maps it to a type, with null returned when
     * nothing is found. For example, docs/guide.pdf gives extension pdf and type application/pdf.
     */
    public String getMimeType(String file){
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }


    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * Search identity is the action id, not the content id, so contents that share an actionID
     * report the same value.
     */
    @Override
    public int getIdentifyID() {
        return getActionID();
    }


    public int getIsShareable() {
        return isShareable;
    }

    public void setIsShareable(int isShareable) {
        this.isShareable = isShareable;
    }

    public int getIsBookmarkable() {
        return isBookmarkable;
    }

    public void setIsBookmarkable(int isBookmarkable) {
        this.isBookmarkable = isBookmarkable;
    }



    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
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

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 38 values in a fixed order that is the only contract with ActionContent(Parcel): the
     * reader consumes values by position, so adding, removing or reordering one write without the
     * matching read shifts every later field. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Strings may be null; writeString records a null, which readString returns as null on the
        // other side.
        dest.writeString(this.caption);
        dest.writeString(this.description);
        dest.writeString(this.contentName);
        dest.writeString(this.contentUrl);
        dest.writeInt(this.isDownloadable);
        dest.writeInt(this.isShareable);
        dest.writeInt(this.isBookmarkable);
        dest.writeInt(this.actionPackID);
        dest.writeInt(this.versionNo);
        dest.writeInt(this.milestoneID);
        dest.writeString(this.list);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
        dest.writeInt(this.actionID);
        dest.writeInt(this.contentID);
        dest.writeInt(this.actionContentTemplateID);
        dest.writeInt(this.contentTypeID);
        dest.writeInt(this.sequenceNo);
        dest.writeInt(this.userChecklistStatusID);
        dest.writeString(this.listStatus);
        dest.writeString(this.contentFileName);
        dest.writeString(this.thumbnailUrl);
        dest.writeInt(this.contentSize);
        dest.writeString(this.scormCourseId);
        dest.writeString(this.scormRegistrationId);
        dest.writeInt(this.userDownloadId);
        dest.writeString(this.action_name);
        dest.writeString(this.milestone_name);
        dest.writeString(this.action_pack_name);
        dest.writeString(this.category_name);
        dest.writeInt(this.downloaded);
        dest.writeString(this.downloadDate);
        dest.writeString(this.fileExtention);
        dest.writeInt(this.notificationID);
        dest.writeInt(this.userStatusId);
        dest.writeInt(this.scenarioId);
        dest.writeInt(this.active);
        dest.writeString(this.localFilePath);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; it is protected, so
     * code outside the class and package gets instances from a Parcel through CREATOR.
     */
    protected ActionContent(Parcel in) {

        this.caption = in.readString();
        this.description = in.readString();
        this.contentName = in.readString();
        this.contentUrl = in.readString();
        this.isDownloadable = in.readInt();
        this.isShareable = in.readInt();
        this.isBookmarkable = in.readInt();
        this.actionPackID = in.readInt();
        this.versionNo = in.readInt();
        this.milestoneID = in.readInt();
        this.list = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
        this.actionID = in.readInt();
        this.contentID = in.readInt();
        this.actionContentTemplateID = in.readInt();
        this.contentTypeID = in.readInt();
        this.sequenceNo = in.readInt();
        this.userChecklistStatusID = in.readInt();
        this.listStatus = in.readString();
        this.contentFileName = in.readString();
        this.thumbnailUrl = in.readString();
        this.contentSize = in.readInt();
        this.scormCourseId = in.readString();
        this.scormRegistrationId = in.readString();
        this.userDownloadId = in.readInt();
        this.action_name = in.readString();
        this.milestone_name = in.readString();
        this.action_pack_name = in.readString();
        this.category_name = in.readString();
        this.downloaded = in.readInt();
        this.downloadDate = in.readString();
        this.fileExtention = in.readString();
        this.notificationID = in.readInt();
        this.userStatusId = in.readInt();
        this.scenarioId = in.readInt();
        // Replaces the initializer default of 1 with the parceled value, so a copy keeps whatever
        // active held when it was written.
        this.active = in.readInt();
        // The last read matches the last write, localFilePath; a new field must go at the same
        // position in both methods.
        this.localFilePath = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds objects from a Parcel;
     * createFromParcel passes the Parcel to the protected constructor.
     */
    public static final Creator<ActionContent> CREATOR = new Creator<ActionContent>() {
        @Override
        public ActionContent createFromParcel(Parcel source) {
            return new ActionContent(source);
        }

        @Override
        public ActionContent[] newArray(int size) {
            return new ActionContent[size];
        }
    };
}
