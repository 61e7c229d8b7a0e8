// Stand-in for the Zoom SDK's MeetingService: not the vendor's code. There is no meeting host here: join and start
// answer MEETING_ERROR_UNKNOWN, the status stays IDLE, so listeners are never called and need not be kept.
package us.zoom.sdk;

import android.content.Context;

public class MeetingService {
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        return MeetingError.MEETING_ERROR_UNKNOWN;
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params, StartMeetingOptions options) {
        return MeetingError.MEETING_ERROR_UNKNOWN;
    }

    public MeetingStatus getMeetingStatus() {
        return MeetingStatus.MEETING_STATUS_IDLE;
    }

    public void addListener(MeetingServiceListener listener) {
    }

    public void removeListener(MeetingServiceListener listener) {
    }
}
