// Stand-in for the Zoom SDK's SmsService: not the vendor's code; without a meeting host no prompt is ever shown.
package us.zoom.sdk;

public class SmsService {
    public void enableZoomAuthRealNameMeetingUIShown(boolean show) {
    }
}
