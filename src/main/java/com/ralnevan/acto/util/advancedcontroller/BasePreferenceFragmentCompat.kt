package com.ralnevan.acto.util.advancedcontroller

import android.content.Context
import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the preference screens hosted by the main activity. Subclasses add their preferences in
 * onCreate and set the toolbar through [mToolbarListener] in onCreateOptionsMenu.
 */
abstract class BasePreferenceFragmentCompat : PreferenceFragmentCompat() {

    protected lateinit var mToolbarListener: BaseFragment.ToolbarListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mToolbarListener = context as BaseFragment.ToolbarListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }
}
