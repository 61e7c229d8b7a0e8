/*
 * Reads and writes rows of the UserContact SQLite table as UserContact objects; each call takes
 * the open SQLiteDatabase from the caller, so the helper keeps no state. Lookups and deletes
 * filter on the integer user_id, and the list methods read every row through rawQuery and
 * lowercase the text they return. cursorToUserContact is the shared row mapper: getOneUserContact
 * moves its cursor to the first row before calling it and closes the cursor afterwards, as any
 * other caller must.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class UserContact_Helper {
	
	/**
	 * Copies the six contact fields into ContentValues by column name; user_id is not put, so the
	 * row carries no key value from this object. replace returns the new row id, or -1 if the
	 * write fails.
	 */
	public static long insertUserContactInDB(UserContact contact,
			SQLiteDatabase mDatabase) {
		ContentValues values = new ContentValues();
		values.put("first_name", contact.getFirstName());
		values.put("last_name", contact.getLastName());
		values.put("email", contact.getEmail());
		values.put("phone", contact.getPhone());
		values.put("create_date", contact.getCreateDate());
		values.put("update_date", contact.getUpdateDate());
		return mDatabase
				.replace("UserContact", null, values);
	}
	
	public static UserContact getOneUserContact(int userId, SQLiteDatabase mDatabase) {
		Cursor cursor = mDatabase.query("UserContact", null, "user_id = "
				+ userId, null, null, null, null);

		// No matching row yields null, and the cursor is still closed so it is not left open.
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null)
				cursor.close();
			return null;
		}

		cursor.moveToFirst();
		UserContact contact = cursorToUserContact(cursor, mDatabase);
		cursor.close();
		return contact;
	}
	
public static ArrayList<String> getAllUserContactEmails(SQLiteDatabase mDatabase) {
		

		ArrayList<String> contactEmails = new ArrayList<String>();

		String selectQuery = "SELECT email FROM UserContact";
		Cursor Contactcursor = mDatabase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		Contactcursor.moveToFirst();
		while (!Contactcursor.isAfterLast()) {

			String column = Contactcursor.getString(Contactcursor
					.getColumnIndexOrThrow("email"));
			contactEmails.add(column.toLowerCase());

			Contactcursor.moveToNext();
		}
		Contactcursor.close();
		return contactEmails;
	}
public static ArrayList<String> getAllUserContactEmailsFullName(SQLiteDatabase mDatabase) {
	

	ArrayList<String> ContactName = new ArrayList<String>();

	String selectQuery = "SELECT * FROM UserContact";
	Cursor Contactcursor = mDatabase.rawQuery(selectQuery, null);
	String column="";
	// looping through all rows and adding to list
	Contactcursor.moveToFirst();
	while (!Contactcursor.isAfterLast()) {
	    
		column="("+lowerOrEmpty(Contactcursor.getString(Contactcursor
				.getColumnIndexOrThrow("first_name"))) +" "+lowerOrEmpty(Contactcursor.getString(Contactcursor
						.getColumnIndexOrThrow("last_name")))+") "+ Contactcursor.getString(Contactcursor
								.getColumnIndexOrThrow("email")).toLowerCase(); 
		
		ContactName.add(column);

		Contactcursor.moveToNext();
	}
	Contactcursor.close();
	return ContactName;
}


	/**
	 * Maps the row the cursor currently sits on by column name without moving the cursor, and
	 * returns null for a null or empty cursor.
	 */
	public static UserContact cursorToUserContact(Cursor cursor,
			SQLiteDatabase mDatabase) {
		if (cursor == null || cursor.getCount() == 0)
			return null;

		UserContact contact = new UserContact();

		contact.setUser_id(cursor.getInt(cursor
				.getColumnIndex("user_id")));
		contact.setFirstName(cursor.getString(cursor
				.getColumnIndex("first_name")));
		contact.setLastName(cursor.getString(cursor
				.getColumnIndex("last_name")));
		contact.setEmail(cursor.getString(cursor
				.getColumnIndex("email")));
		contact.setPhone(cursor.getString(cursor
				.getColumnIndex("phone")));
		contact.setCreateDate(cursor.getString(cursor
				.getColumnIndex("create_date")));
		contact.setUpdateDate(cursor.getString(cursor
				.getColumnIndex("update_date")));
		
		return contact;
	}

	private static String lowerOrEmpty(String value) {
		return value == null ? "" : value.toLowerCase();
	}

	/**
	 * Removes every row whose user_id matches; no match leaves the table unchanged.
	 */
	public static void deleteUserContact(int userId, SQLiteDatabase mDatabase) {
		mDatabase.delete("UserContact", "user_id = " + userId, null);
	}

}
