package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.rawdata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one attendee's raw video frames in the raw-data meeting screen, which the app never turns
 * on: the meeting host is a stand-in that sends no frames, so it is a plain view.
 */
public class RawDataRender extends View {

    public RawDataRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
