/*
 * Holds one action pack as a plain data object that Gson fills from JSON, using each
 * @SerializedName key, and that ActionPack_Helper copies to and from SQLite rows one column at a
 * time. The JSON keys and the column names differ in places: subCategoryId is read from
 * "sub_category_id" but stored in the "category_id" column, and nextActionPackName is read from
 * "nextActionPackName" but stored in "next_action_pack_name". Fields without an annotation are
 * matched by their exact Java name. Search_Helper consumers reach the pack through getIdentifyID,
 * which returns the same id that toString prints.
 */
package com.ralnevan.acto.data.models;

import com.ralnevan.acto.util.view.search.Search_Helper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionPack implements Search_Helper {

    /**
     * Primary key of the pack. ActionPack_Helper's lookups filter on it, getIdentifyID returns it
     * and toString prints it.
     */
    @SerializedName("action_pack_id")
    private int actionPackID;
    /**
     * Starts at 0. Gson calls the implicit no-argument constructor, so this initial value stays
     * when the JSON has no "actions_count" key. The same holds for every initialized field below.
     */
    @SerializedName("actions_count")
    private int actionsCount = 0;
    /**
     * Starts at 1 so a pack whose JSON omits "active" still passes the "ActionPack.active = 1"
     * condition in every specific tab filter of ActionPack_Helper.getTabFilter.
     */
    @SerializedName("active")
    private int active = 1;
    @SerializedName("action_pack_name")
    private String actionPackName;
    @SerializedName("completed_message")
    private String completedMessage;
    @SerializedName("create_date")
    private String createDate;
    /**
     * Written to the "archived" column as a 0/1 flag. The archived tab selects rows where it is 1,
     * and the other specific tabs select rows where it is 0.
     */
    @SerializedName("archived")
    private int archived;
    /**
     * Read from the JSON key "category_name" and stored in the column of that name. It is also
     * copied onto each milestone before the milestone is saved. This is separate from
     * subCategoryId, which holds a numeric id.
     */
    @SerializedName("category_name")
    private String category;
    /**
     * The JSON key and the column are both "enable", not "enabled".
     */
    @SerializedName("enable")
    private int enabled;
    @SerializedName("estimated_completion_time")
    private String estimatedCompletionTime;
    @SerializedName("milestones_count")
    private int milestonesCount = 0;
    @SerializedName("tags")
    private String tags;
    @SerializedName("theme_id")
    private int themeID;
    @SerializedName("theme_color")
    private String themeColor;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("user_alias")
    private String userAlias;
    @SerializedName("user_id")
    private int userID;
    @SerializedName("version_no")
    private int versionNo;
    /**
     * ActionPack_Helper.insertActionPackInDB loops over this list without a null check, so it must
     * be non-null before a save. When a pack is read back, it is replaced with
     * Milestone_Helper.getAllMilestones for this pack id.
     */
    @SerializedName("milestones")
    private List<Milestone> milestoneList;
    /**
     * Unlike the other keys, this JSON key is camelCase. ActionPack_Helper stores the value in the
     * "next_action_pack_name" column.
     */
    @SerializedName("nextActionPackName")
    private String nextActionPackName;
    /**
     * Starts at -1 and keeps that value when the JSON lacks the key. The helper writes whatever
     * value is here to the next_action_pack_id and next_version_no columns unchanged.
     */
    @SerializedName("next_action_pack_id")
    private int nextActionPackID = -1;
    @SerializedName("next_version_no")
    private int nextVersionNo = -1;
    /**
     * These fields have no annotation, so Gson matches JSON keys spelled exactly like the field,
     * such as "days_overdue". Of this group, ActionPack_Helper writes only description to the
     * ActionPack table.
     */
    private int id;
    private String description;
    private int current_action_id;
    private int completed;
    private int days_overdue;
    private int actions_completed;
    private String due_date;
    private String completion_date;
    /**
     * A boolean completion flag kept apart from the int field completed. The two setCompleted
     * overloads write different fields, so a call with true changes nothing that getCompleted
     * returns.
     */
    @SerializedName("is_completed")
    private boolean isCompleted;
    @SerializedName("my_action_packs_image_url")
    private String myActionPacksImageUrl;
    @SerializedName("glossary_name")
    private String glossaryName;
    @SerializedName("glossary_url")
    private String glossaryUrl;
    @SerializedName("glossary_type_id")
    private int glossaryTypeId;
    @SerializedName("certifications_indicator")
    private int certificationsIndicator = 0;
    /**
     * Has no annotation, so its JSON key would be "userDownloadID". Both insert methods of
     * ActionPack_Helper overwrite it with the download id passed to them before they build the
     * row.
     */
    private int userDownloadID;
    /**
     * Read from "sub_category_id" but stored in, and read back from, the "category_id" column by
     * ActionPack_Helper.
     */
    @SerializedName("sub_category_id")
    private int subCategoryId;

    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Writes only the boolean isCompleted field. The int overload below writes completed instead.
     */
    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getCompletion_date() {
        return completion_date;
    }

    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCurrent_action_id() {
        return current_action_id;
    }

    public void setCurrent_action_id(int current_action_id) {
        this.current_action_id = current_action_id;
    }

    public int getCompleted() {
        return completed;
    }

    /**
     * Writes only the int field completed. This is the value the in-progress, new and overdue tab
     * filters compare with 1, through the UserActionPackDownload table.
     */
    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getDays_overdue() {
        return days_overdue;
    }

    public void setDays_overdue(int days_overdue) {
        this.days_overdue = days_overdue;
    }

    public int getActions_completed() {
        return actions_completed;
    }

    public void setActions_completed(int actions_completed) {
        this.actions_completed = actions_completed;
    }

    /**
     * Prints only the numeric id. For example, a pack with actionPackID 42 renders as "42",
     * whatever its name.
     */
    @Override
    public String toString() {
        return actionPackID + "";
    }

    public void setActionPackID(int actionPackID) {
        this.actionPackID = actionPackID;
    }

    public int getActionPackID() {
        return actionPackID;
    }

    public void setActionPackName(String actionPackName) {
        this.actionPackName = actionPackName;
    }

    public String getActionPackName() {
        return actionPackName;
    }

    public void setActionsCount(int actionsCount) {
        this.actionsCount = actionsCount;
    }

    public int getActionsCount() {
        return actionsCount;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setCompletedMessage(String completedMessage) {
        this.completedMessage = completedMessage;
    }

    public String getCompletedMessage() {
        return completedMessage;
    }

    public void setEstimatedCompletionTime(String estimatedCompletionTime) {
        this.estimatedCompletionTime = estimatedCompletionTime;
    }

    public String getEstimatedCompletionTime() {
        return estimatedCompletionTime;
    }

    public void setMilestonesCount(int milestonesCount) {
        this.milestonesCount = milestonesCount;
    }

    public int getMilestonesCount() {
        return milestonesCount;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setThemeID(int themeID) {
        this.themeID = themeID;
    }

    public int getThemeID() {
        return themeID;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public String getNextActionPackName() {
        return nextActionPackName;
    }

    public void setNextActionPackName(String nextActionPackName) {
        this.nextActionPackName = nextActionPackName;
    }

    public List<Milestone> getMilestoneList() {
        return milestoneList;
    }

    public void setMilestoneList(List<Milestone> milestoneList) {
        this.milestoneList = milestoneList;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getArchived() {
        return archived;
    }

    public void setArchived(int archived) {
        this.archived = archived;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNextActionPackID() {
        return nextActionPackID;
    }

    public void setNextActionPackID(int nextActionPackID) {
        this.nextActionPackID = nextActionPackID;
    }

    public int getNextVersionNo() {
        return nextVersionNo;
    }

    public void setNextVersionNo(int nextVersionNo) {
        this.nextVersionNo = nextVersionNo;
    }

    public String getMyActionPacksImageUrl() {
        return myActionPacksImageUrl;
    }

    public void setMyActionPacksImageUrl(String myActionPacksImageUrl) {
        this.myActionPacksImageUrl = myActionPacksImageUrl;
    }

    public int getCertificationsIndicator() {
        return certificationsIndicator;
    }

    public void setCertificationsIndicator(int certificationsIndicator) {
        this.certificationsIndicator = certificationsIndicator;
    }

    public int getUserDownloadID() {
        return userDownloadID;
    }

    public void setUserDownloadID(int userDownloadID) {
        this.userDownloadID = userDownloadID;
    }

    public String getGlossaryName() {
        return glossaryName;
    }

    public void setGlossaryName(String glossaryName) {
        this.glossaryName = glossaryName;
    }

    public String getGlossaryUrl() {
        return glossaryUrl;
    }

    public void setGlossaryUrl(String glossaryUrl) {
        this.glossaryUrl = glossaryUrl;
    }

    public int getGlossaryTypeId() {
        return glossaryTypeId;
    }

    public void setGlossaryTypeId(int glossaryTypeId) {
        this.glossaryTypeId = glossaryTypeId;
    }

    /**
     * Satisfies Search_Helper by returning the same id as getActionPackID, so search code
     * identifies a pack by its action pack id.
     */
    @Override
    public int getIdentifyID() {
        return getActionPackID();
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

}
