package com.ralnevan.acto.data.models;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * A geocoding answer for an event's address. The results stay raw JSON; the screens read the
 * first result's geometry.location into EventLocationCoordinates.
 */
public class EventLocationMapGoogleResponse {

    @SerializedName("results")
    private JsonArray results;

    public JsonArray getResults() {
        return results;
    }

    /**
     * A latitude/longitude pair.
     */
    public static class EventLocationCoordinates {

        @SerializedName("lat")
        private double lat;

        @SerializedName("lng")
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
