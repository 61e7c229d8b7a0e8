/*
 * Runs the event-detail requests and returns one LiveData per request, each receiving a new
 * EventDetailRepo with a single field set. Retrofit Calls go through result, which enqueues them
 * and turns an HTTP error or an empty body into an HttpException. The learn-pack bulk request is
 * an Observable subscribed on the io scheduler and observed on the main thread. Several calls fill
 * the same jsonObjectEvent field, so an observer must know which request its LiveData came from.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.ActionPack
import com.ralnevan.acto.data.models.EventFormPost
import com.ralnevan.acto.data.models.EventLiveQA
import com.ralnevan.acto.data.models.EventLocationMapGoogleResponse
import com.ralnevan.acto.data.models.Events
import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds the outcome of one event-detail call (registration, opt-in, notes, forum list, live Q&A,
 * learn packs, sharing, venue lookup): each result sets one field, or error.
 */
class EventDetailRepo {
    var jsonObjectEvent: JsonObject? = null
    var events: Events? = null
    var eventFormPost: EventFormPost? = null
    var mapStringObject: Map<String, Any>? = null
    var arrayListAgendaQA: ArrayList<EventLiveQA>? = null
    var eventLiveQA: EventLiveQA? = null
    var listOfActionPack: List<ActionPack>? = null
    var eventLocationMapGoogleResponse: EventLocationMapGoogleResponse? = null
    var error: Throwable? = null

    /**
     * The file post, the plain post and the attachment removal all land in jsonObjectEvent, so the
     * LiveData each returns is the only way to tell their answers apart.
     */
    fun postEventFiles(eventUserID: Int, map: Map<String, RequestBody>, file: List<MultipartBody.Part>): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().postEventFiles(eventUserID, map, file)) { jsonObjectEvent = it }

    fun postEventPostPlain(eventUserID: Int, map: Map<String, String>): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().postEventPostPlain(eventUserID, map)) { jsonObjectEvent = it }

    fun removeEventAttachment(eventUserID: Int, attachmentID: String): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().removeEventAttachment(eventUserID, attachmentID)) { jsonObjectEvent = it }

    fun updateEventUserMandatory(eventUserID: Int, optIn: Int): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().updateEventUserMandatory(eventUserID, optIn)) { events = it }

    fun getAllFormsForOneEvent(eventID: Int): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().getAllFormsForOneEvent(eventID)) { eventFormPost = it }

    fun postShareMyResources(contentIDs: IntArray, actionContentTempIDs: IntArray, collectionID: Int, folderID: Int, choice: Int): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().postShareMyResources(contentIDs, actionContentTempIDs, collectionID, folderID, choice)) { mapStringObject = it }

    fun getAllQuestionsInOneAgenda(agendaID: Int): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().getAllQuestionsInOneAgenda(agendaID)) { arrayListAgendaQA = it }

    fun postQuestion(userID: Int, eventID: Int, question: String): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().postQuestion(userID, eventID, question)) { eventLiveQA = it }

    fun getMainEventLocation(address: String): LiveData<EventDetailRepo> =
            result(BackendManager.getInstance().getMainEventLocation(address)) { eventLocationMapGoogleResponse = it }

    fun getActionPackBulk(actionPackIDs: IntArray): LiveData<EventDetailRepo> {
        val data = MutableLiveData<EventDetailRepo>()
        // Work runs on the io scheduler and the callbacks on the main thread. postValue there
        // still schedules delivery, so observers get the value on a later main-loop pass.
        BackendManager.getInstance().getActionPackBulk(actionPackIDs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<List<ActionPack>>() {
                    // Each emitted list posts a separate repo. An empty list is still a success,
                    // with listOfActionPack set to it, not an error.
                    override fun onNext(t: List<ActionPack>) {
                        data.postValue(EventDetailRepo().apply { listOfActionPack = t })
                    }

                    override fun onError(e: Throwable) {
                        data.postValue(EventDetailRepo().apply { error = e })
                    }

                    // Completion posts nothing, so a stream that ends without emitting leaves the
                    // LiveData with no value.
                    override fun onCompleted() {}
                })
        return data
    }

    /**
     * Enqueues the call; a body goes into the field that fill sets, a failure or an answer without
     * a body (an HTTP error) into error.
     */
    private fun <T> result(call: Call<T>, fill: EventDetailRepo.(T) -> Unit): LiveData<EventDetailRepo> {
        val data = MutableLiveData<EventDetailRepo>()
        // enqueue returns at once; the LiveData stays without a value until onResponse or
        // onFailure posts one.
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                data.postValue(EventDetailRepo().apply {
                    // HttpException carries the response's status code and message. A 2xx answer
                    // with no body, such as a 204, also ends here, so error can hold a success
                    // code.
                    if (response.isSuccessful && body != null) fill(body) else error = HttpException(response)
                })
            }

            // Network failures and failures while building the request or reading the answer
            // arrive here as the Throwable itself, not wrapped in an HttpException.
            override fun onFailure(call: Call<T>, t: Throwable) {
                data.postValue(EventDetailRepo().apply { error = t })
            }
        })
        return data
    }
}
