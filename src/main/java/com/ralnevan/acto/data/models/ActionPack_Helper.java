/*
 * Maps ActionPack objects to and from three SQLite tables and builds the SQL used to list and
 * search them. insertActionPackInDB writes the full row to ActionPack and hands every milestone to
 * Milestone_Helper. insertVirtualActionPackInDB writes a searchable subset to ActionPackVirtual,
 * which getQueryStringPre(String) queries with MATCH. The cursorTo* methods rebuild objects from
 * the current cursor row and, where a database is given, reload the milestones. getTabCursor joins
 * UserActionPackDownload with ActionPack. It glues together four fragments that must stay in
 * order: a base SELECT ending in a WHERE clause, optional AND clauses, and a tab filter that ends
 * with ORDER BY.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.ralnevan.acto.R;

public class ActionPack_Helper {

    /**
     * Returns the row id from SQLiteDatabase.replace for the ActionPack row, or -1 if that write
     * fails. Milestone results are not reflected in the return value. The passed object is
     * modified: its userDownloadID is overwritten, and so are the pack name and category on each
     * of its milestones.
     */
    public static long insertActionPackInDB(ActionPack actionPack, SQLiteDatabase db, int user_action_pack_download_id, Context context) {

        ContentValues values;

        // Set before building the row because the user_action_pack_download_id value further down
        // is read back from the object.
        actionPack.setUserDownloadID(user_action_pack_download_id);

        values = new ContentValues();
        // The "category_id" column holds the sub-category id, not the category name. The name goes
        // to "category_name" below.
        values.put("category_id", actionPack.getSubCategoryId());
        values.put("action_pack_id", actionPack.getActionPackID());
        values.put("action_pack_name", actionPack.getActionPackName());
        values.put("description", actionPack.getDescription());
        values.put("actions_count", actionPack.getActionsCount());
        values.put("active", actionPack.getActive());
        values.put("completed_message", actionPack.getCompletedMessage());
        values.put("create_date", actionPack.getCreateDate());
        values.put("estimated_completion_time", actionPack.getEstimatedCompletionTime());
        values.put("milestones_count", actionPack.getMilestonesCount());
        values.put("tags", actionPack.getTags());
        values.put("theme_id", actionPack.getThemeID());
        values.put("theme_color", actionPack.getThemeColor());
        values.put("update_date", actionPack.getUpdateDate());
        values.put("user_alias", actionPack.getUserAlias());
        values.put("user_id", actionPack.getUserID());
        values.put("version_no", actionPack.getVersionNo());
        values.put("next_action_pack_name", actionPack.getNextActionPackName());
        // Glossary
        values.put("glossary_name", actionPack.getGlossaryName());
        values.put("glossary_url", actionPack.getGlossaryUrl());
        values.put("glossary_type_id", actionPack.getGlossaryTypeId());
        values.put("category_name", actionPack.getCategory());
        values.put("archived", actionPack.getArchived());
        values.put("my_action_packs_image_url", actionPack.getMyActionPacksImageUrl());
        values.put("enable", actionPack.getEnabled());
        values.put("next_action_pack_id", actionPack.getNextActionPackID());
        values.put("next_version_no", actionPack.getNextVersionNo());
        values.put("certifications_indicator", actionPack.getCertificationsIndicator());
        values.put("user_action_pack_download_id", actionPack.getUserDownloadID());
        // replace removes any row that conflicts with the new one on a unique or primary key and
        // then inserts. Saving the same pack again therefore overwrites the row instead of adding
        // a copy.
        long resultActionPack = db.replace("ActionPack", null, values);

        // Throws NullPointerException if the milestone list is null, after the ActionPack row has
        // already been written.
        for (Milestone m : actionPack.getMilestoneList()) {
            // Copies the pack's name and category onto the milestone first, because
            // insertVirtualMilestoneInDB on the next lines receives m.getActionpackName(), which
            // is the value set here.
            m.setActionpackName(actionPack.getActionPackName());
            m.setCategory_name(actionPack.getCategory());
            Milestone_Helper.insertMilestoneInDB(m, db, user_action_pack_download_id, context);
            Milestone_Helper.insertVirtualMilestoneInDB(m, db, m.getActionpackName(), user_action_pack_download_id);
        }

        return resultActionPack;

    }

    /**
     * Writes only the columns the search query and cursorVirtualToActionPack use, to
     * ActionPackVirtual. insertActionPackInDB does not call this method, so a pack saved there
     * reaches the search table only if this is called as well. Like the full insert, it overwrites
     * the object's userDownloadID first.
     */
    public static long insertVirtualActionPackInDB(ActionPack actionPack, SQLiteDatabase db, int user_action_pack_download_id) {
        actionPack.setUserDownloadID(user_action_pack_download_id);
        ContentValues values;
        values = new ContentValues();
        values.put("category_id", actionPack.getSubCategoryId());
        values.put("action_pack_id", actionPack.getActionPackID());
        values.put("user_action_pack_download_id", actionPack.getUserDownloadID());
        values.put("version_no", actionPack.getVersionNo());
        values.put("actions_count", actionPack.getActionsCount());
        values.put("action_pack_name", actionPack.getActionPackName());
        values.put("glossary_name", actionPack.getGlossaryName());
        values.put("glossary_url", actionPack.getGlossaryUrl());
        values.put("glossary_type_id", actionPack.getGlossaryTypeId());
        values.put("category_name", actionPack.getCategory());
        values.put("my_action_packs_image_url", actionPack.getMyActionPacksImageUrl());
        values.put("theme_color", actionPack.getThemeColor());
        values.put("theme_id", actionPack.getThemeID());

        long resultActionPack = db.replace("ActionPackVirtual", null, values);

        return resultActionPack;
    }

    // Full-text search over category and action pack names in the virtual table
    public static String getQueryStringPre(String searchText) {
        // Doubles each single quote so the text stays inside the SQL literal. For example, "it's"
        // becomes "it''s".
        String escaped = searchText == null ? null : searchText.replace("'", "''");
        // Combines a MATCH on category_name with one on action_pack_name. A pack matching both
        // conditions could appear twice, so GROUP BY action_pack_id keeps one row per pack.
        return "Select * From ActionPackVirtual Where ActionPackVirtual  MATCH  'category_name:*" + escaped +
                "*' OR ActionPackVirtual  MATCH  'action_pack_name:*" + escaped + "*' GROUP BY action_pack_id";
    }

    /**
     * Returns the fully loaded pack, including its milestones, for the first row with this id, or
     * null when there is none. The id is an int, so concatenating it into the selection cannot
     * break the SQL.
     */
    public static ActionPack getActionPack(int action_pack_id, SQLiteDatabase db) {
        Cursor cursor = null;
        ActionPack actionPack = null;
        cursor = db.query("ActionPack",
                null,
                "action_pack_id = " + action_pack_id,
                null, null, null, null);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            // cursorToActionPack reads whatever row the cursor is on, so the moveToFirst above is
            // required. The milestone query runs inside it while this cursor is still open.
            actionPack = cursorToActionPack(cursor, db);
            if(!cursor.isClosed()){
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        return actionPack;
    }

    /**
     * Looks the pack up by download id instead of pack id and fills only the id and glossary
     * fields. Every other field keeps its Java default or initializer.
     */
    public static ActionPack getActionPackGlossary(int user_action_pack_download_id, SQLiteDatabase db) {
        Cursor cursor = null;
        ActionPack actionPack;
        cursor = db.query("ActionPack",
                null,
                "user_action_pack_download_id = " + user_action_pack_download_id,
                null, null, null, null);

        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            actionPack = cursorToActionPackGlossary(cursor);
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        return actionPack;
    }

    /**
     * Returns only the name and parsed color of the first matching row, or null when no row has
     * this id.
     */
    public static APInfo getActionPackDetails(int action_pack_id, SQLiteDatabase db) {
        APInfo info = null;
        Cursor cursor = db.query("ActionPack",
                new String[]{"action_pack_name", "theme_color"},
                "action_pack_id = " + action_pack_id,
                null, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            // Color.parseColor accepts strings such as "#FF0000", which gives 0xFFFF0000 (opaque
            // red). It throws IllegalArgumentException for a null or unparseable value, and on
            // that path this cursor is not closed.
            info = new APInfo(cursor.getString(0), Color.parseColor(cursor.getString(1)));
            cursor.close();
        } else {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * Reads the row the cursor is currently positioned on. The caller must move the cursor first.
     * It returns null for a null or empty cursor.
     */
    public static ActionPack cursorToActionPack(Cursor cursor, SQLiteDatabase db) {
        ActionPack actionPack = null;

        if (cursor != null && cursor.getCount() != 0) {
            actionPack = new ActionPack();
            // getColumnIndex returns -1 for a column the cursor lacks, and reading index -1 fails.
            // The cursor must therefore come from a query that selects all ActionPack columns, as
            // getActionPack does with a null projection.
            actionPack.setSubCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            actionPack.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
            actionPack.setActionPackName(cursor.getString(cursor.getColumnIndex("action_pack_name")));
            actionPack.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            actionPack.setActionsCount(cursor.getInt(cursor.getColumnIndex("actions_count")));
            actionPack.setActive(cursor.getInt(cursor.getColumnIndex("active")));
            actionPack.setCompletedMessage(cursor.getString(cursor.getColumnIndex("completed_message")));
            actionPack.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
            actionPack.setEstimatedCompletionTime(cursor.getString(cursor.getColumnIndex("estimated_completion_time")));
            actionPack.setMilestonesCount(cursor.getInt(cursor.getColumnIndex("milestones_count")));
            actionPack.setTags(cursor.getString(cursor.getColumnIndex("tags")));
            actionPack.setThemeColor(cursor.getString(cursor.getColumnIndex("theme_color")));
            actionPack.setThemeID(cursor.getInt(cursor.getColumnIndex("theme_id")));
            actionPack.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
            actionPack.setUserAlias(cursor.getString(cursor.getColumnIndex("user_alias")));
            actionPack.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
            actionPack.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));
            actionPack.setNextActionPackName(cursor.getString(cursor.getColumnIndex("next_action_pack_name")));
            // Glossary
            actionPack.setGlossaryName(cursor.getString(cursor.getColumnIndex("glossary_name")));
            actionPack.setGlossaryUrl(cursor.getString(cursor.getColumnIndex("glossary_url")));
            actionPack.setGlossaryTypeId(cursor.getInt(cursor.getColumnIndex("glossary_type_id")));
            actionPack.setCategory(cursor.getString(cursor.getColumnIndex("category_name")));
            actionPack.setArchived(cursor.getInt(cursor.getColumnIndex("archived")));
            actionPack.setMyActionPacksImageUrl(cursor.getString(cursor.getColumnIndex("my_action_packs_image_url")));
            actionPack.setEnabled(cursor.getInt(cursor.getColumnIndex("enable")));
            actionPack.setNextActionPackID(cursor.getInt(cursor.getColumnIndex("next_action_pack_id")));
            actionPack.setNextVersionNo(cursor.getInt(cursor.getColumnIndex("next_version_no")));
            actionPack.setCertificationsIndicator(cursor.getInt(cursor.getColumnIndex("certifications_indicator")));
            actionPack.setUserDownloadID(cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id")));
            // Runs a second query through Milestone_Helper, which is why this method needs the
            // database as well as the cursor.
            actionPack.setMilestoneList(Milestone_Helper.getAllMilestones(actionPack.getActionPackID(), db));
        } else {
            actionPack = null;
        }

        return actionPack;
    }

    /**
     * A lighter mapping of the current row that needs only the action pack id, download id and
     * glossary columns. Milestones are not loaded.
     */
    public static ActionPack cursorToActionPackGlossary(Cursor cursor) {
        ActionPack actionPack = null;

        if (cursor != null && cursor.getCount() != 0) {
            actionPack = new ActionPack();
            actionPack.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
            actionPack.setUserDownloadID(cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id")));
            actionPack.setGlossaryName(cursor.getString(cursor.getColumnIndex("glossary_name")));
            actionPack.setGlossaryUrl(cursor.getString(cursor.getColumnIndex("glossary_url")));
            actionPack.setGlossaryTypeId(cursor.getInt(cursor.getColumnIndex("glossary_type_id")));
        } else {
            actionPack = null;
        }

        return actionPack;
    }

    /**
     * Maps a row from ActionPackVirtual, which holds only the columns insertVirtualActionPackInDB
     * writes. Fields outside that set keep their defaults, such as nextActionPackID -1 and active
     * 1.
     */
    public static ActionPack cursorVirtualToActionPack(Cursor cursor, SQLiteDatabase db) {
        ActionPack actionPack = null;

        if (cursor != null && cursor.getCount() != 0) {
            actionPack = new ActionPack();
            actionPack.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
            actionPack.setActionPackName(cursor.getString(cursor.getColumnIndex("action_pack_name")));
            actionPack.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));
            actionPack.setActionsCount(cursor.getInt(cursor.getColumnIndex("actions_count")));
            actionPack.setCategory(cursor.getString(cursor.getColumnIndex("category_name")));
            actionPack.setSubCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            actionPack.setGlossaryName(cursor.getString(cursor.getColumnIndex("glossary_name")));
            actionPack.setGlossaryUrl(cursor.getString(cursor.getColumnIndex("glossary_url")));
            actionPack.setGlossaryTypeId(cursor.getInt(cursor.getColumnIndex("glossary_type_id")));
            actionPack.setMyActionPacksImageUrl(cursor.getString(cursor.getColumnIndex("my_action_packs_image_url")));
            actionPack.setUserDownloadID(cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id")));
            actionPack.setThemeColor(cursor.getString(cursor.getColumnIndex("theme_color")));
            actionPack.setThemeID(cursor.getInt(cursor.getColumnIndex("theme_id")));

            // Milestones are not stored in the virtual table, so they are loaded by pack id
            // through Milestone_Helper.
            actionPack.setMilestoneList(Milestone_Helper.getAllMilestones(actionPack.getActionPackID(), db));
        } else {
            actionPack = null;
        }

        return actionPack;
    }

    /**
     * Concatenates the fragments in order. For category 5, search text "it's" and the all tab, the
     * base WHERE clause continues "AND UserActionPackDownload.sub_category_id = 5 AND
     * ActionPack.action_pack_name LIKE '%it''s%'AND ActionPack.archived = 0 ... ORDER BY ...". The
     * cursor is returned open, and the caller closes it.
     */
    public static Cursor getTabCursor(SQLiteDatabase db, int tabID, String searchText, int category_id) {
        return db.rawQuery(getQueryStringPre() + getCategoryFilter(category_id) + getQueryText(searchText) + getTabFilter(tabID), null);
    }

    public static String getCategoryFilter(int category_id) {
        // -1 means no category filter. Any other value, including 0, adds an equality test on the
        // download's sub_category_id.
        if (category_id != -1) {
            return "AND UserActionPackDownload.sub_category_id" +
                    " = " + category_id + " ";
        } else {
            return "";
        }
    }

    /**
     * Returns "" rather than null when no row has this id, so callers cannot tell a missing pack
     * from an empty name.
     */
    public static String getActionPackName(int apID, SQLiteDatabase db) {
        String name;
        Cursor cursor = db.query("ActionPack",
                new String[]{"action_pack_name"},
                "action_pack_id = " + apID,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex("action_pack_name"));
        } else {
            name = "";
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return name;
    }

    /**
     * Returns the stored category_id, which holds the sub-category id, or 0 when no row has this
     * id.
     */
    public static int getCategoryId(int apID, SQLiteDatabase db) {
        int id;
        Cursor cursor = db.query("ActionPack",
                new String[]{"category_id"},
                "action_pack_id = " + apID,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex("category_id"));
        } else {
            id = 0;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return id;
    }

    /**
     * Throws NullPointerException for null text. Empty text adds no condition, and other text
     * becomes a substring LIKE on the pack name with single quotes doubled. The fragment has no
     * trailing space, and the next fragment starts directly after the closing quote.
     */
    public static String getQueryText(String searchText) {
        String returnText;
        if (!searchText.isEmpty()) {
            returnText = "AND ActionPack.action_pack_name" +
                    " LIKE '%" +
                    searchText.replace("'", "''") +
                    "%'";
        } else {
            returnText = "";
        }
        return returnText;
    }

    public static String getTabFilter(int tabID) {
        String tabFilter;

        // Keys are view resource ids from R.id, so only those exact ids select a filter. Each
        // specific filter starts with AND, because it is appended after the base WHERE clause, and
        // ends with ORDER BY.
        switch (tabID) {
            case R.id.filter_all_buttom:
                tabFilter = "AND ActionPack.archived = 0 " +
                        "AND ActionPack.active = 1 " +
                        "ORDER BY ActionPack.action_pack_name, " +
                        "UserActionPackDownload.actions_completed, " +
                        "completion_date DESC ";
                break;
            case R.id.filter_archived_buttom:
                tabFilter = "AND ActionPack.active = 1 " +
                        "AND ActionPack.archived = 1 " +
                        "ORDER BY ActionPack.action_pack_name ";
                break;
            case R.id.filter_bookmarked_buttom:
                tabFilter = "AND UserActionPackDownload.bookmarked = 1 " +
                        "AND ActionPack.active = 1 " +
                        "AND ActionPack.archived = 0 " +
                        "ORDER BY ActionPack.action_pack_name, " +
                        "UserActionPackDownload.actions_completed, " +
                        "completion_date DESC ";
                break;
            case R.id.filter_completed_buttom:
                tabFilter = "AND UserActionPackDownload.completed = 1 " +
                        "AND ActionPack.active = 1 " +
                        "AND ActionPack.archived = 0 " +
                        "ORDER BY ActionPack.action_pack_name, " +
                        "completion_date DESC ";
                break;
            // In progress means not completed, with at least one action done. The explicit IS NULL
            // test is needed because "completed <> 1" is NULL, not true, for rows where completed
            // is NULL.
            case R.id.filter_inprogress_buttom:
                tabFilter = "AND (UserActionPackDownload.completed IS NULL OR " +
                        "UserActionPackDownload.completed <> 1) " +
                        "AND UserActionPackDownload.actions_completed <> 0 " +
                        "AND ActionPack.active = 1 " +
                        "AND ActionPack.archived = 0 " +
                        "ORDER BY ActionPack.action_pack_name ";
                break;
            // New packs have no actions completed and are not marked completed. A row whose
            // actions_completed is NULL fails "= 0" and is excluded.
            case R.id.filter_new_buttom:
                tabFilter = "AND UserActionPackDownload.actions_completed = 0 " +
                        "AND (UserActionPackDownload.completed IS NULL OR " +
                        "UserActionPackDownload.completed <> 1) " +
                        "AND ActionPack.active = 1 " +
                        "AND ActionPack.archived = 0 " +
                        "ORDER BY ActionPack.action_pack_name ";
                break;
            // Overdue counts only packs with a positive days_overdue that are not completed.
            case R.id.filter_overdue_buttom:
                tabFilter = "AND UserActionPackDownload.days_overdue > 0 " +
                        "AND (UserActionPackDownload.completed IS NULL OR " +
                        "UserActionPackDownload.completed <> 1) " +
                        "AND ActionPack.active = 1 " +
                        "AND ActionPack.archived = 0 " +
                        "ORDER BY ActionPack.action_pack_name ";
                break;
            // An unknown id applies no active or archived condition, only the base WHERE clause
            // and a name ordering.
            default:
                tabFilter = "ORDER BY ActionPack.action_pack_name ";
                break;
        }

        return tabFilter;
    }

    public static String getQueryStringPre() {
        // Exposes the download row id as _id so the cursor can back an Android CursorAdapter,
        // which requires that column. The LEFT JOIN is combined with IS NOT NULL tests on
        // ActionPack columns, so download rows without a matching ActionPack row are dropped, as
        // with an inner join. The unqualified columns, such as due_date and archived, must each
        // exist in only one of the two tables, or SQLite rejects the query as ambiguous.
        return "SELECT UserActionPackDownload.id as _id, " +
                "UserActionPackDownload.my_action_packs_image_url, " +
                "UserActionPackDownload.action_pack_id, " +
                "UserActionPackDownload.actions_completed, " +
                "UserActionPackDownload.active, " +
                "UserActionPackDownload.completed, " +
                "UserActionPackDownload.is_paused, " +
                "UserActionPackDownload.action_pack_enable, " +
                "UserActionPackDownload.version_no, " +
                "ActionPack.action_pack_name, " +
                "ActionPack.action_pack_id, " +
                "ActionPack.category_id, " +
                "ActionPack.user_action_pack_download_id, " +
                "ActionPack.next_action_pack_id, " +
                "ActionPack.theme_color, " +
                "ActionPack.actions_count, " +
                "ActionPack.estimated_completion_time, " +
                "ActionPack.glossary_name, " +
                "ActionPack.glossary_url, " +
                "ActionPack.glossary_type_id, " +
                "UserActionPackDownload.days_overdue, " +
                "UserActionPackDownload.current_action_id, " +
                "UserActionPackDownload.bookmarked, " +
                "due_date, " +
                "completion_date, " +
                "archived, " +
                "sub_category_id " +

                "FROM UserActionPackDownload " +
                "LEFT JOIN ActionPack ON " +
                "UserActionPackDownload.action_pack_id" +
                " = " +
                "ActionPack.action_pack_id " +

                "WHERE UserActionPackDownload.active" +
                " <> 0 " +
                "AND UserActionPackDownload.action_pack_enable" +
                " <> 0 " +
                "AND ActionPack.action_pack_name" +
                " IS NOT NULL " +
                "AND ActionPack.theme_color" +
                " IS NOT NULL " +
                "AND ActionPack.actions_count" +
                " IS NOT NULL " +
                "AND ActionPack.estimated_completion_time" +
                " IS NOT NULL ";
    }

    /**
     * Holds the result of getActionPackDetails: the pack name and its theme color already parsed.
     */
    public static class APInfo {
        String name;
        /**
         * A packed ARGB color int from Color.parseColor, with alpha 0xFF when the source string
         * has no alpha part.
         */
        int argb;

        public APInfo(String name, int argb) {
            this.name = name;
            this.argb = argb;
        }

        public String getName() {
            return name;
        }

        public int getArgb() {
            return argb;
        }
    }
}
