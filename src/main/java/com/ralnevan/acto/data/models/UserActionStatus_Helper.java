/*
 * Writes and reads rows of the UserActionStatus table, one status per action within a user action
 * pack download. insertUserActionStatusInDB copies each model field into a column and writes with
 * replace, so an existing row with the same key is swapped out. getUserActionStatusFromActionId
 * finds the active status for one action in one download and maps it through
 * cursorToUserActionStatus. That mapper only reads the current row and never moves or closes the
 * cursor.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserActionStatus_Helper 
{
	//We want this to insert or update.
	public static long insertUserActionStatusInDB(UserActionStatus userActionStatus, SQLiteDatabase database)  
	{
		// The id is put alongside the other columns, so the row key comes from the model. replace
		// returns the new row ID, or -1 when the write fails.
		ContentValues contentValues = new ContentValues();

		contentValues.put("action_id", userActionStatus.getActionID());
		contentValues.put("active", userActionStatus.getActive());
		contentValues.put("id", userActionStatus.getId());
		contentValues.put("create_date", userActionStatus.getCreateDate());

		contentValues.put("status_type_id", userActionStatus.getStatusTypeID());
		contentValues.put("user_action_pack_download_id", userActionStatus.getUserActionPackDownloadID());
		contentValues.put("update_date", userActionStatus.getUpdateDate());

		contentValues.put("completion_time", userActionStatus.getCompletionTime());
		contentValues.put("action_tool_form_status", userActionStatus.getActionToolFormStatus());
		contentValues.put("user_id", userActionStatus.getUserID());

		contentValues.put("start_time", userActionStatus.getStartTime());
		contentValues.put("time_spent", userActionStatus.getTimeSpent());

		//We need to use the replace here so it removes and replaces the record based on a new record key.
		return database.replace("UserActionStatus", null, contentValues);
	}

	/**
	 * Only rows with active = 1 count, so an inactive status for the same action and download
	 * gives null; when several active rows match, the first one returned is used. For example,
	 * action 7 in download 3 builds the filter "action_id = 7 AND user_action_pack_download_id = 3
	 * AND active = 1".
	 */
	public static UserActionStatus getUserActionStatusFromActionId( int actionId, int userActionPackDownloadId, SQLiteDatabase database  )
	{
		//So, get the active statuses that match the action and the download
		Cursor c = database.query("UserActionStatus",
	            null,                     //Columns - cull all of them
	            "action_id = " + actionId + 
	            " AND user_action_pack_download_id = " + userActionPackDownloadId + 
	            " AND active = 1 ",                      //where
	            null,                     //Where args
	            null,                     //where groupby
	            null,                     //having - excluding rows from group by. Only when using group by
	            null                      //order by - add in asc or desc.
	    );
		
		if ( c.getCount() == 0 )
		{
			if ( c != null )
			{
				c.close();
			}
			return null;
		}
		
		c.moveToFirst();

		UserActionStatus userActionStatus = cursorToUserActionStatus(c);

		c.close();

		return userActionStatus;
	}

	/**
	 * Reads the cursor's current row into a new UserActionStatus, so the caller must position the
	 * cursor first. A null or empty cursor gives null, and every named column must be in the
	 * cursor's projection.
	 */
	public static UserActionStatus cursorToUserActionStatus(Cursor cursorUserActionStatus)  
	{
		if(cursorUserActionStatus == null || cursorUserActionStatus.getCount() == 0) 
		{
			return null;
		} 
		else
		{
			UserActionStatus userActionStatus = new UserActionStatus();

			userActionStatus.setActionID(cursorUserActionStatus.getInt(cursorUserActionStatus.getColumnIndex("action_id")));
			userActionStatus.setActive(cursorUserActionStatus.getInt(cursorUserActionStatus.getColumnIndex("active")));
			userActionStatus.setCreateDate(cursorUserActionStatus.getString(cursorUserActionStatus.getColumnIndex("create_date")));
			userActionStatus.setId(cursorUserActionStatus.getInt(cursorUserActionStatus.getColumnIndex("id")));
			userActionStatus.setStatusTypeID(cursorUserActionStatus.getInt(cursorUserActionStatus.getColumnIndex("status_type_id")));
			userActionStatus.setUpdateDate(cursorUserActionStatus.getString(cursorUserActionStatus.getColumnIndex("update_date")));
			userActionStatus.setUserActionPackDownloadID(cursorUserActionStatus.getInt(cursorUserActionStatus.getColumnIndex("user_action_pack_download_id")));
			userActionStatus.setCompletionTime(cursorUserActionStatus.getString(cursorUserActionStatus.getColumnIndex("completion_time")));
			userActionStatus.setActionToolFormStatus(cursorUserActionStatus.getString(cursorUserActionStatus.getColumnIndex("action_tool_form_status")));
			userActionStatus.setUserID(cursorUserActionStatus.getInt(cursorUserActionStatus.getColumnIndex("user_id")));
			userActionStatus.setStartTime(cursorUserActionStatus.getString(cursorUserActionStatus.getColumnIndex("start_time")));
			userActionStatus.setTimeSpent(cursorUserActionStatus.getInt(cursorUserActionStatus.getColumnIndex("time_spent")));

			return userActionStatus;
		}
	}
	
	


}
