package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Salesforce sign-in: the Salesforce account's names, e-mail and user id.
 */
public class UserSalesForceLogin {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("salesforce_user_id")
    private String userId;

    public UserSalesForceLogin(String firstName, String lastName, String email, String userId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.userId = userId;
    }
}
