/*
 * Gson model of one live training session. It nests the host, the meeting record, the assets, the
 * instructors and the report as separate model objects. Dates, the duration and the time to live
 * are kept as the raw strings from the JSON. Int fields start at 0 and object fields start at
 * null, and those starting values stay in place for any key the JSON leaves out. The class also
 * declares Parcelable.
 */
package com.ralnevan.acto.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ViltSession: Parcelable {

    @SerializedName("permissions")
    var permissions: String? = null

    /**
     * This ID is an Int here, while ViltZoomMeeting stores its zoom_meeting_id as a String.
     */
    @SerializedName("zoom_meeting_id")
    var zoomMeetingID: Int = 0

    @SerializedName("host")
    var host: ViltHost? = null

    @SerializedName("is_participant")
    var isParticipant: Boolean? = null

    @SerializedName("user_can_join")
    var userCanJoin: Boolean? = null

    @SerializedName("zoom_meeting")
    var zoomMeeting: ViltZoomMeeting? = null

    @SerializedName("end_date")
    var endDate: String? = null

    @SerializedName("create_date")
    var createDate: String? = null

    @SerializedName("domain_id")
    var domainId: Int = 0

    @SerializedName("update_date")
    var updateDate: String? = null

    @SerializedName("instructors")
    var instructors: ArrayList<ViltInstructors>? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("participant_limit")
    var participantsLimit: Int = 0

    @SerializedName("assets")
    var assets: ViltAssets? = null

    @SerializedName("time_zone")
    var timeZone: String? = null

    @SerializedName("time_to_live")
    var timeToLive: String? = null

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("report")
    var report: ViltReport? = null

    @SerializedName("image_url")
    var imageURL: String? = null

    @SerializedName("mandatory_prerequisites")
    var mandatoryPrerequisites: Int = 0

    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * archived is nullable, but it starts at 0, so it reads as 0 when the key is absent.
     */
    @SerializedName("archived")
    var archived: Int? = 0

    @SerializedName("description")
    var description: String? = null

    /**
     * This is the only constructor and it takes no arguments, so the field initializers above
     * supply the defaults.
     */
    constructor() {}

    /**
     * Returns 0, which means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }
}
