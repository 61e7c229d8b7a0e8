package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the smart download link request; message carries the link or the server's text.
 */
public class SmartDownloadLink {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
