/*
 * Stores and reads rows of the UserActionPackDownload table through a caller-supplied
 * SQLiteDatabase, mapping each column one-to-one onto the UserActionPackDownload model through its
 * getters and setters. Inserts go through replace, so writing a download whose key already exists
 * swaps out the old row instead of failing. The lookups by id and by action_pack_id run a query,
 * position the cursor on its first row and pass it to cursorToUserActionPackDownload. That method
 * also loads the linked ActionPack with a second query on the same database. The two update
 * methods change only the named columns of one row, found by id.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserActionPackDownload_Helper 
{
	
	/**
	 * Builds one ContentValues entry per column from the model and returns the row ID from
	 * replace, or -1 when the write fails.
	 */
	public static long insertUserActionPackDownloadInDB(UserActionPackDownload userActionPackDownload,  SQLiteDatabase database)  
	{
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("action_image_url", userActionPackDownload.getActionImageUrl());
		contentValues.put("action_pack_enable", userActionPackDownload.getActionPackEnable());
		contentValues.put("action_pack_id", userActionPackDownload.getActionPackID());
		contentValues.put("action_pack_update_date", userActionPackDownload.getActionPackUpdateDate());
		contentValues.put("actions_completed", userActionPackDownload.getActionsCompleted());
		contentValues.put("active", userActionPackDownload.getActive());
		contentValues.put("completed", userActionPackDownload.getCompleted());
		contentValues.put("create_date", userActionPackDownload.getCreateDate());
		contentValues.put("current_action_id", userActionPackDownload.getCurrentActionID());
		contentValues.put("current_milestone_id", userActionPackDownload.getCurrentMilestoneID());
		contentValues.put("download_date", userActionPackDownload.getDownloadDate());
		// The id is written explicitly rather than left for SQLite to assign. If id is a unique or
		// primary-key column, an existing row with the same id is deleted and this one inserted in
		// its place.
		contentValues.put("id", userActionPackDownload.getId());
		contentValues.put("is_paused", userActionPackDownload.getIsPaused());
		contentValues.put("my_action_packs_image_url", userActionPackDownload.getMyActionPacksImageUrl());
		contentValues.put("update_date", userActionPackDownload.getUpdateDate());
		contentValues.put("user_id", userActionPackDownload.getUserID());
		contentValues.put("version_no", userActionPackDownload.getVersionNo());
		contentValues.put("due_date", userActionPackDownload.getDueDate());
		contentValues.put("days_overdue", userActionPackDownload.getDaysOverdue());
		contentValues.put("actions_completed_today", userActionPackDownload.getActionsCompletedToday());
		contentValues.put("average_quiz_grade", userActionPackDownload.getAverageQuizGrade());
		contentValues.put("feedbacks_submitted", userActionPackDownload.getFeedbacksSubmitted());
		contentValues.put("bookmarked", userActionPackDownload.getBookmarked());
		contentValues.put("completion_date", userActionPackDownload.getCompletionDate());
		contentValues.put("action_tool_form_status_overall", userActionPackDownload.getActionToolFormStatusOverall());	
		contentValues.put("action_tool_form_status_overall_html", userActionPackDownload.getActionToolFormStatusOverallHTML());		
		contentValues.put("sub_category_id", userActionPackDownload.getSubCategoryID());
		
		//We need to use the replace here so it removes and replaces the record based on a new record key.
		return database.replace("UserActionPackDownload", null, contentValues);
	}
	
	/**
	 * Reads whatever row the cursor is on, so the caller must first move it to a valid row; a null
	 * or empty cursor yields null. Every column named below must be in the cursor's projection,
	 * because getColumnIndex gives -1 for a missing name. The caller keeps ownership of the cursor
	 * and closes it.
	 */
	public static UserActionPackDownload cursorToUserActionPackDownload(Cursor cursorUserActionPackDownload, SQLiteDatabase database)  
	{		
		if(cursorUserActionPackDownload == null || cursorUserActionPackDownload.getCount() == 0)  
		{
			return null;
		} 
		else
		{
			UserActionPackDownload userActionPackDownload = new UserActionPackDownload();
			
			userActionPackDownload.setActionImageUrl(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("action_image_url")));
			userActionPackDownload.setActionPackEnable(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("action_pack_enable")));
			userActionPackDownload.setActionPackID(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("action_pack_id")));
			userActionPackDownload.setActionPackUpdateDate(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("action_pack_update_date")));
			userActionPackDownload.setActionsCompleted(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("actions_completed")));
			userActionPackDownload.setActive(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("active")));
			userActionPackDownload.setCompleted(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("completed")));
			userActionPackDownload.setCreateDate(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("create_date")));
			userActionPackDownload.setCurrentActionID(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("current_action_id")));
			userActionPackDownload.setCurrentMilestoneID(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("current_milestone_id")));
			userActionPackDownload.setDownloadDate(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("download_date")));
			userActionPackDownload.setId(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("id")));
			userActionPackDownload.setIsPaused(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("is_paused")));
			userActionPackDownload.setMyActionPacksImageUrl(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("my_action_packs_image_url")));
			userActionPackDownload.setUpdateDate(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("update_date")));
			userActionPackDownload.setUserID(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("user_id")));
			userActionPackDownload.setVersionNo(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("version_no")));
			userActionPackDownload.setDueDate(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("due_date")));
			userActionPackDownload.setDaysOverdue(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("days_overdue")));
			userActionPackDownload.setActionsCompletedToday(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("actions_completed_today")));
			userActionPackDownload.setAverageQuizGrade(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("average_quiz_grade")));
			userActionPackDownload.setFeedbacksSubmitted(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("feedbacks_submitted")));
			userActionPackDownload.setCompletionDate(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("completion_date")));
			userActionPackDownload.setActionToolFormStatusOverall(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("action_tool_form_status_overall")));
			userActionPackDownload.setActionToolFormStatusOverallHTML(cursorUserActionPackDownload.getString(cursorUserActionPackDownload.getColumnIndex("action_tool_form_status_overall_html")));
			userActionPackDownload.setSubCategoryID(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("sub_category_id")));
			// bookmarked is read last, but the order of these setters does not matter because each
			// reads its own column.
			userActionPackDownload.setBookmarked(cursorUserActionPackDownload.getInt(cursorUserActionPackDownload.getColumnIndex("bookmarked")));
			
			// This must run after setActionPackID above, because the lookup key is the
			// action_pack_id just read. It issues another query on the same database, so mapping
			// many rows costs one extra query per row.
			userActionPackDownload.setActionPack( ActionPack_Helper.getActionPack(userActionPackDownload.getActionPackID(), database) );
				
			return userActionPackDownload;
		}
	}

	/**
	 * Returns the first matching row, or null when no row has this action_pack_id. With no order
	 * by, SQLite decides which of several duplicate rows comes first.
	 */
	public static UserActionPackDownload getUAPDByActionPackID(int actionPackID,  SQLiteDatabase database)
	{
		
		Cursor c = database.query("UserActionPackDownload",
	            null,                     //Columns - cull all of them
	            "action_pack_id = " + actionPackID,                      //where
	            null,                     //Where args
	            null,                     //where groupby
	            null,                     //having - excluding rows from group by. Only when using group by
	            null                      //order by - add in asc or desc.
	    );

		// Closing the cursor before the early return keeps it from staying open on the empty path.
		if (c.getCount() == 0) 
		{
			c.close();
			return null;
		}
		c.moveToFirst();
		
		UserActionPackDownload userActionPackDownload = cursorToUserActionPackDownload(c, database);
		
		c.close();
		return userActionPackDownload;
	}
	
	/**
	 * Unlike getUAPDByActionPackID, this method has no count check, yet an unknown id still gives
	 * null. For example, for id 42 with no row, moveToFirst returns false, getCount is 0,
	 * cursorToUserActionPackDownload returns null, and the cursor is still closed.
	 */
	public static UserActionPackDownload getUserActionPackDownload(int id,  SQLiteDatabase database)
	{		
		Cursor c = database.query(
				"UserActionPackDownload",	
	            null,
	            "id = " + id,
	            null,
	            null, 
	            null,
	            null
	    );
		
		c.moveToFirst();
		
		UserActionPackDownload userActionPackDownload = cursorToUserActionPackDownload(c, database);
		
		c.close();

		return userActionPackDownload;
	}
	
	
	// Updates..................................	
	

	public static void patchBookmarked(int id, int bookmarked, SQLiteDatabase database)
	{
		// Only bookmarked is put, so the update leaves every other column of the row unchanged. An
		// id with no row changes nothing, and the affected-row count is discarded.
		ContentValues contentValues = new ContentValues();
		contentValues.put("bookmarked", bookmarked);
	    
		database.update(
				"UserActionPackDownload", 
				contentValues, 
				"id = " + id, 
				null);
		
	}
	
	/**
	 * Sets the current action and the completed count in one update statement, so both change
	 * together on the row whose id is actionpackdownloadID.
	 */
	public static void updateActionCompleted(int actionpackdownloadID, int currentActionID, int actionscompleted, SQLiteDatabase database)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("current_action_id", currentActionID);
		contentValues.put("actions_completed", actionscompleted);
	    
		database.update(
				"UserActionPackDownload", 
				contentValues, 
				"id = " + actionpackdownloadID, 
				null);
		
	}
	
	/**
	 * Projects only the id column and returns it for the first row matching actionPackId, or 0
	 * when nothing matches, so 0 is the value that signals no download for that pack.
	 */
	public static int getUserActionPackDownloadId( int actionPackId, SQLiteDatabase database )
	{
		Cursor c = database.query( "UserActionPackDownload", 
				new String[]{ "id" },
				"action_pack_id = " + actionPackId,
				null, 
				null, 
				null,
				null
				);

		int userActionPackDownloadId;
		// moveToFirst both positions the cursor and reports whether it is empty, standing in for
		// the getCount check used by the other lookups.
		if ( c.moveToFirst() )
		{
			userActionPackDownloadId = c.getInt( c.getColumnIndex( "id" ) );
		}
		else 
		{
			userActionPackDownloadId = 0;
		}
		c.close();
		return userActionPackDownloadId;
	}
}
