package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The remote-control pointer over a shared screen in the customized meeting UI, which the app never
 * turns on: a plain image.
 */
public class RCMouseView extends AppCompatImageView {

    public RCMouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
