package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bar of meeting options over the customized meeting screen, which the app never turns on: a
 * plain container.
 */
public class MeetingOptionBar extends FrameLayout {

    public MeetingOptionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
