package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * One instructor of a VILT session. The detail screen matches the signed-in user's e-mail against
 * the instructors' e-mails.
 */
class ViltInstructors {

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("profile_picture_url")
    var profilePictureUrl: String? = null
}
