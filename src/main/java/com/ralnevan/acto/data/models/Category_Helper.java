/*
 * Stores category tree nodes in SQLite and reads them back. insertCategoryNodeIntoDB writes a full
 * Category row, and insertVirtualCategoryNodeIntoDB writes a slimmer CategoryVirtual row for
 * search, both using replace. The readers query Category by id, parent_id or category_id and turn
 * rows into CategoryNode objects through cursorToCategory. getCategoryNodeFromID also follows
 * parent_id links upward to attach each ancestor.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Category_Helper {

    /**
     * Returns the new row id, or -1 if replace fails. A row that clashes with an existing one on a
     * table key replaces it rather than being added twice.
     */
    public static long insertCategoryNodeIntoDB(CategoryNode catNode, SQLiteDatabase db) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", catNode.getId());
        contentValues.put("category_id", catNode.getCategoryID());
        contentValues.put("parent_id", catNode.getParentID());
        contentValues.put("depth", catNode.getDepth());
        contentValues.put("category_name", catNode.getCategoryName());
        contentValues.put("category_image_url", catNode.getCategoryImageUrl());
        contentValues.put("action_pack_count", catNode.getActionPackCount());
        contentValues.put("update_date", catNode.getUpdate_date());
        return db.replace("Category", null, contentValues);
    }

    //insert category node in virtual dB for searching purpose.
    public static long insertVirtualCategoryNodeIntoDB(CategoryNode catNode, SQLiteDatabase db) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", catNode.getId());
        contentValues.put("category_id", catNode.getCategoryID());
        contentValues.put("category_name", catNode.getCategoryName());
        contentValues.put("category_image_url", catNode.getCategoryImageUrl());
        return db.replace("CategoryVirtual", null, contentValues);
    }



    /**
     * Returns every Category row sorted by name, or an empty list when the table is empty.
     */
    public static ArrayList<CategoryNode> getCategoryList(SQLiteDatabase db) {

        Cursor categoryCursor = db.query("Category", null, null, null, null, null, "Category.category_name ASC");


        ArrayList<CategoryNode> catTree = new ArrayList<>(categoryCursor.getCount());

        // The count guard is needed because the do-while reads a row before it tests moveToNext.
        if (categoryCursor.getCount() != 0) {

            categoryCursor.moveToFirst();
            do {
                catTree.add(cursorToCategory(categoryCursor));

            } while (categoryCursor.moveToNext());




            categoryCursor.close();


        }


        categoryCursor.close();
        return catTree;

    }

    /**
     * Returns only the direct children of one parent, matched on parent_id and sorted by
     * category_name, so deeper descendants are not included.
     */
    public static ArrayList<CategoryNode> getChildCategoryNodes(int parentId, SQLiteDatabase db) {
        Cursor categoryCursor = db.query("Category", null, "parent_id" + " = " + parentId, null, null,
                null, "Category.category_name ASC");

        ArrayList<CategoryNode> catTree = new ArrayList<>(categoryCursor.getCount());

        if (categoryCursor.getCount() != 0) {

            categoryCursor.moveToFirst();
            do {
                catTree.add(cursorToCategory(categoryCursor));

            } while (categoryCursor.moveToNext());

        }

        categoryCursor.close();

        return catTree;

    }
    /**
     * Loads the node whose id column equals the given value, then recursively loads its parent by
     * looking up parent_id in that same id column, which builds the whole ancestor chain. The
     * chain ends when no row has the looked-up id, which returns null. For example, node 7 with
     * parent_id 3, whose own parent_id matches no row, gives 7, then 3, then null.
     */
    public static CategoryNode getCategoryNodeFromID(int id, SQLiteDatabase db) {
        Cursor categoryCursor = db.query("Category", null, "id" + " = " + id, null, null,
                null, null);

        CategoryNode category = null;

        if (categoryCursor != null) {
            categoryCursor.moveToFirst();
            if (categoryCursor.getCount() != 0) category = cursorToCategory(categoryCursor);
        }

        if (categoryCursor != null) categoryCursor.close();

        if (category != null)  {
            category.setParent(getCategoryNodeFromID(category.getParentID(), db));
        }

        return category;

    }


    /**
     * Reads the current row into a CategoryNode but leaves the parent link unset, since only
     * getCategoryNodeFromID fills it. Returns null for a null or empty cursor.
     */
    public static CategoryNode cursorToCategory(Cursor cursor) {
        if (cursor == null) return null;
        if (cursor.getCount() == 0) return null;

        CategoryNode c = new CategoryNode();
        c.setId(cursor.getInt(cursor.getColumnIndex("id")));
        c.setCategoryID(cursor.getInt(cursor.getColumnIndex("category_id")));
        c.setParentID(cursor.getInt(cursor.getColumnIndex("parent_id")));
        c.setDepth(cursor.getInt(cursor.getColumnIndex("depth")));
        c.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")));
        c.setCategoryImageUrl(cursor.getString(cursor.getColumnIndex("category_image_url")));
        c.setActionPackCount(cursor.getInt(cursor.getColumnIndex("action_pack_count")));
        c.setUpdate_date(cursor.getString(cursor.getColumnIndex("update_date")));




        return c;
    }

    /**
     * Maps a category_id to the id column of the first matching row, returning 0 when none
     * matches.
     */
    public static int getCategorID(int parentCat, SQLiteDatabase db) {

        Cursor cursor = db.query("Category", null, "category_id" + " = " + parentCat, null, null, null, null);

        cursor.moveToFirst();

        int categoryID = 0;

        if (cursor.getCount() != 0)
            categoryID = cursor.getInt(cursor.getColumnIndex("id"));

        cursor.close();

        return categoryID;



    }

}
