/*
 * Runs the event-search requests and gives each one its own LiveData, which receives a new
 * EventSearchRepo with one field set. The seat count and sharing requests are Retrofit Calls sent
 * through result, where a non-2xx or bodiless answer becomes an HttpException. The collection
 * resource request is an Observable run on the io scheduler, with callbacks on the main thread.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.CollectionResource
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds the outcome of one event-search call (seat count, sharing, a resource's content): each
 * result sets one field, or error.
 */
class EventSearchRepo {
    var eventsJsonObject: JsonObject? = null
    var mapStringObject: Map<String, Any>? = null
    var collectionResource: CollectionResource? = null
    var error: Throwable? = null

    /**
     * The answer stays a raw JsonObject; no model is mapped for it here.
     */
    fun getEventRegisteredUserCount(eventID: Int): LiveData<EventSearchRepo> =
            result(BackendManager.getInstance().getEventRegisteredUserCount(eventID)) { eventsJsonObject = it }

    fun postShareMyResources(contentIDs: IntArray, actionContentTempIDs: IntArray, collectionID: Int, folderID: Int, choice: Int): LiveData<EventSearchRepo> =
            result(BackendManager.getInstance().postShareMyResources(contentIDs, actionContentTempIDs, collectionID, folderID, choice)) { mapStringObject = it }

    fun getActionContentforCollectionResources(contentID: Int): LiveData<EventSearchRepo> {
        val data = MutableLiveData<EventSearchRepo>()
        BackendManager.getInstance().getActionContentforCollectionResources(contentID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<CollectionResource>() {
                    // A resource is posted as soon as it is emitted. Completion adds nothing, so a
                    // stream that ends without emitting posts no value.
                    override fun onNext(t: CollectionResource) {
                        data.postValue(EventSearchRepo().apply { collectionResource = t })
                    }

                    override fun onError(e: Throwable) {
                        data.postValue(EventSearchRepo().apply { error = e })
                    }

                    override fun onCompleted() {}
                })
        return data
    }

    private fun <T> result(call: Call<T>, fill: EventSearchRepo.(T) -> Unit): LiveData<EventSearchRepo> {
        val data = MutableLiveData<EventSearchRepo>()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                data.postValue(EventSearchRepo().apply {
                    // A failed status and a 2xx answer with a null body both become an
                    // HttpException, so error's code can be a success code such as 204.
                    if (response.isSuccessful && body != null) fill(body) else error = HttpException(response)
                })
            }

            // Network failures and failures while reading the answer arrive here unwrapped, so
            // error is not always an HttpException.
            override fun onFailure(call: Call<T>, t: Throwable) {
                data.postValue(EventSearchRepo().apply { error = t })
            }
        })
        return data
    }
}
