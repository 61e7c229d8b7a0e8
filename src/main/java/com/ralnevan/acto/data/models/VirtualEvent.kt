/*
 * Gson model of a virtual event: its host, its meeting record, and nullable flags for whether the
 * user can join and whether the event is live or in the future.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class VirtualEvent {
    @SerializedName("host")
    var host: ViltHost? = null

    @SerializedName("is_panelist")
    var isPanelist: Boolean? = null

    @SerializedName("zoom_meeting")
    var zoomMeeting: ViltZoomMeeting? = null

    @SerializedName("can_join")
    var canJoin: Boolean? = null

    @SerializedName("is_live")
    var isLive: Boolean? = null

    @SerializedName("is_future")
    var isFuture: Boolean? = null
}
