package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * MS Office helper response holding the SharePoint URL or an error
 */
class MS_Office_Helper {

    //region MS Office Helper Fields
    @SerializedName("error")
    var error: String? = null

    /**
     * Either field may be null, so check error before using the URL.
     */
    @SerializedName("sharepoint_url")
    var sharePointURL: String? = null
    //endregion
}//end MS_Office_Helper class
