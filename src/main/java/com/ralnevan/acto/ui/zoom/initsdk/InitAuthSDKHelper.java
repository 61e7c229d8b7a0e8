package com.ralnevan.acto.ui.zoom.initsdk;

import android.content.Context;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Starts the Zoom SDK once with the app's credentials (AuthConstants) and passes the result to the
 * callback of the latest initSDK call.
 */
public class InitAuthSDKHelper implements ZoomSDKInitializeListener {

    private static InitAuthSDKHelper instance;

    private InitAuthSDKCallback callback;

    public static synchronized InitAuthSDKHelper getInstance() {
        if (instance == null) {
            instance = new InitAuthSDKHelper();
        }
        return instance;
    }

    public void initSDK(Context context, InitAuthSDKCallback callback) {
        if (ZoomSDK.getInstance().isInitialized()) {
            return;
        }
        this.callback = callback;
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.domain = AuthConstants.WEB_DOMAIN;
        params.jwtToken = AuthConstants.SDK_JWTTOKEN;
        ZoomSDK.getInstance().initialize(context, this, params);
    }

    /** Forgets the callback, so a page that is gone gets no late result. */
    public void reset() {
        callback = null;
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        if (callback != null) {
            callback.onZoomSDKInitializeResult(errorCode, internalErrorCode);
        }
    }

    @Override
    public void onZoomAuthIdentityExpired() {
        if (callback != null) {
            callback.onZoomAuthIdentityExpired();
        }
    }
}
