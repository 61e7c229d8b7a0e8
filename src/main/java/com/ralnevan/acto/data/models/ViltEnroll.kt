package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the VILT enrolment; message is shown to the user.
 */
class ViltEnroll {

    @SerializedName("message")
    var message: String? = null
}
