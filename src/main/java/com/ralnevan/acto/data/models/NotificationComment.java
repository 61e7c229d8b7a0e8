/*
 * Comment model that Gson reads from snake_case keys and that code can also fill field by field
 * through setters. Video links appear twice. The flat videoUrl and thumbNail fields have setters
 * only, while the nested SubNotification description is what getDescription exposes. The
 * CompetencyRating list can be parcelled to another screen, and getCompetencyRatings hands out the
 * list itself, so its elements are shared with this object.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One comment in a message or coaching thread, as the notification-comments endpoints return it.
 * NotificationComment_Helper fills it from a UserNotificationComment row. For video comments
 * (content types 2 and 9) description carries the video and thumbnail URLs.
 */
public class NotificationComment {

    @SerializedName("id")
    private int id;

    @SerializedName("notification_id")
    private int notificationId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("content_type_id")
    private int contentTypeId;

    @SerializedName("content_url")
    private String contentUrl;

    /**
     * Filled from the top-level "video_url" key or from setVideoUrl. It is independent of
     * description's video_url, and this class never syncs the two.
     */
    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Top-level "thumbnail_url" key; like videoUrl, it has a setter only.
     */
    @SerializedName("thumbnail_url")
    private String thumbNail;

    @SerializedName("comment")
    private String comment;

    /**
     * The snake_case field name matches the getFile_name and setFile_name accessors.
     */
    @SerializedName("file_name")
    private String file_name;

    @SerializedName("from_name")
    private String fromName;

    /**
     * Int size as sent, stored only through setCommentSize.
     */
    @SerializedName("comment_size")
    private int commentSize;

    /**
     * Int flag stored as given; only a setter exists.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    /**
     * Null when the key is missing or is JSON null, so check it before calling its getters.
     */
    @SerializedName("description")
    private SubNotification description;

    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    /**
     * Null until a reviewer has rated the video.
     */
    @SerializedName("coachingCompetency")
    private CoachingCompetency coachingCompetency;

    /**
     * Int flag from the JSON, read back through getIsAddedToLeaderboard; it has no setter.
     */
    @SerializedName("is_added_to_leaderboard")
    private int isAddedToLeaderboard;

    /**
     * The message's competencies with this video's rating of each, for a coaching message whose
     * scenario has no competency model.
     */
    @SerializedName("competency_ratings")
    private ArrayList<CompetencyRating> competencyRatings;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Sets only the flat field; getDescription keeps returning whatever description holds.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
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

    public SubNotification getDescription() {
        return description;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public CoachingCompetency getCoachingCompetency() {
        return coachingCompetency;
    }

    /**
     * Returns the list itself, not a copy, and returns null when the JSON lacked the key. A
     * setRating call on an element changes this comment's data.
     */
    public ArrayList<CompetencyRating> getCompetencyRatings() {
        return competencyRatings;
    }

    public int getIsAddedToLeaderboard() {
        return isAddedToLeaderboard;
    }

    /**
     * Video and thumbnail URLs of a video comment or message (UserNotification.description uses
     * this type too).
     */
    public static class SubNotification {

        /**
         * The field names match the JSON keys, hence the snake_case accessors.
         */
        @SerializedName("video_url")
        private String video_url;

        @SerializedName("thumbnail_url")
        private String thumbnail_url;

        public String getVideo_url() {
            return video_url;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }
    }

    /**
     * A named competency with its star rating kept as text ("" when unrated). Parcelable, because
     * CoachingMessageRating receives a list of them in its arguments.
     */
    public static class CompetencyRating implements Parcelable {

        @SerializedName("name")
        private String name;

        @SerializedName("rating")
        private String rating;

        /**
         * This is the only constructor, so Gson builds a CompetencyRating without calling any
         * constructor. It reads name then rating, the order writeToParcel uses.
         */
        protected CompetencyRating(Parcel in) {
            name = in.readString();
            rating = in.readString();
        }

        /**
         * Android looks this field up by name to rebuild each list element from a Parcel.
         */
        public static final Creator<CompetencyRating> CREATOR = new Creator<CompetencyRating>() {
            @Override
            public CompetencyRating createFromParcel(Parcel in) {
                return new CompetencyRating(in);
            }

            @Override
            public CompetencyRating[] newArray(int size) {
                return new CompetencyRating[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero, because only two strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name first, then rating. The Parcel constructor reads them back in this order, and a
            // null rating comes back as null.
            dest.writeString(name);
            dest.writeString(rating);
        }

        public String getName() {
            return name;
        }

        public String getRating() {
            return rating;
        }

        /**
         * Replaces the text with no checks, so any string, such as "4" or "", is stored.
         */
        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
