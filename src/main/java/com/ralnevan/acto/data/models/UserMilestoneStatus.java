/*
 * Plain model for a user's progress on one milestone, filled either by Gson from snake_case JSON
 * or by UserMilestoneStatus_Helper from a database cursor. Every field is private with a matching
 * getter and setter and no logic.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class UserMilestoneStatus {

	@SerializedName("user_id")
	private int userID;

	private int id;

	@SerializedName("milestone_id")
	private int milestoneID;

	@SerializedName("status_type_id")
	private int statusTypeID;

	@SerializedName("user_action_pack_download_id")
	private int userActionPackDownloadID;

	@SerializedName("time_spent")
	private int timeSpent;

	private int visits;

	@SerializedName("create_date")
	private String createDate;

	@SerializedName("update_date")
	private String updateDate;

	/**
	 * Starts at 1, so a new object, or one built by Gson from JSON without an "active" key, counts
	 * as active; the cursor mapper overwrites it with the stored value.
	 */
	private int active = 1;

	@SerializedName("action_pack_id")
	private int actionPackID;

	/**
	 * user_id, action_pack_id and version_no are the three columns whose names
	 * UserMilestoneStatus_Helper exposes as constants.
	 */
	@SerializedName("version_no")
	private int versionNo;

	public void setMilestoneID(int milestoneID) {
		this.milestoneID = milestoneID;
	}

	public int getMilestoneID() {
		return milestoneID;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setStatusTypeID(int statusTypeID) {
		this.statusTypeID = statusTypeID;
	}

	public int getStatusTypeID() {
		return statusTypeID;
	}

	public void setUserActionPackDownloadID(int userActionPackDownloadID) {
		this.userActionPackDownloadID = userActionPackDownloadID;
	}

	public int getUserActionPackDownloadID() {
		return userActionPackDownloadID;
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

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getActionPackID() {
		return actionPackID;
	}

	public void setActionPackID(int actionPackID) {
		this.actionPackID = actionPackID;
	}

	public int getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(int versionNo) {
		this.versionNo = versionNo;
	}

	public int getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(int timeSpent) {
		this.timeSpent = timeSpent;
	}

	public int getVisits() {
		return visits;
	}

	public void setVisits(int visits) {
		this.visits = visits;
	}

}
