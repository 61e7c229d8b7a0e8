package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that shows a shared screen in the customized meeting UI, which the app never turns on: a
 * plain container (the meeting host is a stand-in with nothing to share).
 */
public class CustomShareView extends FrameLayout {

    public CustomShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
