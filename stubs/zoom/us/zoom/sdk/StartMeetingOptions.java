// Stand-in for the Zoom SDK's StartMeetingOptions: not the vendor's code; no options are used without a host.
package us.zoom.sdk;

public class StartMeetingOptions {
}
