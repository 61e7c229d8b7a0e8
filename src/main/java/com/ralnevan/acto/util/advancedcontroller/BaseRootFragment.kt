/*
 * Base class for the app's top-level screens that manages the window, status bar and action bar
 * each time a screen resumes, and records how long it has been on screen. It also opens fragments
 * into the shared R.id.container, shows and hides the soft keyboard and a search bar, shows common
 * alert dialogs and formats file, name and event date data. onResume sets startTime and onPause
 * reads it, so the two must run in that order. Full-screen state is kept in static
 * FullScreenHelper and StatusBarHelper fields that every subclass reads and writes.
 */
package com.ralnevan.acto.util.advancedcontroller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment
import com.ralnevan.acto.ui.coaching.CoachingFragment
import com.ralnevan.acto.ui.custom_home_screen.CustomHomeScreenFragment
import com.ralnevan.acto.ui.events.MyEventsFragment
import com.ralnevan.acto.ui.main.MainActivity
import com.ralnevan.acto.ui.messages.MessagesFragment
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment
import com.ralnevan.acto.ui.notifications.NotificationFragment
import com.ralnevan.acto.ui.setting.SettingsFragment
import com.ralnevan.acto.util.common.StringDataHelper
import com.ralnevan.acto.util.sensor.FullScreenHelper
import com.ralnevan.acto.util.view.StatusBarHelper
import com.ralnevan.acto.util.view.SweetAlert

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Defines core root fragment.
 */

abstract class BaseRootFragment : BaseFragment() {

    /**
     * Set only on the first onResume and never reset here, so later pauses measure from that first
     * resume.
     */
    @JvmField
    protected var startTime: Calendar? = null
    /**
     * Whole seconds from startTime to the latest onPause; e.g. start at 1,000 ms and pause at
     * 31,500 ms gives 30,500 / 1000 = 30, because integer division drops the fraction.
     */
    @JvmField
    protected var timeSpent: Int = 0

    override fun configToolbar() {
        // Passes this screen's title to the toolbar listener; onCreateOptionsMenu calls this, so
        // rebuilding the menu also restyles the toolbar.
        mToolbarListener.setThemeToolbar(getToolbarTitle())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        configToolbar()
    }

    override fun onResume() {
        super.onResume()
        val mActivity = activity as AppCompatActivity
        val actionBar = mActivity.supportActionBar
        // The window goes full screen when these two FullScreenHelper values are equal, and
        // returns to normal mode otherwise.
        if (FullScreenHelper.FORCE_TO_LEAVE_FULLSCREEN == FullScreenHelper.FORCE_TO_FULLSCREEN) {
            requireActivity().window.attributes.let {
                // OR-ing adds a flag while keeping the other window flags; the AND with inv()
                // below clears just that flag.
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                // Assigning the changed attributes back to the window is what makes the new flags
                // take effect.
                requireActivity().window.attributes = it
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
            }
            actionBar?.hide()
            // The tinted status bar is turned off so it does not draw over the full-screen
            // content.
            StatusBarHelper.getmSystemBarTintManager().setStatusBarTintEnabled(false)
            // Records that full screen was entered, so the normal branch can tell it is leaving
            // full screen.
            FullScreenHelper.fullScreenFlag = true
        } else {
            requireActivity().window.attributes.let {
                it.flags = it.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                it.flags = it.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                requireActivity().window.attributes = it
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_VISIBLE
            }
            actionBar?.show()
            StatusBarHelper.getmSystemBarTintManager().setStatusBarTintEnabled(true)

            if (!StringDataHelper.isNull(null)) {
                throw NullPointerException()
            }
            // themeColor is parsed as a colour string; with no theme colour the status bar is
            // tinted black.
            if (StatusBarHelper.themeColor != null) {
                StatusBarHelper.mSystemBarTintManager.setStatusBarTintEnabled(true)
                StatusBarHelper.mSystemBarTintManager
                    .setTintColor(Color.parseColor(StatusBarHelper.themeColor))
            } else {
                StatusBarHelper.mSystemBarTintManager.setStatusBarTintEnabled(true)
                StatusBarHelper.mSystemBarTintManager.setTintColor(Color.parseColor("#000000"))
            }

            // Portrait is forced only when leaving a full-screen state and the two portrait values
            // are equal.
            if (FullScreenHelper.fullScreenFlag) {
                if (FullScreenHelper.WITHOUT_FORCE_ON_PORTRAIT == FullScreenHelper.WITH_FORCE_ON_PORTRAIT)
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            // Cleared so that the orientation is only forced once for each exit from full screen.
            FullScreenHelper.fullScreenFlag = false
        }

        // Kept only when unset, so pausing and resuming does not restart the timer.
        if (startTime == null) {
            startTime = Calendar.getInstance()
        }
    }

    override fun onPause() {
        super.onPause()
        val endTime = Calendar.getInstance().timeInMillis
        // The !! relies on onResume having already set startTime.
        timeSpent = ((endTime - startTime!!.timeInMillis) / 1000).toInt()
    }

    override fun onStart() {
        super.onStart()
        Runtime.getRuntime().gc()
        System.gc()
    }

    /**
     * Shows the status bar tint and the action bar again; on MainActivity it also turns off
     * opening the left drawer by swiping.
     */
    protected fun showActionBar() {
        StatusBarHelper.getmSystemBarTintManager().setStatusBarTintEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.show()
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity?
            mainActivity!!.disableLeftDrawerFingerSwipe()
        }
        Runtime.getRuntime().runFinalization()
        Runtime.getRuntime().gc()
    }

    protected fun closeSoftKeyBoard(view: View) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard for the window that holds the view, whichever view has focus.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun showSoftKeyBoard(view: View) {
        // The view must be focusable in touch mode to take focus, and the keyboard attaches to the
        // focused view.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * get Initials
     */
    open fun getInitials(fullName: String?): String {
        // Initials are the first letter of the first and last space-separated words: "ab cd ef"
        // gives "ae", "ab" gives "a". Empty words from extra spaces are skipped, and a name of
        // only spaces gives "".
        if (fullName == null || fullName.isEmpty())
            return ""
        else {
            // The return inside ifEmpty leaves getInitials itself, so the index calls below always
            // have at least one word.
            val nameWords = fullName.split(" ").filter { it.isNotEmpty() }.ifEmpty { return "" }
            return if (nameWords.size > 1) {
                nameWords[0].substring(0, 1) + nameWords[nameWords.size - 1].substring(0, 1)
            } else {
                nameWords[0].substring(0, 1)
            }
        }
    }

    protected open fun isOnline(): Boolean {
        val cm =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // False when there is no active network or it is not connected.
        return netInfo != null && netInfo.isConnected
    }

    protected open fun openFragment(fragment: Fragment?) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Replaces the current screen and adds it to the back stack, so Back returns to the
        // previous screen.
        transaction.replace(R.id.container, fragment!!).addToBackStack(null).commit()
    }

    protected fun openFragmentWithoutbackStack(fragment: Fragment?) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment!!).addToBackStack(null).commit()
    }

    /**
     * is called when we open fragment from side navigation.
     */
    protected fun openSideNavFragment(fragment: Fragment?) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Not added to the back stack, so Back does not return to the screen that was replaced.
        transaction.replace(R.id.container, fragment!!).commit()
        // Rebuilds the options menu, which runs onCreateOptionsMenu and so configToolbar for the
        // new screen.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * common sweet Alert.
     */
    protected open fun showWarning(message: String?) {
        // Tapping the confirm button only closes the dialog.
        SweetAlert.createSweetWarningMessage(activity, getString(R.string.user_error), message)
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener { sDialog -> sDialog.dismiss() }.show()
    }

    /**
     * common Sweet Info
     */
    protected fun showSweetInfo(message: String?) {
        SweetAlert.createInfoMessage(activity, getString(R.string.user_error), message, R.drawable.svg_info)
            .setConfirmText(resources.getString(R.string.ok))
            .setConfirmClickListener { sDialog -> sDialog.dismiss() }.show()
    }

    /**
     * exit application
     */
    protected fun showExitPopup() {
        // The title is the stored user_full_name, or an empty string when none is saved;
        // confirming closes the dialog and finishes the activity.
        SweetAlert.createInfoMessage(
            activity, UserManagement.getSharedPreferences(requireActivity())
                .getString("user_full_name", ""), getString(R.string.close_app),
            R.drawable.svg_info
        )
            .setCancelText(resources.getString(R.string.cancel))
            .setCancelClickListener { sDialog -> sDialog.dismiss() }
            .setConfirmText(resources.getString(R.string.ok))
            .setConfirmClickListener { sDialog ->
                sDialog.dismiss()
                requireActivity().finish()
            }.show()
    }

    protected fun openSearchBox(view: View, searchEditText: EditText) {
        // Hides the action bar, then shows the search bar only if the action bar is now hidden,
        // and puts the keyboard on the search field.
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        actionBar!!.hide()
        val actionBarCompat = (activity as AppCompatActivity?)!!.supportActionBar
        if (!actionBarCompat!!.isShowing) {
            view.visibility = View.VISIBLE
        }
        showSoftKeyBoard(searchEditText)
    }

    protected fun closeSearchBox(view: View, searchEditText: EditText) {
        // Clears focus and text and hides the keyboard before hiding the search bar, and then
        // brings the action bar back.
        view.isFocusableInTouchMode = false
        searchEditText.clearFocus()
        searchEditText.setText("")
        closeSoftKeyBoard(searchEditText)
        view.visibility = View.GONE
        if (view.visibility == View.GONE) {
            val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
            actionBar!!.show()
        }
    }

    fun getFileExtension(actionContentTempFileName: String): String {
        var extension = ""
        if (!StringDataHelper.isNull(actionContentTempFileName)) {
            // A dot at index 0 does not count, so ".nomedia" gives "", "a.tar.gz" gives "gz" and
            // "file." gives "".
            val i = actionContentTempFileName.lastIndexOf('.')
            if (i > 0) {
                extension = actionContentTempFileName.substring(i + 1)
            }
        }
        return extension
    }

    fun getFileMimeType(actionContentTempFileName: String): String? {
        // Stays "" when the name counts as null; otherwise it is the lookup result for the
        // extension, which may be null.
        var mimeType: String? = ""
        if (!StringDataHelper.isNull(actionContentTempFileName)) {
            val i = actionContentTempFileName.lastIndexOf('.')
            var ext = ""

            if (i > 0) {
                ext = actionContentTempFileName.substring(i + 1)
            }
            // A name with no usable dot is looked up with an empty extension.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        }
        return mimeType
    }


    protected fun navigateToMainPackPage() {
        // Clears the saved collection view mode before moving to the main page.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .remove("selected_collection_view_mode").apply()
        if (isOnline()) {
            // Online, feature 185 decides the screen: MyActionPackFragment without it,
            // CustomHomeScreenFragment with it.
            openSideNavFragment(if (!UserManagement.isFeatureThere(
                    185,
                    requireActivity()
                )
            ) {
                MyActionPackFragment()
            } else {
                CustomHomeScreenFragment()
            }
            )
        } else {
            // The current screen is read before popping, so the checks below use the screen shown
            // when this was called.
            val f = requireActivity().supportFragmentManager.findFragmentById(R.id.container)
            val fm = requireActivity().supportFragmentManager
            // One pop is queued for each back stack entry, so the whole back stack is emptied.
            for (i in 0 until fm.backStackEntryCount) {
                fm.popBackStack()
            }
            // Settings, messages, notifications, events and coaching open the offline screen under
            // their own title; resources only go back, and other screens get only the popped back
            // stack.
            if (f is SettingsFragment) {
                (activity as MainActivity?)!!.openOfflineFragment(
                    resources.getString(
                        R.string.toolbar_settings
                    )
                )
            } else if (f is MessagesFragment) {
                (activity as MainActivity?)!!.openOfflineFragment(resources.getString(R.string.messages))
            } else if (f is NotificationFragment) {
                (activity as MainActivity?)!!.openOfflineFragment(resources.getString(R.string.notifications))
            } else if (f is MyEventsFragment) {
                (activity as MainActivity?)!!.openOfflineFragment(resources.getString(R.string.my_events))
            } else if (f is CoachingFragment) {
                (activity as MainActivity?)!!.openOfflineFragment(resources.getString(R.string.coaching))
            } else if (f is MyResourcesFragment) {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Applies a text appearance to a menu item title.
     */
    fun MenuTextAppearance(title: String?): SpannableString {
        // The span covers the whole title, from index 0 to its length.
        val s = SpannableString(title)
        s.setSpan(
            TextAppearanceSpan(activity, R.style.TextSmallFontRegular), 0, s.length,
            0
        )
        return s
    }

    /**
     * SearchView Circular Reveal animation.
     */
    fun searchViewCircleReveal(
        context: Context,
        myView: View,
        searchEditText: EditText,
        actionBar: ActionBar,
        posFromRight: Int,
        containsOverflow: Boolean,
        isShow: Boolean
    ) {
        var width = myView.width
        if (posFromRight > 0)
            // The reveal centre moves left one size_48_dp step per item from the right edge and
            // one size_36_dp for an overflow button; e.g. a 1080 px view, posFromRight 2, 144 px
            // and 108 px gives 1080 - 288 - 108 = 684.
            width -= posFromRight * context.resources.getDimensionPixelSize(R.dimen.size_48_dp)
        if (containsOverflow)
            width -= context.resources.getDimensionPixelSize(R.dimen.size_36_dp)

        // The circle is centred vertically, and its radius runs between 0 and the centre's x
        // offset, so it reaches the view's left edge.
        val cy = myView.height / 2
        val anim: Animator
        if (isShow)
            anim =
                ViewAnimationUtils.createCircularReveal(myView, width, cy, 0f, width.toFloat())
        else
            anim =
                ViewAnimationUtils.createCircularReveal(myView, width, cy, width.toFloat(), 0f)


        anim.duration = 250
        // When hiding, the view is gone and the action bar returns only after the animation ends;
        // when showing, the keyboard opens after it ends.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    myView.visibility = View.GONE
                    actionBar.show()
                    closeSoftKeyBoard(searchEditText)
                } else {
                    showSoftKeyBoard(searchEditText)
                }
            }
        })

        // The action bar is hidden and the view made visible before the animation starts, so the
        // reveal can be seen.
        if (isShow) {
            actionBar.hide()
            myView.visibility = View.VISIBLE
        }
        anim.start()
    }

    fun configDateAndTimeForVILT(
        date: TextView,
        time: TextView,
        startDate: String,
        endDate: String,
        timeZone: String,
    ) {
        // set date
        try {
            // parse reads only the leading date part, so a startDate that also has a time still
            // parses here.
            var formatter = SimpleDateFormat("yyyy-MM-dd")
            val parsedDate = formatter.parse(startDate)
            formatter = SimpleDateFormat("MMMM dd, yyyy")
            val d = formatter.format(parsedDate!!)
            date.text = d
        } catch (e: Exception) {
            // A failure here leaves the date text unchanged and does not stop the time block
            // below.
            e.printStackTrace()
        }

        // set time
        try {
            // Both startDate and endDate need the full date-and-time form, or this block fails and
            // the time text is left unchanged.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val parsedStartDate = formatter.parse(startDate)
            val timeFormatter = SimpleDateFormat("hh:mm aa")
            val formattedStartTime = timeFormatter.format(parsedStartDate!!)

            val parsedEndDate = formatter.parse(endDate)
            val formattedEndTime = timeFormatter.format(parsedEndDate!!)

            // The zone abbreviation comes from the current moment in that zone, not the event's
            // date, so the daylight-saving label reflects today.
            val zoneFormatter = DateTimeFormatter.ofPattern("zzz", Locale.getDefault())
            // An unknown zone id throws here, and the catch below leaves the time text unchanged.
            val zoneId = ZoneId.of(timeZone)
            val zone = ZonedDateTime.now(zoneId).format(zoneFormatter)
            time.text = "$formattedStartTime - $formattedEndTime $zone"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
