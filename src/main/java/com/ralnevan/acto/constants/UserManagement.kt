/*
 * Keeps the signed-in user's state in the private "config" SharedPreferences file and reads it
 * back: login data, profile, group, statistics, activity history, location, domain settings and
 * feature flags. Each writer opens one editor, puts its keys and calls apply, so the values show
 * up in memory at once while the disk write happens later. Readers call getSharedPreferences on
 * every use and fall back to 0 or "" when a key is absent. The key strings are the only link
 * between writers and readers, so renaming a key on one side silently breaks the other. logOutUser
 * ends the session by dropping the token and user id, then clears the badge and notifications.
 */
package com.ralnevan.acto.constants

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.location.Address
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Patterns
import com.ralnevan.acto.data.models.ActivityData
import com.ralnevan.acto.data.models.ActivityGroup
import com.ralnevan.acto.data.models.Group
import com.ralnevan.acto.data.models.Statistics
import com.ralnevan.acto.data.models.UserLoginResponse
import com.ralnevan.acto.data.models.UserProfile
import com.ralnevan.acto.data.models.UserSession
import com.ralnevan.acto.util.common.StringDataHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.JvmStatic
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * A stateless singleton with no fields of its own: every member takes a Context, and all state
 * lives in the preferences files.
 */
object UserManagement {

    /**
     * Overwrites the identity, group and statistics keys from a server profile. Group keys are
     * written only when group is non-null, so an earlier group's values survive a profile that has
     * no group. The daily activity entries are changed in place before they are serialized, so the
     * caller's object keeps the chart-form time frames, and saving the same object twice
     * transforms them twice.
     */
    fun saveUserProfile(context: Context, userProfile: UserProfile) {
        val sharedPref = getSharedPreferences(context).edit()
        sharedPref.putInt("user_id", userProfile.userID)
        sharedPref.putString("user_email", userProfile.email)
        sharedPref.putString("user_first_name", userProfile.firstName)
        sharedPref.putString("user_last_name", userProfile.lastName)
        sharedPref.putString("user_full_name", userProfile.fullName)
        sharedPref.putString("user_email", userProfile.email)
        if (userProfile.group != null) {
            sharedPref.putInt("group_id", userProfile.group!!.groupID)
            sharedPref.putString("group_name", userProfile.group!!.name)
            sharedPref.putString(
                "group_description",
                userProfile.group!!.description
            )
            sharedPref.putString("group_color", userProfile.group!!.color)
        }
        // Statistics are stored as strings so that retrieveUserProfile can pass them straight to
        // the Statistics constructor.
        sharedPref.putString(
            "total_action_packs_completed",
            userProfile.statistics.total_action_packs_completed
        )
        sharedPref.putString(
            "total_actions_completed",
            userProfile.statistics.total_actions_completed
        )
        sharedPref.putString(
            "total_milestones_completed",
            userProfile.statistics.total_milestones_completed
        )
        sharedPref.putString("avg_quiz_grade", userProfile.statistics.avg_quiz_grade)
        sharedPref.putString("total_feedbacks", userProfile.statistics.total_feedbacks)
        sharedPref.putString("actions_per_day", userProfile.statistics.actions_per_day)
        sharedPref.putString("avg_time_spent", userProfile.statistics.avg_time_spent)
        sharedPref.putString(
            "overall_progress",
            userProfile.statistics.overall_progress
        )
        val gson = GsonBuilder().create()
        //Iterate on daily activity data to transform each time frame into the form used by the chart view.
        for (data in userProfile.activity.daily_activity) {
            data.time_frame = StringDataHelper.transformDateForChart(
                data.time_frame
            )
        }
        // Both activity lists are stored as JSON array text, which retrieveUserProfile parses back
        // with a TypeToken.
        sharedPref.putString("activity_daily", gson.toJson(userProfile.activity.daily_activity))
        sharedPref.putString("activity_monthly", gson.toJson(userProfile.activity.monthly_activity))
        sharedPref.apply()
    }

    /**
     * Writes only the identity keys, so any statistics, group or activity data from an earlier
     * saveUserProfile stays in place.
     */
    fun saveUserFromExternalSignup(context: Context, userProfile: UserProfile) {
        val sharedPref = getSharedPreferences(context).edit()
        sharedPref.putInt("user_id", userProfile.userID)
        sharedPref.putString("user_email", userProfile.email)
        sharedPref.putString("user_first_name", userProfile.firstName)
        sharedPref.putString("user_last_name", userProfile.lastName)
        sharedPref.putString("user_full_name", userProfile.fullName)
        sharedPref.putString("user_email", userProfile.email)
        sharedPref.apply()
    }

    @JvmStatic
    fun retrieveUserProfile(context: Context): UserProfile {
        val sharedPref = getSharedPreferences(context)
        val mUserProfile = UserProfile(
            sharedPref.getInt("user_id", 0),
            sharedPref.getString("user_first_name", ""),
            sharedPref.getString(
                "user_last_name",
                ""
            ),
            sharedPref.getString("user_full_name", ""),
            sharedPref.getString("user_email", ""),
            sharedPref.getString("profile_picture_url", "")
        )
        mUserProfile.setUserLoginResponse(
            UserLoginResponse(
                sharedPref.getInt("verified", 0),
                sharedPref.getInt("has_user_sso", 0)
            )
        )
        val mGroup = Group(
            sharedPref.getInt("group_id", 0),
            sharedPref.getString("group_name", ""),
            sharedPref.getString("group_color", ""),
            sharedPref.getString("group_description", "")
        )
        mUserProfile.group = mGroup
        val mStatistics = Statistics(
            sharedPref.getString("total_action_packs_completed", ""),
            sharedPref.getString("total_actions_completed", ""),
            sharedPref.getString("total_milestones_completed", ""),
            sharedPref.getString("avg_quiz_grade", ""),
            sharedPref.getString("total_feedbacks", ""),
            sharedPref.getString("actions_per_day", ""),
            sharedPref.getString("avg_time_spent", ""),
            sharedPref.getString("overall_progress", "")
        )
        mUserProfile.statistics = mStatistics
        val gson = Gson()
        // When saveUserProfile has never run, these strings are "" and Gson returns null for empty
        // input, so either activity list in the ActivityGroup can be null.
        val dailyS = sharedPref.getString("activity_daily", "")
        val monthlyS = sharedPref.getString("activity_monthly", "")
        val type = object : TypeToken<List<ActivityData>>() {}.type
        val dailyActivityData = gson.fromJson<ArrayList<ActivityData>>(dailyS, type)
        val monthlyActivityData =
            gson.fromJson<ArrayList<ActivityData>>(monthlyS, type)
        val activityGroup = ActivityGroup(dailyActivityData, monthlyActivityData)
        mUserProfile.activity = activityGroup
        return mUserProfile
    }

    /**
     * Marks the session as logged in: login_status 1 is what getLoginStatus reports, and the token
     * goes under "access-token", the key that getAuthTokenString reads and logOutUser removes.
     * verified and has_user_sso are set to 1 whatever the response holds.
     */
    fun logInUser(context: Context, userLoginResponse: UserLoginResponse) {
        val sharedPref = getSharedPreferences(context).edit()
        sharedPref.putInt("user_id", userLoginResponse.userID)
        sharedPref.putInt("role_id", userLoginResponse.roleID)
        sharedPref.putString("user_email", userLoginResponse.email)
        sharedPref.putString("access-token", userLoginResponse.accessToken)
        sharedPref.putInt("login_status", 1)
        sharedPref.putString("user_name", userLoginResponse.username)
        sharedPref.putString("user_full_name", userLoginResponse.fullName)
        sharedPref.putString("user_first_name", userLoginResponse.firstName)
        sharedPref.putString("user_last_name", userLoginResponse.lastName)
        sharedPref.putInt("mobile_onboarded", userLoginResponse.mobileOnboarded)
        sharedPref.putString("profile_picture_url", userLoginResponse.profilePictureUrl)
        sharedPref.putInt("verified", 1)
        sharedPref.putInt("has_user_sso", 1)
        sharedPref.apply()
    }

    /**
     * Save a user Address along with lat and lng information.
     *
     * @param addresses address to save.
     */
    @JvmStatic
    fun saveUserLocationDetails(context: Context, addresses: Address) {
        // Android treats putString with a null value as a remove, so an Address field that is null
        // makes the matching reader return "" instead.
        val sharedPref = getSharedPreferences(context).edit()
        sharedPref.putString("country_name", addresses.countryName)
        sharedPref.putString("country_code", addresses.countryCode)
        sharedPref.putString("state", addresses.adminArea)
        sharedPref.putString("city", addresses.locality)
        sharedPref.putString("zip_code", addresses.postalCode)
        sharedPref.putString("area", addresses.featureName)
        // Coordinates are stored as text through string concatenation, so a latitude of 12.5
        // becomes "12.5". retrieveUserLocationDetails hands that text on unchanged.
        sharedPref.putString("latitude", "" + addresses.latitude)
        sharedPref.putString("longitude", "" + addresses.longitude)
        sharedPref.apply()
    }

    /**
     * retrieve user location information
     *
     * @return a [UserSession] with all location information set with retrieved address.
     */
    @JvmStatic
    fun retrieveUserLocationDetails(context: Context): UserSession {
        // The Wi-Fi connection's IPv4 address comes as an int with the low byte first, and
        // formatIpAddress turns it into dotted text. This value is read live and is not taken from
        // preferences.
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ipAddress = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
        val sharedPref = getSharedPreferences(context)
        // Combines the device type constant, the stored user id and the saved location strings
        // into one session record.
        return UserSession(
            GlobalConstants.DEVICE_TYPE_ID,
            sharedPref.getInt("user_id", 0),
            sharedPref.getString("country_name", ""),
            sharedPref.getString("country_code", ""),
            sharedPref.getString("state", ""),
            sharedPref.getString("city", ""),
            sharedPref.getString("zip_code", ""),
            sharedPref.getString("area", ""),
            sharedPref.getString("latitude", ""),
            sharedPref.getString("longitude", ""),
            ipAddress
        )
    }

    /**
     * Helper method to check if an email is valid.
     *
     * @param target : email to check validity.
     * @return if valid ot not.
     */
    @JvmStatic
    fun isValidEmail(target: CharSequence?): Boolean {
        // A null input returns false. Otherwise the whole sequence must match Android's built-in
        // email pattern, not just part of it.
        return if (target == null) false else Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Log out a user by removing auth token from Shared Preferences.
     */
    @JvmStatic
    fun logOutUser(context: Context) {
        // login_status is set to 0 rather than removed, and only the token, the user id and the
        // non-viewed count are dropped. Names, group and statistics stay stored, so
        // retrieveUserProfile after logout still returns them, but with user_id 0.
        val sharedPref = getSharedPreferences(context).edit()
        sharedPref.putInt("login_status", 0)
        sharedPref.remove("access-token").remove("user_id")
            .remove("non_viewed_notifications")
            .apply()
        // Resets the launcher badge to 0 and cancels every notification the app is showing, so
        // nothing stale remains for the next user.
        ShortcutBadger.applyCount(context, 0)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    @JvmStatic
    fun getUserID(context: Context): Int {
        // Returns 0 both before any login and after logOutUser has removed the key.
        return getSharedPreferences(context).getInt("user_id", 0)
    }

    @JvmStatic
    fun getDomainType(context: Context): Int {
        return getSharedPreferences(context).getInt("domain_type", GlobalConstants.DOMAIN_TYPE_DEFAULT)
    }

    @JvmStatic
    fun getDomainContentDisclaimer(context: Context): String? {
        return getSharedPreferences(context).getString("content_upload_disclaimer", "")
    }

    fun getDomainPrivacyURL(context: Context): String? {
        return getSharedPreferences(context).getString("privacy_url", "")
    }

    fun getDomainTermsURL(context: Context): String? {
        return getSharedPreferences(context).getString("terms_url", "")
    }

    fun getLeaderboardViewPermission(context: Context): String? {
        // Returns the string stored under non_viewed_coaching, or "" when it is absent.
        return getSharedPreferences(context).getString("non_viewed_coaching", "")
    }

    @JvmStatic
    fun getUserMyResourcesPermission(context: Context): String? {
        return getSharedPreferences(context).getString("user_resources_permission", "")
    }

    fun getUserMyEventsPermission(context: Context): String? {
        return getSharedPreferences(context).getString("user_events_permission", "")
    }

    fun getQuizPassingGrade(context: Context): Int {
        return getSharedPreferences(context).getInt("quiz_passing_grade", 0)
    }

    @JvmStatic
    fun getAppThemeColor(context: Context): String {
        // Any stored value whose trimmed length is under 7 falls back to the default color. For
        // example, "#FFF" (4 characters) or "" gives "#00A79D", while "#1A2B3C" passes and is
        // returned from a second, untrimmed read.
        val themeColor = getSharedPreferences(context).getString("theme_color", "")
        // Fall back to the default color when the stored value is too short to be a color
        if (themeColor!!.trim { it <= ' ' }.length < 7) {
            return "#00A79D"
        }
        return getSharedPreferences(context).getString("theme_color", "")!!
    }

    fun getSsoLable(context: Context): String? {
        return getSharedPreferences(context).getString("sso_button_label", "")
    }

    @JvmStatic
    fun getAuthTokenMap(context: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // The map always holds exactly one header, and a missing token becomes an empty value
        // rather than a null.
        headers["access-token"] = getAuthTokenString(context) ?: ""
        return headers
    }

    @JvmStatic
    fun getAuthTokenString(context: Context): String? {
        return getSharedPreferences(context).getString("access-token", "")
    }

    fun getAppLanguageCode(context: Context?): String? {
        // A null context throws a NullPointerException here, even though the parameter type allows
        // null; setAppLanguageCode does the same.
        return getSharedPreferences(context!!).getString("language_code", "")
    }

    @JvmStatic
    fun setAppLanguageCode(context: Context?, languageCode: String?) {
        getSharedPreferences(context!!)
            .edit()
            .putString("language_code", languageCode)
            .apply()
    }

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences {
        // Every key in this object, except those in getDomainSharedPreferences, lives in this one
        // private file.
        val prefs_config = "config"
        return context.getSharedPreferences(prefs_config, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getThemeColor(context: Context): Int {
        val themeColor = getSharedPreferences(context).getString("theme_color", "")
        // Fall back to the default color when the stored value is too short to be a color
        if (themeColor!!.trim { it <= ' ' }.length < 7) {
            return Color.parseColor("#00A79D")
        }
        return Color.parseColor(
            getSharedPreferences(context).getString(
                "theme_color",
                ""
            )
        )
    }

    @JvmStatic
    fun getDomainName(context: Context): String? {
        return getSharedPreferences(context).getString("domain_name", "")
    }

    @JvmStatic
    fun getPortalLink(context: Context): String? {
        return getSharedPreferences(context).getString("portal_link", "")
    }

    fun getLoginStatus(context: Context): Int {
        // Reads 1 after logInUser, and 0 after logOutUser or when no login has been stored.
        return getSharedPreferences(context).getInt("login_status", 0)
    }

    @JvmStatic
    fun hasCategoriesFeature(context: Context): Boolean {
        // Parses the stored feature list through StringDataHelper and checks for the id 39.
        // isFeatureThere(39, context) answers the same question by splitting the string itself.
        return StringDataHelper.String2IntArray(
            getSharedPreferences(context).getString(
                "feature_ids",
                ""
            )
        ).contains(39)
    }

    fun getDomainSharedPreferences(context: Context): SharedPreferences {
        // Uses a separate preferences file from "config", so logOutUser's removals never touch it.
        val prefs_domain = "last_domain_name"
        return context.getSharedPreferences(prefs_domain, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun isFeatureThere(featureId: Int, context: Context): Boolean {
        //remove brackets from beginning and end of the string
        val metaData =
            getSharedPreferences(context).getString("feature_ids", "")!!
        // The empty default and any one-character value return false here. Without this check,
        // cutting off the brackets would call substring(1, -1) and throw.
        if (metaData.length < 2) return false
        // The stored value is expected to look like a bracketed, comma-space list such as "[5,
        // 39]". Cutting the first and last characters and splitting on "," gives "5" and " 39",
        // so each item is trimmed before matching.
        val array = metaData
            .substring(1, metaData.length - 1).split(",".toRegex()).toTypedArray()
        // A stored "[]" reduces to one empty item, which never equals a number, so the result is
        // false.
        val stringArray = ArrayList(listOf(*array))
        return stringArray.map { it.trim() }.contains(featureId.toString())
    }

    @JvmStatic
    fun getSupportedLanguageList(): LinkedHashMap<String, String> {
        // A LinkedHashMap keeps insertion order, so callers that list the languages get them in
        // exactly this order. Keys are language codes and values are display names.
        val map =
            LinkedHashMap<String, String>()
        map["en"] = "English"
        map["fr"] = "French"
        map["es"] = "Spanish"
        map["hi"] = "Hindi"
        map["pt"] = "Portuguese"
        map["de"] = "German"
        map["zh"] = "Chinese"
        map["it"] = "Italian"
        map["ja"] = "Japanese"
        map["ru"] = "Russian"
        map["vi"] = "Vietnamese"
        map["nl"] = "Dutch"
        map["nl_NL"] = "Dutch(Netherlands)"
        return map
    }

    @JvmStatic
    fun saveSignUpDate(context: Context) {
        // The pattern has no explicit locale, so the device's default locale and time zone shape
        // the text. Each call overwrites the previous sign_up_date.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val now = Date()
        getSharedPreferences(context)
            .edit()
            .putString("sign_up_date", sdf.format(now))
            .apply()
    }
}
