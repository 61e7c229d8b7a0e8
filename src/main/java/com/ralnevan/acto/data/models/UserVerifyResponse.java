package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the e-mail verify step: verified is nonzero when the address already has an account.
 */
public class UserVerifyResponse {

    @SerializedName("verified")
    private int verified;

    public int getVerified() {
        return verified;
    }
}
