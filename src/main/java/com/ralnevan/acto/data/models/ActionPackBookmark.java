package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the bookmark patch of a user's action-pack download: 1 bookmarks it, 0 removes the
 * bookmark.
 */
public class ActionPackBookmark {

    @SerializedName("bookmarked")
    private int bookmarked;

    public ActionPackBookmark(int bookmarked) {
        this.bookmarked = bookmarked;
    }
}
