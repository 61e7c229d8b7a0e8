/*
 * Issues the requests of a message's detail screen: its comments, the message itself, a comment
 * with an image, a plain comment and a resource share. Each returns a LiveData of a new
 * MessagesDetailRepo. All go through result, which hands the Retrofit Call, a constructor
 * reference, the field setter and an error setter to liveResult.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.NotificationComment
import com.ralnevan.acto.data.models.NotificationPost
import com.ralnevan.acto.data.models.UserNotification

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

/**
 * Serves both as the repository of a message's detail and as its result: the comments, the
 * message, a posted comment or a share link; else error.
 */
class MessagesDetailRepo {
    var notificationCommentsList: List<NotificationComment>? = null
    var notificationDetail: UserNotification? = null
    var postNotificationComment: NotificationComment? = null
    var mapStringObject: Map<String, Any>? = null
    var error: Throwable? = null

    fun getNotificationComments(notificationID: Int): LiveData<MessagesDetailRepo> =
            result(BackendManager.getInstance().getNotificationComments(notificationID)) { notificationCommentsList = it }

    /** The message of the caller's notification status userNotificationStatusID. */
    fun getNotificationDetail(userNotificationStatusID: Int): LiveData<MessagesDetailRepo> =
            result(BackendManager.getInstance().getUserNotificationStatusDetail(userNotificationStatusID)) { notificationDetail = it }

    /**
     * The image comment and the plain comment below both fill postNotificationComment, so the
     * result alone does not show which kind was posted.
     */
    fun postCommentWithImage(parameters: HashMap<String, RequestBody>, file: MultipartBody.Part): LiveData<MessagesDetailRepo> =
            result(BackendManager.getInstance().postCommentImage(parameters, file)) { postNotificationComment = it }

    fun postPlainComment(notificationPost: NotificationPost): LiveData<MessagesDetailRepo> =
            result(BackendManager.getInstance().postPlainComment(notificationPost)) { postNotificationComment = it }

    /**
     * The share answer is kept as an untyped map in mapStringObject, with no model mapped for it.
     */
    fun postShareMyResources(contentIDs: IntArray, actionContentTempIDs: IntArray, collectionID: Int, folderID: Int, choice: Int): LiveData<MessagesDetailRepo> =
            result(BackendManager.getInstance().postShareMyResources(contentIDs, actionContentTempIDs, collectionID, folderID, choice)) { mapStringObject = it }

    /**
     * The setters use MessagesDetailRepo as receiver, so they assign into whichever instance
     * liveResult applies them to.
     */
    private fun <T> result(call: Call<T>, fill: MessagesDetailRepo.(T) -> Unit) = liveResult(call, ::MessagesDetailRepo, fill) { error = it }
}
