package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that write Milestone objects to the "Milestone" and "MilestoneVirtual" tables and
 * read them back. Every read also loads the milestone's actions through Action_Helper.
 */
public class Milestone_Helper {

	/**
	 * Inserts given milestone into the milestone table in the sqlite database. If milestone already exists, it is replaced (updated).
	 *
	 * <p>The actions of the milestone are inserted as well.</p>
	 *
	 * @param milestone		the Milestone object to be inserted
	 * @param db 			the readable/writable database
	 * @param packID 		the user action pack id of the milestone
	 * @param context 		the context passed on to the action insertion
	 * @return 				the row id of the inserted milestone, -1 in case of an error
	 */
	public static long insertMilestoneInDB(Milestone milestone, SQLiteDatabase db, int packID, Context context) {

		// The pack id is set on the milestone before the values are built. The user_action_pack_id
		// column therefore stores packID, not whatever value the object carried.
		milestone.setUserActionPackID(packID);
		
		ContentValues values = new ContentValues();

		values.put("action_pack_id",					milestone.getActionPackID());
		values.put("active",								milestone.getActive());
		values.put("create_date",						milestone.getCreateDate());
		values.put("last_milestone_in_action_pack", 	milestone.getLastMilestoneInActionPack());
		values.put("description",						milestone.getDescription());
		values.put("milestone_id",						milestone.getMilestoneID());
		values.put("milestone_name",					milestone.getMilestoneName());
		values.put("sequence_number",					milestone.getSequenceNumber());
		values.put("update_date",						milestone.getUpdateDate());
		values.put("version_no",						milestone.getVersionNo());
		values.put("user_action_pack_id",				milestone.getUserActionPackID());
		values.put("actions_count",						milestone.getActionsCount());

		// replace() inserts the row, or deletes and reinserts it on a unique-key conflict. It
		// returns -1 on error instead of throwing.
		long milestoneInsertId = db.replace("Milestone", null, values);
		
		List<Action> actionlist = milestone.getActions();

		// getActions() must not be null here. An empty list writes only the milestone row.
		for (Action action : actionlist) {
			
			// The pack, milestone and category names are copied onto each action first, so both
			// the action row and the virtual action row written next carry them.
			action.setAction_pack_name(milestone.getActionpackName());
			action.setMilestone_name(milestone.getMilestoneName());
			action.setCategory_name(milestone.getCategory_name());
			Action_Helper.insertActionInDB(action, db,packID, context);
			
			Action_Helper.insertVirtualActionInDB(action, db, action.getMilestone_name(), action.getAction_pack_name(),packID);
		}
	
		return milestoneInsertId;
	}
	
	/**
	 * Writes the summary row to "MilestoneVirtual" and returns replace()'s row id, or -1. The
	 * passed milestone's pack name and user pack id are overwritten as a side effect.
	 */
	public static long insertVirtualMilestoneInDB (Milestone milestone, SQLiteDatabase db, String actionpack_name,int packID) {
		milestone.setActionpackName(actionpack_name);
		milestone.setUserActionPackID(packID);

		
		ContentValues milestonevalues = new ContentValues();
		milestonevalues.put("milestone_id", milestone.getMilestoneID());
		milestonevalues.put("action_pack_id", milestone.getActionPackID());
		milestonevalues.put("version_no", milestone.getVersionNo());
		milestonevalues.put("milestone_name", milestone.getMilestoneName());
		milestonevalues.put("action_pack_name", milestone.getActionpackName());	
		milestonevalues.put("category_name", milestone.getCategory_name());
		milestonevalues.put("user_action_pack_id", milestone.getUserActionPackID());
	
		long milestoneInsertId = db.replace("MilestoneVirtual", null, milestonevalues);
		return milestoneInsertId;
	}
	
	/**
	 * Gets the milestone with the given milestone id 
	 *
	 * <p>If milestone contains actions, the actions are added as well.</p>
	 *
	 * @param milestoneID	the milestone id
	 * @param db 			the readable/writable database
	 * @return 				the Milestone or null if not found
	 */
	public static Milestone getMilestone(int milestoneID, SQLiteDatabase db) {

		Cursor cursor = db.query("Milestone", null, "milestone_id = " + milestoneID, null, null, null, null);

		// If several rows share the milestone id, only the first is used. An empty result returns
		// null.
		if(cursor != null && cursor.getCount() != 0) {	
			cursor.moveToFirst();
			Milestone milestone = cursorToMilestone(cursor,db);
			cursor.close();
			return milestone;
		}
		else {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
	}

	/**
	 * Gets all milestones contained in the actionpack with the given id.
	 *
	 * <p>If milestones contain actions, the actions are added as well.</p>
	 *
	 * @param actionPackID 	the action pack id
	 * @param db 			the readable/writable database
	 * @return 				the list of Milestones (never null, but can be empty)
	 */
	public static List<Milestone> getAllMilestones(int actionPackID, SQLiteDatabase db){

		List<Milestone> milestones = new ArrayList<Milestone>();

		// Ordering by sequence_number keeps the list in the pack's milestone order.
		Cursor cursor = db.query("Milestone", null, "action_pack_id = " + actionPackID, null, null, null, "sequence_number");

		// On an empty result, moveToFirst() leaves the cursor after the last row. The loop then
		// never runs and an empty list is returned.
		cursor.moveToFirst();
		
		while(!cursor.isAfterLast()) {
			Milestone milestone = cursorToMilestone(cursor,db);
			milestones.add(milestone);
			cursor.moveToNext();
		}

		cursor.close();

		return milestones;
	}

	/**
	 * Converts the current cursor row to a Milestone instance.
	 *
	 * <p>If milestone contains actions, the actions are added as well.</p>
	 *
	 * @param cursor	the cursor
	 * @param db 		the readable/writable database
	 * @return 			the Milestone or null if cursor is empty
	 */
	public static Milestone cursorToMilestone (Cursor cursor,SQLiteDatabase db){
		// Reads the row the cursor already points at; the caller positions it. The null projection
		// used by the callers selects every column looked up below.
		if(cursor != null && cursor.getCount() != 0) {


			Milestone milestone 	= new Milestone();
			milestone.setActionPackID(cursor.getInt(cursor.getColumnIndex("action_pack_id")));
			milestone.setActive(cursor.getInt(cursor.getColumnIndex("active")));
			milestone.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
			milestone.setLastMilestoneInActionPack(cursor.getInt(cursor.getColumnIndex("last_milestone_in_action_pack")));
			milestone.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			milestone.setMilestoneID(cursor.getInt(cursor.getColumnIndex("milestone_id")));
			milestone.setMilestoneName(cursor.getString(cursor.getColumnIndex("milestone_name")));
			milestone.setSequenceNumber(cursor.getInt(cursor.getColumnIndex("sequence_number")));
			milestone.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
			milestone.setVersionNo(cursor.getInt(cursor.getColumnIndex("version_no")));
			milestone.setUserActionPackID(cursor.getInt(cursor.getColumnIndex("user_action_pack_id")));
			milestone.setActionsCount(cursor.getInt(cursor.getColumnIndex("actions_count")));


			// Each milestone runs one more query for its actions, so loading a pack issues one
			// action query per milestone.
			List<Action> actionlist = Action_Helper.getAllActions(milestone.getMilestoneID(), db);

			milestone.setActions(actionlist);

			return milestone;
		}
		else {
			return null;
		}
	}
}
