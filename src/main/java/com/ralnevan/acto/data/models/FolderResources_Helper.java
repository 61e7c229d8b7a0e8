/*
 * Static SQLite helpers for the FolderResources table, whose rows tie a folder to either an action
 * content item (content_id) or a collection resource (action_content_template_id). Writes go
 * through insertUserActionContentBookmarks, which carries the cached download state of an existing
 * row into its replacement, and through small patch methods keyed by row _id or by folder_id.
 * Reads either map plain rows back into FolderResources objects or run one joined SELECT. That
 * SELECT is assembled from string fragments in a fixed order: select and joins, folder WHERE, name
 * filter, then user condition and sort. Its results feed FolderResourcesDownload lists, search
 * cursors and the folder-complete check.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnevan.acto.data.api.BackendManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import rx.Observable;

public class FolderResources_Helper {

    /**
     * Builds the row from the incoming resource and writes it with replace, so it takes the place
     * of any row with the same key. Existing state is read through the BackendManager database,
     * not through db. With no existing row, downloaded starts at 0. With a stored status of 0 it
     * stays 0. Otherwise downloaded is set to 1 and download_date takes the incoming update date.
     */
    public static long insertUserActionContentBookmarks(FolderResources folderResources, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", folderResources.getId());
        contentValues.put("content_id", folderResources.getContentID());
        contentValues.put("action_content_template_id", folderResources.getActionContentTemplateID());
        contentValues.put("user_id", folderResources.getUserID());
        contentValues.put("folder_id", folderResources.getFolderID());
        contentValues.put("user_action_pack_download_id", folderResources.getUserActionPackDownloadID());

        // Only whether the stored row exists matters here; its fields are read again through the
        // two cached-value queries below.
        final FolderResources resource = getSingleFolderResource(folderResources.getId(), BackendManager.getInstance().openDatabase());
        if (resource != null) {
            final int folderResourceStatus = getCachedStatus(folderResources.getId(), BackendManager.getInstance().openDatabase());
            // A stored status of 0 stays 0, so writing a fresh copy of the resource never marks it
            // downloaded by itself.
            if(folderResourceStatus == 0) {
                contentValues.put("downloaded", 0);
            } else {
                contentValues.put("downloaded", 1);
                // The pattern has to fit both the stored download_date and the incoming update
                // date, or parse throws.
                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    final String localDate = getCachedDate(folderResources.getId(), BackendManager.getInstance().openDatabase());
                    // df.parse throws NullPointerException when the stored download_date is NULL,
                    // and ParseException when it is empty or in another format; both are caught
                    // below.
                    final Date localModifyDate = df.parse(localDate);
                    final Date serviceDate = df.parse(folderResources.getUpdateDate());

                    if (localModifyDate.equals(serviceDate))
                    {
                        contentValues.put("download_date", folderResources.getUpdateDate());
                    }
                    else
                    {
                        contentValues.put("download_date", folderResources.getUpdateDate());
                    }
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A resource seen for the first time is always stored as not downloaded.
            contentValues.put("downloaded", 0);
        }

        contentValues.put("create_date", folderResources.getCreateDate());
        contentValues.put("update_date", folderResources.getUpdateDate());
        return db.replace("FolderResources", null, contentValues);
    }

    /**
     * Maps the cursor's current row of the joined query from getFolderResourceQueryStringPre into
     * a FolderResourcesDownload. The caller must already have moved the cursor onto a row. A null
     * or empty cursor gives null. Columns are found by name, and a side the LEFT JOIN did not
     * match reads as 0 from getInt and null from getString.
     */
    public static FolderResourcesDownload cursorToFolderResources(Cursor cursor) {
        FolderResourcesDownload folderResources = null;
        if (cursor == null || cursor.getCount() == 0) {
            folderResources = null;
        } else {
            folderResources = new FolderResourcesDownload();
            folderResources.setFolderID (cursor.getInt(cursor.getColumnIndex("folder_id")));
            // Both the resource ID and the content ID are read from content_id, so they are equal
            // in the returned object.
            folderResources.setFolderResourceID(cursor.getInt(cursor.getColumnIndex("content_id")));
            folderResources.setContentId(cursor.getInt(cursor.getColumnIndex("content_id")));
            folderResources.setFolderResourceDownloaded(cursor.getInt(cursor.getColumnIndex("downloaded")));
            folderResources.setFolderResourceDownloadDate(cursor.getString(cursor.getColumnIndex("download_date")));
            // entity ActionContent
            folderResources.setFolderResourceContentTypeId(cursor.getInt(cursor.getColumnIndex("content_type_id")));
            folderResources.setFolderResourceContentName(cursor.getString(cursor.getColumnIndex("content_name")));
            folderResources.setFolderResourceContentFileName(cursor.getString(cursor.getColumnIndex("content_file_name")));
            folderResources.setFolderResourceContentUrl(cursor.getString(cursor.getColumnIndex("content_url")));
            folderResources.setFolderResourceThumbnailUrl(cursor.getString(cursor.getColumnIndex("thumbnail_url")));
            folderResources.setFolderResourceDescription(cursor.getString(cursor.getColumnIndex("description")));
            folderResources.setFolderResourceContentSize(cursor.getInt(cursor.getColumnIndex("content_size")));
            folderResources.setFolderResourceUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
            folderResources.setFolderResourceScormCourceID(cursor.getString(cursor.getColumnIndex("content_scorm_course_id")));
            folderResources.setFolderResourceScormRegistraionID(cursor.getString(cursor.getColumnIndex("content_scorm_registration_id")));
            // entity collection resource
            folderResources.setCollectionID (cursor.getInt(cursor.getColumnIndex("collection_collection_ID")));
            // col_res_id is the alias the SELECT gives CollectionResource._id, which keeps it
            // apart from FolderResources._id in the result.
            folderResources.setCollectionResourceID(cursor.getInt(cursor.getColumnIndex("col_res_id")));
            folderResources.setCollectionResourceContentTypeId(cursor.getInt(cursor.getColumnIndex("collection_content_type_id")));
            folderResources.setCollectionResourceContentName(cursor.getString(cursor.getColumnIndex("collection_content_name")));
            folderResources.setCollectionResourceContentFileName(cursor.getString(cursor.getColumnIndex("collection_content_file_name")));
            folderResources.setCollectionResourceContentUrl(cursor.getString(cursor.getColumnIndex("collection_content_url")));
            folderResources.setCollectionResourceThumbnailUrl(cursor.getString(cursor.getColumnIndex("collection_thumbnail_url")));
            folderResources.setCollectionResourceDescription(cursor.getString(cursor.getColumnIndex("collection_description")));
            folderResources.setCollectionResourceContentSize(cursor.getInt(cursor.getColumnIndex("collection_content_size")));
            folderResources.setCollectionResourceUpdateDate(cursor.getString(cursor.getColumnIndex("collection_update_date")));
            folderResources.setCollectionResourceScormCourceID(cursor.getString(cursor.getColumnIndex("scorm_course_id")));
            folderResources.setCollectionResourceScormRegistraionID(cursor.getString(cursor.getColumnIndex("scorm_registration_id")));
        }
        return folderResources;
    }

    /**
     * Maps the current row of a plain FolderResources query into a FolderResources, or returns
     * null for a null or empty cursor; the cursor must already be positioned on a row.
     */
    public static FolderResources cursorToFolderResources1(Cursor cursor) {
        FolderResources folderResources = null;
        if (cursor == null || cursor.getCount() == 0) {
            folderResources = null;
        } else {
            folderResources = new FolderResources();
            folderResources.setFolderID (cursor.getInt(cursor.getColumnIndex("folder_id")));
            folderResources.setId (cursor.getInt(cursor.getColumnIndex("_id")));
            folderResources.setContentID(cursor.getInt(cursor.getColumnIndex("content_id")));
            folderResources.setDownloaded (cursor.getInt(cursor.getColumnIndex("downloaded")));
            folderResources.setDownloadedDate (cursor.getString(cursor.getColumnIndex("download_date")));
            folderResources.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
            folderResources.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        }
        return folderResources;
    }

    /**
     * Returns the row whose _id equals contentID, or null when there is none.
     */
    private static FolderResources getSingleFolderResource(int contentID, SQLiteDatabase db) {
        FolderResources folderResource = null;
        Cursor cursor = db.query("FolderResources", null, "_id = " + contentID, null, null, null, null);
        if (cursor.moveToFirst()) {
            folderResource = cursorToFolderResources1(cursor);
        }
        cursor.close();

        return folderResource;
    }

    /**
     * Returns the stored download_date for the row with this _id: an empty string when no such row
     * exists, and null when the column holds NULL.
     */
    public static String getCachedDate(int contentID, SQLiteDatabase db) {
        String downloadDate = "";

        Cursor cursor = db.query("FolderResources", new String[] { "download_date" }, "_id = " + contentID, null, null, null, null);
        if (cursor.moveToFirst()) {
            downloadDate = cursor.getString (cursor.getColumnIndex ("download_date"));
        }
        cursor.close();

        return downloadDate;
    }

    /**
     * Returns the stored downloaded flag for this _id, or 0 when there is no such row, so a
     * missing row reads the same as not downloaded.
     */
    public static int getCachedStatus(int contentID, SQLiteDatabase db) {
        int downloadedStatus = 0;

        Cursor cursor = db.query("FolderResources", new String[] { "downloaded" }, "_id = " + contentID, null, null, null, null);
        if (cursor.moveToFirst()) {
            downloadedStatus = cursor.getInt (cursor.getColumnIndex ("downloaded"));
        }
        cursor.close();

        return downloadedStatus;
    }

    /**
     * Sets the downloaded flag on the row with this _id; when no row matches, update changes
     * nothing.
     */
    public static void patchCachedStatus(int contentID, int downloaded, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put ("downloaded", downloaded);
        db.update("FolderResources", contentValues, "_id = " + contentID, null);
    }

    public static void patchCachedDate(int contentID, String modifiedAt, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put ("download_date", modifiedAt);
        db.update("FolderResources", contentValues, "_id = " + contentID, null);
    }
     /**
      * Unlike patchCachedDate, this matches on folder_id, so it sets download_date on every
      * resource row in the folder at once.
      */
     public static void patchCachedDateWithFolderID(int folderID, String updateDate, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put ("download_date", updateDate);
        db.update("FolderResources", contentValues, "folder_id = " + folderID, null);
     }

     /**
      * Folder-wide counterpart of patchCachedStatus: every row with this folder_id gets the same
      * downloaded value.
      */
     public static void patchCachedStatusWithFolderID(int folderID, int folderStatus, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put ("downloaded", folderStatus);
        db.update("FolderResources", contentValues, "folder_id = " + folderID, null);
     }

    /**
     * Runs the joined folder query and maps each row in query order, so sortType decides the order
     * of the list. A folder with no rows gives an empty list rather than null.
     */
    public static ArrayList<FolderResourcesDownload> getFolderResourceList(SQLiteDatabase db, String filter, int folderID, int sortType) {
        Cursor cursor = getFolderResourceCursor(db, filter,folderID, sortType);
        ArrayList<FolderResourcesDownload> arrayList = new ArrayList<>(cursor.getCount());
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                arrayList.add(cursorToFolderResources(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Collects content_id from every row of the table. Repeats are kept, one entry per row, so
     * content saved in two folders appears twice.
     */
    public static ArrayList<Integer> getBookmarkContentIDList(SQLiteDatabase db) {
        Cursor cursor = db.query ("FolderResources", null, null, null, null, null, null);
        ArrayList<Integer> arrayList = new ArrayList(cursor.getCount());

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                int contentID = cursor.getInt(cursor.getColumnIndex("content_id"));
                arrayList.add(Integer.valueOf(contentID));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same walk as getBookmarkContentIDList, but collects action_content_template_id from every
     * row.
     */
    public static ArrayList<Integer> getBookmarkContentTempIDList(SQLiteDatabase db) {
        Cursor cursor = db.query("FolderResources", null, null, null, null, null, null);
        ArrayList<Integer> arrayList = new ArrayList(cursor.getCount());

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                int tempID = cursor.getInt(cursor.getColumnIndex("action_content_template_id"));
                arrayList.add(Integer.valueOf(tempID));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns _id of the first row whose content_id matches, or 0 when none does. The count check
     * guards the read because moveToFirst on an empty cursor leaves no row to read. Without ORDER
     * BY, which match comes first depends on SQLite's row order.
     */
    public static int bookmarkID(int contentID, SQLiteDatabase db) {
        Cursor cursor = db.query("FolderResources", null, "content_id = " + contentID, null, null, null, null);
        cursor.moveToFirst();
        int id = 0;
        if (cursor.getCount() != 0) {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return id;
    }

    /**
     * Narrows the lookup to one folder; 0 means there is no row for that content in that folder.
     */
    public static int bookmarkID (int contentID, int folderID, SQLiteDatabase db) {
        Cursor cursor = db.query("FolderResources", null, "content_id = " + contentID + " AND folder_id = " + folderID, null, null, null, null);
        cursor.moveToFirst();
        int id = 0;
        if (cursor.getCount() != 0) {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return id;
    }

    /**
     * Template counterpart of bookmarkID: the first matching _id, or 0 when no row has this
     * template ID.
     */
    public static int bookmarkTempID(int tempID, SQLiteDatabase db) {
        Cursor cursor = db.query("FolderResources", null, "action_content_template_id = " + tempID, null, null, null, null);

        cursor.moveToFirst();
        int id = 0;
        if (cursor.getCount() != 0) {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return id;
    }

    /**
     * Template lookup limited to one folder; 0 means the template has no row in that folder.
     */
    public static int bookmarkTempID(int tempID, int folderID, SQLiteDatabase db) {
        Cursor cursor = db.query("FolderResources", null, "action_content_template_id = " + tempID + " AND folder_id = " + folderID, null, null, null, null);

        cursor.moveToFirst();
        int id = 0;
        if (cursor.getCount() != 0) {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return id;
    }

    /**
     * Lists the folder_id of each row for this template, one entry per row, so a template saved in
     * two folders gives two entries.
     */
    public static ArrayList<Integer> getBookmarkFolderTempIDList(int templateID, SQLiteDatabase db) {
        Cursor cursor = db.query("FolderResources", null, "action_content_template_id = " + templateID, null, null, null, null);
        ArrayList<Integer> arrayList = new ArrayList(cursor.getCount());

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                int folderId = cursor.getInt(cursor.getColumnIndex("folder_id"));
                arrayList.add(Integer.valueOf(folderId));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();

        return arrayList;
    }

    /**
     * Lists the folder_id of each row for this content ID; an empty list means the content is in
     * no folder.
     */
    public static ArrayList<Integer> getBookmarkFolderIDList(int contentID, SQLiteDatabase db)
    {
        Cursor cursor = db.query("FolderResources", null, "content_id = " + contentID, null, null, null, null);
        ArrayList<Integer> arrayList = new ArrayList(cursor.getCount());

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                int folderId = cursor.getInt(cursor.getColumnIndex("folder_id"));
                arrayList.add(Integer.valueOf(folderId));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();

        return arrayList;
    }

    /**
     * Returns the folder of the first row for this content, or 0 when it is in no folder; when it
     * sits in several folders, only one of them is returned.
     */
    public static int folderID(int contentID, SQLiteDatabase db)
    {
        Cursor cursor = db.query("FolderResources", null, "content_id = " + contentID, null, null, null, null);
        int folderID = 0;
        cursor.moveToFirst();

        if (cursor.getCount() != 0) {
            folderID = cursor.getInt(cursor.getColumnIndex("folder_id"));
        }
        cursor.close();

        return folderID;
    }


    /**
     * Template counterpart of folderID: folder_id of the first row for this template, or 0 when
     * there is none.
     */
    public static int folderIDForContentTemplate(int templateID, SQLiteDatabase db)
    {
        Cursor cursor = db.query("FolderResources", null, "action_content_template_id = " + templateID, null, null, null, null);
        int folderID = 0;
        cursor.moveToFirst();

        if (cursor.getCount() != 0) {
            folderID = cursor.getInt(cursor.getColumnIndex("folder_id"));
        }
        cursor.close();

        return folderID;
    }

    public static void deleteContentBoorkmarkRecord(int contentBookmarkID, SQLiteDatabase db) {
        db.delete("FolderResources", "_id = " + contentBookmarkID, null);
    }

    /**
     * Keeps only the rows whose _id is listed and deletes all others. For example, {"3", "7"} runs
     * DELETE FROM FolderResources WHERE _id NOT IN (3, 7);. The length check means an empty array
     * deletes nothing.
     */
    public static void deleteConflictedBookmarks(String[] contentBookmarkIDs, SQLiteDatabase db) {
        if (contentBookmarkIDs.length > 0) {
            String whereClause = "_id NOT IN (%s)";
            String bookmarkIDString = TextUtils.join(", ", contentBookmarkIDs);
            db.execSQL(String.format("DELETE FROM FolderResources WHERE " + whereClause + ";", bookmarkIDString));
        }
    }

    /**
     * Moves one resource row to another folder by rewriting its folder_id; the row keeps its _id.
     */
    public static void updateResourceCurrentFolder(int resourceID, int updatedFolderID, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put ("folder_id", updatedFolderID);
        db.update("FolderResources", contentValues, "_id = " + resourceID, null);
    }

    /**
     * Reports whether every resource in the folder is downloaded. It checks each row's linked
     * action content and collection resource in their own caches, and a row counts as downloaded
     * when either status is nonzero. An empty folder returns false. On success it also sets the
     * folder's own cached status to 1, so calling it writes to the database.
     */
    public static boolean downloadedAllResources(SQLiteDatabase db, int folderID)
    {
        // An empty filter and sort type 1 make every row of the folder take part; the order does
        // not matter for this check.
        ArrayList<FolderResourcesDownload> resourcesList = getFolderResourceList(db, "", folderID, 1);
        if(resourcesList.size() == 0) return false;

        for (FolderResourcesDownload resource : resourcesList) {
            int collRes_status = CollectionResource_Helper.getCachedStatus(resource.getCollectionResourceID(), db);
            int actionCont_status = ActionContent_Helper.getCachedStatus(resource.getFolderResourceID(), db);
            if(collRes_status == 0 && actionCont_status == 0) return false;
        }
        // Reached only when no resource returned false above, that is, when all of them count as
        // downloaded.
        Folder_Helper.patchCachedStatus(folderID, 1, db);
        return true;
    }

    /**
     * Concatenates the fragments in the order SQL needs them: SELECT with joins, the folder WHERE,
     * the name filter's AND clause, then the user condition with ORDER BY. A folderID of -1 adds
     * no folder_id condition. filter must not be null, since getFolderResourceQueryText calls
     * isEmpty on it.
     */
    public static android.database.Cursor getFolderResourceCursor(SQLiteDatabase db, String filter, int folderID, int tabFilter) {

        String filterData = getFolderResourceQueryStringPre() + getFolderResourceFilter(folderID) + getFolderResourceQueryText(filter) + getFolderResourceTabFilter(tabFilter);
        return db.rawQuery(filterData, null);
    }

    /**
     * Searches all folders. Single quotes are first removed from the filter, so O'Brien is
     * searched as OBrien. The search text then opens its own WHERE in place of the folder filter.
     */
    public static android.database.Cursor getFolderResourceSearchTabCursor(SQLiteDatabase db, String filter, int tabFilter) {
        String updatedString = filter.replaceAll("[']", "");
        String filterData = getFolderResourceQueryStringPre() + getFolderResourceSearchQueryText(updatedString) + getFolderResourceTabFilter(tabFilter);
        return db.rawQuery(filterData, null);
    }

    /**
     * Builds the same search as getFolderResourceSearchTabCursor, but quote removal, query
     * building and rawQuery run only when call() is invoked, on the thread that invokes it. The
     * cursor it returns is left open for that caller to close.
     */
    public static Callable<android.database.Cursor> getCallableFolderResourcesSearchCursor(final SQLiteDatabase db, final String filter, final int tabFilter) {
        return new Callable<android.database.Cursor>() {
            @Override
            public android.database.Cursor call() {
                String updatedString = filter.replaceAll("[']", "");
                String filterData = getFolderResourceQueryStringPre() + getFolderResourceSearchQueryText(updatedString) + getFolderResourceTabFilter(tabFilter);
                return db.rawQuery(filterData, null);
            }
        };
    }

    /**
     * Hands the deferred search from getCallableFolderResourcesSearchCursor to
     * BackendManager.makeObservable; no query runs inside this method itself.
     */
    public static Observable<android.database.Cursor> getObservableFolderResourcesSearchCursor(SQLiteDatabase db, String filter, int tabFilter) {

        return BackendManager.getInstance().makeObservable (getCallableFolderResourcesSearchCursor(db, filter, tabFilter));
    }


    /**
     * Example: folderID 12 gives " WHERE FolderResources.folder_id = 12 ", while -1 gives an empty
     * string and no folder condition.
     */
    public static String getFolderResourceFilter(int folderID) {
        String filterString = "";
        if (folderID != -1)
        {
            filterString = " WHERE FolderResources.folder_id = " + folderID + " ";

        }
        return filterString;
    }

    /**
     * Matches the text anywhere in the action content name or the collection resource name;
     * SQLite's default LIKE ignores case for ASCII letters. The fragment starts with AND, so it
     * relies on the folder WHERE placed before it. An empty filter adds nothing. Example: it's
     * becomes LIKE '%it''s%'.
     */
    public static String getFolderResourceQueryText(String filter) {
        String filterString = "";
        if (!filter.isEmpty())
        {
            // quotes are doubled so the filter stays inside the LIKE literal
            String escapedFilter = filter.replace("'", "''");
            filterString = " AND (ActionContent.content_name LIKE '%" + escapedFilter + "%'  OR ";
            filterString += " CollectionResource.collection_content_name LIKE '%" + escapedFilter + "%' )";
        }
        return filterString;
    }

    /**
     * Same name condition as getFolderResourceQueryText, but opened with WHERE for searches that
     * have no folder filter before them.
     */
    public static String getFolderResourceSearchQueryText(String filter) {
        String filterString = "";
        if (!filter.isEmpty())
        {
            // quotes are doubled so the filter stays inside the LIKE literal
            String escapedFilter = filter.replace("'", "''");
            filterString = " WHERE (ActionContent.content_name LIKE '%" + escapedFilter + "%'  OR ";
            filterString += " CollectionResource.collection_content_name LIKE '%" + escapedFilter + "%' )";
        }
        return filterString;
    }

    /**
     * Selects FolderResources columns together with the ActionContent row matched by content_id
     * and the CollectionResource row matched by action_content_template_id. LEFT JOIN keeps every
     * FolderResources row even when a side has no match, and that side's columns come back NULL.
     * The string ends after the last join so the filter fragments can be appended directly.
     */
    public static String getFolderResourceQueryStringPre() {
        String query = "SELECT " +
                "FolderResources._id," +
                "ActionContent.action_pack_id," +

                "FolderResources.action_content_template_id," +
                "FolderResources.user_action_pack_download_id," +
                "FolderResources.user_id," +
                "FolderResources.folder_id," +
                "FolderResources.content_id," +
                "FolderResources.downloaded," +
                "FolderResources.download_date," +
                "FolderResources.update_date," +

                "ActionContent.content_id," +
                "ActionContent.content_type_id," +
                "ActionContent.is_shareable," +
                "ActionContent.is_downloadable," +
                "ActionContent.is_bookmarkable," +
                "ActionContent.content_name," +
                "ActionContent.content_file_name," +
                "ActionContent.content_url," +
                "ActionContent.content_size," +
                "ActionContent.thumbnail_url," +
                "ActionContent.description," +
                "ActionContent.update_date," +
                "ActionContent.content_scorm_course_id," +
                "ActionContent.content_scorm_registration_id," +
                "ActionContent.user_checklist_status_id," +
                "ActionContent.list," +
                "ActionContent.list_status," +

                "CollectionResource.collection_collection_ID," +
                "CollectionResource._id as col_res_id," +
                "CollectionResource.collection_content_type_id," +
                "CollectionResource.collection_is_shareable," +
                "CollectionResource.collection_is_downloadable," +
                "CollectionResource.collection_is_bookmarkable," +
                "CollectionResource.collection_content_name," +
                "CollectionResource.collection_content_file_name," +
                "CollectionResource.collection_content_size," +
                "CollectionResource.collection_content_url," +
                "CollectionResource.collection_thumbnail_url," +
                "CollectionResource.collection_description, " +
                "CollectionResource.collection_update_date, " +
                "CollectionResource.scorm_course_id," +
                "CollectionResource.scorm_registration_id " +
                " FROM FolderResources " +
                " LEFT JOIN ActionContent ON FolderResources.content_id = ActionContent.content_id " +
                "LEFT JOIN CollectionResource ON FolderResources.action_content_template_id = CollectionResource._id ";

        return query;
    }

    // 1: name ascending, 2: name descending, 3: oldest first, 4: newest first, otherwise name ascending
    public static String getFolderResourceTabFilter(int tabFilter) {
        // Every option also leaves out rows whose user_id is 0. COALESCE sorts by the action
        // content name and falls back to the collection resource name when the action content side
        // is NULL. LOWER makes the name order ignore case. The fragment holds ORDER BY, so it has
        // to be appended last.
        String tabFilterString = "";
        if (tabFilter == 1)
            tabFilterString = " AND FolderResources.user_id != 0 " +
                    " ORDER BY COALESCE(LOWER(ActionContent.content_name), LOWER( CollectionResource.collection_content_name)) ASC, " +
                    "          COALESCE(LOWER(ActionContent.content_name), LOWER( CollectionResource.collection_content_name)) ASC ";
        else if (tabFilter == 2)
            tabFilterString = " AND FolderResources.user_id != 0 " +
                    " ORDER BY COALESCE(LOWER(ActionContent.content_name), LOWER( CollectionResource.collection_content_name)) DESC, " +
                    "          COALESCE(LOWER(ActionContent.content_name), LOWER( CollectionResource.collection_content_name)) DESC ";
        else if (tabFilter == 3)
            tabFilterString = " AND FolderResources.user_id != 0 " +
                    " ORDER BY FolderResources.create_date ASC ";
        else if (tabFilter == 4)
        tabFilterString = " AND FolderResources.user_id != 0 " +
                " ORDER BY FolderResources.create_date DESC ";
        else
            tabFilterString = " AND FolderResources.user_id != 0 " +
                    " ORDER BY COALESCE(LOWER(ActionContent.content_name), LOWER( CollectionResource.collection_content_name)) ASC, " +
                    "          COALESCE(LOWER(ActionContent.content_name), LOWER( CollectionResource.collection_content_name)) ASC ";

        return tabFilterString;
    }
}
