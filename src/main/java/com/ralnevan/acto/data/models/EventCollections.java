package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One resource collection linked to an event ("eventCollections").
 */
public class EventCollections {

    @SerializedName("collection_id")
    private int collectionID;

    public int getCollectionID() {
        return collectionID;
    }
}
