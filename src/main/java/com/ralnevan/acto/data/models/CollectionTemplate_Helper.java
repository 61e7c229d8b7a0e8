/*
 * Stores collection templates, each of which is written together with the resource it carries, and
 * reads templates back by collection id. Inserting a template calls CollectionResource_Helper with
 * the template's collection id, so that resource is filed under the same collection.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CollectionTemplate_Helper {

    /**
     * Replaces the template row first and then inserts its resource. The returned id is the
     * template's row id; the resource insert's result is not used.
     */
    public static long insertCollectionTemplate(Context context, CollectionTemplate model, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("_id", model.getId());
        values.put("domain_id", model.getDomainID());
        values.put("collection_id", model.getCollectionID());
        values.put("action_content_template_id", model.getActionContentTemplateID());
        values.put("create_date", model.getCreateDate());
        values.put("update_date", model.getUpdateDate());
        long i = db.replace("CollectionTemplate", null, values);
        CollectionResource_Helper.insertCollectionResources(context, model.getCollectionResource(), db, model.getCollectionID());
        return i;
    }

    /**
     * Maps the cursor's current row, which must already be positioned; returns null for a null or
     * empty cursor.
     */
    public static CollectionTemplate cursorToCollectionTemplate(Cursor cursor) {
        if(cursor == null || cursor.getCount() == 0){
            return null;
        }
        CollectionTemplate model = new CollectionTemplate();
        model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        model.setDomainID(cursor.getInt(cursor.getColumnIndex("domain_id")));
        model.setCollectionID(cursor.getInt(cursor.getColumnIndex("collection_id")));
        model.setActionContentTemplateID(cursor.getInt(cursor.getColumnIndex("action_content_template_id")));
        model.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        model.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
        return model;
    }

    /**
     * Deletes every row in CollectionResource for all collections; template rows are kept.
     */
    public static void deleteAllResources(SQLiteDatabase db) {
        db.execSQL(String.format("DELETE FROM CollectionResource"));
    }

    /**
     * Looks up by collection id, not template id. When a collection has several templates, only
     * the first row the query returns is mapped.
     */
    public static CollectionTemplate getCollectionTemplate(int cid, SQLiteDatabase db) {

        CollectionTemplate model = null;
        Cursor cursor = null;

        cursor = db.query("CollectionTemplate",
                null,
                "collection_id = " + cid,
                null, null, null, null);

        if (cursor.moveToFirst()) {
            model = CollectionTemplate_Helper.cursorToCollectionTemplate(cursor);
        }
        cursor.close();

        return model;
    }

}
