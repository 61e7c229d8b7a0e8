package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.UserNotification

import retrofit2.Call

/**
 * Serves both as the repository of the notifications screen and as its result: the user's
 * notification statuses or the unread counts ("notifications", "messages", "coaching"), or error.
 */
class NotificationRepo {
    var listOfUserNotification: List<UserNotification>? = null
    var mapString: Map<String, String>? = null
    var error: Throwable? = null

    fun getAllUserNotificationStatus(): LiveData<NotificationRepo> =
            result(BackendManager.getInstance().getAllUserNotificationStatus()) { listOfUserNotification = it }

    fun getUnreadNotificationsAndMessagesCount(): LiveData<NotificationRepo> =
            result(BackendManager.getInstance().getUnreadNotificationsAndMessagesCount()) { mapString = it }

    private fun <T> result(call: Call<T>, fill: NotificationRepo.(T) -> Unit) = liveResult(call, ::NotificationRepo, fill) { error = it }
}
