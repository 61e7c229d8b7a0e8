/*
 * Moves action records between Action objects and a local SQLite database. insertActionInDB writes
 * a full row to the Actions table and then hands nested contents, quiz and feedback to their own
 * helpers. insertVirtualActionInDB writes a smaller row of ids and display names to ActionVirtual,
 * which the MATCH search in getSearchedActionList reads. cursorToAction and cursorVirtualToAction
 * turn the current cursor row back into an Action. All methods are static and take the open
 * database from the caller, and each query method closes the cursor it opens.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.acto.data.api.BackendManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class Action_Helper {

    /**
     * Returns the row id that SQLiteDatabase.replace gives for the Actions row, which is -1 on
     * failure. A null action also gives -1 and writes nothing. The returned id covers only the
     * Actions row, not the content, quiz or feedback inserts that follow. Because replace is used,
     * saving an action whose row clashes on a table key swaps out the old row instead of failing.
     */
    public static long insertActionInDB(Action action, SQLiteDatabase db, int userActionPackDownloadId, Context context) {
        if (action == null) return -1;

        // Sets the download id on the caller's own Action, so that object is changed, and the
        // user_action_pack_id column below reads this value.
        action.setUserActionPackDownloadId(userActionPackDownloadId);

        ContentValues contentValues = new ContentValues();
        contentValues.put("actionn", action.getAction());
        contentValues.put("action_content_count", action.getActionContentCount());
        contentValues.put("action_pack_id", action.getActionPackID());
        contentValues.put("action_id", action.getActionID());
        contentValues.put("action_name", action.getActionName());
        contentValues.put("active", action.getActive());
        contentValues.put("checklist_indicator", action.getChecklistIndicator());
        contentValues.put("create_date", action.getCreateDate());
        contentValues.put("feedback_indicator", action.getFeedbackIndicator());
        contentValues.put("image_indicator", action.getImageIndicator());
        contentValues.put("last_action_in_milestone", action.getLastActionInMilestone());
        contentValues.put("milestone_id", action.getMilestoneID());
        contentValues.put("protip", action.getProtip());
        contentValues.put("quiz_indicator", action.getQuizIndicator());
        contentValues.put("sequence_number", action.getSequenceNumber());
        contentValues.put("update_date", action.getUpdateDate());
        contentValues.put("description", action.getDescription());
        contentValues.put("action_tool_instructions", action.getActionToolInstructions());
        contentValues.put("user_action_pack_id", action.getUserActionPackDownloadId());
        contentValues.put("digital_signature_indicator", action.getDigitalSignatureIndicator());
        contentValues.put("feedbacks_count", action.getFeedbacksCount());
        contentValues.put("dropbox_link_indicator", action.getDropboxLinkIndicator());
        contentValues.put("google_drive_link_indicator", action.getGoogleDriveLinkIndicator());
        contentValues.put("box_link_indicator", action.getBoxLinkIndicator());
        contentValues.put("video_indicator", action.getVideoIndicator());
        contentValues.put("audio_indicator", action.getAudioIndicator());
        contentValues.put("recorded_video_indicator", action.getRecordedVideoIndicator());
        contentValues.put("screen_recorded_video_indicator", action.getScreenRecordedVideoIndicator());
        contentValues.put("youtube_indicator", action.getYoutubeIndicator());
        contentValues.put("scorm_indicator", action.getScormIndicator());
        contentValues.put("attachment_indicator", action.getAttachmentIndicator());
        contentValues.put("url_indicator", action.getUrlIndicator());
        contentValues.put("version_no", action.getVersionNo());

        long response =  db.replace("Actions", null, contentValues);

        //insert list of content
        if (action.getActionContents() != null) {
            for(ActionContent ac : action.getActionContents()) {
                // Each content item gets the action's name and its milestone, pack and category
                // names before insertion, because the search row written next is built from these
                // names. They may be null if they were never set on the Action.
                ac.setAction_name(action.getActionName());
                ac.setMilestone_name(action.getMilestone_name());
                ac.setAction_pack_name(action.getAction_pack_name());
                ac.setCategory_name(action.getCategory_name());

                // Each content item is written twice: first as a full row, then as a search row
                // built from the names just copied onto it.
                ActionContent_Helper.insertActionContentInDB(ac, userActionPackDownloadId, db, context);
                ActionContent_Helper.insertVirtualActionContentInDB(ac, ac.getAction_name(), ac.getMilestone_name(), ac.getAction_pack_name(), userActionPackDownloadId, db);
            }
        }

        //quiz handling
        if (action.getActionQuiz() != null) {
            // The quiz is written only when the action carries one. The Actions row keeps
            // quiz_indicator as given, and getActionByIdWithExtras uses that flag, not the quiz
            // rows, to decide whether to load the quiz back.
            Quiz_Helper.insertQuizInDB(action.getActionQuiz(), db);
        }

        //feedback handling
        if (action.getFeedbackList() != null) {
            // Feedback items are inserted one at a time in list order, and an empty list writes
            // nothing.
            for (Feedback feedback : action.getFeedbackList()) {
                Feedback_Helper.insertFeedbackInDB(feedback, db);
            }
        }

        return response;
    }

    //creates a light weight object in virtual table for searching
    public static long insertVirtualActionInDB(Action action, SQLiteDatabase db, String milestoneName, String actionPackName, int UserActionPackDownloadId) {
        if (action == null) return -1;

        action.setUserActionPackDownloadId(UserActionPackDownloadId);

        action.setAction_pack_name(actionPackName);
        action.setMilestone_name(milestoneName);


        ContentValues contentValues = new ContentValues();
        contentValues.put("action_id", action.getActionID());
        contentValues.put("milestone_id", action.getMilestoneID());
        contentValues.put("action_pack_id", action.getActionPackID());
        contentValues.put("user_action_pack_id", action.getUserActionPackDownloadId());

        contentValues.put("version_no", action.getVersionNo());


        contentValues.put("action_name", action.getActionName());

        contentValues.put("milestone_name", action.getMilestone_name());
        contentValues.put("action_pack_name", action.getAction_pack_name());
        contentValues.put("category_name", action.getCategory_name());



        long response =  db.replace("ActionVirtual", null, contentValues);

        return response;
    }

    /**
     * Reads the current row of an ActionVirtual cursor into a partial Action with only ids,
     * version and names filled. The caller must already have moved the cursor to a row. Returns
     * null for a null or empty cursor.
     */
    public static Action cursorVirtualToAction(Cursor cursor) {
        if (cursor == null) return null;
        if (cursor.getCount() == 0) return null;


        Action a = new Action();
        a.setActionID(cursor.getInt(cursor.getColumnIndex("action_id")));
        a.setMilestoneID(cursor.getInt(cursor.getColumnIndex("milestone_id")));
        a.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));

        a.setUserActionPackDownloadId(cursor.getInt(cursor.getColumnIndex("user_action_pack_id")));
        a.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));
         a.setActionName(cursor.getString(cursor.getColumnIndex("action_name")));

        a.setMilestone_name(cursor.getString(cursor.getColumnIndex("milestone_name")));
        a.setAction_pack_name(cursor.getString(cursor.getColumnIndex("action_pack_name")));
        a.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));


        return a;
    }

    /**
     * Returns the search as a Callable, so the query runs only when call() is invoked, on whatever
     * thread the caller chooses. The database and query text are captured when the Callable is
     * created.
     */
    public static Callable<ArrayList<Action>> getSearchedActionList(final SQLiteDatabase db, final String mQueryText ) {
        return (new Callable<ArrayList<Action>>() {
            @Override
            public ArrayList<Action> call() {

                // search text is passed as bound match expressions instead of being spliced into the SQL
                Cursor actionCursor = db.rawQuery(" Select * From ActionVirtual Where ActionVirtual  MATCH ? OR ActionVirtual  MATCH ? OR ActionVirtual  MATCH ? OR ActionVirtual  MATCH ? GROUP BY action_id ORDER BY action_pack_name ASC ",
                        new String[]{"action_name:*" + mQueryText + "*", "milestone_name:*" + mQueryText + "*", "action_pack_name:*" + mQueryText + "*", "category_name:*" + mQueryText + "*"});

                // Each bound term has the form column:*text*, so for the text plan the first term
                // is action_name:*plan*. GROUP BY action_id keeps one row per action even when
                // several columns match, and rows come back sorted by action_pack_name.
                ArrayList<Action> searchItemlist = new ArrayList<>();


                // An empty result gives an empty list rather than null. The do-while needs this
                // guard because its body reads a row before moveToNext is tested.
                if(actionCursor.getCount() != 0) {

                    actionCursor.moveToFirst();
                    do {
                        searchItemlist.add(cursorVirtualToAction(actionCursor));



                    } while (actionCursor.moveToNext());

                    actionCursor.close();

                }





                actionCursor.close();

                return searchItemlist;
            }
        });
    }

    /**
     * Hands the search Callable to BackendManager.makeObservable, so callers receive the result as
     * an rx Observable. When and on which thread the query runs is decided by that method.
     */
    public static Observable<ArrayList<Action>> getObservableActionList(final SQLiteDatabase db, final String mQueryText) {
        BackendManager.getInstance();
        return (BackendManager.makeObservable(getSearchedActionList(db, mQueryText)));
    }

    public static String getQueryStringPre(final String mQueryText) {


        return " Select * From ActionVirtual Where ActionVirtual  MATCH 'action_name:*"+mQueryText+"*' OR ActionVirtual  MATCH 'milestone_name:*"+mQueryText+"*' OR ActionVirtual  MATCH 'action_pack_name:*"+mQueryText+"*' OR ActionVirtual  MATCH 'category_name:*"+mQueryText+"*' GROUP BY action_id ORDER BY action_pack_name ASC ";
    }

    /**
     * Loads one full action by id and uses only the first matching row. It then loads the quiz and
     * feedback list from their own tables. Returns null, with no further queries, when no Actions
     * row matches.
     */
    public static Action getActionByIdWithExtras(int ActionID, SQLiteDatabase db) {


        Cursor actionCursor = db.query("Actions", null, "action_id = " + ActionID, null, null, null, null);



        if (actionCursor.getCount() == 0) {

            actionCursor.close();
            return null;
        }

        actionCursor.moveToFirst();

        Action a = cursorToAction(actionCursor);

        // The cursor is closed before the quiz and feedback lookups, so only one cursor from this
        // method is open at a time.
        actionCursor.close();

        // Nested data is fetched only when its indicator flag is nonzero. An action whose
        // quiz_indicator is 0 comes back with no quiz even if quiz rows exist, and
        // patchQuizIndicatorStatus changes that flag.
        if (a.getQuizIndicator() != 0) {
            a.setActionQuiz(Quiz_Helper.getQuizFromActionID(ActionID, db));
        }

        if (a.getFeedbackIndicator() != 0) {
            a.setFeedbackList(Feedback_Helper.getFeedbacksFromActionID(ActionID, db));
        }

        return a;
    }

    /**
     * Loads the Actions row without quiz or feedback. With no match, moveToFirst fails and
     * cursorToAction sees an empty cursor and returns null, so the caller gets null.
     */
    public static Action getActionById(int id, SQLiteDatabase db){

        Cursor actionCursor = db.query("Actions", null, "action_id = " + id, null, null, null, null);

        actionCursor.moveToFirst();

        Action a = cursorToAction(actionCursor);

        actionCursor.close();

        return a;

    }

    /**
     * Returns the ids of a milestone's actions in sequence_number order, or an empty list. The
     * loop starts from the cursor's before-first position, so the first moveToNext lands on row
     * one.
     */
    public static ArrayList<Integer> getActionsIDsInMilestone(int MilestoneID, SQLiteDatabase db) {
        Cursor actionCursor = db.query("Actions", null, "milestone_id = " + MilestoneID, null, null,
                null, "sequence_number");

        ArrayList<Integer> actions = new ArrayList<Integer>();

        if(actionCursor.getCount() != 0) {

            try {

                while (actionCursor.moveToNext()) {
                    actions.add(actionCursor.getInt(actionCursor.getColumnIndex("action_id")));
                }

            } finally{
                actionCursor.close();
            }

        } else {
            actionCursor.close();
        }
        return actions;
    }


    /**
     * An action counts as completed when at least one UserActionStatus row for it has a non-null
     * completion_time. Only the row count is checked, not any values.
     */
    public static boolean isCompletedAction(int ActionID, SQLiteDatabase db) {
        boolean completed = false;
        final Cursor cursor = db.query("UserActionStatus", new String[] {"completion_time"}, "action_id = " + ActionID + " AND completion_time IS NOT NULL", null, null, null, null);

        int numRows = cursor.getCount();

        if (numRows != 0) completed = true;

        cursor.close();


        return completed;
    }

    /**
     * Loads full Action objects for a milestone in sequence_number order, without quiz or feedback
     * lists. An empty cursor needs no guard here: moveToFirst fails and isAfterLast is already
     * true, so the loop never runs and the list stays empty.
     */
    public static List<Action> getAllActions(int MilestoneID, SQLiteDatabase db) {

        List<Action> actions = new ArrayList<Action>();

        Cursor actionCursor = db.query("Actions", null, "milestone_id" + " = " + MilestoneID, null, null,
                null, "sequence_number");

        actionCursor.moveToFirst();

        while (!actionCursor.isAfterLast()) {

            Action action = cursorToAction(actionCursor);

            actions.add(action);
            actionCursor.moveToNext();
        }

        actionCursor.close();
        return actions;
    }


    /**
     * Copies the current row of an Actions cursor into a new Action, reading back each column
     * insertActionInDB writes, including actionn. Nested contents, quiz and feedback, and the
     * milestone, pack and category names, are not restored. The cursor must already be on a row.
     */
    public static Action cursorToAction(Cursor cursor) {
        if (cursor == null) return null;
        if (cursor.getCount() == 0) return null;


        Action a = new Action();
        a.setAction(cursor.getString(cursor.getColumnIndex("actionn")));
        a.setActionContentCount(cursor.getInt(cursor.getColumnIndex("action_content_count")));
        a.setActionID(cursor.getInt(cursor.getColumnIndex("action_id")));
        a.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
        a.setActionName(cursor.getString(cursor.getColumnIndex("action_name")));
        a.setActive(cursor.getInt(cursor.getColumnIndex("active")));
        a.setChecklistIndicator(cursor.getInt(cursor.getColumnIndex("checklist_indicator")));
        a.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        a.setFeedbackIndicator(cursor.getInt(cursor.getColumnIndex("feedback_indicator")));
        a.setImageIndicator(cursor.getInt(cursor.getColumnIndex("image_indicator")));
        a.setLastActionInMilestone(cursor.getInt(cursor.getColumnIndex("last_action_in_milestone")));
        a.setMilestoneID(cursor.getInt(cursor.getColumnIndex("milestone_id")));
        a.setProtip(cursor.getString(cursor.getColumnIndex("protip")));
        a.setQuizIndicator(cursor.getInt(cursor.getColumnIndex("quiz_indicator")));
        a.setSequenceNumber(cursor.getInt(cursor.getColumnIndex("sequence_number")));
        a.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
        a.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        a.setActionToolInstructions(cursor.getString(cursor.getColumnIndex("action_tool_instructions")));
        a.setUserActionPackDownloadId(cursor.getInt(cursor.getColumnIndex("user_action_pack_id")));
        a.setDigitalSignatureIndicator(cursor.getInt(cursor.getColumnIndex("digital_signature_indicator")));
        a.setVideoIndicator(cursor.getInt(cursor.getColumnIndex("video_indicator")));
        a.setAudioIndicator(cursor.getInt(cursor.getColumnIndex("audio_indicator")));
        a.setRecordedVideoIndicator(cursor.getInt(cursor.getColumnIndex("recorded_video_indicator")));
        a.setScreenRecordedVideoIndicator(cursor.getInt(cursor.getColumnIndex("screen_recorded_video_indicator")));
        a.setYoutubeIndicator(cursor.getInt(cursor.getColumnIndex("youtube_indicator")));
        a.setAttachmentIndicator(cursor.getInt(cursor.getColumnIndex("attachment_indicator")));
        a.setScormIndicator(cursor.getInt(cursor.getColumnIndex("scorm_indicator")));
        a.setUrlIndicator(cursor.getInt(cursor.getColumnIndex("url_indicator")));
        a.setDropboxLinkIndicator(cursor.getInt(cursor.getColumnIndex("dropbox_link_indicator")));
        a.setGoogleDriveLinkIndicator(cursor.getInt(cursor.getColumnIndex("google_drive_link_indicator")));
        a.setBoxLinkIndicator(cursor.getInt(cursor.getColumnIndex("box_link_indicator")));
        a.setFeedbacksCount(cursor.getInt(cursor.getColumnIndex("feedbacks_count")));
        a.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));


        return a;
    }


    /**
     * Returns the pack id from the first row matching the action id, or 0 when none matches, so 0
     * also means not found.
     */
    public static int getActionPackID(int action_id, SQLiteDatabase db) {
        Cursor cursor = db.query("Actions", new String[]{"action_pack_id"}, "action_id = " + action_id, null, null, null, null);

        int actionPackId = 0;

        if (cursor.moveToFirst()) {
            actionPackId = cursor.getInt(cursor.getColumnIndex("action_pack_id"));
        }

        cursor.close();

        return actionPackId;
    }

    /**
     * Overwrites quiz_indicator on every Actions row with this action_id. Nothing checks that such
     * a row exists, and the count of updated rows is discarded.
     */
    public static void patchQuizIndicatorStatus(int actionID, int status, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("quiz_indicator", status);
        db.update("Actions", values, "action_id = " + actionID, null);
    }
}
