/*
 * Holds one action's content together with the user's status records, which Gson fills from the
 * JSON keys named on each field. actionContents has only a getter, so it can be set only by
 * deserialization, while the other four fields also have setters.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomActionContent {

    @SerializedName("user_action_status")
    private UserActionStatus userActionStatus;
    @SerializedName("user_action_pack_download")
    private UserActionPackDownload userActionPackDownload;

    /**
     * The quiz is read from the key action_quiz_temp, not from a key named after the field.
     */
    @SerializedName("action_quiz_temp")
    private Quiz actionQuiz;

    @SerializedName("user_action_tool_status")
    private UserActionToolStatus userActionToolStatus;

    /**
     * A JSON array of content entries; it stays null when the key is missing.
     */
    @SerializedName("action_content")
    private ArrayList<ActionContent> actionContents;

    public ArrayList<ActionContent> getActionContents() {
        return actionContents;
    }

    public Quiz getActionQuiz() {
        return actionQuiz;
    }

    public void setActionQuiz(Quiz actionQuiz) {
        this.actionQuiz = actionQuiz;
    }

    public UserActionStatus getUserActionStatus() {
        return userActionStatus;
    }

    public void setUserActionStatus(UserActionStatus userActionStatus) {
        this.userActionStatus = userActionStatus;
    }

    public UserActionPackDownload getUserActionPackDownload() {
        return userActionPackDownload;
    }

    public void setUserActionPackDownload(UserActionPackDownload userActionPackDownload) {
        this.userActionPackDownload = userActionPackDownload;
    }

    public UserActionToolStatus getUserActionToolStatus() {
        return userActionToolStatus;
    }

    public void setUserActionToolStatus(UserActionToolStatus userActionToolStatus) {
        this.userActionToolStatus = userActionToolStatus;
    }
}
