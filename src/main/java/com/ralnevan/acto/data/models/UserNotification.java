/*
 * Gson model for one notification item, filled from the JSON keys given by @SerializedName and
 * read back through getters and setters with no logic of their own. Besides ids it carries sender,
 * group and content names, coaching data such as scenario, due date and mentor or reviewer flags,
 * comment counters, a list of recipients as ToUser objects, and a description of
 * NotificationComment's nested SubNotification type. Most yes-or-no values are held as ints, while
 * archived is a String. Two inner classes, ToUser and SubNotification, model recipient entries and
 * a pair of media URLs.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserNotification {

    @SerializedName("id")
    private int id;
    @SerializedName("action_pack_id")
    private int actionPackID;
    @SerializedName("version_no")
    private int versionNo;
    @SerializedName("content_type_id")
    private int contentTypeID;
    @SerializedName("action_content_type_id")
    private int actionContentTypeID;
    @SerializedName("event_id")
    private int eventId;
    /**
     * Named in snake case unlike its neighbours, so its accessors are getContent_id and
     * setContent_id.
     */
    @SerializedName("content_id")
    private int content_id;
    @SerializedName("domain_id")
    private int domainID;
    @SerializedName("user_id")
    private int userID;
    @SerializedName("group_id")
    private int groupID;
    @SerializedName("notification_id")
    private int notificationID;
    @SerializedName("notification_type_id")
    private int notificationTypeID;
    @SerializedName("from_id")
    private int fromID;
    @SerializedName("to_id")
    private int toID;
    @SerializedName("comments_viewed")
    private int commentsViewed;
    /**
     * fileName has two accessor pairs, getFile_name/setFile_name and getFileName/setFileName,
     * which both read and write this same field.
     */
    @SerializedName("file_name")
    private String fileName;
    /**
     * The key is the camel-case "toUsers", unlike the snake-case keys around it; each element is
     * an inner ToUser.
     */
    @SerializedName("toUsers")
    private List<ToUser> toUsers;

    @SerializedName("from_name")
    private String fromName;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("content_name")
    private String contentName;
    /**
     * Typed with the SubNotification nested in NotificationComment, not the one declared at the
     * end of this class, so JSON under "description" is parsed into that type.
     */
    @SerializedName("description")
    private NotificationComment.SubNotification description;

    /**
     * notified, viewed and active are int flags copied as given, with no range checks.
     */
    @SerializedName("notified")
    private int notified;
    @SerializedName("viewed")
    private int viewed;
    @SerializedName("active")
    private int active;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("content_url")
    private String contentURL;
    @SerializedName("message")
    private String message;
    /**
     * Held as a String, so whatever JSON sends under "archived" is kept as text rather than as the
     * int flags used elsewhere.
     */
    @SerializedName("archived")
    private String archived;

    /**
     * Reads coachingStatusTypeId, declared just below; fields here sit between accessors, and
     * declaration order has no effect on Gson binding.
     */
    public int getCoachingStatusTypeId() {
        return coachingStatusTypeId;
    }

    public int getIs_reviewer() {
        return is_reviewer;
    }

    public void setIs_reviewer(int is_reviewer) {
        this.is_reviewer = is_reviewer;
    }

    @SerializedName("coaching_status_type_id")
    private int coachingStatusTypeId;

    public void setCoachingStatusTypeId(int coachingStatusTypeId) {
        this.coachingStatusTypeId = coachingStatusTypeId;
    }

    public String getStatusUpdateDate() {
        return statusUpdateDate;
    }

    public void setStatusUpdateDate(String statusUpdateDate) {
        this.statusUpdateDate = statusUpdateDate;
    }

    /**
     * is_mentor and is_reviewer are package-private ints, so code in this package can read them
     * directly as well as through getIs_mentor and getIs_reviewer.
     */
    @SerializedName("is_mentor")
    int is_mentor;
    @Expose
    @SerializedName("is_reviewer")
    int is_reviewer;

    public int getAssignedUserCount() {
        return assignedUserCount;
    }

    public void setAssignedUserCount(int assignedUserCount) {
        this.assignedUserCount = assignedUserCount;
    }

    @SerializedName("assigned_user_count")
    private int assignedUserCount;
    /**
     * Kept as text; no date parsing happens in this class, nor for due_date, create_date or
     * update_date.
     */
    @SerializedName("status_update_date")
    private String statusUpdateDate;

    public int getIs_mentor() {
        return is_mentor;
    }

    public void setIs_mentor(int is_mentor) {
        this.is_mentor = is_mentor;
    }

    @SerializedName("due_date")
    private String dueDate;

    private String strCoachingScenario;

    /**
     * Package-private like is_mentor; the JSON key is "scenario".
     */
    @SerializedName("scenario")
    CoachingScenario coachingScenario;
    /**
     * The key mixes styles, "toUsers_names"; the value is kept as one String, separate from the
     * toUsers list.
     */
    @SerializedName("toUsers_names")
    private String toUsersNames;


    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public CoachingScenario getCoachingScenario() {
        return coachingScenario;
    }

    public void setCoachingScenario(CoachingScenario coachingScenario) {
        this.coachingScenario = coachingScenario;
    }

    public String getStrCoachingScenario() {
        return strCoachingScenario;
    }

    public void setStrCoachingScenario(String strCoachingScenario) {
        this.strCoachingScenario = strCoachingScenario;
    }

    public String getToUsersNames() {
        return toUsersNames;
    }

    public void setToUsersNames(String toUsersNames) {
        this.toUsersNames = toUsersNames;
    }



    /**
     * Package-private int flag read from "is_archivable", separate from the String archived field.
     */
    @SerializedName("is_archivable")
    int isArchivable;

    public int getIsArchivable() {
        return isArchivable;
    }

    public void setIsArchivable(int isArchivable) {
        this.isArchivable = isArchivable;
    }


    public NotificationComment.SubNotification getDescription() {
        return description;
    }

    public void setDescription(NotificationComment.SubNotification description) {
        this.description = description;
    }


    public int getActionContentTypeID() {
        return actionContentTypeID;
    }

    public void setActionContentTypeID(int actionContentTypeID) {
        this.actionContentTypeID = actionContentTypeID;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    @SerializedName("category_id")
    private int category_id;

    public int getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(int collectionID) {
        this.collectionID = collectionID;
    }

    @SerializedName("collection_id")
    private int collectionID;

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public void setActionContentTemplateID(int actionContentTemplateID) {
        this.actionContentTemplateID = actionContentTemplateID;
    }

    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;


    public String getArchived() {
        return archived;
    }

    public void setArchived(String archived) {
        this.archived = archived;
    }


    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    /**
     * Field and accessors keep the snake-case name of the JSON key.
     */
    @SerializedName("profile_picture_url")
    private String profile_picture_url;

    public String getProfile_picture_url() {
        return profile_picture_url;
    }

    public void setProfile_picture_url(String profile_picture_url) {
        this.profile_picture_url = profile_picture_url;
    }

    public String getFile_name() {
        return fileName;
    }

    public void setFile_name(String file_name) {
        this.fileName = file_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public int getNotified() {
        return notified;
    }

    public void setNotified(int notified) {
        this.notified = notified;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public int getCommentsViewed() {
        return commentsViewed;
    }

    public void setCommentsViewed(int commentsViewed) {
        this.commentsViewed = commentsViewed;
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

    public int getNotificationTypeID() {
        return notificationTypeID;
    }

    public void setNotificationTypeID(int notificationTypeID) {
        this.notificationTypeID = notificationTypeID;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getFromID() {
        return fromID;
    }

    public void setFromID(int fromID) {
        this.fromID = fromID;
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

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getToID() {
        return toID;
    }

    public void setToID(int toID) {
        this.toID = toID;
    }

    public int getContentTypeID() {
        return contentTypeID;
    }

    public void setContentTypeID(int contentTypeID) {
        this.contentTypeID = contentTypeID;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    @SerializedName("comments_count")
    private int commentsCount;

    public int getCommentsEnabled() {
        return commentsEnabled;
    }

    public void setCommentsEnabled(int commentsEnabled) {
        this.commentsEnabled = commentsEnabled;
    }

    @SerializedName("comments_enabled")
    private int commentsEnabled;

    /**
     * Starts as an empty list, so a payload without "competencies" still gives a non-null list; an
     * explicit JSON null replaces it with null, and setCompetencies stores the given list as is.
     */
    @SerializedName("competencies")
    private List<String> competencies = new ArrayList<>();

    /**
     * Returns the live list, so changes made by a caller show up in this object.
     */
    public List<String> getCompetencies() {
        return competencies;
    }

    public void setCompetencies(List<String> competencies) {
        this.competencies = competencies;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the stored list itself, or null when the JSON had no "toUsers" key, since this field
     * has no initial value.
     */
    public List<ToUser> getToUsers() {
        return toUsers;
    }

    public void setToUsers(List<ToUser> toUsers) {
        this.toUsers = toUsers;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }



    /**
     * One recipient: user_id is a String here although the outer user_id is an int. As a
     * non-static inner class, each instance holds a reference to an enclosing UserNotification.
     */
    public class ToUser {

        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("full_name")
        @Expose
        private String fullName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

    }


	/**
	 * Pair of media URLs under "video_url" and "thumbnail_url"; the fields are public and also
	 * have accessors. Like ToUser, it is a non-static inner class.
	 */
	public class SubNotification{
		
		@SerializedName("video_url")
		public String video_url;

		public String getVideo_url() {
			return video_url;
		}
		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}
		
		@SerializedName("thumbnail_url")
		public String thumbnail_url;

		public String getThumbnail_url() {
			return thumbnail_url;
		}
		public void setThumbnail_url(String thumbnail_url) {
			this.thumbnail_url = thumbnail_url;
		}
	}
}
