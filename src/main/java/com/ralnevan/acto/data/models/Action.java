/*
 * A Gson-mapped model of a single action, with its ids, texts, dates, counts, per-content-type
 * indicator ints and nested quiz, feedback and content lists. SerializedName ties each annotated
 * field to its snake_case JSON key. The unannotated fields (active, the three *_name strings and
 * userActionPackDownloadId) map by their own field names under Gson's default naming. Because a
 * no-argument constructor exists, Gson runs the field initializers, so any key absent from the
 * JSON leaves its int at 0 and active at 1. The class implements Search_Helper only through
 * getIdentifyID. All other members are plain accessors with no validation.
 */
package com.ralnevan.acto.data.models;

import com.ralnevan.acto.util.view.search.Search_Helper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Action implements Search_Helper {

    public Quiz getActionQuiz() {
        return actionQuiz;
    }

    public void setActionQuiz(Quiz actionQuiz) {
        this.actionQuiz = actionQuiz;
    }

    /**
     * Package-private and unannotated in type, so code in this package can read or replace it
     * without going through the accessors. It stays null when the JSON has no actionQuiz object.
     */
    @SerializedName("actionQuiz")
    Quiz actionQuiz;
    @SerializedName("action_id")
    private int actionID;
    @SerializedName("action")
    private String action;
    @SerializedName("milestone_id")
    private int milestoneID;
    @SerializedName("action_pack_id")
    private int actionPackID;
    @SerializedName("action_name")
    private String actionName;
    @SerializedName("protip")
    private String protip;
    @SerializedName("description")
    private String description;
    /**
     * The count is stored separately from actionContents, and no setter here keeps the two in
     * step. Setting the list leaves this value unchanged, and the reverse is also true.
     */
    @SerializedName("action_content_count")
    private int actionContentCount = 0;
    /**
     * The indicator fields are ints copied as received. This class puts no limit on their values,
     * and callers decide how to read them.
     */
    @SerializedName("checklist_indicator")
    private int checklistIndicator = 0;
    @SerializedName("feedback_indicator")
    private int feedbackIndicator = 0;
    @SerializedName("image_indicator")
    private int imageIndicator = 0;
    @SerializedName("youtube_indicator")
    private int youtubeIndicator = 0;
    @SerializedName("attachment_indicator")
    private int attachmentIndicator = 0;
    @SerializedName("scorm_indicator")
    private int scormIndicator = 0;
    @SerializedName("url_indicator")
    private int urlIndicator = 0;
    /**
     * Unlike its sibling indicators it has no initializer, but as an int field it still starts at
     * 0 when the key is missing.
     */
    @SerializedName("digital_signature_indicator")
    private int digitalSignatureIndicator;
    @SerializedName("video_indicator")
    private int videoIndicator = 0;
    @SerializedName("audio_indicator")
    private int audioIndicator = 0;
    @SerializedName("recorded_video_indicator")
    private int recordedVideoIndicator = 0;
    @SerializedName("screen_recorded_video_indicator")
    private int screenRecordedVideoIndicator = 0;
    @SerializedName("last_action_in_milestone")
    private int lastActionInMilestone = 0;
    @SerializedName("quiz_indicator")
    private int quizIndicator = 0;
    /**
     * The dates are kept as the raw strings from the JSON. Nothing here parses them, so their
     * format depends on the server.
     */
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("estimated_completion_time")
    private int estimatedCompletion;
    @SerializedName("sequence_number")
    private int sequenceNumber;
    @SerializedName("action_tool_instructions")
    private String actionToolInstructions;
    /**
     * This count is independent of feedbackList. For example, JSON with feedbacks_count 3 and an
     * empty actionFeedbacks array keeps 3 here and 0 entries in the list.
     */
    @SerializedName("feedbacks_count")
    private int feedbacksCount = 0;
    @SerializedName("version_no")
    private int versionNo;
    @SerializedName("dropbox_link_indicator")
    private int dropboxLinkIndicator = 0;
    @SerializedName("google_drive_link_indicator")
    private int googleDriveLinkIndicator = 0;
    @SerializedName("box_link_indicator")
    private int boxLinkIndicator = 0;
    /**
     * With no SerializedName it maps from the key "active". If that key is missing it keeps 1
     * rather than 0.
     */
    private int active = 1;

    /**
     * These names have no annotation, so they bind only to JSON keys spelled exactly
     * category_name, milestone_name and action_pack_name. Otherwise they stay null until set.
     */
    private String category_name;

    private String milestone_name;

    private String action_pack_name;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getMilestone_name() {
        return milestone_name;
    }

    public void setMilestone_name(String milestone_name) {
        this.milestone_name = milestone_name;
    }

    public String getAction_pack_name() {
        return action_pack_name;
    }

    public void setAction_pack_name(String action_pack_name) {
        this.action_pack_name = action_pack_name;
    }

    /**
     * Search_Helper identifies items by this id, so two actions with the same actionID are treated
     * as the same item there. An action built without action_id reports 0.
     */
    @Override
    public int getIdentifyID() {
        return getActionID();
    }

    /**
     * Gson uses this constructor, which is why the default values given in the field declarations
     * apply to deserialized instances.
     */
    public Action() {

    }

    public Action(String name) {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getActionPackID() {
        return actionPackID;
    }

    public void setActionPackID(int action_pack_id) {
        this.actionPackID = action_pack_id;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String action_name) {
        this.actionName = action_name;
    }

    public String getProtip() {
        return protip;
    }

    public void setProtip(String protip) {
        this.protip = protip;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String create_date) {
        this.createDate = create_date;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String update_date) {
        this.updateDate = update_date;
    }

    public int getActionContentCount() {
        return actionContentCount;
    }

    public void setActionContentCount(int action_content_count) {
        this.actionContentCount = action_content_count;
    }

    public int getActionID() {
        return actionID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public int getEstimatedCompletion() {
        return estimatedCompletion;
    }

    public void setEstimatedCompletion(int estimatedCompletion) {
        this.estimatedCompletion = estimatedCompletion;
    }

    public int getMilestoneID() {
        return milestoneID;
    }

    public void setMilestoneID(int milestoneID) {
        this.milestoneID = milestoneID;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getChecklistIndicator() {
        return checklistIndicator;
    }

    public void setChecklistIndicator(int checklistIndicator) {
        this.checklistIndicator = checklistIndicator;
    }

    public int getFeedbackIndicator() {
        return feedbackIndicator;
    }

    public void setFeedbackIndicator(int feedbackIndicator) {
        this.feedbackIndicator = feedbackIndicator;
    }

    public int getImageIndicator() {
        return imageIndicator;
    }

    public void setImageIndicator(int imageIndicator) {
        this.imageIndicator = imageIndicator;
    }

    public int getYoutubeIndicator() {
        return youtubeIndicator;
    }

    public void setYoutubeIndicator(int youtubeIndicator) {
        this.youtubeIndicator = youtubeIndicator;
    }

    public int getAttachmentIndicator() {
        return attachmentIndicator;
    }

    public void setAttachmentIndicator(int attachmentIndicator) {
        this.attachmentIndicator = attachmentIndicator;
    }

    public int getScormIndicator() {
        return scormIndicator;
    }

    public void setScormIndicator(int scormIndicator) {
        this.scormIndicator = scormIndicator;
    }

    public int getUrlIndicator() {
        return urlIndicator;
    }

    public void setUrlIndicator(int urlIndicator) {
        this.urlIndicator = urlIndicator;
    }

    public int getVideoIndicator() {
        return videoIndicator;
    }

    public void setVideoIndicator(int videoIndicator) {
        this.videoIndicator = videoIndicator;
    }

    public int getRecordedVideoIndicator() {
        return recordedVideoIndicator;
    }

    public void setRecordedVideoIndicator(int recordedVideoIndicator) {
        this.recordedVideoIndicator = recordedVideoIndicator;
    }

    public int getScreenRecordedVideoIndicator() {
        return screenRecordedVideoIndicator;
    }

    public void setScreenRecordedVideoIndicator(int screenRecordedVideoIndicator) {
        this.screenRecordedVideoIndicator = screenRecordedVideoIndicator;
    }

    public int getLastActionInMilestone() {
        return lastActionInMilestone;
    }

    public void setLastActionInMilestone(int lastActionInMilestone) {
        this.lastActionInMilestone = lastActionInMilestone;
    }

    public int getQuizIndicator() {
        return quizIndicator;
    }

    public void setQuizIndicator(int quizIndicator) {
        this.quizIndicator = quizIndicator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Like actionQuiz, this field is package-private. It is null, not empty, when actionFeedbacks
     * is missing from the JSON.
     */
    @SerializedName("actionFeedbacks")
    List<Feedback> feedbackList;

    public String getActionToolInstructions() {
        return actionToolInstructions;
    }

    public void setActionToolInstructions(String actionToolInstructions) {
        this.actionToolInstructions = actionToolInstructions;
    }

    /**
     * Public and unannotated, so it binds to the key userActionPackDownloadId and can also be
     * written directly without its setter. It defaults to 0.
     */
    public int userActionPackDownloadId = 0 ;

    public int getUserActionPackDownloadId() {
        return userActionPackDownloadId;
    }

    public void setUserActionPackDownloadId(int userActionPackDownloadId) {
        this.userActionPackDownloadId = userActionPackDownloadId;
    }

    public int getDigitalSignatureIndicator() {
        return digitalSignatureIndicator;
    }

    public void setDigitalSignatureIndicator(int digitalSignatureIndicator) {
        this.digitalSignatureIndicator = digitalSignatureIndicator;
    }

    public int getDropboxLinkIndicator() {
        return dropboxLinkIndicator;
    }

    public void setDropboxLinkIndicator(int dropboxLinkIndicator) {
        this.dropboxLinkIndicator = dropboxLinkIndicator;
    }

    public int getGoogleDriveLinkIndicator() {
        return googleDriveLinkIndicator;
    }

    public void setGoogleDriveLinkIndicator(int googleDriveLinkIndicator) {
        this.googleDriveLinkIndicator = googleDriveLinkIndicator;
    }

    public int getBoxLinkIndicator() {
        return boxLinkIndicator;
    }

    public void setBoxLinkIndicator(int boxLinkIndicator) {
        this.boxLinkIndicator = boxLinkIndicator;
    }

    public int getFeedbacksCount() {
        return feedbacksCount;
    }

    public void setFeedbacksCount(int feedbacksCount) {
        this.feedbacksCount = feedbacksCount;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Null when actionContents is missing from the JSON.
     */
    @SerializedName("actionContents")
    private List<ActionContent> actionContents;

    /**
     * Returns the stored reference itself, so changes made through it change this action's list.
     */
    public List<ActionContent> getActionContents() {
        return actionContents;
    }

    public void setActionContents(List<ActionContent> actionContents) {
        this.actionContents = actionContents;
    }

    public List<Feedback> getFeedbackList() {
        return feedbackList;
    }

    /**
     * Stores the caller's list as is and does not update feedbacksCount.
     */
    public void setFeedbackList(List<Feedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public int getAudioIndicator() {
        return audioIndicator;
    }

    public void setAudioIndicator(int audioIndicator) {
        this.audioIndicator = audioIndicator;
    }

}
