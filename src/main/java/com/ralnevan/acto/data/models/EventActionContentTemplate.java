/*
 * Keeps an event's presentation as unparsed JSON. The nested EventAttachments class gives the
 * typed shape its content is parsed into, so the outer object accepts any structure and the keys
 * are checked only when that parse runs. Gson fills both classes by field name.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One presentation of an event: a link to an action-content template whose content stays raw
 * JSON (parsed into EventAttachments).
 */
public class EventActionContentTemplate {

    /**
     * As a JsonElement it accepts any JSON value at load time. A missing key leaves it null, and a
     * mismatched shape shows up only when it is parsed into EventAttachments.
     */
    @SerializedName("actionContentTemplate")
    private JsonElement actionContentTemplate;

    public JsonElement getActionContentTemplate() {
        return actionContentTemplate;
    }

    /**
     * The template's content (same keys as CollectionResource).
     */
    public static class EventAttachments {

        /**
         * The JSON key is "id"; only the Java name differs.
         */
        @SerializedName("id")
        private int ID;

        @SerializedName("content_type_id")
        private int contentTypeID;

        @SerializedName("content_name")
        private String contentName;

        @SerializedName("content_file_name")
        private String contentFileName;

        @SerializedName("content_url")
        private String contentUrl;

        /**
         * Being a long, it holds values past Integer.MAX_VALUE (2147483647) that an int field
         * would fail to read.
         */
        @SerializedName("content_size")
        private long contentSize;

        @SerializedName("description")
        private String description;

        @SerializedName("thumbnail_url")
        private String thumbnailUrl;

        @SerializedName("update_date")
        private String updateDate;

        /**
         * Kept as an int rather than a boolean, so Gson reads numeric JSON values here and fails
         * on a JSON true or false.
         */
        @SerializedName("is_shareable")
        private int isSharable;

        @SerializedName("is_downloadable")
        private int isDownloadable;

        @SerializedName("is_bookmarkable")
        private int isBookmarkable;

        public int getID() {
            return ID;
        }

        public int getContentTypeID() {
            return contentTypeID;
        }

        public String getContentName() {
            return contentName;
        }

        public String getContentFileName() {
            return contentFileName;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public long getContentSize() {
            return contentSize;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        /**
         * Returned as the raw text from the JSON; nothing here parses it as a date.
         */
        public String getUpdateDate() {
            return updateDate;
        }

        public int getIsSharable() {
            return isSharable;
        }

        public int getIsDownloadable() {
            return isDownloadable;
        }

        public int getIsBookmarkable() {
            return isBookmarkable;
        }
    }
}
