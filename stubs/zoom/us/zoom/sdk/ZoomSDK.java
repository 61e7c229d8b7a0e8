// Stand-in for the Zoom Meeting SDK entry point: not the vendor's code. There is no meeting host here:
// initialize() answers ZOOM_ERROR_DEVICE_NOT_SUPPORTED, so the SDK never becomes initialized or logged in.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {
    private static ZoomSDK instance;
    private final MeetingService meetingService = new MeetingService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final SmsService smsService = new SmsService();

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) instance = new ZoomSDK();
        return instance;
    }

    /** Answers on the main thread, as an asynchronous initialization would. */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_DEVICE_NOT_SUPPORTED, 0));
    }

    public boolean isInitialized() {
        return false;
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
