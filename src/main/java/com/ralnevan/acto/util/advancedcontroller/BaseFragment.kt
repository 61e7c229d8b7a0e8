package com.ralnevan.acto.util.advancedcontroller

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Base of the screens hosted by the main activity: the host sets the toolbar for them through
 * [ToolbarListener], and the Rx subscriptions they start end with them.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Implemented by the host activity: a root screen gets its title with the drawer button, a
     * deep screen its title with the back arrow.
     */
    interface ToolbarListener {
        fun setThemeToolbar(title: String?)
        fun setThemeDeepToolbar(title: String?, fragment: Fragment)
    }

    protected lateinit var mToolbarListener: ToolbarListener

    private val mCompositeSubscription = CompositeSubscription()

    abstract fun getToolbarTitle(): String?

    abstract fun configToolbar()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ToolbarListener, otherwise the cast throws at attach time.
        mToolbarListener = context as ToolbarListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is configured from onCreateOptionsMenu, which runs only with a menu.
        setHasOptionsMenu(true)
    }

    fun <T> bindObservableAndSubscribe(observable: Observable<T>, subscriber: Subscriber<T>) {
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber))
    }

    protected fun hideActionBar() {
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    /** The subscribers update the screen's views, so they end with them. */
    override fun onDestroyView() {
        mCompositeSubscription.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mCompositeSubscription.clear()
        super.onDestroy()
    }
}
