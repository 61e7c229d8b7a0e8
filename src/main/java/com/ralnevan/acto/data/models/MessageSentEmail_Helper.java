/*
 * Copies a MessageSentEmail to and from one SentEmails row. The insert maps each getter to a
 * column, and the reader rebuilds the model from the cursor's current row. Both sides use the same
 * fourteen columns, so a column added to one side must be added to the other.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MessageSentEmail_Helper {


    public static long insertSentEmailsInDB(MessageSentEmail model, SQLiteDatabase db){
        ContentValues values = new ContentValues();
        // _id comes from the model, and replace() issues INSERT OR REPLACE, so a row that clashes
        // on a unique key is removed first. It returns the new row ID, or -1 on error.
        values.put("_id", model.getId());
        values.put("user_action_pack_download_id", model.getUserActionPackDownloadID());
        values.put("content_id", model.getContentID());
        values.put("action_content_template_id", model.getActionContentTemplateID());
        values.put("contact_id", model.getContactID());
        values.put("to_email", model.getToEmail());
        values.put("subject", model.getSubject());
        values.put("message", model.getMessage());
        // Both shared lists are stored as their toString() text, so neither may be null. The
        // reader passes that text back through setContent and setTemplate.
        values.put("sharedContents", model.getSharedContents().toString());
        values.put("sharedTemplates", model.getSharedTemplates().toString());
        values.put("time_spent", model.getSpentTime());
        values.put("visits", model.getVisits());
        values.put("create_date", model.getCreateDate());
        values.put("update_date", model.getUpdateDate());
        return db.replace("SentEmails",null,values);
    }

    public static MessageSentEmail getMessageSentEmailFromCursor(Cursor cursor)
    {
        MessageSentEmail model = null;
        // A null or empty cursor yields null. Otherwise the caller must already have moved the
        // cursor onto a row, since nothing here moves it.
        if(cursor != null && cursor.getCount() != 0) {
            model = new MessageSentEmail();
            model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            model.setUserActionPackDownloadID(cursor.getInt(cursor.getColumnIndexOrThrow("user_action_pack_download_id")));
            model.setContentID(cursor.getInt(cursor.getColumnIndexOrThrow("content_id")));
            model.setActionContentTemplateID(cursor.getInt(cursor.getColumnIndexOrThrow("action_content_template_id")));
            model.setContactID(cursor.getInt(cursor.getColumnIndexOrThrow("contact_id")));
            model.setToEmail(cursor.getString(cursor.getColumnIndexOrThrow("to_email")));
            model.setSubject(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
            model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
            model.setContent(cursor.getString(cursor.getColumnIndexOrThrow("sharedContents")));
            model.setTemplate(cursor.getString(cursor.getColumnIndexOrThrow("sharedTemplates")));
            model.setVisits(cursor.getInt(cursor.getColumnIndexOrThrow("visits")));
            model.setSpentTime(cursor.getString(cursor.getColumnIndexOrThrow("time_spent")));
            model.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("create_date")));
            model.setUpdateDate(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
        }
        return model;
    }

}
