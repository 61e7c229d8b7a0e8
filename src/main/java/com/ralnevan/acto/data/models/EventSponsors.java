package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One sponsor entry of an event; the sponsor stays raw JSON (parsed into Sponsor).
 */
public class EventSponsors {

    @SerializedName("sponsor")
    private JsonElement sponsor;

    public JsonElement getSponsor() {
        return sponsor;
    }

    /**
     * A sponsor. Parcelable, because the sponsor detail screen receives it in its arguments.
     */
    public static class Sponsor implements Parcelable {

        @SerializedName("name")
        private String name;

        @SerializedName("details")
        private String details;

        @SerializedName("image_url")
        private String imageUrl;

        public Sponsor() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected Sponsor(Parcel in) {
            name = in.readString();
            details = in.readString();
            imageUrl = in.readString();
        }

        public static final Creator<Sponsor> CREATOR = new Creator<Sponsor>() {
            @Override
            public Sponsor createFromParcel(Parcel in) {
                return new Sponsor(in);
            }

            @Override
            public Sponsor[] newArray(int size) {
                return new Sponsor[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(details);
            dest.writeString(imageUrl);
        }

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
