/*
 * Gson model that groups a session's materials under three JSON keys; pre-reqs and pull-throughs
 * share the ViltPrereqs shape.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ViltAssets {
    @SerializedName("handouts")
    var handouts: ViltHandouts? = null

    @SerializedName("pre-reqs")
    var preReqs: ViltPrereqs? = null

    @SerializedName("pull-throughs")
    var pullThroughs: ViltPrereqs? = null
}
