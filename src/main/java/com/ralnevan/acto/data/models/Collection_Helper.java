/*
 * Maps Collection objects to and from rows of the local SQLite "Collection" table and runs the
 * queries the app needs over it. insertCollections writes a row with replace, keeps any earlier
 * downloaded flag, then passes each nested template to CollectionTemplate_Helper. Every read path
 * turns rows into objects through cursorToCollection. The first-load and search list queries are
 * wrapped as Callables so BackendManager.makeObservable can run them as Observables, while the
 * other lookups run straight away on the caller's thread. The sort methods reorder lists already
 * in memory.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnevan.acto.data.api.BackendManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Has only static methods, and most take the database to use as a parameter rather than keeping
 * one.
 */
public class Collection_Helper {

    /**
     * Writes one collection and its templates and returns the row ID from replace, which is -1 if
     * the insert fails. Because replace removes any row with the same _id before inserting, a
     * re-sync of the same collection overwrites every column, so the downloaded flag is worked out
     * below rather than taken from the incoming object. The context is only passed on to
     * CollectionTemplate_Helper.
     */
    public static long insertCollections(Context context, Collection collection, SQLiteDatabase sqLiteDatabase) {

        ContentValues values = new ContentValues();
        values.put("_id", collection.getId());
        values.put("domain_id", collection.getDomainID());
        values.put("parent_id", collection.getParentID());
        values.put("name", collection.getCollectionName());
        values.put("image_url", collection.getImageUrl());
        values.put("tree_id", collection.getTreeID());
        values.put("left_depth", collection.getLeft());
        values.put("right_depth", collection.getRight());
        values.put("depth", collection.getDepth());


        // Looks up the existing row through the database BackendManager opens, not through the
        // sqLiteDatabase parameter; a hit means this collection was stored before.
        Collection offlineCollection = getCollection(collection.getId(), BackendManager.getInstance().openDatabase());

        if (offlineCollection != null) {
            // Keeps the earlier cached state: a stored flag of 0 stays 0 and any other value
            // becomes 1, so a row saved with downloaded = 1 is still 1 after the server copy
            // replaces it.
            if(getCachedStatus(collection.getId(), BackendManager.getInstance().openDatabase()) == 0){
                values.put("downloaded", 0);
            } else{
                values.put("downloaded", 1);
            }

        } else {
            // A collection not yet stored starts as not downloaded.
            values.put("downloaded", 0);
        }
        values.put("created_by", collection.getCreatedBy());
        values.put("updated_by", collection.getUpdatedBy());
        values.put("create_date", collection.getCreateDate());
        values.put("update_date", collection.getUpdateDate());

        long id = sqLiteDatabase.replace("Collection", null, values);

        // Templates are written after the collection row, each through the same database;
        // getCollectionTemplates() must not return null here.
        for (int i = 0; i < collection.getCollectionTemplates().size(); i++) {
            CollectionTemplate_Helper.insertCollectionTemplate(context, collection.getCollectionTemplates().get(i), sqLiteDatabase);

        }
        return id;
    }

    /**
     * Builds a Collection from the row the cursor is on now and never moves the cursor, so callers
     * must position it first. Returns null for a null or empty cursor. The parent object is not
     * set here; getCollectionFromID does that.
     */
    public static Collection cursorToCollection(Cursor cursor) {
        if(cursor == null || cursor.getCount() == 0) {
            return null;
        }

        Collection collection = new Collection();
        collection.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        collection.setDomainID(cursor.getInt(cursor.getColumnIndex("domain_id")));
        collection.setParentID(cursor.getInt(cursor.getColumnIndex("parent_id")));
        collection.setCollectionName(cursor.getString(cursor.getColumnIndex("name")));
        collection.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
        collection.setTreeID(cursor.getInt(cursor.getColumnIndex("tree_id")));
        collection.setLeft(cursor.getInt(cursor.getColumnIndex("left_depth")));
        collection.setRight(cursor.getInt(cursor.getColumnIndex("right_depth")));
        collection.setDepth(cursor.getInt(cursor.getColumnIndex("depth")));
        collection.setCollectionDownloaded(cursor.getInt(cursor.getColumnIndex("downloaded")));
        collection.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")));
        collection.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")));
        collection.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        collection.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));

        return collection;
    }


    /**
     * Returns a deferred search over collection names, and nothing runs until the Callable is
     * called. sortbit picks the order: 1 name A-Z, 2 name Z-A, 3 create_date ascending, 4
     * create_date descending, any other value name A-Z. Single quotes are removed from searchText
     * before it goes into the LIKE pattern, so "O'Neil" searches '%ONeil%', and an empty text
     * gives '%%', which matches every non-null name.
     */
    public static Callable<ArrayList<Collection>> getSearchedCollectionList(SQLiteDatabase sqLiteDatabase, String searchText, int sortbit) {
        return () -> {
            Cursor cursor;
            if (sortbit == 1) {
                cursor = sqLiteDatabase.query("Collection", null, "name LIKE '%" + searchText.replaceAll("[\']", "") + "%'", null, null, null, "name ASC ");

            } else if (sortbit == 2) {
                cursor = sqLiteDatabase.query("Collection", null, "name LIKE '%" + searchText.replaceAll("[\']", "") + "%'", null, null, null, "name DESC ");

            } else if (sortbit == 3) {
                cursor = sqLiteDatabase.query("Collection", null, "name LIKE '%" + searchText.replaceAll("[\']", "") + "%'", null, null, null, "create_date ASC ");

            } else if (sortbit == 4) {
                cursor = sqLiteDatabase.query("Collection", null, "name LIKE '%" + searchText.replaceAll("[\']", "") + "%'", null, null, null, "create_date DESC ");

            } else {
                cursor = sqLiteDatabase.query("Collection", null, "name LIKE '%" + searchText.replaceAll("[\']", "") + "%'", null, null, null, "name ASC ");
            }

            // The list is sized to the row count, and the do-while runs only after the count check
            // shows that a first row exists.
            ArrayList<Collection> collectionList = new ArrayList<>(cursor.getCount());

            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    Collection collection = cursorToCollection(cursor);
                    collectionList.add(collection);
                } while (cursor.moveToNext());
                cursor.close();

            }
            cursor.close();

            return collectionList; // collectionList will be emitted by the Observable to subscribers //
        };

    }

    /**
     * Wraps the search Callable with BackendManager.makeObservable, so the query runs when that
     * Observable calls it, using the same sortbit rules.
     */
    public static Observable<ArrayList<Collection>> getObservableCollectionList(SQLiteDatabase sqLiteDatabase, String searchText, int sortbit) {
        return BackendManager.getInstance().makeObservable(getSearchedCollectionList(sqLiteDatabase, searchText, sortbit));
    }


    /**
     * Like the search query but with no filter: returns every collection row in the order sortbit
     * picks (1 to 4 as in the search, anything else name A-Z).
     */
    public static Callable<ArrayList<Collection>> getCollectionListFirstTime(SQLiteDatabase sqLiteDatabase, int sortbit) {
        return () -> {
            Cursor cursor;
            if (sortbit == 1) {
                cursor = sqLiteDatabase.query("Collection", null, null, null, null, null, "name ASC ");
            } else if (sortbit == 2) {
                cursor = sqLiteDatabase.query("Collection", null, null, null, null, null, "name DESC ");
            } else if (sortbit == 3) {
                cursor = sqLiteDatabase.query("Collection", null, null, null, null, null, "create_date ASC ");
            } else if (sortbit == 4) {
                cursor = sqLiteDatabase.query("Collection", null, null, null, null, null, "create_date DESC ");
            } else {
                cursor = sqLiteDatabase.query("Collection", null, null, null, null, null, "name ASC ");
            }
            ArrayList<Collection> collectionList = new ArrayList<>(cursor.getCount());

            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    Collection collection = cursorToCollection(cursor);
                    collectionList.add(collection);
                } while (cursor.moveToNext());
                cursor.close();

            }
            cursor.close();
            return collectionList; // collectionList will be emitted by the Observable to subscribers //
        };
    }

    /**
     * Observable form of the unfiltered list, built through BackendManager.makeObservable.
     */
    public static Observable<ArrayList<Collection>> getObservableFirstTimeCollectionList(SQLiteDatabase sqLiteDatabase, int sortbit) {
        return BackendManager.getInstance().makeObservable(getCollectionListFirstTime(sqLiteDatabase, sortbit));
    }


    /**
     * Runs at once and returns only the direct children of parentId, the rows whose parent_id
     * equals it, ordered by the same sortbit rules. Grandchildren are not included, and an id with
     * no children gives an empty list.
     */
    public static ArrayList<Collection> getChildCollectionNodes(int parentId, SQLiteDatabase sqLiteDatabase, int sortbit) {
        Cursor cursor;

        if (sortbit == 1) {
            cursor = sqLiteDatabase.query("Collection", null, "parent_id = " + parentId, null, null, null, "name ASC ");

        } else if (sortbit == 2) {
            cursor = sqLiteDatabase.query("Collection", null, "parent_id = " + parentId, null, null, null, "name DESC ");

        } else if (sortbit == 3) {
            cursor = sqLiteDatabase.query("Collection", null, "parent_id = " + parentId, null, null, null, "create_date ASC ");

        } else if (sortbit == 4) {
            cursor = sqLiteDatabase.query("Collection", null, "parent_id = " + parentId, null, null, null, "create_date DESC ");
        } else {
            cursor = sqLiteDatabase.query("Collection", null, "parent_id = " + parentId, null, null, null, "name ASC ");
        }

        ArrayList<Collection> collectionArrayList = new ArrayList<>(cursor.getCount());
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            // Walks the rows with isAfterLast instead of a do-while; either way the result holds
            // one object per row.
            while (!cursor.isAfterLast()) {

                Collection collection = cursorToCollection(cursor);
                collectionArrayList.add(collection);
                cursor.moveToNext();
            }

        }
        cursor.close();
        return collectionArrayList;
    }


    /**
     * Fetches the collections whose _id is in IDs and binds each ID as a query argument, with one
     * "?" per element, e.g. {"3", "7"} builds IN (?,?). Rows come back in the database's order,
     * not the order of IDs, and an ID with no row is simply absent.
     */
    public static ArrayList<Collection> getCollectionListByID(SQLiteDatabase sqLiteDatabase, String[] IDs) {

        //a String[] IDs has to be an array with the select arguments //
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Collection as c WHERE c._id IN (" + makePlaceholders(IDs.length) + ")", IDs);

        ArrayList<Collection> collectionList = new ArrayList<>(cursor.getCount());

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                Collection collection = cursorToCollection(cursor);
                collectionList.add(collection);
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return collectionList;
    }


    /**
     * Loads one collection and then its ancestors. After reading the row it calls itself with
     * parent_id and sets the result as the parent, repeating until a lookup finds no row and the
     * parent becomes null. For a chain 12 → 5 → 0 with no row 0, the result is 12, whose parent is
     * 5, whose parent is null. Each level costs one query.
     */
    public static Collection getCollectionFromID(int id, SQLiteDatabase sqLiteDatabase) {
        Collection node;
        Cursor cursor;

        cursor = sqLiteDatabase.query("Collection", null, "_id = " + id, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                node = null;
            } else {
                node = cursorToCollection(cursor);
            }
        } else {
            node = null;

        }

        if (cursor != null) {
            cursor.close();
        }
        if (node != null) {
            int parentID = node.getParentID();
            node.setParent(getCollectionFromID(parentID, sqLiteDatabase));
        }

        return node;
    }


    /**
     * Matches rows on parent_id = id and returns the first one, or null when nothing has that
     * parent. No order is given, so which matching row comes first is not fixed.
     */
    public static Collection getRootCollectionFromID(int id, SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = sqLiteDatabase.query("Collection", null, "parent_id = " + id, null, null, null, null);
        Collection node;

        cursor.moveToFirst();

        if (cursor.getCount() == 0) {
            node = null;
        } else {
            node = cursorToCollection(cursor);
        }
        cursor.close();

        return node;
    }

    /**
     * Returns the _id of the first row whose name contains parentCollectionName, or 0 when none
     * matches. The text is bound as an argument wrapped in %, so quotes need no stripping, and
     * SQLite's LIKE ignores case for ASCII letters. With several matches, the row picked depends
     * on the table's order.
     */
    public static int getRootCollectionID(String parentCollectionName, SQLiteDatabase sqLiteDatabase) {
        int id;

        Cursor cursor = sqLiteDatabase.query("Collection", null, "name LIKE ? ", new String[] { "%" + parentCollectionName + "%" }, null, null, null);
        cursor.moveToFirst();

        if (cursor.getCount() == 0) {
            id = 0;
        } else {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();

        return id;
    }

    /**
     * Deletes every collection whose _id is not in collectionIds, then the templates and resources
     * whose collection ID is not in the list, so only data for the given collections remains. The
     * IDs are joined into the SQL text, e.g. {"4", "9"} gives NOT IN (4, 9), so each element must
     * be a numeric ID string.
     */
    public static void deleteConflictedCollections(String[] collectionIds, SQLiteDatabase sqLiteDatabase) {
        String collectionIdList = TextUtils.join(", ", collectionIds);

        String sqlCollectionQuery = String.format("DELETE FROM Collection WHERE _id NOT IN (%s);", collectionIdList);
        sqLiteDatabase.execSQL(sqlCollectionQuery);
        String sqlCollectionTemplateQuery = String.format("DELETE FROM CollectionTemplate WHERE collection_id NOT IN (%s);", collectionIdList);
        sqLiteDatabase.execSQL(sqlCollectionTemplateQuery);
        String sqlCollectionResourceQuery = String.format("DELETE FROM CollectionResource WHERE collection_collection_ID NOT IN (%s);", collectionIdList);
        sqLiteDatabase.execSQL(sqlCollectionResourceQuery);
    }

    /**
     * Builds a comma-separated list of size question marks for an IN clause, e.g. 3 gives "?,?,?".
     * The builder's starting capacity size * 2 - 1 is the exact length. For size 0 that capacity
     * is negative, so the constructor throws and the catch returns null.
     */
    public static String makePlaceholders(int size) {
        try {
            StringBuilder sb = new StringBuilder(size * 2 - 1);
            sb.append("?");
            for (int i = 1; i < size; i++) {
                sb.append(",?");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Sets downloaded to cacheStatus only on rows where it is now 1. Passing 0, for example, marks
     * every cached collection as not downloaded and leaves the other rows alone.
     */
    public static void patchAllCollectionsCachedStatus(int cacheStatus, SQLiteDatabase sqLiteDatabase) {
        ContentValues values = new ContentValues();
        values.put("downloaded", cacheStatus);
        sqLiteDatabase.update("Collection", values, "downloaded = 1", null);
    }

    /**
     * Sets the downloaded flag of one collection; an id with no row changes nothing.
     */
    public static void patchCachedStatus(int collectionId, int cacheStatus, SQLiteDatabase sqLiteDatabase) {
        ContentValues values = new ContentValues();
        values.put("downloaded", cacheStatus);
        sqLiteDatabase.update("Collection", values, "_id = " + collectionId, null);
    }

    /**
     * Reads only the downloaded column for one collection. It returns 0 both when the flag is 0
     * and when no row exists.
     */
    public static int getCachedStatus(int collectionId, SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = sqLiteDatabase.query("Collection", new String[] { "downloaded" }, "_id = " + collectionId, null, null, null, null);
        int cacheStatus = 0;

        if(cursor.moveToFirst()) {
            cacheStatus = cursor.getInt(cursor.getColumnIndex("downloaded"));
        }
        cursor.close();

        return cacheStatus;
    }

    /**
     * Lists the _id of each row with downloaded = 1; an empty list means no collection is marked
     * cached.
     */
    public static ArrayList<Integer> getCachedCollectionIDs(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = sqLiteDatabase.query("Collection", new String[] {"_id"}, "downloaded = 1", null, null, null, null);
        ArrayList<Integer> collectionIds = new ArrayList<>(cursor.getCount());

        if(cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                int collectionId = cursor.getInt(cursor.getColumnIndex("_id"));
                collectionIds.add(collectionId);
            } while(cursor.moveToNext());
            cursor.close();
        }
        cursor.close();

        return collectionIds;
    }

    /**
     * Single-row lookup that insertCollections uses to see whether a collection is already stored.
     * Unlike getCollectionFromID it does not load the parent chain, and it returns null when no
     * row matches.
     */
    private static Collection getCollection(int id, SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = sqLiteDatabase.query("Collection", null, "_id = " + id, null, null, null, null);
        Collection collection = null;

        if (cursor.moveToFirst()) {
            collection = cursorToCollection(cursor);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return collection;
    }


    /**
     * Sorts in place by name with String.compareTo, which compares character codes, so uppercase
     * sorts before lowercase ("Zeta" before "alpha"). A null name throws.
     */
    public static void sortCollectionNameAZ(ArrayList<Collection> data) {
        Collections.sort(data, new Comparator<Collection>() {
            public int compare(Collection arg0, Collection arg1) {
                return arg0.getCollectionName().compareTo(arg1.getCollectionName());
            }
        });
    }

    /**
     * Same comparison as sortCollectionNameAZ with the arguments swapped, which gives reverse
     * order.
     */
    public static void sortCollectionNameZA(ArrayList<Collection> data) {
        Collections.sort(data, new Comparator<Collection>() {
            public int compare(Collection arg0, Collection arg1) {
                return arg1.getCollectionName().compareTo(arg0.getCollectionName());
            }
        });
    }

    /**
     * Sorts in place by create_date parsed with the yyyy-MM-dd pattern. The parse ignores anything
     * after the date part, so two collections from the same day compare equal and keep their
     * order, since Collections.sort is stable. A value that cannot be parsed stops the sort with
     * IllegalArgumentException.
     */
    public static void sortCollectionAcending(ArrayList<Collection> data) {
        Collections.sort(data, new Comparator<Collection>() {
            // The formatter belongs to this comparator instance, so each sort call gets its own.
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

            public int compare(Collection o1, Collection o2) {
                try {
                    return f.parse(o1.getCreateDate()).compareTo(f.parse(o2.getCreateDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    /**
     * Newest first: the same parse as sortCollectionAcending with the operands swapped.
     */
    public static void sortCollectionDecending(ArrayList<Collection> data) {
        Collections.sort(data, new Comparator<Collection>() {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

            public int compare(Collection o1, Collection o2) {
                try {
                    return f.parse(o2.getCreateDate()).compareTo(f.parse(o1.getCreateDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

}
