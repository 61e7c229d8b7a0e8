package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One recipient choice of the compose screens: a user or a group (the other id is null or "0").
 * The ids are kept as text, as the compose screens compare and send them.
 */
public class UserNotificaionsCompose {

    @SerializedName("user_id")
    private String userID;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("group_id")
    private String groupID;

    @SerializedName("group_name")
    private String groupName;

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }
}
