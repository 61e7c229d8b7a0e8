/*
 * Holds one milestone of an action pack, filled by Gson from JSON through the annotated snake_case
 * keys. It implements Search_Helper by returning milestoneID from getIdentifyID. The getters and
 * setters each read or write one field. Two name fields sit side by side: milestoneName takes the
 * milestone_name key, while mileStoneName has no annotation. Like actionpackName and
 * category_name, mileStoneName is set through its setter or matched by Gson under its own field
 * name.
 */
package com.ralnevan.acto.data.models;

import com.ralnevan.acto.util.view.search.Search_Helper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Helper class that stores Milestone data (for ActionPack item data)
 */

public class Milestone implements Search_Helper{
    /**
     * Gson uses this no-argument constructor when it is present, so the field initializers below
     * (actionsCount = 0, userActionPackID = 0) also apply to parsed objects.
     */
    public Milestone(){

    }
    public Milestone(String item){
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Returns mileStoneName, not the milestone_name value held in milestoneName; getMilestoneName
     * returns the parsed name.
     */
    public String getMileStoneName() {
        return mileStoneName;
    }

    public void setMileStoneName(String mileStoneName) {
        this.mileStoneName = mileStoneName;
    }


    private String description;
    private String mileStoneName;
    private String actionpackName;
    private String category_name;

    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("action_pack_id")
    private int actionPackID;
    /**
     * Starts at 0 and stays 0 when the actions_count key is missing. It is a separate value from
     * actions.size(), and nothing here keeps the two in step.
     */
    @SerializedName("actions_count")
    private int actionsCount = 0;
    @SerializedName("milestone_id")
    private int milestoneID;
    @SerializedName("sequence_number")
    private int sequenceNumber;
    @SerializedName("version_no")
    private int versionNo;
    @SerializedName("active")
    private int active;
    @SerializedName("last_milestone_in_action_pack")
    private int lastMilestoneInActionPack;

    @SerializedName("milestone_name")
    private String milestoneName;

    /**
     * actions is null until Gson or setActions sets it. getActions returns the stored list
     * reference, so changes made to it show in this Milestone.
     */
    @SerializedName("actions")
    private List<Action> actions;

    /**
     * Public, unannotated and initialized to 0, so code can read it directly as well as through
     * getUserActionPackID.
     */
    public int userActionPackID = 0;

    public String getActionpackName() {
        return actionpackName;
    }

    public void setActionpackName(String actionpackName) {
        this.actionpackName = actionpackName;
    }

    public void setActionPackID(int actionPackID) {
        this.actionPackID = actionPackID;
    }
    public int getActionPackID() {
        return actionPackID;
    }


    public void setActionsCount(int actionsCount) {
        this.actionsCount = actionsCount;
    }
    public int getActionsCount() {
        return actionsCount;
    }

    public void setLastMilestoneInActionPack(int lastMilestoneInActionPack) {
        this.lastMilestoneInActionPack = lastMilestoneInActionPack;
    }
    public int getLastMilestoneInActionPack() {
        return lastMilestoneInActionPack;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    public void setMilestoneID(int milestoneID) {
        this.milestoneID = milestoneID;
    }
    public int getMilestoneID() {
        return milestoneID;
    }

    public void setMilestoneName(String milestoneName) {
        this.milestoneName = milestoneName;
    }
    public String getMilestoneName() {
        return milestoneName;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    public int getSequenceNumber() {
        return sequenceNumber;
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

    public List<Action> getActions(){
        return actions;
    }

    public void setActions(List<Action> actions){
        this.actions = actions;
    }

    public int getUserActionPackID() {
        return userActionPackID;
    }

    public void setUserActionPackID(int userActionPackID) {
        this.userActionPackID = userActionPackID;
    }

    /**
     * Prints the annotated milestoneName and the actions list through the list's own toString. It
     * leaves out mileStoneName, actionpackName and category_name.
     */
    @Override
    public String toString() {
        return "Milestone{" +
                "description='" + description + '\'' +
                ", milestoneName='" + milestoneName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", actionPackID=" + actionPackID +
                ", actionsCount=" + actionsCount +
                ", milestoneID=" + milestoneID +
                ", sequenceNumber=" + sequenceNumber +
                ", versionNo=" + versionNo +
                ", active=" + active +
                ", lastMilestoneInActionPack=" + lastMilestoneInActionPack +
                ", actions=" + actions +
                ", userActionPackID=" + userActionPackID +
                '}';
    }

    /**
     * Answers the Search_Helper contract with milestoneID, so two milestones with the same
     * milestone_id return the same identifier.
     */
    @Override
    public int getIdentifyID() {
        return getMilestoneID();
    }
}
