package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The table of annotation colours in the customized meeting UI, which the app never turns on: a
 * plain container.
 */
public class ColorTable extends LinearLayout {

    public ColorTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
