/*
 * Builds a NotificationComment from the row the cursor is currently on, copying each column into
 * the matching setter by name.
 */
package com.ralnevan.acto.data.models;

import android.database.Cursor;

public class NotificationComment_Helper {

    /**
     * The caller must have moved the cursor onto a row first; this method neither moves nor closes
     * it. It returns null when the cursor is null or has zero rows. Each getColumnIndexOrThrow
     * throws IllegalArgumentException if that column is missing, so the query must select all
     * fourteen columns. The column thumbnail_url feeds setThumbNail, and file_name feeds
     * setFile_name.
     */
    public static NotificationComment getUserNotificationCommentFromCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() != 0) {
            NotificationComment userNotificationComment = new NotificationComment();
            userNotificationComment.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            userNotificationComment.setNotificationId(cursor.getInt(cursor.getColumnIndexOrThrow("notification_id")));
            userNotificationComment.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
            userNotificationComment.setContentTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("content_type_id")));
            userNotificationComment.setContentUrl(cursor.getString(cursor.getColumnIndexOrThrow("content_url")));
            userNotificationComment.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("video_url")));
            userNotificationComment.setThumbNail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_url")));
            userNotificationComment.setComment(cursor.getString(cursor.getColumnIndexOrThrow("comment")));
            userNotificationComment.setFile_name(cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
            userNotificationComment.setFromName(cursor.getString(cursor.getColumnIndexOrThrow("from_name")));
            userNotificationComment.setCommentSize(cursor.getInt(cursor.getColumnIndexOrThrow("comment_size")));
            userNotificationComment.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("active")));
            userNotificationComment.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("create_date")));
            userNotificationComment.setUpdateDate(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
            return userNotificationComment;
        } else {
            return null;
        }
    }

}
