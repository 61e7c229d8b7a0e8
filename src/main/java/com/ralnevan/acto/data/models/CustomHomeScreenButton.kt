package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * One button of the custom home screen. moduleId picks the target (0 external link or content,
 * 1 resources, 2 learning, 3 events) and entityType/entityId the item in it; buttonTypeId is the
 * shape (1 square, 2 round, 3 hive).
 */
class CustomHomeScreenButton {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("label")
    var label: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("background_color")
    var backgorundColor: String? = null

    @SerializedName("text_color")
    var textColor: String? = null

    @SerializedName("button_type_id")
    var buttonTypeId: Int? = null

    @SerializedName("module_id")
    var moduleId: Int = 0

    @SerializedName("entity_id")
    var entityId: Int = 0

    @SerializedName("entity_type")
    var entityType: String? = null

    @SerializedName("external_url")
    var externalUrl: String? = null
}
