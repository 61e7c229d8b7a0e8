// Stand-in for the Zoom SDK's MobileRTCVideoView: not the vendor's code; a plain view (there is no meeting video here).
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobileRTCVideoView extends FrameLayout {
    public MobileRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
