package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user who can be picked as mentor of a coaching request. toString gives the name, which the
 * compose screen's mentor drop-down shows.
 */
public class CoachingMentor {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("full_name")
    private String userName;

    @Override
    public String toString() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
