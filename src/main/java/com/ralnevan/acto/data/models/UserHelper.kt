/*
 * Maps rows of the local SQLite "User" table to and from the User and UserLoginResponse models,
 * and runs a few small queries over that table. The two insert overloads build ContentValues keyed
 * by column name and write them with replace. The two cursor readers turn the first row of a
 * cursor the caller supplies back into an object, and leave that cursor open. The query helpers
 * open their own cursors with rawQuery and close them before they return.
 */
package com.ralnevan.acto.data.models

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

object UserHelper {

    /**
     * Puts every User field, role_id included, into one row. replace runs INSERT OR REPLACE, so a
     * row that clashes on a unique key is deleted and a new one is inserted. The call returns the
     * new row ID, or -1 on error.
     */
    fun insertUserIntoDB(user: User, database: SQLiteDatabase): Long {
        val values = ContentValues()

        values.put("user_id", user.userID)
        values.put("domain_id", user.domainID)
        values.put("role_id", user.role_id)
        values.put("access_token", user.accessToken)
        values.put("username", user.username)
        values.put("first_name", user.firstName)
        values.put("last_name", user.lastName)
        values.put("full_name", user.fullName)
        values.put("email", user.email)
        values.put("profile_picture_url", user.profilePictureUrl)
        values.put("group_id", user.groupID)
        values.put("active", user.active)
        values.put("mobile_onboarded", user.mobileOnboarded)
        values.put("verified", user.verified)
        values.put("has_used_sso", user.hasUsedSSO)

        return database.replace("User", null, values)
    }

    /**
     * Does the same write from a login response, but it puts no role_id. A row replaced through
     * this overload therefore does not carry over the role_id the earlier row held.
     */
    fun insertUserIntoDB(userLoginResponse: UserLoginResponse, database: SQLiteDatabase): Long {
        val values = ContentValues()

        values.put("user_id", userLoginResponse.userID)
        values.put("domain_id", userLoginResponse.domainID)
        values.put("access_token", userLoginResponse.accessToken)
        values.put("username", userLoginResponse.username)
        values.put("first_name", userLoginResponse.firstName)
        values.put("last_name", userLoginResponse.lastName)
        values.put("full_name", userLoginResponse.fullName)
        values.put("email", userLoginResponse.email)
        values.put("profile_picture_url", userLoginResponse.profilePictureUrl)
        values.put("group_id", userLoginResponse.groupID)
        values.put("active", userLoginResponse.active)
        values.put("mobile_onboarded", userLoginResponse.mobileOnboarded)
        values.put("verified", userLoginResponse.verified)
        values.put("has_used_sso", userLoginResponse.hasUsedSSO)

        return database.replace("User", null, values)
    }

    /**
     * Reads only the first row, and an empty cursor gives null. The cursor is left open and
     * positioned on that row, so the caller must close it.
     */
    fun getUserFromCursor(cursor: Cursor): User? {
        if (cursor.count == 0)
            return null
        cursor.moveToFirst()
        val user = User()
        // Each column is looked up by name, so the order of columns in the query does not matter.
        user.userID = cursor.getInt(cursor.getColumnIndex("user_id"))
        user.domainID = cursor.getInt(cursor.getColumnIndex("domain_id"))
        user.role_id = cursor.getInt(cursor.getColumnIndex("role_id"))
        user.accessToken = cursor.getString(cursor.getColumnIndex("access_token"))
        user.username = cursor.getString(cursor.getColumnIndex("username"))
        user.firstName = cursor.getString(cursor.getColumnIndex("first_name"))
        user.lastName = cursor.getString(cursor.getColumnIndex("last_name"))
        user.fullName = cursor.getString(cursor.getColumnIndex("full_name"))
        user.email = cursor.getString(cursor.getColumnIndex("email"))
        user.profilePictureUrl = cursor.getString(cursor.getColumnIndex("profile_picture_url"))
        user.groupID = cursor.getInt(cursor.getColumnIndex("group_id"))
        user.active = cursor.getInt(cursor.getColumnIndex("active"))
        user.mobileOnboarded = cursor.getInt(cursor.getColumnIndex("mobile_onboarded"))
        user.verified = cursor.getInt(cursor.getColumnIndex("verified"))
        user.hasUsedSSO = cursor.getInt(cursor.getColumnIndex("has_used_sso"))

        return user
    }

    /**
     * Follows the same pattern as getUserFromCursor, but it also reads the password and salt
     * columns and stores role_id into roleID.
     */
    fun getUserLoginResponseFromCursor(cursor: Cursor): UserLoginResponse? {
        if (cursor.count == 0) return null
        cursor.moveToFirst()
        val userLoginResponse = UserLoginResponse()

        userLoginResponse.userID = cursor.getInt(cursor.getColumnIndex("user_id"))
        userLoginResponse.domainID = cursor.getInt(cursor.getColumnIndex("domain_id"))
        userLoginResponse.roleID = cursor.getInt(cursor.getColumnIndex("role_id"))
        userLoginResponse.accessToken = cursor.getString(cursor.getColumnIndex("access_token"))
        userLoginResponse.username = cursor.getString(cursor.getColumnIndex("username"))
        userLoginResponse.password = cursor.getString(cursor.getColumnIndex("password"))
        userLoginResponse.salt = cursor.getString(cursor.getColumnIndex("salt"))
        userLoginResponse.firstName = cursor.getString(cursor.getColumnIndex("first_name"))
        userLoginResponse.lastName = cursor.getString(cursor.getColumnIndex("last_name"))
        userLoginResponse.fullName = cursor.getString(cursor.getColumnIndex("full_name"))
        userLoginResponse.email = cursor.getString(cursor.getColumnIndex("email"))
        userLoginResponse.profilePictureUrl = cursor.getString(cursor.getColumnIndex("profile_picture_url"))
        userLoginResponse.groupID = cursor.getInt(cursor.getColumnIndex("group_id"))
        userLoginResponse.active = cursor.getInt(cursor.getColumnIndex("active"))
        userLoginResponse.mobileOnboarded = cursor.getInt(cursor.getColumnIndex("mobile_onboarded"))
        userLoginResponse.verified = cursor.getInt(cursor.getColumnIndex("verified"))
        userLoginResponse.hasUsedSSO = cursor.getInt(cursor.getColumnIndex("has_used_sso"))

        return userLoginResponse
    }

    fun getUserCount(database: SQLiteDatabase): Int {
        var userCount: Int = 0;
        // COUNT(*) returns exactly one row even when the table is empty, so the loop below runs
        // once. For example, three stored users give 3 and an empty table gives 0.
        val cursor = database.rawQuery("SELECT COUNT(*) FROM User", null)
        cursor.moveToFirst()
        while (cursor.isAfterLast == false) {
            // The single result row holds the user count
            userCount = cursor.getInt(0)
            cursor.moveToNext()
        }
        cursor.close()
        return userCount
    }

    fun getAllUserContactEmailsFullName(database: SQLiteDatabase): ArrayList<String> {
        // Holds one entry per row, in the order the query returns the rows.
        val listOfAllUserContactsInStore: ArrayList<String> = arrayListOf()

        val cursor = database.rawQuery("SELECT * FROM User", null)
        cursor.moveToFirst()
        // An empty table makes isAfterLast true straight away, so the method returns an empty
        // list.
        while (cursor.isAfterLast == false) {
            val fullName = cursor.getString(cursor.getColumnIndexOrThrow("full_name"))
            var email = cursor.getString(cursor.getColumnIndexOrThrow("email"))
            email = email.lowercase()
            // Only the email is lowercased. For example, full_name "Jo" with email "JO" gives
            // "(Jo) jo".
            listOfAllUserContactsInStore.add("(" + fullName + ") " + email)
            cursor.moveToNext()
        }
        cursor.close()
        return listOfAllUserContactsInStore
    }

    /**
     * Returns role_id as a lowercased string, or "" when no row has this email. If several rows
     * match, the last one read wins.
     */
    fun getUserRoleID(database: SQLiteDatabase, email: String): String {
        var rID = ""
        // The email is passed as a bound ? argument rather than written into the SQL text.
        val cursor = database.rawQuery("SELECT role_id FROM User WHERE email = ?", arrayOf(email))
        cursor.moveToFirst()
        while (cursor.isAfterLast == false) {
            rID = cursor.getString(cursor.getColumnIndexOrThrow("role_id"))
            rID = rID.lowercase()
            cursor.moveToNext()
        }
        cursor.close()
        return rID
    }
}
