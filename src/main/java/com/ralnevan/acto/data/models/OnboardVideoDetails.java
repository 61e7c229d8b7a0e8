/*
 * Parcelable model of one onboarding video, which Gson fills from the JSON keys named in the
 * annotations. It covers a language id, a name, a type and several URL or id strings. Instances
 * travel between Android components through the Parcel constructor and writeToParcel, which must
 * agree on order: int, three strings, int, three strings. Apart from parcelling, the class only
 * stores and returns values.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OnboardVideoDetails implements Parcelable {
    @SerializedName("language_id")
    private int languageID;
    @SerializedName("name")
    private String videoName;
    @SerializedName("url")
    private String videoUrl;
    @SerializedName("vimeo_id")
    private String vimeoID;
    /**
     * Read from the JSON key "type" and kept as a plain int; this class attaches no meaning to its
     * values.
     */
    @SerializedName("type")
    private int videoType;
    @SerializedName("stream_url")
    private String videoStreamUrl;
    @SerializedName("thumbnail_url")
    private String videoThumbnailUrl;
    /**
     * A second thumbnail URL, taken from the key thumbnail_with_play_button and kept apart from
     * videoThumbnailUrl.
     */
    @SerializedName("thumbnail_with_play_button")
    private String videoThumbnailUrlWithButton;

    /**
     * Field order here must match writeToParcel exactly. For example, if videoType were written
     * before vimeoID but read after it, the int read would consume string bytes and every later
     * field would be corrupt.
     */
    protected OnboardVideoDetails(Parcel in) {
        languageID = in.readInt();
        videoName = in.readString();
        videoUrl = in.readString();
        vimeoID = in.readString();
        videoType = in.readInt();
        videoStreamUrl = in.readString();
        videoThumbnailUrl = in.readString();
        videoThumbnailUrlWithButton = in.readString();
    }

    /**
     * Required by Android to recreate instances; newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<OnboardVideoDetails> CREATOR = new Creator<OnboardVideoDetails>() {
        @Override
        public OnboardVideoDetails createFromParcel(Parcel in) {
            return new OnboardVideoDetails(in);
        }

        @Override
        public OnboardVideoDetails[] newArray(int size) {
            return new OnboardVideoDetails[size];
        }
    };

    public int getLanguageID() {
        return languageID;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVimeoID() {
        return vimeoID;
    }

    public void setVimeoID(String vimeoID) {
        this.vimeoID = vimeoID;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoStreamUrl() {
        return videoStreamUrl;
    }

    public void setVideoStreamUrl(String videoStreamUrl) {
        this.videoStreamUrl = videoStreamUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    public String getVideoThumbnailUrlWithButton() {
        return videoThumbnailUrlWithButton;
    }

    public void setVideoThumbnailUrlWithButton(String videoThumbnailUrlWithButton) {
        this.videoThumbnailUrlWithButton = videoThumbnailUrlWithButton;
    }

    /**
     * Writes the eight fields in the same sequence the Parcel constructor reads them; a new field
     * needs a matching read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(languageID);
        dest.writeString(videoName);
        dest.writeString(videoUrl);
        dest.writeString(vimeoID);
        dest.writeInt(videoType);
        dest.writeString(videoStreamUrl);
        dest.writeString(videoThumbnailUrl);
        dest.writeString(videoThumbnailUrlWithButton);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
