/*
 * Names the tables and columns of the app's local database as string constants, with one static
 * nested class per table, each giving a TABLE_NAME and one constant per column. No method runs
 * here and no class holds state, so the whole file is a single shared vocabulary: changing a value
 * changes the name sent by every piece of code that uses that constant, but it does not rename a
 * column in a table that already exists. Every nested class implements
 * android.provider.BaseColumns, so each one also inherits _ID ("_id") and _COUNT ("_count"). Some
 * classes declare their own ID as "_id", which is the same name as _ID, while others declare ID as
 * "id", which is a separate column. Only names are fixed here; column types, keys and the format
 * of values stored in a column are not.
 */
package com.ralnevan.acto.data.db;

import android.provider.BaseColumns;

/**
 * Has no fields of its own and only groups the per-table classes, so a caller names a column as
 * DBContract.UserTable.EMAIL, DBContract.ActionTable.ACTION_ID and so on.
 */
public final class DBContract {
    /**
     * Takes no arguments and does nothing; every member is static, so an instance would carry no
     * data.
     */
    public DBContract() {
    }

    /**
     * Columns of the User table. It declares no ID constant, so its id-like names are the
     * inherited _ID ("_id") and USER_ID ("user_id"), and these are two different columns.
     */
    public static abstract class UserTable implements BaseColumns {
        /**
         * The column text is "has_used_sso", so searching the schema for the constant name will
         * not find it.
         */
        public static final String HAS_SSO = "has_used_sso";
        public static final String MOBILE_ONBOARDED = "mobile_onboarded";
        public static final String ACTIVE = "active";
        public static final String EMAIL = "email";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String VERIFIED = "verified";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String FULL_NAME = "full_name";
        public static final String USER_ID = "user_id";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String SALT = "salt";

        /**
         * The same text, "domain_id" and "group_id", appears in DomainThemeTable,
         * UserNotificationTable and several other classes below; keep it identical in all of them
         * if any one is changed.
         */
        public static final String DOMAIN_ID = "domain_id";
        public static final String ROLE_ID = "role_id";
        public static final String PROFILE_PICTURE_URL = "profile_picture_url";
        public static final String GROUP_ID = "group_id";


        public static final String TABLE_NAME = "User";
    }

    /**
     * Columns of DomainTheme. Its DOMAIN_ID text equals UserTable.DOMAIN_ID. FEATURE_IDS is one
     * column, and this class does not fix how several ids are packed into it.
     */
    public static abstract class DomainThemeTable implements BaseColumns {
        public static final String DOMAIN_NAME = "domain_name";
        public static final String DOMAIN_TYPE_ID = "domain_type_id";
        public static final String ENTERPRISE_ALIAS = "enterprise_alias";
        public static final String ENTERPRISE_ID = "enterprise_id";
        public static final String FEATURE_IDS = "feature_ids";
        public static final String MAIN_LOGO_URL = "main_logo_url";
        public static final String SPONSOR_LOGO_URL = "sponsor_logo_url";
        /**
         * The constant says SIDE_NAV, but the column text is "sidenav_logo_url" with no underscore
         * between side and nav.
         */
        public static final String SIDE_NAV_LOGO_URL = "sidenav_logo_url";
        public static final String SLIDER_IMAGE_URL = "slider_image_url";
        public static final String THEME_COLOR = "theme_color";
        public static final String THEME_NAME = "theme_name";
        public static final String TERMS_URL = "terms_url";
        public static final String PRIVACY_URL = "privacy_url";
        public static final String QUIZ_PASSING_GRADE = "quiz_passing_grade";
        /**
         * The stored name is the shorter "sso_label", not the constant's wording.
         */
        public static final String SSO_BUTTON_LABEL = "sso_label";

        public static final String DOMAIN_ID = "domain_id";

        public static final String TABLE_NAME = "DomainTheme";
    }

    /**
     * Columns of UserActionContentStatus. Unlike most classes here it is not abstract, which makes
     * no difference to its static constants. ID is "id", not the inherited _ID "_id", so ID and
     * _ID name two separate columns of this table.
     */
    public static class UserActionContentStatusTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_CONTENT_ID = "action_content_id";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String USER_ACTION_STATUS_ID = "user_action_status_id";
        public static final String TIME_SPENT = "time_spent";
        public static final String CLICK_COUNT = "click_count";
        public static final String USER_ID = "user_id";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String VERSION_NO = "version_no";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserActionContentStatus";

    }

    /**
     * Columns of UserActionStatus. It carries both USER_ID and USER_ACTION_PACK_DOWNLOAD_ID
     * ("user_action_pack_download_id"). START_TIME and COMPLETION_TIME are separate from
     * CREATE_DATE and UPDATE_DATE, and nothing here derives one from another. ID is "id".
     */
    public static abstract class UserActionStatusTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTIVE = "active";
        public static final String ACTION_ID = "action_id";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String STATUS_TYPE_ID = "status_type_id";
        public static final String TIME_SPENT = "time_spent";
        /**
         * The stem "action_tool_form_status" is reused by UserActionPackDownloadTable for its two
         * overall-status columns.
         */
        public static final String ACTION_TOOL_FORM_STATUS = "action_tool_form_status";
        public static final String START_TIME = "start_time";
        public static final String COMPLETION_TIME = "completion_time";
        public static final String USER_ID = "user_id";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserActionStatus";
    }

    /**
     * Columns of UserActionToolStatus. It holds both ACTION_ID and ACTION_PACK_ID together with
     * DOMAIN_ID, and the response goes in the single column "action_tool_response". ID is "id",
     * separate from _ID.
     */
    public static abstract class UserActionToolStatusTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTIVE = "active";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String TIME_SPENT = "time_spent";
        public static final String USER_ID = "user_id";
        public static final String ACTION_ID = "action_id";
        public static final String DOMAIN_ID = "domain_id";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String ACTION_TOOL_RESPONSE = "action_tool_response";
        public static final String ID = "id";
        public static final String VERSION_NO = "version_no";

        public static final String TABLE_NAME = "UserActionToolStatus";
    }

    /**
     * Columns of UserCertificationStatus, the smallest status table. Unlike the other status
     * classes it has no USER_ID column and links only through "user_action_pack_download_id".
     * LOCAL_FILE_PATH and CONTENT_URL are two separate columns.
     */
    public static abstract class UserCertificationStatusTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String LOCAL_FILE_PATH = "local_file_path";
        public static final String CONTENT_URL = "content_url";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserCertificationStatus";
    }

    /**
     * Columns of UserChecklistStatus. The class name lacks the Table suffix but plays the same
     * role as the others. The LIST_STATUS text "list_status" also appears in ActionContentTable
     * and MessageSentEmailContentsTable.
     */
    public static abstract class UserChecklistStatus implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String LIST_STATUS = "list_status";
        public static final String ACTION_CONTENT_ID = "action_content_id";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String TIME_SPENT = "time_spent";
        public static final String USER_ID = "user_id";
        public static final String VERSION_NO = "version_no";
        public static final String ACTIVE = "active";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserChecklistStatus";
    }

    /**
     * Columns of UserMilestoneStatus. MILESTONE_ID has the same text as
     * MilestoneTable.MILESTONE_ID. VISITS is a stored column, and nothing here counts it. ID is
     * "id".
     */
    public static abstract class UserMilestoneStatus implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String STATUS_TYPE_ID = "status_type_id";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String TIME_SPENT = "time_spent";
        public static final String VISITS = "visits";
        public static final String USER_ID = "user_id";
        public static final String VERSION_NO = "version_no";
        public static final String ACTIVE = "active";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserMilestoneStatus";
    }

    /**
     * Columns of UserFeedbackStatus. FEEDBACK_ID is "feedback_id", the same text as
     * ActionFeedbackTable.FEEDBACK_ID. ANSWER ("answer") is a different column name from
     * ActionFeedbackTable.ANSWER_LIST ("answer_list").
     */
    public static abstract class UserFeedbackStatus implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String FEEDBACK_ID = "feedback_id";
        public static final String ANSWER = "answer";
        public static final String COMMENTS = "comments";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String TIME_SPENT = "time_spent";
        public static final String USER_ID = "user_id";
        public static final String VERSION_NO = "version_no";
        public static final String ACTIVE = "active";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserFeedbackStatus";
    }

    /**
     * Columns of UserQuizStatus. QUIZ_ID has the same text as ActionQuizTable.QUIZ_ID. GRADE and
     * CORRECT_ANSWERS_COUNT are stored in separate columns, and nothing in this class computes one
     * from the other.
     */
    public static abstract class UserQuizStatus implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String QUIZ_ID = "quiz_id";
        public static final String ANSWERS_LIST = "answers_list";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String TIME_SPENT = "time_spent";
        public static final String GRADE = "grade";
        public static final String CORRECT_ANSWERS_COUNT = "correct_answers_count";
        public static final String USER_ID = "user_id";
        public static final String VERSION_NO = "version_no";
        public static final String ACTIVE = "active";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserQuizStatus";
    }

    /**
     * Columns of UserContact. ID is "id" and USER_ID is "user_id", two separate columns besides
     * the inherited _ID.
     */
    public static abstract class UserContactTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String EMAIL = "email";
        public static final String PHONE = "phone";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String USER_ID = "user_id";
        public static final String ID = "id";

        public static final String TABLE_NAME = "UserContact";
    }

    /**
     * Names columns of the table "UserNotification", the same TABLE_NAME as UserNotificationTable.
     * Each of its constants exists in UserNotificationTable with identical text. It lacks twelve
     * of that class's columns, among them EVENT_ID, COMMENTS_VIEWED and DUE_DATE.
     */
    public static abstract class UserCoachingNotificationTable implements BaseColumns {
        /**
         * "_id" is the same text as the inherited _ID, so here ID and _ID are one column.
         */
        public static final String ID = "_id";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String FROM_ID = "from_id";
        public static final String FROM_NAME = "from_name";
        public static final String TO_ID = "to_id";
        public static final String CONTENT_URL = "content_url";
        public static final String ACTIVE = "active";
        public static final String USER_ID = "user_id";
        public static final String NOTIFICATION_ID = "notification_id";
        public static final String NOTIFICATION_TYPE_ID = "notification_type_id";
        public static final String CONTENT_TYPE_ID = "content_type_id";
        public static final String COLLECTION_ID = "collection_id";
        public static final String MESSAGE = "message";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String CONTENT_ID = "content_id";
        public static final String VERSION_NO = "version_no";
        public static final String DOMAIN_ID = "domain_id";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String GROUP_NAME = "group_name";
        public static final String GROUP_ID = "group_id";
        public static final String VIEWED = "viewed";
        public static final String ARCHIVED = "archived";
        public static final String PROFILE_PICTURE_URL = "profile_picture_url";
        public static final String ACTION_CONTENT_TYPE_ID = "action_content_type_id";
        public static final String CATEGORY_ID = "category_id";
        public static final String NOTIFIED = "notified";
        public static final String COMMENTS_ENABLED = "comments_enabled";
        public static final String COMMENTS_COUNT = "comments_count";


        /**
         * Matches UserNotificationTable.TABLE_NAME, so both classes address one table.
         */
        public static final String TABLE_NAME = "UserNotification";
    }

    /**
     * Full column list of UserNotification. ID is "_id", equal to _ID. If a value changes here,
     * the matching constant in UserCoachingNotificationTable must change too, or the two classes
     * will name different columns of the same table.
     */
    public static abstract class UserNotificationTable implements BaseColumns {
        public static final String ID = "_id";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String FROM_ID = "from_id";
        public static final String FROM_NAME = "from_name";
        public static final String TO_ID = "to_id";
        public static final String CONTENT_URL = "content_url";
        public static final String ACTIVE = "active";
        public static final String USER_ID = "user_id";
        public static final String NOTIFICATION_ID = "notification_id";
        public static final String NOTIFICATION_TYPE_ID = "notification_type_id";
        public static final String CONTENT_TYPE_ID = "content_type_id";
        public static final String COLLECTION_ID = "collection_id";
        public static final String MESSAGE = "message";
        /**
         * Present only in this class and not in UserCoachingNotificationTable.
         */
        public static final String EVENT_ID = "event_id";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String CONTENT_ID = "content_id";
        public static final String VERSION_NO = "version_no";
        public static final String DOMAIN_ID = "domain_id";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String GROUP_NAME = "group_name";
        public static final String GROUP_ID = "group_id";
        public static final String VIEWED = "viewed";
        public static final String ARCHIVED = "archived";
        public static final String PROFILE_PICTURE_URL = "profile_picture_url";
        public static final String ACTION_CONTENT_TYPE_ID = "action_content_type_id";
        public static final String CATEGORY_ID = "category_id";
        public static final String NOTIFIED = "notified";
        public static final String COMMENTS_ENABLED = "comments_enabled";
        public static final String COMMENTS_VIEWED = "comments_viewed";
        public static final String COMMENTS_COUNT = "comments_count";
        public static final String TO_USERS = "to_users";
        public static final String TO_USERS_NAMES = "to_users_names";
        public static final String ASSIGNED_USERS_COUNT = "assigned_users_count";
        public static final String COMPETENCIES = "competencies";
        /**
         * The column text is just "scenario", without the coaching prefix.
         */
        public static final String COACHING_SCENARIO = "scenario";
        public static final String IS_MENTOR = "is_mentor";
        public static final String IS_ARCHIVABLE = "is_archivable";
        /**
         * Stored as "coaching_status_type_id", with "type" inside the text.
         */
        public static final String COACHING_STATUS_ID = "coaching_status_type_id";
        /**
         * Stored as "status_update_date", which is a separate column from UPDATE_DATE
         * ("update_date").
         */
        public static final String COACHING_STATUS_DATE = "status_update_date";
        public static final String DUE_DATE = "due_date";


        public static final String TABLE_NAME = "UserNotification";
    }

    /**
     * Columns of UserNotificationComment. NOTIFICATION_ID ("notification_id") has the same text as
     * the column in UserNotificationTable. ID is "_id", equal to _ID. CONTENT_URL, VIDEO_URL and
     * THUMBNAIL_URL are three separate columns.
     */
    public static abstract class UserNotificationCommentTable implements BaseColumns {
        public static final String ID = "_id";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String USER_ID = "user_id";
        public static final String FROM_NAME = "from_name";
        public static final String CONTENT_URL = "content_url";
        public static final String ACTIVE = "active";
        public static final String VIDEO_URL = "video_url";
        public static final String NOTIFICATION_ID = "notification_id";
        public static final String CONTENT_TYPE_ID = "content_type_id";
        public static final String COMMENT = "comment";
        public static final String FILE_NAME = "file_name";
        public static final String THUMBNAIL_URL = "thumbnail_url";
        public static final String COMMENT_SIZE = "comment_size";

        public static final String TABLE_NAME = "UserNotificationComment";
    }

    /**
     * Columns of the table "SentEmails". ID is "_id", equal to _ID. It stores TO_EMAIL directly
     * beside CONTACT_ID, and SUBJECT and MESSAGE are plain text columns.
     */
    public static abstract class MessageSentEmailTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String CONTENT_ID = "content_id";
        public static final String CONTACT_ID = "contact_id";
        public static final String TO_EMAIL = "to_email";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String TIME_SPENT = "time_spent";
        public static final String ID ="_id";
        public static final String VISITS = "visits";
        public static final String SUBJECT = "subject";
        public static final String MESSAGE = "message";
        /**
         * Both this value and SHARED_TEMPLATES are camelCase ("sharedContents",
         * "sharedTemplates"), unlike the snake_case used everywhere else here, and code must use
         * this exact text.
         */
        public static final String SHARED_CONENTS = "sharedContents";
        public static final String SHARED_TEMPLATES = "sharedTemplates";


        public static final String TABLE_NAME = "SentEmails";
    }

    /**
     * Columns of the table "SentEmailContentTemplates"; the class name does not match the table
     * text, so always refer to the table through TABLE_NAME. Three approval columns sit beside the
     * shareable, downloadable and bookmarkable flags.
     */
    public static abstract class MessagesActionContentTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        /**
         * The constant names CREATE_BY and UPDATE_BY map to "created_by" and "updated_by".
         */
        public static final String CREATE_BY = "created_by";
        public static final String UPDATE_BY = "updated_by";
        public static final String DOMAIN_ID = "domain_id";
        public static final String CONTENT_NAME = "content_name";
        public static final String DESCRIPTION = "description";
        public static final String THUMBNAIL_URL = "thumbnail_url";
        public static final String CONTENT_URL = "content_url";
        public static final String CONTENT_TYPE_ID ="content_type_id";
        public static final String CONTENT_FILE_NAME = "content_file_name";
        public static final String CAPTION = "caption";
        public static final String USER_ID = "user_id";
        public static final String TEMPLATE_FOLDER_ID = "template_folder_id";
        public static final String CONTENT_SIZE = "content_size";
        public static final String IS_DOWNLOADABLE = "is_downloadable";
        /**
         * IS_SHARABLE maps to "is_shareable", and IS_BOOKBARKABLE maps to "is_bookmarkable".
         */
        public static final String IS_SHARABLE = "is_shareable";
        public static final String IS_BOOKBARKABLE = "is_bookmarkable";
        public static final String APPROVED = "approved";
        public static final String APPROVAL_REQUIRED_BY_EVERYONE = "approval_required_by_everyone";
        public static final String APPROVAL_REQUIRED = "approval_required";

        public static final String ID = "_id";

        public static final String TABLE_NAME = "SentEmailContentTemplates";

    }

    /**
     * Columns of the table "SentEmailContents". Most texts repeat ActionContentTable's, such as
     * content_url, list_status and user_checklist_status_id. This class declares both UPDATED_BY
     * and CREATED_BY, while MessagesActionContentTable names the same texts UPDATE_BY and
     * CREATE_BY.
     */
    public static abstract class MessageSentEmailContentsTable implements BaseColumns {
        public static final String WATSON_DOCUMENT_ID = "watson_document_id";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String CHECKLIST_STATUS = "checklist_status";
        public static final String CONTENT_ID = "content_id";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String UPDATED_BY = "updated_by";
        public static final String DOMAIN_ID = "domain_id";
        public static final String CONTENT_NAME = "content_name";
        public static final String DESCRIPTION = "description";
        public static final String CONTENT_URL = "content_url";
        public static final String CONTENT_TYPE_ID = "content_type_id";
        public static final String CONTENT_FILE_NAME = "content_file_name";
        public static final String CONTENT_SIZE = "content_size";
        public static final String CAPTION = "caption";
        public static final String VERSION_NO = "version_no";
        public static final String IS_SHAREABLE = "is_shareable";
        public static final String IS_DOWNLOADABLE = "is_downloadable";
        public static final String USER_CHECKLIST_STATUS_ID = "user_checklist_status_id";
        public static final String LIST_STATUS = "list_status";
        public static final String LIST = "list";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String ACTION_ID = "action_id";
        public static final String ACTIVE = "active";
        public static final String CREATED_BY = "created_by";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        /**
         * The text is "sequence_number", while ActionContentTable.SEQUENCE_NO is "sequence_no";
         * the same idea carries different column names in the two tables.
         */
        public static final String SEQUENCE_NUMBER = "sequence_number";

        public static final String USER_ACTION_CONTENT_SHARE_ID = " user_action_content_share_id";
        public static final String TAGS = "tags";


        public static final String TABLE_NAME = "SentEmailContents";

    }

    /**
     * Columns of ActionContent. It has no ID constant and is identified through CONTENT_ID,
     * ACTION_ID and ACTION_PACK_ID besides the inherited _ID. DOWNLOADED, DOWNLOADED_DATE and
     * LOCAL_FILE_PATH are three separate columns.
     */
    public static abstract class ActionContentTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String CONTENT_ID = "content_id";
        public static final String CONTENT_NAME = "content_name";
        public static final String DESCRIPTION = "description";
        public static final String CAPTION = "caption";
        public static final String CONTENT_URL = "content_url";
        public static final String CONTENT_FILE_NAME = "content_file_name";
        public static final String CONTENT_SIZE = "content_size";
        public static final String CONTENT_TYPE_ID = "content_type_id";
        public static final String ACTION_ID = "action_id";
        /**
         * Both SCORM ids carry a "content_" prefix, unlike CollectionResourceTable's
         * "scorm_registration_id" and "scorm_course_id".
         */
        public static final String SCORM_REGISTRATION_ID = "content_scorm_registration_id";
        public static final String SCORM_COURSE_ID = "content_scorm_course_id";
        /**
         * Here the text is "downloaded_date", while FolderResourcesTable and
         * CollectionResourceTable use "download_date".
         */
        public static final String DOWNLOADED_DATE = "downloaded_date";
        /**
         * The value is "user_action_pack_download_id", not the "user_action_pack_id" that
         * ActionTable and MilestoneTable store under a constant of the same name.
         */
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String SEQUENCE_NO = "sequence_no";
        public static final String VERSION_NO = "version_no";
        public static final String ACTIVE = "active";
        public static final String LIST = "list";
        public static final String USER_CHECKLIST_STATUS_ID = "user_checklist_status_id";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String LIST_STATUS = "list_status";

        public static final String THUMBNAIL_URL = "thumbnail_url";
        public static final String LOCAL_FILE_PATH = "local_file_path";
        public static final String DOWNLOADED = "downloaded";
        public static final String IS_SHAREABLE = "is_shareable";
        public static final String IS_DOWNLOADABLE = "is_downloadable";
        public static final String IS_BOOKMARKABLE = "is_bookmarkable";

        public static final String TABLE_NAME = "ActionContent";
    }

    /**
     * Columns of the table "Actions". It has one *_INDICATOR column per kind of content an action
     * can hold, plus stored counts, ACTION_CONTENT_COUNT and FEEDBACKS_COUNT, that nothing here
     * derives.
     */
    public static abstract class ActionTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTIVE = "active";
        public static final String ACTION_ID = "action_id";
        public static final String ACTION_NAME = "action_name";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String DESCRIPTION = "description";
        public static final String SEQUENCE_NUMBER = "sequence_number";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String VERSION_NO = "version_no";
        /**
         * The column text is "user_action_pack_id", so this table's column differs in name from
         * ActionContentTable's "user_action_pack_download_id" even though the constants share a
         * name.
         */
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_id";
        public static final String FEEDBACK_INDICATOR = "feedback_indicator";
        public static final String CHECK_LIST_INDICATOR = "checklist_indicator";
        public static final String QUIZ_INDICATOR = "quiz_indicator";
        /**
         * A stored flag, separate from MilestoneTable.LAST_MILESTONE_IN_ACTION_PACK, which is the
         * matching flag one level up.
         */
        public static final String LAST_ACTION_IN_MILESTONE = "last_action_in_milestone";
        public static final String IMAGE_INDICATOR = "image_indicator";
        public static final String VIDEO_INDICATOR = "video_indicator";
        public static final String URL_INDICATOR = "url_indicator";
        public static final String ATTACHMENT_INDICATOR = "attachment_indicator";
        public static final String BOX_LINK_INDICATOR = "box_link_indicator";
        public static final String DROPBOX_LINK_INDICATOR = "dropbox_link_indicator";
        public static final String GOOGLE_DRIVE_LINK_INDICATOR = "google_drive_link_indicator";
        public static final String DIGITAL_SIGNATURE_INDICATOR = "digital_signature_indicator";
        public static final String SCREEN_RECORDED_VIDEO_INDICATOR = "screen_recorded_video_indicator";
        public static final String YOUTUBE_INDICATOR = "youtube_indicator";
        public static final String RECORDED_VIDEO_INDICATOR = "recorded_video_indicator";
        public static final String AUDIO_INDICATOR = "audio_indicator";
        public static final String ACTION = "actionn";
        public static final String ACTION_CONTENT_COUNT = "action_content_count";
        public static final String PROTIP = "protip";
        public static final String SCORM_INDICATOR = "scorm_indicator";
        public static final String ACTION_TOOL_INSTRUCTIONS = "action_tool_instructions";
        public static final String FEEDBACKS_COUNT = "feedbacks_count";


        public static final String TABLE_NAME = "Actions";
    }

    /**
     * Columns of Milestone. It has no ID constant, and MILESTONE_ID ("milestone_id") is the
     * id-like column. USER_ACTION_PACK_DOWNLOAD_ID is "user_action_pack_id", as in ActionTable.
     * ACTIONS_COUNT is stored, not computed here.
     */
    public static abstract class MilestoneTable implements BaseColumns {

        public static final String DESCRIPTION = "description";
        public static final String SEQUENCE_NUMBER = "sequence_number";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String ACTIONS_COUNT = "actions_count";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_id";
        public static final String MILESTONE_NAME = "milestone_name";
        public static final String ACTIVE = "active";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String VERSION_NO = "version_no";
        public static final String LAST_MILESTONE_IN_ACTION_PACK = "last_milestone_in_action_pack";

        public static final String TABLE_NAME = "Milestone";
    }

    /**
     * Columns of UserActionPackDownload, a non-abstract class whose ID is "id". Progress values
     * such as ACTIONS_COMPLETED, ACTIONS_COMPLETED_TODAY, TOTAL_TIME_SPENT, AVERAGE_QUIZ_GRADE and
     * DAYS_OVERDUE are stored columns; nothing in this class computes them from the status tables.
     */
    public static class UserActionPackDownloadTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ID = "id";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String USER_ID = "user_id";
        public static final String ACTIONS_COMPLETED = "actions_completed";
        public static final String ACTIONS_COMPLETED_TODAY = "actions_completed_today";
        public static final String FEEDBACKS_SUBMITTED = "feedbacks_submitted";
        public static final String COMPLETION_DATE = "completion_date";
        public static final String COMPLETED = "completed";
        public static final String CURRENT_MILESTONE_ID = "current_milestone_id";
        public static final String CURRENT_ACTION_ID = "current_action_id";
        public static final String TOTAL_TIME_SPENT = "total_time_spent";
        public static final String ACTIVE = "active";
        public static final String VERSION_NO = "version_no";
        public static final String BOOKMARKED = "bookmarked";
        public static final String DOWNLOAD_DATE = "download_date";
        public static final String DUE_DATE = "due_date";
        public static final String SUB_CATEGORY_ID = "sub_category_id";
        /**
         * The column text is "is_paused".
         */
        public static final String IS_PAUSEED = "is_paused";
        public static final String ACTION_PACK_ENABLE = "action_pack_enable";
        public static final String ACTION_IMAGE_URL = "action_image_url";
        public static final String AVERAGE_QUIZ_GRADE = "average_quiz_grade";
        /**
         * The column texts are "action_tool_form_status_overall" and, on the second constant, the
         * same text with "_html" added, so the two are separate columns.
         */
        public static final String ACTION_TOOL_FROM_STATUS_OVERALL = "action_tool_form_status_overall";
        public static final String DAYS_OVERDUE = "days_overdue";
        public static final String ACTION_TOOL_FROM_STATUS_OVERALL_HTML = "action_tool_form_status_overall_html";
        public static final String MY_ACTION_PACKS_IMAGE_URL = "my_action_packs_image_url";
        public static final String ACTION_PACK_UPDATE_DATE = "action_pack_update_date";

        public static final String TABLE_NAME = "UserActionPackDownload";


    }

    /**
     * Columns of ActionFeedback, a non-abstract class. FEEDBACK_ID is the id-like column.
     * IS_REQUIRED and SEQUENCE_NO ("sequence_no") are stored per question, and the answers go in
     * the single column "answer_list".
     */
    public static class ActionFeedbackTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String FEEDBACK_ID = "feedback_id";
        public static final String QUESTION = "question";
        public static final String ANSWER_LIST = "answer_list";
        public static final String VERSION_NO = "version_no";
        public static final String IS_REQUIRED = "is_required";
        public static final String FEEDBACK_NAME = "feedback_name";
        public static final String ACTION_ID = "action_id";
        public static final String ACTIVE = "active";
        public static final String SEQUENCE_NO = "sequence_no";

        public static final String TABLE_NAME = "ActionFeedback";
    }
    /**
     * Columns of ActionPack. It has no ID constant, and ACTION_PACK_ID is the id-like column. The
     * NEXT_* columns hold the name, id and version of another pack in the same row. ACTIONS_COUNT
     * and MILESTONES_COUNT are stored columns.
     */
    public static abstract class ActionPackTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String MILESTONES_COUNT = "milestones_count";
        public static final String CATEGORY_ID = "category_id";
        public static final String DESCRIPTION = "description";
        public static final String ACTION_PACK_NAME = "action_pack_name";
        public static final String USER_ALIAS = "user_alias";
        public static final String GLOSSARY_NAME = "glossary_name";
        public static final String TAGS = "tags";
        public static final String ACTIVE = "active";
        public static final String THEME_COLOR = "theme_color";
        public static final String THEME_ID = "theme_id";
        public static final String GLOSSARY_TYPE_ID = "glossary_type_id";
        public static final String USER_ID = "user_id";
        public static final String ARCHIVED = "archived";
        public static final String VERSION_NO = "version_no";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String ACTIONS_COUNT = "actions_count";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String ENABLE = "enable";
        public static final String GLOSSARY_URL = "glossary_url";
        public static final String NEXT_ACTION_PACK_NAME = "next_action_pack_name";
        public static final String NEXT_VERSION_NO = "next_version_no";
        public static final String NEXT_ACTION_PACK_ID = "next_action_pack_id";
        public static final String COMPLETED_MESSAGE = "completed_message";
        /**
         * The constant is CATEGORY, but the text is "category_name", the same as
         * CategoryTable.CATEGORY_NAME.
         */
        public static final String CATEGORY = "category_name";
        public static final String CERTIFICATIONS_INDICATOR = "certifications_indicator";
        public static final String MY_ACTION_PACKS_IMAGE_URL = "my_action_packs_image_url";
        public static final String ESTIMATED_COMPLETION_TIME = "estimated_completion_time";


        public static final String TABLE_NAME = "ActionPack";
    }

    /**
     * Columns of Folder. ID is "_id", equal to _ID. PARENT_ID, TREE_ID and DEPTH share their text
     * with CollectionTable and CategoryTable.
     */
    public static abstract class FolderTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String PARENT_ID = "parent_id";
        public static final String TREE_ID = "tree_id";
        public static final String USER_ID = "user_id";
        public static final String NAME = "name";
        public static final String DEPTH = "depth";
        /**
         * The constant names RIGHT and LEFT map to "right_depth" and "left_depth"; CollectionTable
         * uses the same pair.
         */
        public static final String RIGHT = "right_depth";
        public static final String LEFT = "left_depth";
        public static final String DOWNLOADED = "downloaded";

        public static final String TABLE_NAME = "Folder";
        public static final String ID = "_id";

    }

    /**
     * Columns of FolderResources. Each row pairs FOLDER_ID ("folder_id") with content columns such
     * as CONTENT_ID and ACTION_CONTENT_TEMPLATE_ID. ID is "_id", equal to _ID.
     */
    public static abstract class FolderResourcesTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String FOLDER_ID = "folder_id";
        public static final String USER_ID = "user_id";
        public static final String CONTENT_ID = "content_id";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String DOWNLOADED = "downloaded";
        /**
         * Stored as "download_date", not ActionContentTable's "downloaded_date".
         */
        public static final String DOWNLOAD_DATE = "download_date";

        public static final String TABLE_NAME = "FolderResources";
        public static final String ID = "_id";
    }

    /**
     * Columns of Collection. It has the same parent, tree, depth and left/right names as
     * FolderTable, but DOMAIN_ID takes the place of USER_ID. CREATE_BY and UPDATE_BY map to
     * "created_by" and "updated_by". ID is "_id".
     */
    public static abstract class CollectionTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String PARENT_ID = "parent_id";
        public static final String TREE_ID = "tree_id";
        public static final String DOMAIN_ID = "domain_id";
        public static final String CREATE_BY = "created_by";
        public static final String UPDATE_BY = "updated_by";
        public static final String NAME = "name";
        public static final String DEPTH = "depth";
        public static final String RIGHT = "right_depth";
        public static final String LEFT = "left_depth";
        public static final String IMAGE_URL = "image_url";
        public static final String DOWNLOADED = "downloaded";


        public static final String TABLE_NAME = "Collection";
        public static final String ID = "_id";
    }

    /**
     * Columns of CollectionTemplate. Each row holds COLLECTION_ID ("collection_id") with
     * ACTION_CONTENT_TEMPLATE_ID and DOMAIN_ID. ID is "_id", equal to _ID.
     */
    public static abstract class CollectionTemplateTable implements BaseColumns{
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String COLLECTION_ID = "collection_id";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String DOMAIN_ID = "domain_id";

        public static final String TABLE_NAME = "CollectionTemplate";
        public static final String ID = "_id";
    }

    /**
     * Columns of CollectionResource. Most values carry a "collection_" prefix, so, for example,
     * CONTENT_URL here is "collection_content_url" while ActionContentTable.CONTENT_URL is
     * "content_url", and the two never share a name. ID and the last four constants are not
     * prefixed.
     */
    public static abstract class CollectionResourceTable implements BaseColumns {

        public static final String TABLE_NAME = "CollectionResource";
        public static final String ID = "_id";

        /**
         * The text is "collection_collection_ID", with the prefix doubled and ID in upper case,
         * and code must use it exactly as written.
         */
        public static final String COLLECTION_ID = "collection_collection_ID";
        public static final String CREATE_DATE = "collection_create_date";
        public static final String CREATE_BY = "collection_created_by";
        public static final String UPDATE_BY = "collection_updated_by";
        public static final String UPDATE_DATE = "collection_update_date";
        public static final String DOMAIN_ID = "collection_domain_id";
        public static final String CONTENT_NAME = "collection_content_name";
        public static final String DESCRIPTION = "collection_description";
        public static final String CAPTION = "collection_caption";
        public static final String CONTENT_URL = "collection_content_url";
        public static final String CONTENT_FILE_NAME = "collection_content_file_name";
        public static final String CONTENT_SIZE = "collection_content_size";
        public static final String CONTENT_TYPE_ID = "collection_content_type_id";
        public static final String USER_ID = "collection_user_id";
        public static final String THUMBNAIL_URL = "collection_thumbnail_url";
        public static final String TEMPLATE_FOLDER_ID = "collection_template_folder_id";
        public static final String IS_DOWNLOADABLE = "collection_is_downloadable";
        public static final String IS_SHARABLE = "collection_is_shareable";
        public static final String IS_BOOKMARKABLE = "collection_is_bookmarkable";
        public static final String APPROVAL_REQUIRED = "collection_approval_required";
        public static final String APPROVAL_REQUIRED_BY_EVERYONE = "collection_approval_required_by_everyone";
        public static final String APPROVED = "collection_approved";
        /**
         * These four values, "downloaded", "download_date", "scorm_course_id" and
         * "scorm_registration_id", have no prefix, so they share names with same-text columns in
         * other tables such as FolderResourcesTable.
         */
        public static final String DOWNLOADED = "downloaded";
        public static final String DOWNLOADED_DATE = "download_date";
        public static final String SCORM_COURSE_ID = "scorm_course_id";
        public static final String SCORM_REGISTRATION_ID = "scorm_registration_id";

    }

    /**
     * Columns of Events. ID is "id", separate from _ID. Each EVENT_* list, such as speakers,
     * collections, packs, sponsors, content templates and users, is a single column, and this
     * class does not fix its format.
     */
    public static abstract class EventsTable implements BaseColumns {

        public static final String TABLE_NAME = "Events";
        public static final String ID = "id";

        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String DOMAIN_ID = "domain_id";
        public static final String USER_ID = "user_id";
        /**
         * The column text is just "name", not "event_name".
         */
        public static final String EVENT_NAME = "name";
        public static final String DETAILS = "details";
        public static final String EVENT_TYPE_ID = "event_type_id";
        public static final String COORDINATOR = "coordinator";
        public static final String VENUE = "venue";
        public static final String LOCATION = "location";
        /**
         * Stored as "timezone", as one word.
         */
        public static final String TIME_ZONE = "timezone";
        public static final String START_DATE = "start_date";
        public static final String END_DATE = "end_date";
        public static final String START_TIME = "start_time";
        public static final String END_TIME = "end_time";
        public static final String SEAT_LIMIT = "seat_limit";
        /**
         * The combined date-time columns and the *_FORMATTED columns are stored next to the
         * separate date and time columns; nothing in this class converts between them, so a writer
         * must fill each one it needs.
         */
        public static final String START_DATE_TIME = "start_date_time";
        public static final String END_DATE_TIME = "end_date_time";
        public static final String IS_QA_ENABLED = "is_qa_enabled";
        public static final String IS_VIRTUAL = "is_virtual";
        public static final String START_TIME_FORMATTED = "start_time_formatted";
        public static final String END_TIME_FORMATTED = "end_time_formatted";
        public static final String PARENT_ID = "parent_id";
        public static final String REGISTRATION_DUE_DATE = "registration_due_date";
        public static final String IMAGE_URL = "image_url";
        public static final String COLOR = "color";
        public static final String OPT_IN_MANDATORY = "opt_in_mandatory";

        public static final String EVENT_SPEAKERS = "event_speakers";
        public static final String EVENT_COLLECTIONS = "event_collections";
        public static final String EVENT_ACTION_PACKS = "event_action_packs";
        public static final String EVENT_SPONSORS = "event_sponsors";
        public static final String EVENT_CONTENT_TEMPLATES = "event_action_content_templates";
        public static final String EVENT_USERS = "event_users";

    }

    /**
     * Columns of EventPoll. ID is "id". QUESTION is a single column, and the options go in
     * POLL_OPTIONS.
     */
    public static abstract class EventPollTable implements BaseColumns {
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String DOMAIN_ID = "domain_id";
        public static final String QUESTION = "question";
        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        /**
         * "actionContentTemplate" and "pollOptions" are camelCase, and "actionContentTemplate" is
         * a separate column from "action_content_template_id" on the line above.
         */
        public static final String ACTION_CONTENT_TEMPLATE = "actionContentTemplate";
        public static final String POLL_OPTIONS = "pollOptions";
        public static final String ID = "id";

        public static final String TABLE_NAME = "EventPoll";
    }

    /**
     * Columns of Category. ID ("id") and CATEGORY_ID ("category_id") are two columns. It has no
     * CREATE_DATE, only UPDATE_DATE. PARENT_ID and DEPTH use the same texts as FolderTable and
     * CollectionTable.
     */
    public static abstract class CategoryTable implements BaseColumns {
        public static final String UPDATE_DATE = "update_date";
        public static final String DESCRIPTION = "description";
        public static final String CATEGORY_NAME = "category_name";
        public static final String CATEGORY_ID = "category_id";
        public static final String CATEGORY_IMAGE_URL = "category_image_url";
        public static final String ACTION_PACK_COUNT = "action_pack_count";
        public static final String COLOR = "color";
        public static final String PARENT_ID = "parent_id";
        public static final String DEPTH = "depth";

        public static final String TABLE_NAME = "Category";
        public static final String ID = "id";
    }

    /**
     * Columns of the table "CategoryVirtual". All four texts also appear in CategoryTable, so a
     * row here carries a subset of a Category row's names.
     */
    public static abstract class CategoryTableVirtual implements BaseColumns {
        public static final String CATEGORY_NAME = "category_name";
        public static final String CATEGORY_ID = "category_id";
        public static final String CATEGORY_IMAGE_URL = "category_image_url";
        public static final String ID = "id";


        public static final String TABLE_NAME = "CategoryVirtual";
    }

    /**
     * Columns of ActionQuiz, a non-abstract class. QUIZ_ID is the id-like column. QUESTIONS_COUNT
     * ("questions_count") and SELECTED_QUESTION_COUNT ("selected_questions_count") are separate
     * stored counts.
     */
    public static class ActionQuizTable implements BaseColumns {
        public static final String QUIZ_ID = "quiz_id";
        public static final String QUESTIONS_COUNT = "questions_count";
        public static final String PASSING_GRADE = "passing_grade";
        public static final String ACTIVE = "active";
        public static final String RANDOM_QUESTIONS = "random_questions";
        public static final String VERSION_NO = "version_no";
        /**
         * The stored name is "max_allowed_attempts", a wording that differs from the constant's.
         */
        public static final String MAX_ATTEMPTS = "max_allowed_attempts";
        public static final String QUIZ_NAME = "quiz_name";
        public static final String EXAM_MODE = "exam_mode";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String DISPLAY_CORRECT_ANSWERS = "display_correct_answers";
        public static final String ACTION_ID = "action_id";
        public static final String SELECTED_QUESTION_COUNT = "selected_questions_count";
        public static final String IS_REQUIRED = "is_required";
        public static final String ACTION_PACK_ID = "action_pack_id";

        public static final String TABLE_NAME = "ActionQuiz";
    }

    /**
     * Columns of ActionQuizQuestion. QUIZ_ID has the same text as ActionQuizTable.QUIZ_ID. ANSWERS
     * ("answers") is one column holding a question's answers, and this class does not fix how they
     * are encoded. SEQUENCE_NUMBER is "sequence_number".
     */
    public static class ActionQuizQuestionTable implements BaseColumns {
        public static final String QUIZ_ID = "quiz_id";
        public static final String ANSWERS_COUNT = "answers_count";
        public static final String QUESTION_TYPE_ID = "question_type_id";
        public static final String QUESTION_ID = "question_id";
        public static final String RANDOM_ANSWERS = "random_answers";
        public static final String VERSION_NO = "version_no";
        public static final String CHOOSE_ALL = "choose_all";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String QUESTION_TEXT = "question_text";
        public static final String DESCRIPTION = "description";
        public static final String QUESTION_CONTENT_URL = "question_content_url";
        public static final String ACTION_ID = "action_id";
        public static final String ANSWERS = "answers";
        public static final String SEQUENCE_NUMBER = "sequence_number";
        public static final String ACTION_PACK_ID = "action_pack_id";

        public static final String TABLE_NAME = "ActionQuizQuestion";
    }

    /**
     * Columns of the table "ActionPackVirtual". Each text here also appears in ActionPackTable;
     * for example, CATEGORY is again "category_name". A change to either class should keep the
     * shared texts equal.
     */
    public static abstract class ActionPackTableVirtual implements BaseColumns {
        public static final String ACTIONS_COUNT = "actions_count";
        public static final String CATEGORY = "category_name";
        public static final String MY_ACTION_PACKS_IMAGE_URL = "my_action_packs_image_url";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String GLOSSARY_TYPE_ID = "glossary_type_id";
        public static final String GLOSSARY_URL = "glossary_url";
        public static final String GLOSSARY_NAME = "glossary_name";
        public static final String CATEGORY_ID = "category_id";
        public static final String VERSION_NO = "version_no";
        public static final String THEME_COLOR = "theme_color";
        public static final String THEME_ID = "theme_id";
        public static final String ACTION_PACK_NAME = "action_pack_name";
        public static final String ACTION_PACK_ID = "action_pack_id";


        public static final String TABLE_NAME = "ActionPackVirtual";
    }

    /**
     * Columns of the table "MilestoneVirtual". It mixes Milestone texts with "action_pack_name"
     * from ActionPackTable and "category_name" from CategoryTable. USER_ACTION_PACK_DOWNLOAD_ID is
     * "user_action_pack_id", as in MilestoneTable.
     */
    public static abstract class MilestoneTableVirtual implements BaseColumns {
        public static final String MILESTONE_NAME = "milestone_name";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String ACTION_PACK_NAME = "action_pack_name";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_id";
        public static final String VERSION_NO = "version_no";
        public static final String CATEGORY_NAME = "category_name";
        public static final String MILESTONE_ID = "milestone_id";

        public static final String TABLE_NAME = "MilestoneVirtual";
    }

    /**
     * Columns of the table "ActionVirtual". It repeats ActionTable's texts for version, milestone,
     * action, pack and "user_action_pack_id", and it adds "action_pack_name", "category_name" and
     * "milestone_name" from the pack, category and milestone classes.
     */
    public static abstract class ActionTableVirtual implements BaseColumns {
        public static final String VERSION_NO = "version_no";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String ACTION_ID = "action_id";
        public static final String ACTION_NAME = "action_name";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String ACTION_PACK_NAME = "action_pack_name";
        public static final String CATEGORY_NAME = "category_name";
        public static final String MILESTONE_NAME = "milestone_name";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_id";

        public static final String TABLE_NAME = "ActionVirtual";
    }

    /**
     * Columns of the table "ActionContentVirtual". Every text from CONTENT_ID down to MILESTONE_ID
     * also appears in ActionContentTable, though content_size, downloaded_date and downloaded are
     * left out. The last four names come from ActionTable, MilestoneTable, ActionPackTable and
     * CategoryTable.
     */
    public static abstract class ActionContentTableVirtual  implements BaseColumns{

        public static final String ACTION_CONTENT_TEMPLATE_ID = "action_content_template_id";
        public static final String ACTION_ID = "action_id";
        public static final String CONTENT_ID = "content_id";
        public static final String CONTENT_NAME = "content_name";
        public static final String DESCRIPTION = "description";
        public static final String CAPTION = "caption";
        public static final String CONTENT_URL = "content_url";
        public static final String CONTENT_FILE_NAME = "content_file_name";
        public static final String CONTENT_TYPE_ID = "content_type_id";
        public static final String SCORM_REGISTRATION_ID = "content_scorm_registration_id";
        public static final String SCORM_COURSE_ID = "content_scorm_course_id";
        public static final String USER_ACTION_PACK_DOWNLOAD_ID = "user_action_pack_download_id";
        public static final String SEQUENCE_NO = "sequence_no";
        public static final String VERSION_NO = "version_no";
        public static final String ACTIVE = "active";
        public static final String LIST = "list";
        public static final String USER_CHECKLIST_STATUS_ID = "user_checklist_status_id";
        public static final String ACTION_PACK_ID = "action_pack_id";
        public static final String LIST_STATUS = "list_status";
        public static final String THUMBNAIL_URL = "thumbnail_url";
        public static final String LOCAL_FILE_PATH = "local_file_path";
        public static final String IS_SHAREABLE = "is_shareable";
        public static final String IS_DOWNLOADABLE = "is_downloadable";
        public static final String IS_BOOKMARKABLE = "is_bookmarkable";
        public static final String CREATE_DATE = "create_date";
        public static final String UPDATE_DATE = "update_date";
        public static final String MILESTONE_ID = "milestone_id";
        public static final String ACTION_NAME = "action_name";
        public static final String MILESTONE_NAME = "milestone_name";
        public static final String ACTION_PACK_NAME = "action_pack_name";
        public static final String CATEGORY_NAME = "category_name";

        public static final String TABLE_NAME = "ActionContentVirtual";
    }




}
