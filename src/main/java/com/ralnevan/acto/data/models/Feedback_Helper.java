package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Feedback_Helper {
	/**
	 * Writes through replace rather than insert, so a row that clashes with an existing unique key
	 * is swapped for this one instead of failing. Returns the new row ID, or -1 for a null
	 * feedback or a failed write.
	 */
	public static long insertFeedbackInDB(Feedback feedback, SQLiteDatabase database) {
		if (feedback == null)
			return -1;
		ContentValues insertFeedback = new ContentValues();
        insertFeedback.put("feedback_id", feedback.getFeedbackID());
        insertFeedback.put("action_pack_id", feedback.getActionPackID());
        insertFeedback.put("version_no", feedback.getVersionNo());
        insertFeedback.put("milestone_id", feedback.getMilestoneID());
        insertFeedback.put("action_id", feedback.getActionID());
        insertFeedback.put("sequence_no", feedback.getSequenceNo());
        insertFeedback.put("feedback_name", feedback.getFeedbackName());
        insertFeedback.put("question", feedback.getQuestion());
        insertFeedback.put("answer_list", feedback.getAnswerList());
        insertFeedback.put("is_required", feedback.getIsRequired());
        insertFeedback.put("create_date", feedback.getCreateDate());
        insertFeedback.put("update_date", feedback.getUpdateDate());
        insertFeedback.put("active", feedback.getActive());
        return database.replace("ActionFeedback", null, insertFeedback);
	}

	public static Feedback getFeedbackFromFeedbackID(int feedbackID, SQLiteDatabase database) {
		String selection = "feedback_id = " + feedbackID;
		Cursor cur = database.query(
		    "ActionFeedback",  // The table to query
		    null,             // The array of columns to return (pass null to get all)
		    selection,              // The columns for the WHERE clause
		    null,          // The values for the WHERE clause
		    null,                   // don't group the rows
		    null,                   // don't filter by row groups
		    null               // The sort order
		);
		// The moveToFirst result is not checked. When no row matches, cursorToFeedback sees a
		// count of zero and this method returns null.
		cur.moveToFirst();
		Feedback feedback = cursorToFeedback(cur);
		cur.close();
		return feedback;
	}

	public static List<Feedback> getFeedbacksFromActionID(int actionID, SQLiteDatabase database) {
		String selection = "action_id = " + actionID;
		Cursor cur = database.query(
		    "ActionFeedback",  // The table to query
		    null,             // The array of columns to return (pass null to get all)
		    selection,              // The columns for the WHERE clause
		    null,          // The values for the WHERE clause
		    null,                   // don't group the rows
		    null,                   // don't filter by row groups
		    null               // The sort order
		);
		// An action with no feedback yields null rather than an empty list, so callers must check
		// for null before iterating.
		if (cur.getCount() == 0) {	// No record found
			cur.close();
			return null;
		}
		// The query gives no sort order, so list order is whatever SQLite returns and may differ
		// from sequence_no order.
		List<Feedback> feedbackList = new ArrayList<Feedback>(cur.getCount());
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			feedbackList.add(cursorToFeedback(cur));
			cur.moveToNext();
		}
		cur.close();
		return feedbackList;
	}


	/**
	 * Reads only the row the cursor currently points at, so the caller must position it first. A
	 * null or empty cursor gives null. Columns are looked up by name on every call.
	 */
	public static Feedback cursorToFeedback(Cursor cur) {
		if (cur == null || cur.getCount() == 0)
			return null;
		Feedback feedback = new Feedback();
        feedback.setFeedbackID(cur.getInt(cur.getColumnIndex("feedback_id")));
        feedback.setActionPackID(cur.getInt(cur.getColumnIndex("action_pack_id")));
        feedback.setVersionNo(cur.getInt(cur.getColumnIndex("version_no")));
        feedback.setMilestoneID(cur.getInt(cur.getColumnIndex("milestone_id")));
        feedback.setActionID(cur.getInt(cur.getColumnIndex("action_id")));
        feedback.setSequenceNo(cur.getInt(cur.getColumnIndex("sequence_no")));
        feedback.setFeedbackName(cur.getString(cur.getColumnIndex("feedback_name")));
        feedback.setQuestion(cur.getString(cur.getColumnIndex("question")));
        feedback.setAnswerList(cur.getString(cur.getColumnIndex("answer_list")));
        feedback.setIsRequired(cur.getInt(cur.getColumnIndex("is_required")));
        feedback.setCreateDate(cur.getString(cur.getColumnIndex("create_date")));
        feedback.setUpdateDate(cur.getString(cur.getColumnIndex("update_date")));
        feedback.setActive(cur.getInt(cur.getColumnIndex("active")));
        return feedback;
	}
}
