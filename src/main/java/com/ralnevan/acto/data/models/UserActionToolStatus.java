package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a tool status record. Each SerializedName is the JSON key, and it equals the
 * column name read by UserActionToolStatus_Helper. Keys absent from the JSON leave int fields at 0
 * and strings at null.
 */
public class UserActionToolStatus 
{
	
	@SerializedName("id")
	private int id;
	@SerializedName("user_id")
	private int userId;
	@SerializedName("action_pack_id")
	private int actionPackId;
	@SerializedName("version_no")
	private int versionNo;
	@SerializedName("domain_id")
	private int domainId;
	@SerializedName("user_action_pack_download_id")
	private int userActionPackDownloadId;
	@SerializedName("action_id")
	private int actionId;
	/**
	 * Kept as raw text, and this class does not parse it.
	 */
	@SerializedName("action_tool_response")
	private String actionToolResponse;
	/**
	 * Held as an int rather than a boolean so it matches the integer column read from the cursor.
	 */
	@SerializedName("active")
	private int active;
	@SerializedName("time_spent")
	private int timeSpent;
	/**
	 * Dates stay as the strings received, with no parsing or format check in this class.
	 */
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
	* The userId
	*/
	public int getUserId() {
	return userId;
	}
	
	/**
	* 
	* @param userId
	* The user_id
	*/
	public void setUserId(int userId) {
	this.userId = userId;
	}
	
	/**
	* 
	* @return
	* The actionPackId
	*/
	public int getActionPackId() {
	return actionPackId;
	}
	
	/**
	* 
	* @param actionPackId
	* The action_pack_id
	*/
	public void setActionPackId(int actionPackId) {
	this.actionPackId = actionPackId;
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
	* The domainId
	*/
	public int getDomainId() {
	return domainId;
	}
	
	/**
	* 
	* @param domainId
	* The domain_id
	*/
	public void setDomainId(int domainId) {
	this.domainId = domainId;
	}
	
	/**
	* 
	* @return
	* The userActionPackDownloadId
	*/
	public int getUserActionPackDownloadId() {
	return userActionPackDownloadId;
	}
	
	/**
	* 
	* @param userActionPackDownloadId
	* The user_action_pack_download_id
	*/
	public void setUserActionPackDownloadId(int userActionPackDownloadId) {
	this.userActionPackDownloadId = userActionPackDownloadId;
	}
	
	/**
	* 
	* @return
	* The actionId
	*/
	public int getActionId() {
	return actionId;
	}
	
	/**
	* 
	* @param actionId
	* The action_id
	*/
	public void setActionId(int actionId) {
	this.actionId = actionId;
	}
	
	/**
	* 
	* @return
	* The actionToolResponse
	*/
	public String getActionToolResponse() {
	return actionToolResponse;
	}
	
	/**
	* 
	* @param actionToolResponse
	* The action_tool_response
	*/
	public void setActionToolResponse(String actionToolResponse) {
	this.actionToolResponse = actionToolResponse;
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
