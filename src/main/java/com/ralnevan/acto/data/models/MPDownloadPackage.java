/*
 * Gson model for a download payload that pairs a user's pack download record with its action pack,
 * each filled from the matching JSON key.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class MPDownloadPackage
{
	/**
	 * Filled by Gson from the "user_action_pack_download" key; if the key is absent, the field
	 * stays null.
	 */
	@SerializedName("user_action_pack_download")
	private UserActionPackDownload userActionPackDownload;
	
	@SerializedName("action_pack")
	private ActionPack actionPack;


	public UserActionPackDownload getUserActionPackDownload () {
		return userActionPackDownload;
	}

	public void setUserActionPackDownload (UserActionPackDownload userActionPackDownload) {
		this.userActionPackDownload = userActionPackDownload;
	}

	public ActionPack getActionPack () {
		return actionPack;
	}

	public void setActionPack (ActionPack actionPack) {
		this.actionPack = actionPack;
	}
}
