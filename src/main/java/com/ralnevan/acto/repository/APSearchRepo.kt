/*
 * Runs the deep search's backend requests and delivers each answer as a new APSearchRepo through a
 * fresh LiveData per call. Two requests come as RxJava Observables and go through post, which
 * subscribes on the io scheduler and wraps each emitted value with the caller's lambda. The
 * share-link request is a Retrofit Call enqueued directly. On every path a failure goes into error
 * instead of the payload field, so an observer checks error first.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.ActionContent
import com.ralnevan.acto.data.models.CollectionResourceDownload

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The deep search's requests. Like LessonDetailRepo it is also the result: each constructor sets
 * one field, so observers check which one is non-null.
 */
class APSearchRepo {
    var actionContent: ActionContent? = null
    var mapStringObject: Map<String, Any>? = null
    var collectionResourceDownload: CollectionResourceDownload? = null
    var error: Throwable? = null

    constructor()

    constructor(actionContent: ActionContent) {
        this.actionContent = actionContent
    }

    constructor(mapStringObject: Map<String, Any>) {
        this.mapStringObject = mapStringObject
    }

    constructor(collectionResourceDownload: CollectionResourceDownload) {
        this.collectionResourceDownload = collectionResourceDownload
    }

    constructor(error: Throwable) {
        this.error = error
    }

    fun getActionContent(contentID: Int): LiveData<APSearchRepo> =
            post(BackendManager.getInstance().getActionContent(contentID)) { APSearchRepo(it) }

    fun getCurrentFolderSingleScormDownloadData(contentID: Int): LiveData<APSearchRepo> =
            post(BackendManager.getInstance().getCurrentFolderSingleScormDownloadData(contentID)) { APSearchRepo(it) }

    /** Asks for a link to the contents of the download; the answer carries it under "share_link". */
    fun postShareAttachmentDetails(contentIDs: IntArray, userDownloadID: Int): LiveData<APSearchRepo> {
        // A new LiveData for each call, so observers of an earlier call never receive this answer.
        val data = MutableLiveData<APSearchRepo>()
        BackendManager.getInstance().postShareAttachmentDetails(contentIDs, userDownloadID)
                .enqueue(object : Callback<Map<String, Any>> {
                    override fun onResponse(call: Call<Map<String, Any>>, response: Response<Map<String, Any>>) {
                        val body = response.body()
                        // Success needs both a 2xx status and a non-null body. Otherwise the
                        // Exception's message is the error body text, or the HTTP status message
                        // when there is no error body; for example, a 204 with no body yields an
                        // Exception holding the status message.
                        data.postValue(if (response.isSuccessful && body != null) APSearchRepo(body)
                        else APSearchRepo(Exception(response.errorBody()?.string() ?: response.message())))
                    }

                    override fun onFailure(call: Call<Map<String, Any>>, t: Throwable) {
                        data.postValue(APSearchRepo(t))
                    }
                })
        return data
    }

    private fun <T> post(observable: Observable<T>, wrap: (T) -> APSearchRepo): LiveData<APSearchRepo> {
        val data = MutableLiveData<APSearchRepo>()
        // The request runs on the io scheduler and the callbacks on the main thread. postValue
        // there still schedules delivery, so observers get the value on a later main-loop pass.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<T>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        data.postValue(APSearchRepo(e))
                    }

                    // Each emitted value is wrapped by the caller's constructor lambda and posted.
                    // onCompleted adds nothing, so a stream that completes without emitting leaves
                    // the LiveData with no value.
                    override fun onNext(t: T) {
                        data.postValue(wrap(t))
                    }
                })
        return data
    }
}
