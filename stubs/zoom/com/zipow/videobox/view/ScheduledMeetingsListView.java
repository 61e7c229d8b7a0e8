// Stand-in for the Zoom SDK's ScheduledMeetingsListView: not the vendor's code; a plain, empty list (no meetings).
package com.zipow.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScheduledMeetingsListView extends ListView {
    public ScheduledMeetingsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
