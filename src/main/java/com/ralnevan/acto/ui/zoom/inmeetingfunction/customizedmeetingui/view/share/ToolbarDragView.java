package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the annotation bar, which holds the bar's tools, in the customized meeting UI, which
 * the app never turns on: a plain container.
 */
public class ToolbarDragView extends FrameLayout {

    public ToolbarDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
