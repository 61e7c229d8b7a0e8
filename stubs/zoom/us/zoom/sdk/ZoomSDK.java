// Stand-in for the Zoom Meeting SDK entry point: not the vendor's code. initialize() succeeds, so the app can hand its
// join/start parameters to the MeetingService stand-in, which records them; there is no meeting host here, and no
// Zoom login (tryAutoLoginZoom answers ZOOM_ERROR_DEVICE_NOT_SUPPORTED, so no login result follows).
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {
    private static ZoomSDK instance;
    private final MeetingService meetingService = new MeetingService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final SmsService smsService = new SmsService();
    private boolean initialized;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) instance = new ZoomSDK();
        return instance;
    }

    /** Answers on the main thread, as an asynchronous initialization would. */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        return false;
    }

    /** Non-zero: no login is attempted, so no login result follows. */
    public int tryAutoLoginZoom() {
        return ZoomError.ZOOM_ERROR_DEVICE_NOT_SUPPORTED;
    }

    public boolean logoutZoom() {
        return false;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }

    public SmsService getSmsService() {
        return smsService;
    }
}
