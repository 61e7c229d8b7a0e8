/*
 * Copies a domain theme from an Rx stream into the user's shared preferences, one key per theme
 * field, so branding, links and feature ids can be read later without the network. Errors go to
 * the progress listener, and completion does nothing. All writes share one editor and are
 * persisted together by the single apply at the end.
 */
package com.ralnevan.acto.viewmodel

import android.content.Context

import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.models.DomainTheme
import com.ralnevan.acto.ui.main.ActoInterface
import com.ralnevan.acto.util.common.StringDataHelper

import java.util.Arrays

import rx.Subscriber

class DomainThemeSubscriber constructor(
        private val context : Context,
        private val progressbarListener: ActoInterface.ProgressbarListener) : Subscriber<DomainTheme>(){
    override fun onCompleted() { }

    override fun onError(e: Throwable){
        progressbarListener.showError(e)

    }

    override fun onNext(domainTheme: DomainTheme) {
        // Arrays.toString renders the ids as a bracketed, comma-separated string, so ids 3 and 7
        // are stored as "[3, 7]".
        val featureIds = Arrays.toString(domainTheme.featureIds)
        val editor = UserManagement.getSharedPreferences(context).edit()
        editor.putInt("domain_id", domainTheme.domainID)
        // The domain name comes from UserManagement for this context, not from the theme.
        editor.putString("domain_name", UserManagement.getDomainName(context))
        editor.putString("sidenav_logo_url", domainTheme.sideNavLogoUrl)
        editor.putString("main_logo", domainTheme.mainLogoUrl)
        editor.putString("slide_logo", domainTheme.slider_image1_url)
        editor.putString("theme_name", domainTheme.themeName)
        editor.putString("theme_color", domainTheme.themeColor)
        editor.putString("enterprise_alias", domainTheme.enterpriseAlias)
        editor.putInt("enterprise_id", domainTheme.enterpriseID)
        editor.putInt("quiz_passing_grade", domainTheme.quizPassingGrade)
        editor.putString("feature_ids", featureIds)
        editor.putString("privacy_url", domainTheme.privacyUrl)
        editor.putString("terms_url", domainTheme.termsUrl)
        editor.putString("sso_button_label", domainTheme.ssoButtonLabel)
        editor.putString("content_upload_disclaimer", domainTheme.contentUploadDisclaimer)
        if (!StringDataHelper.isNull(domainTheme.featureIds)) {
            editor.putString("feature_ids", Arrays.toString(domainTheme.featureIds))
        }

        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting success or failure.
        editor.apply()
    }

}
