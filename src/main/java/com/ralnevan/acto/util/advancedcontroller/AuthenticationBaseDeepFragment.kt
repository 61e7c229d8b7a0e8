/*
 * Gives the sign-in fragments helpers that show or hide the soft keyboard for a view and show a
 * warning dialog whose OK button only closes it. Each helper reaches the host activity or
 * resources, so it belongs between attach and detach; requireActivity throws otherwise.
 */
package com.ralnevan.acto.util.advancedcontroller

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.ralnevan.acto.R
import com.ralnevan.acto.util.view.SweetAlert

/**
 * Base of the sign-in screens. Their host (the onboarding activity) has no toolbar, so unlike
 * BaseFragment this asks nothing of it.
 */
abstract class AuthenticationBaseDeepFragment : Fragment() {

    protected fun showSoftKeyBoard(view: View) {
        // Without focus the input method has no view to show the keyboard for; focusable in touch
        // mode lets the view take focus during touch.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun closeSoftKeyBoard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Works through the view's window token, so the view must be attached; flags 0 hide the
        // keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun showWarning(message: String?) {
        // The title is always the user error text; the message may be null.
        SweetAlert.createSweetWarningMessage(activity, getString(R.string.user_error), message)
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener { sDialog -> sDialog.dismiss() }.show()
    }
}
