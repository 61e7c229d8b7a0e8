/*
 * Defines the app's local SQLite schema and drives its lifecycle through Android's
 * SQLiteOpenHelper callbacks. The constructor only records the file name and version. When the
 * database is first opened, the framework calls onConfigure, then onCreate for a new file or
 * onUpgrade when the stored version is below DB_VERSION, and onOpen last. Because onConfigure
 * comes first, foreign-key enforcement is already on while tables are built or dropped. Public
 * table-name constants are shared with other data-access code, while the CREATE statements stay
 * private and run only from onCreate. onUpgrade rebuilds by dropping and recreating, and
 * deleteTables empties rows but keeps the schema.
 */
package com.ralnevan.acto.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper caches the database it opens, so repeated getWritableDatabase or
 * getReadableDatabase calls on one instance return the same connection instead of opening the file
 * again.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    // Database name
    public static final String DB_NAME = "actoapp.db";

    // Database version
    public static final int DB_VERSION = 160;

    // All Tables //
    public static final String TABLE_ACTION = "Actions";
    /**
     * Each name here must match the table name written literally in its CREATE statement below,
     * because the drop and delete steps use the constant while creation uses the SQL text. If one
     * is renamed without the other, the old table is left behind and the new name is never
     * created.
     */
    public static final String TABLE_USER_ACTION_STATUS = "UserActionStatus";
    /**
     * ActionContent is keyed by content_id alone, so inserting a row whose content_id already
     * exists fails unless the caller uses a replace or update.
     */
    public static final String TABLE_ACTION_CONTENT = "ActionContent";
    public static final String TABLE_USER_ACTION_CONTENT_STATUS = "UserActionContentStatus";
    public static final String TABLE_ACTION_FEEDBACK = "ActionFeedback";
    /**
     * ActionPack requires action_pack_name, theme_id, user_id and version_no to be non-null, so a
     * partial insert missing any of them is rejected.
     */
    public static final String TABLE_ACTION_PACK = "ActionPack";
    public static final String TABLE_ACTION_QUIZ = "ActionQuiz";
    public static final String TABLE_ACTION_QUIZ_QUESTION = "ActionQuizQuestion";
    /**
     * Category has its own surrogate id as primary key, with category_id and parent_id as required
     * ordinary columns, so the same category_id can appear in more than one row.
     */
    public static final String TABLE_CATEGORY = "Category";
    public static final String TABLE_COLLECTION = "Collection";
    public static final String TABLE_COLLECTION_RESOURCES = "CollectionResource";
    public static final String TABLE_COLLECTION_TEMPLATE = "CollectionTemplate";
    public static final String TABLE_EVENTS = "Events";
    public static final String TABLE_EVENT_POLL = "EventPoll";
    public static final String TABLE_DOMAIN_THEME = "DomainTheme";
    public static final String TABLE_MILESTONE = "Milestone";
    /**
     * The User table stores access_token, password, salt, username and email as NOT NULL columns;
     * an insert without any of them fails.
     */
    public static final String TABLE_USER = "User";
    /**
     * Many status tables carry a user_action_pack_download_id column that points at rows here.
     * None of them declares a foreign key, so the link is not enforced by SQLite.
     */
    public static final String TABLE_USER_ACTION_PACK_DOWNLOAD = "UserActionPackDownload";
    public static final String TABLE_USER_CERTIFICATION_STATUS = "UserCertificationStatus";
    public static final String TABLE_USER_CHECKLIST_STATUS = "UserChecklistStatus";
    public static final String TABLE_USER_FEEDBACK_STATUS = "UserFeedbackStatus";
    public static final String TABLE_USER_MILESTONE_STATUS = "UserMilestoneStatus";
    public static final String TABLE_USER_QUIZ_STATUS = "UserQuizStatus";
    public static final String TABLE_FOLDER = "Folder";
    /**
     * FolderResources uses a three-column primary key (_id, content_id,
     * action_content_template_id). The same _id may therefore repeat as long as the content or
     * template id differs.
     */
    public static final String TABLE_FOLDER_RESOURCES = "FolderResources";
    public static final String TABLE_USER_ACTION_TOOL_STATUS = "UserActionToolStatus";
    /**
     * SentEmails is the parent of SentEmailContents, whose user_action_content_share_id column is
     * declared as a foreign key to SentEmails._id.
     */
    public static final String TABLE_SENT_EMAIL = "SentEmails";
    public static final String TABLE_SENT_EMAIL_CONTENTS = "SentEmailContents";
    public static final String TABLE_SENT_EMAIL_CONTENT_TEMPLATES = "SentEmailContentTemplates";
    public static final String TABLE_USER_NOTIFICATION_COMMENT = "UserNotificationComment";
    /**
     * This constant and the next both name the same UserNotification table, so code using either
     * one reads and writes the same rows. The drop and delete steps therefore need only this one.
     */
    public static final String TABLE_USER_NOTIFICATION_STATUS = "UserNotification";
    public static final String TABLE_USER_COACHING_NOTIFICATION_STATUS = "UserNotification";
    /**
     * UserContact requires email to be non-null; first_name, last_name and phone may be left
     * empty.
     */
    public static final String TABLE_USER_CONTACT = "UserContact";

    // Tables Virtual //
    public static final String TABLE_ACTION_CONTENT_VIRTUAL = "ActionContentVirtual";
    /**
     * Each virtual name maps to an FTS4 full-text table built in onCreate. These tables hold
     * copies of names from the regular tables, such as action_pack_name and category_name, so they
     * can be searched with MATCH. Nothing in this class copies rows into them or keeps them in
     * step with their source tables.
     */
    public static final String TABLE_ACTION_VIRTUAL = "ActionVirtual";
    public static final String TABLE_MILESTONE_VIRTUAL = "MilestoneVirtual";
    public static final String TABLE_ACTION_PACK_VIRTUAL = "ActionPackVirtual";
    public static final String TABLE_CATEGORY_VIRTUAL = "CategoryVirtual";

    // Actions table create statement
    private static final String CREATE_TABLE_ACTION = "CREATE TABLE IF NOT EXISTS Actions(actionn TEXT ,action_pack_id INTEGER , version_no INTEGER  ,action_content_count INTEGER NOT NULL,action_id INTEGER  PRIMARY KEY NOT NULL,action_name TEXT ,active BOOLEAN  NOT NULL,checklist_indicator BOOLEAN NOT NULL,video_indicator BOOLEAN   ,audio_indicator BOOLEAN   ,recorded_video_indicator BOOLEAN   ,screen_recorded_video_indicator BOOLEAN   ,youtube_indicator BOOLEAN   ,attachment_indicator BOOLEAN   ,scorm_indicator BOOLEAN   ,url_indicator BOOLEAN   ,dropbox_link_indicator BOOLEAN   ,google_drive_link_indicator BOOLEAN   ,box_link_indicator BOOLEAN   ,feedbacks_count INTEGER  ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,feedback_indicator BOOLEAN NOT NULL,image_indicator BOOLEAN NOT NULL,last_action_in_milestone BOOLEAN  NOT NULL,milestone_id INTEGER NOT NULL,protip TEXT ,quiz_indicator BOOLEAN  NOT NULL,sequence_number INTEGER ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP ,description TEXT ,action_tool_instructions TEXT ,digital_signature_indicator INTEGER NOT NULL,user_action_pack_id TEXT  )";

    // TABLE_ACTION_CONTENT create statement
    private static final String CREATE_TABLE_ACTION_CONTENT = "CREATE TABLE IF NOT EXISTS ActionContent(action_id INTEGER NOT NULL, active BOOLEAN NOT NULL,caption TEXT ,content_id INTEGER PRIMARY KEY  NOT NULL,content_name TEXT  ,content_type_id INTEGER NOT NULL,action_content_template_id INTEGER NOT NULL,content_file_name TEXT ,content_url TEXT ,thumbnail_url TEXT ,action_pack_id INTEGER  ,version_no INTEGER  ,milestone_id INTEGER  ,description TEXT ,list TEXT ,list_status TEXT ,user_checklist_status_id INTEGER ,local_file_path TEXT ,sequence_no INTEGER ,content_size INTEGER  ,downloaded INTEGER  ,downloaded_date TEXT  ,is_downloadable BOOLEAN  ,is_shareable INTEGER , is_bookmarkable INTEGER , content_scorm_course_id TEXT  ,content_scorm_registration_id TEXT,user_action_pack_download_id INTEGER , update_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL, create_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Action Feedback table create statement
    private static final String CREATE_TABLE_ACTION_FEEDBACK = "CREATE TABLE IF NOT EXISTS ActionFeedback (feedback_id INTEGER PRIMARY KEY NOT NULL,action_pack_id INTEGER , version_no INTEGER ,milestone_id INTEGER ,action_id INTEGER ,sequence_no INTEGER ,feedback_name TEXT ,question TEXT ,answer_list TEXT ,is_required BOOLEAN  ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP,update_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL,active INTEGER NOT NULL )";

    // Action Pack table create statement
    private static final String CREATE_TABLE_ACTION_PACK = "CREATE TABLE IF NOT EXISTS ActionPack (action_pack_id INTEGER PRIMARY KEY NOT NULL,action_pack_name TEXT NOT NULL,actions_count INTEGER ,active BOOLEAN NOT NULL,next_action_pack_id INTEGER ,next_version_no INTEGER ,estimated_completion_time INTEGER ,milestones_count INTEGER ,description TEXT ,completed_message TEXT ,tags TEXT ,enable BOOLEAN  ,theme_color TEXT ,theme_id INTEGER NOT NULL,user_alias TEXT ,user_id INTEGER NOT NULL,version_no INTEGER NOT NULL,next_action_pack_name TEXT ,my_action_packs_image_url TEXT ,glossary_name TEXT ,glossary_url TEXT ,glossary_type_id INTEGER ,category_name TEXT ,category_id INTEGER ,archived TEXT , certifications_indicator INTEGER , user_action_pack_download_id INTEGER , create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Action Quiz table create statement
    private static final String CREATE_TABLE_ACTION_QUIZ = "CREATE TABLE IF NOT EXISTS ActionQuiz (quiz_id INTEGER PRIMARY KEY NOT NULL,action_pack_id INTEGER , version_no INTEGER ,action_id BOOLEAN NOT NULL,quiz_name TEXT ,passing_grade INTEGER ,questions_count INTEGER ,is_required BOOLEAN  ,exam_mode BOOLEAN  ,active BOOLEAN NOT NULL,max_allowed_attempts INTEGER ,display_correct_answers INTEGER ,selected_questions_count INTEGER ,random_questions INTEGER ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Action Quiz Question table create statement
    private static final String CREATE_TABLE_ACTION_QUIZ_QUESTION = "CREATE TABLE IF NOT EXISTS ActionQuizQuestion (question_id INTEGER PRIMARY KEY NOT NULL,action_pack_id INTEGER , version_no INTEGER ,action_id INTEGER ,question_type_id INTEGER NOT NULL,quiz_id INTEGER NOT NULL,sequence_number INTEGER NOT NULL,question_text TEXT NOT NULL,answers_count INTEGER ,answers TEXT NOT NULL,question_content_url TEXT ,description TEXT ,random_answers BOOLEAN  ,choose_all INTEGER ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Category table create statement
    private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE IF NOT EXISTS Category (id INTEGER PRIMARY KEY NOT NULL,category_id INTEGER  NOT NULL,parent_id INTEGER NOT NULL,depth INTEGER ,category_name TEXT ,description TEXT ,category_image_url TEXT ,color TEXT ,action_pack_count INTEGER ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP  )";

    // Folder table create statement
    private static final String CREATE_TABLE_FOLDER = "CREATE TABLE IF NOT EXISTS Folder (_id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER NOT NULL,parent_id INTEGER ,name TEXT ,tree_id INTEGER ,left_depth INTEGER ,right_depth INTEGER ,depth INTEGER ,downloaded INTEGER ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Folder Resources table create statement
    private static final String CREATE_TABLE_FOLDER_RESOURCES = "CREATE TABLE IF NOT EXISTS FolderResources (_id INTEGER NOT NULL,content_id INTEGER NOT NULL,action_content_template_id INTEGER NOT NULL,user_id INTEGER NOT NULL,folder_id INTEGER ,user_action_pack_download_id INTEGER ,downloaded INTEGER ,download_date TEXT ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP ,  PRIMARY KEY (_id,content_id,action_content_template_id))";

    // Collection table create statement
    private static final String CREATE_TABLE_COLLECTION = "CREATE TABLE IF NOT EXISTS Collection (_id INTEGER PRIMARY KEY NOT NULL,domain_id INTEGER ,parent_id INTEGER , name TEXT ,image_url TEXT ,tree_id INTEGER ,left_depth INTEGER ,right_depth INTEGER ,depth INTEGER ,downloaded INTEGER ,created_by TEXT ,updated_by TEXT ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Collection Template table create statement
    private static final String CREATE_TABLE_COLLECTION_TEMPLATE = "CREATE TABLE IF NOT EXISTS CollectionTemplate (_id INTEGER PRIMARY KEY NOT NULL,domain_id INTEGER ,collection_id INTEGER ,action_content_template_id INTEGER ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Collection Resources table create statement
    private static final String CREATE_TABLE_COLLECTION_RESOURCES = "CREATE TABLE IF NOT EXISTS CollectionResource (_id INTEGER PRIMARY KEY NOT NULL,collection_collection_ID INTEGER ,collection_domain_id INTEGER ,collection_user_id INTEGER ,collection_template_folder_id INTEGER , collection_content_type_id INTEGER ,collection_content_name TEXT ,collection_content_url TEXT ,collection_thumbnail_url TEXT ,collection_content_size INTEGER ,collection_content_file_name TEXT ,collection_description TEXT ,downloaded INTEGER ,download_date TEXT ,collection_caption TEXT ,collection_is_shareable INTEGER ,collection_is_downloadable INTEGER ,collection_is_bookmarkable INTEGER , collection_approval_required INTEGER ,collection_approval_required_by_everyone INTEGER ,collection_approved INTEGER ,scorm_course_id TEXT ,scorm_registration_id TEXT ,collection_created_by TEXT ,collection_updated_by TEXT ,collection_create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,collection_update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Events table create statement
    private static final String CREATE_TABLE_EVENTS = "CREATE TABLE IF NOT EXISTS Events (id INTEGER PRIMARY KEY NOT NULL,domain_id INTEGER,user_id INTEGER  ,parent_id INTEGER ,event_type_id INTEGER , coordinator TEXT ,name TEXT ,start_date TEXT ,end_date TEXT ,registration_due_date TEXT ,start_time TEXT ,start_time_formatted TEXT ,end_time TEXT ,end_time_formatted TEXT ,timezone TEXT ,location TEXT ,venue TEXT ,details TEXT , opt_in_mandatory TEXT ,seat_limit INTEGER ,image_url TEXT ,color TEXT ,is_qa_enabled INTEGER ,event_users TEXT ,event_speakers TEXT ,event_sponsors TEXT ,event_action_packs TEXT ,event_collections TEXT ,event_action_content_templates TEXT ,start_date_time TEXT ,end_date_time TEXT ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP ,is_virtual INTEGER )";

    // Event Poll table create statement
    private static final String CREATE_TABLE_EVENT_POLL = "CREATE TABLE IF NOT EXISTS EventPoll (id INTEGER PRIMARY KEY NOT NULL,domain_id INTEGER  ,action_content_template_id INTEGER ,question TEXT ,pollOptions TEXT , actionContentTemplate TEXT ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Domain Theme table create statement
    private static final String CREATE_TABLE_DOMAIN_THEME = "CREATE TABLE IF NOT EXISTS DomainTheme (domain_id INTEGER PRIMARY KEY NOT NULL,domain_name STRING NOT NULL,theme_name STRING ,main_logo_url STRING ,sidenav_logo_url STRING ,theme_color STRING NOT NULL,enterprise_alias STRING ,enterprise_id INTEGER ,quiz_passing_grade INTEGER ,feature_ids STRING ,slider_image_url STRING ,domain_type_id STRING ,privacy_url STRING ,terms_url STRING ,sso_label STRING ,sponsor_logo_url STRING )";

    // Milestones table create statement
    private static final String CREATE_TABLE_MILESTONE = "CREATE TABLE IF NOT EXISTS Milestone (milestone_id INTEGER PRIMARY KEY NOT NULL,action_pack_id INTEGER NOT NULL, actions_count INTEGER ,active BOOLEAN NOT NULL,description TEXT ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,last_milestone_in_action_pack BOOLEAN NOT NULL,milestone_name TEXT NOT NULL,sequence_number INTEGER NOT NULL,update_date DATETIME DEFAULT CURRENT_TIMESTAMP ,version_no INTEGER NOT NULL,user_action_pack_id INTEGER NOT NULL )";

    // User table create statement
    public static final String CREATE_TABLE_USER = "CREATE TABLE IF NOT EXISTS User (user_id INTEGER PRIMARY KEY,domain_id INTEGER NOT NULL,role_id INTEGER NOT NULL,access_token STRING NOT NULL,username STRING NOT NULL,password STRING NOT NULL,salt STRING NOT NULL,first_name STRING ,last_name STRING ,full_name STRING ,email STRING NOT NULL,group_id INTEGER ,active BOOLEAN  ,mobile_onboarded INTEGER ,verified INTEGER ,has_used_sso INTEGER ,profile_picture_url STRING )";

    // User Action content status table create statement
    private static final String CREATE_TABLE_USER_ACTION_CONTENT_STATUS = "CREATE TABLE IF NOT EXISTS UserActionContentStatus (id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER ,action_pack_id INTEGER ,version_no INTEGER ,action_content_id INTEGER NOT NULL,user_action_pack_download_id INTEGER NOT NULL, user_action_status_id INTEGER ,time_spent INTEGER ,click_count INTEGER ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Action Pack Download table create statement
    private static final String CREATE_TABLE_USER_ACTION_PACK_DOWNLOAD = "CREATE TABLE IF NOT EXISTS UserActionPackDownload (action_image_url TEXT ,id INTEGER PRIMARY KEY NOT NULL,action_pack_enable BOOLEAN NOT NULL,action_pack_id INTEGER ,action_pack_update_date DATETIME DEFAULT CURRENT_TIMESTAMP ,actions_completed INTEGER ,active BOOLEAN NOT NULL,completed BOOLEAN NOT NULL,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,current_action_id INTEGER ,current_milestone_id INTEGER ,download_date DATETIME DEFAULT CURRENT_TIMESTAMP ,is_paused BOOLEAN NOT NULL,my_action_packs_image_url TEXT ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP ,user_id INTEGER ,version_no INTEGER ,due_date TEXT ,days_overdue INTEGER ,actions_completed_today INTEGER ,average_quiz_grade TEXT ,feedbacks_submitted INTEGER ,bookmarked INTEGER ,completion_date TEXT ,action_tool_form_status_overall TEXT ,action_tool_form_status_overall_html TEXT , total_time_spent INTEGER , sub_category_id INTEGER  )";

    // User Action Status table create statement
    private static final String CREATE_TABLE_USER_ACTION_STATUS = "CREATE TABLE IF NOT EXISTS UserActionStatus (action_id INTEGER ,active BOOLEAN NOT NULL,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER ,start_time DATETIME,time_spent INTEGER ,status_type_id INTEGER NOT NULL,update_date DATETIME DEFAULT CURRENT_TIMESTAMP ,user_action_pack_download_id INTEGER , completion_time DATETIME,action_tool_form_status TEXT  )";

    // User Action Tool Status table create statement
    private static final String CREATE_TABLE_USER_ACTION_TOOL_STATUS = "CREATE TABLE IF NOT EXISTS UserActionToolStatus (id INTEGER PRIMARY KEY NOT NULL,domain_id INTEGER ,user_id INTEGER ,action_pack_id INTEGER ,version_no INTEGER ,user_action_pack_download_id INTEGER NOT NULL, action_id INTEGER NOT NULL,action_tool_response TEXT ,time_spent INTEGER ,active BOOLEAN  ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Certification Status table create statement
    private static final String CREATE_TABLE_USER_CERTIFICATION_STATUS = "CREATE TABLE IF NOT EXISTS UserCertificationStatus (id INTEGER PRIMARY KEY NOT NULL,user_action_pack_download_id INTEGER NOT NULL, content_url TEXT NOT NULL,local_file_path TEXT ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Checklist Status table create statement
    private static final String CREATE_TABLE_USER_CHECKLIST_STATUS = "CREATE TABLE IF NOT EXISTS UserChecklistStatus (id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER ,action_pack_id INTEGER ,version_no INTEGER ,user_action_pack_download_id INTEGER NOT NULL, action_content_id INTEGER NOT NULL,list_status TEXT NOT NULL,time_spent INTEGER ,active BOOLEAN  ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Feedback Status table create statement
    private static final String CREATE_TABLE_USER_FEEDBACK_STATUS = "CREATE TABLE IF NOT EXISTS UserFeedbackStatus (id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER ,action_pack_id INTEGER ,version_no INTEGER ,feedback_id INTEGER NOT NULL,user_action_pack_download_id INTEGER NOT NULL, answer TEXT ,comments TEXT ,time_spent INTEGER ,active BOOLEAN  ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Milestone Status table create statement
    private static final String CREATE_TABLE_USER_MILESTONE_STATUS = "CREATE TABLE IF NOT EXISTS UserMilestoneStatus (id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER ,action_pack_id INTEGER ,version_no INTEGER ,user_action_pack_download_id INTEGER NOT NULL, milestone_id INTEGER NOT NULL,status_type_id INTEGER ,time_spent INTEGER ,visits INTEGER ,active BOOLEAN  ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Notification Status table create statement
    private static final String CREATE_TABLE_USER_NOTIFICATION_STATUS = "CREATE TABLE IF NOT EXISTS UserNotification (_id INTEGER PRIMARY KEY,user_id INTEGER ,notification_id INTEGER NOT NULL,notified BOOLEAN  ,viewed BOOLEAN  ,archived BOOLEAN  ,active BOOLEAN NOT NULL,notification_type_id INTEGER ,domain_id INTEGER ,from_id INTEGER ,action_pack_id INTEGER ,content_id INTEGER ,category_id INTEGER ,collection_id INTEGER ,action_content_template_id INTEGER ,version_no INTEGER ,to_id INTEGER ,event_id INTEGER ,message TEXT ,content_url TEXT ,profile_picture_url STRING ,comments_count INTEGER ,from_name STRING ,content_type_id INTEGER ,action_content_type_id INTEGER ,group_id INTEGER ,group_name STRING ,comments_enabled INTEGER , comments_viewed INTEGER , competencies STRING ,to_users STRING ,to_users_names STRING ,is_archivable INTEGER ,is_mentor INTEGER ,assigned_users_count INTEGER ,coaching_status_type_id INTEGER ,scenario STRING ,due_date STRING ,status_update_date STRING ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL,update_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL)";

    // User Notification Comment table create statement
    private static final String CREATE_TABLE_USER_NOTIFICATION_COMMENT = "CREATE TABLE IF NOT EXISTS UserNotificationComment (_id INTEGER PRIMARY KEY NOT NULL,notification_id INTEGER NOT NULL,user_id INTEGER NOT NULL,content_type_id INTEGER NOT NULL,content_url STRING ,video_url STRING ,thumbnail_url STRING  ,comment STRING NOT NULL,file_name STRING  ,from_name STRING NOT NULL,comment_size INTEGER  ,active INTEGER NOT NULL,create_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL,update_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL)";

    // User Send Email table create statement
    private static final String CREATE_TABLE_SENT_EMAIL = "CREATE TABLE IF NOT EXISTS SentEmails ( _id INTEGER PRIMARY KEY NOT NULL,user_action_pack_download_id INTEGER NOT NULL,content_id INTEGER ,action_content_template_id INTEGER ,contact_id INTEGER NOT NULL,to_email TEXT ,subject TEXT ,message  TEXT ,sharedContents  TEXT ,sharedTemplates  TEXT ,time_spent INTEGER ,visits INTEGER ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL,update_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL )";

    // User Send Email Content table create statement
    private static final String CREATE_TABLE_SENT_EMAIL_CONTENTS = "CREATE TABLE IF NOT EXISTS SentEmailContents (content_id INTEGER NOT NULL,domain_id INTEGER ,user_action_pack_download_id INTEGER NOT NULL,action_pack_id INTEGER ,version_no INTEGER ,milestone_id INTEGER ,action_id INTEGER ,content_type_id INTEGER ,action_content_template_id INTEGER ,sequence_number INTEGER  ,content_name STRING ,content_url STRING  ,content_size INTEGER ,description STRING  ,caption STRING ,list STRING  ,tags STRING ,is_shareable INTEGER  ,is_downloadable INTEGER ,watson_document_id INTEGER  ,active INTEGER ,user_checklist_status_id INTEGER  ,list_status INTEGER ,checklist_status INTEGER  ,content_file_name STRING ,created_by STRING  ,updated_by STRING ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL,update_date DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL, user_action_content_share_id INTEGER NOT NULL, PRIMARY KEY (content_id, user_action_content_share_id), FOREIGN KEY ( user_action_content_share_id) REFERENCES SentEmails(_id))";

    // User Send Email Content Template table create statement
    private static final String CREATE_TABLE_SENT_EMAIL_CONTENT_TEMPLATES = "CREATE TABLE IF NOT EXISTS SentEmailContentTemplates (_id INTEGER PRIMARY KEY NOT NULL,domain_id INTEGER ,action_content_template_id INTEGER ,user_id INTEGER ,template_folder_id INTEGER , content_type_id INTEGER ,content_name TEXT ,content_url TEXT ,thumbnail_url TEXT ,content_size INTEGER ,content_file_name TEXT ,description TEXT ,caption TEXT ,is_shareable INTEGER ,is_downloadable INTEGER ,is_bookmarkable INTEGER , approval_required INTEGER ,approval_required_by_everyone INTEGER ,approved INTEGER ,created_by TEXT ,updated_by TEXT ,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Quiz Status table create statement
    private static final String CREATE_TABLE_USER_QUIZ_STATUS = "CREATE TABLE IF NOT EXISTS UserQuizStatus (id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER ,action_pack_id INTEGER ,version_no INTEGER ,quiz_id INTEGER NOT NULL,user_action_pack_download_id INTEGER , answers_list TEXT ,correct_answers_count INTEGER ,grade INTEGER ,time_spent INTEGER ,active BOOLEAN NOT NULL,create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // User Contact table create statement
    public static final String CREATE_TABLE_USER_CONTACT = "CREATE TABLE IF NOT EXISTS UserContact (id INTEGER PRIMARY KEY NOT NULL,user_id INTEGER ,first_name TEXT ,last_name TEXT ,email TEXT NOT NULL,phone TEXT , create_date DATETIME DEFAULT CURRENT_TIMESTAMP ,update_date DATETIME DEFAULT CURRENT_TIMESTAMP )";

    // Action content virtual table
    private static final String CREATE_TABLE_ACTION_CONTENT_VIRTUAL = "CREATE VIRTUAL TABLE  IF NOT EXISTS ActionContentVirtual USING FTS4 (action_id, milestone_id,action_pack_id,content_id,action_content_template_id,content_name,action_name,milestone_name,action_pack_name,category_name,content_type_id,user_action_pack_download_id,thumbnail_url,content_url,version_no,list,is_downloadable,is_shareable,is_bookmarkable,description,local_file_path,sequence_no,active,caption,user_checklist_status_id,list_status,content_scorm_course_id,content_scorm_registration_id,content_file_name,create_date,update_date)";

    // Action virtual table
    private static final String CREATE_TABLE_ACTION_VIRTUAL = "CREATE VIRTUAL TABLE IF NOT EXISTS ActionVirtual USING FTS4 (action_id,milestone_id,action_pack_id,user_action_pack_id,version_no,action_name,milestone_name,action_pack_name,category_name )";

    // Milestone virtual table
    private static final String CREATE_TABLE_MILESTONE_VIRTUAL = "CREATE VIRTUAL TABLE IF NOT EXISTS MilestoneVirtual USING FTS4 (milestone_id,action_pack_id, user_action_pack_id,version_no,milestone_name,action_pack_name,category_name )";

    // Action pack virtual table
    private static final String CREATE_TABLE_ACTION_PACK_VIRTUAL = "CREATE VIRTUAL TABLE IF NOT EXISTS ActionPackVirtual USING FTS4 (action_pack_id, user_action_pack_download_id,version_no,action_pack_name,actions_count,glossary_name,glossary_url,glossary_type_id,category_name, category_id ,my_action_packs_image_url, theme_color, theme_id )";

    // Category virtual table
    private static final String CREATE_TABLE_CATEGORY_VIRTUAL = "CREATE VIRTUAL TABLE IF NOT EXISTS CategoryVirtual USING FTS4 (id,category_id,category_name, category_image_url )";


    /**
     * Passing a null CursorFactory gives the default cursor type. Nothing is opened or created
     * here; the file is opened lazily on the first getReadableDatabase or getWritableDatabase
     * call.
     */
    public MySQLiteHelper(Context context) {
        // The framework compares DB_VERSION with the version stored in the file. For example, a
        // file stored at 159 would get onUpgrade(db, 159, 160) on its next open. A brand-new file
        // has stored version 0 and gets onCreate instead.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs after any create or upgrade step, each time a connection is opened.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Called before onCreate, onUpgrade and onOpen, and outside the transaction the framework
     * wraps around create and upgrade.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // This must be set here rather than later. SQLite ignores a change to foreign_keys made
        // inside a transaction, and onCreate and onUpgrade run inside one. With it on, the
        // SentEmailContents foreign key is enforced during the create, drop and delete steps
        // below.
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Runs once, inside a framework transaction, when the file has no stored version. If any
     * statement throws, the transaction rolls back and the version is not recorded, so the next
     * open retries from scratch.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The Actions table is keyed by action_id. milestone_id, action_content_count and several
        // indicator flags are NOT NULL, so inserts must supply them.
        db.execSQL(CREATE_TABLE_ACTION);
        // ActionContent marks update_date as NOT NULL with a CURRENT_TIMESTAMP default. Omitting
        // it fills in the insert time, in UTC, as text such as YYYY-MM-DD HH:MM:SS. Explicitly
        // inserting null is rejected.
        db.execSQL(CREATE_TABLE_ACTION_CONTENT);
        db.execSQL(CREATE_TABLE_ACTION_FEEDBACK);
        db.execSQL(CREATE_TABLE_ACTION_PACK);
        db.execSQL(CREATE_TABLE_ACTION_QUIZ);
        db.execSQL(CREATE_TABLE_ACTION_QUIZ_QUESTION);
        db.execSQL(CREATE_TABLE_CATEGORY);
        db.execSQL(CREATE_TABLE_FOLDER);
        // FolderResources has a composite primary key, so replacing a row needs all three key
        // columns to match.
        db.execSQL(CREATE_TABLE_FOLDER_RESOURCES);
        db.execSQL(CREATE_TABLE_COLLECTION);
        db.execSQL(CREATE_TABLE_COLLECTION_TEMPLATE);
        db.execSQL(CREATE_TABLE_COLLECTION_RESOURCES);
        db.execSQL(CREATE_TABLE_EVENTS);
        db.execSQL(CREATE_TABLE_EVENT_POLL);
        // SQLite gives STRING, BOOLEAN and DATETIME declared types NUMERIC affinity. A STRING
        // column here therefore stores text that looks like a number, such as "12", as the integer
        // 12. Only TEXT columns keep such values as text.
        db.execSQL(CREATE_TABLE_DOMAIN_THEME);
        db.execSQL(CREATE_TABLE_MILESTONE);
        // user_id is declared INTEGER PRIMARY KEY without NOT NULL, which makes it the rowid.
        // Inserting null or leaving it out assigns the next free integer instead of failing.
        db.execSQL(CREATE_TABLE_USER);
        db.execSQL(CREATE_TABLE_USER_ACTION_CONTENT_STATUS);
        // The download table holds per-user progress counters for an action pack, such as
        // actions_completed, days_overdue and total_time_spent. The status tables created next
        // refer to it by id.
        db.execSQL(CREATE_TABLE_USER_ACTION_PACK_DOWNLOAD);
        db.execSQL(CREATE_TABLE_USER_ACTION_STATUS);
        db.execSQL(CREATE_TABLE_USER_ACTION_TOOL_STATUS);
        db.execSQL(CREATE_TABLE_USER_CERTIFICATION_STATUS);
        db.execSQL(CREATE_TABLE_USER_CHECKLIST_STATUS);
        db.execSQL(CREATE_TABLE_USER_FEEDBACK_STATUS);
        db.execSQL(CREATE_TABLE_USER_MILESTONE_STATUS);
        // UserNotification's _id is a bare INTEGER PRIMARY KEY, so a missing _id gets a fresh
        // rowid. notification_id, active, create_date and update_date are the required columns.
        db.execSQL(CREATE_TABLE_USER_NOTIFICATION_STATUS);
        // UserNotificationComment requires notification_id, user_id, content_type_id, comment,
        // from_name and active; no foreign key ties notification_id to UserNotification.
        db.execSQL(CREATE_TABLE_USER_NOTIFICATION_COMMENT);
        // SentEmails is created before SentEmailContents. SQLite does not check that a referenced
        // table exists at CREATE time, so this order is not required for the create to succeed.
        db.execSQL(CREATE_TABLE_SENT_EMAIL);
        // Rows here are keyed by (content_id, user_action_content_share_id), so one content may
        // appear once per sent email. With foreign keys on, inserting a row whose share id has no
        // matching SentEmails._id fails.
        db.execSQL(CREATE_TABLE_SENT_EMAIL_CONTENTS);
        db.execSQL(CREATE_TABLE_SENT_EMAIL_CONTENT_TEMPLATES);
        // This statement also ran a few lines above. IF NOT EXISTS makes the second run a no-op,
        // so it neither fails nor alters the table.
        db.execSQL(CREATE_TABLE_USER_NOTIFICATION_COMMENT);
        db.execSQL(CREATE_TABLE_USER_QUIZ_STATUS);
        db.execSQL(CREATE_TABLE_USER_CONTACT);
        // FTS4 tables ignore declared column types and constraints, and each row gets an implicit
        // docid. Nothing stops duplicate rows, and a null content_id is accepted just like any
        // other value.
        db.execSQL(CREATE_TABLE_ACTION_CONTENT_VIRTUAL);
        // ActionVirtual, MilestoneVirtual, ActionPackVirtual and CategoryVirtual follow the same
        // FTS4 pattern, differing only in which name and id columns they hold for search.
        db.execSQL(CREATE_TABLE_ACTION_VIRTUAL);
        db.execSQL(CREATE_TABLE_MILESTONE_VIRTUAL);
        db.execSQL(CREATE_TABLE_ACTION_PACK_VIRTUAL);
        db.execSQL(CREATE_TABLE_CATEGORY_VIRTUAL);
    }

    /**
     * The old and new version numbers are not consulted. Every upgrade, from any stored version,
     * drops all tables and rebuilds them, so all local rows are lost and must be reloaded
     * afterward.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each DROP uses IF EXISTS, so a table missing from an older file does not abort the
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_CONTENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_FEEDBACK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_PACK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_QUIZ);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_QUIZ_QUESTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOLDER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOLDER_RESOURCES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLLECTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLLECTION_TEMPLATE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLLECTION_RESOURCES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_POLL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOMAIN_THEME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MILESTONE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_ACTION_CONTENT_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_ACTION_PACK_DOWNLOAD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_ACTION_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_ACTION_TOOL_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CERTIFICATION_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CHECKLIST_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_FEEDBACK_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_MILESTONE_STATUS);
        // Dropping UserNotification once also covers TABLE_USER_COACHING_NOTIFICATION_STATUS,
        // since both constants hold the same name.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_NOTIFICATION_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_NOTIFICATION_COMMENT);
        // The child table is dropped before SentEmails. With foreign keys on, dropping SentEmails
        // first would delete its rows implicitly, and that fails while SentEmailContents rows
        // still reference them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SENT_EMAIL_CONTENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SENT_EMAIL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SENT_EMAIL_CONTENT_TEMPLATES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_QUIZ_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CONTACT);

        // Dropping an FTS4 table also removes the shadow tables SQLite keeps for its index, so
        // nothing from the old search index survives.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_CONTENT_VIRTUAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_VIRTUAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MILESTONE_VIRTUAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_PACK_VIRTUAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_VIRTUAL);

        // Recreation relies on every table having been dropped above. The CREATE statements use IF
        // NOT EXISTS, so a table left in place would keep its old columns silently.
        onCreate(db);
    }

    /**
     * Empties every table onCreate builds while keeping the schema, using the connection the
     * caller passes, which must be writable. The method opens no transaction itself. If one delete
     * throws, tables earlier in the list are already empty unless the caller wrapped the call in a
     * transaction.
     */
    public void deleteTables(SQLiteDatabase db) {
        // A null whereClause deletes all rows. The returned row count is not used.
        db.delete(TABLE_ACTION, null, null);
        db.delete(TABLE_ACTION_CONTENT, null, null);
        db.delete(TABLE_ACTION_FEEDBACK, null, null);
        db.delete(TABLE_ACTION_PACK, null, null);
        db.delete(TABLE_ACTION_QUIZ, null, null);
        db.delete(TABLE_ACTION_QUIZ_QUESTION, null, null);
        db.delete(TABLE_CATEGORY, null, null);
        db.delete(TABLE_FOLDER, null, null);
        db.delete(TABLE_FOLDER_RESOURCES, null, null);
        db.delete(TABLE_COLLECTION, null, null);
        db.delete(TABLE_COLLECTION_TEMPLATE, null, null);
        db.delete(TABLE_COLLECTION_RESOURCES, null, null);
        db.delete(TABLE_EVENTS, null, null);
        db.delete(TABLE_EVENT_POLL, null, null);
        db.delete(TABLE_DOMAIN_THEME, null, null);
        db.delete(TABLE_MILESTONE, null, null);
        // Clearing User also removes the stored access_token along with the other user fields.
        db.delete(TABLE_USER, null, null);
        db.delete(TABLE_USER_ACTION_CONTENT_STATUS, null, null);
        db.delete(TABLE_USER_ACTION_PACK_DOWNLOAD, null, null);
        db.delete(TABLE_USER_ACTION_STATUS, null, null);
        db.delete(TABLE_USER_ACTION_TOOL_STATUS, null, null);
        db.delete(TABLE_USER_CERTIFICATION_STATUS, null, null);
        db.delete(TABLE_USER_CHECKLIST_STATUS, null, null);
        db.delete(TABLE_USER_FEEDBACK_STATUS, null, null);
        db.delete(TABLE_USER_MILESTONE_STATUS, null, null);
        // One delete on UserNotification clears rows reached through either notification constant.
        db.delete(TABLE_USER_NOTIFICATION_STATUS, null, null);
        db.delete(TABLE_USER_NOTIFICATION_COMMENT, null, null);
        // Rows in SentEmailContents are removed before their SentEmails parents. With foreign keys
        // enforced and no ON DELETE action declared, deleting a referenced parent row first would
        // fail with a constraint error.
        db.delete(TABLE_SENT_EMAIL_CONTENTS, null, null);
        db.delete(TABLE_SENT_EMAIL, null, null);
        db.delete(TABLE_SENT_EMAIL_CONTENT_TEMPLATES, null, null);
        db.delete(TABLE_USER_QUIZ_STATUS, null, null);
        db.delete(TABLE_USER_CONTACT, null, null);

        // Deleting from an FTS4 table removes both the stored rows and their entries in the
        // full-text index, so later MATCH queries return nothing.
        db.delete(TABLE_ACTION_CONTENT_VIRTUAL, null, null);
        db.delete(TABLE_ACTION_VIRTUAL, null, null);
        db.delete(TABLE_MILESTONE_VIRTUAL, null, null);
        db.delete(TABLE_ACTION_PACK_VIRTUAL, null, null);
        // The FTS4 tables declare no keys between them, so the order of these last deletes does
        // not matter.
        db.delete(TABLE_CATEGORY_VIRTUAL, null, null);
    }
}
