// Stand-in for the Zoom SDK's MeetingSettingsHelper: not the vendor's code. Without a meeting host the settings
// have no effect; the custom meeting UI is off.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    public void enable720p(boolean enable) {
    }

    public void enableShowMyMeetingElapseTime(boolean enable) {
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
    }

    public void enableForceAutoStartMyVideoWhenJoinMeeting(boolean enable) {
    }

    public void setCustomizedNotificationData(CustomizedNotificationData data, InMeetingNotificationHandle handle) {
    }

    public boolean isCustomizedMeetingUIEnabled() {
        return false;
    }
}
