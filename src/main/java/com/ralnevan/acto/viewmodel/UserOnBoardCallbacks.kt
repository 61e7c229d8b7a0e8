/*
 * Adapts Retrofit callbacks and RxJava subscribers to LiveData: a successful answer, or each
 * emitted item, is posted to the given MutableLiveData, and failures go to an optional progressbar
 * listener instead. Most concrete classes only fix the value type and whether a listener is
 * passed. Two subscribers first write each UserActionPackDownload into the SQLite database they
 * are given. One of them then posts it; the other opens the pack overview once the stream
 * completes.
 */
package com.ralnevan.acto.viewmodel

import android.database.sqlite.SQLiteDatabase

import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.models.ActionContent
import com.ralnevan.acto.data.models.EventQuiz
import com.ralnevan.acto.data.models.EventSurvey
import com.ralnevan.acto.data.models.NotificationAssignedUser
import com.ralnevan.acto.data.models.OnboardVideoDetails
import com.ralnevan.acto.data.models.Role
import com.ralnevan.acto.data.models.User
import com.ralnevan.acto.data.models.UserActionPackDownload
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper
import com.ralnevan.acto.data.models.UserLoginResponse
import com.ralnevan.acto.data.models.UserStatus
import com.ralnevan.acto.ui.main.ActoInterface
import com.ralnevan.acto.ui.main.MainActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import rx.Subscriber

/**
 * The callbacks and subscribers of UserOnBoardViewModel. Each posts what the backend answered to
 * its LiveData; a failure (or an HTTP error) goes to the progressbarListener when there is one.
 */
open class LiveDataCallback<T> constructor(private val liveData: MutableLiveData<T>,
                                           private val progressbarListener: ActoInterface.ProgressbarListener? = null)
    : Callback<T> {
    /**
     * A non-2xx answer is wrapped in an HttpException and sent through onFailure, so an HTTP error
     * never reaches the LiveData. A successful answer with no body posts null. postValue hands the
     * value to the main thread; if several posts land before it runs, observers see only the last.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) liveData.postValue(response.body()) else onFailure(call, HttpException(response))
    }

    /**
     * Nothing is posted, so the LiveData keeps its previous value; with no listener the failure is
     * dropped without a trace.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        progressbarListener?.showError(t)
    }
}

/**
 * The RxJava counterpart of LiveDataCallback: each emitted item is posted, and an error goes to
 * the listener when there is one.
 */
open class LiveDataSubscriber<T> constructor(private val liveData: MutableLiveData<T>,
                                             private val progressbarListener: ActoInterface.ProgressbarListener? = null)
    : Subscriber<T>() {
    /**
     * No action is needed, since every item was already posted in onNext.
     */
    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        // The stack trace is printed even without a listener, so an error still leaves a trace in
        // the log.
        e.printStackTrace()
        progressbarListener?.showError(e)
    }

    /**
     * Each item is posted; if an observable emits several in quick succession, observers may see
     * only the latest.
     */
    override fun onNext(item: T) {
        liveData.postValue(item)
    }
}

/** A failure posts nothing, so the screens' observers (which skip a null user) are not called. */
class GetUserOnBoardedStatusCallback(liveData: MutableLiveData<User>) : LiveDataCallback<User>(liveData)

/**
 * No listener is passed, so a failed video list only prints its stack trace and posts nothing.
 */
class GetOnBoardVideoUrlSubscriber(liveData: MutableLiveData<ArrayList<OnboardVideoDetails>>)
    : LiveDataSubscriber<ArrayList<OnboardVideoDetails>>(liveData)

class GetActionContentAttachmentSubscriber(progressbarListener: ActoInterface.ProgressbarListener, liveData: MutableLiveData<ActionContent>)
    : LiveDataSubscriber<ActionContent>(liveData, progressbarListener)

class GetUnreadNotificationCountCallback(liveData: MutableLiveData<Map<String, String>>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<Map<String, String>>(liveData, progressbarListener)

/** Stores the fresh download before posting it, so the screens read the new version from the database. */
class GetContentUpdateNotificationSubscriber(progressbarListener: ActoInterface.ProgressbarListener,
                                             private val db: SQLiteDatabase,
                                             liveData: MutableLiveData<UserActionPackDownload>)
    : LiveDataSubscriber<UserActionPackDownload>(liveData, progressbarListener) {
    override fun onNext(item: UserActionPackDownload) {
        // If the insert throws, super.onNext is never reached and nothing is posted.
        UserActionPackDownload_Helper.insertUserActionPackDownloadInDB(item, db)
        super.onNext(item)
    }
}

class GetActionContentForNotificationCallback(liveData: MutableLiveData<ActionContent>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<ActionContent>(liveData, progressbarListener)

/** Stores the download the notification names, then opens the pack's overview. */
class DoActionPackNotificationSubscriber(private val mainActivity: MainActivity,
                                         private val userDownloadId: Int,
                                         private val db: SQLiteDatabase,
                                         private val actionPackId: Int,
                                         private val progressbarListener: ActoInterface.ProgressbarListener)
    : Subscriber<UserActionPackDownload>() {
    /**
     * Runs only after a normal completion, never after onError, so a failed download does not open
     * the overview. A stream that completes with no item still opens it, using the ids given at
     * construction.
     */
    override fun onCompleted() {
        mainActivity.openOverview(actionPackId, userDownloadId)
    }

    override fun onError(e: Throwable) {
        // Unlike LiveDataSubscriber, this prints no stack trace, and the listener is required.
        progressbarListener.showError(e)
    }

    override fun onNext(userActionPackDownload: UserActionPackDownload) {
        // Nothing is posted here; the screen reacts only through openOverview on completion.
        UserActionPackDownload_Helper.insertUserActionPackDownloadInDB(userActionPackDownload, db)
    }
}

class GetNotificationMentorsCallback(liveData: MutableLiveData<List<UserLoginResponse>>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<List<UserLoginResponse>>(liveData, progressbarListener)

/**
 * Without a listener, a failed load leaves the assigned-user LiveData unchanged and only logs the
 * error.
 */
class GetAssignedUsersSubscriber(liveData: MutableLiveData<List<NotificationAssignedUser>>)
    : LiveDataSubscriber<List<NotificationAssignedUser>>(liveData)

class GetEventQuizCallback(liveData: MutableLiveData<EventQuiz>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<EventQuiz>(liveData, progressbarListener)

class GetEventSurveyCallback(liveData: MutableLiveData<EventSurvey>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<EventSurvey>(liveData, progressbarListener)

class GetUserHashCodeCallback(liveData: MutableLiveData<User>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<User>(liveData, progressbarListener)

class GetUserStatusCallback(liveData: MutableLiveData<UserStatus>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<UserStatus>(liveData, progressbarListener)

class GetUserEmailSignatureCallback(liveData: MutableLiveData<User>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<User>(liveData, progressbarListener)

class GetUseRoleLiveDataCallback(liveData: MutableLiveData<Role>, progressbarListener: ActoInterface.ProgressbarListener)
    : LiveDataCallback<Role>(liveData, progressbarListener)
