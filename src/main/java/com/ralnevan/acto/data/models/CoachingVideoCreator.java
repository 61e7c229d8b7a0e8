package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user who posted a coaching leaderboard video ("createdBy" of CoachinLeaderBoardVideo).
 */
public class CoachingVideoCreator {

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    public String getFullName() {
        return fullName;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }
}
