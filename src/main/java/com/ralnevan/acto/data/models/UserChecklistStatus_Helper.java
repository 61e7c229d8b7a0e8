/*
 * Turns the current row of a checklist-status cursor into a UserChecklistStatus, reading each
 * column by name. A null or empty cursor gives null, and the caller must position and close the
 * cursor.
 */
package com.ralnevan.acto.data.models;

import android.database.Cursor;

public class UserChecklistStatus_Helper {

	public static UserChecklistStatus cursorToUserChecklistStatus( Cursor cursor )
	{
		if ( cursor == null || cursor.getCount() == 0 )
		{
			return null;
		}
		else 
		{
			UserChecklistStatus userChecklistStatus = new UserChecklistStatus();
			
			userChecklistStatus.setId( cursor.getInt( cursor.getColumnIndex( "id" )));
			userChecklistStatus.setUserID( cursor.getInt( cursor.getColumnIndex( "user_id" )));
			userChecklistStatus.setActionPackID( cursor.getInt( cursor.getColumnIndex( "action_pack_id" )));
			userChecklistStatus.setVersionNo( cursor.getInt( cursor.getColumnIndex( "version_no" )));
			// The user_action_pack_download_id column goes into setUserActionStatusPackDownloadID,
			// which is the model's name for that same field.
			userChecklistStatus.setUserActionStatusPackDownloadID( cursor.getInt( cursor.getColumnIndex( "user_action_pack_download_id" )));
			userChecklistStatus.setActionContentID( cursor.getInt( cursor.getColumnIndex( "action_content_id" )));
			userChecklistStatus.setListStatus( cursor.getString( cursor.getColumnIndex( "list_status" )));
			userChecklistStatus.setTimeSpent( cursor.getInt( cursor.getColumnIndex( "time_spent" )));
			userChecklistStatus.setActive( cursor.getInt( cursor.getColumnIndex( "active" )));
			userChecklistStatus.setCreateDate( cursor.getString( cursor.getColumnIndex( "create_date" )));
			userChecklistStatus.setUpdateDate( cursor.getString( cursor.getColumnIndex( "update_date" )));
			
			return userChecklistStatus;
			
		}
	}
}
