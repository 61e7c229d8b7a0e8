/*
 * Wraps each backend request in a LiveData that later receives one EventsRepo holding either the
 * decoded response or a Throwable. Each public method gets a Retrofit Call or an Rx observable
 * from the BackendManager singleton and starts it at once. It then returns a fresh MutableLiveData
 * before any answer arrives. Callbacks build a new EventsRepo through the constructor whose
 * parameter type matches the response type, so callers read the one field that is set, checking
 * error first. The instance the methods are called on keeps no state between calls, and the
 * methods never read or write its fields.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.CollectionResource
import com.ralnevan.acto.data.models.EventFormPost
import com.ralnevan.acto.data.models.EventPoll
import com.ralnevan.acto.data.models.EventPollResult
import com.ralnevan.acto.data.models.EventQuizQuestionPassingGrade
import com.ralnevan.acto.data.models.Events
import com.ralnevan.acto.data.models.SmartDownloadLink
import com.ralnevan.acto.util.apppbindsupport.AndroidSchedulers
import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Subscriber
import rx.schedulers.Schedulers

// Holds the outcome of one backend call: each constructor fills the field for its result type.
class EventsRepo {
    /**
     * Set only from getAllEventsForOnSpeaker, through the list constructor; null in every other
     * result.
     */
    var arrayOfEvents: ArrayList<Events>? = null
    /**
     * Filled by getOneEvent through bodyOrError.
     */
    var event: Events? = null
    /**
     * Filled by every call whose reply type is JsonObject: the registered user count, and forum
     * post and comment create, update, delete and attachment removal.
     */
    var eventsJsonObject: JsonObject? = null
    /**
     * Non-null when the call failed before an HTTP reply or the Rx stream errored. It is also set
     * when bodyOrError or deleteForumPost found no usable body; then the message is "HTTP " plus
     * the status code, for example "HTTP 500".
     */
    var error: Throwable? = null

    /**
     * Filled by getOnePost.
     */
    var eventFormOnePost: EventFormPost.FormPostDetail? = null

    /**
     * Filled by getEventPollResult.
     */
    var eventPollResult: EventPollResult? = null
    /**
     * Filled by getAllEventPoll.
     */
    var allEventPolls: EventPoll? = null
    /**
     * Filled by postEventQuizAnswers.
     */
    var eventQuizAnswersResponse: EventQuizQuestionPassingGrade? = null
    /**
     * Filled by getActionContentforCollectionResources through the Rx path.
     */
    var collectionResource: CollectionResource? = null
    /**
     * Filled by postSmartDownloadLink through the Rx path.
     */
    var smartDownloadLink: SmartDownloadLink? = null


    /**
     * Gives callers an instance from which to reach the request methods; all fields stay null.
     * Every typed constructor delegates here first, so any field it does not assign keeps its null
     * initializer.
     */
    constructor() {
    }




    /**
     * Each typed constructor stores its argument in one field, and all other fields start null. So
     * an instance built here has exactly one non-null field. Kotlin picks the overload from the
     * argument's static type, which is how bodyOrError's EventsRepo(it) lands in the right field.
     */
    constructor(smartDownloadLink: SmartDownloadLink) : this() {
        this.smartDownloadLink = smartDownloadLink
        this.collectionResource = null
        this.error = null
        this.eventsJsonObject = null
        this.eventQuizAnswersResponse = null
        this.allEventPolls = null
        this.eventPollResult = null
        this.eventFormOnePost = null
        this.event = null
        this.arrayOfEvents = null
    }


    constructor(collectionResource: CollectionResource) : this() {
        this.collectionResource = collectionResource
        this.error = null
        this.eventsJsonObject = null
        this.eventQuizAnswersResponse = null
        this.allEventPolls = null
        this.eventPollResult = null
        this.eventFormOnePost = null
        this.event = null
        this.arrayOfEvents = null
    }

    constructor(arrayOfEvents: ArrayList<Events>) : this() {
        this.error = null
        this.eventsJsonObject = null
        this.eventQuizAnswersResponse = null
        this.allEventPolls = null
        this.eventPollResult = null
        this.eventFormOnePost = null
        this.event = null
        this.arrayOfEvents = arrayOfEvents
    }

    constructor(event: Events) : this() {
        this.error = null
        this.eventsJsonObject = null
        this.eventQuizAnswersResponse = null
        this.allEventPolls = null
        this.eventPollResult = null
        this.eventFormOnePost = null
        this.event = event
    }

    constructor(eventFormOnePost: EventFormPost.FormPostDetail) : this() {
        this.eventFormOnePost = eventFormOnePost
        this.error = null
        this.eventQuizAnswersResponse = null
        this.eventPollResult = null
        this.eventsJsonObject = null
        this.allEventPolls = null
        this.event = null
    }


    constructor(eventPollResult: EventPollResult) : this() {
        this.eventPollResult = eventPollResult
        this.error = null
        this.eventsJsonObject = null
        this.eventQuizAnswersResponse = null
        this.allEventPolls = null
        this.eventFormOnePost = null
        this.event = null
    }

    constructor(allEventPolls: EventPoll) : this() {
        this.allEventPolls = allEventPolls
        this.error = null
        this.eventsJsonObject = null
        this.eventQuizAnswersResponse = null
        this.eventPollResult = null
        this.eventFormOnePost = null
        this.event = null
    }

    constructor(eventQuizAnswersResponse: EventQuizQuestionPassingGrade) : this() {
        this.eventQuizAnswersResponse = eventQuizAnswersResponse
        this.error = null
        this.eventsJsonObject = null
        this.allEventPolls = null
        this.eventPollResult = null
        this.event = null
    }


    /**
     * Also receives the empty JsonObject that deleteForumPost builds for a successful reply with
     * no body. So a non-null eventsJsonObject with no members still means success.
     */
    constructor(eventsJsonObject: JsonObject) : this() {
        this.eventsJsonObject = eventsJsonObject
        this.error = null
        this.eventQuizAnswersResponse = null
        this.allEventPolls = null
        this.eventPollResult = null
        this.eventFormOnePost = null
        this.event = null
    }

    /**
     * The only failure signal: when this is set, every data field is null, so checking error alone
     * separates failure from success.
     */
    constructor(error: Throwable) : this() {
        this.error = error
        this.eventsJsonObject = null
        this.eventQuizAnswersResponse = null
        this.allEventPolls = null
        this.eventPollResult = null
        this.eventFormOnePost = null
        this.event = null
    }


    /** Wraps the response body, or, when there is none, an error naming the HTTP status. */
    private fun <T> bodyOrError(response: Response<T>, wrap: (T) -> EventsRepo): EventsRepo =
            response.body()?.let(wrap) ?: EventsRepo(Throwable("HTTP " + response.code()))

    /**
     * Rx path: the request is subscribed on the io scheduler and observed on the main thread, and
     * postValue then queues the result for the main thread. The Subscription returned by subscribe
     * is not kept, so this code cannot cancel the request.
     */
    fun postSmartDownloadLink(sdlToken : String): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().postSmartDownloadLink(sdlToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<SmartDownloadLink>() {
            override fun onError(e: Throwable?)
            {
                // The stream's error becomes the error field; after onError no further onNext
                // arrives.
                data.postValue(EventsRepo(e!!))

            }
            override fun onNext(t: SmartDownloadLink?)
            {
                data.postValue(EventsRepo(t!!))

            }
            // Completion posts nothing. If the stream ends without onNext, the LiveData never gets
            // a value and observers receive no callback.
            override fun onCompleted()
            {


            }

        })


        return data
    }
    /**
     * Retrofit path: enqueue runs the call in the background, and on Android Retrofit delivers the
     * callbacks on the main thread. The LiveData is returned empty and is filled exactly once, by
     * either onFailure or onResponse.
     */
    fun getEventRegisteredUserCount(eventID: Int): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().getEventRegisteredUserCount(eventID)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // Reached for network errors and for replies that could not be converted,
                        // before any status check; t lands in error.
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        // A 2xx reply with a parsed body becomes eventsJsonObject. Retrofit yields
                        // a null body for non-2xx statuses, so a 404 becomes error "HTTP 404"
                        // instead of a result with every field null.
                        data.postValue(bodyOrError(response) { EventsRepo(it) })
                    }
                })
        return data
    }




    /**
     * answerIDs is passed through unchanged; the graded result comes back as
     * EventQuizQuestionPassingGrade in eventQuizAnswersResponse.
     */
    fun postEventQuizAnswers(eventID: Int, quizID: Int, answerIDs: IntArray): LiveData<EventsRepo> {

        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().postEventQuizAnswers(eventID, quizID, answerIDs)
                .enqueue(object : Callback<EventQuizQuestionPassingGrade> {
                    override fun onFailure(call: Call<EventQuizQuestionPassingGrade>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<EventQuizQuestionPassingGrade>, response: Response<EventQuizQuestionPassingGrade>) {
                        // Same status handling as getEventRegisteredUserCount: a missing body
                        // becomes an "HTTP <code>" error.
                        data.postValue(bodyOrError(response) { EventsRepo(it) })
                    }
                })
        return data

    }


    /**
     * Fetches the poll for pollID; the body is posted as allEventPolls without going through
     * bodyOrError.
     */
    fun getAllEventPoll(pollID: Int): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().getAllEventPoll(pollID)
                .enqueue(object : Callback<EventPoll> {
                    override fun onFailure(call: Call<EventPoll>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<EventPoll>, response: Response<EventPoll>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }

    /**
     * Needs both pollID and eventID; the result lands in eventPollResult.
     */
    fun getEventPollResult(pollID: Int, eventID: Int): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().getEventPollResult(pollID, eventID)
                .enqueue(object : Callback<EventPollResult> {
                    override fun onFailure(call: Call<EventPollResult>, t: Throwable) {
                        data.postValue(EventsRepo(t))

                    }

                    override fun onResponse(call: Call<EventPollResult>, response: Response<EventPollResult>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }

    /**
     * Fetches one forum post by postID; the body lands in eventFormOnePost.
     */
    fun getOnePost(postID: Int): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().getOnePost(postID)
                .enqueue(object : Callback<EventFormPost.FormPostDetail> {
                    override fun onFailure(call: Call<EventFormPost.FormPostDetail>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<EventFormPost.FormPostDetail>, response: Response<EventFormPost.FormPostDetail>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }

    /**
     * Unlike the other JsonObject calls, this one treats a successful reply without a body as
     * success.
     */
    fun deleteForumPost(postID: Int): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().deleteForumPost(postID)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        val body = response.body()
                        // The cases are checked in order. Any body wins. Then a 204 reply has a
                        // null body but isSuccessful is true, so it yields an empty JsonObject. A
                        // 403 with no body yields error "HTTP 403". Without the middle case, a
                        // delete that returns no content would be reported as a failure.
                        data.postValue(when {
                            body != null -> EventsRepo(body)
                            response.isSuccessful -> EventsRepo(JsonObject())
                            else -> EventsRepo(Throwable("HTTP " + response.code()))
                        })
                    }
                })
        return data
    }


    /**
     * Fetches one event; bodyOrError maps a reply with no body to an error, as in
     * getEventRegisteredUserCount.
     */
    fun getOneEvent(eventID: Int): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().getOneEvent(eventID)
                .enqueue(object : Callback<Events> {
                    override fun onFailure(call: Call<Events>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<Events>, response: Response<Events>) {
                        // Overload resolution on T = Events selects the constructor that fills
                        // event.
                        data.postValue(bodyOrError(response) { EventsRepo(it) })
                    }
                })
        return data
    }


    /**
     * Multipart variant: parameters are form fields already wrapped as RequestBody. file is
     * nullable and is passed to BackendManager unchanged. updateForumPostPlain is the string-only
     * counterpart.
     */
    fun updateForumPost(postID: Int, parameters: HashMap<String, RequestBody>, file: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().updateForumPost(postID, parameters, file)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }
    /**
     * String-map counterpart of updateForumPost for edits without files; the JSON reply lands in
     * eventsJsonObject.
     */
    fun updateForumPostPlain(postID: Int, map : Map<String, String>): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().updateForumPostPlain(postID, map)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }

    /**
     * attachmentID is a String while postID is an Int; both go to BackendManager as given.
     */
    fun removePostAttachment(postID: Int, attachmentID: String): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().removePostAttachment(postID, attachmentID)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }


    /**
     * Creates a post from RequestBody fields plus optional file parts; createOneForumPostPlain
     * takes plain strings instead.
     */
    fun createOneForumPost(map: Map<String, RequestBody>, files: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().createOneForumPost(map, files)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }
    /**
     * Same request as createOneForumPost, without multipart parts; the reply lands in
     * eventsJsonObject.
     */
    fun createOneForumPostPlain(map: Map<String, String>): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().createOneForumPostPlain(map)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }



    /**
     * Edits a comment by commentID with multipart fields and nullable file parts;
     * updateEventCommentPlain is the string-only form.
     */
    fun updateEventComment(commentID: Int, map: Map<String, RequestBody>, file: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().updateEventComment(commentID, map, file)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }

    /**
     * String-map counterpart of updateEventComment.
     */
    fun updateEventCommentPlain(commentID: Int, map: Map<String, String>): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().updateEventCommentPlain(commentID, map)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }


    /**
     * Removes one attachment from the comment commentID; mirrors removePostAttachment for posts.
     */
    fun removeCommentAttachment(commentID: Int, attachmentID: String): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().removeCommentAttachment(commentID, attachmentID)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }

    /**
     * Posts a new comment with multipart fields; the comment's target is carried inside map, since
     * no id parameter is taken.
     */
    fun postForumComment(map: Map<String, RequestBody>, file: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().postForumComment(map, file)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))

                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }

    /**
     * String-map counterpart of postForumComment.
     */
    fun postForumCommentPlain(map: Map<String, String>): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().postForumCommentPlain(map)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        data.postValue(EventsRepo(t))

                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        data.postValue(EventsRepo(response.body()!!))
                    }
                })
        return data
    }


    /**
     * Returns the events list for speakerID. bodyOrError on T = ArrayList<Events> selects the list
     * constructor, and a reply with no body becomes an "HTTP <code>" error.
     */
    fun getAllEventsForOnSpeaker(speakerID: Int): LiveData<EventsRepo> {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().getAllEventsForOnSpeaker(speakerID)
                .enqueue(object : Callback<ArrayList<Events>> {
                    override fun onFailure(call: Call<ArrayList<Events>>, t: Throwable) {
                        data.postValue(EventsRepo(t))
                    }

                    override fun onResponse(call: Call<ArrayList<Events>>, response: Response<ArrayList<Events>>) {
                        data.postValue(bodyOrError(response) { EventsRepo(it) })
                    }
                })
        return data
    }



    /**
     * Same Rx pattern as postSmartDownloadLink: io scheduler, main-thread observation, no value on
     * bare completion, and the Subscription is not retained.
     */
    fun getActionContentforCollectionResources(contentID: Int): LiveData<EventsRepo>
    {
        val data = MutableLiveData<EventsRepo>()
        BackendManager.getInstance().getActionContentforCollectionResources(contentID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<CollectionResource>() {
                    override fun onError(e: Throwable?) {
                        data.postValue(EventsRepo(e!!))
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(t: CollectionResource?) {
                       // Each onNext posts a new EventsRepo. If several values arrive before the
                       // main thread runs, postValue keeps only the last one.
                       data.postValue(EventsRepo(t!!))
                    }
                })
        return  data
    }
}
