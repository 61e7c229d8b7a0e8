// Stand-in for the Zoom SDK's JoinMeetingParams: not the vendor's code.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String displayName;
    public String password;
}
