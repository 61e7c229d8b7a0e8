/*
 * Read-only view of one comment on a leaderboard video. The class has only getters and no setters,
 * so its fields can be filled only by Gson writing them from JSON through reflection.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class CoachingLeaderBoardComment {

    /**
     * The JSON "id" is exposed as commentID, and "leaderboard_video_id" below is exposed as
     * videoID.
     */
    @SerializedName("id")
    private int commentID;
    @SerializedName("leaderboard_video_id")
    private int videoID;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user")
    private User user;
    @SerializedName("comment")
    private String comment;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;

    public User getUser() {
        return user;
    }

    public int getVideoID() {
        return videoID;
    }

    public int getCommentID() {
        return commentID;
    }

    public int getUserId() {
        return userId;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
