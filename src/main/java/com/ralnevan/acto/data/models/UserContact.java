/*
 * Holds one contact's names, e-mail, phone and two dates, with no checks. Gson fills or writes
 * each field under its annotated key. The empty constructor gives Gson a plain constructor to
 * call, while the six-argument one builds a contact in code.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's e-mail contacts for sharing. Gson reads the list from the user-contacts
 * endpoint, and UserContact_Helper maps it to and from the UserContact table.
 */
public class UserContact {

    /**
     * user_id has a setter but no getter, and neither constructor sets it, so it stays 0 until
     * setUser_id runs or Gson reads the key.
     */
    @SerializedName("user_id")
    private int user_id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * email and phone are stored exactly as given, with no format check and no trimming.
     */
    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    public UserContact() {
    }

    /**
     * Leaves user_id at 0, so a caller that needs it must call setUser_id afterwards.
     */
    public UserContact(String firstName, String lastName, String email, String phone, String createDate, String updateDate) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
