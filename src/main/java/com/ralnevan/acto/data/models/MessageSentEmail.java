package com.ralnevan.acto.data.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * One e-mail the user sent to share contents, as the sent-emails endpoint returns it. The shared
 * contents and templates stay raw JSON arrays (elements shaped like MessageContents and
 * MessageActionContentTemplate); MessageSentEmail_Helper stores them as text in the SentEmails
 * table and restores them through setContent and setTemplate.
 */
public class MessageSentEmail {

    @SerializedName("id")
    private int id;

    @SerializedName("user_action_pack_download_id")
    private int userActionPackDownloadID;

    @SerializedName("content_id")
    private int contentID;

    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;

    @SerializedName("contact_id")
    private int contactID;

    @SerializedName("to_email")
    private String toEmail;

    @SerializedName("subject")
    private String subject;

    @SerializedName("message")
    private String message;

    /**
     * Start empty, so an e-mail without the keys still stores "[]".
     */
    @SerializedName("sharedContents")
    private JsonArray sharedContents = new JsonArray();

    @SerializedName("sharedTemplates")
    private JsonArray sharedTemplates = new JsonArray();

    /**
     * Seconds, kept as text: the cursor side reads the column with getString.
     */
    @SerializedName("time_spent")
    private String spentTime;

    @SerializedName("visits")
    private int visits;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserActionPackDownloadID() {
        return userActionPackDownloadID;
    }

    public void setUserActionPackDownloadID(int userActionPackDownloadID) {
        this.userActionPackDownloadID = userActionPackDownloadID;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public void setActionContentTemplateID(int actionContentTemplateID) {
        this.actionContentTemplateID = actionContentTemplateID;
    }

    public int getContactID() {
        return contactID;
    }

    public void setContactID(int contactID) {
        this.contactID = contactID;
    }

    public String getToEmail() {
        return toEmail;
    }

    public void setToEmail(String toEmail) {
        this.toEmail = toEmail;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonArray getSharedContents() {
        return sharedContents;
    }

    public void setContent(String sharedContents) {
        this.sharedContents = toJsonArray(sharedContents);
    }

    public JsonArray getSharedTemplates() {
        return sharedTemplates;
    }

    public void setTemplate(String sharedTemplates) {
        this.sharedTemplates = toJsonArray(sharedTemplates);
    }

    public String getSpentTime() {
        return spentTime;
    }

    public void setSpentTime(String spentTime) {
        this.spentTime = spentTime;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Stored text back to an array; anything but a JSON array gives an empty one.
     */
    private static JsonArray toJsonArray(String text) {
        JsonElement element = text == null ? null : JsonParser.parseString(text);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }
}
