package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user role; the external sign-up link's role is compared by name with "external user".
 */
public class Role {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
