/*
 * Stores and reads UserCertificationStatus rows, each tied by user_action_pack_download_id to a
 * download. insertUserCertificationStatus writes all six columns, including local_file_path, with
 * replace. updateCertificationLocalFilePath changes only that path column on the row with the
 * given id. Reads go through getUserCertificationStatusByUserDownloadID, which positions the
 * cursor, passes it to cursorToUserCertificationStatus and then closes it.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserCertificationStatus_Helper {
	
	/**
	 * Whatever local_file_path the object holds, null included, replaces the stored value when a
	 * row with the same key is swapped out. Returns the row ID, or -1 on failure.
	 */
	public static long insertUserCertificationStatus(UserCertificationStatus userCertificationStatus,  SQLiteDatabase database) 
	{
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("id", userCertificationStatus.getId());
		contentValues.put("user_action_pack_download_id", userCertificationStatus.getUserActionPackDownloadID());
		contentValues.put("content_url", userCertificationStatus.getContentUrl());
		contentValues.put("create_date", userCertificationStatus.getCreateDate());
		contentValues.put("update_date", userCertificationStatus.getUpdateDate());
		contentValues.put("local_file_path", userCertificationStatus.getLocalFilePath());
		
		return database.replace("UserCertificationStatus", null, contentValues);
	}

	/**
	 * Returns the first row for the download, or null with the cursor closed when none exists.
	 * With no order by, SQLite decides which of several rows comes first.
	 */
	public static UserCertificationStatus getUserCertificationStatusByUserDownloadID(  int userActionPackDownloadID, SQLiteDatabase database  )
	{	
		//Get the cursor
		Cursor c = database.query("UserCertificationStatus",
	            null,                     //Columns - cull all of them
	            "user_action_pack_download_id = " + userActionPackDownloadID,                      //where
	            null,                     //Where args
	            null,                     //where groupby
	            null,                     //having - excluding rows from group by. Only when using group by
	            null                      //order by - add in asc or desc.
	    );
		
		if(c.getCount() == 0)
		{
			c.close();
			return null;
		}
		
		//move to first
		c.moveToFirst();
		
		//wrap
		UserCertificationStatus userCertificationStatus = cursorToUserCertificationStatus(c);
		
		//close
		c.close();
		
		return userCertificationStatus;
	}
	
	/**
	 * Reads the current row only; the caller positions and closes the cursor, and a null or empty
	 * cursor gives null.
	 */
	public static UserCertificationStatus cursorToUserCertificationStatus( Cursor cursorUserCertificationStatus )  
	{		
		if(cursorUserCertificationStatus == null || cursorUserCertificationStatus.getCount() == 0)  
		{
			return null;
		} 
		else
		{
			UserCertificationStatus userCertificationStatus = new UserCertificationStatus();

			userCertificationStatus.setId( cursorUserCertificationStatus.getInt(cursorUserCertificationStatus.getColumnIndex("id")) );
			userCertificationStatus.setUserActionPackDownloadID( cursorUserCertificationStatus.getInt(cursorUserCertificationStatus.getColumnIndex("user_action_pack_download_id")) );
			userCertificationStatus.setContentUrl( cursorUserCertificationStatus.getString(cursorUserCertificationStatus.getColumnIndex("content_url")) );
			userCertificationStatus.setCreateDate( cursorUserCertificationStatus.getString(cursorUserCertificationStatus.getColumnIndex("create_date")) );
			userCertificationStatus.setUpdateDate( cursorUserCertificationStatus.getString(cursorUserCertificationStatus.getColumnIndex("update_date")) );
			userCertificationStatus.setLocalFilePath( cursorUserCertificationStatus.getString(cursorUserCertificationStatus.getColumnIndex("local_file_path")) );

			return userCertificationStatus;
		}
	}
	
	/**
	 * Changes only local_file_path on the row with this id; an unknown id updates nothing, and the
	 * affected-row count is discarded.
	 */
	public static void updateCertificationLocalFilePath(int id, String localFilePath, SQLiteDatabase database )
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("local_file_path", localFilePath);

		database.update(
				"UserCertificationStatus", 
				contentValues, 
				"id = " + id,
				null);
	}
}
