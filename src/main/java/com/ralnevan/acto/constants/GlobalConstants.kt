/*
 * Collects the app's shared named values in one singleton object that has no behaviour of its own.
 * It holds numeric codes for domain types, quiz question types, content kinds, notification kinds,
 * page IDs and request codes, plus string values for keys and labels. The comment headers group
 * related values, but the groups mix numeric types: some codes are Byte and some Int, and several
 * numbers and strings repeat across groups. The object holds only constants and one enum, so it
 * has no state and no call order; changing a value changes every place that reads it.
 */
package com.ralnevan.acto.constants

object GlobalConstants {

    /**
     * The value begins with a dot, so appending it to a bare subdomain forms a host name; for
     * example DOMAIN_DEVELOP + DOMAIN_URL gives "develop.learning-platform.example".
     */
    const val DOMAIN_URL = ".learning-platform.example"
    const val DOMAIN_ENTERPRISE = "enterprice"
    const val DOMAIN_DEVELOP = "develop"
    const val DOMAIN_STAGING = "staging"
    const val DOMAIN_APAIVA = "sampleclient"

    /**
     * DOMAIN_TYPE_DEFAULT is an Int while DOMAIN_TYPE_1 is a Byte with the same value 1, and
     * DOMAIN_TYPE_2 and DOMAIN_TYPE_3 are Int again. Kotlin rejects == between a Byte and an Int,
     * so comparing DOMAIN_TYPE_1 with the others needs an explicit conversion such as toInt().
     */
    const val DOMAIN_TYPE_DEFAULT = 1
    const val DOMAIN_TYPE_1: Byte = 1
    const val DOMAIN_TYPE_2 = 2
    const val DOMAIN_TYPE_3 = 3

    /**
     * Question type codes run from 1 to 5 and do not line up with the content codes further down.
     * Video is 4 here but CONTENT_VIDEO is 2, and YouTube is 5 here but CONTENT_YOUTUBE is 6, so a
     * value from one table cannot be read with the other.
     */
    const val QUIZ_QUESTION_TYPE_TEXT: Byte = 1
    const val QUIZ_QUESTION_TYPE_IMAGE: Byte = 2
    const val QUIZ_QUESTION_TYPE_AUDIO: Byte = 3
    const val QUIZ_QUESTION_TYPE_VIDEO: Byte = 4
    const val QUIZ_QUESTION_TYPE_YOUTUBE: Byte = 5

    //DOMAIN DETAILS
    const val DOMAIN_MONAGHAN = 146
    /**
     * DOMAIN_MONAGHAN above is an Int, while the entries from here to URL_TYPE are snake_case
     * strings; a string match on them depends on the exact spelling and case.
     */
    const val DOMAIN_TYPE = "domain_type"
    const val ENTERPRISE_ALIAS = "enterprise_alias"
    const val DOMAIN_ID = "domain_id"
    const val DOMAIN_NAME = "domain_name"
    const val ENTERPRISE_ID = "enterprise_id"
    const val URL_TYPE = "url_type"


    const val DEEP_LINK = "deep_link"
    //CONTENT IDs
    const val CONTENT_NONE: Byte = 0
    const val CONTENT_ATTACHMENT: Byte = 1
    const val CONTENT_VIDEO: Byte = 2
    const val CONTENT_AUDIO: Byte = 3
    const val CONTENT_IMAGE: Byte = 4
    const val CONTENT_CHECKLIST: Byte = 5
    const val CONTENT_YOUTUBE: Byte = 6
    const val CONTENT_SCORM: Byte = 7
    const val CONTENT_URL: Byte = 8
    const val CONTENT_RECORDED: Byte = 9
    const val CONTENT_DIGITAL_SIGNATURE: Byte = 10
    const val CONTENT_DROPBOX_LINK: Byte = 11
    const val CONTENT_GOOGLE_DRIVE_LINK: Byte = 12
    const val CONTENT_BOX_LINK: Byte = 13
    const val CONTENT_SCREEN_RECORD: Byte = 14
    const val CONTENT_TYPE = "contentType"


    //User Notification Types
    const val NOTIFICATION_TYPE_ENTERPRISE: Byte = 1
    const val NOTIFICATION_TYPE_ACTIONPACK: Byte = 2
    const val NOTIFICATION_TYPE_USER: Byte = 3
    const val NOTIFICATION_TYPE_GROUP: Byte = 4



    /**
     * Entries follow the same order as the byte codes 0 to 9 above, so each ordinal equals the
     * matching code; for example CONTENT_URL.ordinal is 8, like the Byte CONTENT_URL. The enum
     * stops at ordinal 9, so codes 10 to 14 have no entry, and inserting or reordering entries
     * shifts every later ordinal.
     */
    enum class CONTENTTYPE {
        CONTENT_NONE,
        CONTENT_ATTACHMENT,
        CONTENT_VIDEO,
        CONTENT_AUDIO,
        CONTENT_IMAGE,
        CONTENT_CHECKLIST,
        CONTENT_YOUTUBE,
        CONTENT_SCORM,
        CONTENT_URL,
        CONTENT_RECORDE
    }


    /**
     * Codes run from 1 to 25 in order, then jump to 29 for VILT_SESSION_NOTIFICATION; this object
     * assigns nothing to 26, 27 or 28.
     */
    const val COMPANY_NOTIFICATION: Byte = 1
    const val ACTION_PACK_NOTIFICATION: Byte = 2
    const val GROUP_NOTIFICATION: Byte = 3
    const val USER_NOTIFICATION: Byte = 4
    const val JOB_COMPLETE_NOTIFICATION: Byte = 5
    const val DEPLOY_NOTIFICATION: Byte = 6
    const val RESTART_NOTIFICATION: Byte = 7
    const val SHARE_NOTIFICATION: Byte = 8
    const val ARCHIVE_NOTIFICATION: Byte = 9
    const val BEHIND_NOTIFICATION: Byte = 10
    const val NOT_STARTED_NOTIFICATION: Byte = 11
    const val IN_PROGRESS_NOTIFICATION: Byte = 12
    const val LOW_LEARNING_SCORE_NOTIFICATION: Byte = 13
    const val LOW_QUIZ_SCORE_NOTIFICATION: Byte = 14
    const val CONTENT_UPDATE_NOTIFICATION: Byte = 15
    const val CATEGORY_NOTIFICATION: Byte = 16
    const val EVENT_NOTIFICATION: Byte = 17
    const val EVENT_DEPLOY_NOTIFICATION: Byte = 18
    const val COLLECTION_DEPLOY_NOTIFICATION: Byte = 19
    const val COLLECTION_RESOURCES_NOTIFICATION: Byte = 20
    const val EVENT_POLL_NOTIFICATION: Byte = 21
    const val EVENT_QUIZ_NOTIFICATION: Byte = 22
    const val EVENT_SURVEY_NOTIFICATION: Byte = 23
    const val COACHING_MESSAGE_NOTIFICATION: Byte = 24
    const val AUDIO_NOTIFICATION: Byte = 25
    const val VILT_SESSION_NOTIFICATION: Byte = 29

    const val DEVICE_TYPE_ID: Byte = 2


    //SSO Fields
    const val USER_ID = "user_id"
    const val USER_FIRSTNAME = "user_first_name"
    const val USER_LASTNAME = "user_last_name"
    const val USER_EMAIL = "user_email"
    const val COUNTRY_CODE = "country_code"
    const val COUNTRY_NAME = "country_name"
    const val STATE = "state"
    const val CITY = "city"
    const val ZIP_CODE = "zip_code"
    const val AREA = "area"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val LANGUAGE_ID = "language_id"
    const val ROLE_ID = "role_id"
    const val USERNAME = "user_name"
    const val ROLE_NAME = "user_role"
    const val USER_FULLNAME = "user_full_name"


    const val NAME = "Name"
    const val MAIN_FLOW = "mainflow"
    const val SLIDE_LOGO = "slide_logo"
    const val MAIN_LOGO = "main_logo"
    /**
     * CERTIFICATION_PAGE_ID fills the gap in the page IDs below, between
     * MY_ACTION_PACK_DETAIL_PAGE_ID 3 and LESSON_PAGE_ID 5.
     */
    const val CERTIFICATION_PAGE_ID: Byte = 4
    const val EXTERNAL_SIGN_UP_CUSTOM_FIELDS = "external_custom_fields"

    /**
     * The three request codes 9000, 100 and 200 are distinct Ints, so they cannot be confused with
     * one another, and all of them fit within 16 bits.
     */
    const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000

    const val FRAGMENT_AUDIO_PLAYER = "audio_player"

    const val MY_PERMISSIONS_REQUEST_READ_FINE_LOCATION = 100
    const val MY_PERMISSIONS_REQUEST_AUDIO_RECORD = 200

    const val ID = "id"
    const val PORTAL_LINK = "portal_link"

    const val IS_FROM_EXTERNAL_LINK_SIGN_UP = "isFromExternalLinkSignUp"
    const val IS_EXTERNAL_USER = "isExternalUser"

    //Deep link
    const val EXTERNAL_LINK_TOKEN = "token"
    /**
     * These deep link values are short camelCase or single-word strings, unlike ROLE_TOKEN
     * ("role_token") further down, so the two role token names are different strings.
     */
    const val EXTERNAL_LINK_ROLE_TOKEN = "roleToken"
    /**
     * The value is lowercase and contains a space, while ROLE_HCP_USER later is capitalised.
     * String equality is sensitive to case and spaces, so "External User" would not match.
     */
    const val ROLE_EXTERNAL_USER = "external user"

    const val VILT_SESSION = "vilt_session"
    const val VILT_SESSION_ID = "vilt_session_id"

    //Action Content
    const val ACTION_ID = "actionID"
    const val ACTION_PACK_ID = "actionPackID"
    const val ACTION_CONTENT_ID = "actionContentId"
    /**
     * ATTACHMENT_SHARE_PAGE_ID 46 belongs with the page IDs below, sitting between
     * ACTION_TOOL_PAGE_ID 45 and QUIZ_PAGE_ID 47.
     */
    const val ATTACHMENT_SHARE_PAGE_ID: Byte = 46
    const val ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id"



    //WEB URLS
    const val PRIVACY_URL = "privacy_url"
    const val TERMS_URL = "terms_url"

    //UserDetails
    const val USER_PROFILE_PICTURE_URL = "profile_picture_url"

    const val CONFIG = "config"


    const val USER_RESET = "user_reset"
    const val DOMAIN = "Domain"
    const val DEVICE_TOKEN = "device_token"
    const val DEVICE_ID = "device_id"
    const val URL = "Url"

    //User pages
    const val MY_ACTION_PACK_PAGE_ID: Byte = 1
    const val OVERVIEW_PAGE_ID: Byte = 2
    const val MY_ACTION_PACK_DETAIL_PAGE_ID: Byte = 3
    const val MY_ACTION_PACK_SEARCH_PAGE_ID: Byte = 6
    const val EMAIL_SIGNATURE_PAGE_ID: Byte = 7
    const val MY_RESOURCES_PAGE_ID: Byte = 8
    const val MY_RESOURCES_LESSON_PAGE_ID: Byte = 9
    const val EVENTS_PAGE_ID: Byte = 10
    const val EVENT_SEARCH_PAGE_ID: Byte = 11
    const val EVENT_DETAIL_PAGE_ID: Byte = 12
    const val EVENT_SURVEY_PAGE_ID: Byte = 13
    const val EVENT_QUIZ_PAGE_ID: Byte = 14
    const val EVENT_POLL_PAGE_ID: Byte = 15
    const val EVENT_POLL_DETAIL_PAGE_ID: Byte = 16
    const val EVENT_LOCATION_PAGE_ID: Byte = 17
    const val EVENT_POST_UPDATE_PAGE_ID: Byte = 18
    const val EVENT_POST_CREATE_PAGE_ID: Byte = 19
    const val EVENT_FORUM_POST_UPDATE_PAGE_ID: Byte = 20
    const val EVENT_FORUM_POST_DETAIL_PAGE_ID: Byte = 21
    const val EVENT_PRESENTATIONS_PAGE_ID: Byte = 22
    const val EVENT_SPEAKERS_PAGE_ID: Byte = 23
    const val EVENT_SPONSORS_PAGE_ID: Byte = 24
    const val EVENT_TRAININGS_PAGE_ID: Byte = 25
    const val EVENT_RESOURCES_PAGE_ID: Byte = 26
    /**
     * EVENT_HOME, TRAINING_HOME and COLLECTION_RESOURCES_HOME reuse 26, 27 and 28. These are the
     * same values as EVENT_RESOURCES_PAGE_ID, EVENT_FORUMS_PAGE_ID and EVENT_NOTES_PAGE_ID, so a
     * check against one name of each pair also matches the other. In a when over these values,
     * only the first matching branch of a pair runs.
     */
    const val EVENT_HOME: Byte = 26
    const val TRAINING_HOME: Byte = 27
    const val COLLECTION_RESOURCES_HOME: Byte = 28
    const val EVENT_FORUMS_PAGE_ID: Byte = 27
    const val EVENT_NOTES_PAGE_ID: Byte = 28
    const val EVENT_AGENDA_PAGE_ID: Byte = 29
    const val EVENT_AGENDA_DETAIL_PAGE_ID: Byte = 30
    const val EVENT_AGENDA_LIVE_QA_PAGE_ID: Byte = 31
    const val EVENT_SPEAKERS_DETAIL_PAGE_ID: Byte = 32
    const val EVENT_SPONSORS_DETAIL_PAGE_ID: Byte = 33
    const val EVENT_REGISTRATION_PAGE_ID: Byte = 34
    const val NOTIFICATION_PAGE_ID: Byte = 35
    const val MESSAGES_PAGE_ID: Byte = 36
    const val MESSAGE_DETAIL_PAGE_ID: Byte = 37
    const val MESSAGE_SENT_EMAIL_DETAIL_PAGE_ID: Byte = 38
    const val MESSAGE_COMPOSE_PAGE_ID: Byte = 39
    const val COACHING_MESSAGE_PAGE_ID: Byte = 40
    const val COACHING_MESSAGE_COMPOSE_PAGE_ID: Byte = 41
    const val COACHING_MESSAGE_DETAIL_PAGE_ID: Byte = 42
    const val COACHING_MESSAGE_RATING_PAGE_ID: Byte = 43
    const val COACHING_MESSAGE_USER_SELECTION_PAGE_ID: Byte = 44
    const val ACTION_TOOL_PAGE_ID: Byte = 45
    const val QUIZ_PAGE_ID: Byte = 47
    const val SETTINGS_PAGE_ID: Byte = 48
    const val PROFILE_PAGE_ID: Byte = 49
    const val LEADERBOARD_PAGE_ID: Byte = 50
    const val NOTIFICATIONS_PERMISSION_PAGE_ID: Byte = 51
    const val ABOUT_PAGE_ID: Byte = 52
    const val FAQ_PAGE_ID: Byte = 53
    const val LESSON_PAGE_ID: Byte = 5


    /**
     * The first four values are PascalCase class-style names, while FRAGMENT_MY_ACTION_PACKS,
     * FRAGMENT_OVERVIEW and FRAGMENT_SEARCH are short lowercase strings. For example,
     * FRAGMENT_NAME_OVERVIEW is "OverviewFragment" and FRAGMENT_OVERVIEW is "overview", and the
     * two are not equal.
     */
    const val FRAGMENT_NAME_OVERVIEW = "OverviewFragment"
    const val FRAGMENT_NAME_VILT_DETAILS = "ViltDetailFragment"
    const val FRAGMENT_NAME_MY_ACTION_PACK = "MyActionPackFragment"
    const val FRAGMENT_NAME_MY_RESOURCES = "MyResourcesFragment"
    const val FRAGMENT_NAME_DRAWER = "DrawerFragment"
    const val FRAGMENT_NAME = "fragment_name"
    const val FRAGMENT_MY_ACTION_PACKS = "myActionPacks"
    const val FRAGMENT_OVERVIEW = "overview"
    const val FRAGMENT_SEARCH = "search"
    const val IS_SHAREABLE = "isShareable"
    const val IS_DOWNLOADABLE = "isDownloadable"

    //Action Details
    const val FRAGMENT_ACTION_DETAIL = "actionDetail"

    //DownloadID
    const val USER_DOWNLOAD_ID = "userDownloadID"
    const val USER_ACTION_PACK_DOWNLOAD = "userActionPackDownloadID"
    const val MP_ACTION_PACK_DOWNLOAD = "MPActionPackDownloadID"
    const val QUIZFRAMENT = "quizfragment"

    const val SCORM_DOWNLOADED = "scorm_downloaded"
    const val DOWNLOAD_STATUS = "download_status"
    const val FOLDER_ID = "folder_id"
    const val COLLECTION_ID = "collection_id"


    //Role
    const val ROLE_TOKEN = "role_token"
    /**
     * LAST_LOGIN_DOMAIN_NAME is "last_domain_name", a different string from DOMAIN_NAME
     * ("domain_name").
     */
    const val LAST_LOGIN_DOMAIN_NAME = "last_domain_name"
    const val CONTENT_UPLOAD_DISCLAIMER = "content_upload_disclaimer"

    //SELECTED LANG
    const val SELECTED_LANGUAGE_ID = "selected_language_id"
    /**
     * A two-letter ISO 639-1 language code for English.
     */
    const val LANGUAGE_DEFAULT_CODE = "en"

    const val DOMAIN_THEME = "domain_theme"
    /**
     * The three CRASHLYTICS_ values are camelCase strings, distinct from snake_case SSO values
     * such as USER_EMAIL ("user_email").
     */
    const val CRASHLYTICS_USER_EMAIL = "userEmail"
    const val CRASHLYTICS_FULLNAME = "userFullName"
    const val CRASHLYTICS_USERID = "userId"
    const val APP_LANGUAGE_CODE = "language_code"

    const val FRAGMENT_ACTION_DETAIL_FOR_GLOSSARY = "actionDetailGlossary"

    /**
     * USER_CONTACT_USER_ID holds "user_id", the same string as USER_ID in the SSO fields, so the
     * two constants cannot be told apart by value.
     */
    const val USER_CONTACT_USER_ID = "user_id"
    const val USER_CONTACT_USER_FIRSTNAME = "first_name"
    const val USER_CONTACT_USER_LASTNAME = "last_name"
    const val USER_CONTACT_USER_PHONE = "phone"
    const val USER_CONTACT_USER_EMAIL = "email"
    const val USER_CONTACT_USER_UPDATE_DATE = "update_date"
    const val USER_CONTACT_USER_CREATE_DATE = "create_date"
    const val LOGIN_STATUS = "login_status"

    const val USER_CONTACT_ID: Byte = 1

    // login screen
    const val LOGIN_PIC_SWITCH_TIME = 15
    const val SCORM_PACKAGE_NAME = "scorm_package_name"

    const val SCORM_REGISTRATION_ID = "scorm_registration_id"
    const val SCORM_COURSE_ID = "scorm_course_id"
    /**
     * SCORM_LOCAL_PATH holds "local_path" while LOCAL_FILE_PATH below holds "localFilePath"; they
     * are different strings.
     */
    const val SCORM_LOCAL_PATH = "local_path"
    /**
     * The path is fixed to this package name under Android's per-app data directory. It ends with
     * a slash, so a file name can be appended directly: "a.pdf" gives
     * "/data/data/com.ralnevan.acto/files/ACTO/a.pdf".
     */
    const val LOCAL_ATTACHMENT_PATH = "/data/data/com.ralnevan.acto/files/ACTO/"
    const val LOCAL_FILE_PATH = "localFilePath"
    const val EXTERNAL_CUSTOM_FIELDS_LIST = "external_custom_fields_list"

    // Authentication
    const val ACCESS_TOKEN = "access-token"
    const val USER_VERIFIED = "verified"

    const val ACTIONS_PER_DAY = "actions_per_day"
    const val ACTIVITY_DAILY = "activity_daily"
    const val ACTIVITY_MONTHLY = "activity_monthly"
    const val AVG_QUIZ_GRADE = "avg_quiz_grade"
    const val AVG_TIME_SPENT = "avg_time_spent"
    const val CURRENT_LEARNING_THIS = "current_learning_this"
    const val MILESTONES_COMPLETED = "milestones_completed"
    const val OVERALL_PROGRESS = "overall_progress"
    const val TODAY_ACTIONS = "today_actions"
    const val TOTAL_ACITONS_COMPLETED = "total_actions_completed"
    const val TOTAL_ACTION_PACKS_COMLETED = "total_action_packs_completed"
    const val SAVE_BEFORE = "save_before"
    const val COMPLETE_BEFORE = "complete_before"

    const val IS_RETRY_ATTEMPT = "isRetryAttempt"
    const val VERSION_NO = "versionNO"
    /**
     * Declared as Int because 999 exceeds Byte's maximum of 127, unlike the Byte notification
     * codes earlier in the object.
     */
    const val RESOURCE_NOTIFICATION = 999
    const val TEXT = "text"

    const val CONTENTS = "contents"
    const val FILE_NAME = "file_name"
    const val FILE_SIZE = "file_size"
    const val HTML_OVERALL = "html_overall"
    const val IMAGE_CAPTION = "image_caption"
    const val IMAGE_NAME = "image_name"
    const val IMAGE_URL = "image_url"
    const val INSTRUCTION = "instruction"
    const val QUIZ_PASSING_GRADE = "quiz_passing_grade"
    const val ISHTMLDATA = "isHTMLData"
    const val AUDIOURL = "audioURL"

    // Video Actions
    const val VIDEOID = "videoID"
    /**
     * VIDEOIDURL holds "videoURL", and "ID" is not part of its value.
     */
    const val VIDEOIDURL = "videoURL"
    const val VIEW_VIDEO_TOOL_TIP = "tool_tip_view"
    const val VIEW_BH_LOGO_TOOL_TIP = "bh_logo_tool_tip_view"


    //Notifications
    const val NOTIFICATION_ID = "notification_id"
    const val USER_CATEGORY_ID = "category_id"
    const val USER_NOTIFICATION_STATUS_ID = "user_notification_status_id"
    const val USER_STATUS_ID = "user_status_id"


    //Quiz
    const val QUIZ_ID = "quiz_id"
    const val TOTAL_MILESTONES_COMPLETED = "total_milestones_completed"
    const val TOTAL_FEEDBACKS = "total_feedbacks"
    /**
     * EVENT_POLL_ID is "poll_id" and lacks the "event_" prefix that EVENT_QUIZ_ID and
     * EVENT_SURVEY_ID carry in their values.
     */
    const val EVENT_POLL_ID = "poll_id"
    const val EVENT_QUIZ_ID = "event_quiz_id"
    const val EVENT_SURVEY_ID = "event_survey_id"

    //Events
    const val EVENT_EXPIRY_TIME = "expiry_time"
    const val EVENT_ID = "event_id"
    //Side Nav
    const val LOGIN_URL1 = "login_url_1"
    const val LOGIN_URL2 = "login_url_2"
    const val LOGIN_URL3 = "login_url_3"
    const val NAV_LOGO = "sidenav_logo_url"


    //View attachment screen
    const val CONTENT_ID = "content_id"
    const val SAVED_CONTENT = "save_content"

    const val USER_MOBILE_ONBOARD_STATUS = "mobile_onboarded"
    const val ROLE_HCP_USER = "HCP User"

    //User Events Permission
    const val USER_MY_EVENTS_PERMISSION = "user_events_permission"
    const val FRAGMENT_MY_EVENTS_FRAGMENT = "my_event"
    const val FRAGMENT_MY_EVENT_DETAIL_FRAGMENT = "my_event_detail"
    const val FEATURE_IDS = "feature_ids"
    const val USER_MY_RESOURCES_PERMISSION = "user_resources_permission"

    const val FRAGMENT_MY_RESOURCES_COLLECTION = "myresources_collection"
    const val FRAGMENT_MY_RESOURCES_FOLDER = "myresources_folder"
    const val SCENARIO_ID = "scenario_id"
    const val SSO_BUTTON_LABEL = "sso_button_label"
    const val USER_HAS_SSO = "has_user_sso"


    /**
     * The first four values match the names of Android's screen size categories: small, normal,
     * large and xlarge. UNDEFINED_SIZE_SCREEN is an extra value outside those four.
     */
    const val NORMAL_SIZE_SCREEN = "normal"
    const val SMALL_SIZE_SCREEN = "small"
    const val LARGE_SIZE_SCREEN = "large"
    const val XLARGE_SIZE_SCREEN = "xlarge"
    const val UNDEFINED_SIZE_SCREEN = "undefined"

    //LoginPage
    const val LOGIN_API_URL = "login_api_url"

    /**
     * ACION_PACK_ID holds "action_pack_id" while ACTION_PACK_ID earlier holds "actionPackID"; the
     * two are different strings and cannot be swapped for one another.
     */
    const val ACION_PACK_ID = "action_pack_id"

    const val COMPETENCY_MODEL_FIELD_ID = "competency_model_field_id"
    const val COMPETENCY_MODEL_FIELD_OPTION_ID = "competency_model_field_option_id"

    const val RATING = "rating"
    const val GROUP_ID = "group_id"
    const val GROUP_NAME = "group_name"
    const val GROUP_COLOR = "group_color"
    const val GROUP_DESCRIPTION = "group_description"

    // leaderboard
    const val ADD_LEADER_BOARD = "add_leader_board"
    const val REMOVE_LEADER_BOARD = "remove_leader_board"
    const val EDIT_LEADER_BOARD = "edit_leader_board"
    const val REMOVE_LEADER_BOARD_COMMENTS = "remove_leader_board_comments"

    /**
     * NOTIFICATION_TYPE_ID is camelCase "notificationTypeID", a different style and string from
     * NOTIFICATION_ID ("notification_id").
     */
    const val NOTIFICATION_TYPE_ID = "notificationTypeID"

    const val THEME_COLOR = "theme_color"
    const val THEME_NAME = "theme_name"
    /**
     * ACTION_MULTI_CONTENT_ID is snake_case "action_content_ids", while ACTION_MULTI_CONTENT_NAMES
     * and the earlier ACTION_CONTENT_ID ("actionContentId") are camelCase; each is a separate
     * string.
     */
    const val ACTION_MULTI_CONTENT_ID = "action_content_ids"
    const val ACTION_MULTI_CONTENT_NAMES = "actionMultiContentNames"
    const val ACTIONPACK_THEME_COLOR = "actionpack_theme_color"
    const val VIEW_LEADER_BOARD = "view_leader_board"
    const val VIEW_COACHING_COMPOSE = "view_coaching_compose"




    //Leaderboard
    const val LEADER_BOARD_VIEW = "non_viewed_coaching"

    //Push notification
    const val NON_VEIWED_NOTIFICATIONS = "non_viewed_notifications"
    const val NON_VEIWED_MESSAGES = "non_viewed_messages"
    const val NON_VEIWED_COACHING = "non_viewed_coaching"
    const val NON_VEIWED_TOTAL_COUNT = "non_viewed_total_count"
    const val VIEW_MENTOR = "view_mentor"

}
