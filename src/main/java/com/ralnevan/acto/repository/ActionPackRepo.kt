/*
 * Sends the VILT session requests (the session list, one session by id, and the user's
 * registration) as Retrofit Calls. Each answer comes back as a new ActionPackRepo through its own
 * LiveData. All three go through post, which wraps a usable body with the caller's constructor
 * lambda and passes anything else to the error constructor.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.ViltEnroll
import com.ralnevan.acto.data.models.ViltSession

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The VILT session requests of the learn page and the session screen. Like LessonDetailRepo it is
 * also the result: each constructor sets one field, so observers check which one is non-null.
 */
class ActionPackRepo {
    var listOfViltSession: List<ViltSession>? = null
    var viltSession: ViltSession? = null
    var viltEnroll: ViltEnroll? = null
    var error: Throwable? = null

    constructor()

    constructor(listOfViltSession: List<ViltSession>) {
        this.listOfViltSession = listOfViltSession
    }

    constructor(viltSession: ViltSession) {
        this.viltSession = viltSession
    }

    constructor(viltEnroll: ViltEnroll) {
        this.viltEnroll = viltEnroll
    }

    constructor(error: Throwable) {
        this.error = error
    }

    fun getViltSession(): LiveData<ActionPackRepo> =
            post(BackendManager.getInstance().getViltSession()) { ActionPackRepo(it) }

    fun getVILTSessionByID(id: Int): LiveData<ActionPackRepo> =
            post(BackendManager.getInstance().getViltSessionByID(id)) { ActionPackRepo(it) }

    fun postViltUserRegister(id: Int): LiveData<ActionPackRepo> =
            post(BackendManager.getInstance().postViltUser(id)) { ActionPackRepo(it) }

    private fun <T> post(call: Call<T>, wrap: (T) -> ActionPackRepo): LiveData<ActionPackRepo> {
        val data = MutableLiveData<ActionPackRepo>()
        // enqueue returns at once and calls back later, so the returned LiveData is empty until
        // then; postValue lets either callback deliver from any thread.
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // For example, a 404 with error body text posts an Exception holding that text,
                // while a 204 with no body and no error body posts one holding the status message.
                data.postValue(if (response.isSuccessful && body != null) wrap(body)
                else ActionPackRepo(Exception(response.errorBody()?.string() ?: response.message())))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                data.postValue(ActionPackRepo(t))
            }
        })
        return data
    }
}
