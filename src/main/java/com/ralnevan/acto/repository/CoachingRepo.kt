/*
 * Issues the coaching-thread requests: comments, a posted comment, a leaderboard post, a user
 * lookup and competence answers. Each is a Retrofit Call sent through result. result hands the
 * call, a constructor reference, the caller's field setter and an error setter to liveResult, and
 * returns the LiveData it gives back.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.NotificationComment
import com.ralnevan.acto.data.models.NotificationPost
import com.ralnevan.acto.data.models.User

import retrofit2.Call

/**
 * Serves both as the repository of a coaching thread and as its result: the comments, a posted
 * comment, a leaderboard answer, a user or a review answer; else error.
 */
class CoachingRepo {
    var listOfNotificationComment: List<NotificationComment>? = null
    var notificationComment: NotificationComment? = null
    var mapStringObject: Map<String, Any>? = null
    var user: User? = null
    var postObject: Any? = null
    var error: Throwable? = null

    fun getNotificationComments(notificationID: Int): LiveData<CoachingRepo> =
            result(BackendManager.getInstance().getNotificationComments(notificationID)) { listOfNotificationComment = it }

    /** The thread of one assigned user. */
    fun getNotificationCommentsWithUserID(notificationID: Int, userID: Int): LiveData<CoachingRepo> =
            result(BackendManager.getInstance().getNotificationComments(notificationID, userID)) { listOfNotificationComment = it }

    fun postPlainComment(notificationPost: NotificationPost): LiveData<CoachingRepo> =
            result(BackendManager.getInstance().postPlainComment(notificationPost)) { notificationComment = it }

    fun postVideoToCoachingLeaderBoard(map: HashMap<String, Any>): LiveData<CoachingRepo> =
            result(BackendManager.getInstance().postVideoToCoachingLeaderBoard(map)) { mapStringObject = it }

    fun getUserById(userID: Int): LiveData<CoachingRepo> =
            result(BackendManager.getInstance().getUserById(userID)) { user = it }

    fun postCompetencesAnswers(map: HashMap<String, Any>): LiveData<CoachingRepo> =
            result(BackendManager.getInstance().postCompetencesAnswers(map)) { postObject = it }

    /**
     * Both setters take CoachingRepo as receiver, so they write into the instance liveResult
     * applies them to. The field a caller assigns must match the call's answer type, which the
     * compiler checks through T.
     */
    private fun <T> result(call: Call<T>, fill: CoachingRepo.(T) -> Unit) = liveResult(call, ::CoachingRepo, fill) { error = it }
}
