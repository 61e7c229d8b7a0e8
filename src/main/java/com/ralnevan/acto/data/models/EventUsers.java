/*
 * Holds one user's participation record for an event as Gson reads it from JSON: ids, an opt-in
 * flag stored as an int, opt-in details, notes and attachments. Attachments arrive as a raw
 * JsonArray. userAttachmentString is a separate field with no JSON name that callers set
 * themselves, and nothing here keeps the two in step.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class EventUsers {

    @SerializedName("id")
    private int id;

    @SerializedName("domain_id")
    private int domainID;

    @SerializedName("event_id")
    private int eventID;

    @SerializedName("user_id")
    private int userID;

    /**
     * opt_in arrives as an int rather than a boolean, and its meaning is left to callers.
     */
    @SerializedName("opt_in")
    private int optIN;

    @SerializedName("opt_in_details")
    private String optInDetails;

    /**
     * notes is package-private, unlike the other fields.
     */
    @SerializedName("notes")
    String notes;

    @SerializedName("attachments")
    private JsonArray userAttachments;

    /**
     * Gson would match this field by its own name if such a key appeared in the JSON; otherwise it
     * stays null until setUserAttachmentString is called.
     */
    private String userAttachmentString;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getOptIN() {
        return optIN;
    }

    public void setOptIN(int optIN) {
        this.optIN = optIN;
    }

    public String getOptInDetails() {
        return optInDetails;
    }

    public void setOptInDetails(String optInDetails) {
        this.optInDetails = optInDetails;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public JsonArray getUserAttachments() {
        return userAttachments;
    }

    public void setUserAttachments(JsonArray userAttachments) {
        this.userAttachments = userAttachments;
    }

    public String getUserAttachmentString() {
        return userAttachmentString;
    }

    public void setUserAttachmentString(String userAttachmentString) {
        this.userAttachmentString = userAttachmentString;
    }
}
