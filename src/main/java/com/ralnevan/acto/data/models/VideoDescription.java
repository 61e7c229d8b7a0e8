package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON a video content keeps in its description text: the playable video URL and its
 * thumbnail. Gson parses it from that text wherever a video is shown.
 */
public class VideoDescription {

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("thumbnail_url")
    private String thumbnail_url;

    public String getVideo_url() {
        return video_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    /**
     * The same thumbnail URL under the spelling the quiz screens use.
     */
    public String getThumnailUrl() {
        return thumbnail_url;
    }
}
