package com.ralnevan.acto.util.advancedcontroller

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ralnevan.acto.R
import com.ralnevan.acto.util.view.SweetAlert

/**
 * Base of the screens opened from a root screen: the toolbar shows the title with a back arrow.
 */
abstract class BaseDeepFragment : BaseRootFragment() {

    override fun configToolbar() {
        mToolbarListener.setThemeDeepToolbar(getToolbarTitle(), this)
    }

    // Public here: the adapters of a deep screen check the network and open screens through it.
    public override fun isOnline(): Boolean = super.isOnline()

    public override fun openFragment(fragment: Fragment?) = super.openFragment(fragment)

    /**
     * Empties the back stack, then shows the fragment without a back stack entry.
     */
    fun openFragmentClearBackStack(fragment: Fragment) {
        val fm = requireActivity().supportFragmentManager
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fm.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** Sets the view's margins, in pixels; its layout params must be margin params. */
    open fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)
        view.requestLayout()
    }

    open fun showSuccessMessage(message: String) {
        SweetAlert.createSweetInfoMessage(activity, "", message)
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener { sDialog -> sDialog.dismiss() }.show()
    }
}
