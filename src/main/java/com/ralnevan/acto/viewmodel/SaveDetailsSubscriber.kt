/*
 * Stores the side-navigation logo URL and the theme color from an incoming domain theme. Once the
 * stream completes, it refreshes the drawer and tells it whether either value changed. Errors are
 * shown as an alert instead.
 */
package com.ralnevan.acto.viewmodel

import android.content.Context

import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.models.DomainTheme
import com.ralnevan.acto.ui.main.DrawerFragment
import com.ralnevan.acto.util.view.SweetAlert

import rx.Subscriber

class SaveDetailsSubscriber constructor(private val drawerFragment: DrawerFragment,
                                        private val context: Context) : Subscriber<DomainTheme>() {
    /**
     * Set in onNext and never reset, so one changed theme anywhere in the stream is enough for
     * refreshDrawer to receive true.
     */
    var isNewDomainTheme : Boolean = false
    override fun onCompleted() {
        drawerFragment.refreshDrawer(isNewDomainTheme)
    }

    override fun onError(e: Throwable) {
        SweetAlert.createSweetAlert(context,e)
    }

    override fun onNext(domainTheme: DomainTheme) {
        val sharedPreferences = UserManagement.getSharedPreferences(context)
        // The comparison must happen before the writes below, or the stored values would always
        // match; a missing key reads as "", so a first theme with a logo counts as new.
        if (sharedPreferences.getString("sidenav_logo_url","") != domainTheme.sideNavLogoUrl ||
                sharedPreferences.getString("theme_color","") != domainTheme.themeColor){
            isNewDomainTheme = true
        }
        sharedPreferences.edit().run {
            putString("theme_color", domainTheme.themeColor)
            putString("sidenav_logo_url", domainTheme.sideNavLogoUrl)
            apply()
        }
    }
}
