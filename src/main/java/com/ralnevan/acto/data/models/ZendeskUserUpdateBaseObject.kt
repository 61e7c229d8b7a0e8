/*
 * Wraps a ZendeskUserObject under "user", starting from an all-default instance.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ZendeskUserUpdateBaseObject {
    @SerializedName("user")
    var userObject: ZendeskUserObject = ZendeskUserObject()
}
