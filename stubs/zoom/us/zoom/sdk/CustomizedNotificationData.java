// Stand-in for the Zoom SDK's CustomizedNotificationData: not the vendor's code; no in-meeting notification here.
package us.zoom.sdk;

public class CustomizedNotificationData {
}
