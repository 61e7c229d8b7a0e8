/*
 * Carries a poll's results as Gson reads them from JSON, keeping the "poll_results" list as an
 * untyped JsonArray that callers must walk themselves.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class EventPollResult {

    @SerializedName("poll_results")
    private JsonArray pollResults;


    public JsonArray getPollResults() {
        return pollResults;
    }

    public void setPollResults(JsonArray pollResults) {
        this.pollResults = pollResults;
    }

    /**
     * Shape of one entry in the results array: the option name, the option id and how many times
     * the option was selected. Because this is a non-static inner class, each instance is tied to
     * an enclosing EventPollResult.
     */
    public class PollResultOption{

        @SerializedName("name")
        private String pollOptionName;

        @SerializedName("poll_option_id")
        private int pollOptionID;

        @SerializedName("selected_count")
        private int selectedCount;


        public int getSelectedCount() {
            return selectedCount;
        }

        public void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        public int getPollOptionID() {
            return pollOptionID;
        }

        public void setPollOptionID(int pollOptionID) {
            this.pollOptionID = pollOptionID;
        }

        public String getPollOptionName() {
            return pollOptionName;
        }

        public void setPollOptionName(String pollOptionName) {
            this.pollOptionName = pollOptionName;
        }
    }
}
