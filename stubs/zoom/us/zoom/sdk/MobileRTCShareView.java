// Stand-in for the Zoom SDK's MobileRTCShareView: not the vendor's code; a plain view (there is no meeting video here).
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobileRTCShareView extends FrameLayout {
    public MobileRTCShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
