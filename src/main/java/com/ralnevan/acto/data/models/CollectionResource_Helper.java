/*
 * Maps CollectionResource models to and from rows of the CollectionResource table and builds the
 * SQL that lists and searches resources. Inserting a resource first reads its existing row, so
 * that the downloaded flag and download_date carry over. When a cached resource's update date has
 * changed, the insert also removes the old local copy and starts a new cache through
 * GlideImageCache or MyResourcesFragment. The list queries are joined from string fragments in a
 * fixed order: the join prefix, an optional collection filter, an optional name search, and then
 * the grouping and ordering suffix, which must come last.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.GlideImageCache;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Every method is static; the only state between calls is the database passed in or the one opened
 * through BackendManager.
 */
public class CollectionResource_Helper {

    /**
     * Writes one resource row with db.replace and returns its row id, or -1 if the replace fails.
     * The collection_id parameter, not the model's own collection id, is stored as the row's
     * collection. The old row has to be read before the final replace, because replace overwrites
     * its downloaded and download_date values.
     */
    public static long insertCollectionResources(Context context, CollectionResource model, SQLiteDatabase db, int collection_id) {

        ContentValues values = new ContentValues();
        values.put("_id", model.getID());
        values.put("collection_collection_ID", collection_id);
        values.put("collection_domain_id", model.getDomainID());
        values.put("collection_user_id", model.getUserID());
        values.put("collection_template_folder_id", model.getTemplateFolderID());
        values.put("collection_content_type_id", model.getContentTypeID());
        values.put("collection_content_name", model.getContentName());
        values.put("collection_content_url", model.getContentUrl());
        values.put("collection_thumbnail_url", model.getThumbnailUrl());
        values.put("collection_content_size", model.getContentSize());
        values.put("collection_content_file_name", model.getContentFileName());
        values.put("collection_description", model.getDescription());
        values.put("collection_caption", model.getCaption());
        values.put("collection_is_shareable", model.getIsSharable());
        values.put("collection_is_downloadable", model.getIsDownloadable());
        values.put("collection_is_bookmarkable", model.getIsBookmarkable());
        values.put("collection_approval_required", model.getApprovalRequired());
        values.put("collection_approval_required_by_everyone", model.getApprovalRequiredByEveyone());
        values.put("collection_approved", model.getApproved());
        values.put("scorm_course_id", model.getScormCourseId());
        values.put("scorm_registration_id", model.getScormRegistrationId());

        // This lookup and the status and date lookups below go through BackendManager.openDatabase
        // rather than the db parameter.
        CollectionResource offlineResource = CollectionResource_Helper.getCollectionResource(model.getID(),
                BackendManager.getInstance().openDatabase());

        if (offlineResource != null) {
            int previousValue =
                    CollectionResource_Helper.getCachedStatus(model.getID(), BackendManager.getInstance().openDatabase());
            // Any nonzero stored status is written back as 1, so a stored 2 would become 1.
            if (previousValue == 0) {
                // never cached before, so just put int 0 for cached status
                values.put("downloaded", 0);
            } else {
                // was cached before, so maintain its cached state. reset it to 1
                values.put("downloaded", 1);

                // Both the stored download_date and the model's update date must match this
                // pattern; a value that does not parse ends up in the catch below.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                try {
                    String cachedDate = CollectionResource_Helper.getCachedDate(model.getID(),
                            BackendManager.getInstance().openDatabase());
                    // A NULL download_date column comes back from the cursor as null and is
                    // replaced here so that it is never passed to parse.
                    if (cachedDate == null) {
                        cachedDate = "";
                    }

                    Date previousDate = formatter.parse(cachedDate);
                    Date newDate = formatter.parse(model.getUpdateDate());

                    // Both branches store the model's update date as download_date; they differ
                    // only in whether the local copy is rebuilt.
                    if (previousDate.equals(newDate)) {
                        //update date hasn't changed since last download, so don't trigger a re-cache.
                        values.put("download_date", model.getUpdateDate());
                    } else {
                        //set download date to new date and re-cache resource
                        values.put("download_date", model.getUpdateDate());

                        // Images are only prefetched by URL through Glide, and no old file is
                        // removed first.
                        if (model.getContentTypeID() == GlobalConstants.CONTENT_IMAGE) {
                            GlideImageCache.cacheImagesBeforeVisitingPage(context, model.getContentUrl());
                        } else if (model.getContentTypeID() == GlobalConstants.CONTENT_VIDEO ||
                                model.getContentTypeID() == GlobalConstants.CONTENT_RECORDED ||
                                model.getContentTypeID() == GlobalConstants.CONTENT_SCREEN_RECORD ||
                                model.getContentTypeID() == GlobalConstants.CONTENT_YOUTUBE) {

                            // The old file is found by the previous download_date, which is still
                            // in the table because the new values are not written until the final
                            // replace. The extension is fixed to mp4 for all four video-like
                            // types.
                            FileUtil.removeCollectionResource(context, collection_id, model.getID(), CollectionResource_Helper.getCachedDate(model.getID(), BackendManager.getInstance().openDatabase()), model.getContentName(), "mp4");

                            // Each of the four video-like types is cached as CONTENT_VIDEO, with
                            // the model's own collection id and its new update date.
                            new MyResourcesFragment().cacheCollectionResource(
                                    model.getCollectionID(),
                                    1,
                                    model.getContentUrl(),
                                    model.getThumbnailUrl(),
                                    model.getID(),
                                    GlobalConstants.CONTENT_VIDEO,
                                    model.getContentSize(),
                                    model.getContentName(),
                                    model.getContentFileName(),
                                    model.getUpdateDate(),
                                    null, null);
                        } else if (model.getContentTypeID() == GlobalConstants.CONTENT_ATTACHMENT) {
                            // For attachments, the extension of the old file is taken from the
                            // content file name instead of being fixed.
                            cachedDate = CollectionResource_Helper.getCachedDate(model.getID(), BackendManager.getInstance().openDatabase());
                            FileUtil.removeCollectionResource(context, collection_id, model.getID(), cachedDate, model.getContentName(), new MyResourcesFragment().getFileExtension(model.getContentFileName()));

                            new MyResourcesFragment().cacheCollectionResource(
                                    model.getCollectionID(),
                                    1,
                                    model.getContentUrl(),
                                    model.getThumbnailUrl(),
                                    model.getID(),
                                    GlobalConstants.CONTENT_ATTACHMENT,
                                    model.getContentSize(),
                                    model.getContentName(),
                                    model.getContentFileName(),
                                    model.getUpdateDate(),
                                    null, null);
                        }
                    }
                } catch (ParseException ext) {
                    // If either date fails to parse, the re-cache is skipped and download_date is
                    // not put into values.
                    ext.printStackTrace();
                }
            }
        } else {
            // first time insert, so put int 0 for cached status
            values.put("downloaded", 0);
        }

        values.put("collection_created_by", model.getCreatedBy());
        values.put("collection_updated_by", model.getUpdatedBy());
        values.put("collection_create_date", model.getCreateDate());
        values.put("collection_update_date", model.getUpdateDate());

        // REPLACE deletes any row with the same _id and inserts this one. A column left out of
        // values, such as download_date on the uncached paths, therefore gets its default instead
        // of keeping its old value.
        return db.replace("CollectionResource", null, values);
    }

    /**
     * Reads the row the cursor is currently on, so the caller must have moved it onto a row. The
     * null check covers only a null or empty result set, not the cursor's position.
     */
    public static CollectionResource cursorToCollectionResources(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }

        CollectionResource model = new CollectionResource();
        model.setID(cursor.getInt(cursor.getColumnIndex("_id")));
        model.setCollectionID(cursor.getInt(cursor.getColumnIndex("collection_collection_ID")));
        model.setDomainID(cursor.getInt(cursor.getColumnIndex("collection_domain_id")));
        model.setUserID(cursor.getInt(cursor.getColumnIndex("collection_user_id")));
        model.setTemplateFolderID(cursor.getInt(cursor.getColumnIndex("collection_template_folder_id")));
        model.setContentTypeID(cursor.getInt(cursor.getColumnIndex("collection_content_type_id")));
        model.setContentName(cursor.getString(cursor.getColumnIndex("collection_content_name")));
        model.setContentUrl(cursor.getString(cursor.getColumnIndex("collection_content_url")));
        model.setThumbnailUrl(cursor.getString(cursor.getColumnIndex("collection_thumbnail_url")));
        model.setContentSize(cursor.getInt(cursor.getColumnIndex("collection_content_size")));
        model.setContentFileName(cursor.getString(cursor.getColumnIndex("collection_content_file_name")));
        model.setDescription(cursor.getString(cursor.getColumnIndex("collection_description")));
        model.setCaption(cursor.getString(cursor.getColumnIndex("collection_caption")));
        model.setIsSharable(cursor.getInt(cursor.getColumnIndex("collection_is_shareable")));
        model.setIsDownloadable(cursor.getInt(cursor.getColumnIndex("collection_is_downloadable")));
        model.setIsBookmarkable(cursor.getInt(cursor.getColumnIndex("collection_is_bookmarkable")));
        model.setApprovalRequired(cursor.getInt(cursor.getColumnIndex("collection_approval_required")));
        model.setApprovalRequiredByEveyone(cursor.getInt(cursor.getColumnIndex("collection_approval_required_by_everyone")));
        model.setApproved(cursor.getInt(cursor.getColumnIndex("collection_approved")));
        model.setDownloaded(cursor.getInt(cursor.getColumnIndex("downloaded")));
        model.setScormCourseId(cursor.getString(cursor.getColumnIndex("scorm_course_id")));
        model.setScormRegistrationId(cursor.getString(cursor.getColumnIndex("scorm_registration_id")));
        model.setDownloadDate(cursor.getString(cursor.getColumnIndex("download_date")));
        model.setCreatedBy(cursor.getString(cursor.getColumnIndex("collection_created_by")));
        model.setUpdatedBy(cursor.getString(cursor.getColumnIndex("collection_updated_by")));
        model.setCreateDate(cursor.getString(cursor.getColumnIndex("collection_create_date")));
        model.setUpdateDate(cursor.getString(cursor.getColumnIndex("collection_update_date")));
        return model;
    }

    /**
     * Returns the shareable flag of each joined row that matches. The WHERE clause makes every
     * entry 1, and because there is no GROUP BY, a resource linked by two templates in the
     * collection is counted twice, giving [1, 1].
     */
    public static ArrayList<Integer> getResourseShareableList(int collection_id, SQLiteDatabase db) {
        String query = "SELECT CollectionResource.* FROM CollectionResource JOIN CollectionTemplate " +
                "ON CollectionTemplate.action_content_template_id = CollectionResource._id JOIN " +
                "Collection ON Collection._id = CollectionTemplate.collection_id WHERE CollectionResource.collection_is_shareable = 1 " +
                "AND CollectionTemplate.collection_id = " + collection_id;
        Cursor ca = db.rawQuery(query, null);
        ArrayList<Integer> itemList = new ArrayList<>(ca.getCount());
        if (ca.getCount() == 0) {
            ca.close();
            return itemList;
        }
        ca.moveToFirst();
        do {
            itemList.add(ca.getInt(ca.getColumnIndex("collection_is_shareable")));
        } while (ca.moveToNext());
        ca.close();
        ca.close();
        return itemList;
    }

    /**
     * Deletes the collection's templates and resources whose ids are not in the given arrays. For
     * example, resourceIds {"5", "9"} keeps resources 5 and 9 of that collection and removes the
     * rest.
     */
    public static void deleteConflictedCollections(int collectionID, String[] templateIds, String[] resourceIds, SQLiteDatabase db) {

        String templateIdList = placeholders(templateIds.length);
        String resourceIdList = placeholders(resourceIds.length);

        // The %s is filled only with "?" marks, and the id arrays are bound to them as arguments
        // in the same order.
        db.execSQL(String.format("DELETE FROM CollectionTemplate WHERE collection_id = " + collectionID +
                " AND _id NOT IN (%s);", templateIdList), templateIds);
        db.execSQL(String.format("DELETE FROM CollectionResource WHERE collection_collection_ID = " + collectionID +
                " AND _id NOT IN (%s);", resourceIdList), resourceIds);


    }

    /**
     * Builds one "?" per id, joined by commas; a count of 3 gives "?, ?, ?".
     */
    private static String placeholders(int count) {
        return TextUtils.join(", ", Collections.nCopies(count, "?"));
    }

    /**
     * Changes only rows whose downloaded flag is currently 1. For example, status 0 clears every
     * cached flag, while rows already at 0 stay untouched.
     */
    public static void patchAllCachedStatus(int status, SQLiteDatabase db) {
        ContentValues values = new ContentValues();

        values.put("downloaded", status);

        db.update("CollectionResource", values, "downloaded = 1", null);
    }

    /**
     * Sets the cached flag of the single resource with this _id; nothing changes if no row
     * matches.
     */
    public static void patchCachedStatus(int id, int status, SQLiteDatabase db) {
        ContentValues values = new ContentValues();

        values.put("downloaded", status);

        db.update("CollectionResource", values, "_id = " + id, null);
    }

    /**
     * Overwrites download_date for one resource, which is the value insertCollectionResources
     * later compares against the update date.
     */
    public static void patchCachedDate(int id, String download_date, SQLiteDatabase db) {
        ContentValues values = new ContentValues();

        values.put("download_date", download_date);

        db.update("CollectionResource", values, "_id = " + id, null);
    }

    /**
     * Sets the cached flag of every resource stored under this collection id.
     */
    public static void patchCachedStatusWithCollectionID(int collectionID, int status, SQLiteDatabase db) {
        ContentValues values = new ContentValues();

        values.put("downloaded", status);

        db.update("CollectionResource", values, "collection_collection_ID = " + collectionID, null);
    }

    /**
     * Returns 0 both when the row is missing and when it is uncached, so callers cannot tell those
     * two cases apart.
     */
    public static int getCachedStatus(int collectionResourceID, SQLiteDatabase db) {
        Cursor cursor = null;
        int downloaded = 0;

        cursor = db.query("CollectionResource",
                new String[]{"downloaded"},
                "_id = " + collectionResourceID,
                null, null, null, null);

        if (cursor.moveToFirst()) {
            downloaded = cursor.getInt(cursor.getColumnIndex("downloaded"));
        }

        cursor.close();
        return downloaded;
    }

    /**
     * Returns an empty string when no row matches, or null when the row exists but download_date
     * is NULL.
     */
    public static String getCachedDate(int collectionResourceID, SQLiteDatabase db) {
        Cursor cursor = null;
        String date = "";

        cursor = db.query("CollectionResource",
                new String[]{"download_date"},
                "_id = " + collectionResourceID,
                null, null, null, null);

        if (cursor.moveToFirst()) {
            date = cursor.getString(cursor.getColumnIndex("download_date"));
        }

        cursor.close();
        return date;
    }

    /**
     * Collects the _id of every resource whose downloaded flag is 1, in the order the query
     * returns them; the list is empty if none are cached.
     */
    public static ArrayList<Integer> getCachedCollectionResourcesIDs(SQLiteDatabase db) {
        Cursor cursor = null;
        ArrayList<Integer> ids = null;

        cursor = db.query("CollectionResource",
                new String[]{"_id"},
                "downloaded = 1",
                null, null, null, null);

        ids = new ArrayList<>(cursor.getCount());
        if (cursor.getCount() == 0) {
            cursor.close();
            return ids;
        }
        cursor.moveToFirst();
        do {
            ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
        } while (cursor.moveToNext());
        cursor.close();

        cursor.close();
        return ids;
    }

    /**
     * Returns null when no resource has this _id; otherwise it maps the first matching row.
     */
    public static CollectionResource getCollectionResource(int rid, SQLiteDatabase db) {

        CollectionResource model = null;
        Cursor cursor = null;

        cursor = db.query("CollectionResource",
                null,
                "_id = " + rid,
                null, null, null, null);

        if (cursor.moveToFirst()) {
            model = CollectionResource_Helper.cursorToCollectionResources(cursor);
        }

        cursor.close();
        return model;
    }

    /**
     * The query does not run when this method is called, only when call() is invoked, for example
     * by the observable that makeObservable builds from it.
     */
    public static Callable<ArrayList<CollectionResource>> getCollectionResourceList(final SQLiteDatabase db, final int collectionID) {
        return new Callable<ArrayList<CollectionResource>>() {
            @Override
            public ArrayList<CollectionResource> call() {
                CollectionResource model = null;
                Cursor cursor = null;

                cursor = db.query("CollectionResource",
                        null, "collection_collection_ID = " + collectionID, null, null, null, null);
                ArrayList<CollectionResource> collection_list = new ArrayList<CollectionResource>(cursor.getCount());
                if (cursor.getCount() == 0) {

                    cursor.close();
                    return collection_list;
                }
                cursor.moveToFirst();
                do {
                    model = CollectionResource_Helper.cursorToCollectionResources(cursor);
                    collection_list.add(model);
                } while (cursor.moveToNext());
                cursor.close();

                cursor.close();
                return collection_list;
            }
        };
    }


    /**
     * Runs the same collection query as getCollectionResourceList, but at once on the calling
     * thread, and returns every matching row as a model.
     */
    public static ArrayList<CollectionResource> getCurrentCollectionResources(SQLiteDatabase db, int collectionID) {
        CollectionResource model = null;
        Cursor cursor = null;

        cursor = db.query("CollectionResource",
                null, "collection_collection_ID = " + collectionID, null, null, null, null);
        ArrayList<CollectionResource> collection_list = new ArrayList<CollectionResource>(cursor.getCount());
        if (cursor.getCount() == 0) {

            cursor.close();
            return collection_list;
        }
        cursor.moveToFirst();
        do {
            model = CollectionResource_Helper.cursorToCollectionResources(cursor);
            collection_list.add(model);
        } while (cursor.moveToNext());
        cursor.close();

        cursor.close();
        return collection_list;

    }

    /**
     * Returns false for an empty collection and on the first uncached resource. For example,
     * statuses 1, 1, 0 return false at the third resource and leave the collection's flag alone.
     */
    public static boolean downloadedAllResources(SQLiteDatabase db, int collectionID) {

        ArrayList<CollectionResource> collectionResources = CollectionResource_Helper.getCurrentCollectionResources(db, collectionID);

        if (collectionResources.size() == 0) {
            return false;
        }

        int cachedState = 0;
        for (CollectionResource resource : collectionResources) {
            // The status is read again from the table for each resource instead of taken from the
            // model that was just loaded.
            cachedState = CollectionResource_Helper.getCachedStatus(resource.getID(), db);
            if (cachedState == 0) {
                return false;
            }
        }

        // When every resource is cached, the collection itself is also marked cached as a side
        // effect of this check.
        Collection_Helper.patchCachedStatus(collectionID, 1, db);
        return true;
    }

    /**
     * Wraps the deferred query from getCollectionResourceList, so it runs only when the Observable
     * invokes the Callable.
     */
    public static Observable<ArrayList<CollectionResource>> getCollectionResourceListObservable(SQLiteDatabase db, final int collectionID) {
        return BackendManager.getInstance().makeObservable(CollectionResource_Helper.getCollectionResourceList(db, collectionID));
    }


    //*************************************************************************
    // ****************Methods for Collection Resources Queries*****************
    //*************************************************************************

    public static Cursor getCollectionResourcesCursor(SQLiteDatabase db, String search_query, int collection_id, int orderID) {
        // A collection_id of -1 drops the collection filter. The search text is only quote-doubled
        // here, unlike the search variants, which strip quotes first.
        return db.rawQuery(getCollectionResourcesQueryStringPre() + getCollectionFilter(collection_id) + getCollectionResourcesQueryText(search_query) + getCollectionResourcesFilter(orderID), null);
    }


    public static Cursor getCollectionResourcesSearchCursor(SQLiteDatabase db, String search_query, int orderID) {
        // Removes every apostrophe before building the LIKE clause, so "O'Neil" searches for
        // "ONeil". There is no collection filter, so matches come from every collection reachable
        // through the joins.
        return db.rawQuery(getCollectionResourcesQueryStringPre() + getCollectionResourcesQueryText(search_query.replaceAll("[']", "")) + getCollectionResourcesFilter(orderID), null);
    }


    /**
     * This is the deferred form of getCollectionResourcesSearchCursor; the caller owns the
     * returned cursor and must close it.
     */
    public static Callable<Cursor> getCallableCollectionResourcesSearchCursor(final SQLiteDatabase db, final String search_query, final int orderID) {
        return new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return db.rawQuery(getCollectionResourcesQueryStringPre() + getCollectionResourcesQueryText(search_query.replaceAll("[']", "")) + getCollectionResourcesFilter(orderID), null);
            }
        };
    }


    public static rx.Observable<Cursor> getObservableCollectionResourcesSearchCursor(SQLiteDatabase db, String search_query, int orderID) {
        // The Callable is built now, but the search query runs only when the Observable calls it.
        return BackendManager.getInstance().makeObservable(CollectionResource_Helper.getCallableCollectionResourcesSearchCursor(db, search_query, orderID));
    }


    /**
     * An empty search adds no clause. Otherwise the text is wrapped in % wildcards, so "map"
     * matches "Roadmap v2", and each quote is doubled, so "O'Neil" becomes "O''Neil" inside the
     * literal.
     */
    public static String getCollectionResourcesQueryText(String search_query) {
        if (search_query.isEmpty()) {
            return "";
        }
        // escape quotes so the search text stays inside the SQL string literal
        return "AND CollectionResource.collection_content_name LIKE '%" + search_query.replace("'", "''") + "%' ";
    }

    /**
     * The trailing space lets the next fragment be appended directly; -1 means all collections.
     */
    public static String getCollectionFilter(int collection_id) {
        return collection_id != -1 ? "AND CollectionTemplate.collection_id = " + collection_id + " " : "";
    }

    /**
     * Sorts in place by content file name, case-sensitively; every file name must be non-null.
     */
    public static void sortCollectionNameAZ(ArrayList<CollectionResource> collections) {
        Collections.sort(collections, new Comparator<CollectionResource>() {
            @Override
            public int compare(CollectionResource collection1, CollectionResource collection2) {
                return collection1.getContentFileName().compareTo(collection2.getContentFileName());
            }
        });
    }

    /**
     * Same as sortCollectionNameAZ, with the arguments swapped to reverse the order.
     */
    public static void sortCollectionNameZA(ArrayList<CollectionResource> collections) {
        Collections.sort(collections, new Comparator<CollectionResource>() {
            @Override
            public int compare(CollectionResource collection1, CollectionResource collection2) {
                return collection2.getContentFileName().compareTo(collection1.getContentFileName());
            }
        });
    }

    /**
     * Parses only the leading yyyy-MM-dd of each create date, so "2021-03-04 10:00" and
     * "2021-03-04 18:00" compare equal. Because Collections.sort is stable, such equal items keep
     * their current order.
     */
    public static void sortCollectionAcending(ArrayList<CollectionResource> collections) {
        Collections.sort(collections, new Comparator<CollectionResource>() {
            // Each call builds a new comparator with its own formatter, which this one sort uses
            // for every comparison.
            DateFormat dff = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public int compare(CollectionResource collection1, CollectionResource collection2) {
                try {
                    return dff.parse(collection1.getCreateDate()).compareTo(dff.parse(collection2.getCreateDate()));
                } catch (ParseException ex) {
                    // A create date that cannot be parsed aborts the whole sort with this
                    // exception, and the list may be left partly sorted.
                    throw new IllegalArgumentException(ex);
                }
            }
        });
    }

    /**
     * Same as sortCollectionAcending, with the arguments swapped so that the newest day comes
     * first.
     */
    public static void sortCollectionDecending(ArrayList<CollectionResource> collections) {
        Collections.sort(collections, new Comparator<CollectionResource>() {
            DateFormat dff = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public int compare(CollectionResource collection1, CollectionResource collection2) {
                try {
                    return dff.parse(collection2.getCreateDate()).compareTo(dff.parse(collection1.getCreateDate()));
                } catch (ParseException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
        });
    }

    /**
     * GROUP BY collapses the duplicate rows a resource gets when several templates join to it.
     * create_date is ordered as
     * text, which matches time order only while all dates share one fixed-width format. Any id
     * other than 1 to 4 sorts by file name.
     */
    public static String getCollectionResourcesFilter(int orderID) {

        // Name orders compare LOWER of the name, so "apple" comes before "Banana" in ascending
        // order, whereas plain text order would put "Banana" first.
        if (orderID == 1) {
            return " AND CollectionResource._id != 0 " +
                    " GROUP BY CollectionResource._id" +
                    " ORDER BY LOWER (CollectionResource.collection_content_name) " + " ASC ";
        } else if (orderID == 2) {
            return " AND CollectionResource._id != 0 " +
                    " GROUP BY CollectionResource._id" +
                    " ORDER BY LOWER (CollectionResource.collection_content_name) " + " DESC ";
        } else if (orderID == 3) {
            return " AND CollectionResource._id != 0 " +
                    " GROUP BY CollectionResource._id" +
                    " ORDER BY CollectionResource.collection_create_date " + " ASC ";
        } else if (orderID == 4) {
            return " AND CollectionResource._id != 0 " +
                    " GROUP BY CollectionResource._id" +
                    " ORDER BY CollectionResource.collection_create_date " + " DESC ";
        } else {
            return " AND CollectionResource._id != 0 " +
                    " GROUP BY CollectionResource._id" +
                    " ORDER BY LOWER (CollectionResource.collection_content_file_name) " + " ASC ";
        }
    }

    /**
     * With inner joins, only resources that have a template in an existing collection row are
     * returned. The WHERE clause is already open, so every later fragment starts with AND.
     */
    public static String getCollectionResourcesQueryStringPre() {
        return "SELECT CollectionResource.* FROM CollectionResource" +
                " JOIN CollectionTemplate ON CollectionTemplate.action_content_template_id = CollectionResource._id" +
                " JOIN Collection ON Collection._id = CollectionTemplate.collection_id" +
                " WHERE CollectionResource._id IS NOT NULL ";
    }

}
