/*
 * Moves EventPoll objects between memory and the local SQLite table EventPoll. insertEventPollInDB
 * writes a row with the options and template flattened to strings. cursorEventPoll reads the
 * cursor's current row back through the string setters, and getEventPollFromID wraps a query by id
 * around that reader. deleteUndeployedEventPoll prunes every row whose id is not in a given list.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Collections;

public class EventPoll_Helper {

    /**
     * Returns the row id from SQLiteDatabase.replace, or -1 when the poll is null; replace also
     * returns -1 when the write fails. replace removes a row that clashes on a unique column
     * before inserting, so storing a poll with an existing unique id overwrites it instead of
     * failing.
     */
    public static long insertEventPollInDB(EventPoll eventPoll, SQLiteDatabase db){
        if(eventPoll == null)
            return -1;


        ContentValues contentValues = new ContentValues();
        contentValues.put("id", eventPoll.getId());

        contentValues.put("domain_id", eventPoll.getDomainID());
        contentValues.put("action_content_template_id", eventPoll.getActionContentTempID());
        contentValues.put("question", eventPoll.getQuestion());
        // Options and template are stored as their toString() text, so getPollOptions() and
        // getActionConentTemplate() must be non-null here, or the call throws a
        // NullPointerException.
        contentValues.put("pollOptions", eventPoll.getPollOptions().toString());
        contentValues.put("actionContentTemplate", eventPoll.getActionConentTemplate().toString());
        contentValues.put("create_date", eventPoll.getCreateDate());
        contentValues.put("update_date", eventPoll.getUpdateDate());

        return db.replace("EventPoll", null, contentValues);
    }

    /**
     * Reads only the row the cursor currently points at, so the caller must already have moved it
     * onto a valid row. A null or empty cursor yields null.
     */
    public static EventPoll cursorEventPoll(Cursor cursor){

        if(cursor == null || cursor.getCount() == 0)
            return null;


        EventPoll eventPoll = new EventPoll();
        eventPoll.setId(cursor.getInt(cursor.getColumnIndex("id")));
        eventPoll.setDomainID(cursor.getInt(cursor.getColumnIndex("domain_id")));
        eventPoll.setActionContentTempID(cursor.getInt(cursor.getColumnIndex("action_content_template_id")));
        eventPoll.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
        // The stored text goes back in through the string setters, mirroring the toString() calls
        // made on insert.
        eventPoll.setStrPollOptions(cursor.getString(cursor.getColumnIndex("pollOptions")));
        eventPoll.setStrPollTemplates(cursor.getString(cursor.getColumnIndex("actionContentTemplate")));
        eventPoll.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        eventPoll.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));

        return eventPoll;
    }

    /**
     * Returns null when no row has this id. The cursor is closed on both paths before returning.
     */
    public static EventPoll getEventPollFromID(int PollID, SQLiteDatabase db){
        Cursor cursor = db.query("EventPoll", null, "id = "
                + PollID, null, null, null, null);

        cursor.moveToFirst();

        EventPoll eventPoll = null;
        if(cursor.getCount() != 0){
            eventPoll = cursorEventPoll(cursor);
        }

        cursor.close();

        return eventPoll;
    }

    // Removes every stored poll whose id is not in the given list
    public static void deleteUndeployedEventPoll(String[] eventPollID, SQLiteDatabase database)
    {
        // Builds one placeholder per id, so three ids give "?, ?, ?", and the ids are bound as
        // arguments rather than pasted into the SQL.
        String placeholders = TextUtils.join(", ", Collections.nCopies(eventPollID.length, "?"));
        String sql = String.format("DELETE FROM EventPoll WHERE id NOT IN (%s);", placeholders);

        database.execSQL(sql, eventPollID);
    }
}
