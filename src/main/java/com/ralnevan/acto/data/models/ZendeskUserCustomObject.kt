/*
 * Holds per-user custom fields, each as a String, bound by Gson to snake_case JSON keys.
 * ZendeskUserObject embeds it under "user_fields", so it is read and written as part of that
 * parent. Every field starts as an empty string, so a key missing from the JSON leaves "" rather
 * than null.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ZendeskUserCustomObject {
    /**
     * A JSON null still replaces the "" default with null through reflection, even though the
     * Kotlin type is non-null.
     */
    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("domain_environment")
    var domainEnvironment: String = ""

    @SerializedName("domain")
    var domain: String = ""

    @SerializedName("first_name")
    var userFirstName: String = ""

    @SerializedName("user_full_name")
    var userFullName: String = ""

    @SerializedName("signed_up")
    var signedUp: String = ""

    @SerializedName("language_override")
    var languageOverride: String = ""

    @SerializedName("last_name")
    var lastName: String = ""

    @SerializedName("job_title")
    var jobTitle: String = ""

    @SerializedName("country")
    var country: String = ""

    @SerializedName("region")
    var region: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("browser_language")
    var browserLanguage: String = ""

    @SerializedName("browser")
    var browser: String = ""

    @SerializedName("browser_version")
    var browserVersion: String = ""

    @SerializedName("os")
    var os: String = ""

    @SerializedName("country_code")
    var countryCode: String = ""

    @SerializedName("app_version")
    var appVersion: String = ""

    @SerializedName("device")
    var device: String = ""

    @SerializedName("os_version")
    var osVersion: String = ""

    @SerializedName("push_notification_opt_in")
    var pushNotificationOptIn: String = ""
}
