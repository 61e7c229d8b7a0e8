/*
 * Moves message data between models, SQLite and query text. One method writes a MessageContents
 * into SentEmailContents, and one rebuilds a MessageContents from the cursor's current row. Two
 * cursor methods run a raw SELECT built by joining a fixed prefix with a search clause. Each
 * prefix already ends in a WHERE condition, and each clause starts with AND and ends with ORDER
 * BY, so a prefix and a clause only work in that order. Search text goes into the SQL as a quoted
 * literal after its single quotes are doubled; no bind arguments are used.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.acto.R;

public class MessageContents_Helper {

    /**
     * Writes one SentEmailContents row. The share and download IDs come from messageId and
     * userActionPackDownloadId, not from the model. replace() deletes any row that clashes on a
     * unique key before inserting, and it returns the new row ID or -1 on error.
     */
    public static long insertSentEmailContentsInDB(MessageContents contents, SQLiteDatabase db, final int messageId,
                                                   final int userActionPackDownloadId)
    {
        ContentValues values = new ContentValues();
        values.put(" user_action_content_share_id", messageId);
        values.put("content_id", contents.getContentID());
        values.put("domain_id", contents.getDomainID());
        values.put("user_action_pack_download_id", userActionPackDownloadId);
        values.put("action_pack_id", contents.getActionPackID());
        values.put("version_no", contents.getVersionNo());
        values.put("milestone_id", contents.getMilestoneID());
        values.put("action_id", contents.getActionID());
        values.put("content_type_id", contents.getContentTypeID());
        values.put("action_content_template_id", contents.getActionContentTemplateID());
        values.put("sequence_number", contents.getSequenceNumber());
        values.put("content_name", contents.getContentName());
        values.put("content_url", contents.getContentUrl());
        values.put("content_size", contents.getContentSize());
        values.put("description", contents.getDescription());
        values.put("caption", contents.getCaption());
        values.put("list", contents.getList());
        values.put("tags", contents.getTags());
        values.put("is_shareable", contents.getIsShareable());
        values.put("is_downloadable", contents.getIsDownloadable());
        values.put("watson_document_id", contents.getWatsonDocumentID());
        values.put("active", contents.getActive());
        values.put("user_checklist_status_id", contents.getUserChecklistStatusID());
        values.put("list_status", contents.getList_status());
        values.put("checklist_status", contents.getChecklistStatus());
        values.put("content_file_name", contents.getContentFileName());
        values.put("created_by", contents.getCreatedBy());
        values.put("updated_by", contents.getUpdatedBy());
        values.put("create_date", contents.getCreateDate());
        values.put("update_date", contents.getUpdateDate());
        return db.replace("SentEmailContents", null, values);
    }


    /**
     * Reads only the row the cursor is on and never moves it, so the caller must move it onto a
     * row first; at the start position getInt throws CursorIndexOutOfBoundsException. A null or
     * empty cursor yields null. getColumnIndexOrThrow throws IllegalArgumentException when a
     * column is missing, so the query must return every column read below. The share ID, id and
     * thumbnailUrl are not read and stay at their defaults.
     */
    public static MessageContents getMessageContentsFromCursor(Cursor cursor){
        MessageContents contents = null;
        if(cursor != null && cursor.getCount() != 0) {
            contents = new MessageContents();
            contents.setContentID(cursor.getInt(cursor.getColumnIndexOrThrow("content_id")));
            contents.setDomainID(cursor.getInt(cursor.getColumnIndexOrThrow("domain_id")));
            contents.setUserActionPackDownloadID(cursor.getInt(cursor.getColumnIndexOrThrow("user_action_pack_download_id")));
            contents.setActionPackID(cursor.getInt(cursor.getColumnIndexOrThrow("action_pack_id")));
            contents.setVersionNo(cursor.getInt(cursor.getColumnIndexOrThrow("version_no")));
            contents.setMilestoneID(cursor.getInt(cursor.getColumnIndexOrThrow("milestone_id")));
            contents.setActionID(cursor.getInt(cursor.getColumnIndexOrThrow("action_id")));
            contents.setContentTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("content_type_id")));
            contents.setActionContentTemplateID(cursor.getInt(cursor.getColumnIndexOrThrow("action_content_template_id")));
            contents.setSequenceNumber(cursor.getInt(cursor.getColumnIndexOrThrow("sequence_number")));
            contents.setContentName(cursor.getString(cursor.getColumnIndexOrThrow("content_name")));
            contents.setContentUrl(cursor.getString(cursor.getColumnIndexOrThrow("content_url")));
            contents.setContentSize(cursor.getInt(cursor.getColumnIndexOrThrow("content_size")));
            contents.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            contents.setCaption(cursor.getString(cursor.getColumnIndexOrThrow("caption")));
            contents.setList(cursor.getString(cursor.getColumnIndexOrThrow("list")));
            contents.setTags(cursor.getString(cursor.getColumnIndexOrThrow("tags")));
            contents.setIsShareable(cursor.getInt(cursor.getColumnIndexOrThrow("is_shareable")));
            contents.setIsDownloadable(cursor.getInt(cursor.getColumnIndexOrThrow("is_downloadable")));
            contents.setWatsonDocumentID(cursor.getInt(cursor.getColumnIndexOrThrow("watson_document_id")));
            contents.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("active")));
            contents.setUserChecklistStatusID(cursor.getInt(cursor.getColumnIndexOrThrow("user_checklist_status_id")));
            contents.setList_status(cursor.getInt(cursor.getColumnIndexOrThrow("list_status")));
            contents.setChecklistStatus(cursor.getString(cursor.getColumnIndexOrThrow("checklist_status")));
            contents.setContentFileName(cursor.getString(cursor.getColumnIndexOrThrow("content_file_name")));
            contents.setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
            contents.setUpdatedBy(cursor.getString(cursor.getColumnIndexOrThrow("updated_by")));
            contents.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("create_date")));
            contents.setUpdateDate(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
        }
        return contents;
    }

    /**
     * Runs the UserNotification prefix for the filter followed by the clause built from the
     * filter, search text, sentFlag and userId. rawQuery gets no bind arguments because every
     * value is already in the string. The caller owns the returned cursor and must close it.
     */
    public static Cursor getMessagesCursor(SQLiteDatabase db , int filter, String searchFor, int sentFlag, int userId) {
        String query = getMessagesQueryStringPre(filter);
        String queryText = getMessagesQueryText(searchFor, filter, sentFlag, userId);
        return db.rawQuery(query + queryText,null);
    }

    /**
     * Builds the AND clause plus ORDER BY _id DESC for one filter, with userId inserted unquoted
     * as an int. For inbox-style filters a row matches in two cases: someone else sent it to
     * userId, or userId sent it to itself and it has comments.
     */
    public static String getMessagesQueryText(String searchText, int filter, int sentFlag, int userId) {
        // escape quotes so the search text stays inside the SQL literal
        if (searchText != null) {
            // Example: O'Neil becomes O''Neil, giving message LIKE '%O''Neil%', which SQLite reads
            // as the text O'Neil. The % and _ wildcards are not escaped, so a search for 50% gives
            // '%50%%' and matches any message containing 50.
            searchText = searchText.replace("'", "''");
        }
        String query ;
        if(filter == R.id.filter_inbox){//inbox
            query = " AND ((message LIKE '%" + searchText + "%' AND archived = 0 "+
                    " AND user_id =  " + userId + " AND " +
                    "from_id !=  " + userId + ") OR "+
                    " (message LIKE '%" + searchText + "%' AND archived = 0 "+
                    " AND comments_count > 0 "+
                    " AND from_id =  " + userId +" AND "+
                    "user_id =  " + userId + ")) "+
                    " ORDER BY _id DESC ";

        }
        else if(filter == R.id.filter_unread){ //unread inbox
            // Same two cases as the inbox, with viewed = 0 required in both halves.
            query = " AND ((message LIKE '%" + searchText + "%' AND archived = 0 "+
                    " AND viewed = 0 "+
                    " AND user_id =  " + userId + " AND " +
                    "from_id !=  " + userId + ") OR "+
                    " (message LIKE '%" + searchText + "%' AND archived = 0 "+
                    "AND viewed = 0 AND comments_count > 0 "+
                    " AND from_id =  " + userId +" AND "+
                    "user_id =  " + userId + " )) "+
                    " ORDER BY _id DESC ";

        }
       else if(filter == R.id.filter_archived){//archived
            // Archived rows use archived = 1, and the self-sent half has no comments_count test,
            // so every archived message userId sent to itself matches.
            query = " AND ((message LIKE '%" + searchText + "%' AND archived = 1 "+
                    " AND user_id =  " + userId + " AND " +
                    "from_id !=  " + userId + ") OR "+
                    " (message LIKE '%" + searchText + "%' AND archived = 1 "+
                    "AND from_id =  " + userId +" AND "+
                    "user_id =  " + userId + ")) "+
                    " ORDER BY _id DESC ";

        }
        else if(filter == R.id.filter_sent_messages && sentFlag == 1){ //sent messages
            // Only from_id is tested, so any unarchived message sent by userId matches, whatever
            // its user_id.
            query = " AND (message LIKE '%" + searchText + "%' AND archived = 0 "+
                    "AND from_id =  " + userId +") "+
                    " ORDER BY _id DESC ";

        }
        else{
            // Any other filter gets the same clause as the inbox. This includes the sent filter
            // whenever sentFlag is not 1, because the branch above needs both conditions.
            query = " AND ((message LIKE '%" + searchText + "%' AND archived = 0 "+
                    " AND user_id =  " + userId + " AND " +
                    "from_id !=  " + userId + ") OR "+
                    " (message LIKE '%" + searchText + "%' AND archived = 0 "+
                    " AND comments_count > 0 "+
                    " AND from_id =  " + userId +" AND "+
                    "user_id =  " + userId + ")) "+
                    " ORDER BY _id DESC ";

        }

        return query;
    }

    /**
     * Same pattern as getMessagesCursor, but over SentEmails; the caller must close the returned
     * cursor.
     */
    public static Cursor getSentEmailsCursor(SQLiteDatabase db, String searchFor) {
        String query = getSentEmailsQueryStringPre();
        String queryText = getSentEmailsQueryText(searchFor);
        return db.rawQuery(query + queryText,null);
    }

    public static String getSentEmailsQueryText(String searchText) {
        // escape quotes so the search text stays inside the SQL literal
        if (searchText != null) {
            searchText = searchText.replace("'", "''");
        }
        String query ;
        // A row matches when the search text appears in the message, the recipient address or the
        // subject. A row whose three columns are all NULL never matches, since LIKE on NULL is not
        // true.
        query = " AND (message LIKE '%" + searchText + "%' OR to_email LIKE '%" + searchText + "%' OR "+
                "subject LIKE '%" + searchText + "%') "+
                "ORDER BY _id DESC";
        return query;
    }

    /**
     * Every case gives the same predicate, notification_type_id <= 4; the default branch only
     * qualifies the column with its table name.
     */
    public static String getMessagesQueryStringPre(int filter) {
        String query ;
        switch(filter){
            case R.id.filter_inbox:
            case R.id.filter_unread:
            case R.id.filter_archived:
            case R.id.filter_sent_messages:
                query = "SELECT * FROM UserNotification WHERE notification_type_id <= 4 ";
                break;
            default:
                query = "SELECT * FROM UserNotification WHERE UserNotification.notification_type_id <= 4 ";
        }
        return query;
    }

    /**
     * create_date IS NOT NULL gives the query a WHERE, so the clause from getSentEmailsQueryText
     * can start with AND. It also leaves out rows that have no create date.
     */
    public static String getSentEmailsQueryStringPre() {
        String query;
        query = "SELECT * FROM SentEmails WHERE SentEmails.create_date " +
                "IS NOT NULL ";
        return query;
    }
}
