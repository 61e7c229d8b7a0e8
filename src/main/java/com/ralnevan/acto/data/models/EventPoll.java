package com.ralnevan.acto.data.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * An event poll as GET polls/{id} returns it. The options and the attached action-content template
 * stay raw JSON (EventPollFragment parses each option into an EventPollOption and the template into
 * EventActionContentTemplate.EventAttachments). EventPoll_Helper stores both as text in the
 * pollOptions and actionContentTemplate columns and restores them through the setStr setters.
 */
public class EventPoll {

    @SerializedName("id")
    private int id;

    @SerializedName("domain_id")
    private int domainID;

    @SerializedName("action_content_template_id")
    private int actionContentTempID;

    @SerializedName("question")
    private String question;

    /**
     * Starts empty, so a poll without the key has no options rather than null.
     */
    @SerializedName("pollOptions")
    private JsonArray pollOptions = new JsonArray();

    /**
     * Null when the poll has no attachment (EventPollFragment then hides the thumbnail), so
     * EventPoll_Helper.insertEventPollInDB may only be given polls that have one.
     */
    @SerializedName("actionContentTemplate")
    private JsonObject actionContentTemplate;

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

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getActionContentTempID() {
        return actionContentTempID;
    }

    public void setActionContentTempID(int actionContentTempID) {
        this.actionContentTempID = actionContentTempID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public JsonArray getPollOptions() {
        return pollOptions;
    }

    /**
     * Restores the options from the stored text; a null or blank column leaves them empty.
     */
    public void setStrPollOptions(String pollOptions) {
        this.pollOptions = pollOptions == null || pollOptions.isEmpty()
                ? new JsonArray() : JsonParser.parseString(pollOptions).getAsJsonArray();
    }

    public JsonObject getActionConentTemplate() {
        return actionContentTemplate;
    }

    /**
     * Restores the template from the stored text; anything but a JSON object leaves it null.
     */
    public void setStrPollTemplates(String actionContentTemplate) {
        JsonElement template = actionContentTemplate == null ? null : JsonParser.parseString(actionContentTemplate);
        this.actionContentTemplate = template != null && template.isJsonObject() ? template.getAsJsonObject() : null;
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
     * One answer choice of a poll; static, since Gson builds it alone from one array element.
     */
    public static class EventPollOption {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String pollName;

        public int getId() {
            return id;
        }

        public String getPollName() {
            return pollName;
        }
    }
}
