/*
 * Describes one user record as Gson reads and writes it, binding Kotlin names to snake_case JSON
 * keys. Booleans default to false, the number to 0 and most strings to "", so absent keys give
 * those values. A set of fields is nullable instead and stays null when absent. Custom per-user
 * data sits in a nested ZendeskUserCustomObject, and ZendeskUserUpdateBaseObject wraps this class
 * under a "user" key.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ZendeskUserObject {
    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("alias")
    var alias: String? = null

    @SerializedName("chat_only")
    var chatOnly: Boolean = false

    @SerializedName("custom_role_id")
    var customRoleId: String? = null

    @SerializedName("default_group_id")
    var defaultGroupId: String? = null

    @SerializedName("details")
    var details: String? = null

    @SerializedName("external_id")
    var externalId: String? = null

    /**
     * The default 0 remains when "locale_id" is absent or null, because Gson skips nulls for
     * primitive fields, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("locale_id")
    var localeId: Int = 0

    @SerializedName("moderator")
    var moderator: Boolean = false

    @SerializedName("notes")
    var notes: String? = null

    @SerializedName("only_private_comments")
    var onlyPrivateComments: Boolean = false

    @SerializedName("organization_id")
    var organizationId: String? = null

    @SerializedName("report_csv")
    var reportCSV: Boolean = false

    @SerializedName("restricted_agent")
    var restrictedAgent: Boolean = false

    @SerializedName("role_type")
    var roleType: String? = null

    @SerializedName("shared")
    var shared: Boolean = false

    @SerializedName("shared_agent")
    var sharedAgent: Boolean = false

    @SerializedName("shared_phone_number")
    var sharedPhoneNumber: Boolean = false

    @SerializedName("signature")
    var signature: String? = null

    @SerializedName("suspended")
    var suspended: Boolean = false

    @SerializedName("two_factor_auth_enabled")
    var tfaEnabled: Boolean = false

    @SerializedName("verified")
    var verified: Boolean = false

    /**
     * Nested object under "user_fields"; it stays null when the key is missing, so readers must
     * null-check it.
     */
    @SerializedName("user_fields")
    var zendeskUserCustomObject: ZendeskUserCustomObject? = null

    /**
     * Kept as a String; Gson's string adapter accepts a JSON number here and stores its text.
     */
    @SerializedName("id")
    var id: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("created_at")
    var createdAt: String = ""

    @SerializedName("updated_at")
    var updatedAt: String = ""

    @SerializedName("time_zone")
    var timeZone: String = ""

    @SerializedName("iana_time_zone")
    var ianaTimeZone: String = ""

    @SerializedName("phone")
    var phone: String = ""

    @SerializedName("locale")
    var locale: String = ""

    @SerializedName("role")
    var role: String = ""

    @SerializedName("last_login_at")
    var lastLoginAt: String = ""

    @SerializedName("ticket_restriction")
    var ticketRestriction: String = ""
}
