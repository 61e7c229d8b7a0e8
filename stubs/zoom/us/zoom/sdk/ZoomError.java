// Stand-in for the Zoom SDK's ZoomError codes: not the vendor's code; the codes this stand-in answers with.
package us.zoom.sdk;

public class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;
    /** No meeting host is available on this machine. */
    public static final int ZOOM_ERROR_DEVICE_NOT_SUPPORTED = 99;
}
