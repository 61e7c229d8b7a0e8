/*
 * Gson model of a session report; the certificate and time spent are kept as raw strings.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ViltReport {
    @SerializedName("certificate")
    var certificate: String? = null

    @SerializedName("time_spent")
    var timeSpent: String? = null
}
