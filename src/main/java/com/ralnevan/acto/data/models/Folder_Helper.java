/*
 * Static helpers that move Folder objects in and out of the SQLite table "Folder" and keep its
 * downloaded flag up to date. Rows are written by insertUserActionContentFolder and read back
 * through cursorToResourceFolder, which the list, search and single-folder lookups use to turn
 * each row into a Folder; other methods rename rows, delete them or read their ids. The list
 * queries share one ordering rule picked by selectedDataMode. The Callable variants hold the same
 * query back until call(), so BackendManager can wrap it as an Observable. Folders are linked by
 * parent_id and also carry left_depth/right_depth bounds, which getCurrentFolder and
 * getFoldersIDforDelete use.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnevan.acto.data.api.BackendManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import rx.Observable;

public class Folder_Helper
{

    /**
     * Writes one folder row and returns the row id that SQLiteDatabase.replace gives back, which
     * is -1 if the write fails. The downloaded flag is not taken from the Folder object; it is
     * carried over from the row already stored under the same id.
     */
    public static long insertUserActionContentFolder(Folder folder, SQLiteDatabase database)
    {

        ContentValues values = new ContentValues();

        values.put("_id", folder.getId());
        values.put("user_id", folder.getUserID());
        values.put("name", folder.getFolderName());
        values.put("tree_id", folder.getTreeID());
        values.put("left_depth", folder.getLeft());
        values.put("right_depth", folder.getRight());
        values.put("depth", folder.getDepth());

        //check and set the cache status
        Folder offlineFolder = getCurrentFolder(folder.getId(), BackendManager.getInstance().openDatabase());
        // A folder not yet in the table starts as not downloaded (0). Only an existing row can
        // pass its flag on to the new row.
        if (offlineFolder != null) {
            int cachedStatus = getCachedStatus(folder.getId(), BackendManager.getInstance().openDatabase());
            // Any stored value other than 0 becomes 1, so a stored 2 is written back as 1.
            if (cachedStatus == 0) {
                values.put("downloaded", 0);
            } else {
                values.put("downloaded", 1);
            }
        }else{
            values.put("downloaded", 0);
        }

        values.put("create_date", folder.getCreateDate());
        values.put("update_date", folder.getUpdateDate());
        values.put("parent_id", folder.getParentID());

        // REPLACE removes the old row with the same _id and inserts a new one, so any column
        // missing from values would go back to its default; this is why downloaded is always put
        // above.
        long id = database.replace("Folder", null, values);

        return id;
    }

    /**
     * Reads only the row the cursor is on, so the caller must move the cursor first. Returns null
     * for a null or empty cursor, and the parent link is left unset.
     */
    public static Folder cursorToResourceFolder(Cursor cursor)
    {
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }

        Folder folder = new Folder();

        folder.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        folder.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        folder.setFolderName(cursor.getString(cursor.getColumnIndex("name")));
        folder.setTreeID(cursor.getInt(cursor.getColumnIndex("tree_id")));
        folder.setLeft(cursor.getInt(cursor.getColumnIndex("left_depth")));
        folder.setRight(cursor.getInt(cursor.getColumnIndex("right_depth")));
        folder.setDepth(cursor.getInt(cursor.getColumnIndex("depth")));
        folder.setParentID(cursor.getInt(cursor.getColumnIndex("parent_id")));
        folder.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        folder.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));

        return folder;
    }

    /**
     * Only rows whose downloaded is currently 1 are changed, so calling this with status 0 marks
     * every cached folder as not downloaded in one statement.
     */
    public static void patchAllFoldersCachedStatus(int status, SQLiteDatabase database)
    {
        ContentValues values = new ContentValues();
        values.put("downloaded", status);
        database.update("Folder", values, "downloaded = " + 1, null);
    }


    /**
     * If no row has this id, the update changes nothing and no error is raised.
     */
    public static void patchCachedStatus(int id, int status, SQLiteDatabase database)
    {
        ContentValues values = new ContentValues();
        values.put("downloaded", status);
        database.update("Folder", values, "_id = " + id, null);
    }

    /**
     * Returns every folder whose name contains query, as a substring anywhere in the name. Mode 1
     * sorts by name A to Z, 2 by name Z to A, 3 by create_date oldest first, 4 by create_date
     * newest first, and any other value by name A to Z. create_date is compared as stored text.
     */
    public static ArrayList<Folder> getFolderList(SQLiteDatabase db, String query, int selectedDataMode) {
        Cursor cursor;

        if (selectedDataMode == 1) {
            // Single quotes are removed before the text is placed inside the quoted LIKE literal,
            // so a quote cannot end the literal; "O'Neil" is searched as "ONeil". The % and _
            // characters are left in and act as LIKE wildcards.
            cursor = db.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name ASC");
        } else if (selectedDataMode == 2) {
            cursor = db.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name DESC");
        } else if (selectedDataMode == 3) {
            cursor = db.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "create_date ASC");
        } else if (selectedDataMode == 4) {
            cursor = db.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "create_date DESC");
        } else {
            cursor = db.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name ASC");
        }

        // The list is sized to the row count, so it needs no resizing while the rows are added.
        final ArrayList<Folder> folderList= new ArrayList<Folder>(cursor.getCount());

        // A do/while loop would read a row even when there is none, so the empty case skips the
        // loop and returns an empty list.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            do {
                Folder folder = cursorToResourceFolder(cursor);

                folderList.add(folder);
            } while (cursor.moveToNext());

            cursor.close();
        }

        cursor.close();

        return folderList;
    }

    /**
     * Builds the same name search as getFolderList, with the same mode-to-order rule, but nothing
     * is queried until call() runs. The database, query and mode are captured when the Callable is
     * created.
     */
    public static Callable<ArrayList<Folder>> getSearchedFolderList(final SQLiteDatabase database, final String query, final int selectedDataMode)
    {
        return new Callable<ArrayList<Folder>>() {
            @Override
            public ArrayList<Folder> call() {

                Cursor cursor;

                if (selectedDataMode == 1) {
                    cursor = database.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name ASC");
                } else if (selectedDataMode == 2) {
                    cursor = database.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name DESC");
                } else if (selectedDataMode == 3) {
                    cursor = database.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "create_date ASC");
                } else if (selectedDataMode == 4) {
                    cursor = database.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "create_date DESC");
                } else {
                    cursor = database.query("Folder", null, "name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name ASC");
                }

                ArrayList<Folder> result = new ArrayList<Folder>(cursor.getCount());
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    do {
                        Folder folder = cursorToResourceFolder(cursor);

                        result.add(folder);
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                cursor.close();

                return result;
            }
        };
    }

    /**
     * Hands the deferred search to BackendManager.makeObservable, so the query runs only when that
     * Observable runs the Callable.
     */
    public static Observable<ArrayList<Folder>> getObservableSearchedFolderList(SQLiteDatabase db, String query, int selectedDataMode) {

        return BackendManager.getInstance().makeObservable(getSearchedFolderList(db, query, selectedDataMode));
    }


    /**
     * Like getSearchedFolderList but with no WHERE clause, so call() returns every folder row in
     * the order the mode selects.
     */
    public static Callable<ArrayList<Folder>> getFoldersListFirstTime(final SQLiteDatabase database, final int selectedDataMode) {
        return new Callable<ArrayList<Folder>>() {
            @Override
            public ArrayList<Folder> call() {

                Cursor cursor;

                if (selectedDataMode == 1) {
                    cursor = database.query("Folder", null, null, null, null, null, "name ASC");
                } else if (selectedDataMode == 2) {
                    cursor = database.query("Folder", null, null, null, null, null, "name DESC");
                } else if (selectedDataMode == 3) {
                    cursor = database.query("Folder", null, null, null, null, null, "create_date ASC");
                } else if (selectedDataMode == 4) {
                    cursor = database.query("Folder", null, null, null, null, null, "create_date DESC");
                } else {
                    cursor = database.query("Folder", null, null, null, null, null, "name ASC");
                }

                ArrayList<Folder> result = new ArrayList<Folder>(cursor.getCount());
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    do {
                        Folder folder = cursorToResourceFolder(cursor);

                        result.add(folder);
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                cursor.close();

                return result;
            }
        };
    }


    /**
     * Wraps the unfiltered folder list Callable in an Observable through
     * BackendManager.makeObservable.
     */
    public static Observable<ArrayList<Folder>> getObservableFolderList(SQLiteDatabase db, int selectedDataMode) {

        return BackendManager.getInstance().makeObservable(getFoldersListFirstTime(db, selectedDataMode));
    }


    /**
     * Returns the child folders of a parent folder
     */
    public static ArrayList<Folder> getChildFolders(int parentID, SQLiteDatabase db, int selectedDataMode) {
        Cursor cursor;


        // Only direct children match, meaning rows whose parent_id equals parentID; grandchildren
        // are not included. Ordering follows the same mode rule as the other list queries.
        if (selectedDataMode == 1) {
            cursor = db.query("Folder", null, "parent_id = " + parentID, null, null, null, "name ASC");
        } else if (selectedDataMode == 2) {
            cursor = db.query("Folder", null, "parent_id = " + parentID, null, null, null, "name DESC");
        } else if (selectedDataMode == 3) {
            cursor = db.query("Folder", null, "parent_id = " + parentID, null, null, null, "create_date ASC");
        } else if (selectedDataMode == 4) {
            cursor = db.query("Folder", null, "parent_id = " + parentID, null, null, null, "create_date DESC");
        } else {
            cursor = db.query("Folder", null, "parent_id = " + parentID, null, null, null, "name ASC");
        }

        final ArrayList<Folder> folderList= new ArrayList<Folder>(cursor.getCount());

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            // The loop checks isAfterLast before each read, so it stops right after the last row.
            while (!(cursor.isAfterLast())) {
                Folder rFolder = cursorToResourceFolder(cursor);

                folderList.add(rFolder);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return folderList;
    }

    /**
     * Combines the direct-child filter with the name substring search. Quotes are removed from
     * query as in getFolderList, and both conditions must hold.
     */
    public static ArrayList<Folder> getSearchedChildFolders(int parentID, String query, SQLiteDatabase db, int selectedDataMode)
    {
        Cursor cursor;

        if (selectedDataMode == 1) {
            cursor = db.query("Folder", null, "parent_id = " + parentID + " AND name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name ASC");
        } else if (selectedDataMode == 2) {
            cursor = db.query("Folder", null, "parent_id = " + parentID + " AND name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name DESC");
        } else if (selectedDataMode == 3) {
            cursor = db.query("Folder", null, "parent_id = " + parentID + " AND name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "create_date ASC");
        } else if (selectedDataMode == 4) {
            cursor = db.query("Folder", null, "parent_id = " + parentID + " AND name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "create_date DESC");
        } else {
            cursor = db.query("Folder", null, "parent_id = " + parentID + " AND name LIKE '%" + query.replaceAll("[']","") + "%' ", null, null, null, "name ASC");
        }

        final ArrayList<Folder> folderList= new ArrayList<Folder>(cursor.getCount());

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            while (!(cursor.isAfterLast())) {
                Folder rFolder = cursorToResourceFolder(cursor);

                folderList.add(rFolder);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return folderList;
    }


    /**
     * Returns the current folder with all its ancestors
     */
    public static Folder getCurrentFolder(int id, SQLiteDatabase db) {
        Cursor cursor = db.query("Folder", null, "_id = " + id, null, null, null, null);
        // moveToFirst returns false on an empty cursor, and the count check below then leaves
        // currFolder null.
        cursor.moveToFirst();

        Folder currFolder = null;
        if (cursor.getCount() != 0) {
            currFolder = cursorToResourceFolder(cursor);
        }
        cursor.close();

        // Each found folder loads its parent by parent_id, and that lookup loads its own parent in
        // turn. The chain ends at the first parent_id that matches no row, so the top folder has a
        // null parent.
        if (currFolder != null) {
            Folder parent = getCurrentFolder(currFolder.getParentID(), db);
            currFolder.setParent(parent);
        }

        return currFolder;
    }

    /**
     * Get the cached status of the selected folder
     */
    public static int getCachedStatus(int folderID, SQLiteDatabase db) {
        // Only the downloaded column is fetched, because nothing else is read here.
        Cursor cursor = db.query("Folder", new String[]{"downloaded"}, "_id = " + folderID, null, null, null, null);
        // Stays 0 when no row has this id, so an unknown folder reads as not cached.
        int cached_status = 0;

        if (cursor.moveToFirst()) {
            cached_status = cursor.getInt(cursor.getColumnIndex("downloaded"));
        }
        cursor.close();
        return cached_status;
    }



    /**
     * Returns the first folder under the given parent
     */
    public static Folder getRootFolder(int folderID, SQLiteDatabase db)
    {
        // The query has no ORDER BY, so when the parent has several children, the one returned is
        // the first row SQLite gives back. Returns null if the parent has no children.
        Cursor cursor = db.query("Folder", null, "parent_id = " + folderID, null, null, null, null);
        cursor.moveToFirst();

        Folder rootFolder = null;

        if (cursor.getCount() != 0) {
            rootFolder = cursorToResourceFolder(cursor);
        }
        cursor.close();

        return rootFolder;
    }


    /**
     * Returns the id of the first folder whose name contains the given text, or 0
     */
    public static int getRootFolderID(String name, SQLiteDatabase db)
    {
        // The name is passed as a bound argument, so quotes in it need no stripping; % and _
        // inside name still act as wildcards. For example, "Sales" matches a folder named "Team
        // Sales".
        Cursor cursor = db.query("Folder", null, "name LIKE ? ", new String[]{"%" + name + "%"}, null, null, null);
        cursor.moveToFirst();

        // 0 is the result when no name matches.
        int rootFolderID = 0;

        if (cursor.getCount() != 0) {
            rootFolderID = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();

        return rootFolderID;
    }


    /**
     * Returns the ids of the folders whose depth range encloses the given one
     */
    public static ArrayList<Integer> getFoldersIDforDelete(int leftDepth, int rightDepth, SQLiteDatabase db)
    {
        // Both comparisons are strict, so only rows whose bounds lie fully outside the given pair
        // match. For left 3 and right 4, a row with 1 and 10 is returned, but the row with 3 and 4
        // itself is not.
        Cursor cursor = db.query("Folder", new String[]{"_id"}, "left_depth < " + leftDepth + " AND right_depth > " + rightDepth, null, null, null, null);

        final ArrayList<Integer> childFolderIdList = new ArrayList<Integer>(cursor.getCount());
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                childFolderIdList.add(id);
            } while (cursor.moveToNext());

            cursor.close();
        }

        cursor.close();

        return childFolderIdList;
    }


    /**
     * Deletes the selected folder
     */
    public static void deleteSelectedFolder(int id, SQLiteDatabase db)
    {
        String whereClause = "_id = " + id;
        db.delete("Folder", whereClause, null);
    }


    /**
     * Deletes all the child folders under the parent
     */
    public static void deleteAllChildFolders(int parentID, SQLiteDatabase db)
    {
        // Only rows whose parent_id equals parentID are deleted; rows deeper down the tree are not
        // matched by this statement.
        String whereClause = "parent_id = " + parentID;
        db.delete("Folder", whereClause, null);
    }


    /**
     * Updates the name of the folder
     */
    public static void updateSelectedFolder(int id, String name, SQLiteDatabase db)
    {
        ContentValues values = new ContentValues();
        // The new name goes through ContentValues as a bound value, so it is stored exactly as
        // given, quotes included.
        values.put("name", name);
        String whereClause = "_id = " + id;
        db.update("Folder", values, whereClause, null);
    }


    /**
     * Deletes the folders and folder resources whose ids are not in the given list
     */
    public static void deleteConflictedFolder(String[] ids, SQLiteDatabase database)
    {
        // Builds one "?" placeholder per id, so three ids give "?, ?, ?". The ids array then fills
        // them in order as bound arguments.
        String ids_in_string = TextUtils.join(", ", Collections.nCopies(ids.length, "?"));
        // Folders are deleted first, then FolderResources rows whose folder_id is not in the same
        // id list, using the same placeholders and arguments.
        database.execSQL(String.format("DELETE FROM Folder WHERE _id NOT IN (%s);", ids_in_string), ids);
        database.execSQL(String.format("DELETE FROM FolderResources WHERE folder_id NOT IN (%s);", ids_in_string), ids);
    }

    public static ArrayList<Integer> getCachedFolderIDs(SQLiteDatabase db) {
        // Collects the _id of every row whose downloaded flag is 1, in the order SQLite returns
        // them.
        Cursor cursor = db.query("Folder", new String[]{"_id"}, "downloaded = " + 1, null, null, null, null);

        final ArrayList<Integer> cachedFolderIDs = new ArrayList<Integer>(cursor.getCount());
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                cachedFolderIDs.add(id);
            } while (cursor.moveToNext());

            cursor.close();
        }

        cursor.close();

        return cachedFolderIDs;
    }
}
