/*
 * Gson model of a meeting record shared by ViltSession and VirtualEvent. IDs and types are Ints,
 * except zoomMeetingId, which is a String. Settings, user settings and URLs are kept as raw
 * strings.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

class ViltZoomMeeting {
    @SerializedName("zoom_meeting_id")
    var zoomMeetingId: String? = null

    @SerializedName("meeting_password")
    var meetingPassword: String? = null

    @SerializedName("settings")
    var settings: String? = null

    @SerializedName("domain_id")
    var domainId: Int = 0

    @SerializedName("start_url")
    var startURL: String? = null

    @SerializedName("join_url")
    var joinURL: String? = null

    @SerializedName("meeting_type")
    var meetingType: Int = 0

    @SerializedName("create_date")
    var createDate: String? = null

    @SerializedName("update_date")
    var updateDate: String? = null

    @SerializedName("zoom_meeting_type")
    var zoomMeetingType: Int = 0

    @SerializedName("user_settings")
    var user_settings: String? = null

    @SerializedName("report_generated")
    var reportGenerated: Int? = 0

    /**
     * Starts with reportGenerated's initial value of 0 and is not linked to that field afterwards.
     * Gson sets it only from the "ended" key.
     */
    @SerializedName("ended")
    var ended: Int? = reportGenerated

    @SerializedName("id")
    var id: Int = 0
}
