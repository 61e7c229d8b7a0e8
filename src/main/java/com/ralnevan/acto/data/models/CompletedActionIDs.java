/*
 * Wraps a list of completed action IDs for Gson, which reads and writes it under the JSON key
 * completed_action_ids, e.g. {"completed_action_ids":[3,8]}.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedActionIDs {
    /**
     * The constructor and setter store the list they are given, without copying it.
     */
    @SerializedName("completed_action_ids")
    public List<Integer> completedActionIDsList;

    public List<Integer> getCompletedActionIDsList() {
        return completedActionIDsList;
    }

    public void setCompletedActionIDsList(List<Integer> completedActionIDsList) {
        this.completedActionIDsList = completedActionIDsList;
    }


    public CompletedActionIDs(List<Integer> completedActionIDsList) {
        this.completedActionIDsList = completedActionIDsList;
    }


}
