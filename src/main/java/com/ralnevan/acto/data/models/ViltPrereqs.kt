/*
 * Gson model holding two optional lists, action packs and learning sets, under hyphenated JSON
 * keys.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ViltPrereqs {
    @SerializedName("action-packs")
    var actionPacks: ArrayList<ActionPack>? = null

    @SerializedName("learning-sets")
    var learningSets: ArrayList<CategoryNode>? = null
}
