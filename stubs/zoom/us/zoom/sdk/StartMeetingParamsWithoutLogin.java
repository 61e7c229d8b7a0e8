// Stand-in for the Zoom SDK's StartMeetingParamsWithoutLogin: not the vendor's code.
package us.zoom.sdk;

public class StartMeetingParamsWithoutLogin {
    public String meetingNo;
    public String displayName;
    public String userId;
    public String zoomAccessToken;
}
