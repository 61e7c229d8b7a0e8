/*
 * Turns the current row of a database cursor into a MessageActionContentTemplate, copying each
 * column into the matching setter.
 */
package com.ralnevan.acto.data.models;

import android.database.Cursor;

public class MessageActionContentTemplate_Helper
{
    /**
     * Reads only the row the cursor is already on, so the caller must position it first. Returns
     * null for a null or empty cursor. getColumnIndexOrThrow throws IllegalArgumentException if
     * any listed column is missing, so the cursor must include all of them.
     */
    public static MessageActionContentTemplate getMessageContentsFromCursor(Cursor cursor)
    {
        if (cursor == null || cursor.getCount() == 0) return null;

        MessageActionContentTemplate messageActionContentResource = new MessageActionContentTemplate();
        // The primary key comes from the _id column and goes into the field that Gson would fill
        // from "id".
        messageActionContentResource.setID(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        messageActionContentResource.setDomainID(cursor.getInt(cursor.getColumnIndexOrThrow("domain_id")));
        messageActionContentResource.setUserID(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
        // This column fills the one field that has no JSON annotation, so rows from the database
        // set it even when JSON leaves it at 0.
        messageActionContentResource.setActionContentTemplateID(cursor.getInt(cursor.getColumnIndexOrThrow("action_content_template_id")));
        messageActionContentResource.setTemplateFolderID(cursor.getInt(cursor.getColumnIndexOrThrow("template_folder_id")));
        messageActionContentResource.setContentTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("content_type_id")));
        messageActionContentResource.setContentName(cursor.getString(cursor.getColumnIndexOrThrow("content_name")));
        messageActionContentResource.setContentUrl(cursor.getString(cursor.getColumnIndexOrThrow("content_url")));
        messageActionContentResource.setThumbnailUrl(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_url")));
        messageActionContentResource.setContentSize(cursor.getInt(cursor.getColumnIndexOrThrow("content_size")));
        messageActionContentResource.setContentFileName(cursor.getString(cursor.getColumnIndexOrThrow("content_file_name")));
        messageActionContentResource.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        messageActionContentResource.setCaption(cursor.getString(cursor.getColumnIndexOrThrow("caption")));
        // The flag columns are read as ints and stored unchanged, with no conversion to true or
        // false.
        messageActionContentResource.setIsSharable(cursor.getInt(cursor.getColumnIndexOrThrow("is_shareable")));
        messageActionContentResource.setIsDownloadable(cursor.getInt(cursor.getColumnIndexOrThrow("is_downloadable")));
        messageActionContentResource.setIsBookmarkable(cursor.getInt(cursor.getColumnIndexOrThrow("is_bookmarkable")));
        messageActionContentResource.setApprovalRequired(cursor.getInt(cursor.getColumnIndexOrThrow("approval_required")));
        messageActionContentResource.setApprovalRequiredByEveyone(cursor.getInt(cursor.getColumnIndexOrThrow("approval_required_by_everyone")));
        messageActionContentResource.setApproved(cursor.getInt(cursor.getColumnIndexOrThrow("approved")));
        messageActionContentResource.setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
        messageActionContentResource.setUpdatedBy(cursor.getString(cursor.getColumnIndexOrThrow("updated_by")));
        messageActionContentResource.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("create_date")));
        messageActionContentResource.setUpdateDate(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));

        return messageActionContentResource;
    }
}
