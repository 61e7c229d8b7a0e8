// Stand-in for the Zoom SDK's InMeetingNotificationHandle: not the vendor's code.
package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;

public interface InMeetingNotificationHandle {
    boolean handleReturnToConfNotify(Context context, Intent intent);
}
