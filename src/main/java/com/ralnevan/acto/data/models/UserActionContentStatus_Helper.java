/*
 * Copies UserActionContentStatus objects into and out of the SQLite table UserActionContentStatus.
 * The insert writes each field as a column, and the lookup runs a query, moves to its first row
 * and hands the cursor to cursorToUserActionContentStatus, which reads the same columns back.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserActionContentStatus_Helper {

    public static long insertUserActionContentStatusInDB (UserActionContentStatus userActionContentStatus, SQLiteDatabase database) {

        ContentValues values = new ContentValues();
        values.put("id",userActionContentStatus.getId());
        values.put("user_id",userActionContentStatus.getUserID());
        values.put("action_pack_id",userActionContentStatus.getActionPackID());
        values.put("version_no",userActionContentStatus.getVersionNo());
        values.put("action_content_id",userActionContentStatus.getActionContentID());
        values.put("user_action_pack_download_id",userActionContentStatus.getUserActionPackDownloadID());
        values.put("user_action_status_id",userActionContentStatus.getUserActionStatusID());
        values.put("time_spent",userActionContentStatus.getTimeSpent());
        values.put("click_count",userActionContentStatus.getClickCount());
        values.put("create_date",userActionContentStatus.getCreateDate());
        values.put("update_date",userActionContentStatus.getUpdateDate());

        // replace uses SQLite's INSERT OR REPLACE, so a row clashing on a unique or primary key of
        // the table is replaced; it returns the row id, or -1 on error.
        return database.replace("UserActionContentStatus", null, values);
    }
    public static UserActionContentStatus getUserContentStatusFromUserActionStatusID(int userActionStatusID, SQLiteDatabase database) {

        // The id is concatenated into the selection as an int; with several matches only the first
        // row is read, and with none the count is 0 and null is returned.
        Cursor cursor = database.query("UserActionContentStatus",null,"user_action_status_id = " + userActionStatusID,null,null,null,null);
        cursor.moveToFirst();
        UserActionContentStatus userActionContentStatus = cursorToUserActionContentStatus(cursor);
        // Closed only after the object is built, since the reader needs the open row.
        cursor.close();
        return userActionContentStatus;
    }
    public static UserActionContentStatus cursorToUserActionContentStatus(Cursor cursor) {

        // Reads whichever row the cursor is on, so the caller must move it first; a null or empty
        // cursor gives null.
        if (cursor != null && cursor.getCount() != 0) {
            UserActionContentStatus sharedUserActionContenstStatus = new UserActionContentStatus();
            // getColumnIndex returns -1 for a missing column, which makes the following get call
            // fail, so the table must have each of these columns.
            sharedUserActionContenstStatus.setId(cursor.getInt(cursor.getColumnIndex("id")));
            sharedUserActionContenstStatus.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
            sharedUserActionContenstStatus.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
            sharedUserActionContenstStatus.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));
            sharedUserActionContenstStatus.setActionContentID(cursor.getInt(cursor.getColumnIndex("action_content_id")));
            sharedUserActionContenstStatus.setUserActionPackDownloadID(cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id")));
            sharedUserActionContenstStatus.setUserActionStatusID(cursor.getInt(cursor.getColumnIndex("user_action_status_id")));
            sharedUserActionContenstStatus.setTimeSpent(cursor.getInt(cursor.getColumnIndex("time_spent")));
            sharedUserActionContenstStatus.setClickCount(cursor.getInt(cursor.getColumnIndex("click_count")));
            sharedUserActionContenstStatus.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
            sharedUserActionContenstStatus.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));

            return sharedUserActionContenstStatus;
        }
        return null;
    }
}
