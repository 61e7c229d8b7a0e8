/*
 * Gson wrapper that nests a TempUser under the JSON key "user".
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

data class ZendeskUserCreateObject(
    @SerializedName("user")
    val user: TempUser
)
