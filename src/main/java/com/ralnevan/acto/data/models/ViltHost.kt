/*
 * Gson model of a session host: the host's user ID, whether that host is the current user, and a
 * ZAK string.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ViltHost {
    @SerializedName("is_current_user")
    var isCurrentUser: Boolean? = null

    @SerializedName("user_id")
    var userID: Int = 0

    @SerializedName("ZAK")
    var zak: String? = null
}
