/*
 * Shows a dialog in which the user picks English or French from a spinner. Tapping the next button
 * dismisses the dialog, stores the choice as a 1-based id in the default shared preferences, and
 * then calls the listener's showOnBoardVideo. The listener must be set through
 * setOnBoardVideoListener before that tap, because it is dereferenced with !!.
 */
package com.ralnevan.acto.ui.main

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager

import butterknife.BindView
import butterknife.ButterKnife

import com.ralnevan.acto.R

class LanguageSelectFragment : DialogFragment(), AdapterView.OnItemSelectedListener {

    @BindView(R.id.btnNext)
    lateinit var btnNext: LinearLayout
    private var onBoardVideoListener: LanguageSelectFragment.OnBoardVideoListener? = null

    @BindView(R.id.languagesSpinner)
    lateinit var languagesSpinner: Spinner

    private var mView: View? = null

    fun setOnBoardVideoListener(onBoardVideoListener: LanguageSelectFragment.OnBoardVideoListener) {
        this.onBoardVideoListener = onBoardVideoListener
    }


    override fun onStart() {
        super.onStart()
        // The window animations are set in onStart, when the dialog's window is available.
        dialog!!.window!!.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        mView = inflater.inflate(R.layout.fragment_language_select, container, false)
        // This changes the requested orientation of the host activity, not just of the dialog.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

        ButterKnife.bind(this, mView!!)


        // requestFeature must be called before the window's content is set, so it runs here during
        // view creation.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        languagesSpinner.onItemSelectedListener = this
        // The array order defines the stored id: English is saved as 1 and French as 2.
        val languages = arrayOf<String>("English", "French")

        val adapter = ArrayAdapter<String>(requireActivity(), R.layout.language_spinner_item, languages)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        languagesSpinner.adapter = adapter
        btnNext.setOnClickListener {
            this@LanguageSelectFragment.dismiss()


            // Language ids are 1-based
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("selected_language_id", languagesSpinner.selectedItemPosition+1).apply()

            // activity may be null if the fragment has already detached; the listener receives
            // that value unchanged.
            onBoardVideoListener!!.showOnBoardVideo(activity)

        }

        return mView
    }

    /**
     * Selection changes are ignored, because the choice is read from selectedItemPosition only
     * when next is tapped.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {


    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

    interface OnBoardVideoListener {
        fun showOnBoardVideo(activity: FragmentActivity?)
    }
}
