/*
 * Fetches home-screen content, action templates, action pack details, deploy results and external
 * links from the BackendManager singleton, and hands each outcome to the caller as a new LiveData.
 * Two mechanisms are mixed: Retrofit Call callbacks for the home screen, action pack and external
 * link, and RxJava observables run on io and observed on the Android main thread for the template
 * and deploy calls. The class is both requester and result, with one constructor per payload type,
 * and an observer finds the outcome by checking which field is non-null. Several paths post
 * nothing or post null.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.CollectionResource
import com.ralnevan.acto.data.models.CustomHomeScreen
import com.ralnevan.acto.data.models.ExternalLink
import com.ralnevan.acto.data.models.ExternalLinkError
import com.ralnevan.acto.data.models.UserNotification
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

import android.util.Log

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CustomHomeViewRepo {
    var customHomeScreen: CustomHomeScreen? = null
    var error: Throwable? = null
    var collectionResource: CollectionResource? = null
    var externalLink: ExternalLink? = null
    /**
     * Holds the whole Retrofit response rather than its body, so the status and headers stay
     * available to the observer.
     */
    var userNotification: Response<UserNotification>? = null
    /**
     * Holds either the server's "message" value or the literal "success" from the deploy call.
     */
    var deployMessage: String? = null

    constructor()

    constructor(customHomeScreen: CustomHomeScreen) {
        this.customHomeScreen = customHomeScreen
        this.error = null
    }

    constructor(collectionResource: CollectionResource) {
        this.collectionResource = collectionResource
        this.error = null
    }

    constructor(userNotification: Response<UserNotification>) {
        this.userNotification = userNotification
        this.error = null
    }

    constructor(externalLink: ExternalLink) {
        this.externalLink = externalLink
        this.error = null
    }

    constructor(deployMessage: String) {
        this.deployMessage = deployMessage
        this.error = null
    }

    /**
     * Accepts null. The explicit null on customHomeScreen matches its default, so an error result
     * has every payload field null.
     */
    constructor(error: Throwable?) {
        this.error = error
        this.customHomeScreen = null
    }

    fun getCustomHomeScreenApi(): LiveData<CustomHomeViewRepo> {
        val data = MutableLiveData<CustomHomeViewRepo>()

        BackendManager.getInstance().getCustomHomeScreen().enqueue(object :
            Callback<CustomHomeScreen> {
            override fun onFailure(call: Call<CustomHomeScreen>, t: Throwable) {
                data.postValue(CustomHomeViewRepo(t))
            }

            override fun onResponse(
                call: Call<CustomHomeScreen>,
                response: Response<CustomHomeScreen>
            ) {
                // A non-2xx response posts nothing, so the observer never sees a value, and a 2xx
                // response with a null body posts null.
                if (response.isSuccessful)
                    data.postValue(response.body()?.let { CustomHomeViewRepo(it) })

            }
        })
        return data
    }

    fun getActionContentTemplate(buttonId: Int): LiveData<CustomHomeViewRepo> {
        val data = MutableLiveData<CustomHomeViewRepo>()

        BackendManager.getInstance().getActionContentforCollectionResources(buttonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<CollectionResource?>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {
                    // A null throwable posts null instead of an error instance.
                    data.postValue(e?.let { CustomHomeViewRepo(it) })
                }

                override fun onNext(collectionResource: CollectionResource?) {

                    // A null item posts null, and onCompleted posts nothing, so only emitted items
                    // reach the observer.
                    data.postValue(collectionResource?.let { CustomHomeViewRepo(it) })

                }
            })
        return data
    }

    //  get action pack details

    fun getActionPack(buttonId: String) : LiveData<CustomHomeViewRepo>{
        val data = MutableLiveData<CustomHomeViewRepo>()

        BackendManager.getInstance().getActionPackDetails(buttonId).enqueue(object:
            Callback<UserNotification> {
            override fun onResponse(
                call: Call<UserNotification>,
                response: Response<UserNotification>
            ) {
               // Only successful responses are posted; a response with an error status produces no
               // value.
               if (response.isSuccessful)
                data.postValue(CustomHomeViewRepo(response))
            }

            override fun onFailure(call: Call<UserNotification>, t: Throwable) {
                data.postValue(CustomHomeViewRepo(t))
            }

        })

        return data
    }

    fun deployContentForHomeScreen(buttonId: Int): LiveData<CustomHomeViewRepo> {
        val data = MutableLiveData<CustomHomeViewRepo>()

        BackendManager.getInstance().deployContentForHomeScreen(buttonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {
                    data.postValue(CustomHomeViewRepo("success"))

                }

                override fun onError(e: Throwable?) {
                    data.postValue(CustomHomeViewRepo(e))

                }

                override fun onNext(t: Any?) {
                    // Gson turns an untyped JSON object into a LinkedTreeMap, which is why the
                    // item is read as a map.
                    val responseMap: LinkedTreeMap<*, *> = t as LinkedTreeMap<*, *>
                    if (responseMap.containsKey("message")) {
                        // toString() gives the value as Gson parsed it, so a JSON number 3 becomes
                        // "3.0".
                        data.postValue(CustomHomeViewRepo(responseMap["message"].toString()))
                        // Stops further delivery, so the later onCompleted does not replace the
                        // server message with "success". Without a "message" key, the call ends
                        // with "success".
                        unsubscribe()
                    }
                }

            })
        return data
    }

    fun getExternalLink(tokenParameter: String): LiveData<CustomHomeViewRepo> {
        val data = MutableLiveData<CustomHomeViewRepo>()

        BackendManager.getInstance().getExternalLink(tokenParameter)
            .enqueue(object : Callback<ExternalLink> {
                override fun onFailure(call: Call<ExternalLink>, t: Throwable) {
                    Log.d("External Link Failure:", t.message ?: t.toString())
                    data.postValue(CustomHomeViewRepo(t))
                }

                override fun onResponse(
                    call: Call<ExternalLink>,
                    response: Response<ExternalLink>
                ) {
                    // Only statuses 500 and 200 are handled; any other status, such as 404, posts
                    // nothing.
                    if (response.code() == 500) {
                        val gson = Gson()
                        // If the error body is missing, or is not valid ExternalLinkError JSON,
                        // error stays null and the HTTP reason phrase from response.message() is
                        // used instead.
                        val error = try {
                            gson.fromJson(
                                response.errorBody()?.string(),
                                ExternalLinkError::class.java
                            )
                        } catch (e: Exception) {
                            null
                        }
                        // The failure is wrapped in a plain Throwable so that it travels through
                        // the same error field as network failures.
                        data.postValue(CustomHomeViewRepo(Throwable(error?.message ?: response.message())))
                    } else if (response.code() == 200)
                        // A 200 with a null body posts nothing.
                        response.body()?.let {
                            data.postValue(CustomHomeViewRepo(it))
                        }
                }
            })

        return data
    }
}
