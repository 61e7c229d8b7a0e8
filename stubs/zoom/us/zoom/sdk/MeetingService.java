// Stand-in for the Zoom SDK's MeetingService: not the vendor's code. There is no meeting host here: join and start
// record the parameters they were given (the last of each, readable below) and answer MEETING_ERROR_UNKNOWN; the
// status stays IDLE, so listeners are never called and need not be kept.
package us.zoom.sdk;

import android.content.Context;

public class MeetingService {
    private JoinMeetingParams lastJoinParams;
    private StartMeetingParamsWithoutLogin lastStartParams;

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        lastJoinParams = params;
        return MeetingError.MEETING_ERROR_UNKNOWN;
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params, StartMeetingOptions options) {
        lastStartParams = params;
        return MeetingError.MEETING_ERROR_UNKNOWN;
    }

    /** The parameters of the last join request, or null. */
    public JoinMeetingParams getLastJoinParams() {
        return lastJoinParams;
    }

    /** The parameters of the last start request, or null. */
    public StartMeetingParamsWithoutLogin getLastStartParams() {
        return lastStartParams;
    }

    public MeetingStatus getMeetingStatus() {
        return MeetingStatus.MEETING_STATUS_IDLE;
    }

    public void addListener(MeetingServiceListener listener) {
    }

    public void removeListener(MeetingServiceListener listener) {
    }
}
