/*
 * Issues the coaching-message requests and, for all but one, returns a LiveData of a
 * CoachingMessageRepo with one payload field filled. Those calls go through result, which passes
 * the Retrofit Call, a constructor reference, the field setter and an error setter to liveResult.
 * The assigned-users request is an Observable subscribed directly, and it posts a bare list rather
 * than a repo.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.NotificationAssignedUser
import com.ralnevan.acto.data.models.NotificationComment
import com.ralnevan.acto.data.models.UserNotificaionsCompose
import com.ralnevan.acto.data.models.UserNotification

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call

/**
 * Serves both as the repository of coaching messages and as its result: the users to write to, a
 * composed message, a message's detail or a rated comment; else error.
 */
class CoachingMessageRepo {
    var userNotificationComposeList: List<UserNotificaionsCompose>? = null
    var userNotificationsCompose: UserNotificaionsCompose? = null
    var objectResponse: Any? = null
    var userNotification: UserNotification? = null
    var notificationComment: NotificationComment? = null
    var error: Throwable? = null

    fun getUsersForMessageCompose(): LiveData<CoachingMessageRepo> =
            result(BackendManager.getInstance().usersForMessageCompose) { userNotificationComposeList = it }

    /** competencies go out as text parts. */
    fun postComposeCoachingMessage(userIds: Array<Int>, groupIds: Array<Int>, mentorIds: Array<Int>, competencies: Array<String>,
                                   paramsMap: Map<String, RequestBody>, typedFile: MultipartBody.Part): LiveData<CoachingMessageRepo> =
            result(BackendManager.getInstance().postComposeCoachingMessage(userIds, groupIds, mentorIds,
                    Array(competencies.size) { competencies[it].toRequestBody("multipart/form-data".toMediaTypeOrNull()) },
                    paramsMap, typedFile)) { userNotificationsCompose = it }

    fun postComposeCoachingPlainMessage(paramsMap: Map<String, Any>): LiveData<CoachingMessageRepo> =
            result(BackendManager.getInstance().postComposeCoachingPlainMessage(paramsMap)) { objectResponse = it }

    /** The message of the caller's notification status userNotificationStatusID. */
    fun getNotificationDetail(userNotificationStatusID: Int): LiveData<CoachingMessageRepo> =
            result(BackendManager.getInstance().getUserNotificationStatusDetail(userNotificationStatusID)) { userNotification = it }

    /** The users the message went to, with their status; empty on an error. */
    fun getNotificationAssignedUsers(notificationID: Int): LiveData<List<NotificationAssignedUser>> {
        val data = MutableLiveData<List<NotificationAssignedUser>>()
        // No subscribeOn or observeOn is applied here, unlike the other Observables in these
        // repos; postValue still delivers to observers on the main thread.
        BackendManager.getInstance().getNotificationAssignedUsers(notificationID).subscribe({ data.postValue(it) }, { data.postValue(emptyList()) })
        return data
    }

    fun postVideoRateForCoachingMessages(commentID: Int, map: HashMap<String, Any>): LiveData<CoachingMessageRepo> =
            result(BackendManager.getInstance().postVideoRateForCoachingMessages(commentID, map)) { notificationComment = it }

    /**
     * The fill lambda has CoachingMessageRepo as its receiver, so a caller's block such as {
     * userNotification = it } assigns into whichever instance liveResult applies it to, not
     * necessarily this one. ::CoachingMessageRepo is handed over as the way to create instances.
     */
    private fun <T> result(call: Call<T>, fill: CoachingMessageRepo.(T) -> Unit) = liveResult(call, ::CoachingMessageRepo, fill) { error = it }
}
