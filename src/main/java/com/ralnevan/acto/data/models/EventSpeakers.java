/*
 * Gson model of a speaker entry. The wrapper keeps the "speaker" value as an untyped JsonElement,
 * so callers must convert it to the nested Speaker themselves. Speaker then moves between screens
 * as a Parcelable, and its Parcel constructor and writeToParcel share one fixed field order.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One speaker entry of an event; the speaker stays raw JSON (parsed into Speaker).
 */
public class EventSpeakers {

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("speaker")
    private JsonElement speaker;

    public JsonElement getSpeaker() {
        return speaker;
    }

    /**
     * A speaker. Parcelable, because the speaker detail screen receives it in its arguments.
     */
    public static class Speaker implements Parcelable {

        @SerializedName("id")
        private int id;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        @SerializedName("title")
        private String title;

        @SerializedName("company")
        private String company;

        @SerializedName("details")
        private String details;

        @SerializedName("image_url")
        private String imageUrl;

        /**
         * Declaring the Parcel constructor removes the implicit no-argument one, so this one is
         * declared for Gson to call when it builds a Speaker.
         */
        public Speaker() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected Speaker(Parcel in) {
            // The int id comes first, then six strings. Moving any read shifts every later field.
            id = in.readInt();
            firstName = in.readString();
            lastName = in.readString();
            title = in.readString();
            company = in.readString();
            details = in.readString();
            imageUrl = in.readString();
        }

        /**
         * Android finds this public static final field by its name when it rebuilds a Speaker from
         * a Parcel.
         */
        public static final Creator<Speaker> CREATOR = new Creator<Speaker>() {
            @Override
            public Speaker createFromParcel(Parcel in) {
                return new Speaker(in);
            }

            @Override
            public Speaker[] newArray(int size) {
                return new Speaker[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero, because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the Parcel constructor: id as an int, then the six strings in the same
            // order. readString gives back a written null as null.
            dest.writeInt(id);
            dest.writeString(firstName);
            dest.writeString(lastName);
            dest.writeString(title);
            dest.writeString(company);
            dest.writeString(details);
            dest.writeString(imageUrl);
        }

        public int getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getTitle() {
            return title;
        }

        public String getCompany() {
            return company;
        }

        public String getDetails() {
            return details;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
