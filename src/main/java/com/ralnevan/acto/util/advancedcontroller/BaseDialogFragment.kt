/*
 * Gives dialog fragments one helper that shows a warning titled with the user error text, whose OK
 * button only closes it.
 */
package com.ralnevan.acto.util.advancedcontroller

import androidx.fragment.app.DialogFragment

import com.ralnevan.acto.R
import com.ralnevan.acto.util.view.SweetAlert

/**
 * Base of the app's dialogs.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * getString throws unless the fragment is attached.
     */
    protected fun showWarning(message: String?) {
        SweetAlert.createSweetWarningMessage(activity, getString(R.string.user_error), message)
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener { sDialog -> sDialog.dismiss() }.show()
    }
}
