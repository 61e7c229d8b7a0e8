/*
 * Holds the profile fields Gson reads. Both group and groups are kept because the JSON may carry
 * either one; nothing here chooses between them, so callers must check which is non-null.
 * userLoginResponse is transient, so Gson neither writes nor reads it, and it only gets a value
 * through setUserLoginResponse.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's profile as GET/PATCH of the user profile returns it: identity, the group (or the
 * groups when the user is in several), statistics and activity. UserManagement also rebuilds one
 * from the stored preferences, with the login flags in userLoginResponse.
 */
public class UserProfile {

    @SerializedName("user_id")
    private int userID;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("email")
    private String email;

    @SerializedName("profile_picture_url")
    private String profile_picture_url;

    @SerializedName("group")
    private Group group;

    @SerializedName("groups")
    private ArrayList<Group> groups;

    @SerializedName("statistics")
    private Statistics statistics;

    @SerializedName("activity")
    private ActivityGroup activity;

    private transient UserLoginResponse userLoginResponse;

    /**
     * Sets only the six identity fields; group, groups, statistics, activity and userLoginResponse
     * start null until a setter or Gson fills them. The class has no no-argument constructor, so
     * Gson creates the object without running this one.
     */
    public UserProfile(int userID, String firstName, String lastName, String fullName, String email, String profile_picture_url) {
        this.userID = userID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.email = email;
        this.profile_picture_url = profile_picture_url;
    }

    public int getUserID() {
        return userID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile_picture_url() {
        return profile_picture_url;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in this profile;
     * it is null when the JSON had no groups key.
     */
    public ArrayList<Group> getGroups() {
        return groups;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public ActivityGroup getActivity() {
        return activity;
    }

    /**
     * Replaces the whole activity object; passing null clears it.
     */
    public void setActivity(ActivityGroup activity) {
        this.activity = activity;
    }

    public UserLoginResponse getUserLoginResponse() {
        return userLoginResponse;
    }

    public void setUserLoginResponse(UserLoginResponse userLoginResponse) {
        this.userLoginResponse = userLoginResponse;
    }
}
