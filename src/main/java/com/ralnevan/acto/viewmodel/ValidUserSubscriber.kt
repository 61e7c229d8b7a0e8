/*
 * Publishes the user emitted by an Rx stream into a LiveData. On completion, it asks the profile
 * flow to check the user's validity, and errors go to the progress listener.
 */
package com.ralnevan.acto.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralnevan.acto.data.models.User
import com.ralnevan.acto.ui.main.ActoInterface

import rx.Subscriber

class ValidUserSubscriber(private val userStatus : ActoInterface.SettingProfileFlow,
                          private val progressbarListener : ActoInterface.ProgressbarListener,
                          private val validUserLiveData : MutableLiveData<User>)
    : Subscriber<User>(){
    override fun onCompleted() {
        userStatus.checkValidUser()
    }

    override fun onError(e: Throwable) {
        progressbarListener.showError(e)
    }

    override fun onNext(user: User?) {
        // postValue queues the value for the main thread, so it may be called from a background
        // scheduler; a null user is posted as is.
        validUserLiveData.postValue(user)
    }
}
