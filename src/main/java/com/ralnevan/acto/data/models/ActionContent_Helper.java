/*
 * Static helpers move content records between SQLite and ActionContent objects, using the
 * "ActionContent" table for stored content and the "ActionContentVirtual" table for full-text
 * search. Writes copy model fields into ContentValues and call replace, while reads turn each
 * cursor row into a model through cursorToActionContent or cursorToActionContentVirtual.
 * insertActionContentInDB looks up the row already stored for the same content_id to carry its
 * downloaded flag across the replace and to pre-cache images whose update date has changed. Two
 * AsyncTask classes and a Callable, which is wrapped into an rx Observable, run the list queries
 * away from the calling thread. The patch and update methods each change one column of the rows
 * matched by an id.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.util.advancedcontroller.BaseFragment;
import com.ralnevan.acto.util.offline.GlideImageCache;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class ActionContent_Helper {


    /**
     * Loads every stored row for one action id, ordered by sequence_no. It expects params[0] to be
     * an Integer action id and params[1] the open database; any other types make the casts throw
     * ClassCastException.
     */
    public static class AllActionContentsForAction extends AsyncTask<Object, Void, ArrayList<ActionContent>> {

        /**
         * The fragment is held weakly, so a task that is still running does not keep it from being
         * garbage collected.
         */
        private WeakReference<BaseFragment> weakReference;

        public AllActionContentsForAction(BaseFragment reference) {
            weakReference = new WeakReference<>(reference);
        }

        @Override
        protected ArrayList<ActionContent> doInBackground(Object... params) {

            int action_id = (int) params[0];
            SQLiteDatabase db = (SQLiteDatabase) params[1];

            // A null projection returns all columns, which cursorToActionContent needs because it
            // reads every column by name.
            Cursor c = db.query("ActionContent", null,
                    "action_id = " + action_id, null, null, null, "sequence_no");

            ArrayList<ActionContent> actionContents = new ArrayList<>(c.getCount());
            actionContents.clear();

            // On an empty cursor moveToFirst returns false and isAfterLast is already true, so the
            // loop is skipped and an empty list is returned.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                ActionContent actionContent = cursorToActionContent(c);
                actionContents.add(actionContent);
                c.moveToNext();
            }
            c.close();
            return actionContents;
        }

    }

    /**
     * Loads the rows of one action pack whose content_type_id is 1, 2, 4, 9 or 14, in no set
     * order. Its params follow the same order as AllActionContentsForAction: an Integer id, then
     * the database.
     */
    public static class AllActionContentsForActionPackDownload extends AsyncTask<Object, Void, ArrayList<ActionContent>> {

        @Override
        protected ArrayList<ActionContent> doInBackground(Object... params) {

            int action_pack_id = (int) params[0];
            SQLiteDatabase db = (SQLiteDatabase) params[1];

            String[] columns = new String[]{"content_id", "content_url", "description"};

            Cursor c = db.query("ActionContent", null,
                    "action_pack_id = " + action_pack_id
                            + " AND (content_type_id = 2 OR content_type_id = 9 OR content_type_id = 14 OR content_type_id = 4 OR content_type_id = 1)",
                    null, null, null, null);

            ArrayList<ActionContent> actionContents = new ArrayList<>(c.getCount());
            actionContents.clear();

            c.moveToFirst();
            while (!c.isAfterLast()) {
                ActionContent actionContent = cursorToActionContent(c);
                actionContents.add(actionContent);
                c.moveToNext();
            }
            c.close();
            return actionContents;
        }

    }

    /**
     * Stores a content record and sets the model's download id first, so the same id is written to
     * user_action_pack_download_id. replace is SQLite INSERT OR REPLACE: a row that conflicts on a
     * unique key is deleted and the new row is inserted. The method returns the new row id, or -1
     * on error. Any column not put into values is not carried over from the old row, which is why
     * downloaded and downloaded_date are worked out here.
     */
    public static long insertActionContentInDB(ActionContent model, int user_action_pack_download_id, SQLiteDatabase db, Context context) {

        model.setUserDownloadId(user_action_pack_download_id);

        ContentValues values = new ContentValues();
        values.put("action_id", model.getActionID());
        values.put("active", model.getActive());
        values.put("caption", model.getCaption());
        values.put("description", model.getDescription());
        values.put("content_id", model.getContentID());
        values.put("content_name", model.getContentName());
        values.put("content_type_id", model.getContentTypeID());
        values.put("action_content_template_id", model.getActionContentTemplateID());
        values.put("content_file_name", model.getContentFileName());
        values.put("content_url", model.getContentUrl());
        values.put("thumbnail_url", model.getThumbnailUrl());
        values.put("create_date", model.getCreateDate());
        values.put("list", model.getList());
        values.put("sequence_no", model.getSequenceNo());
        values.put("update_date", model.getUpdateDate());
        values.put("action_pack_id", model.getActionPackID());
        values.put("version_no", model.getVersionNo());
        values.put("milestone_id", model.getMilestoneID());
        values.put("is_shareable", model.getIsShareable());
        values.put("is_downloadable", model.getIsDownloadable());
        values.put("is_bookmarkable", model.getIsBookmarkable());
        values.put("content_scorm_course_id", model.getScormCourseId());
        values.put("content_scorm_registration_id", model.getScormRegistrationId());

        // The earlier row is read through the BackendManager database, not the db argument, and
        // this has to happen before the replace below deletes it.
        ActionContent oldModel = getActionContent(model.getContentID(), BackendManager.getInstance().openDatabase());

        if (oldModel != null) {

            // A record that was never marked downloaded keeps downloaded = 0 and gets no
            // downloaded_date.
            if (getCachedStatus(model.getContentID(), BackendManager.getInstance().openDatabase()) == 0) {
                values.put("downloaded", 0);
            } else {

                // A record that was downloaded stays downloaded, and its downloaded_date becomes
                // the new update_date.
                values.put("downloaded", 1);
                // Both dates must match this pattern, for example "2020-01-31 14:05:00". Text that
                // cannot be parsed goes to the catch below, and the row is then written without a
                // downloaded_date from this call.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // Parsing the String
                try {

                    String oldCachedDate = getCachedDate(model.getContentID(), BackendManager.getInstance().openDatabase());
                    // A null stored date gives a null Date. equals(null) is false, so that case is
                    // treated as a change.
                    Date oldModelUpateDateTime = oldCachedDate == null ? null : formatter.parse(oldCachedDate);
                    Date newModelUpateDateTime = formatter.parse(model.getUpdateDate());

                    // Both branches store the same downloaded_date. They differ only in that a
                    // changed date also refreshes the image cache.
                    if (newModelUpateDateTime.equals(oldModelUpateDateTime)) {
                        values.put("downloaded_date", model.getUpdateDate());
                    } else {
                        values.put("downloaded_date", model.getUpdateDate());

                        // Only content whose type equals GlobalConstants.CONTENT_IMAGE is fetched
                        // into the Glide cache ahead of time. Other types only get the new date.
                        if(model.getContentTypeID() == GlobalConstants.CONTENT_IMAGE){
                            GlideImageCache.cacheImagesBeforeVisitingPage(context, model.getContentUrl());
                        }

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // A content_id that has no earlier row always starts as not downloaded.
            values.put("downloaded", 0);
        }

        values.put("local_file_path", model.getLocalFilePath());
        values.put("content_size", model.getContentSize());
        values.put("list_status", model.getListStatus());
        values.put("user_checklist_status_id", model.getUserChecklistStatusID());
        values.put("user_action_pack_download_id", model.getUserDownloadId());

        return db.replace("ActionContent", null, values);
    }

    /**
     * Writes a search row into ActionContentVirtual. The action, milestone and pack names are
     * first set on the model, so the caller's model keeps them afterwards. This table gets no
     * downloaded, downloaded_date or content_size columns, and it does get the name columns that
     * the search query matches on.
     */
    public static long insertVirtualActionContentInDB(ActionContent model, String action_name, String milestone_name,
                                                      String action_pack_name, int user_action_pack_download_id, SQLiteDatabase db) {

        model.setUserDownloadId(user_action_pack_download_id);
        model.setMilestone_name(milestone_name);
        model.setAction_pack_name(action_pack_name);
        model.setAction_name(action_name);

        ContentValues cv = new ContentValues();
        cv.put("content_id", model.getContentID());
        cv.put("content_type_id", model.getContentTypeID());
        cv.put("action_id", model.getActionID());
        cv.put("milestone_id", model.getMilestoneID());
        cv.put("action_pack_id", model.getActionPackID());
        cv.put("user_action_pack_download_id", model.getUserDownloadId());
        cv.put("action_content_template_id", model.getActionContentTemplateID());
        cv.put("version_no", model.getVersionNo());
        cv.put("content_name", model.getContentName());
        cv.put("content_url", model.getContentUrl());
        cv.put("thumbnail_url", model.getThumbnailUrl());
        cv.put("list", model.getList());
        cv.put("is_downloadable", model.getIsDownloadable());
        cv.put("is_shareable", model.getIsShareable());
        cv.put("is_bookmarkable", model.getIsBookmarkable());
        cv.put("action_name", model.getAction_name());
        cv.put("milestone_name", model.getMilestone_name());
        cv.put("action_pack_name", model.getAction_pack_name());
        cv.put("category_name", model.getCategory_name());
        cv.put("description", model.getDescription());
        cv.put("local_file_path", model.getLocalFilePath());
        cv.put("sequence_no", model.getSequenceNo());
        cv.put("active", model.getActive());
        cv.put("caption", model.getCaption());
        cv.put("user_checklist_status_id", model.getUserChecklistStatusID());
        cv.put("content_file_name", model.getContentFileName());
        cv.put("list_status", model.getListStatus());
        cv.put("content_scorm_course_id", model.getScormCourseId());
        cv.put("content_scorm_registration_id", model.getScormRegistrationId());
        cv.put("create_date", model.getCreateDate());
        cv.put("update_date", model.getUpdateDate());

        return db.replace("ActionContentVirtual", null, cv);
    }

    /**
     * Maps the cursor's current row to a model and does not move the cursor, so callers must
     * position it first. It returns null only when the cursor is null or has no rows. Each column
     * read here must be in the cursor's projection: getColumnIndex returns -1 for a missing
     * column, and reading index -1 fails.
     */
    public static ActionContent cursorToActionContent(Cursor c) {

        if (c == null || c.getCount() == 0) {
            return null;
        } else {
            ActionContent model = new ActionContent();

            model.setDownloaded(c.getInt(c.getColumnIndex("downloaded")));
            model.setDownloadDate(c.getString(c.getColumnIndex("downloaded_date")));
            model.setActionID(c.getInt(c.getColumnIndex("action_id")));
            model.setActive(c.getInt(c.getColumnIndex("active")));
            model.setCaption(c.getString(c.getColumnIndex("caption")));
            model.setDescription(c.getString(c.getColumnIndex("description")));
            model.setContentID(c.getInt(c.getColumnIndex("content_id")));
            model.setContentName(c.getString(c.getColumnIndex("content_name")));
            model.setContentTypeID(c.getInt(c.getColumnIndex("content_type_id")));
            model.setActionContentTemplateID(c.getInt(c.getColumnIndex("action_content_template_id")));
            model.setContentFileName(c.getString(c.getColumnIndex("content_file_name")));
            model.setContentUrl(c.getString(c.getColumnIndex("content_url")));
            model.setThumbnailUrl(c.getString(c.getColumnIndex("thumbnail_url")));
            model.setCreateDate(c.getString(c.getColumnIndex("create_date")));
            model.setList(c.getString(c.getColumnIndex("list")));
            model.setSequenceNo(c.getInt(c.getColumnIndex("sequence_no")));
            model.setUpdateDate(c.getString(c.getColumnIndex("update_date")));
            model.setActionPackID(c.getInt(c.getColumnIndex("action_pack_id")));
            model.setVersionNo(c.getInt(c.getColumnIndex("version_no")));
            model.setMilestoneID(c.getInt(c.getColumnIndex("milestone_id")));
            model.setIsDownloadable(c.getInt(c.getColumnIndex("is_downloadable")));
            model.setIsShareable(c.getInt(c.getColumnIndex("is_shareable")));
            model.setIsBookmarkable(c.getInt(c.getColumnIndex("is_bookmarkable")));
            model.setListStatus(c.getString(c.getColumnIndex("list_status")));
            model.setContentSize(c.getInt(c.getColumnIndex("content_size")));
            model.setUserChecklistStatusID(c.getInt(c.getColumnIndex("user_checklist_status_id")));
            model.setLocalFilePath(c.getString(c.getColumnIndex("local_file_path")));
            model.setUserDownloadId(c.getInt(c.getColumnIndex("user_action_pack_download_id")));
            model.setScormCourseId(c.getString(c.getColumnIndex("content_scorm_course_id")));
            model.setScormRegistrationId(c.getString(c.getColumnIndex("content_scorm_registration_id")));

            return model;
        }
    }

    /**
     * Same contract as cursorToActionContent, but for ActionContentVirtual rows. It also reads the
     * four name columns, and it leaves downloaded, downloaded_date and content_size at the model's
     * defaults.
     */
    public static ActionContent cursorToActionContentVirtual(Cursor c) {

        if (c == null || c.getCount() == 0) {
            return null;
        } else {
            ActionContent model = new ActionContent();

            model.setContentID(c.getInt(c.getColumnIndex("content_id")));
            model.setContentTypeID(c.getInt(c.getColumnIndex("content_type_id")));
            model.setActionID(c.getInt(c.getColumnIndex("action_id")));
            model.setMilestoneID(c.getInt(c.getColumnIndex("milestone_id")));
            model.setActionPackID(c.getInt(c.getColumnIndex("action_pack_id")));
            model.setActionContentTemplateID(c.getInt(c.getColumnIndex("action_content_template_id")));
            model.setVersionNo(c.getInt(c.getColumnIndex("version_no")));
            model.setContentName(c.getString(c.getColumnIndex("content_name")));
            model.setContentUrl(c.getString(c.getColumnIndex("content_url")));
            model.setThumbnailUrl(c.getString(c.getColumnIndex("thumbnail_url")));
            model.setList(c.getString(c.getColumnIndex("list")));
            model.setIsDownloadable(c.getInt(c.getColumnIndex("is_downloadable")));
            model.setIsShareable(c.getInt(c.getColumnIndex("is_shareable")));
            model.setIsBookmarkable(c.getInt(c.getColumnIndex("is_bookmarkable")));
            model.setAction_name(c.getString(c.getColumnIndex("action_name")));
            model.setMilestone_name(c.getString(c.getColumnIndex("milestone_name")));
            model.setAction_pack_name(c.getString(c.getColumnIndex("action_pack_name")));
            model.setCategory_name(c.getString(c.getColumnIndex("category_name")));
            model.setDescription(c.getString(c.getColumnIndex("description")));
            model.setLocalFilePath(c.getString(c.getColumnIndex("local_file_path")));
            model.setSequenceNo(c.getInt(c.getColumnIndex("sequence_no")));
            model.setActive(c.getInt(c.getColumnIndex("active")));
            model.setCaption(c.getString(c.getColumnIndex("caption")));
            model.setUserChecklistStatusID(c.getInt(c.getColumnIndex("user_checklist_status_id")));
            model.setListStatus(c.getString(c.getColumnIndex("list_status")));
            model.setContentFileName(c.getString(c.getColumnIndex("content_file_name")));
            model.setScormCourseId(c.getString(c.getColumnIndex("content_scorm_course_id")));
            model.setScormRegistrationId(c.getString(c.getColumnIndex("content_scorm_registration_id")));
            model.setCreateDate(c.getString(c.getColumnIndex("create_date")));
            model.setUpdateDate(c.getString(c.getColumnIndex("update_date")));

            return model;
        }
    }

    /**
     * Returns a Callable that runs the full-text search only when call() is invoked, so the caller
     * decides which thread does the query. Each term has the form column:*text*. For the text
     * "safety", the first argument is "content_name:*safety*". A match on any of the four name
     * columns selects the row. GROUP BY content_id keeps one row per content, and the rows come
     * back sorted by action_pack_name.
     */
    public static Callable<ArrayList<ActionContent>> getSearchedActionContentList(final SQLiteDatabase db, final String mQueryText) {
        return new Callable<ArrayList<ActionContent>>() {
            @Override
            public ArrayList<ActionContent> call() {

                // The search terms are bound as arguments so quotes in the query text cannot break the SQL
                Cursor c = db.rawQuery(" Select * From ActionContentVirtual WHERE action_name IS NOT NULL AND (ActionContentVirtual  MATCH ?" +
                        " OR ActionContentVirtual  MATCH ?" +
                        " OR ActionContentVirtual  MATCH ?" +
                        " OR ActionContentVirtual  MATCH ?)" +
                        " GROUP BY content_id ORDER BY action_pack_name ASC ", new String[]{
                        "content_name:*" + mQueryText + "*",
                        "milestone_name:*" + mQueryText + "*",
                        "action_pack_name:*" + mQueryText + "*",
                        "category_name:*" + mQueryText + "*"});


                ArrayList<ActionContent> actionContents = new ArrayList<>();

                // An empty result skips the loop and returns an empty list. Otherwise moveToFirst
                // positions the cursor before the first do-while pass, and moveToNext returning
                // false ends the loop.
                if (c.getCount() != 0) {
                    c.moveToFirst();
                    do {
                        ActionContent actionContent = cursorToActionContentVirtual(c);
                        actionContents.add(actionContent);
                    } while (c.moveToNext());
                    c.close();
                }
                c.close();
                return actionContents;
            }
        };
    }

    /**
     * The query is not run here. It runs in the Callable that BackendManager turns into an
     * Observable.
     */
    public static Observable<ArrayList<ActionContent>> getObservableActionContentList(SQLiteDatabase db, String mQueryText) {
        return BackendManager.getInstance().makeObservable(getSearchedActionContentList(db, mQueryText));
    }

    /**
     * Builds the search as one SQL string rather than binding arguments. sqlEscapeString wraps
     * each term in single quotes and doubles any quote inside it, so the text O'Neil becomes
     * 'content_name:*O''Neil*'.
     */
    public static String getQueryStringPre(String mQueryText) {
        String queryString = "Select * From ActionContentVirtual WHERE action_name IS NOT NULL AND ActionContentVirtual  MATCH " + DatabaseUtils.sqlEscapeString("content_name:*" + mQueryText + "*") +
                " OR ActionContentVirtual  MATCH " + DatabaseUtils.sqlEscapeString("milestone_name:*" + mQueryText + "*") +
                " OR ActionContentVirtual  MATCH " + DatabaseUtils.sqlEscapeString("action_pack_name:*" + mQueryText + "*") +
                " OR ActionContentVirtual  MATCH " + DatabaseUtils.sqlEscapeString("category_name:*" + mQueryText + "*") +
                " GROUP BY content_id ORDER BY action_pack_name ASC ";

        return queryString;
    }

    /**
     * Returns the first row stored for the content id, or null when there is none. Each path
     * closes the cursor before returning.
     */
    public static ActionContent getActionContent(int contentId, SQLiteDatabase db) {

        Cursor c = db.query("ActionContent", null,
                "content_id = " + contentId, null, null, null, null);

        if (c.getCount() == 0) {
            c.close();
            return null;
        } else {
            c.moveToFirst();
            ActionContent ac = cursorToActionContent(c);
            c.close();
            return ac;
        }
    }

    /**
     * Returns the downloaded flag of the content, or 0 when no row exists, so a missing record
     * reads the same as not downloaded.
     */
    public static int getCachedStatus(int cid, SQLiteDatabase db) {

        int cached = 0;

        Cursor c = db.query("ActionContent", new String[]{"downloaded"},
                "content_id = " + cid, null, null, null, null);

        if (c.moveToFirst()) {
            cached = c.getInt(c.getColumnIndex("downloaded"));
        }
        c.close();

        return cached;
    }

    /**
     * Returns "" when no row exists. It returns null when the row's downloaded_date column is
     * null, which is why insertActionContentInDB checks for null before parsing.
     */
    public static String getCachedDate(int cid, SQLiteDatabase db) {

        String cachedDate = "";

        Cursor c = db.query("ActionContent", new String[]{"downloaded_date"},
                "content_id = " + cid, null, null, null, null);

        if (c.moveToFirst()) {
            cachedDate = c.getString(c.getColumnIndex("downloaded_date"));
        }
        c.close();

        return cachedDate;
    }

    /**
     * Only rows whose flag is currently 1 are changed. Passing 0 clears every downloaded mark, and
     * passing 1 leaves the table as it was.
     */
    public static void patchAllCachedStatus(int cached_status, SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put("downloaded", cached_status);

        // Replace the items which the download status has been set to 1.
        db.update("ActionContent", values, "downloaded = 1", null);
    }

    /**
     * The int id is joined into the WHERE clause directly, so no quoting is needed. If no row has
     * this content_id, nothing is changed.
     */
    public static void patchCachedStatus(int cid, int cached_status, SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put("downloaded", cached_status);

        db.update("ActionContent", values, "content_id = " + cid, null);
    }

    /**
     * Overwrites only downloaded_date, which insertActionContentInDB later compares with the
     * incoming update_date to decide whether an image needs caching again.
     */
    public static void patchCachedDate(int cid, String cachedDate, SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put("downloaded_date", cachedDate);

        db.update("ActionContent", values, "content_id = " + cid, null);
    }

    /**
     * Collects the content_id of every row flagged downloaded = 1, in no set order, and returns an
     * empty list when there are none.
     */
    public static ArrayList<Integer> getCachedFolderResourcesIDs(SQLiteDatabase db) {
        String colId = "content_id";
        Cursor c = db.query("ActionContent", new String[]{colId},
                "downloaded = 1", null, null, null, null);

        ArrayList<Integer> cachedIDs = new ArrayList<>(c.getCount());
        if (c.getCount() != 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                cachedIDs.add(c.getInt(c.getColumnIndex(colId)));
                c.moveToNext();
            }
            c.close();
        }
        c.close();

        return cachedIDs;
    }

    /**
     * Reads the whole table in no set order. An empty table gives an empty list, because
     * isAfterLast is true straight away.
     */
    public static List<ActionContent> getAllActionContents(SQLiteDatabase db) {
        List<ActionContent> contents = new ArrayList<>();

        Cursor c = db.query("ActionContent", null,
                null, null, null, null, null);

        c.moveToFirst();

        while (!c.isAfterLast()) {
            contents.add(cursorToActionContent(c));
            c.moveToNext();
        }
        c.close();

        return contents;
    }

    /**
     * Changes only local_file_path for the matching content id and leaves the downloaded flag and
     * dates as they are.
     */
    public static void updateActionContentLocalFilePath(int content_id, String localFilePath, SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put("local_file_path", localFilePath);

        db.update("ActionContent", values, "content_id = " + content_id, null);

    }

    /**
     * Runs the same query as the AllActionContentsForAction task, but on the calling thread and
     * without ordering by sequence_no.
     */
    public static ArrayList<ActionContent> getAllActionContentsForAction(int actionId, SQLiteDatabase db) {

        Cursor c = db.query("ActionContent", null,
                "action_id = " + actionId, null, null, null, null);
        ArrayList<ActionContent> contentList = new ArrayList<>(c.getCount());
        c.moveToFirst();
        while (!c.isAfterLast()) {
            ActionContent a = cursorToActionContent(c);
            contentList.add(a);
            c.moveToNext();
        }
        c.close();
        return contentList;
    }

    /**
     * Returns the rows of one action that have content_type_id 1, sorted alphabetically by
     * content_name.
     */
    public static ArrayList<ActionContent> getAttachmentContents(int actionId, SQLiteDatabase db) {

        Cursor c = db.query("ActionContent", null,
                "content_type_id = " + 1 + " AND " + "action_id = " + actionId, null, null, null, "content_name");
        ArrayList<ActionContent> contentList = new ArrayList<>(c.getCount());
        c.moveToFirst();
        while (!c.isAfterLast()) {
            ActionContent a = cursorToActionContent(c);
            contentList.add(a);
            c.moveToNext();
        }
        c.close();
        return contentList;
    }

    /**
     * Updates list_status in ActionContent only. The row's user_checklist_status_id is not
     * changed.
     */
    public static void updateListStatus(int content_id, String listStatus, SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put("list_status", listStatus);

        db.update("ActionContent", values, "content_id = " + content_id, null);

    }

    /**
     * Unlike the other updates, this one writes to the UserChecklistStatus table and matches on
     * its id column instead of on a content_id.
     */
    public static void updateuserChecklistStatus(int id, String userChecklistStatusInMemory, SQLiteDatabase database) {

        ContentValues values = new ContentValues();

        values.put("list_status", userChecklistStatusInMemory);

        database.update("UserChecklistStatus", values, "id = " + id, null);
    }

}
