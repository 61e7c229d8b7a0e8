package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the external-link endpoint (HTTP 500); message becomes the shown error.
 */
public class ExternalLinkError {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
