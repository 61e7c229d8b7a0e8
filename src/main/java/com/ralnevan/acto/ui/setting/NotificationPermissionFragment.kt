/*
 * Shows the push and email notification switches from the notification_settings XML, stored in the
 * "config" shared preferences, and keeps them in step with the backend. onCreate styles both
 * titles, asks the view model for the user's saved opt-ins and clears a switch whose opt-in is 0,
 * then attaches the two change listeners, which send "1" or "0" to the backend on each toggle.
 * Separately, onResume starts a timer and onPause reports the whole seconds spent on the page as a
 * user session, then clears the timer for the next visit.
 */
package com.ralnevan.acto.ui.setting

import android.os.Bundle
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuInflater

import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.GlobalConstants
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.util.advancedcontroller.BasePreferenceFragmentCompat
import com.ralnevan.acto.viewmodel.SettingsViewModel

import java.util.Calendar


class NotificationPermissionFragment() : BasePreferenceFragmentCompat() {


    /**
     * Whole seconds of the current visit, worked out and reset only inside onPause.
     */
    private var timeSpent = 0
    /**
     * Created lazily on first access in onCreate; passing this scopes the view model to the
     * fragment rather than to its activity.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }
    /**
     * Null between visits; a non-null value marks the start of the current visit, so onResume does
     * not restart a timer that is already running.
     */
    private var startTime: Calendar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the XML is inflated so the switches read and persist their checked
        // state in the "config" file rather than in the default preferences.
        preferenceManager.sharedPreferencesName = "config"
        addPreferencesFromResource(R.xml.notification_settings)


        // Both keys must exist in notification_settings, since the !! below throws if
        // findPreference returns null.
        val notificationPreference: SwitchPreference? = findPreference("pref_push_notifications")
        val notificationValue: String = notificationPreference!!.title.toString()
        notificationPreference.title = preferenceTextAppearance(notificationValue)

        val emailNotificationPreference: SwitchPreference? = findPreference("pref_email_notifications")
        val emailNotificationValue: String = emailNotificationPreference!!.title.toString()
        emailNotificationPreference.title = preferenceTextAppearance(emailNotificationValue)



        // Only turns switches off: an opt-in of 0 unchecks, and any other value leaves the stored
        // state, so a switch is never turned on from here. Setting isChecked in code does not go
        // through the change listeners, so no update is sent back to the backend.
        viewModel.checkNotificationPermissions(UserManagement.retrieveUserProfile(requireActivity()).userID).observe(this) { user ->
            if (user != null) {
                if (user.push_notifications_opt_in == 0) {
                    notificationPreference.isChecked = false
                }
                if (user.email_notifications_opt_in == 0) {
                    emailNotificationPreference.isChecked = false
                }
            }
        }

        // The listener properties are initialized when the fragment is constructed, so they are
        // already non-null here even though they are declared further down.
        notificationPreference.onPreferenceChangeListener = pushNotificationsListener
        emailNotificationPreference.onPreferenceChangeListener = emailNotificationsListener
    }

    private fun preferenceTextAppearance(title: String): SpannableString {
        // The span covers the full title, from index 0 to its length, so every character takes the
        // TextLargeFontRegular appearance.
        val appearance = TextAppearanceSpan(activity, R.style.TextLargeFontRegular)
        val preferenceStyle = SpannableString(title)
        preferenceStyle.setSpan(appearance, 0, preferenceStyle.length, 0)
        return preferenceStyle
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        mToolbarListener.setThemeDeepToolbar(getString(R.string.notification_setting), this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        if (startTime == null) {
            startTime = Calendar.getInstance()
        }
    }

    override fun onPause() {
        super.onPause()
        val currentTimestamp = Calendar.getInstance().timeInMillis
        // Integer division truncates, e.g. a visit from 10000 ms to 75500 ms gives 65500 / 1000 =
        // 65 seconds.
        timeSpent = ((currentTimestamp - startTime!!.timeInMillis)/1000).toInt()
        // enqueue queues the session report without waiting for its result.
        BackendManager
                .getInstance()
                .postUserSession(activity, GlobalConstants.NOTIFICATIONS_PERMISSION_PAGE_ID, "Notification Settings page", timeSpent)
                .enqueue(SimpleCallbackObject())
        // Clearing the start lets the next onResume begin a fresh timer, so each visit is reported
        // on its own.
        startTime = null
        timeSpent = 0
    }


    /**
     * A switch delivers its new state as a Boolean, so stringValue is "true" or "false", which is
     * mapped to "1" or "0" for the backend; the list branch only updates the summary.
     */
    private val emailNotificationsListener  = Preference.OnPreferenceChangeListener { preference, value ->
        val stringValue = value.toString()

        if (preference is ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            val index = preference.findIndexOfValue(stringValue)

            // Set the summary to reflect the new value.
            preference.setSummary(
                    if (index >= 0) {
                        // findIndexOfValue returns -1 for a value not among the entry values,
                        // which clears the summary instead of indexing out of range.
                        preference.entries[index]
                    } else null)
        } else {
            // Other preferences send the switch state to the backend.

            if (stringValue == "true") {
                BackendManager.getInstance().updateUserEmailNotificationStatus(UserManagement.retrieveUserProfile(preference.context).userID, "1").enqueue(SimpleCallbackObject())
            } else {
                BackendManager.getInstance().updateUserEmailNotificationStatus(UserManagement.retrieveUserProfile(preference.context).userID, "0").enqueue(SimpleCallbackObject())
            }
        }
        // Returning true accepts the change, so the switch flips and persists its new value before
        // the backend call has finished.
        true
    }


    /**
     * Same flow as the email listener, but it updates the push notification opt-in.
     */
    private val pushNotificationsListener  = Preference.OnPreferenceChangeListener { preference, value ->
        val stringValue = value.toString()
        if (preference is ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            val index = preference.findIndexOfValue(stringValue)

            // Set the summary to reflect the new value.
            preference.setSummary(
                    if (index >= 0) {
                        preference.entries[index]
                    } else null)
        } else {
            // Other preferences send the switch state to the backend.
            if (stringValue == "true") {
                BackendManager.getInstance().updateUserPushNotificationStatus(UserManagement.retrieveUserProfile(preference.context).userID, "1").enqueue(SimpleCallbackObject())
            } else {
                BackendManager.getInstance().updateUserPushNotificationStatus(UserManagement.retrieveUserProfile(preference.context).userID, "0").enqueue(SimpleCallbackObject())
            }
        }
        true
    }
}
