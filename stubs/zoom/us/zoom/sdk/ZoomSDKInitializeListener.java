// Stand-in for the Zoom SDK's ZoomSDKInitializeListener: not the vendor's code.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
