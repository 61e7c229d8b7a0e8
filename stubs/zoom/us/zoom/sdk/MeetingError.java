// Stand-in for the Zoom SDK's MeetingError codes: not the vendor's code; the codes this stand-in answers with.
package us.zoom.sdk;

public class MeetingError {
    public static final int MEETING_ERROR_SUCCESS = 0;
    /** No meeting host is available on this machine. */
    public static final int MEETING_ERROR_UNKNOWN = 100;
}
