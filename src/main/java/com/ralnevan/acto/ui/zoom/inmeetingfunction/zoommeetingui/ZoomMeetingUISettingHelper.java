package com.ralnevan.acto.ui.zoom.inmeetingfunction.zoommeetingui;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.StartMeetingOptions;

/**
 * The meeting options the app starts and joins meetings with: the SDK's defaults.
 */
public class ZoomMeetingUISettingHelper {

    private static final StartMeetingOptions meetingOptions = new StartMeetingOptions();
    private static final JoinMeetingOptions joinMeetingOptions = new JoinMeetingOptions();

    public static StartMeetingOptions getMeetingOptions() {
        return meetingOptions;
    }

    public static JoinMeetingOptions getJoinMeetingOptions() {
        return joinMeetingOptions;
    }
}
