package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a checklist status. Its keys match the column names read by
 * UserChecklistStatus_Helper. Missing JSON keys leave int fields at 0 and strings at null.
 */
public class UserChecklistStatus {

	@SerializedName("id")
	private int id;
	@SerializedName("user_id")
	private int userID;
	@SerializedName("action_pack_id")
	private int actionPackID;
	@SerializedName("version_no")
	private int versionNo;
	/**
	 * The field and its accessors are named userActionStatusPackDownloadID. The JSON key and
	 * column are user_action_pack_download_id, the same key the other models use for their
	 * download id.
	 */
	@SerializedName("user_action_pack_download_id")
	private int userActionStatusPackDownloadID;
	@SerializedName("action_content_id")
	private int actionContentID;
	/**
	 * Kept as the raw string, which is not parsed in this class.
	 */
	@SerializedName("list_status")
	private String listStatus;
	@SerializedName("time_spent")
	private int timeSpent;
	/**
	 * Held as an int rather than a boolean to match the integer column read from the cursor.
	 */
	@SerializedName("active")
	private int active;
	@SerializedName("create_date")
	private String createDate;
	@SerializedName("update_date")
	private String updateDate;

	/**
	 * 
	 * @return
	 * The id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 * The id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 * The userID
	 */
	public int getUserID() {
		return userID;
	}

	/**
	 * 
	 * @param userID
	 * The user_id
	 */
	public void setUserID(int userID) {
		this.userID = userID;
	}

	/**
	 * 
	 * @return
	 * The actionPackID
	 */
	public int getActionPackID() {
		return actionPackID;
	}

	/**
	 * 
	 * @param actionPackID
	 * The action_pack_id
	 */
	public void setActionPackID(int actionPackID) {
		this.actionPackID = actionPackID;
	}

	/**
	 * 
	 * @return
	 * The versionNo
	 */
	public int getVersionNo() {
		return versionNo;
	}

	/**
	 * 
	 * @param versionNo
	 * The version_no
	 */
	public void setVersionNo(int versionNo) {
		this.versionNo = versionNo;
	}

	/**
	 * 
	 * @return
	 * The userActionStatusPackDownloadID
	 */
	public int getUserActionStatusPackDownloadID() {
		return userActionStatusPackDownloadID;
	}

	/**
	 * 
	 * @param userActionStatusPackDownloadID
	 * The user_action_pack_download_id
	 */
	public void setUserActionStatusPackDownloadID(int userActionStatusPackDownloadID) {
		this.userActionStatusPackDownloadID = userActionStatusPackDownloadID;
	}

	/**
	 * 
	 * @return
	 * The actionContentID
	 */
	public int getActionContentID() {
		return actionContentID;
	}

	/**
	 * 
	 * @param actionContentID
	 * The action_content_id
	 */
	public void setActionContentID(int actionContentID) {
		this.actionContentID = actionContentID;
	}

	/**
	 * 
	 * @return
	 * The listStatus
	 */
	public String getListStatus() {
		return listStatus;
	}

	/**
	 * 
	 * @param listStatus
	 * The list_status
	 */
	public void setListStatus(String listStatus) {
		this.listStatus = listStatus;
	}

	/**
	 * 
	 * @return
	 * The timeSpent
	 */
	public int getTimeSpent() {
		return timeSpent;
	}

	/**
	 * 
	 * @param timeSpent
	 * The time_spent
	 */
	public void setTimeSpent(int timeSpent) {
		this.timeSpent = timeSpent;
	}

	/**
	 * 
	 * @return
	 * The active
	 */
	public int getActive() {
		return active;
	}

	/**
	 * 
	 * @param active
	 * The active
	 */
	public void setActive(int active) {
		this.active = active;
	}

	/**
	 * 
	 * @return
	 * The createDate
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * 
	 * @param createDate
	 * The create_date
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * 
	 * @return
	 * The updateDate
	 */
	public String getUpdateDate() {
		return updateDate;
	}

	/**
	 * 
	 * @param updateDate
	 * The update_date
	 */
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
