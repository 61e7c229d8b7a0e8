package com.ralnevan.acto.data.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One question asked in an agenda item's live Q&A; user is the asker as raw JSON (parsed into
 * EventFormPost.FormPostUser).
 */
public class EventLiveQA {

    @SerializedName("question")
    private String question;

    @SerializedName("user")
    private JsonElement user;

    @SerializedName("was_posted")
    private String wasPosted;

    public String getQuestion() {
        return question;
    }

    public JsonElement getUser() {
        return user;
    }

    public String getWasPosted() {
        return wasPosted;
    }
}
