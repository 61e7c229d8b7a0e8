package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One action pack linked to an event ("eventActionPacks").
 */
public class EventActionPacks {

    @SerializedName("action_pack_id")
    private int actionPackID;

    public int getActionPackID() {
        return actionPackID;
    }
}
