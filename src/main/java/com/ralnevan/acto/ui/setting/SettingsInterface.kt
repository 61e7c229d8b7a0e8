/*
 * Declares the callbacks a settings screen implements: the outer interface covers progress display
 * and failures, and each nested interface covers one settings flow. Identical onResponseFailure
 * signatures in several of them need only one override in a class that implements them all.
 */
package com.ralnevan.acto.ui.setting


interface SettingsInterface {

    interface DismissListener {
        fun updateAppLanguage(languageCode: String)

    }

    interface ProfileInterface {
        fun showUserDetailUpdate()
        fun showPasswordUpdate()
        fun showCurrentPasswordError()
        fun updatePassword(newPassword: String, newConfirmPassword: String)
    }

    interface EmailSignature {
        fun showSignatureUpdate()
        fun onResponseFailure(t: Throwable)
    }

    interface EditProfile {
        fun showUserDetailUpdate()
        fun onResponseFailure(t: Throwable)

    }


    interface LanguageInterface {
        fun showUpdateLanguage(languageCode: String)
        fun onResponseFailure(t: Throwable)


    }

    fun showProgress()
    fun hideProgress()
    fun onResponseFailure(t: Throwable)
}
