/*
 * Exposes the results of coaching backend requests to the UI as LiveData. Most methods hand a
 * request to one of three repositories. They add the LiveData the repository returns as a source
 * of a per-operation MediatorLiveData held in a field, copy each emitted value into it, and return
 * that mediator. A few methods call BackendManager directly and return a fresh MutableLiveData per
 * call. Comments and video ratings split triggering from observing: the UI observes through a
 * separate getter and calls the trigger method to feed it.
 */
package com.ralnevan.acto.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.data.models.CoachingMentor
import com.ralnevan.acto.data.models.CoachingScenario
import com.ralnevan.acto.data.models.NotificationAssignedUser
import com.ralnevan.acto.data.models.NotificationPost
import com.ralnevan.acto.data.models.UserLoginResponse
import com.ralnevan.acto.repository.CoachingLeaderBoardRepo
import com.ralnevan.acto.repository.CoachingMessageRepo
import com.ralnevan.acto.repository.CoachingRepo
import com.ralnevan.acto.util.apppbindsupport.AndroidSchedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.schedulers.Schedulers

/**
 * The three repositories default to new instances but can be supplied by the caller; the class
 * keeps no other state besides the mediators below.
 */
class CoachingViewModel(
    private val coachingRepo: CoachingRepo = CoachingRepo(),
    private val coachingLeaderBoardRepo: CoachingLeaderBoardRepo = CoachingLeaderBoardRepo(),
    private val coachingMessageRepo: CoachingMessageRepo = CoachingMessageRepo()
) : ViewModel() {

    // Live data repo
    private var getNotificationCommentsLiveData: MediatorLiveData<CoachingRepo>? = MediatorLiveData()
    /**
     * None of these nullable fields is reassigned anywhere in this class, so the !! in the
     * returning methods always sees the MediatorLiveData created here. A MediatorLiveData only
     * observes its sources while it has an active observer of its own.
     */
    private var postPlainCommentLiveData: MediatorLiveData<CoachingRepo>? = MediatorLiveData()
    private var postVideoToCoachingLeaderBoardLiveData: MediatorLiveData<CoachingRepo>? = MediatorLiveData()
    private var postUnLikeCoachingLeaderBoardVideoLiveData: MediatorLiveData<CoachingLeaderBoardRepo>? = MediatorLiveData()
    private var postLikeCoachingLeaderBoardVideoLiveData: MediatorLiveData<CoachingLeaderBoardRepo>? = MediatorLiveData()
    private var updateLeaderBoardVideoLiveData: MediatorLiveData<CoachingLeaderBoardRepo>? = MediatorLiveData()
    private var deleteLeaderBoardVideoLiveData: MediatorLiveData<CoachingLeaderBoardRepo>? = MediatorLiveData()
    private var getCoachingLeaderBoardVideosLiveData: MediatorLiveData<CoachingLeaderBoardRepo>? = MediatorLiveData()
    private var getUserByIdLiveData: MediatorLiveData<CoachingRepo>? = MediatorLiveData()
    private var postCompetencesAnswersLiveData: MediatorLiveData<CoachingRepo>? = MediatorLiveData()
    private var getUsersForMessageComposeLiveData: MediatorLiveData<CoachingMessageRepo>? = MediatorLiveData()
    private var postComposeCoachingMessageLiveData: MediatorLiveData<CoachingMessageRepo>? = MediatorLiveData()
    private var postComposeCoachingPlainMessageLiveData: MediatorLiveData<CoachingMessageRepo>? = MediatorLiveData()
    private var getNotificationDetailLiveData: MediatorLiveData<CoachingMessageRepo>? = MediatorLiveData()
    /**
     * Unlike its siblings, this mediator carries the assigned-user list itself rather than a
     * repository wrapper.
     */
    private var getNotificationAssignedUsersLiveData: MediatorLiveData<List<NotificationAssignedUser>>? = MediatorLiveData()
    private var postVideoRateForCoachingMessagesLiveData: MediatorLiveData<CoachingMessageRepo>? = MediatorLiveData()

    /**
     * Nothing is returned to the UI: the call is enqueued with a SimpleCallbackObject and any
     * response or failure is handled there.
     */
    fun postUserSession(context: Context, pageID: Byte, pageName: String, timeSpent: Int) {
        val bm = BackendManager.getInstance()
        bm.postUserSession(context, pageID, pageName, timeSpent)
            .enqueue(SimpleCallbackObject())
    }

    // User Notification/Reply
    fun getNotificationComments(notificationID: Int) {
        // Returns nothing; observers must obtain the mediator from getNotificationComments_DATA.
        // Each call adds the repository's new LiveData as a further source, and no source is ever
        // removed here.
        getNotificationCommentsLiveData?.addSource(
            coachingRepo.getNotificationComments(notificationID))
        {
            // LiveData observers, including mediator source observers, run on the main thread, so
            // the synchronous setter is allowed.
            getNotificationCommentsLiveData?.value = it
        }
    }

    /**
     * Feeds the same mediator as getNotificationComments, so an observer cannot tell which of the
     * two requests produced a given value.
     */
    fun getNotificationCommentsWithUserID(notificationID: Int, userID: Int) {
        getNotificationCommentsLiveData?.addSource(
            coachingRepo.getNotificationCommentsWithUserID(notificationID, userID))
        {
            getNotificationCommentsLiveData?.value = it
        }
    }

    /**
     * Can be observed before any request is made; it emits nothing until getNotificationComments
     * or getNotificationCommentsWithUserID has added a source.
     */
    fun getNotificationComments_DATA(): LiveData<CoachingRepo> {
        return getNotificationCommentsLiveData!!
    }

    /**
     * Every call returns the same mediator. An observer attached after the first post therefore
     * also receives the results of later posts, and a new observer immediately gets the last value
     * already set.
     */
    fun postPlainComment(post: NotificationPost): LiveData<CoachingRepo> {
        postPlainCommentLiveData?.addSource(
            coachingRepo.postPlainComment(post)
        ) {
            postPlainCommentLiveData?.value = it
        }
        return postPlainCommentLiveData!!
    }

    /**
     * The map is forwarded unchanged to the repository; its keys and value types are whatever
     * CoachingRepo.postVideoToCoachingLeaderBoard expects.
     */
    fun postVideoToCoachingLeaderBoard(map: HashMap<String, Any>): LiveData<CoachingRepo> {
        postVideoToCoachingLeaderBoardLiveData?.addSource(
            coachingRepo.postVideoToCoachingLeaderBoard(map)
        ) {
            postVideoToCoachingLeaderBoardLiveData?.value = it
        }
        return postVideoToCoachingLeaderBoardLiveData!!
    }

    /**
     * Likes and unlikes use separate mediators, so a screen that toggles must observe both to
     * track the current state.
     */
    fun postUnLikeCoachingLeaderBoardVideo(notification_comment_id: Int): LiveData<CoachingLeaderBoardRepo> {
        postUnLikeCoachingLeaderBoardVideoLiveData?.addSource(
            coachingLeaderBoardRepo.postUnLikeCoachingLeaderBoardVideo(notification_comment_id)
        ) {
            postUnLikeCoachingLeaderBoardVideoLiveData?.value = it
        }
        return postUnLikeCoachingLeaderBoardVideoLiveData!!
    }

    fun postLikeCoachingLeaderBoardVideo(leaderboard_video_id: Int, notification_comment_id: Int, user_id: Int): LiveData<CoachingLeaderBoardRepo> {
        postLikeCoachingLeaderBoardVideoLiveData?.addSource(
            coachingLeaderBoardRepo.postLikeCoachingLeaderBoardVideo(leaderboard_video_id, notification_comment_id, user_id)
        ) {
            postLikeCoachingLeaderBoardVideoLiveData?.value = it
        }
        return postLikeCoachingLeaderBoardVideoLiveData!!
    }

    /**
     * expiryDate is passed through as a raw String; no parsing or format check happens here.
     */
    fun updateLeaderBoardVideo(videoID: Int, expiryDate: String): LiveData<CoachingLeaderBoardRepo> {
        updateLeaderBoardVideoLiveData?.addSource(
            coachingLeaderBoardRepo.updateLeaderBoardVideo(videoID, expiryDate)
        ) {
            updateLeaderBoardVideoLiveData?.value = it
        }
        return updateLeaderBoardVideoLiveData!!
    }

    fun deleteLeaderBoardVideo(videoID: Int): LiveData<CoachingLeaderBoardRepo> {
        deleteLeaderBoardVideoLiveData?.addSource(
            coachingLeaderBoardRepo.deleteLeaderBoardVideo(videoID)
        ) {
            deleteLeaderBoardVideoLiveData?.value = it
        }
        return deleteLeaderBoardVideoLiveData!!
    }

    /**
     * Calling this again, for example on refresh, adds a further source to the same mediator. The
     * observer then receives the new list through the LiveData it already holds.
     */
    fun getCoachingLeaderBoardVideos(): LiveData<CoachingLeaderBoardRepo> {
        getCoachingLeaderBoardVideosLiveData?.addSource(
            coachingLeaderBoardRepo.getCoachingLeaderBoardVideos()
        ) {
            getCoachingLeaderBoardVideosLiveData?.value = it
        }
        return getCoachingLeaderBoardVideosLiveData!!
    }

    fun getUserById(userID: Int): LiveData<CoachingRepo> {
        getUserByIdLiveData?.addSource(
            coachingRepo.getUserById(userID)
        ) {
            getUserByIdLiveData?.value = it
        }
        return getUserByIdLiveData!!
    }

    fun postCompetencesAnswers(postMap: HashMap<String, Any>): LiveData<CoachingRepo> {
        postCompetencesAnswersLiveData?.addSource(
            coachingRepo.postCompetencesAnswers(postMap)
        ) {
            postCompetencesAnswersLiveData?.value = it
        }
        return postCompetencesAnswersLiveData!!
    }

    fun getUsersForMessageCompose(): LiveData<CoachingMessageRepo> {
        getUsersForMessageComposeLiveData?.addSource(
            coachingMessageRepo.getUsersForMessageCompose()
        ) {
            getUsersForMessageComposeLiveData?.value = it
        }
        return getUsersForMessageComposeLiveData!!
    }

    /**
     * A new MutableLiveData is created per call, so each caller observes only its own request.
     */
    fun getMentorsForCoachingVideo(): LiveData<List<CoachingMentor>?> {
        val mentors = MutableLiveData<List<CoachingMentor>?>()

        // Retrofit delivers enqueue callbacks on the Android main thread, which is why the
        // synchronous setter is used in both branches.
        BackendManager.getInstance().mentorsForCoachingVideo.enqueue(object : Callback<List<CoachingMentor>> {
            override fun onResponse(call: Call<List<CoachingMentor>>, response: Response<List<CoachingMentor>>) {
                // body() is null for a non-success HTTP status, so observers get null both for a
                // server error and, below, for a network failure.
                mentors.value = response.body()
            }

            override fun onFailure(call: Call<List<CoachingMentor>>, t: Throwable) {
                mentors.value = null
            }
        })

        return mentors
    }

    fun getCoachingScenarios(): LiveData<List<CoachingScenario>?> {
        val scenarios = MutableLiveData<List<CoachingScenario>?>()

        // This is an RxJava 1 stream: the request runs on the IO scheduler and results are
        // observed on the main thread. Both the data and the error path use postValue; an error is
        // reported as null.
        BackendManager.getInstance().coachingScenarios
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> scenarios.postValue(data) }, { scenarios.postValue(null) })

        return scenarios
    }

    /**
     * Multipart upload: the id arrays and competencies are passed unchanged with the text parts in
     * paramsMap and the file part. Results arrive on the shared compose mediator.
     */
    fun postComposeCoachingMessage(
        userIds: Array<Int>,
        groupIds: Array<Int>,
        mentorIds: Array<Int>,
        competencies: Array<String>,
        paramsMap: Map<String, RequestBody>,
        typedFile: MultipartBody.Part
    ): LiveData<CoachingMessageRepo> {
        postComposeCoachingMessageLiveData?.addSource(
            coachingMessageRepo.postComposeCoachingMessage(userIds, groupIds, mentorIds, competencies, paramsMap, typedFile)
        ) {
            postComposeCoachingMessageLiveData?.value = it
        }
        return postComposeCoachingMessageLiveData!!
    }

    /**
     * This has a separate mediator from the multipart variant, so observers of one never see
     * results of the other.
     */
    fun postComposeCoachingPlainMessage(paramsMap: Map<String, Any>): LiveData<CoachingMessageRepo> {
        postComposeCoachingPlainMessageLiveData?.addSource(
            coachingMessageRepo.postComposeCoachingPlainMessage(paramsMap)
        ) {
            postComposeCoachingPlainMessageLiveData?.value = it
        }
        return postComposeCoachingPlainMessageLiveData!!
    }

    /**
     * Like getMentorsForCoachingVideo, this gives each call its own LiveData. That LiveData is set
     * to the response body, or to null on failure.
     */
    fun getNotificationMentors(notificationID: Int): LiveData<List<UserLoginResponse>> {
        val notificationMentors = MutableLiveData<List<UserLoginResponse>>()

        BackendManager.getInstance()
            .getNotificationMentors(notificationID)
            .enqueue(object : Callback<List<UserLoginResponse>> {
                override fun onResponse(call: Call<List<UserLoginResponse>>, response: Response<List<UserLoginResponse>>) {
                    notificationMentors.value = response.body()
                }

                override fun onFailure(call: Call<List<UserLoginResponse>>, t: Throwable) {
                    notificationMentors.value = null
                }
            })

        return notificationMentors
    }

    /**
     * All detail requests share one mediator, so after viewing several notifications an observer
     * may receive any of their results in the order the sources emit.
     */
    fun getNotificationDetail(notificationID: Int): LiveData<CoachingMessageRepo> {
        getNotificationDetailLiveData?.addSource(
            coachingMessageRepo.getNotificationDetail(notificationID)
        ) {
            getNotificationDetailLiveData?.value = it
        }
        return getNotificationDetailLiveData!!
    }

    /**
     * The repository's list is copied straight through, with no wrapping.
     */
    fun getNotificationAssignedUsers(notificationID: Int): LiveData<List<NotificationAssignedUser>> {
        getNotificationAssignedUsersLiveData?.addSource(
            coachingMessageRepo.getNotificationAssignedUsers(notificationID)
        ) {
            getNotificationAssignedUsersLiveData?.value = it
        }
        return getNotificationAssignedUsersLiveData!!
    }

    /**
     * Returns nothing; the result is read through postVideoRateForCoachingMessages_Data. The
     * comment id and map go to the repository as given.
     */
    fun postVideoRateForCoachingMessages(commentID: Int, map: HashMap<String, Any>) {
        postVideoRateForCoachingMessagesLiveData?.addSource(
            coachingMessageRepo.postVideoRateForCoachingMessages(commentID, map)
        ) {
            postVideoRateForCoachingMessagesLiveData?.value = it
        }
    }

    /**
     * Returns the same mediator on every call, so it can be observed once and reused across
     * several rating posts.
     */
    fun postVideoRateForCoachingMessages_Data(): LiveData<CoachingMessageRepo> {
        return postVideoRateForCoachingMessagesLiveData!!
    }
}
