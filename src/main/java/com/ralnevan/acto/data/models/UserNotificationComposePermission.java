/*
 * Gson model holding the "has_permission" reply as a raw String; callers must interpret its text
 * themselves.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class UserNotificationComposePermission {

	@SerializedName("has_permission")

	private String hasPermission;

	public String getHasPermission() {
		return hasPermission;
	}

	public void setHasPermission(String hasPermission) {
		this.hasPermission = hasPermission;
	}

}
