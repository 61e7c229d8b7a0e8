// Stand-in for the Zoom SDK's ZoomSDKInitParams: not the vendor's code; what initialize() is given.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String domain;
    public String jwtToken;
}
