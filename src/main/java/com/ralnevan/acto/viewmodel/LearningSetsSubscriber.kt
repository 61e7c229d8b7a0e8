/*
 * Subscriber for a category tree that does nothing with emitted trees or completion; only an error
 * has an effect, and it is passed to the progress listener.
 */
package com.ralnevan.acto.viewmodel

import com.ralnevan.acto.data.models.CategoryNode
import com.ralnevan.acto.ui.main.ActoInterface

import rx.Subscriber

class LearningSetsSubscriber constructor(
    private val progressbarListener: ActoInterface.ProgressbarListener) 
    : Subscriber<ArrayList<CategoryNode>>(){
    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        progressbarListener.showError(e)
    }

    override fun onNext(tree: ArrayList<CategoryNode>) {
    }
}
