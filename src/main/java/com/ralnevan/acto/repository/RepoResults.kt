package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import rx.Observable

/**
 * Enqueues the call and posts one result holder made by make: a body goes in through fill, a
 * failure or an answer without a body (an HTTP error) through fail.
 */
internal fun <R, T> liveResult(call: Call<T>, make: () -> R, fill: R.(T) -> Unit, fail: R.(Throwable) -> Unit): LiveData<R> {
    val data = MutableLiveData<R>()
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            data.postValue(make().apply { if (response.isSuccessful && body != null) fill(body) else fail(HttpException(response)) })
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            data.postValue(make().apply { fail(t) })
        }
    })
    return data
}

/** The same for an observable: each item goes in through fill, an error through fail. */
internal fun <R, T> liveResult(observable: Observable<T>, make: () -> R, fill: R.(T) -> Unit, fail: R.(Throwable) -> Unit): LiveData<R> {
    val data = MutableLiveData<R>()
    observable.subscribe({ data.postValue(make().apply { fill(it) }) }, { data.postValue(make().apply { fail(it) }) })
    return data
}
