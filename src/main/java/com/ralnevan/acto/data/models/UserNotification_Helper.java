/*
 * Stores notification rows in the local SQLite table UserNotification, reads them back into
 * UserNotification objects, and builds the filtered inbox queries. Writes go through
 * insertUserNotificationStatus, which turns list and object fields into text, or through partial
 * updates keyed by _id. Every read goes through getUserNotificationStatusFromCursor, which maps
 * only the cursor's current row. getTabInboxCursor joins a fixed type filter from
 * getQueryStringPre with a keyword and tab clause from getQueryText, which reads the current user
 * id from shared preferences. Two methods only post an empty JSON object to the backend and ignore
 * the reply.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static and take the database or context from the caller, so the class holds no
 * state of its own.
 */
public class UserNotification_Helper {
    /**
     * Writes every mapped column of the notification through replace, so an existing row with the
     * same _id is removed and a fresh one is inserted, and any column not put here falls back to
     * its table default. Returns the new row id, or -1 when the write fails.
     */
    public static long insertUserNotificationStatus(UserNotification _userNotification, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("_id", _userNotification.getId());
        values.put("user_id", _userNotification.getUserID());
        values.put("notification_id", _userNotification.getNotificationID());
        values.put("notified", _userNotification.getNotified());
        values.put("viewed", _userNotification.getViewed());
        values.put("comments_viewed", _userNotification.getCommentsViewed());
        values.put("archived", _userNotification.getArchived());
        values.put("active", _userNotification.getActive());
        values.put("create_date", _userNotification.getCreateDate());
        values.put("update_date", _userNotification.getUpdateDate());
        values.put("notification_type_id", _userNotification.getNotificationTypeID());
        values.put("domain_id", _userNotification.getDomainID());
        values.put("from_id", _userNotification.getFromID());
        values.put("event_id", _userNotification.getEventId());
        values.put("action_pack_id", _userNotification.getActionPackID());
        values.put("content_id", _userNotification.getContent_id());
        values.put("category_id", _userNotification.getCategory_id());
        values.put("collection_id", _userNotification.getCollectionID());
        values.put("action_content_template_id", _userNotification.getActionContentTemplateID());
        values.put("version_no", _userNotification.getVersionNo());
        values.put("to_id", _userNotification.getToID());
        values.put("message", _userNotification.getMessage());
        values.put("content_url", _userNotification.getContentURL());
        values.put("profile_picture_url", _userNotification.getProfile_picture_url());
        values.put("comments_count", _userNotification.getCommentsCount());
        values.put("from_name", _userNotification.getFromName());
        values.put("content_type_id", _userNotification.getContentTypeID());
        values.put("action_content_type_id", _userNotification.getActionContentTypeID());
        values.put("group_id", _userNotification.getGroupID());
        values.put("group_name", _userNotification.getGroupName());
        values.put("comments_enabled", _userNotification.getCommentsEnabled());
        // A null list or scenario is stored as an empty string rather than NULL; competencies use
        // the list's toString, while to_users and scenario are stored as Gson JSON.
        values.put("competencies", _userNotification.getCompetencies() != null ? _userNotification.getCompetencies().toString() : "");
        values.put("to_users", _userNotification.getToUsers() != null ? getJsonString(_userNotification.getToUsers()) : "");
        values.put("to_users_names", _userNotification.getToUsersNames());
        values.put("is_archivable", _userNotification.getIsArchivable());
        values.put("is_mentor", _userNotification.getIs_mentor());
        values.put("scenario", _userNotification.getCoachingScenario() != null ? new Gson().toJson(_userNotification.getCoachingScenario()) : "");
        values.put("due_date", _userNotification.getDueDate());
        values.put("assigned_users_count", _userNotification.getAssignedUserCount());
        values.put("coaching_status_type_id", _userNotification.getCoachingStatusTypeId());
        values.put("status_update_date", _userNotification.getStatusUpdateDate());

        return db.replace("UserNotification", null, values);
    }

    /**
     * Changes only is_archivable on the row whose _id matches and leaves every other column as it
     * is; if no row has that id, nothing changes.
     */
    public static void patchArchiveStatus(int userNotificationId, int is_archivable, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("is_archivable", is_archivable);
        String whereClause = "_id = " + userNotificationId;
        db.update("UserNotification", values, whereClause, null);
    }

    /**
     * Turns the recipient list into a JSON array string for the to_users column.
     */
    private static String getJsonString(List<UserNotification.ToUser> toUsers) {
        return new Gson().toJson(toUsers);
    }

    /**
     * Overwrites only the listed columns, including viewed, on the row whose _id equals the
     * notification's id. Returns the number of rows changed, which is 0 when the row is not stored
     * yet.
     */
    public static int updatePatchedUserNotificationStatus(UserNotification _userNotification, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("_id", _userNotification.getId());
        values.put("user_id", _userNotification.getUserID());
        values.put("notification_id", _userNotification.getNotificationID());
        values.put("notified", _userNotification.getNotified());
        values.put("viewed", _userNotification.getViewed());
        values.put("active", _userNotification.getActive());
        values.put("create_date", _userNotification.getCreateDate());
        values.put("update_date", _userNotification.getUpdateDate());

        return db.update("UserNotification", values, "_id= '" + _userNotification.getId() + "'", null);
    }

    /**
     * Same partial update as above, but it writes archived in place of viewed, so the locally
     * stored viewed flag is kept.
     */
    public static int updatePatchedUserNotificationArchivedStatus(UserNotification _userNotification, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("_id", _userNotification.getId());
        values.put("user_id", _userNotification.getUserID());
        values.put("notification_id", _userNotification.getNotificationID());
        values.put("notified", _userNotification.getNotified());
        values.put("archived", _userNotification.getArchived());
        values.put("active", _userNotification.getActive());
        values.put("create_date", _userNotification.getCreateDate());
        values.put("update_date", _userNotification.getUpdateDate());

        return db.update("UserNotification", values, "_id= '" + _userNotification.getId() + "'", null);
    }

    /**
     * Loads a single row by _id; when no row matches, the cursor is empty, the mapper returns
     * null, and the caller gets null.
     */
    public static UserNotification getUserNotificationStatus(int userNotificationId, SQLiteDatabase db) {
        String whereClause = "_id=" + userNotificationId;

        Cursor cursor = db.query(
                "UserNotification",
                null,
                whereClause,
                null,
                null,
                null,
                null
        );
        // Positions on the one expected row; the mapper checks getCount, so an empty result yields
        // null instead of a column read.
        cursor.moveToFirst();
        UserNotification userNotification = getUserNotificationStatusFromCursor(cursor);
        cursor.close();
        return userNotification;
    }

    /**
     * Returns every stored notification, newest _id first; an empty table gives an empty list,
     * because isAfterLast is already true after moveToFirst.
     */
    public static List<UserNotification> getUserNotificationStatusesList(SQLiteDatabase db) {
        List<UserNotification> userNotificationStatuses = new ArrayList<>();
        Cursor cursor = db.query(
                "UserNotification",  // table name
                null,            // columns to fetch data (null means all columns)
                null, // where clause
                null,            // args to match values from where clause
                null,            // groupBy
                null,            // having
                "_id DESC"    // orderBy
                , null);         // limit

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            UserNotification userNotification = getUserNotificationStatusFromCursor(cursor);

            userNotificationStatuses.add(userNotification);
            cursor.moveToNext();
        }

        cursor.close();

        return userNotificationStatuses;
    }

    /**
     * Maps the cursor's current row into a new UserNotification, or returns null for a null or
     * empty cursor; the caller must already have moved to a row. competencies, to_users,
     * to_users_names and is_archivable are not read back, and scenario comes back as the raw JSON
     * string through setStrCoachingScenario.
     */
    public static UserNotification getUserNotificationStatusFromCursor(Cursor cursor){
        if (cursor != null && cursor.getCount() != 0) {
            UserNotification userNotification = new UserNotification();

            // Columns up to group_name are looked up with getColumnIndexOrThrow, which throws
            // IllegalArgumentException when the column is missing from the cursor.
            userNotification.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            userNotification.setUserID(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
            userNotification.setNotificationID(cursor.getInt(cursor.getColumnIndexOrThrow("notification_id")));
            userNotification.setNotified(cursor.getInt(cursor.getColumnIndexOrThrow("notified")));
            userNotification.setViewed(cursor.getInt(cursor.getColumnIndexOrThrow("viewed")));
            userNotification.setCommentsViewed(cursor.getInt(cursor.getColumnIndexOrThrow("comments_viewed")));
            userNotification.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("active")));
            userNotification.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("create_date")));
            userNotification.setUpdateDate(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
            userNotification.setNotificationTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("notification_type_id")));
            userNotification.setDomainID(cursor.getInt(cursor.getColumnIndexOrThrow("domain_id")));
            userNotification.setFromID(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
            userNotification.setActionPackID(cursor.getInt(cursor.getColumnIndexOrThrow("action_pack_id")));
            userNotification.setContent_id(cursor.getInt(cursor.getColumnIndexOrThrow("content_id")));
            userNotification.setCategory_id(cursor.getInt(cursor.getColumnIndexOrThrow("category_id")));
            userNotification.setCollectionID(cursor.getInt(cursor.getColumnIndexOrThrow("collection_id")));
            userNotification.setActionContentTemplateID(cursor.getInt(cursor.getColumnIndexOrThrow("action_content_template_id")));
            userNotification.setVersionNo(cursor.getInt(cursor.getColumnIndexOrThrow("version_no")));
            userNotification.setToID(cursor.getInt(cursor.getColumnIndexOrThrow("to_id")));
            userNotification.setEventId(cursor.getInt(cursor.getColumnIndexOrThrow("event_id")));
            userNotification.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
            userNotification.setContentURL(cursor.getString(cursor.getColumnIndexOrThrow("content_url")));
            userNotification.setCommentsCount(cursor.getInt(cursor.getColumnIndexOrThrow("comments_count")));
            userNotification.setFromName(cursor.getString(cursor.getColumnIndexOrThrow("from_name")));
            userNotification.setContentTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("content_type_id")));
            userNotification.setActionContentTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("action_content_type_id")));
            userNotification.setGroupID(cursor.getInt(cursor.getColumnIndexOrThrow("group_id")));
            userNotification.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("group_name")));
            // From here the lookup uses getColumnIndex, which returns -1 instead of throwing when
            // a column is absent.
            userNotification.setCommentsEnabled(cursor.getInt(cursor.getColumnIndex("comments_enabled")));
            userNotification.setProfile_picture_url(cursor.getString(cursor.getColumnIndex("profile_picture_url")));
            // archived is read back as text, although it is written from getArchived.
            userNotification.setArchived(cursor.getString(cursor.getColumnIndex("archived")));
            userNotification.setIs_mentor(cursor.getInt(cursor.getColumnIndex("is_mentor")));
            userNotification.setStrCoachingScenario(cursor.getString(cursor.getColumnIndex("scenario")));
            userNotification.setDueDate(cursor.getString(cursor.getColumnIndex("due_date")));
            userNotification.setStatusUpdateDate(cursor.getString(cursor.getColumnIndex("status_update_date")));
            userNotification.setAssignedUserCount(cursor.getInt(cursor.getColumnIndex("assigned_users_count")));
            userNotification.setCoachingStatusTypeId(cursor.getInt(cursor.getColumnIndex("coaching_status_type_id")));

            return userNotification;
        }
        return null;
    }

    /**
     * Enqueues an asynchronous backend call that carries an empty JSON object. Both callbacks
     * ignore the outcome, and the catch only prints an exception raised while building or
     * enqueuing the call.
     */
    public static void updateUserMessagesStatus() {
        try {

            JsonObject jsonParams = new JsonObject();
            Call<JsonObject> call = BackendManager.getInstance().updateUserMessagesStatus(jsonParams);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns comments_count from the first row stored for the given user, or 0 when the user has
     * no rows. No ordering is requested, so when the user has several rows, SQLite decides which
     * one is read.
     */
    public static int getCommentsCount(int user_id, SQLiteDatabase db) {
        int count = 0;
        String whereClause = "user_id=" + user_id;

        Cursor cursor = db.query(
                "UserNotification",
                null,
                whereClause,
                null,
                null,
                null,
                null
        );
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(cursor.getColumnIndex("comments_count"));
        }
        cursor.close();
        return count;
    }

    /**
     * Follows the same fire-and-forget pattern as updateUserMessagesStatus, but calls the
     * backend's notification status method.
     */
    public static void updateUserNotificationStatus() {
        try {

            JsonObject jsonParams = new JsonObject();
            Call<JsonObject> call = BackendManager.getInstance().updateUserNotificationStatus(jsonParams);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row whose _id is not in the given list, keeping only those ids. For ids {"3",
     * "7"} the statement becomes DELETE FROM UserNotification WHERE _id NOT IN (3, 7); the ids are
     * joined as they are, without quoting.
     */
    public static void deleteConflictedNotification(String[] ids, SQLiteDatabase db) {
        db.execSQL(String.format("DELETE FROM %s WHERE %s NOT IN (%s);",
                "UserNotification",
                "_id",
                TextUtils.join(", ", ids)));
    }

    /**
     * Returns the open cursor from rawQuery over the type filter plus the tab clause; the caller
     * owns this cursor and must close it.
     */
    public static Cursor getTabInboxCursor(Context ctx, SQLiteDatabase appDB, int checkedItemId, String keyword, int tabpos ) {
        String qrString= getQueryStringPre(checkedItemId);
        String queryText= getQueryText(keyword,checkedItemId, tabpos, ctx);
        String query= qrString + queryText;
        return  appDB.rawQuery( query ,null);
    }

    /**
     * Builds the WHERE tail and the ORDER BY for one tab. The result is appended after
     * getQueryStringPre's condition, so it starts with AND. The current user id comes from shared
     * preferences and defaults to 0, and every branch sorts by _id descending.
     */
    public static String getQueryText(String keyword, int checkedItemId, int tabpos, Context ctx){
        // Escape single quotes so the keyword stays inside the LIKE literals
        keyword = keyword == null ? "" : keyword.replace("'", "''");

        // Inbox keeps unarchived rows addressed to the user from someone else whose message or
        // sender name contains the keyword. It also keeps rows both from and for the user that
        // have comments and a matching message. An empty keyword gives LIKE '%%', which matches
        // any non-null text, and O'Neil arrives here as O''Neil, giving message LIKE '%O''Neil%'.
        String qrInbox = " AND (((message LIKE '%" + keyword + "%' OR from_name LIKE '%" + keyword + "%') AND archived = 0  AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND from_id !=  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + ") OR  (message LIKE '%" + keyword + "%' AND archived = 0  AND comments_count > 0  AND from_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + "))  ORDER BY _id DESC ";

        // Unread applies the inbox conditions with viewed = 0 added to both branches.
        String qrUnread = " AND (((message LIKE '%" + keyword + "%' OR from_name LIKE '%" + keyword + "%') AND archived = 0  AND viewed = 0  AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND from_id !=  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + ") OR  (message LIKE '%" + keyword + "%' AND archived = 0 AND comments_count > 0  AND viewed = 0 AND from_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " ))  ORDER BY _id DESC ";

        // Archived mirrors the inbox with archived = 1 in place of 0 and drops the comments_count
        // requirement.
        String qrArchived = " AND (((message LIKE '%" + keyword + "%' OR from_name LIKE '%" + keyword + "%') AND archived = 1  AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND from_id !=  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + ") OR  (message LIKE '%" + keyword + "%' AND archived = 1 AND from_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + "))  ORDER BY _id DESC ";

        // The checked menu id picks the clause; 0 counts as the inbox, and any other id,
        // filter_sent_messages included, falls through to the sent branch.
        switch (checkedItemId) {
            case R.id.filter_unread:
                return qrUnread;
            case R.id.filter_archived:
                return qrArchived;
            case R.id.filter_inbox:
            case 0:
                return qrInbox;
            default:
                String qrSent;
                // The query narrows to unarchived rows sent by the user only when the keyword is
                // empty, the sent filter is checked and the tab position is 1. Otherwise the inbox
                // form is used without its comments_count condition.
                if(keyword.isEmpty() && checkedItemId == R.id.filter_sent_messages && tabpos ==1) {
                    qrSent = " AND ((message LIKE '%" + keyword + "%' OR from_name LIKE '%" + keyword + "%') AND archived = 0 AND from_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + ")  ORDER BY _id DESC ";
                }else{
                    qrSent = " AND (((message LIKE '%" + keyword + "%' OR from_name LIKE '%" + keyword + "%') AND archived = 0  AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND from_id !=  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + ") OR  (message LIKE '%" +keyword+ "%' AND archived = 0  AND from_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + " AND user_id =  " + UserManagement.getSharedPreferences(ctx).getInt("user_id", 0) + "))  ORDER BY _id DESC ";
                }
                return qrSent;
        }
    }

    /**
     * Gives the SELECT prefix that restricts rows to notification_type_id 24. Every branch yields
     * the same condition; the default only qualifies the column with the table name.
     */
    public static String getQueryStringPre(int checkedItemId){
        switch (checkedItemId) {
            case R.id.filter_sent_messages:
            case R.id.filter_unread:
            case R.id.filter_inbox:
            case R.id.filter_archived:
                return "SELECT * FROM UserNotification WHERE notification_type_id = 24";
            default:
                return "SELECT * FROM UserNotification WHERE UserNotification.notification_type_id = 24";
        }
    }
}
