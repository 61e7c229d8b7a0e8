/*
 * Wraps leaderboard video requests on the BackendManager singleton so that each runs on
 * Schedulers.io() and reports back through a new LiveData. The class is both the requester and the
 * result: an empty instance runs the requests, and each outcome arrives as another instance in
 * which the list, the error or the message is set. The like, unlike, update and delete calls
 * report only completion, as the message "Success". The fetch call reports each list it receives.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.CoachinLeaderBoardVideo
import com.ralnevan.acto.util.apppbindsupport.AndroidSchedulers

import rx.Subscriber
import rx.schedulers.Schedulers

class CoachingLeaderBoardRepo {
    /**
     * Filled only by the list constructor and null in error and message results.
     */
    var coachingLeaderBoardVideosList: List<CoachinLeaderBoardVideo>? = null
    /**
     * Set by the error constructor, which accepts null, so a failure with a null throwable yields
     * an instance whose fields are all null.
     */
    var error: Throwable? = null
    /**
     * Holds "Success" from the write calls; the other constructors leave it null.
     */
    var message: String? = null

    /**
     * Used to get an instance to call the request methods on; all result fields stay null.
     */
    constructor()

    constructor(coachingLeaderBoardVideosList: List<CoachinLeaderBoardVideo>) {
        this.coachingLeaderBoardVideosList = coachingLeaderBoardVideosList
        this.error = null
    }

    constructor(error: Throwable?) {
        this.error = error
        this.message = null
    }

    constructor(message: String){
        this.message = message
        this.error = null
    }

    fun postUnLikeCoachingLeaderBoardVideo(notification_comment_id: Int): LiveData<CoachingLeaderBoardRepo> {
        val data = MutableLiveData<CoachingLeaderBoardRepo>()
        // The request runs on the io scheduler and its callbacks arrive on the main-thread
        // scheduler. The Subscription is not kept, so the request runs to its end whatever happens
        // to the observers of data.
        BackendManager.getInstance().postUnLikeCoachingLeaderBoardVideo(notification_comment_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {
                // Under the Rx contract completion and error exclude each other, so a call that
                // terminates posts exactly one result.
                override fun onCompleted() {
                    data.postValue(CoachingLeaderBoardRepo("Success"))
                }

                // Emitted items are ignored, and success is judged by completion alone.
                override fun onNext(t: Any?) {
                }

                override fun onError(e: Throwable?) {
                    data.postValue(CoachingLeaderBoardRepo(e))

                }
            })
        // Returned before the request finishes, so it holds no value until a callback posts. Each
        // call makes a fresh LiveData, and that instance is the one to observe.
        return data
    }

    fun postLikeCoachingLeaderBoardVideo(
        leaderboard_video_id: Int,
        notification_comment_id: Int,
        user_id: Int
    ): LiveData<CoachingLeaderBoardRepo> {
        val data = MutableLiveData<CoachingLeaderBoardRepo>()
        BackendManager.getInstance()
            .postLikeCoachingLeaderBoardVideo(
                leaderboard_video_id, notification_comment_id, user_id
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {
                   data.postValue(CoachingLeaderBoardRepo("Success"))
                }

                override fun onNext(t: Any?) {
                }

                override fun onError(e: Throwable?) {
                    data.postValue(CoachingLeaderBoardRepo(e))

                }
            })
        return data
    }

    fun updateLeaderBoardVideo(videoID: Int, expiryDate: String): LiveData<CoachingLeaderBoardRepo> {
        val data = MutableLiveData<CoachingLeaderBoardRepo>()
        BackendManager.getInstance().updateLeaderBoardVideo(videoID, expiryDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {
                    data.postValue(CoachingLeaderBoardRepo("Success"))
                }

                override fun onNext(t: Any?) {
                }

                override fun onError(e: Throwable?) {
                    data.postValue(CoachingLeaderBoardRepo(e))

                }
            })
        return data
    }

    fun deleteLeaderBoardVideo(videoID: Int): LiveData<CoachingLeaderBoardRepo> {
        val data = MutableLiveData<CoachingLeaderBoardRepo>()
        BackendManager.getInstance().deleteLeaderBoardVideo(videoID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {
                    data.postValue(CoachingLeaderBoardRepo("Success"))
                }

                override fun onNext(t: Any?) {
                }

                override fun onError(e: Throwable?) {
                    data.postValue(CoachingLeaderBoardRepo(e))

                }
            })
        return data
    }

    fun getCoachingLeaderBoardVideos(): LiveData<CoachingLeaderBoardRepo> {
        val data = MutableLiveData<CoachingLeaderBoardRepo>()
        BackendManager.getInstance().getCoachingLeaderBoardVideos()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<List<CoachinLeaderBoardVideo>?>() {
                override fun onCompleted() {

                }

                override fun onNext(t: List<CoachinLeaderBoardVideo>?) {
                    // Posts once for each emitted list. If the source completes without emitting,
                    // the LiveData never gets a value, because onCompleted posts nothing.
                    data.postValue(CoachingLeaderBoardRepo(t!!))
                }

                override fun onError(e: Throwable?) {
                    data.postValue(CoachingLeaderBoardRepo(e))
                }
            })
        return data
    }
}
