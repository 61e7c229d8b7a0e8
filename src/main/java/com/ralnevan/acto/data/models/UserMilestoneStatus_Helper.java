/*
 * Turns a database row into a UserMilestoneStatus by reading each column by name; three of those
 * names are public constants so other code can use the same strings.
 */
package com.ralnevan.acto.data.models;

import android.database.Cursor;

public class UserMilestoneStatus_Helper {

	public static final String USER_ID = "user_id";
	public static final String ACTION_PACK_ID = "action_pack_id";
	public static final String VERSION_NO = "version_no";
	


	/**
	 * Maps the row the cursor is already on and never moves it, so callers must call moveToFirst
	 * or similar first; a null or empty cursor gives null instead of an object.
	 */
	public static UserMilestoneStatus cursorToUserMilestoneStatus(Cursor cursor) {
		if (cursor == null || cursor.getCount() == 0)
			return null;

		UserMilestoneStatus status = new UserMilestoneStatus();
		status.setActive(cursor.getInt(cursor.getColumnIndex("active")));
		status.setCreateDate(cursor.getString(cursor
				.getColumnIndex("create_date")));
		status.setId(cursor.getInt(cursor.getColumnIndex("id")));
		status.setMilestoneID(cursor.getInt(cursor
				.getColumnIndex("milestone_id")));
		status.setStatusTypeID(cursor.getInt(cursor.getColumnIndex("status_type_id")));
		status.setUpdateDate(cursor.getString(cursor
				.getColumnIndex("update_date")));
		status.setUserActionPackDownloadID(cursor
				.getInt(cursor.getColumnIndex("user_action_pack_download_id")));
		status.setTimeSpent(cursor.getInt(cursor
				.getColumnIndex("time_spent")));
		status.setVisits(cursor.getInt(cursor.
				getColumnIndex("visits")));

		// These three columns use the shared constants; the others are named inline.
		status.setUserID(cursor.getInt(cursor.getColumnIndex(USER_ID)));
		status.setActionPackID(cursor
				.getInt(cursor.getColumnIndex(ACTION_PACK_ID)));
		status.setVersionNo(cursor.getInt(cursor.getColumnIndex(VERSION_NO)));

		return status;
	}

	
	
}
