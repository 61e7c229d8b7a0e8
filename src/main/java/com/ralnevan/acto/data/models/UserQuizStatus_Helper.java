/*
 * Saves quiz attempt records to the local UserQuizStatus table and reads them all back as
 * UserQuizStatus objects. insertUserQuizStatusInDB writes one record through replace.
 * getAllUserQuizStatuses walks a full-table cursor and hands each row to cursorToUserQuizStatus,
 * which copies the current row's columns into a new object.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserQuizStatus_Helper {
    /**
     * Inserts all thirteen columns through replace, so a row that clashes on a unique or primary
     * key is removed first. Returns the new row id, or -1 when the write fails.
     */
    public static long insertUserQuizStatusInDB(UserQuizStatus status, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("id", status.getId());
        values.put("user_id", status.getUserID());
        values.put("action_pack_id", status.getActionPackID());
        values.put("version_no", status.getVersionNo());
        values.put("quiz_id", status.getQuizID());
        values.put("user_action_pack_download_id", status.getUserDownloadID());
        values.put("answers_list", status.getAnswersList());
        values.put("correct_answers_count", status.getCorrectAnswersCount());
        values.put("grade", status.getGrade());
        values.put("time_spent", status.getTimeSpent());
        values.put("active", status.getActive());
        values.put("create_date", status.getCreateDate());
        values.put("update_date", status.getUpdateDate());
        return db.replace("UserQuizStatus", null, values);
    }
    /**
     * Returns every stored record in the order SQLite yields them, since no ordering is requested;
     * an empty table gives an empty list, because isAfterLast is true right after moveToFirst.
     */
    public static List<UserQuizStatus> getAllUserQuizStatuses(SQLiteDatabase db){
        Cursor cursor = db.query("UserQuizStatus", null, null, null, null, null, null);
        List<UserQuizStatus> userQuizStatuses = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            UserQuizStatus userQuizStatus = cursorToUserQuizStatus(cursor);
            userQuizStatuses.add(userQuizStatus);
            cursor.moveToNext();
        }
        cursor.close();
        return userQuizStatuses;
    }

    /**
     * Copies the current row into a new object, or returns null for a null or empty cursor; the
     * cursor must already sit on a row. answers_list and both dates stay strings, and every other
     * column is read as an int.
     */
    public static UserQuizStatus cursorToUserQuizStatus(Cursor cursor) {
        if (cursor != null && cursor.getCount() != 0) {
            UserQuizStatus userQuizStatus = new UserQuizStatus();

            userQuizStatus.setId(cursor.getInt(cursor.getColumnIndex("id")));
            userQuizStatus.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
            userQuizStatus.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
            userQuizStatus.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));
            userQuizStatus.setQuizID(cursor.getInt(cursor.getColumnIndex("quiz_id")));
            userQuizStatus.setUserDownloadID(cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id")));
            userQuizStatus.setAnswersList(cursor.getString(cursor.getColumnIndex("answers_list")));
            userQuizStatus.setCorrectAnswersCount(cursor.getInt(cursor.getColumnIndex("correct_answers_count")));
            userQuizStatus.setGrade(cursor.getInt(cursor.getColumnIndex("grade")));
            userQuizStatus.setTimeSpent(cursor.getInt(cursor.getColumnIndex("time_spent")));
            userQuizStatus.setActive(cursor.getInt(cursor.getColumnIndex("active")));
            userQuizStatus.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
            userQuizStatus.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));

            return userQuizStatus;
        }
        return null;
    }
}
