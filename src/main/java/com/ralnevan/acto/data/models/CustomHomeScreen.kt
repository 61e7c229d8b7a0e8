package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * The domain's branded home screen: name, colours and images, the logo's portal link and its
 * buttons. Colours are "#RRGGBB"; anything else falls back to the theme colour.
 */
class CustomHomeScreen {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("background_color")
    var backgroundColor: String? = null

    @SerializedName("background_image_url")
    var backgroundImageUrl: String? = null

    @SerializedName("hero_image_url")
    var heroImageUrl: String? = null

    @SerializedName("logo_image_url")
    var logoImageUrl: String? = null

    @SerializedName("logo_hyperlink_url")
    var logoHyperLinkURL: String? = null

    @SerializedName("customHomeScreenButtons")
    var customHomeScreenButton: List<CustomHomeScreenButton>? = null
}
