/*
 * Holds one user's account, profile, onboarding and notification settings as Gson maps them to and
 * from JSON, with plain getters and setters over the fields. Fields with @SerializedName use the
 * snake_case key given; the rest (password, salt, email, alias, profession, about, active,
 * username) use their own field names as keys. Values such as active, verified and the onboarding
 * and opt-in fields are kept as raw ints, with no conversion to boolean here. The class checks and
 * derives nothing, and toString is its only logic.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class User {

    //region Fields

    @SerializedName("user_id")
    int userID;
    /**
     * Ids default to 0 when their key is missing from the JSON, since they are primitive ints.
     */
    @SerializedName("domain_id")
    int domainID;
    @SerializedName("user_type_id")
    int userTypeID;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("full_name")
    String fullName;
    String password;
    String salt;
    String email;
    String alias;
    String profession;
    String about;
    int active;
    @SerializedName("group_id")
    int groupID;
    /**
     * Public as well as accessor-backed, so other code may read or write verified directly,
     * bypassing getVerified and setVerified.
     */
    @SerializedName("verified")
    public int verified;
    @SerializedName("profile_picture_url")
    String profilePictureUrl;
    @SerializedName("role_id")
    int role_id;
    @SerializedName("access_token")
    String accessToken;
    @SerializedName("update_date")
    String updateDate;
    @SerializedName("create_date")
    String createDate;
    String username;
    @SerializedName("has_used_sso")
    public int hasUsedSSO;
    /**
     * The field name differs from its JSON key: Gson fills signOnboarded from "onboarded".
     */
    @SerializedName("onboarded")
    int signOnboarded;
    @SerializedName("left_nav_onboarded")
    int leftNavOnboarded;
    @SerializedName("action_pack_onboarded")
    int actionPackOnboarded;
    @SerializedName("my_resources_onboarded")
    int myResourcesOnboarded;
    @SerializedName("mobile_onboarded")
    int mobileOnboarded;
    @SerializedName("vilt_onboarded")
    int viltOnBoarded;
    @SerializedName("email_notifications_opt_in")
    public int email_notifications_opt_in;

    @SerializedName("push_notifications_opt_in")
    public int push_notifications_opt_in;

    /**
     * Private, unlike its neighbours, yet Gson still fills it by reflection; other code must go
     * through getLanguageID and setLanguageID.
     */
    @SerializedName("language_id")
    private int languageID;
    @SerializedName("verify-password")
    String verify_password;
    /**
     * Gson fills message and player_video_url from the same payload as the user fields; nothing in
     * this class reads or sets them beyond their accessors.
     */
    @SerializedName("message")
    String message;
    @SerializedName("player_video_url")
    String player_video_url;

    //endregion

    //region Getters and Setters
    public int getPush_notifications_opt_in() { return push_notifications_opt_in;}

    public void setPush_notifications_opt_in(int push_notifications_opt_in) {
        this.push_notifications_opt_in = push_notifications_opt_in;
    }

    public int getEmail_notifications_opt_in() {
        return email_notifications_opt_in;
    }

    public void setEmail_notifications_opt_in(int email_notifications_opt_in) {
        this.email_notifications_opt_in = email_notifications_opt_in;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) { this.verified = verified; }

    public int getHasUsedSSO() {
        return hasUsedSSO;
    }

    public void setHasUsedSSO(int hasUsedSSO) {
        this.hasUsedSSO = hasUsedSSO;
    }

    public int getSignOnboarded() {
        return signOnboarded;
    }

    public void setSignOnboarded(int signOnboarded) {
        this.signOnboarded = signOnboarded;
    }

    public int getLeftNavOnboarded() {
        return leftNavOnboarded;
    }

    public void setLeftNavOnboarded(int leftNavOnboarded) {
        this.leftNavOnboarded = leftNavOnboarded;
    }

    public int getActionPackOnboarded() {
        return actionPackOnboarded;
    }

    public void setActionPackOnboarded(int actionPackOnboarded){ this.actionPackOnboarded = actionPackOnboarded; }

    public int getMyResourcesOnboarded() {
        return myResourcesOnboarded;
    }

    public void setMyResourcesOnboarded(int myResourcesOnboarded){ this.myResourcesOnboarded = myResourcesOnboarded; }

    public int getLanguageID() { return languageID; }

    public void setLanguageID(int languageID) { this.languageID = languageID; }

    public String getVerify_password() { return verify_password; }

    public void setVerify_password(String verify_password) { this.verify_password = verify_password; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getPlayer_video_url() { return player_video_url; }

    public void setPlayer_video_url(String player_video_url) { this.player_video_url = player_video_url; }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    /**
     * The email_signature field these accessors use is declared just below them; field order in
     * the class has no effect on Gson's mapping.
     */
    public String getEmail_signature() { return email_signature; }

    public void setEmail_signature(String email_signature) { this.email_signature = email_signature; }

    @SerializedName("email_signature")
    String email_signature;

    /**
     * Dates stay as the raw strings from JSON; no parsing or format check happens here.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getActive() {
        return active;
    }

    public String getAbout() {
        return about;
    }

    public String getProfession() {
        return profession;
    }

    public String getAlias() {
        return alias;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getUserTypeID() {
        return userTypeID;
    }

    public int getDomainID() {
        return domainID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public void setUserTypeID(int userTypeID) {
        this.userTypeID = userTypeID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Stores the given password string as is; this class applies no hashing or salting itself.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    /**
     * accessToken is written out with the rest of the user whenever this object is serialized back
     * to JSON and the token is non-null.
     */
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

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getMobileOnboarded() {
        return mobileOnboarded;
    }

    public void setMobileOnboarded(int mobileOnboarded) {
        this.mobileOnboarded = mobileOnboarded;
    }

    public int getViltOnBoarded() {
        return viltOnBoarded;
    }

    public void setViltOnBoarded(int viltOnBoarded) {
        this.viltOnBoarded = viltOnBoarded;
    }

    //endregion

    @Override
    public String toString() {
        // Returns fullName as is, so it is null when the JSON lacked "full_name" and setFullName
        // was never called; it is not built from firstName and lastName.
        return fullName;
    }
}
