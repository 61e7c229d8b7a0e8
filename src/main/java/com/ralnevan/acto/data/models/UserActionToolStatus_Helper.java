/*
 * Maps one cursor row onto a UserActionToolStatus, reading each column by name into the matching
 * setter. It runs no query itself, so whoever runs the query supplies, positions and closes the
 * cursor.
 */
package com.ralnevan.acto.data.models;

import android.database.Cursor;

public class UserActionToolStatus_Helper 
{
	
	/**
	 * A null cursor or one with no rows gives null; otherwise the current row is read as it is, so
	 * the cursor must already sit on a row. Every column named below must be in the query's
	 * projection, because a missing name gives index -1.
	 */
	public static UserActionToolStatus cursorToUserActionToolStatus(Cursor cursorUserActionToolStatus)  
	{
		if(cursorUserActionToolStatus == null || cursorUserActionToolStatus.getCount() == 0) 
		{
			return null;
		}
		else
		{
			UserActionToolStatus userActionToolStatus = new UserActionToolStatus();

			userActionToolStatus.setId( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "id" ) ) );
			userActionToolStatus.setDomainId( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "domain_id" ) ) );
			userActionToolStatus.setUserId( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "user_id" ) ) );
			userActionToolStatus.setActionPackId( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "action_pack_id" ) ) );
			userActionToolStatus.setVersionNo( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "version_no" ) ) );
			userActionToolStatus.setUserActionPackDownloadId( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "user_action_pack_download_id" ) ) );
			userActionToolStatus.setActionId( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "action_id" ) ) );
			// action_tool_response is the only text column besides the two dates; every other
			// column is read as an int.
			userActionToolStatus.setActionToolResponse( cursorUserActionToolStatus.getString( cursorUserActionToolStatus.getColumnIndex( "action_tool_response" ) ) );
			userActionToolStatus.setTimeSpent( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "time_spent" ) ) );
			userActionToolStatus.setActive( cursorUserActionToolStatus.getInt( cursorUserActionToolStatus.getColumnIndex( "active" )));
			userActionToolStatus.setCreateDate( cursorUserActionToolStatus.getString( cursorUserActionToolStatus.getColumnIndex( "create_date" ) ) );
			userActionToolStatus.setUpdateDate( cursorUserActionToolStatus.getString( cursorUserActionToolStatus.getColumnIndex( "update_date" ) ) );
					    
			return userActionToolStatus;
		}
	}
	
	


}
