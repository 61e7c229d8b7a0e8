/*
 * Subscriber for action-pack lists that acts only on failure: it prints the error's stack trace
 * and then passes the error to the progress listener.
 */
package com.ralnevan.acto.viewmodel

import com.ralnevan.acto.data.models.ActionPack
import com.ralnevan.acto.ui.main.ActoInterface

import rx.Subscriber

class ActionPackUpdateSubscriber constructor(
                     private val progressbarListener: ActoInterface.ProgressbarListener) : Subscriber<List<ActionPack>>(){

    override fun onCompleted() {}
    override fun onNext(actionPacks: List<ActionPack>) {
    }
    override fun onError(e: Throwable) {
        e.printStackTrace()
        progressbarListener.showError(e)
    }
}
