package com.ralnevan.acto.util.advancedcontroller

import androidx.appcompat.app.AppCompatActivity

import com.ralnevan.acto.util.apppbindsupport.AppObservableSupport

import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

/**
 * Base activity that keeps the Rx subscriptions it starts and drops them when it is destroyed.
 * bindObservableAndSubscribe needs no lifecycle, so it also works on an instance that was only
 * constructed (view models use it that way); results arrive on the main thread.
 */
open class BaseActivity : AppCompatActivity() {

    private val mCompositeSubscription = CompositeSubscription()

    fun <T> bindObservableAndSubscribe(observable: Observable<T>, subscriber: Subscriber<T>) {
        mCompositeSubscription.add(AppObservableSupport.bindActivity(this, observable).subscribe(subscriber))
    }

    override fun onDestroy() {
        mCompositeSubscription.clear()
        super.onDestroy()
    }
}
