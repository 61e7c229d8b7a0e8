/*
 * Holds two download lists that Gson fills from the JSON keys action_contents and
 * action_content_templates, both using CollectionResourceDownload elements, with plain accessors
 * for each.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FolderVideoDownload {
   @SerializedName("action_contents")
   private ArrayList<CollectionResourceDownload> actionContentVideos;

   /**
    * Either field stays null when its key is absent from the parsed JSON, so the getters can
    * return null rather than an empty list.
    */
   @SerializedName("action_content_templates")
   private ArrayList<CollectionResourceDownload> actionContentTemplateVideos;

   public ArrayList<CollectionResourceDownload> getActionContentVideos() {
      return actionContentVideos;
   }
   public void setActionContentVideos(ArrayList<CollectionResourceDownload> actionContentVideos) {
      this.actionContentVideos = actionContentVideos;
   }

   public ArrayList<CollectionResourceDownload> getActionContentTemplateVideos() {
      return actionContentTemplateVideos;
   }
   public void setActionContentTemplateVideos(ArrayList<CollectionResourceDownload> actionContentTemplateVideos) {
      this.actionContentTemplateVideos = actionContentTemplateVideos;
   }

}
