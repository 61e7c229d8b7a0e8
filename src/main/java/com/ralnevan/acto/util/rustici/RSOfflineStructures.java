package com.ralnevan.acto.util.rustici;

/**
 * The rows the offline player keeps in its own database: a downloaded package
 * (offline_package_table) and a registration's runtime data (offline_data_table).
 */
public class RSOfflineStructures {

    public static class OfflinePackageItem {
        public int id;
        public String packageName;
        public String localPath;
        public String packageId;
        public String packageSize;
        public String configuration;
        public String downloadedFrom;
        public String attemptInfo;
        public long updateDate;
        public long createDate;
    }

    public static class OfflineDataItem {
        public String runtimeXml;
        public long updateDate;
        public long syncDate;
    }
}
