package com.ralnevan.acto.util.audio_controller;

/**
 * The audio the player service plays: its source (a URL, or a local path when downloaded), title
 * and the ids its time spent is posted under.
 */
public class Audio {

    private final String data;
    private final String title;
    private final int isDownloaded;
    private final int contentID;
    private final int userStatusID;
    private final int actionContentTemplateID;
    private final int type;
    private final boolean newAudio;

    public Audio(String data, String title, int isDownloaded, int contentID, int userStatusID, int actionContentTemplateID, int type, boolean newAudio) {
        this.data = data;
        this.title = title;
        this.isDownloaded = isDownloaded;
        this.contentID = contentID;
        this.userStatusID = userStatusID;
        this.actionContentTemplateID = actionContentTemplateID;
        this.type = type;
        this.newAudio = newAudio;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public int getContentID() {
        return contentID;
    }

    public int getUserStatusID() {
        return userStatusID;
    }

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public int getType() {
        return type;
    }
}
