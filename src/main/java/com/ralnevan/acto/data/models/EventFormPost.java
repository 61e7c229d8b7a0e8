package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * The forum of an event: its posts as raw JSON, which the screens parse one by one into
 * FormPostDetail. A post's user, attachments and comments also stay raw JSON and are parsed into
 * FormPostUser, FormPostAttachment and FormPostComments where they are shown.
 */
public class EventFormPost {

    @SerializedName("forumPosts")
    private JsonArray forumPosts;

    public JsonArray getForumPosts() {
        return forumPosts;
    }

    /**
     * One forum post (also the answer of GET forum-posts/{id}).
     */
    public static class FormPostDetail {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String tittle;

        @SerializedName("body")
        private String body;

        @SerializedName("user")
        private JsonElement user;

        @SerializedName("attachments")
        private JsonArray attachments;

        @SerializedName("forumPostComments")
        private JsonArray forumPostComments;

        /**
         * When it was posted, already formatted for display.
         */
        @SerializedName("was_posted")
        private String wasPosted;

        public int getId() {
            return id;
        }

        public String getTittle() {
            return tittle;
        }

        public String getBody() {
            return body;
        }

        public JsonElement getUser() {
            return user;
        }

        public JsonArray getAttachments() {
            return attachments;
        }

        public JsonArray getForumPostComments() {
            return forumPostComments;
        }

        public String getWasPosted() {
            return wasPosted;
        }
    }

    /**
     * The author of a post, comment or live question.
     */
    public static class FormPostUser {

        @SerializedName("user_id")
        private int userID;

        @SerializedName("full_name")
        private String fullName;

        @SerializedName("profile_picture_url")
        private String profilePictureurl;

        public int getUserID() {
            return userID;
        }

        public String getFullName() {
            return fullName;
        }

        public String getProfilePictureurl() {
            return profilePictureurl;
        }
    }

    /**
     * A file attached to a post, a comment or an event registration; id is the file's uuid.
     */
    public static class FormPostAttachment {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("url")
        private String url;

        @SerializedName("video_url")
        private String videoUrl;

        @SerializedName("extension")
        private String extention;

        @SerializedName("thumbnail_play_button")
        private String thumbnailPlayButton;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getExtention() {
            return extention;
        }

        public String getThumbnailPlayButton() {
            return thumbnailPlayButton;
        }
    }

    /**
     * A comment on a post. Parcelable, because the comment edit screen receives it in its
     * arguments; the raw JSON parts travel as text.
     */
    public static class FormPostComments implements Parcelable {

        @SerializedName("id")
        private int id;

        @SerializedName("body")
        private String body;

        @SerializedName("attachments")
        private JsonArray attachments;

        @SerializedName("user")
        private JsonElement userObject;

        @SerializedName("was_posted")
        private String wasPosted;

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected FormPostComments(Parcel in) {
            id = in.readInt();
            body = in.readString();
            String attachmentsText = in.readString();
            attachments = attachmentsText == null ? null : JsonParser.parseString(attachmentsText).getAsJsonArray();
            String userText = in.readString();
            userObject = userText == null ? null : JsonParser.parseString(userText);
            wasPosted = in.readString();
        }

        public static final Creator<FormPostComments> CREATOR = new Creator<FormPostComments>() {
            @Override
            public FormPostComments createFromParcel(Parcel in) {
                return new FormPostComments(in);
            }

            @Override
            public FormPostComments[] newArray(int size) {
                return new FormPostComments[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(body);
            dest.writeString(attachments == null ? null : attachments.toString());
            dest.writeString(userObject == null ? null : userObject.toString());
            dest.writeString(wasPosted);
        }

        public int getId() {
            return id;
        }

        public String getBody() {
            return body;
        }

        public JsonArray getAttachments() {
            return attachments;
        }

        public JsonElement getUserObject() {
            return userObject;
        }

        public String getWasPosted() {
            return wasPosted;
        }
    }
}
