package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Certification record. The Gson keys follow the column names used by
 * UserCertificationStatus_Helper.
 */
public class UserCertificationStatus
{
	/**
	 * Has no SerializedName, so Gson uses the field name id, which already matches the key.
	 */
	private int id;
	@SerializedName("user_action_pack_download_id")
	private int userActionPackDownloadID;
	@SerializedName("content_url")
	private String contentUrl;
	@SerializedName("create_date")
	private String createDate;
	@SerializedName("update_date")
	private String updateDate;
	
	/**
	 * Set on the device and mapped to no snake_case key, so Gson still uses the name
	 * localFilePath. It is stored in the local_file_path column.
	 */
	private String localFilePath;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the userActionPackDownloadID
	 */
	public int getUserActionPackDownloadID() {
		return userActionPackDownloadID;
	}

	/**
	 * @param userActionPackDownloadID the userActionPackDownloadID to set
	 */
	public void setUserActionPackDownloadID(int userActionPackDownloadID) {
		this.userActionPackDownloadID = userActionPackDownloadID;
	}

	/**
	 * @return the contentUrl
	 */
	public String getContentUrl() {
		return contentUrl;
	}

	/**
	 * @param contentUrl the contentUrl to set
	 */
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the updateDate
	 */
	public String getUpdateDate() {
		return updateDate;
	}

	/**
	 * @param updateDate the updateDate to set
	 */
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * @return the localFilePath
	 */
	public String getLocalFilePath() {
		return localFilePath;
	}

	/**
	 * @param localFilePath the localFilePath to set
	 */
	public void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}	
}
