package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The device record the push-token endpoints create or patch; its id is kept in the preferences
 * as "device_id".
 */
public class UserDevice {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
