// Stand-in for the Zoom SDK's MeetingServiceListener: not the vendor's code.
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
