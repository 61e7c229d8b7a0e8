/*
 * Pairs a domain id with a username for Gson; domainID appears in JSON under the key domain_id.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class UserVerify {

    @SerializedName("domain_id")
    int domainID;

    /**
     * This field has no annotation, so Gson uses the field name username as its JSON key.
     */
    String username;

    public UserVerify(int domainID, String username) {
        this.domainID = domainID;
        this.username = username;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
