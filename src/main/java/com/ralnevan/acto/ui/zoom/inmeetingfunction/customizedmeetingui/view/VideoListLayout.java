package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The strip of attendees' videos on the customized meeting screen, which the app never turns on: a
 * plain container (the meeting host is a stand-in with no video).
 */
public class VideoListLayout extends FrameLayout {

    public VideoListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
