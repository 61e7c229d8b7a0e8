/*
 * Issues the message-compose requests: the permission check, the list of users and groups, a
 * message with a file, and a plain message. Each returns a LiveData of a new MessagesComposeRepo.
 * Every request goes through result, which hands the Retrofit Call, a constructor reference, the
 * field setter and an error setter to liveResult.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.UserNotificaionsCompose
import com.ralnevan.acto.data.models.UserNotificationComposePermission

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

/**
 * Serves both as the repository of message compose and as its result: the compose permission, the
 * users and groups that can be written to, or the sent message; else error.
 */
class MessagesComposeRepo {
    var userNotificationComposePermission: UserNotificationComposePermission? = null
    var usersForMessageComposeList: List<UserNotificaionsCompose>? = null
    var postComposeMessageNotification: UserNotificaionsCompose? = null
    var postComposePlainMessageNotification: Any? = null
    var error: Throwable? = null

    fun getUserPermission(entityTypeID: Int, statusTypeID: Int): LiveData<MessagesComposeRepo> =
            result(BackendManager.getInstance().getUserPermission(entityTypeID, statusTypeID)) { userNotificationComposePermission = it }

    /** Each read asks the server again. */
    val usersForMessageCompose: LiveData<MessagesComposeRepo>
        get() = result(BackendManager.getInstance().getUsersForMessageCompose()) { usersForMessageComposeList = it }

    /**
     * commentsEnabled is passed through unchanged beside the id arrays. The answer goes to
     * postComposeMessageNotification, while the plain variant below keeps an untyped answer in its
     * own field.
     */
    fun postComposeMessage(userIDs: Array<Int>, groupIDs: Array<Int>, commentsEnabled: Int,
                           partMap: Map<String, RequestBody>, file: MultipartBody.Part): LiveData<MessagesComposeRepo> =
            result(BackendManager.getInstance().postComposeMessage(userIDs, groupIDs, commentsEnabled, partMap, file)) { postComposeMessageNotification = it }

    fun postComposePlainMessage(body: Map<String, Any>): LiveData<MessagesComposeRepo> =
            result(BackendManager.getInstance().postComposePlainMessage(body)) { postComposePlainMessageNotification = it }

    private fun <T> result(call: Call<T>, fill: MessagesComposeRepo.(T) -> Unit) = liveResult(call, ::MessagesComposeRepo, fill) { error = it }
}
