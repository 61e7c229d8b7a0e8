/*
 * Turns incoming push data messages into system notifications that open MainActivity, and can also
 * wipe a user's local data. onMessageReceived reads string fields from the message's data map and
 * converts the numeric ones to ints. It packs the ones that matter for the notification type into
 * a Bundle on an Intent, and some types first refresh events, collections or polls through the
 * backend. When the badge value is 1 and a user id is present, it logs the user out and deletes
 * their downloaded action packs, related rows and local files. sendNotification then updates the
 * launcher badge and the stored unread count, creates the channel on Oreo and later, and posts a
 * notification whose tap delivers the prepared Intent.
 */
package com.ralnevan.acto.ui.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.database.Cursor
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.Events_Helper
import com.ralnevan.acto.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import me.leolin.shortcutbadger.ShortcutBadger
import java.io.File
import java.util.ArrayList

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Rebuilt for every message in onMessageReceived and then read by sendNotification, so it only
     * ever holds the latest message's Intent.
     */
    private var intent: Intent? = null
    private var bundle: Bundle? = null
    /**
     * Assigned from the data map's body just before sendNotification runs; when it is null, both
     * the content text and the big text fall back to the title.
     */
    private var messageBody: String? = null

    /**
     * Only delegates to the superclass; this class does not store or send the token.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
    }

    /**
     * Reads only remoteMessage.data, so a message that carries just a notification payload leaves
     * every field null, every id 0 and the type 0.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        var badgeCount = 0
        var title: String? = null
        var receivedBody: String? = null
        val user_id: String?
        val message: String?
        val id: String?
        val user_notification_status_id: String?
        val content_id: String?
        val notification_type_id: String?
        val user_action_pack_download_id: String?
        val action_id: String?
        val action_pack_id: String?
        val category_id: String?
        val collection_id: String?
        val action_content_template_id: String?
        val event_id: String?
        val poll_id: String?
        val expiry_time: String?
        val quiz_id: String?
        val survey_id: String?
        val notification_id: String?
        val badgeCount_text: String?
        val data: Map<String, String> = remoteMessage.data
        // Each key is read as a nullable string; absent keys stay null and are handled by the
        // conversions below.
        receivedBody = data["body"]
        message = data["message"]
        title = data["title"]
        badgeCount_text = data["badge"]
        id = data["id"]
        user_id = data["user_id"]
        content_id = data["content_id"]
        notification_type_id = data["notification_type_id"]
        user_notification_status_id = data["user_notification_status_id"]
        user_action_pack_download_id = data["user_action_pack_download_id"]
        action_id = data["action_id"]
        action_pack_id = data["action_pack_id"]
        category_id = data["category_id"]
        collection_id = data["collection_id"]
        action_content_template_id = data["action_content_template_id"]
        event_id = data["event_id"]
        poll_id = data["poll_id"]
        expiry_time = data["expiry_time"]
        quiz_id = data["quiz_id"]
        survey_id = data["survey_id"]
        notification_id = data["notification_id"]
        // Missing or blank values count as 0
        badgeCount = if (!badgeCount_text.isNullOrBlank()) badgeCount_text.toInt() else 0
        // Every id follows one rule: null or blank gives 0, otherwise toInt. A non-numeric value
        // such as "12a" throws NumberFormatException, and the handler ends before any notification
        // is posted.
        val notificationID = if (!id.isNullOrBlank()) id.toInt() else 0
        val userID = if (!user_id.isNullOrBlank()) user_id.toInt() else 0
        val contentID = if (!content_id.isNullOrBlank()) content_id.toInt() else 0
        val categoryID = if (!category_id.isNullOrBlank()) category_id.toInt() else 0
        val notification_type = if (!notification_type_id.isNullOrBlank()) notification_type_id.toInt() else 0
        val user_notification_status = if (!user_notification_status_id.isNullOrBlank()) user_notification_status_id.toInt() else 0
        val user_action_pack_downloadID = if (!user_action_pack_download_id.isNullOrBlank()) user_action_pack_download_id.toInt() else 0
        val actionID = if (!action_id.isNullOrBlank()) action_id.toInt() else 0
        val action_pack_ID = if (!action_pack_id.isNullOrBlank()) action_pack_id.toInt() else 0
        val collection_ID = if (!collection_id.isNullOrBlank()) collection_id.toInt() else 0
        val action_content_templateID = if (!action_content_template_id.isNullOrBlank()) action_content_template_id.toInt() else 0
        val eventID = if (!event_id.isNullOrBlank()) event_id.toInt() else 0
        val poll_ID = if (!poll_id.isNullOrBlank()) poll_id.toInt() else 0
        val quiz_ID = if (!quiz_id.isNullOrBlank()) quiz_id.toInt() else 0
        val survey_ID = if (!survey_id.isNullOrBlank()) survey_id.toInt() else 0
        val notification_ID = if (!notification_id.isNullOrBlank()) notification_id.toInt() else 0

        // Every Intent carries notificationTypeID and user_notification_status_id; the when below
        // adds only the keys that the type uses.
        intent = Intent(this, MainActivity::class.java)
        bundle = Bundle()
        bundle!!.putInt("notificationTypeID", notification_type)
        bundle!!.putInt("user_notification_status_id", user_notification_status)
        // Types 1–5 add nothing more. Most other branches add their extras only when every listed
        // id is nonzero, so a missing id leaves MainActivity with just the type and status. Type
        // 24 puts its two ids even when they are 0.
        when (notification_type) {
            1, 2, 3, 4 -> {
            }
            5 -> {
            }
            6, 7 -> {
                if (action_pack_ID != 0 && user_action_pack_downloadID != 0) {
                    bundle!!.putInt("actionPackID", action_pack_ID)
                    bundle!!.putInt("userActionPackDownloadID", user_action_pack_downloadID)
                }
            }
            // For example, type 12 with action_id "7", user_action_pack_download_id "3" and no
            // content_id puts content_id 0, actionID 7 and userActionPackDownloadID 3.
            11, 12, 13, 14, 15 -> if (actionID != 0 && user_action_pack_downloadID != 0) {
                bundle!!.putInt("content_id", contentID)
                bundle!!.putInt("actionID", actionID)
                bundle!!.putInt("userActionPackDownloadID", user_action_pack_downloadID)
            }
            16 -> if (categoryID != 0) {
                bundle!!.putInt("category_id", categoryID)
            }
            17, 18 -> if (eventID != 0) {
                bundle!!.putInt("event_id", eventID)
                // The refresh is started from inside the message handler, before the notification
                // is built.
                Events_Helper.fetchAllEvents()
            }
            19 -> if (collection_ID != 0) {
                bundle!!.putInt("collection_id", collection_ID)
                BackendManager.getInstance().fetchAllCollectionsAndResources()
            }
            20 -> if (action_content_templateID != 0 && collection_ID != 0) {
                bundle!!.putInt("action_content_template_id", action_content_templateID)
                bundle!!.putInt("collection_id", collection_ID)
                BackendManager.getInstance().fetchAllCollectionsAndResources()
            }
            21 -> if (eventID != 0 && poll_ID != 0) {
                bundle!!.putInt("event_id", eventID)
                bundle!!.putInt("poll_id", poll_ID)
                // expiry_time is passed on as the raw string, or null when the key is absent.
                bundle!!.putString("expiry_time", expiry_time)
                BackendManager.getInstance().fetchAllEventPolls(poll_ID)
            }
            22 -> if (eventID != 0 && quiz_ID != 0) {
                bundle!!.putInt("event_id", eventID)
                bundle!!.putInt("event_quiz_id", quiz_ID)
                bundle!!.putString("expiry_time", expiry_time)
            }
            23 -> if (eventID != 0 && survey_ID != 0) {
                bundle!!.putInt("event_id", eventID)
                bundle!!.putInt("event_survey_id", survey_ID)
                bundle!!.putString("expiry_time", expiry_time)
            }
            24 -> {
                bundle!!.putInt("user_id", userID)
                bundle!!.putInt("notification_id", notification_ID)
            }
        }
        // Adds the bundle's entries to the Intent before any data wipe, so the notification built
        // later still carries them.
        intent!!.putExtras(bundle!!)
        // Badge value 1 with a user id: log the user out and wipe their local data
        if (badgeCount == 1 && userID != 0) {
            UserManagement.logOutUser(this)
            val fetchingDB = BackendManager.getInstance().openDatabase()
            var cursor: Cursor
            // Collects the user's download row ids together with their action pack ids; these two
            // lists filter every file removal and delete that follows.
            cursor = fetchingDB.query("UserActionPackDownload", arrayOf("id", "action_pack_id"), "user_id = $userID", null, null, null, null)
            // moveToFirst followed by an isAfterLast loop walks every row; the count check skips
            // the loop when the user has no downloads.
            cursor.moveToFirst()
            val userActionPackDownloadIDs = ArrayList<Int?>(cursor.count)
            val actionPackIDs = ArrayList<Int?>(cursor.count)
            if (cursor.count != 0) {
                while (!cursor.isAfterLast) {
                    val userActionPackDownloadID = cursor.getInt(cursor.getColumnIndex("id"))
                    userActionPackDownloadIDs.add(userActionPackDownloadID)
                    val actionPackID = cursor.getInt(cursor.getColumnIndex("action_pack_id"))
                    actionPackIDs.add(actionPackID)
                    cursor.moveToNext()
                }
            }
            cursor.close()
            // Produces comma-separated text such as "4, 9" for ids 4 and 9, which is inserted into
            // the IN (...) clauses below.
            val userActionPackDownloadTempIDsJoined = TextUtils.join(", ", userActionPackDownloadIDs)
            val actionPackTempIDsJoined = TextUtils.join(", ", actionPackIDs)
            //File deletion - Action Content
            cursor = fetchingDB.query("ActionContent", arrayOf("local_file_path"), String.format("action_pack_id IN (%s) AND local_file_path IS NOT NULL ", actionPackTempIDsJoined), null, null, null, null)
            cursor.moveToFirst()
            if (cursor.count != 0) {
                while (!cursor.isAfterLast) {
                    // Files are removed before the rows are deleted because their paths live only
                    // in ActionContent and UserCertificationStatus; deleting those rows first
                    // would lose the paths.
                    val filePath = cursor.getString(cursor.getColumnIndex("local_file_path"))
                    val file = File(filePath)
                    // Paths that no longer exist are skipped, and the result of delete is not
                    // checked.
                    if (file.exists()) file.delete()
                    cursor.moveToNext()
                }
            }
            cursor.close()
            //File deletion - Certification files
            cursor = fetchingDB.query("UserCertificationStatus", arrayOf("local_file_path"), String.format("user_action_pack_download_id IN (%s) AND local_file_path IS NOT NULL ", userActionPackDownloadTempIDsJoined), null, null, null, null)
            cursor.moveToFirst()
            if (cursor.count != 0) {
                while (!cursor.isAfterLast) {
                    val file = File(cursor.getString(cursor.getColumnIndex("local_file_path")))
                    if (file.exists()) file.delete()
                    cursor.moveToNext()
                }
            }
            cursor.close()
            //ActionPack local data delete
            fetchingDB.execSQL(String.format("DELETE FROM ActionPack WHERE action_pack_id IN (%s);", actionPackTempIDsJoined))
            // Pack-level tables are all filtered by the same joined action pack id list taken from
            // the user's downloads.
            fetchingDB.execSQL(String.format("DELETE FROM Milestone WHERE action_pack_id IN (%s);", actionPackTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM Actions WHERE action_pack_id IN (%s);", actionPackTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM ActionContent WHERE action_pack_id IN (%s);", actionPackTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM ActionFeedback WHERE action_pack_id IN (%s);", actionPackTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM ActionQuiz WHERE action_pack_id IN (%s);", actionPackTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM ActionQuizQuestion WHERE action_pack_id IN (%s);", actionPackTempIDsJoined))
            //UserActionPackDownload local data delete
            fetchingDB.execSQL(String.format("DELETE FROM UserActionPackDownload WHERE id IN (%s);", userActionPackDownloadTempIDsJoined))
            // User progress tables are keyed by download id rather than pack id, so they use the
            // other joined list.
            fetchingDB.execSQL(String.format("DELETE FROM UserActionContentStatus WHERE user_action_pack_download_id IN (%s);", userActionPackDownloadTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM UserQuizStatus WHERE user_action_pack_download_id IN (%s);", userActionPackDownloadTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM UserFeedbackStatus WHERE user_action_pack_download_id IN (%s);", userActionPackDownloadTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM UserActionStatus WHERE user_action_pack_download_id IN (%s);", userActionPackDownloadTempIDsJoined))
            fetchingDB.execSQL(String.format("DELETE FROM UserChecklistStatus WHERE user_action_pack_download_id IN (%s);", userActionPackDownloadTempIDsJoined))
            // UserCertificationStatus is cleared last among these tables, after its file paths
            // were read and removed above.
            fetchingDB.execSQL(String.format("DELETE FROM UserCertificationStatus WHERE user_action_pack_download_id IN (%s);", userActionPackDownloadTempIDsJoined))
        }
        // Stored in the field because sendNotification reads the body from there instead of taking
        // it as a parameter.
        messageBody = receivedBody
        sendNotification(title, badgeCount, notificationID, notification_type, intent!!)
    }

    /**
     * Applies the badge, saves the unread count, builds and posts the notification; the
     * notification type chooses its title.
     */
    private fun sendNotification(messageTitle: String?, badgeCount: Int, notificationID: Int, notification_type: Int, intent: Intent) {
        // The badge and non_viewed_total_count both take badgeCount, which is 0 when the message
        // has no badge value, so such a message clears them.
        ShortcutBadger.applyCount(this, badgeCount)
        val sharedPref = UserManagement.getSharedPreferences(this)
        val editor = sharedPref.edit()
        editor.putInt("non_viewed_total_count", badgeCount).apply()
        // notificationID serves as the request code. With FLAG_UPDATE_CURRENT, a later message
        // with the same id reuses this PendingIntent and replaces its extras, while messages with
        // different ids keep separate ones.
        val pendingIntent = PendingIntent.getActivity(this, notificationID /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The same channel id is used by the builder and by the channel created below, so
        // notifications go to that channel.
        val channelId = getString(R.string.actoapp_com)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.android_icon)
                .setColor(ContextCompat.getColor(applicationContext, R.color.acto_teal))
                .setContentTitle(messageTitle)
                .setContentText(messageBody ?: messageTitle)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody ?: messageTitle))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset its importance, so calling
            // this on every message is harmless.
            val channel = NotificationChannel(channelId,
                    "ACTO Channel",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Types 5, 16 and unknown types get the generic quick_update title. Their content text is
        // still the message body, or messageTitle when there is no body.
        when (notification_type) {
            // Listed types keep the message title; types 5 and 16, type 0 from a missing value and
            // any unknown type fall to the else branch.
            1, 2, 3, 4, 6, 7, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21, 22, 24 -> notificationBuilder.setContentTitle(messageTitle)
            23 -> {
                notificationBuilder.setContentTitle(messageTitle)
                notificationBuilder.setContentTitle(messageTitle)
            }
            else -> notificationBuilder.setContentTitle(getString(R.string.quick_update))
        }
        // Uses the same id as the request code, so a new message with a given id replaces the
        // earlier notification. Messages without an id all share slot 0.
        notificationManager.notify(
                notificationID /* ID of notification */,
                notificationBuilder.build())
    }
}
