/*
 * Saves and loads UserFeedbackStatus rows in the UserFeedbackStatus table of a caller-supplied
 * SQLiteDatabase. The insert writes all twelve columns, including id, through replace; the lookup
 * queries by feedback_id and hands the first row to cursorToUserFeedbackStatus, which copies each
 * column into the model by name.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserFeedbackStatus_Helper {
	
	/**
	 * Because id is written explicitly, replace removes any row that clashes with this one on a
	 * unique constraint before inserting; it returns the new row id or -1 on failure.
	 */
	public static long insertUserFeedbackStatusInDB(UserFeedbackStatus feedbackStatus, SQLiteDatabase mDatabase) {
		ContentValues values = new ContentValues();
		values.put("id", feedbackStatus.getId());	
		values.put("user_id", feedbackStatus.getUserID());
		values.put("action_pack_id", feedbackStatus.getActionPackID());
		values.put("version_no", feedbackStatus.getVersionNo());
		values.put("feedback_id", feedbackStatus.getFeedbackID());		
		values.put("user_action_pack_download_id", feedbackStatus.getUserActionPackDownloadID());		
		values.put("answer", feedbackStatus.getAnswer());		
		values.put("comments", feedbackStatus.getComments());	
		values.put("time_spent", feedbackStatus.getTimeSpent());	
		values.put("active", feedbackStatus.getActive());	
		values.put("create_date", feedbackStatus.getCreateDate());	
		values.put("update_date", feedbackStatus.getUpdateDate());	
		return mDatabase.replace("UserFeedbackStatus", null, values);
	}
	
	/**
	 * Only the first row matching feedback_id is mapped. With no match, moveToFirst just returns
	 * false and the mapper sees a count of zero, so null is returned.
	 */
	public static UserFeedbackStatus getUserFeedbackStatus(int feedbackId, SQLiteDatabase mDatabase) {
		Cursor cursor = mDatabase.query("UserFeedbackStatus", null,
				"feedback_id = " + feedbackId, null, null, null, null);
		
		cursor.moveToFirst();
		UserFeedbackStatus feedbackStatus = cursorToUserFeedbackStatus(cursor);
		cursor.close();
		return feedbackStatus;
	}

	/**
	 * Reads whatever row the cursor is on, so callers must position it first, as
	 * getUserFeedbackStatus does with moveToFirst.
	 */
	public static UserFeedbackStatus cursorToUserFeedbackStatus(Cursor cursor) {
		if (cursor == null || cursor.getCount() == 0)
			return null;

		UserFeedbackStatus feedbackStatus = new UserFeedbackStatus();
		feedbackStatus.setId(cursor.getInt(cursor.getColumnIndex("id")));
		feedbackStatus.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
		feedbackStatus.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
		feedbackStatus.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));
		feedbackStatus.setFeedbackID(cursor.getInt(cursor.getColumnIndex("feedback_id")));
		feedbackStatus.setUserActionPackDownloadID(cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id")));
		feedbackStatus.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
		feedbackStatus.setComments(cursor.getString(cursor.getColumnIndex("comments")));
		feedbackStatus.setTimeSpent(cursor.getInt(cursor.getColumnIndex("time_spent")));
		feedbackStatus.setActive(cursor.getInt(cursor.getColumnIndex("active")));
		feedbackStatus.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
		feedbackStatus.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
		return feedbackStatus;
	}
}
