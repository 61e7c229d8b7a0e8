/*
 * A Gson-mapped record of a link and the module, domain, role and entity it belongs to. Keys
 * missing from the JSON keep these defaults, which are null for strings and 0 for ints. The three
 * date fields stay as raw strings and are not parsed here.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * ExternalLink Object structure
 */
class ExternalLink {

    //region ExternalLink DataModel Fields
    @SerializedName("short_url")
    var shortUrl: String? = null

    @SerializedName("raw_url")
    var rawUrl: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("token")
    var token:String? = null

    @SerializedName("module_id")
    var moduleId:Int = 0

    @SerializedName("domain_id")
    var domainId:Int = 0

    @SerializedName("role_id")
    var roleId:Int = 0

    @SerializedName("entity_id")
    var entityId: Int = 0

    @SerializedName("entity_type")
    var entityType: String? = null

    @SerializedName("click_limit")
    var clickLimit: Int = 0

    @SerializedName("create_date")
    var createDate: String? = null

    @SerializedName("update_date")
    var updateDate: String? = null

    @SerializedName("expiry_date")
    var expiryDate: String? = null
    //endregion
}//end ExternalLink class
