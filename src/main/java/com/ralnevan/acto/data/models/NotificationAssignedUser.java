/*
 * Parcelable model for a user attached to a notification, whose fields Gson fills from the
 * snake_case JSON keys in the annotations. The Parcel constructor and writeToParcel must handle
 * the same six fields in the same order, string, int, int, string, string, int. The Parcel
 * constructor is the only constructor shown, and it is protected, so other code gets instances
 * through CREATOR or Gson.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationAssignedUser implements Parcelable {
    @SerializedName("full_name")
    private String userFullName;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("coaching_status_type_id")
    private int coachingStatusTypeId;

    @SerializedName("status_update_date")
    private String statusUpdateDate;

    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    @SerializedName("notification_id")
    private int notificationId;

    /**
     * Reads values back in exactly the order writeToParcel writes them; a Parcel has no field
     * names, so moving or adding a field in only one of the two methods shifts every later value
     * into the wrong field.
     */
    protected NotificationAssignedUser(Parcel in) {
        userFullName = in.readString();
        userId = in.readInt();
        coachingStatusTypeId = in.readInt();
        statusUpdateDate = in.readString();
        profilePictureUrl = in.readString();
        notificationId=in.readInt();
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<NotificationAssignedUser> CREATOR = new Creator<NotificationAssignedUser>() {
        @Override
        public NotificationAssignedUser createFromParcel(Parcel in) {
            return new NotificationAssignedUser(in);
        }

        @Override
        public NotificationAssignedUser[] newArray(int size) {
            return new NotificationAssignedUser[size];
        }
    };

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCoachingStatusTypeId() {
        return coachingStatusTypeId;
    }

    public void setCoachingStatusTypeId(int coachingStatusTypeId) {
        this.coachingStatusTypeId = coachingStatusTypeId;
    }

    public String getStatusUpdateDate() {
        return statusUpdateDate;
    }

    public void setStatusUpdateDate(String statusUpdateDate) {
        this.statusUpdateDate = statusUpdateDate;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Any new field must be written here and read in the constructor at the same position;
     * notificationId is last in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userFullName);
        dest.writeInt(userId);
        dest.writeInt(coachingStatusTypeId);
        dest.writeString(statusUpdateDate);
        dest.writeString(profilePictureUrl);
        dest.writeInt(notificationId);
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
