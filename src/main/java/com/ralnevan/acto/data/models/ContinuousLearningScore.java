/*
 * Gson payload pairing an action ID with a user action pack download ID, written under the keys
 * action_id and user_action_pack_download_id.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class ContinuousLearningScore {
    @SerializedName("action_id")
    public int ActionID;

    @SerializedName("user_action_pack_download_id")
    public int UserActionPackDownloadId;

  public ContinuousLearningScore(int actionID, int userActionPackDownloadId) {
        this.ActionID = actionID;
        this.UserActionPackDownloadId = userActionPackDownloadId;
  }
}
