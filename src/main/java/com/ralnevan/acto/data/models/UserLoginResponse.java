/*
 * Carries one user's account fields in two forms: Gson maps them from JSON by the annotated keys,
 * and the Parcelable methods copy them field by field so the object can travel inside an Android
 * Bundle or Intent. writeToParcel and the Parcel constructor must list the same fields in the same
 * order, with the same int or String type. A Parcel holds no field names, so a mismatch shifts
 * every later value into the wrong field. The getters and setters do no checks.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login endpoints return it (also the mentors of a coaching message).
 * UserManagement.logInUser stores it in the preferences and UserHelper in the User table. The keys
 * equal the User table's columns. Parcelable, because the coaching conversation receives the
 * mentors in its arguments.
 */
public class UserLoginResponse implements Parcelable {

    @SerializedName("user_id")
    private int userID;

    @SerializedName("role_id")
    private int roleID;

    @SerializedName("domain_id")
    private int domainID;

    @SerializedName("group_id")
    private int groupID;

    @SerializedName("email")
    private String email;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("salt")
    private String salt;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    /**
     * mobileOnboarded is an int flag kept as sent; no value is interpreted here.
     */
    @SerializedName("mobile_onboarded")
    private int mobileOnboarded;

    @SerializedName("active")
    private int active;

    @SerializedName("verified")
    private int verified;

    @SerializedName("has_used_sso")
    private int hasUsedSSO;

    /**
     * Leaves every int at 0 and every String null; Gson can call it before it fills the fields.
     */
    public UserLoginResponse() {
    }

    /**
     * Only the two sign-up flags; UserManagement.retrieveUserProfile rebuilds them from the
     * stored preferences.
     */
    public UserLoginResponse(int verified, int hasUsedSSO) {
        // Every other field stays 0 or null, so this object carries no id, token or names.
        this.verified = verified;
        this.hasUsedSSO = hasUsedSSO;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserLoginResponse(Parcel in) {
        // Reads four ints, then nine Strings, then four ints, the same sequence writeToParcel
        // uses. readString returns null where null was written.
        userID = in.readInt();
        roleID = in.readInt();
        domainID = in.readInt();
        groupID = in.readInt();
        email = in.readString();
        accessToken = in.readString();
        username = in.readString();
        password = in.readString();
        salt = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        fullName = in.readString();
        profilePictureUrl = in.readString();
        mobileOnboarded = in.readInt();
        active = in.readInt();
        verified = in.readInt();
        hasUsedSSO = in.readInt();
    }

    /**
     * Android needs a public static CREATOR to rebuild the object on the receiving side;
     * createFromParcel only hands the Parcel to the protected constructor.
     */
    public static final Creator<UserLoginResponse> CREATOR = new Creator<UserLoginResponse>() {
        @Override
        public UserLoginResponse createFromParcel(Parcel in) {
            return new UserLoginResponse(in);
        }

        @Override
        public UserLoginResponse[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; Android fills it when it
            // unparcels arrays.
            return new UserLoginResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors that need special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position. Otherwise every value after it lands in the wrong field, with no error.
        dest.writeInt(userID);
        dest.writeInt(roleID);
        dest.writeInt(domainID);
        dest.writeInt(groupID);
        dest.writeString(email);
        dest.writeString(accessToken);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(salt);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(fullName);
        dest.writeString(profilePictureUrl);
        // The last four ints follow the Strings. Swapping two of them, for example verified and
        // hasUsedSSO, would silently exchange their values on the far side, since both are ints.
        dest.writeInt(mobileOnboarded);
        dest.writeInt(active);
        dest.writeInt(verified);
        dest.writeInt(hasUsedSSO);
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public int getMobileOnboarded() {
        return mobileOnboarded;
    }

    public void setMobileOnboarded(int mobileOnboarded) {
        this.mobileOnboarded = mobileOnboarded;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getVerified() {
        return verified;
    }

    /**
     * verified and hasUsedSSO accept any int; nothing limits them to 0 or 1.
     */
    public void setVerified(int verified) {
        this.verified = verified;
    }

    public int getHasUsedSSO() {
        return hasUsedSSO;
    }

    public void setHasUsedSSO(int hasUsedSSO) {
        this.hasUsedSSO = hasUsedSSO;
    }
}
