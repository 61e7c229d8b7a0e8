package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The annotation toolbar over a shared screen in the customized meeting UI, which the app never
 * turns on: a plain container.
 */
public class AnnotateToolbar extends FrameLayout {

    public AnnotateToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
