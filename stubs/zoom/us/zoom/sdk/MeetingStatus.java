// Stand-in for the Zoom SDK's MeetingStatus: not the vendor's code.
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE, MEETING_STATUS_CONNECTING, MEETING_STATUS_INMEETING
}
