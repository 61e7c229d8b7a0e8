/*
 * Fetches download links for lesson videos and Office files from BackendManager and gives each
 * outcome to callers through LiveData. The class is both the fetcher and the result. Each request
 * posts a new LessonDetailRepo built by one of the single-argument constructors, which sets one
 * field and leaves the others null. Video links come from an RxJava stream run on the io scheduler
 * and observed on the main thread, while Office links come from an enqueued Retrofit call.
 * Observers tell success from failure by checking which field is non-null.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.CollectionResourceDownload
import com.ralnevan.acto.data.models.MS_Office_Helper
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LessonDetailRepo {
    /**
     * Set only by a successful Office-file lookup.
     */
    var msUrl: MS_Office_Helper? = null
    /**
     * Message read from a 404 error body. It can be null even when the holder stands for a 404.
     */
    var error: String? = null
    /**
     * Holds a network, parse or HTTP failure from either lookup.
     */
    var mFailureError: Throwable? = null
    var collectionResourceDownload: CollectionResourceDownload? = null

    /**
     * Leaves every field null, for an instance that only starts requests.
     */
    constructor() {
    }

    constructor(msUrl: MS_Office_Helper) {
        this.msUrl = msUrl
        this.error = null
        this.mFailureError = null
        this.collectionResourceDownload = null
    }

    /**
     * getMSFileLinkById also picks this overload when it passes a null message, which gives a
     * holder with every field null.
     */
    constructor(error: String?) {
        this.error = error
        this.msUrl = null
        this.mFailureError = null
        this.collectionResourceDownload = null
    }

    constructor(mFailureError: Throwable) {
        this.mFailureError = mFailureError
        this.error = null
        this.msUrl = null
        this.collectionResourceDownload = null
    }

    constructor(collectionResourceDownload: CollectionResourceDownload) {
        this.collectionResourceDownload = collectionResourceDownload
        this.mFailureError = null
        this.error = null
        this.msUrl = null
    }


    /**
     * Chooses the endpoint by which id is non-zero, and contentID wins: with contentID 5 and
     * actionContentTemplateID 9, only 5 is queried. If both are zero, no request starts and the
     * returned LiveData never gets a value.
     */
    fun getVideoDownloadLinkByID(
        contentID: Int,
        actionContentTemplateID: Int
    ): LiveData<LessonDetailRepo> {
        val data = MutableLiveData<LessonDetailRepo>()

        if (contentID != 0) {
            BackendManager.getInstance().getCurrentFolderSingleVideoDownloadData(contentID)
                .subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(object :
                    Subscriber<CollectionResourceDownload>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // The Throwable is asserted non-null, and the holder keeps it as
                        // mFailureError.
                        data.postValue(LessonDetailRepo(e!!))
                    }

                    override fun onNext(t: CollectionResourceDownload?) {
                        // A null item is dropped, so the observer gets nothing for it.
                        if (t != null) {
                            data.postValue(LessonDetailRepo(t))
                        }
                    }
                })


        } else if (actionContentTemplateID != 0) {
            BackendManager.getInstance().getOneVideoDownloadData(actionContentTemplateID)
                .subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(object :
                    Subscriber<CollectionResourceDownload>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        data.postValue(LessonDetailRepo(e!!))
                    }

                    override fun onNext(t: CollectionResourceDownload?) {
                        if (t != null) {
                            data.postValue(LessonDetailRepo(t))
                        }
                    }
                })
        }
        return data

    }


    /**
     * Returns at once. The enqueued call posts its holder later, from Retrofit's callback.
     */
    fun getMSFileLinkById(resourceId: Int, resourceType: String): LiveData<LessonDetailRepo> {
        val data = MutableLiveData<LessonDetailRepo>()

        BackendManager.getInstance().getMSFileLinkById(resourceId, resourceType)
            .enqueue(object : Callback<MS_Office_Helper> {
                override fun onFailure(call: Call<MS_Office_Helper>, t: Throwable) {
                    data.postValue(t.let { LessonDetailRepo(it) })
                }

                override fun onResponse(
                    call: Call<MS_Office_Helper>,
                    response: Response<MS_Office_Helper>
                ) {

                    // A 404 carries the error message in its error body
                    if (response.code() == 404) {
                        val gson = Gson()
                        // Reading or parsing the body can throw, and any exception becomes a null
                        // model. An empty body also yields null.
                        val errorModel: MS_Office_Helper? = try {
                            val text = response.errorBody()?.string()
                            gson.fromJson(text, MS_Office_Helper::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        // The let runs even when errorModel or its error is null, so a 404 without
                        // a readable message posts a holder whose fields are all null.
                        data.postValue(
                            errorModel?.error.let { LessonDetailRepo(it) }
                        )
                    }

                    // A 404 is not successful, so at most one branch posts per response; other
                    // non-2xx codes post their HTTP error as the failure.
                    if (response.isSuccessful) {


                        val body = response.body()
                        // A successful response with no body posts null itself rather than a
                        // holder.
                        data.postValue(body?.let { LessonDetailRepo(it) })
                    } else if (response.code() != 404) {
                        // Covers any other non-2xx code, such as 500, wrapped so that
                        // mFailureError carries the response status.
                        data.postValue(LessonDetailRepo(HttpException(response)))
                    }
                }
            })
        return data
    }
}
