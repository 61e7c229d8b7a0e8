/*
 * Holds one leaderboard video record that Gson reads from JSON. Each field is bound to a JSON key
 * by @SerializedName and exposed through a plain getter and setter pair. Channels, comments, the
 * notification comment and the creator are deserialized into their own model types, while the
 * like-user list is kept as a raw JsonArray. Nothing is derived or checked here. A key missing
 * from the JSON leaves an int field at 0 and an object or list field at null, so callers must
 * null-check the lists before iterating them.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoachinLeaderBoardVideo {

    @SerializedName("id")
    private int id;

    @SerializedName("channels")
    private ArrayList<CoachingLeaderBoardChannel> leaderBoardChannels;

    /**
     * This JSON key starts with a capital letter, unlike the snake_case keys around it. It must
     * match the server's spelling exactly, because Gson matches keys case-sensitively.
     */
    @SerializedName("LeaderboardVideoComments")
    private ArrayList<CoachingLeaderBoardComment> leaderBoardComments;

    @SerializedName("comment")
    private String comment;

    @SerializedName("notification_comment_id")
    private int notificationCommentId;

    @SerializedName("expiry_date")
    private String expireDate;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("updated_by")
    private String updatedBy;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("comment_like_count")
    private int commentLikeCount;

    /**
     * This flag is kept as an int rather than a boolean, so Gson reads a JSON number into it. It
     * and coachingVideoCreator are package-private rather than private, so classes in this package
     * can also reach them without the accessors.
     */
    @SerializedName("liked_by_current_user")
    int videoLikedByCurrentUSer;

    @SerializedName("notificationComment")
    private NotificationComment notificationComment;

    /**
     * This is bound to the camelCase key "createdBy", which is a different JSON key from
     * "created_by" above. That key fills the String createdBy, while this one fills a nested
     * creator object, so both can arrive in the same payload without clashing.
     */
    @SerializedName("createdBy")
    CoachingVideoCreator coachingVideoCreator;

    /**
     * This is kept as an untyped JsonArray rather than a list of model objects, so readers must
     * take out and convert each element by hand. It is null when the key is absent.
     */
    @SerializedName("comment_like_users")
    private JsonArray commentLikeUsers;

    /**
     * This is an int flag rather than a boolean and stays 0 when the key is missing.
     */
    @SerializedName("are_comments_enabled")
    private int areCommentsEnabled;

    public ArrayList<CoachingLeaderBoardComment> getLeaderBoardComments() {
        return leaderBoardComments;
    }

    public void setLeaderBoardComments(ArrayList<CoachingLeaderBoardComment> leaderBoardComments) {
        this.leaderBoardComments = leaderBoardComments;
    }

    public ArrayList<CoachingLeaderBoardChannel> getLeaderBoardChannels() {
        return leaderBoardChannels;
    }

    public void setLeaderBoardChannels(ArrayList<CoachingLeaderBoardChannel> leaderBoardChannels) {
        this.leaderBoardChannels = leaderBoardChannels;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNotificationCommentId() {
        return notificationCommentId;
    }

    public void setNotificationCommentId(int notificationCommentId) {
        this.notificationCommentId = notificationCommentId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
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

    public int getCommentLikeCount() {
        return commentLikeCount;
    }

    public void setCommentLikeCount(int commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public int getVideoLikedByCurrentUSer() {
        return videoLikedByCurrentUSer;
    }

    public void setVideoLikedByCurrentUSer(int videoLikedByCurrentUSer) {
        this.videoLikedByCurrentUSer = videoLikedByCurrentUSer;
    }

    public NotificationComment getNotificationComment() {
        return notificationComment;
    }

    public void setNotificationComment(NotificationComment notificationComment) {
        this.notificationComment = notificationComment;
    }

    public CoachingVideoCreator getCoachingVideoCreator() {
        return coachingVideoCreator;
    }

    public void setCoachingVideoCreator(CoachingVideoCreator coachingVideoCreator) {
        this.coachingVideoCreator = coachingVideoCreator;
    }

    public JsonArray getCommentLikeUsers() {
        return commentLikeUsers;
    }

    public void setCommentLikeUsers(JsonArray commentLikeUsers) {
        this.commentLikeUsers = commentLikeUsers;
    }

    public int getAreCommentsEnabled() {
        return areCommentsEnabled;
    }

    public void setAreCommentsEnabled(int areCommentsEnabled) {
        this.areCommentsEnabled = areCommentsEnabled;
    }
}
