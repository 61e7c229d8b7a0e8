/*
 * Exposes a SQLite database of three offline-player tables (attempt info, packages and runtime
 * data) as a ContentProvider under the authority com.rs.RSDataManager. Each table is reached by a
 * collection URI and by an item URI that ends in a numeric row id. A UriMatcher turns the URI into
 * one of six codes, and each operation uses the code to pick the table and, for item URIs, to add
 * an _id condition. Inserts fill each missing column with a default before writing. Each write
 * notifies the content resolver, so cursors from query, which watch their URI, see the change. The
 * shared open helper is created in onCreate.
 */
package com.ralnevan.acto.util.rustici;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class RSDataManager extends ContentProvider {

    /**
     * Passed to the open helper; the tables are built only when this database file is first
     * created.
     */
    private static final String DATABASE_NAME = "RSOfflinePlayer.db";
    private static final int DATABASE_VERSION = 1;
    public static final String OFFLINE_ATTEMPT_INFO_TABLE_NAME = "offline_attempt_table";
    public static final String OFFLINE_PACKAGE_TABLE_NAME = "offline_package_table";

    public static final String OFFLINE_DATA_TABLE_NAME = "offline_data_table";
    /**
     * Each map lists the column names a query may ask for, mapped to themselves. The maps are
     * filled once in the static block.
     */
    private static HashMap<String, String> sOfflineAttemptProjectionMap;
    private static HashMap<String, String> sOfflinePackageProjectionMap;
    private static HashMap<String, String> sOfflineDataProjectionMap;
    /**
     * Codes come in pairs per table: the odd code means the whole table, and the next even code
     * means a single row by _id.
     */
    private static final int OFFLINE_ATTEMPT = 1;
    private static final int OFFLINE_ATTEMPT_ID = 2;
    private static final int OFFLINE_PACKAGE = 3;
    private static final int OFFLINE_PACKAGE_ID = 4;
    private static final int OFFLINE_DATA = 5;
    private static final int OFFLINE_DATA_ID = 6;

    private static final UriMatcher sUriMatcher;
    /**
     * Static, so one helper is shared by every instance; it is replaced each time onCreate runs.
     */
    private static RSOfflineDatabaseOpenHelper mOpenHelper;


    /**
     * Every table has an INTEGER PRIMARY KEY _id, which SQLite fills on insert, and an updateDate
     * column, which query's default sort relies on.
     */
    private static final String OFFLINE_ATTEMPT_INFO_TABLE_CREATE =
            "CREATE TABLE " + OFFLINE_ATTEMPT_INFO_TABLE_NAME +
                    " (" +
                    "_id INTEGER PRIMARY KEY, " +
                    "attemptInfo TEXT, " +
                    "packageId TEXT, " +
                    "registrationId TEXT, " +
                    "configuration TEXT, " +
                    "updateDate INTEGER, " +
                    "userId TEXT " +
                    ");";

    /**
     * A column added to any table here also needs an entry in that table's projection map, or
     * queries naming it are rejected. It also needs a default in insert if it should never be
     * null.
     */
    private static final String OFFLINE_PACKAGE_TABLE_CREATE =
            "CREATE TABLE " + OFFLINE_PACKAGE_TABLE_NAME +
                    " (" +
                    "_id INTEGER PRIMARY KEY, " +
                    "packageName TEXT, " +
                    "localPath TEXT, " +
                    "updateDate INTEGER, " +
                    "createDate INTEGER, " +
                    "packageId TEXT, " +
                    "configuration TEXT, " +
                    "packageSize TEXT, " +
                    "downloadedFrom TEXT, " +
                    "initialAttemptInfo TEXT " +
                    ");";

    /**
     * After insert, sentToServer holds 0 unless the caller set it.
     */
    private static final String OFFLINE_DATA_TABLE_CREATE =
            "CREATE TABLE " + OFFLINE_DATA_TABLE_NAME +
                    " (" +
                    "_id INTEGER PRIMARY KEY, " +
                    "runtimeXml TEXT, " +
                    "packageId TEXT, " +
                    "updateDate INTEGER, " +
                    "userId TEXT, " +
                    "registrationId TEXT, " +
                    "configuration TEXT, " +
                    "sentToServer INTEGER, " +
                    "syncDate INTEGER " +
                    ");";




    // Class used for interacting with the database
    public static class RSOfflineDatabaseOpenHelper extends SQLiteOpenHelper
    {

        /**
         * Package-private; the provider creates it in its own onCreate.
         */
        RSOfflineDatabaseOpenHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this inside its own transaction, only when the database file is
         * first created, so either all three tables are made or none.
         */
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(OFFLINE_ATTEMPT_INFO_TABLE_CREATE);
            db.execSQL(OFFLINE_PACKAGE_TABLE_CREATE);
            db.execSQL(OFFLINE_DATA_TABLE_CREATE);
        }

        /**
         * Runs only when DATABASE_VERSION is raised above the version stored in the file.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // No schema migrations
        }
    }

    // URI matcher and projection maps
    static
    {
        // Any other URI matches NO_MATCH, which every operation below rejects.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.rs.RSDataManager", "offlineAttemptInfo", OFFLINE_ATTEMPT);
        // '#' matches only a segment of digits, so the id read later with getPathSegments().get(1)
        // is numeric. Example: offlineAttemptInfo/5 gives OFFLINE_ATTEMPT_ID with segments
        // offlineAttemptInfo and 5.
        sUriMatcher.addURI("com.rs.RSDataManager", "offlineAttemptInfo/#", OFFLINE_ATTEMPT_ID);
        sUriMatcher.addURI("com.rs.RSDataManager", "offlinePackage", OFFLINE_PACKAGE);
        sUriMatcher.addURI("com.rs.RSDataManager", "offlinePackage/#", OFFLINE_PACKAGE_ID);
        sUriMatcher.addURI("com.rs.RSDataManager", "offlineData", OFFLINE_DATA);
        sUriMatcher.addURI("com.rs.RSDataManager", "offlineData/#", OFFLINE_DATA_ID);

        // offline attempt info projection map
        sOfflineAttemptProjectionMap = new HashMap<>();
        // Identity mapping: the name asked for is the column read. The query builder rejects names
        // outside the map.
        sOfflineAttemptProjectionMap.put("_id", "_id");
        sOfflineAttemptProjectionMap.put("attemptInfo", "attemptInfo");
        sOfflineAttemptProjectionMap.put("packageId", "packageId");
        sOfflineAttemptProjectionMap.put("registrationId", "registrationId");
        sOfflineAttemptProjectionMap.put("configuration", "configuration");
        sOfflineAttemptProjectionMap.put("updateDate", "updateDate");
        sOfflineAttemptProjectionMap.put("userId", "userId");


        // offline package projection map
        sOfflinePackageProjectionMap = new HashMap<String, String>();
        sOfflinePackageProjectionMap.put("_id", "_id");
        sOfflinePackageProjectionMap.put("packageName", "packageName");
        sOfflinePackageProjectionMap.put("localPath", "localPath");
        sOfflinePackageProjectionMap.put("updateDate", "updateDate");
        sOfflinePackageProjectionMap.put("createDate", "createDate");
        sOfflinePackageProjectionMap.put("packageId", "packageId");
        sOfflinePackageProjectionMap.put("configuration", "configuration");
        sOfflinePackageProjectionMap.put("packageSize", "packageSize");
        sOfflinePackageProjectionMap.put("downloadedFrom", "downloadedFrom");
        sOfflinePackageProjectionMap.put("initialAttemptInfo", "initialAttemptInfo");

        // offline data projection map
        sOfflineDataProjectionMap = new HashMap<String, String>();
        sOfflineDataProjectionMap.put("_id", "_id");
        sOfflineDataProjectionMap.put("runtimeXml", "runtimeXml");
        sOfflineDataProjectionMap.put("packageId", "packageId");
        sOfflineDataProjectionMap.put("updateDate", "updateDate");
        sOfflineDataProjectionMap.put("userId", "userId");
        sOfflineDataProjectionMap.put("registrationId", "registrationId");
        sOfflineDataProjectionMap.put("configuration", "configuration");
        sOfflineDataProjectionMap.put("sentToServer", "sentToServer");
        sOfflineDataProjectionMap.put("syncDate", "syncDate");

    }
    @Override
    public boolean onCreate()
    {
        // Returning true reports the provider as loaded. The database itself opens on the first
        // getReadableDatabase or getWritableDatabase call.
        mOpenHelper = new RSOfflineDatabaseOpenHelper(getContext());
        return true;
    }

    /**
     * Picks the table and projection map from the URI, limits item URIs to one row, then applies
     * the caller's selection on top. A null projection returns all columns in the map.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (sUriMatcher.match(uri))
        {
            case OFFLINE_ATTEMPT:
                qb.setTables(OFFLINE_ATTEMPT_INFO_TABLE_NAME);
                qb.setProjectionMap(sOfflineAttemptProjectionMap);
                break;
            case OFFLINE_ATTEMPT_ID:
                qb.setTables(OFFLINE_ATTEMPT_INFO_TABLE_NAME);
                qb.setProjectionMap(sOfflineAttemptProjectionMap);
                // Example: an item URI ending in 5 appends _id=5, which the builder joins with the
                // caller's selection using AND.
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            case OFFLINE_PACKAGE:
                qb.setTables(OFFLINE_PACKAGE_TABLE_NAME);
                qb.setProjectionMap(sOfflinePackageProjectionMap);
                break;
            case OFFLINE_PACKAGE_ID:
                qb.setTables(OFFLINE_PACKAGE_TABLE_NAME);
                qb.setProjectionMap(sOfflinePackageProjectionMap);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            case OFFLINE_DATA:
                qb.setTables(OFFLINE_DATA_TABLE_NAME);
                qb.setProjectionMap(sOfflineDataProjectionMap);
                break;
            case OFFLINE_DATA_ID:
                qb.setTables(OFFLINE_DATA_TABLE_NAME);
                qb.setProjectionMap(sOfflineDataProjectionMap);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // If no sort order is specified use the default
        String orderBy;
        // All three tables have updateDate, so the default newest-first order is valid for any
        // matched URI.
        if (TextUtils.isEmpty(sortOrder))
        {
            orderBy = "updateDate DESC";
        }
        else
        {
            orderBy = sortOrder;
        }

        // Get the database and run the query
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        // The cursor is owned by the caller, who must close it.
        return c;
    }

    /**
     * Returns the plain type string for a table URI and the .item form for a single row; any other
     * URI throws.
     */
    public String getType(Uri uri)
    {
        switch (sUriMatcher.match(uri))
        {
            case OFFLINE_ATTEMPT:
                return "com.rs.RSDataManager/OfflineAttemptInfo";
            case OFFLINE_ATTEMPT_ID:
                return "com.rs.RSDataManager.item/OfflineAttemptInfo";
            case OFFLINE_PACKAGE:
                return "com.rs.RSDataManager/OfflinePackage";
            case OFFLINE_PACKAGE_ID:
                return "com.rs.RSDataManager.item/OfflinePackage";
            case OFFLINE_DATA:
                return "com.rs.RSDataManager/OfflineData";
            case OFFLINE_DATA_ID:
                return "com.rs.RSDataManager.item/OfflineData";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

    }

    /**
     * Accepts only the three table URIs and returns the URI of the new row.
     */
    public Uri insert(Uri uri, ContentValues initialValues)
    {
        ContentValues values;
        if (sUriMatcher.match(uri) == OFFLINE_ATTEMPT) {
            if (initialValues != null) {
                // Copies the caller's values so the defaults added below do not change the
                // caller's object.
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }

            // Make sure that the fields are all set
            Long now = Long.valueOf(System.currentTimeMillis());

            // Each missing column gets "" or, for the date, the insert time, so after insert no
            // column but _id is null.
            if (values.containsKey("attemptInfo") == false) {
                values.put("attemptInfo", "");
            }

            if (values.containsKey("packageId") == false) {
                values.put("packageId", "");
            }

            if (values.containsKey("registrationId") == false) {
                values.put("registrationId", "");
            }

            if (values.containsKey("configuration") == false) {
                values.put("configuration", "");
            }

            if (values.containsKey("updateDate") == false) {
                values.put("updateDate", now);
            }

            if (values.containsKey("userId") == false) {
                values.put("userId", "");
            }


            // insert row
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            // The second argument is the null-column hack, needed only for an empty row; values is
            // never empty here because of the defaults. insert returns -1 on failure, so only a
            // positive id counts as success.
            long rowId = db.insert(OFFLINE_ATTEMPT_INFO_TABLE_NAME, "userId", values);

            // If row inserted successfully, notify we changed, and return the new uri
            if (rowId > 0)
            {
                // Builds the new row's URI from RSOfflineDatabase's content URI plus the new id,
                // and notifies only that URI. Example: row 8 gives that content URI ending in /8.
                Uri offlineAttemptUrl = ContentUris.withAppendedId(RSOfflineDatabase.OfflineAttemptInfo.CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(offlineAttemptUrl, null);
                return offlineAttemptUrl;
            }
        } else if (sUriMatcher.match(uri) == OFFLINE_PACKAGE) {
            if (initialValues != null) {
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }

            // Make sure that the fields are all set
            Long now = Long.valueOf(System.currentTimeMillis());

            if (values.containsKey("packageName") == false) {
                values.put("packageName", "");
            }

            if (values.containsKey("localPath") == false) {
                values.put("localPath", "");
            }

            if (values.containsKey("updateDate") == false) {
                values.put("updateDate", now);
            }

            // When both dates are missing, updateDate and createDate get the same instant.
            // Example: inserting only packageName at time T gives updateDate = createDate = T.
            if (values.containsKey("createDate") == false) {
                values.put("createDate", now);
            }

            if (values.containsKey("packageId") == false) {
                values.put("packageId", "");
            }

            if (values.containsKey("configuration") == false) {
                values.put("configuration", "");
            }

            if (values.containsKey("packageSize") == false) {
                values.put("packageSize", "");
            }
            if (values.containsKey("downloadedFrom") == false) {
                values.put("downloadedFrom", "");
            }
            if (values.containsKey("initialAttemptInfo") == false) {
                values.put("initialAttemptInfo", "");
            }
            // insert row
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();

            // Here packageSize is the null-column hack.
            long rowId = db.insert(OFFLINE_PACKAGE_TABLE_NAME, "packageSize", values);

            // If row inserted successfully, notify we changed, and return the new uri
            if (rowId > 0)
            {
                Uri offlinePackageUrl = ContentUris.withAppendedId(RSOfflineDatabase.OfflinePackage.CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(offlinePackageUrl, null);
                return offlinePackageUrl;
            }


        } else if (sUriMatcher.match(uri) == OFFLINE_DATA)  {
            if (initialValues != null) {
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }

            // Make sure that the fields are all set
            Long now = Long.valueOf(System.currentTimeMillis());
            if (values.containsKey("runtimeXml") == false) {
                values.put("runtimeXml", "");
            }

            if (values.containsKey("packageId") == false) {
                values.put("packageId", "");
            }

            if (values.containsKey("updateDate") == false) {
                values.put("updateDate", now);
            }

            if (values.containsKey("userId") == false) {
                values.put("userId", "");
            }

            if (values.containsKey("registrationId") == false) {
                values.put("registrationId", "");
            }

            if (values.containsKey("configuration") == false) {
                values.put("configuration", "");
            }

            if (values.containsKey("sentToServer") == false) {
                // A new data row starts with sentToServer 0, and syncDate defaults to the same
                // instant as updateDate.
                values.put("sentToServer", 0);
            }

            if (values.containsKey("syncDate") == false) {
                values.put("syncDate", now);
            }

            // insert row
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();

            long rowId = db.insert(OFFLINE_DATA_TABLE_NAME, "syncDate", values);

            // If row inserted successfully, notify we changed, and return the new uri
            if (rowId > 0)
            {
                Uri offlineDataUrl = ContentUris.withAppendedId(RSOfflineDatabase.OfflineData.CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(offlineDataUrl, null);
                return offlineDataUrl;
            }

        }

        // Reached for an item URI, an unknown URI, or an insert that returned no positive id.
        throw new SQLException("Failed to insert row into " + uri);



    }

    /**
     * Deletes from the matched table. An item URI limits the delete to that row, and the caller's
     * where clause narrows it further.
     */
    public int delete(Uri uri, String where, String[] whereArgs)
    {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;

        switch (sUriMatcher.match(uri))
        {
            case OFFLINE_ATTEMPT:
                // A null or empty where deletes every row in the table.
                count = db.delete(OFFLINE_ATTEMPT_INFO_TABLE_NAME, where, whereArgs);
                break;
            case OFFLINE_ATTEMPT_ID:
                String offlineAttemptId = uri.getPathSegments().get(1);
                // The caller's clause is wrapped in parentheses so an OR inside it cannot widen
                // the delete beyond the one row. Example: id 7 with where "userId=?" gives "_id=7
                // AND (userId=?)".
                count = db.delete(OFFLINE_ATTEMPT_INFO_TABLE_NAME, "_id=" + offlineAttemptId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            case OFFLINE_PACKAGE:
                count = db.delete(OFFLINE_PACKAGE_TABLE_NAME, where, whereArgs);
                break;
            case OFFLINE_PACKAGE_ID:
                String offlinePackageId = uri.getPathSegments().get(1);
                count = db.delete(OFFLINE_PACKAGE_TABLE_NAME, "_id=" + offlinePackageId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            case OFFLINE_DATA:
                count = db.delete(OFFLINE_DATA_TABLE_NAME, where, whereArgs);
                break;
            case OFFLINE_DATA_ID:
                String offlineDataId = uri.getPathSegments().get(1);
                count = db.delete(OFFLINE_DATA_TABLE_NAME, "_id=" + offlineDataId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }


        // The given URI is notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Uses the same URI handling as delete. values holds only the columns to change, and no
     * defaults are filled as in insert.
     */
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs)
    {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;

        switch (sUriMatcher.match(uri))
        {
            case OFFLINE_ATTEMPT:
                // A null or empty where updates every row in the table.
                count = db.update(OFFLINE_ATTEMPT_INFO_TABLE_NAME, values, where, whereArgs);
                break;
            case OFFLINE_ATTEMPT_ID:
                String offlineAttemptId = uri.getPathSegments().get(1);
                count = db.update(OFFLINE_ATTEMPT_INFO_TABLE_NAME, values, "_id=" + offlineAttemptId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            case OFFLINE_PACKAGE:
                count = db.update(OFFLINE_PACKAGE_TABLE_NAME, values, where, whereArgs);
                break;
            case OFFLINE_PACKAGE_ID:
                String offlinePackageId = uri.getPathSegments().get(1);
                count = db.update(OFFLINE_PACKAGE_TABLE_NAME, values, "_id=" + offlinePackageId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            case OFFLINE_DATA:
                count = db.update(OFFLINE_DATA_TABLE_NAME, values, where, whereArgs);
                break;
            case OFFLINE_DATA_ID:
                String offlineDataId = uri.getPathSegments().get(1);
                count = db.update(OFFLINE_DATA_TABLE_NAME, values, "_id=" + offlineDataId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the URI are told of the change whatever the number of updated rows.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

}
