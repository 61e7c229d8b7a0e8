/*
 * Gson model of one page of users, with the links to the next and previous pages and a count.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ZendeskUserBaseObject {
    /**
     * Starts as an empty list rather than null, so it stays empty when the "users" key is absent.
     */
    @SerializedName("users")
    var usersList: MutableList<ZendeskUserObject> = mutableListOf()

    @SerializedName("next_page")
    var nextPage: String? = null

    @SerializedName("previous_page")
    var previousPage: String? = null

    @SerializedName("count")
    var count: Int = 0
}
