package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * Basic information a user fills in during registration: name, email and a verification state.
 */
data class TempUser (


    /**
     * The name of the user registered to the platform.
     */
    @SerializedName("name")
    val name: String,


    /**
     * The email of the user registered to the platform.
     */
    @SerializedName("email")
    val email: String,


    /**
     * Verified state of the user.
     */
    @SerializedName("verified")
    val verified: Boolean
    )
