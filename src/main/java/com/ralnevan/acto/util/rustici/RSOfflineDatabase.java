/*
 * Defines the contract for one content provider authority: a content URI, type strings, a default
 * sort order and column names for each of three tables, holding offline runtime data, downloaded
 * packages and attempt info. Each nested class implements BaseColumns, so it also inherits the
 * standard _ID and _COUNT column names. RSOfflineCatalog uses these column strings both for
 * content resolver calls and for direct database queries, so any change to them must match the
 * table schema.
 */
package com.ralnevan.acto.util.rustici;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RSOfflineDatabase {

    /**
     * Every CONTENT_URI is built from this authority, so it has to match the authority the
     * provider is registered under for the URIs to resolve.
     */
    public static final String AUTHORITY = "com.rs.RSDataManager";

    /**
     * Private, so the class serves only as a holder of constants and is never instantiated.
     */
    private RSOfflineDatabase() {
    }

    public static final class OfflineData implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/offlineData");
        public static final String CONTENT_TYPE = "com.rs.RSDataManager/OfflineData";
        public static final String CONTENT_ITEM_TYPE = "com.rs.RSDataManager.item/OfflineData";
        /**
         * Newest rows come first.
         */
        public static final String DEFAULT_SORT_ORDER = "updateDate DESC";

        // Database columns
        public static final String USER_ID = "userId";
        public static final String CONFIGURATION = "configuration";
        public static final String REGISTRATION_ID = "registrationId";
        public static final String RUNTIME_XML = "runtimeXml";
        public static final String SENT_TO_SERVER = "sentToServer";
        public static final String SYNC_DATE = "syncDate";
        public static final String UPDATE_DATE = "updateDate";
        public static final String PACKAGE_ID = "packageId";
    }

    public static final class OfflinePackage implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/offlinePackage");
        public static final String CONTENT_TYPE = "com.rs.RSDataManager/OfflinePackage";
        public static final String CONTENT_ITEM_TYPE = "com.rs.RSDataManager.item/OfflinePackage";
        /**
         * RSOfflineCatalog.getPackageList builds the same ordering from UPDATE_DATE rather than
         * using this constant.
         */
        public static final String DEFAULT_SORT_ORDER = "updateDate DESC";

        // Database columns
        public static final String PACKAGE_NAME = "packageName";
        public static final String LOCAL_PATH = "localPath";
        public static final String UPDATE_DATE = "updateDate";
        public static final String CREATE_DATE = "createDate";
        public static final String PACKAGE_ID = "packageId"; // equivalent to subscriptionIdentifier
        public static final String PACKAGE_SIZE = "packageSize";
        public static final String CONFIGURATION = "configuration";
        public static final String DOWNLOADED_FROM = "downloadedFrom";
        /**
         * The constant name differs from its column string "initialAttemptInfo"; getPackageInfo
         * uses that column string as its map key.
         */
        public static final String ATTEMPT_INFO = "initialAttemptInfo";
    }

    public static final class OfflineAttemptInfo implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/offlineAttemptInfo");
        public static final String CONTENT_TYPE = "com.rs.RSDataManager/OfflineAttemptInfo";
        public static final String CONTENT_ITEM_TYPE = "com.rs.RSDataManager.item/OfflineAttemptInfo";
        public static final String DEFAULT_SORT_ORDER = "updateDate DESC";

        // Database columns
        public static final String USER_ID = "userId";
        public static final String CONFIGURATION = "configuration";
        public static final String REGISTRATION_ID = "registrationId";
        /**
         * Unlike OfflinePackage.ATTEMPT_INFO, this column is named "attemptInfo".
         */
        public static final String ATTEMPT_INFO = "attemptInfo";
        public static final String UPDATE_DATE = "updateDate";
        public static final String PACKAGE_ID = "packageId"; // equivalent to subscriptionIdentifier

    }
}
