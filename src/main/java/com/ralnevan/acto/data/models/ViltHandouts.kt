/*
 * Gson model that wraps the list found under the "action-content-templates" key.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ViltHandouts {
    @SerializedName("action-content-templates")
    var actionContentTemplates: ArrayList<CollectionResource>? = null
}
